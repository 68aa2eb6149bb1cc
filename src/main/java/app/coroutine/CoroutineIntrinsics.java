/*
 * Exposes the COROUTINE_SUSPENDED constant of CoroutineState through a static getter.
 */
package app.coroutine;

public class CoroutineIntrinsics extends CoroutineBase {
    public static final Object getSuspendedMarker() {
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
