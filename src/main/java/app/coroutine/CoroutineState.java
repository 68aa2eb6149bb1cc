/*
 * Enum of three constants, one of which CoroutineIntrinsics returns as the suspended marker.
 */
package app.coroutine;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;
}
