package app.flow;

import app.coroutine.Continuation;
import app.kotlin.Unit;

/**
 * collect takes a continuation, so its Object result may be a suspension marker instead of a
 * value.
 */
public interface Flow2<T> {

    /**
     * Collects the values of this flow.
     */
    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);

}
