package ads;

import adcore.presenter;

/**
 * What an ad loader tells its page; onError reports a failure before any load, such as a config
 * timeout.
 */
public interface AdListener extends presenter {
    void onError(AdError error);
}
