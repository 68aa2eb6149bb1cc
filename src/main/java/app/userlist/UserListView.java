/*
 * Screen contract for showing a loaded live-room user list.
 */
package app.userlist;

import com.app.model.protocol.UserListP;

import app.view.BaseView;

public interface UserListView extends BaseView {
    /**
     * 显示用户列表
     */
    void showUserList(UserListP participantsP);
}
