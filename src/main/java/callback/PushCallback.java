package callback;

/**
 * Told the push token once the push service has registered.
 */
public interface PushCallback {

    void onToken(String token);
}
