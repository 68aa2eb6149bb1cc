package fg554;

/**
 * A coroutine context: its elements, each found by its key.
 */
public interface zk6_2 {

    /** One element of a context. */
    interface YR1_2 {
    }

    /** The key an element of type E is found by. */
    final class Key<E extends YR1_2> {
    }

    /** The element under the key, or null when the context holds none. */
    <E extends YR1_2> E get(Key<E> key);
}
