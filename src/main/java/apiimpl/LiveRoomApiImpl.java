package apiimpl;

import app.api.LiveRoomApi;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.WishP;
import com.app.model.protocol.bean.Forbidden;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.LiveUserListP;
import com.app.model.protocol.bean.RecommendHot;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.Wish;
import java.util.Map;

/**
 * Sends each call of LiveRoomApi to the server under /api/rooms/, its arguments as the request fields.
 */
public class LiveRoomApiImpl extends BaseApiImpl implements LiveRoomApi {
    private static LiveRoomApiImpl instance;

    public static synchronized LiveRoomApiImpl getInstance() {
        if (instance == null) {
            instance = new LiveRoomApiImpl();
        }
        return instance;
    }

    @Override
    public void loadLiveUserList(String userId, String lastId, UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/rooms/load_live_user_list", callback, "userId", userId, "lastId", lastId, "userListP", userListP);
    }

    @Override
    public void loadLiveFight(int id, int type, RequestDataCallback<LiveFight> callback) {
        get(LiveFight.class, "/api/rooms/load_live_fight", callback, "id", id, "type", type);
    }

    @Override
    public void submitLiveAction(int dx, int dy, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/rooms/submit_live_action", callback, "dx", dx, "dy", dy);
    }

    @Override
    public void loadLiveFightByRoom(String roomId, RequestDataCallback<LiveFight> callback) {
        get(LiveFight.class, "/api/rooms/load_live_fight_by_room", callback, "roomId", roomId);
    }

    @Override
    public void loadRecommendHot(String userId, int seq, RequestDataCallback<RecommendHot> callback) {
        get(RecommendHot.class, "/api/rooms/load_recommend_hot", callback, "userId", userId, "seq", seq);
    }

    @Override
    public void loadGeneralResult(String userId, String familyId, RequestDataCallback<GeneralResultP> callback) {
        get(GeneralResultP.class, "/api/rooms/load_general_result", callback, "userId", userId, "familyId", familyId);
    }

    @Override
    public void submitBaseByRoom(String roomId, int type, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/rooms/submit_base_by_room", callback, "roomId", roomId, "type", type);
    }

    @Override
    public void loadBase(RequestDataCallback<BaseProtocol> callback) {
        get(BaseProtocol.class, "/api/rooms/load_base", callback);
    }

    @Override
    public void loadGeneralResultByRoom(String roomId, String userId, RequestDataCallback<GeneralResultP> callback) {
        get(GeneralResultP.class, "/api/rooms/load_general_result_by_room", callback, "roomId", roomId, "userId", userId);
    }

    @Override
    public void loadBaseByType(int type, RequestDataCallback<BaseProtocol> callback) {
        get(BaseProtocol.class, "/api/rooms/load_base_by_type", callback, "type", type);
    }

    @Override
    public void loadRoomUsers(String roomId, UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/rooms/load_room_users", callback, "roomId", roomId, "userListP", userListP);
    }

    @Override
    public void loadForbidden(String roomId, String streamId, RequestDataCallback<Forbidden> callback) {
        get(Forbidden.class, "/api/rooms/load_forbidden", callback, "roomId", roomId, "streamId", streamId);
    }

    @Override
    public void submitWish(Wish wish, RequestDataCallback<WishP> callback) {
        post(WishP.class, "/api/rooms/submit_wish", callback, "wish", wish);
    }

    @Override
    public void submitBaseWithThree(String roomId, String maxOnline, String minOnline, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/rooms/submit_base_with_three", callback, "roomId", roomId, "maxOnline", maxOnline, "minOnline", minOnline);
    }

    @Override
    public void submitBaseInt(int count, int id, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/rooms/submit_base_int", callback, "count", count, "id", id);
    }

    @Override
    public void loadGiftList(GiftListP giftListP, RequestDataCallback<GiftListP> callback) {
        get(GiftListP.class, "/api/rooms/load_gift_list", callback, "giftListP", giftListP);
    }

    @Override
    public void loadLiveFightByIds(String giftId, int giftCount, String receiverId, RequestDataCallback<LiveFight> callback) {
        get(LiveFight.class, "/api/rooms/load_live_fight_by_ids", callback, "giftId", giftId, "giftCount", giftCount, "receiverId", receiverId);
    }

    @Override
    public void saveLiveRoom(LiveRoomP liveRoomP, RequestDataCallback<LiveRoomP> callback) {
        post(LiveRoomP.class, "/api/rooms/save_live_room", callback, "liveRoomP", liveRoomP);
    }

    @Override
    public void loadLiveRoomInfo(RequestDataCallback<LiveRoomP> callback) {
        get(LiveRoomP.class, "/api/rooms/load_live_room_info", callback);
    }

    @Override
    public void loadRoom(String roomId, String source, RequestDataCallback<Room> callback) {
        get(Room.class, "/api/rooms/load_room", callback, "roomId", roomId, "source", source);
    }

    @Override
    public void loadBarrageMessages(String roomId, String content, String cursor, String type, RequestDataCallback<BarrageMessage> callback) {
        // The callers pass the room, the barrage kind ("normal" or "flying"), the content type and
        // the text.
        post(BarrageMessage.class, "/api/rooms/load_barrage_messages", callback, "room_id", roomId, "type", content, "content_type", cursor, "content", type);
    }

    @Override
    public void loadWish(String gameCode, String useTime, RequestDataCallback<WishP> callback) {
        get(WishP.class, "/api/rooms/load_wish", callback, "gameCode", gameCode, "useTime", useTime);
    }

    @Override
    public void loadRoomByKey(String roomId, RequestDataCallback<Room> callback) {
        get(Room.class, "/api/rooms/load_room_by_key", callback, "roomId", roomId);
    }

    @Override
    public void loadRoomChatList(String roomId, RequestDataCallback<com.app.model.protocol.RoomChatListP> callback) {
        get(com.app.model.protocol.RoomChatListP.class, "/api/rooms/load_room_chat_list", callback, "roomId", roomId);
    }

    @Override
    public void sendInvitePk(com.app.model.protocol.form.InvitePKForm inviteForm, RequestDataCallback<LiveFight> callback) {
        post(LiveFight.class, "/api/rooms/send_invite_pk", callback, "inviteForm", inviteForm);
    }

    @Override
    public void loadForbiddenStatus(String roomId, int seq, RequestDataCallback<Forbidden> callback) {
        get(Forbidden.class, "/api/rooms/load_forbidden_status", callback, "roomId", roomId, "seq", seq);
    }

    @Override
    public void loadBaseByCode(int code, RequestDataCallback<com.app.model.protocol.BaseProtocol> callback) {
        get(com.app.model.protocol.BaseProtocol.class, "/api/rooms/load_base_by_code", callback, "code", code);
    }

    @Override
    public void loadGeneralResultPair(String result, String msg, RequestDataCallback<com.app.model.protocol.GeneralResultP> callback) {
        get(com.app.model.protocol.GeneralResultP.class, "/api/rooms/load_general_result_pair", callback, "result", result, "msg", msg);
    }

    @Override
    public void loadLiveUserByParams(Map<String, String> params, RequestDataCallback<com.app.model.protocol.bean.LiveUser> callback) {
        get(com.app.model.protocol.bean.LiveUser.class, "/api/rooms/load_live_user_by_params", callback, "params", params);
    }

    @Override
    public void loadGeneralResultSingle(String id, RequestDataCallback<com.app.model.protocol.GeneralResultP> callback) {
        get(com.app.model.protocol.GeneralResultP.class, "/api/rooms/load_general_result_single", callback, "id", id);
    }

    @Override
    public void loadUserListByRoom(String room, com.app.model.protocol.UserListP userListP, RequestDataCallback<com.app.model.protocol.UserListP> callback) {
        get(com.app.model.protocol.UserListP.class, "/api/rooms/load_user_list_by_room", callback, "room", room, "userListP", userListP);
    }

    @Override
    public void loadLiveUserListPage(LiveUserListP liveUserListP, RequestDataCallback<LiveUserListP> callback) {
        get(LiveUserListP.class, "/api/rooms/load_live_user_list_page", callback, "liveUserListP", liveUserListP);
    }

    @Override
    public void loadRoomByType(int type, String roomId, RequestDataCallback<Room> callback) {
        get(Room.class, "/api/rooms/load_room_by_type", callback, "type", type, "roomId", roomId);
    }

    @Override
    public void loadRoomById(String id, RequestDataCallback<Room> callback) {
        get(Room.class, "/api/rooms/load_room_by_id", callback, "id", id);
    }

    @Override
    public void loadWishChildren(RequestDataCallback<com.app.model.protocol.WishChildP> callback) {
        get(com.app.model.protocol.WishChildP.class, "/api/rooms/load_wish_children", callback);
    }

    @Override
    public void loadAllUserList(RequestDataCallback<com.app.model.protocol.UserListP> callback) {
        get(com.app.model.protocol.UserListP.class, "/api/rooms/load_all_user_list", callback);
    }

    @Override
    public void loadUserListByKey(String key, String params_key, RequestDataCallback<com.app.model.protocol.UserListP> callback) {
        get(com.app.model.protocol.UserListP.class, "/api/rooms/load_user_list_by_key", callback, "key", key, "params_key", params_key);
    }

    @Override
    public void submitGeneralResultTriple(String playerUserId, String prizeType, String skillConfig, RequestDataCallback<com.app.model.protocol.GeneralResultP> callback) {
        post(com.app.model.protocol.GeneralResultP.class, "/api/rooms/submit_general_result_triple", callback, "playerUserId", playerUserId, "prizeType", prizeType, "skillConfig", skillConfig);
    }

    @Override
    public void loadUserListByName(String name, com.app.model.protocol.UserListP userListP, RequestDataCallback<com.app.model.protocol.UserListP> callback) {
        get(com.app.model.protocol.UserListP.class, "/api/rooms/load_user_list_by_name", callback, "name", name, "userListP", userListP);
    }

    @Override
    public void submitBaseWithCode(int lastPage, int totalPage, String userId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/rooms/submit_base_with_code", callback, "lastPage", lastPage, "totalPage", totalPage, "userId", userId);
    }

    @Override
    public void loadRoomByCode(String roomId, RequestDataCallback<Room> callback) {
        get(Room.class, "/api/rooms/load_room_by_code", callback, "roomId", roomId);
    }

    @Override
    public void updateLiveRoom(String roomId, LiveRoomP LiveRoomP, RequestDataCallback<com.app.model.protocol.LiveRoomP> callback) {
        post(com.app.model.protocol.LiveRoomP.class, "/api/rooms/update_live_room", callback, "roomId", roomId, "LiveRoomP", LiveRoomP);
    }

    @Override
    public void loadRoomDefault(RequestDataCallback<Room> callback) {
        get(Room.class, "/api/rooms/load_room_default", callback);
    }

    @Override
    public void loadGeneralResultSimple(String userId, RequestDataCallback<GeneralResultP> callback) {
        get(GeneralResultP.class, "/api/rooms/load_general_result_simple", callback, "userId", userId);
    }

    @Override
    public void loadUserById(String userId, int errorCode, RequestDataCallback<User> callback) {
        get(User.class, "/api/rooms/load_user_by_id", callback, "userId", userId, "errorCode", errorCode);
    }

    @Override
    public void loadRoomInfo(String roomId, RequestDataCallback<Room> callback) {
        get(Room.class, "/api/rooms/load_room_info", callback, "roomId", roomId);
    }

    @Override
    public void requestUserList(RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/rooms/request_user_list", callback);
    }

    @Override
    public void submitFightInvite(int fightId, int type, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/rooms/submit_fight_invite", callback, "fightId", fightId, "type", type);
    }
}
