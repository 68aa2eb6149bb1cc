/*
 * Callbacks a settings presenter uses to report saved or failed toggles.
 */
package app.settings;

import app.view.BaseView;

public interface SettingView extends BaseView {

    void onSettingSaved(String key, boolean selected);
    void onSettingFailed(String key, boolean selected);

}
