/*
 * Static entry points for flow operations, each forwarding its arguments unchanged to one
 * implementation class and returning that result, with no state kept here. Builders go to
 * FlowBuilders, context changes to FlowContextKt, launching in a scope or consuming to
 * FlowLauncher, and transforming, catching and re-emitting to their operator classes.
 */
package app.flow;

import app.channel.ReceiveChannel;
import app.coroutine.Continuation;
import app.coroutine.CoroutineContext2;
import app.functions.SuspendFunction2;
import app.functions.SuspendFunction3;
import app.job.CoroutineScope;
import app.job.Job;
import app.kotlin.Unit;

public final class FlowKt {

    /**
     * Builds the same LambdaFlow as FlowBuilders.flow, so either entry point may be used.
     */
    public static final <T> Flow2<T> flow(SuspendFunction2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ?> block) {
        return FlowBuilders.flow(block);
    }


    public static final <T> Object emitAll(FlowCollector<? super T> emitAll, ReceiveChannel<? extends T> channel, Continuation<? super Unit> $continuation) {
        return EmitAllOperator.emitAllImpl(emitAll, channel, $continuation);
    }


    public static final <T> Flow2<T> transform(Flow2<? extends T> transform, SuspendFunction2<? super T, ? super Continuation<? super Unit>, ?> transformer) {
        return TransformOperator.transformImpl(transform, transformer);
    }


    public static final <T> Flow2<T> catchWithHandler(Flow2<? extends T> $this$catchWithHandler, SuspendFunction3<? super FlowCollector<? super T>, ? super Throwable, ? super Continuation<? super Unit>, ?> action) {
        return CatchOperator.catchImpl($this$catchWithHandler, action);
    }

    /**
     * Unlike catchWithHandler, which uses CatchOperator, this goes through
     * EmitAllToOperator.catchImpl, so changes to CatchOperator do not affect it.
     */
    public static final <T> Flow2<T> catchFlow(Flow2<? extends T> $this$catchFlow, SuspendFunction3<? super FlowCollector<? super T>, ? super Throwable, ? super Continuation<? super Unit>, ?> action) {
        return EmitAllToOperator.catchImpl($this$catchFlow, action);
    }

    /**
     * The completion continuation is typed for a Throwable rather than Unit, so callers get a
     * Throwable-typed result.
     */
    public static final <T> Object emitAllTo(Flow2<? extends T> emitAllTo, FlowCollector<? super T> collector, Continuation<? super Throwable> $completion) {
        return EmitAllToOperator.emitAllToImpl(emitAllTo, collector, $completion);
    }

    /**
     * Carries the same Job check and empty-context shortcut as FlowContextKt.flowOn.
     */
    public static final <T> Flow2<T> flowOnContext(Flow2<? extends T> $this$flowOn, CoroutineContext2 context) {
        return FlowContextKt.flowOn($this$flowOn, context);
    }

    public static final <T> Job launchIn(Flow2<? extends T> $this$launchIn, CoroutineScope scope) {
        return FlowLauncher.launchInImpl($this$launchIn, scope);
    }

    public static final Object consume(Flow2<?> consume, Continuation<? super Unit> $completion) {
        return FlowLauncher.consumeImpl(consume, $completion);
    }
}
