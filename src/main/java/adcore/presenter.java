package adcore;

import ads.AdError;

/**
 * Told what happens to a banner ad: its load, its showing, taps and closing.
 */
public interface presenter {

    void onLoaded();

    void onLoadFailed(AdError error);

    void onShow();

    void onShowFailed(AdError error);

    void onShowEcpm(String ecpm);

    void onClick();

    void onOpened();

    void onClose();
}
