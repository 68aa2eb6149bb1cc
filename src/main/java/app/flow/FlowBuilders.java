/*
 * Builds a flow from a suspend block by wrapping it in a LambdaFlow, which hands the collector to
 * the block when collected.
 */
package app.flow;

import app.coroutine.Continuation;
import app.functions.SuspendFunction2;
import app.kotlin.Unit;

public final class FlowBuilders {
    public static final <T> Flow2<T> flow(SuspendFunction2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ?> block) {
        return new LambdaFlow<>(block);
    }
}
