/*
 * Callbacks the presenter uses to redraw rows, set a row's pin switch and show follow state.
 */
package app.chat.setting2;

import app.view.BaseView;

public interface UserInfoView extends BaseView {
    /**
     * 刷新数据
     */
    void notifyDataChanged();
    /**
     * 设置置顶状态
     */
    void setItemTop(int index, boolean top);

    /**
     * 设置关注状态
     */
    void setFollowingState(boolean isFollow);
}
