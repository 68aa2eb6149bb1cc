/*
 * Declares voice room requests: room settings, seats and mics, bans, auctions, barrage, members
 * and room data. Each method returns nothing and hands its result to a RequestDataCallback;
 * setters mostly answer with a bare BaseProtocol, while queries deliver a typed bean or list. Room
 * ids arrive as int in most methods and as String in others, so callers must convert to match each
 * signature. Several lookups, such as addForbiddenUser, inviteRoomUsers, updateRoomMode and
 * getAuctionHistory, take an object of the same type their callback delivers. A group of queries
 * takes a Class argument together with a callback typed RequestDataCallback<? extends
 * VoiceRoomBaseP>, so a caller may pass a callback for any VoiceRoomBaseP subtype.
 */
package app.api;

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
 * 语音房数据访问接口，定义所有与语音房相关的API方法
 */
public interface LantaRenApi {

    /**
     * 更新房间设置
     */
    void updateRoomSetting(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 获取房间信息
     */
    void getRoomInfo(int uid, RequestDataCallback<BaseProtocol> callback);

    /**
     * 设置麦位状态
     */
    void setSeatState(int isBlock, int uid, RequestDataCallback<BaseProtocol> callback);

    /**
     * 设置麦位静音
     */
    void setSeatMute(int uid, int isBlock, RequestDataCallback<BaseProtocol> callback);

    /**
     * 获取语音房
     */
    void getLantaRen(int uid, String x, RequestDataCallback<VoiceRoom> callback);

    /**
     * 获取语音房基础数据
     */
    void getLantaRenBase(int uid, String x, RequestDataCallback<VoiceRoomBaseP> callback);

    /**
     * 获取房间禁言用户列表
     */
    void getForbiddenUsers(int uid, RequestDataCallback<VoiceRoomForbiddenUserP> callback);

    /**
     * 修改房间模式
     */
    void updateRoomMode(int uid, String y, VoiceRoomModeP modeP, RequestDataCallback<VoiceRoomModeP> callback);

    /**
     * 获取表情列表
     */
    void getEmoticons(int uid, RequestDataCallback<EmoticonListP> callback);

    /**
     * 设置麦位锁定
     */
    void setMicLock(int uid, int y, RequestDataCallback<BaseProtocol> callback);

    /**
     * 获取语音权限列表
     */
    void getVoiceAuthList(int uid, String x, RequestDataCallback<VoiceAuthListP> callback);

    /**
     * Returns a Room, not a VoiceRoom as getLantaRen does, and takes no second argument. Callers
     * expecting voice room fields must use getLantaRen or getLantaRenBase. The room id is an int
     * here, while several other methods in this interface take it as a String, such as setRoomTag,
     * sendBarrage, getRoomPrepare and getRoomDetail. A caller holding one form must convert before
     * calling.
     */
    void getRoom(int uid, RequestDataCallback<Room> callback);

    /**
     * 房间主题设置
     */
    void setRoomTheme(int uid, int x, int y, RequestDataCallback<BaseProtocol> callback);

    /**
     * 设置房间背景图
     */
    void setRoomBackground(int id, int uid, int height, int width, RequestDataCallback<BaseProtocol> callback);

    /**
     * 设置房间公告
     */
    void setRoomNotice(int uid, int isBlock, RequestDataCallback<BaseProtocol> callback);

    /**
     * 添加房间禁说用户
     */
    void addForbiddenUser(int uid, VoiceRoomForbiddenUserP userP, RequestDataCallback<VoiceRoomForbiddenUserP> callback);

    /**
     * 获取竞拍配置
     */
    void getAuctionBidConfig(int uid, RequestDataCallback<AuctionBidConfigP> callback);

    /**
     * 设置房间标签
     */
    void setRoomTag(String uid, int count, int x, int y, RequestDataCallback<BaseProtocol> callback);

    /**
     * 发送弹幕
     */
    void sendBarrage(String uid, String x, String y, RequestDataCallback<BarrageMessage> callback);

    /**
     * 获取权限申请列表
     */
    void getAuthApplyList(int uid, RequestDataCallback<VoiceAuthListP> callback);

    /**
     * 设置房间是否公开
     */
    void setRoomPublic(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 进入语音房
     */
    void enterRoom(int uid, RequestDataCallback<BaseProtocol> callback);

    /**
     * 发布房间公告
     */
    void setRoomAnnouncement(String uid, int id, int y, String j, RequestDataCallback<BaseProtocol> callback);

    /**
     * 搜索房间成员
     */
    void searchRoomUsers(int uid, String y, RequestDataCallback<UserListP> callback);

    /**
     * 设置竞拍价格
     */
    void setAuctionPrice(AuctionPriceSettingForm auctionPriceForm, RequestDataCallback<BaseProtocol> callback);

    /**
     * 根据类型获取语音房数据
     */
    void getRoomDataByType(int uid, Class x, RequestDataCallback<? extends VoiceRoomBaseP> callback);

    /**
     * 设置房间冻结
     */
    void setRoomFreeze(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 设置房间开关
     */
    void setRoomSwitch(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 房间录音开关
     */
    void setRoomRecording(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 根据Class获取语音房数据
     */
    void getRoomDataByClass(int uid, Class tag, RequestDataCallback<? extends VoiceRoomBaseP> callback);

    /**
     * 获取语音房准备数据
     */
    void getRoomPrepare(String uid, RequestDataCallback<VoiceRoomPrepare> callback);

    /**
     * getRoomChat takes the room id as a String, like getRoomPrepare and getRoomDetail, and
     * delivers the chat list as RoomChatListP. Unlike getRoomUsers or getAuctionHistory, it takes
     * nothing besides the id and the callback, so callers holding an int room id must convert it
     * first.
     */
    void getRoomChat(String uid, RequestDataCallback<RoomChatListP> callback);

    /**
     * 获取房间成员列表
     */
    void getRoomUsers(int uid, String y, String j, RequestDataCallback<UserListP> callback);

    /**
     * 根据参数查询房间
     */
    void queryRoomData(String uid, String x, String id, String tag, String y, String z, Class address, RequestDataCallback<? extends VoiceRoomBaseP> callback);

    /**
     * 查询房间数据
     */
    void queryRoomDataById(int x, String tag, Class isBlock, RequestDataCallback<? extends VoiceRoomBaseP> callback);

    /**
     * 获取拍卖配置
     */
    void getAuctionConfig(int uid, RequestDataCallback<AuctionsConfigP> callback);

    /**
     * 获取房间模式
     */
    void getRoomMode(int uid, RequestDataCallback<VoiceRoomModeP> callback);

    /**
     * 关闭房间
     */
    void closeRoom(int uid, RequestDataCallback<BaseProtocol> callback);

    /**
     * 获取房间详情
     */
    void getRoomDetail(String uid, RequestDataCallback<VoiceRoomDetail> callback);

    /**
     * 更新房间数据
     */
    void updateRoomExtras(int uid, HashMap<String, String> y, RequestDataCallback<BaseProtocol> callback);

    /**
     * 获取房间模式配置
     */
    void getRoomModeConfig(int uid, RequestDataCallback<VoiceRoomModeP> callback);

    /**
     * 获取房间数据
     */
    void fetchRoomData(int uid, Class x, RequestDataCallback<? extends VoiceRoomBaseP> callback);

    /**
     * 设置房间麦位数量
     */
    void setRoomSeatCount(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 设置房间最大麦位数
     */
    void setRoomMaxSeats(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 获取拍卖历史
     */
    void getAuctionHistory(String uid, AuctionHistoryP y, RequestDataCallback<AuctionHistoryP> callback);

    /**
     * 设置房间签名
     */
    void setRoomSign(String uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 设置房间等级
     */
    void setRoomLevel(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 获取弹幕历史
     */
    void getBarrageHistory(int uid, String x, RequestDataCallback<BarrageMessage> callback);

    /**
     * 设置房间分享
     */
    void setRoomShare(String uid, int x, int y, RequestDataCallback<BaseProtocol> callback);

    /**
     * 设置房间屏蔽
     */
    void setRoomBlock(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 设置房间名称
     */
    void setRoomName(int uid, String x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 离开房间
     */
    void leaveRoom(int uid, RequestDataCallback<BaseProtocol> callback);

    /**
     * 设置房间发言状态
     */
    void setRoomSpeak(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 获取房间房主信息
     */
    void getRoomOwner(int uid, int count, RequestDataCallback<User> callback);

    /**
     * 保存房间模式
     */
    void saveRoomMode(VoiceRoomModeP modeP, String renew, RequestDataCallback<VoiceRoomModeP> callback);

    /**
     * 设置房间音效
     */
    void setRoomEffect(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * 根据Tag查询语音房数据
     */
    void queryRoomDataByTag(int uid, String x, Class address, RequestDataCallback<? extends VoiceRoomBaseP> callback);

    /**
     * 邀请用户
     */
    void inviteRoomUsers(int uid, UserListP userListP, String tabOffline, RequestDataCallback<UserListP> callback);

    /**
     * 设置双麦
     */
    void setDoubleMic(int uid, int x, RequestDataCallback<BaseProtocol> callback);

    /**
     * fetchRoomUser takes both ids as int and delivers a User, the same result type as
     * getRoomOwner, which also takes two ints. The second int is named userId here and count
     * there, so the two are not interchangeable even though the compiler accepts the same
     * arguments for both.
     */
    void fetchRoomUser(int roomId, int userId, RequestDataCallback<User> callback);

    /**
     * prepareLantaRen has exactly the signature of getRoomPrepare: a String room id and a
     * VoiceRoomPrepare callback. A caller holding an int id, as most methods here use, must
     * convert it to a String before calling either.
     */
    void prepareLantaRen(String roomId, RequestDataCallback<VoiceRoomPrepare> callback);
}
