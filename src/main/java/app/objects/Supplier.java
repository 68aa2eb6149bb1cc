package app.objects;

/**
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
public interface Supplier<T> {

    /**
     * Get a result.
     *
     * @return A result
     */
    T get();
}
