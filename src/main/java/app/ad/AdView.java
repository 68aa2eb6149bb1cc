/*
 * Callbacks the ad presenter uses for a loaded ad, an error message, or the content state.
 */
package app.ad;

import com.app.model.protocol.bean.AdBean;

import app.view.BaseView;

public interface AdView extends BaseView {
    void showAd(AdBean adBean);

    void showError(String msg);

    void showContent();
}
