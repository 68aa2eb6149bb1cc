/*
 * Links each frame to its caller frame and a stack trace element.
 */
package app.coroutine2;

public interface CallerFrame {
	CallerFrame getCallerFrame();

	StackTraceElement getStackTraceElement();
}
