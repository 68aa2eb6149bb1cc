package onlineuser;

import app.live.online.UserListView;

/**
 * The live room's online-user list, loaded by UserListLoader.
 */
public interface OnlineUserView extends UserListView {
}
