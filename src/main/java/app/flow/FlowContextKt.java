/*
 * Attaches a coroutine context to a flow once contexts carrying a Job are rejected: an empty
 * context returns the flow unchanged, a ChannelFlow is fused with the context, and any other flow
 * is wrapped in a new ChannelFlowOperator.
 */
package app.flow;

import app.coroutine.CoroutineContext2;
import app.coroutine.EmptyCoroutineContext;
import app.flow.internal.ChannelFlow;
import app.flow.internal.ChannelFlowOperator;
import app.job.Job;
import app.jvm.Intrinsics;

public final class FlowContextKt {

    public static final <T> Flow2<T> flowOn(Flow2<? extends T> $this$flowOn, CoroutineContext2 context) {
        checkNoJob(context);
        return (Flow2<T>) (!Intrinsics.areEqual(context, EmptyCoroutineContext.INSTANCE) ? ($this$flowOn instanceof ChannelFlow ? ChannelFlow.Companion.fuse$default((ChannelFlow) $this$flowOn, context, 0, null, 6, null) : new ChannelFlowOperator($this$flowOn, context, 0, null, 12, null)) : ((Flow2) $this$flowOn));
    }

    /**
     * Throws IllegalArgumentException naming the context whenever it holds an element under
     * Job.Key; a context without one passes silently.
     */
    public static final void checkNoJob(CoroutineContext2 context) {
        if (context.get(Job.Key) == null) {
            return;
        }
        String message = "Flow context cannot contain job in it. Had " + context;
        String messageText = message.toString();
        throw new IllegalArgumentException(messageText);
    }

}
