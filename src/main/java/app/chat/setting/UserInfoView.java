/*
 * Callbacks the presenter uses to refresh the list, follow state and pin row.
 */
package app.chat.setting;

import app.view.BaseView;

public interface UserInfoView extends BaseView {

    public void onInfoChanged();

    public void onFollowChanged(boolean isFollow);

    public void notifyTopChanged(int position, boolean isSetTop);
}
