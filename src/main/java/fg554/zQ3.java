package fg554;

/**
 * A continuation: the rest of a suspended computation, run in its context.
 */
public interface zQ3<T> {
    zk6_2 getContext();
}
