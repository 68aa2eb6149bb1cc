package Xk556;

import fg554.zQ3;

/**
 * Base of the continuations that a suspending function is compiled to: each keeps the
 * continuation it completes into.
 */
public abstract class iM0_2 implements zQ3<Object> {
    private final zQ3<Object> completion;

    public iM0_2(zQ3<Object> completion) {
        this.completion = completion;
    }

    public final zQ3<Object> getCompletion() {
        return completion;
    }

    /** Hands back what the context's interceptor made for this continuation; a base one has none. */
    public void releaseIntercepted() {
    }
}
