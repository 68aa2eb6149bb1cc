/*
 * Offers a no-argument constructor that delegates to the long one with 0; neither constructor
 * stores any state.
 */
package app.util.codec;

public class DefaultHolder {

	public DefaultHolder() {
		this(0L);
	}

	public DefaultHolder(long value) {
	}
}
