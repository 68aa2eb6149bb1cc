package app.coroutine2;

import kotlin.coroutines.Continuation;

/**
 * Base of the continuations that a suspending function is compiled to: each keeps the
 * continuation it completes into.
 */
public abstract class BaseContinuationImpl implements Continuation<Object> {
    private final Continuation<Object> completion;

    public BaseContinuationImpl(Continuation<Object> completion) {
        this.completion = completion;
    }

    public final Continuation<Object> getCompletion() {
        return completion;
    }

    /** Hands back what the context's interceptor made for this continuation; a base one has none. */
    public void releaseIntercepted() {
    }
}
