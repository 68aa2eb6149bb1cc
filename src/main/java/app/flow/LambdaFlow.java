/*
 * A flow that, when collected, hands the collector and continuation straight to the stored suspend
 * block.
 */
package app.flow;

import app.coroutine.Continuation;
import app.functions.SuspendFunction2;
import app.coroutine.CoroutineIntrinsics;
import app.kotlin.Unit;

/**
 * 通过 lambda 闭包来描述挂起逻辑的简单的数据流类。
 */
public final class LambdaFlow<T> extends AbstractFlow<T> {
    public final SuspendFunction2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public LambdaFlow(SuspendFunction2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ?> block) {
        // The unchecked cast narrows the wildcard types once, so collectSafely can invoke the
        // block without casting.
        this.block = (SuspendFunction2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) block;
    }


    @Override
    public Object collectSafely(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        SuspendFunction2<FlowCollector<? super T>, Continuation<? super Unit>, Object> function = this.block;
        Object result = function.invoke(collector, continuation);
        // The suspended marker must be passed up unchanged so the caller suspends; any other
        // result means the block finished, and it is reported as Unit.
        if (result == CoroutineIntrinsics.getSuspendedMarker()) {
            return result;
        }
        return Unit.INSTANCE;
    }

}
