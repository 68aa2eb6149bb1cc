package app.callback;

/**
 * Receives what a load returned.
 */
public interface ResultCallback {
}
