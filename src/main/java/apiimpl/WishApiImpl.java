package apiimpl;

import app.api.UserListApi;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

/**
 * Sends each call of UserListApi to the server under /api/lists/, its arguments as the request fields.
 */
public class WishApiImpl extends BaseApiImpl implements UserListApi {
    private static WishApiImpl instance;

    public static synchronized WishApiImpl getInstance() {
        if (instance == null) {
            instance = new WishApiImpl();
        }
        return instance;
    }

    @Override
    public void getUserList(RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/lists/get_user_list", callback);
    }

    @Override
    public void updateUserList(UserListP userListP, RequestDataCallback<UserListP> callback) {
        post(UserListP.class, "/api/lists/update_user_list", callback, "userListP", userListP);
    }

    @Override
    public void searchUsers(int uid, String name, UserListP phone, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/lists/search_users", callback, "uid", uid, "name", name, "phone", phone);
    }

    @Override
    public void getUserListByKey(String key, UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/lists/get_user_list_by_key", callback, "key", key, "userListP", userListP);
    }

    @Override
    public void deleteUsers(UserListP userListP, RequestDataCallback<UserListP> callback) {
        post(UserListP.class, "/api/lists/delete_users", callback, "userListP", userListP);
    }

    @Override
    public void getLiveRooms(RequestDataCallback<LiveRoomP> callback) {
        get(LiveRoomP.class, "/api/lists/get_live_rooms", callback);
    }

    @Override
    public void getFollowList(RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/lists/get_follow_list", callback);
    }

    @Override
    public void updateLiveRoom(String uid, LiveRoomP liveRoomP, RequestDataCallback<LiveRoomP> callback) {
        post(LiveRoomP.class, "/api/lists/update_live_room", callback, "uid", uid, "liveRoomP", liveRoomP);
    }

    @Override
    public void getUserInfo(String userId, RequestDataCallback<User> callback) {
        get(User.class, "/api/lists/get_user_info", callback, "userId", userId);
    }

    @Override
    public void updateDynamicList(String userID, DynamicListP dynamicListP, RequestDataCallback<DynamicListP> callback) {
        post(DynamicListP.class, "/api/lists/update_dynamic_list", callback, "userID", userID, "dynamicListP", dynamicListP);
    }

    @Override
    public void getBlackList(UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/lists/get_black_list", callback, "userListP", userListP);
    }

    @Override
    public void getFansList(UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/lists/get_fans_list", callback, "userListP", userListP);
    }

    @Override
    public void getDynamicList(RequestDataCallback<DynamicListP> callback) {
        get(DynamicListP.class, "/api/lists/get_dynamic_list", callback);
    }

    @Override
    public void getLiveRoomsByKeyword(String keyword, LiveRoomP liveRoomP, RequestDataCallback<LiveRoomP> callback) {
        get(LiveRoomP.class, "/api/lists/get_live_rooms_by_keyword", callback, "keyword", keyword, "liveRoomP", liveRoomP);
    }
}
