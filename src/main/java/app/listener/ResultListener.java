package app.listener;

/**
 * The answer of a result dialog: confirmed or not.
 */
public interface ResultListener {
}
