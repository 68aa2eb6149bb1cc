/*
 * Declares user list, live room and dynamic list requests; each returns nothing and delivers its
 * result to a RequestDataCallback. Several methods take a list object of the same type their
 * callback delivers, such as UserListP, LiveRoomP or DynamicListP, and pass it along with the
 * request.
 */
package app.api;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

/**
 * 用户列表数据访问接口，定义所有与用户列表相关的API方法
 */
public interface UserListApi {

    /**
     * 获取用户列表
     */
    void getUserList(RequestDataCallback<UserListP> callback);

    /**
     * 更新用户列表
     */
    void updateUserList(UserListP userListP, RequestDataCallback<UserListP> callback);

    /**
     * 搜索用户
     */
    void searchUsers(int uid, String name, UserListP phone, RequestDataCallback<UserListP> callback);

    /**
     * 根据key获取用户列表
     */
    void getUserListByKey(String key, UserListP userListP, RequestDataCallback<UserListP> callback);

    /**
     * 删除用户
     */
    void deleteUsers(UserListP userListP, RequestDataCallback<UserListP> callback);

    /**
     * 获取房间列表
     */
    void getLiveRooms(RequestDataCallback<LiveRoomP> callback);

    /**
     * Unlike getFansList and getBlackList, takes no UserListP, only the callback.
     */
    void getFollowList(RequestDataCallback<UserListP> callback);

    /**
     * Carries a String id with the LiveRoomP, the same pattern updateDynamicList uses with
     * DynamicListP.
     */
    public void updateLiveRoom(String uid, LiveRoomP liveRoomP, RequestDataCallback<LiveRoomP> callback);

    /**
     * 获取用户信息
     */
    void getUserInfo(String userId, RequestDataCallback<User> callback);

    /**
     * 根据id更新动态列表
     */
    void updateDynamicList(String userID, DynamicListP dynamicListP, RequestDataCallback<DynamicListP> callback);

    /**
     * 获取黑名单
     */
    void getBlackList(UserListP userListP, RequestDataCallback<UserListP> callback);

    /**
     * 获取粉丝列表
     */
    void getFansList(UserListP userListP, RequestDataCallback<UserListP> callback);

    /**
     * 获取动态列表
     */
    void getDynamicList(RequestDataCallback<DynamicListP> callback);

    /**
     * Keyword form of the live room lookup; getLiveRooms takes neither a keyword nor a LiveRoomP.
     */
    void getLiveRoomsByKeyword(String keyword, LiveRoomP liveRoomP, RequestDataCallback<LiveRoomP> callback);
}
