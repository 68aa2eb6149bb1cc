package token;

/**
 * Told the push token once the push service has one.
 */
public interface TokenCallback extends callback.PushCallback {
    void onToken(String token);
}
