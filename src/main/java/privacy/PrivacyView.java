/*
 * Results PrivacyPresenter reports to its screen: each Set/Failed pair carries the requested hide
 * value, and onSettingUpdated reports a generic key, its requested value, and whether the update
 * succeeded.
 */
package privacy;

import app.view.BaseView;

public interface PrivacyView extends BaseView {
    public void onHiddenFractionFailed(boolean hide);

    public void onHiddenFractionSet(boolean hide);

    public void onHiddenMyGuardFailed(boolean hide);

    public void onHiddenMyGuardSet(boolean hide);

    public void onHiddenMedalFailed(boolean hide);

    public void onHiddenMedalSet(boolean hide);

    public void onHiddenGiftFailed(boolean hide);

    public void onHiddenGiftSet(boolean hide);

    void onSettingUpdated(String key, boolean value, boolean state);
}
