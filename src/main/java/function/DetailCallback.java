package function;

/**
 * Answers one item of a detail dialog with a result.
 */
public interface DetailCallback<T, R> {

    R invoke(T item);
}
