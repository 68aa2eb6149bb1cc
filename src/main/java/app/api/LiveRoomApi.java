/*
 * Declares live-room operations: room info and users, fights and PK invites, wishes, gifts,
 * barrage messages, forbidden status and hot recommendations. Each method returns nothing and
 * delivers its result to a RequestDataCallback typed to the response class. Several room loaders
 * share the shape of a single String identifier plus a Room callback, so the method name alone
 * picks the call. ApiFactory.liveRoomApi supplies an implementation.
 */
package app.api;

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

public interface LiveRoomApi {
   /**
    * Takes a userId and a lastId before the UserListP. loadRoomUsers, loadUserListByRoom and
    * loadUserListByName take just one String before their list.
    */
   void loadLiveUserList(String userId, String lastId, UserListP userListP, RequestDataCallback<UserListP> callback);
   /**
    * Both identifiers are ints. loadLiveFightByRoom and loadLiveFightByIds reach the same
    * LiveFight response from string identifiers instead.
    */
   void loadLiveFight(int id, int type, RequestDataCallback<LiveFight> callback);
   void submitLiveAction(int dx, int dy, RequestDataCallback<BaseProtocol> callback);
   void loadLiveFightByRoom(String roomId, RequestDataCallback<LiveFight> callback);
   void loadRecommendHot(String userId, int seq, RequestDataCallback<RecommendHot> callback);
   void loadGeneralResult(String userId, String familyId, RequestDataCallback<GeneralResultP> callback);
   void submitBaseByRoom(String roomId, int type, RequestDataCallback<BaseProtocol> callback);
   void loadBase(RequestDataCallback<BaseProtocol> callback);
   void loadGeneralResultByRoom(String roomId, String userId, RequestDataCallback<GeneralResultP> callback);
   void loadBaseByType(int type, RequestDataCallback<BaseProtocol> callback);
   void loadRoomUsers(String roomId, UserListP userListP, RequestDataCallback<UserListP> callback);
   void loadForbidden(String roomId, String streamId, RequestDataCallback<Forbidden> callback);
   void submitWish(Wish wish, RequestDataCallback<WishP> callback);
   /**
    * maxOnline and minOnline are passed as Strings, with max before min. Reversing them still
    * compiles.
    */
   void submitBaseWithThree(String roomId, String maxOnline, String minOnline, RequestDataCallback<BaseProtocol> callback);
   void submitBaseInt(int count, int id, RequestDataCallback<BaseProtocol> callback);
   void loadGiftList(GiftListP giftListP, RequestDataCallback<GiftListP> callback);
   /**
    * giftCount is the only int; giftId and receiverId are both Strings, so their order must be
    * kept.
    */
   void loadLiveFightByIds(String giftId, int giftCount, String receiverId, RequestDataCallback<LiveFight> callback);
   void saveLiveRoom(LiveRoomP liveRoomP, RequestDataCallback<LiveRoomP> callback);
   void loadLiveRoomInfo(RequestDataCallback<LiveRoomP> callback);
   void loadRoom(String roomId, String source, RequestDataCallback<Room> callback);
   /**
    * Four strings are positional, with cursor between content and type.
    */
   void loadBarrageMessages(String roomId, String content,String cursor, String type, RequestDataCallback<BarrageMessage> callback);
   void loadWish(String gameCode,String useTime, RequestDataCallback<WishP> callback);
   /**
    * loadRoomByKey, loadRoomById, loadRoomByCode and loadRoomInfo all take one String plus a Room
    * callback, so none can be told apart by signature.
    */
   void loadRoomByKey(String roomId, RequestDataCallback<Room> callback);
   void loadRoomChatList(String roomId, RequestDataCallback<com.app.model.protocol.RoomChatListP> callback);
   /**
    * Sends a whole InvitePKForm and answers with a LiveFight, the same response loadLiveFight
    * gives. Both types are written fully qualified because neither is imported.
    */
   void sendInvitePk(com.app.model.protocol.form.InvitePKForm inviteForm, RequestDataCallback<LiveFight> callback);
   void loadForbiddenStatus(String roomId, int seq, RequestDataCallback<Forbidden> callback);
   void loadBaseByCode(int code, RequestDataCallback<com.app.model.protocol.BaseProtocol> callback);
   void loadGeneralResultPair(String result, String msg, RequestDataCallback<com.app.model.protocol.GeneralResultP> callback);
   void loadLiveUserByParams(Map<String, String> params, RequestDataCallback<com.app.model.protocol.bean.LiveUser> callback);
   void loadGeneralResultSingle(String id, RequestDataCallback<com.app.model.protocol.GeneralResultP> callback);
   void loadUserListByRoom(String room, com.app.model.protocol.UserListP userListP, RequestDataCallback<com.app.model.protocol.UserListP> callback);
   void loadLiveUserListPage(LiveUserListP liveUserListP, RequestDataCallback<LiveUserListP> callback);
   void loadRoomByType(int type, String roomId, RequestDataCallback<Room> callback);
   void loadRoomById(String id, RequestDataCallback<Room> callback);
   void loadWishChildren(RequestDataCallback<com.app.model.protocol.WishChildP> callback);
   void loadAllUserList(RequestDataCallback<com.app.model.protocol.UserListP> callback);
   void loadUserListByKey(String key, String params_key, RequestDataCallback<com.app.model.protocol.UserListP> callback);
   void submitGeneralResultTriple(String playerUserId, String prizeType, String skillConfig, RequestDataCallback<com.app.model.protocol.GeneralResultP> callback);
   void loadUserListByName(String name, com.app.model.protocol.UserListP userListP, RequestDataCallback<com.app.model.protocol.UserListP> callback);
   /**
    * Both page values are ints and come before the String userId.
    */
   void submitBaseWithCode(int lastPage,int totalPage,String userId,
                            RequestDataCallback<BaseProtocol> callback);
   void loadRoomByCode(String roomId, RequestDataCallback<Room> callback);
   /**
    * The parameter is named LiveRoomP, the same as its type, and the callback type is written
    * fully qualified.
    */
   void updateLiveRoom(String roomId, LiveRoomP LiveRoomP, RequestDataCallback<com.app.model.protocol.LiveRoomP> callback);
   void loadRoomDefault(RequestDataCallback<Room> callback);
   void loadGeneralResultSimple(String userId, RequestDataCallback<GeneralResultP> callback);
   void loadUserById(String userId, int errorCode, RequestDataCallback<User> callback);

    void loadRoomInfo(String roomId, RequestDataCallback<Room> callback);

    /**
     * Takes only a callback. loadAllUserList has the same shape and the same UserListP response.
     */
    void requestUserList(RequestDataCallback<UserListP> callback);

    /**
     * Takes two ints like loadLiveFight, but answers with a BaseProtocol instead of a LiveFight.
     */
    void submitFightInvite(int fightId, int type, RequestDataCallback<BaseProtocol> callback);
}
