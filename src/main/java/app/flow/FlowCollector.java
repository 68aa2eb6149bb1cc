package app.flow;

import app.coroutine.Continuation;
import app.kotlin.Unit;

/**
 * The receiving side of Flow2. Values arrive one at a time through emit.
 */
public interface FlowCollector<T> {

    /**
     * Collects the value emitted by the upstream.
     */
    Object emit(T value, Continuation<? super Unit> continuation);

}
