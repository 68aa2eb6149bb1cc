package fg554;

/**
 * The context element that wraps the continuations of its context, such as one that resumes them
 * on a given thread.
 */
public interface kM4 extends zk6_2.YR1_2 {
    zk6_2.Key<kM4> YR1_4 = new zk6_2.Key<kM4>();

    <T> zQ3<T> interceptContinuation(zQ3<T> continuation);

    void releaseInterceptedContinuation(zQ3<?> continuation);
}
