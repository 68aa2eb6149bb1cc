package apiimpl;

import app.api.LantaRenApi;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AuctionBidConfigP;
import com.app.model.protocol.AuctionHistoryP;
import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.EmoticonListP;
import com.app.model.protocol.RoomChatListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.VoiceAuthListP;
import com.app.model.protocol.VoiceRoomForbiddenUserP;
import com.app.model.protocol.bean.AuctionsConfigP;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoom;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.app.model.protocol.bean.VoiceRoomDetail;
import com.app.model.protocol.bean.VoiceRoomModeP;
import com.app.model.protocol.bean.VoiceRoomPrepare;
import com.app.model.protocol.form.AuctionPriceSettingForm;
import java.util.HashMap;

/**
 * Sends each call of LantaRenApi to the server under /api/voice_rooms/, its arguments as the request fields.
 */
public class WalletApiImpl extends BaseApiImpl implements LantaRenApi {
    private static WalletApiImpl instance;

    public static synchronized WalletApiImpl getInstance() {
        if (instance == null) {
            instance = new WalletApiImpl();
        }
        return instance;
    }

    @Override
    public void updateRoomSetting(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/update_room_setting", callback, "uid", uid, "x", x);
    }

    @Override
    public void getRoomInfo(int uid, RequestDataCallback<BaseProtocol> callback) {
        get(BaseProtocol.class, "/api/voice_rooms/get_room_info", callback, "uid", uid);
    }

    @Override
    public void setSeatState(int isBlock, int uid, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_seat_state", callback, "isBlock", isBlock, "uid", uid);
    }

    @Override
    public void setSeatMute(int uid, int isBlock, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_seat_mute", callback, "uid", uid, "isBlock", isBlock);
    }

    @Override
    public void getLantaRen(int uid, String x, RequestDataCallback<VoiceRoom> callback) {
        get(VoiceRoom.class, "/api/voice_rooms/get_lanta_ren", callback, "uid", uid, "x", x);
    }

    @Override
    public void getLantaRenBase(int uid, String x, RequestDataCallback<VoiceRoomBaseP> callback) {
        get(VoiceRoomBaseP.class, "/api/voice_rooms/get_lanta_ren_base", callback, "uid", uid, "x", x);
    }

    @Override
    public void getForbiddenUsers(int uid, RequestDataCallback<VoiceRoomForbiddenUserP> callback) {
        get(VoiceRoomForbiddenUserP.class, "/api/voice_rooms/get_forbidden_users", callback, "uid", uid);
    }

    @Override
    public void updateRoomMode(int uid, String y, VoiceRoomModeP modeP, RequestDataCallback<VoiceRoomModeP> callback) {
        post(VoiceRoomModeP.class, "/api/voice_rooms/update_room_mode", callback, "uid", uid, "y", y, "modeP", modeP);
    }

    @Override
    public void getEmoticons(int uid, RequestDataCallback<EmoticonListP> callback) {
        get(EmoticonListP.class, "/api/voice_rooms/get_emoticons", callback, "uid", uid);
    }

    @Override
    public void setMicLock(int uid, int y, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_mic_lock", callback, "uid", uid, "y", y);
    }

    @Override
    public void getVoiceAuthList(int uid, String x, RequestDataCallback<VoiceAuthListP> callback) {
        get(VoiceAuthListP.class, "/api/voice_rooms/get_voice_auth_list", callback, "uid", uid, "x", x);
    }

    @Override
    public void getRoom(int uid, RequestDataCallback<Room> callback) {
        get(Room.class, "/api/voice_rooms/get_room", callback, "uid", uid);
    }

    @Override
    public void setRoomTheme(int uid, int x, int y, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_theme", callback, "uid", uid, "x", x, "y", y);
    }

    @Override
    public void setRoomBackground(int id, int uid, int height, int width, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_background", callback, "id", id, "uid", uid, "height", height, "width", width);
    }

    @Override
    public void setRoomNotice(int uid, int isBlock, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_notice", callback, "uid", uid, "isBlock", isBlock);
    }

    @Override
    public void addForbiddenUser(int uid, VoiceRoomForbiddenUserP userP, RequestDataCallback<VoiceRoomForbiddenUserP> callback) {
        post(VoiceRoomForbiddenUserP.class, "/api/voice_rooms/add_forbidden_user", callback, "uid", uid, "userP", userP);
    }

    @Override
    public void getAuctionBidConfig(int uid, RequestDataCallback<AuctionBidConfigP> callback) {
        get(AuctionBidConfigP.class, "/api/voice_rooms/get_auction_bid_config", callback, "uid", uid);
    }

    @Override
    public void setRoomTag(String uid, int count, int x, int y, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_tag", callback, "uid", uid, "count", count, "x", x, "y", y);
    }

    @Override
    public void sendBarrage(String uid, String x, String y, RequestDataCallback<BarrageMessage> callback) {
        post(BarrageMessage.class, "/api/voice_rooms/send_barrage", callback, "uid", uid, "x", x, "y", y);
    }

    @Override
    public void getAuthApplyList(int uid, RequestDataCallback<VoiceAuthListP> callback) {
        get(VoiceAuthListP.class, "/api/voice_rooms/get_auth_apply_list", callback, "uid", uid);
    }

    @Override
    public void setRoomPublic(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_public", callback, "uid", uid, "x", x);
    }

    @Override
    public void enterRoom(int uid, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/enter_room", callback, "uid", uid);
    }

    @Override
    public void setRoomAnnouncement(String uid, int id, int y, String j, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_announcement", callback, "uid", uid, "id", id, "y", y, "j", j);
    }

    @Override
    public void searchRoomUsers(int uid, String y, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/voice_rooms/search_room_users", callback, "uid", uid, "y", y);
    }

    @Override
    public void setAuctionPrice(AuctionPriceSettingForm auctionPriceForm, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_auction_price", callback, "auctionPriceForm", auctionPriceForm);
    }

    @Override
    public void getRoomDataByType(int uid, Class x, RequestDataCallback<? extends VoiceRoomBaseP> callback) {
        get(x == null ? VoiceRoomBaseP.class : x, "/api/voice_rooms/get_room_data_by_type", (RequestDataCallback) callback, "uid", uid);
    }

    @Override
    public void setRoomFreeze(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_freeze", callback, "uid", uid, "x", x);
    }

    @Override
    public void setRoomSwitch(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_switch", callback, "uid", uid, "x", x);
    }

    @Override
    public void setRoomRecording(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_recording", callback, "uid", uid, "x", x);
    }

    @Override
    public void getRoomDataByClass(int uid, Class tag, RequestDataCallback<? extends VoiceRoomBaseP> callback) {
        get(tag == null ? VoiceRoomBaseP.class : tag, "/api/voice_rooms/get_room_data_by_class", (RequestDataCallback) callback, "uid", uid);
    }

    @Override
    public void getRoomPrepare(String uid, RequestDataCallback<VoiceRoomPrepare> callback) {
        get(VoiceRoomPrepare.class, "/api/voice_rooms/get_room_prepare", callback, "uid", uid);
    }

    @Override
    public void getRoomChat(String uid, RequestDataCallback<RoomChatListP> callback) {
        get(RoomChatListP.class, "/api/voice_rooms/get_room_chat", callback, "uid", uid);
    }

    @Override
    public void getRoomUsers(int uid, String y, String j, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/voice_rooms/get_room_users", callback, "uid", uid, "y", y, "j", j);
    }

    @Override
    public void queryRoomData(String uid, String x, String id, String tag, String y, String z, Class address, RequestDataCallback<? extends VoiceRoomBaseP> callback) {
        get(address == null ? VoiceRoomBaseP.class : address, "/api/voice_rooms/query_room_data", (RequestDataCallback) callback, "uid", uid, "x", x, "id", id, "tag", tag, "y", y, "z", z);
    }

    @Override
    public void queryRoomDataById(int x, String tag, Class isBlock, RequestDataCallback<? extends VoiceRoomBaseP> callback) {
        get(isBlock == null ? VoiceRoomBaseP.class : isBlock, "/api/voice_rooms/query_room_data_by_id", (RequestDataCallback) callback, "x", x, "tag", tag);
    }

    @Override
    public void getAuctionConfig(int uid, RequestDataCallback<AuctionsConfigP> callback) {
        get(AuctionsConfigP.class, "/api/voice_rooms/get_auction_config", callback, "uid", uid);
    }

    @Override
    public void getRoomMode(int uid, RequestDataCallback<VoiceRoomModeP> callback) {
        get(VoiceRoomModeP.class, "/api/voice_rooms/get_room_mode", callback, "uid", uid);
    }

    @Override
    public void closeRoom(int uid, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/close_room", callback, "uid", uid);
    }

    @Override
    public void getRoomDetail(String uid, RequestDataCallback<VoiceRoomDetail> callback) {
        get(VoiceRoomDetail.class, "/api/voice_rooms/get_room_detail", callback, "uid", uid);
    }

    @Override
    public void updateRoomExtras(int uid, HashMap<String, String> y, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/update_room_extras", callback, "uid", uid, "y", y);
    }

    @Override
    public void getRoomModeConfig(int uid, RequestDataCallback<VoiceRoomModeP> callback) {
        get(VoiceRoomModeP.class, "/api/voice_rooms/get_room_mode_config", callback, "uid", uid);
    }

    @Override
    public void fetchRoomData(int uid, Class x, RequestDataCallback<? extends VoiceRoomBaseP> callback) {
        get(x == null ? VoiceRoomBaseP.class : x, "/api/voice_rooms/fetch_room_data", (RequestDataCallback) callback, "uid", uid);
    }

    @Override
    public void setRoomSeatCount(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_seat_count", callback, "uid", uid, "x", x);
    }

    @Override
    public void setRoomMaxSeats(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_max_seats", callback, "uid", uid, "x", x);
    }

    @Override
    public void getAuctionHistory(String uid, AuctionHistoryP y, RequestDataCallback<AuctionHistoryP> callback) {
        get(AuctionHistoryP.class, "/api/voice_rooms/get_auction_history", callback, "uid", uid, "y", y);
    }

    @Override
    public void setRoomSign(String uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_sign", callback, "uid", uid, "x", x);
    }

    @Override
    public void setRoomLevel(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_level", callback, "uid", uid, "x", x);
    }

    @Override
    public void getBarrageHistory(int uid, String x, RequestDataCallback<BarrageMessage> callback) {
        get(BarrageMessage.class, "/api/voice_rooms/get_barrage_history", callback, "uid", uid, "x", x);
    }

    @Override
    public void setRoomShare(String uid, int x, int y, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_share", callback, "uid", uid, "x", x, "y", y);
    }

    @Override
    public void setRoomBlock(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_block", callback, "uid", uid, "x", x);
    }

    @Override
    public void setRoomName(int uid, String x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_name", callback, "uid", uid, "x", x);
    }

    @Override
    public void leaveRoom(int uid, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/leave_room", callback, "uid", uid);
    }

    @Override
    public void setRoomSpeak(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_speak", callback, "uid", uid, "x", x);
    }

    @Override
    public void getRoomOwner(int uid, int count, RequestDataCallback<User> callback) {
        get(User.class, "/api/voice_rooms/get_room_owner", callback, "uid", uid, "count", count);
    }

    @Override
    public void saveRoomMode(VoiceRoomModeP modeP, String renew, RequestDataCallback<VoiceRoomModeP> callback) {
        post(VoiceRoomModeP.class, "/api/voice_rooms/save_room_mode", callback, "modeP", modeP, "renew", renew);
    }

    @Override
    public void setRoomEffect(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_room_effect", callback, "uid", uid, "x", x);
    }

    @Override
    public void queryRoomDataByTag(int uid, String x, Class address, RequestDataCallback<? extends VoiceRoomBaseP> callback) {
        get(address == null ? VoiceRoomBaseP.class : address, "/api/voice_rooms/query_room_data_by_tag", (RequestDataCallback) callback, "uid", uid, "x", x);
    }

    @Override
    public void inviteRoomUsers(int uid, UserListP userListP, String tabOffline, RequestDataCallback<UserListP> callback) {
        post(UserListP.class, "/api/voice_rooms/invite_room_users", callback, "uid", uid, "userListP", userListP, "tabOffline", tabOffline);
    }

    @Override
    public void setDoubleMic(int uid, int x, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/voice_rooms/set_double_mic", callback, "uid", uid, "x", x);
    }

    @Override
    public void fetchRoomUser(int roomId, int userId, RequestDataCallback<User> callback) {
        get(User.class, "/api/voice_rooms/fetch_room_user", callback, "roomId", roomId, "userId", userId);
    }

    @Override
    public void prepareLantaRen(String roomId, RequestDataCallback<VoiceRoomPrepare> callback) {
        post(VoiceRoomPrepare.class, "/api/voice_rooms/prepare_lanta_ren", callback, "roomId", roomId);
    }
}
