/*
 * Static helpers that wrap an int or a boolean in its object type.
 */
package app.coroutine2;

public final class Boxing {
	public static final Integer boxInt(int paramInt) {
		return new Integer(paramInt);
	}

	public static final Boolean boxBoolean(boolean paramBoolean) {
		return paramBoolean;
	}
}
