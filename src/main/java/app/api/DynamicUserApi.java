/*
 * Declares user-side operations: dynamic feeds and comments, user lists, rings, sign-in, guards,
 * medals, air drops, topics, ID-card upload, real-person checks, third-party login, blacklists,
 * follows, account cancellation and push tokens. Results come back through a RequestDataCallback
 * typed to the response class. getAlbumList and getCurrentUser are the only members that return a
 * value instead. Many methods share one parameter shape and differ only by name, so the name alone
 * decides which operation runs. ApiFactory.dynamicUserApi supplies an implementation.
 */
package app.api;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AbilitiesP;
import com.app.model.protocol.AirDropListP;
import com.app.model.protocol.AlbumListP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.FastWordListP;
import com.app.model.protocol.FeedBackTypeListP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.GuardListP;
import com.app.model.protocol.IntimacyLevelInfoListP;
import com.app.model.protocol.MedalsListP;
import com.app.model.protocol.PluginUpdateP;
import com.app.model.protocol.SignInListP;
import com.app.model.protocol.TopicCommonListP;
import com.app.model.protocol.TopicSquareDetailP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.ApiResult;
import com.app.model.protocol.bean.CometUrl;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.DynamicComment;
import com.app.model.protocol.bean.DynamicConfiguration;
import com.app.model.protocol.bean.FeedsListP;
import com.app.model.protocol.bean.GreetCheck;
import com.app.model.protocol.bean.GuardRemove;
import com.app.model.protocol.bean.Like;
import com.app.model.protocol.bean.Medals;
import com.app.model.protocol.bean.OnlineMatching;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.Ring;
import com.app.model.protocol.bean.SignIn;
import com.app.model.protocol.bean.SmsToken;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.model.protocol.bean.TopicSquareP;
import com.app.model.protocol.bean.UploadIdCard;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.form.UploadIdCardForm;

import java.util.HashMap;
import java.util.Map;

public interface DynamicUserApi {
    void loadGeneralResultById(int id, RequestDataCallback<GeneralResultP> callback);
    /**
     * Takes the caller's DynamicListP and a userId and answers with a DynamicListP.
     * loadDynamicListByTopic, loadDynamicPage and loadDynamicListByKey take the same list type;
     * loadDynamicListByKey puts its key before the list.
     */
    void loadDynamicList(DynamicListP dynamicListP, String userId, RequestDataCallback<DynamicListP> callback);
    /**
     * Parameters go in a Map<String, String>. submitBaseByParams, loadUserByParams and
     * loadUserByMap take the same Map shape, and the last two also share their User response.
     */
    void submitGeneralResultMap(Map<String, String> map, RequestDataCallback<GeneralResultP> callback);
    void loadRing(String message, int errorCode, RequestDataCallback<Ring> callback);
    void loadSignInList(RequestDataCallback<SignInListP> callback);
    void checkGreet(String userId, String msgId, RequestDataCallback<GreetCheck> callback);
    void submitGeneralResultByKey(String userId, RequestDataCallback<GeneralResultP> callback);
    void loadDynamicComment(String commentId, RequestDataCallback<DynamicComment> callback);
    void removeGuard(int id, String streamId, int seq, RequestDataCallback<GuardRemove> callback);
    void loadUserListPage(UserListP userListP, RequestDataCallback<UserListP> callback);
    void loadRealPersonAuth(String code, String transId, String userId, RequestDataCallback<RealPersonAuth> callback);
    void loadDynamicListByTopic(DynamicListP dynamicListP, String errorCode, RequestDataCallback<DynamicListP> callback);
    void loadAbilities(int type, String errorCode, RequestDataCallback<AbilitiesP> callback);
    void loadDynamicPage(DynamicListP dynamicListP, RequestDataCallback<DynamicListP> callback);
    void loadUserByFour(String orderId, String openId, String asyncCallbackUrl, String errMsg, RequestDataCallback<User> callback);
    void loadUserListByRecent(UserListP userListP, RequestDataCallback<UserListP> callback);
    void loadSignIn(RequestDataCallback<SignIn> callback);
    /**
     * Here the String is errorCode and the int is errorMsg, while in loadRing the int is
     * errorCode. Match arguments by position and type, not by name.
     */
    void loadRingByCode(String errorCode, int errorMsg, String userId, RequestDataCallback<Ring> callback);
    void submitGeneralResultText(String msgId, RequestDataCallback<GeneralResultP> callback);
    /**
     * Returns the album list directly instead of through a callback. loadAlbumList takes the same
     * userId but delivers an AlbumListP through a RequestDataCallback.
     */
    AlbumListP getAlbumList(String userId);
    void submitBaseByIndex(String orderId, int quantity, RequestDataCallback<BaseProtocol> callback);
    void submitGeneralResultTriple(String errorCode, String userId, String path, RequestDataCallback<GeneralResultP> callback);
    void loadUserListByOrder(UserListP userListP, RequestDataCallback<UserListP> callback);
    /**
     * submitBaseByText and submitBaseByUrl both take one clientIp string plus a BaseProtocol
     * callback, so nothing but the method name tells them apart.
     */
    void submitBaseByText(String clientIp, RequestDataCallback<BaseProtocol> callback);
    void loadUserByFlag(boolean enabled, RequestDataCallback<User> callback);
    /**
     * uploadIdCard and submitUploadIdCard both take an UploadIdCardForm and answer with
     * UploadIdCard. They are separate methods, picked by name.
     */
    void uploadIdCard(UploadIdCardForm uploadIdCardForm, RequestDataCallback<UploadIdCard> callback);
    void loadApiResult(String result, RequestDataCallback<ApiResult> callback);
    void loadAlbumList(String userId, RequestDataCallback<AlbumListP> callback);
    void loadFeedBackTypes(RequestDataCallback<FeedBackTypeListP> callback);
    void submitBaseByCode(int errorCode, RequestDataCallback<BaseProtocol> callback);
    void loadUserListByIndex(int type, UserListP userListP, RequestDataCallback<UserListP> callback);
    void loadBase(RequestDataCallback<BaseProtocol> callback);
    /**
     * Requires a HashMap, not any Map. A caller holding another Map type must copy it into a
     * HashMap first, unlike the Map parameters elsewhere in this interface.
     */
    void loadRingByParams(HashMap<String, String> params, RequestDataCallback<Ring> callback);
    /**
     * Same parameter shape as loadUserByTripleKey and loadUserByTripleKeys: three strings led by
     * openId, then a User callback.
     */
    void loadUserByTriple(String openId, String tag, String statusCode, RequestDataCallback<User> callback);
    void loadIntimacyLevels(String userId, String favoriteId, RequestDataCallback<IntimacyLevelInfoListP> callback);
    void submitBaseByName(String type, RequestDataCallback<BaseProtocol> callback);
    void submitBaseByLabel(String errorCode, RequestDataCallback<BaseProtocol> callback);
    /**
     * Five strings come before the callback, all positional. A swapped pair still compiles, so
     * keep the declared order.
     */
    void submitDynamicComment(String orderId, String errorCode, String auditStatus, String bizType, String openId, RequestDataCallback<DynamicComment> callback);
    void submitBaseByValue(String value, RequestDataCallback<BaseProtocol> callback);
    void loadDynamicDetail(String orderId, RequestDataCallback<Dynamic> callback);
    void loadGeneralResult(RequestDataCallback<GeneralResultP> callback);
    void loginThirdParty(ThirdLogin thirdLogin, RequestDataCallback<User> callback);
    void loadMedalsList(String roomId, MedalsListP medalsListP, RequestDataCallback<MedalsListP> callback);
    void loadAirDropList(String orderId, String errorCode, String remark, RequestDataCallback<AirDropListP> callback);
    void submitBaseWithIndex(String userId, String type, int id, RequestDataCallback<BaseProtocol> callback);
    /**
     * Returns the User directly with no callback. loadCurrentUser instead delivers a User through
     * a RequestDataCallback.
     */
    User getCurrentUser();
    void submitBaseByPath(String platformOrderNo, RequestDataCallback<BaseProtocol> callback);
    void loadFastWordList(FastWordListP fastWordListP, String systemId, RequestDataCallback<FastWordListP> callback);
    void submitGeneralResultByName(String type, RequestDataCallback<GeneralResultP> callback);
    void submitBaseByTriple(String userId, String type, String content, RequestDataCallback<BaseProtocol> callback);
    void loadDynamicByPair(String userId, String topicId, RequestDataCallback<Dynamic> callback);
    void submitGeneralResultByText(String text, RequestDataCallback<GeneralResultP> callback);
    void loadSmsToken(String userId, String guardId, String seq, RequestDataCallback<SmsToken> callback);
    void saveFastWordList(FastWordListP fastWordListP, RequestDataCallback<FastWordListP> callback);
    void loadTopicSquare(String systemId, RequestDataCallback<TopicSquareP> callback);
    void loadTopicCommonList(TopicCommonListP topicCommonListP, RequestDataCallback<TopicCommonListP> callback);
    void updateUser(User user, String number, RequestDataCallback<User> callback);
    void loadAirDrop(String systemId, RequestDataCallback<AirDrop> callback);
    /**
     * Takes systemId as an int, while loadTopicSquare and loadAirDrop take systemId as a String.
     */
    void loadTopicSquareDetail(int systemId, FeedsListP feedsListP, RequestDataCallback<TopicSquareDetailP> callback);
    void loadRealPersonAuthByFour(String verificationCode, String name, String idNumber, String nonce, RequestDataCallback<RealPersonAuth> callback);
    /**
     * Here errorCode is a String and userId is an int, while most methods in this interface take
     * userId as a String.
     */
    void submitBaseByKey(String errorCode, int userId, RequestDataCallback<BaseProtocol> callback);
    void submitBaseByUrl(String clientIp, RequestDataCallback<BaseProtocol> callback);
    void loadDynamicListByKey(String key, DynamicListP dynamicListP, RequestDataCallback<DynamicListP> callback);
    void loadUserListByFilter(UserListP userListP, RequestDataCallback<UserListP> callback);
    /**
     * Unlike the rest of the interface, the callback comes first and the int curPage last.
     */
    void loadCometUrl(RequestDataCallback<CometUrl> callback, int curPage);
    void loadGuardList(int orderId, GuardListP guardListP, RequestDataCallback<GuardListP> callback);
    void loadDynamicById(int id, RequestDataCallback<Dynamic> callback);
    void submitBaseById(int orderId, RequestDataCallback<BaseProtocol> callback);
    void loadAllGeneralResult(RequestDataCallback<GeneralResultP> callback);
    void loadUserByName(String userName, RequestDataCallback<User> callback);
    void loadUploadIdCard(RequestDataCallback<UploadIdCard> callback);
    void submitGeneralResultByKeyName(String userId, RequestDataCallback<GeneralResultP> callback);
    void loadGeneralResultByIndex(int index, RequestDataCallback<GeneralResultP> callback);
    /**
     * loadUserByTripleKey and loadUserByTripleKeys have identical parameter lists and names one
     * letter apart. Check which one a call site uses before changing either.
     */
    void loadUserByTripleKey(String openId, String secretIndex, String resCode, RequestDataCallback<User> callback);
    void submitBaseByParams(Map<String, String> params, RequestDataCallback<BaseProtocol> callback);
    void loadUploadIdCardStatus(RequestDataCallback<UploadIdCard> callback);
    /**
     * Both values are ints, unlike submitBaseByKey, where errorCode is a String.
     */
    void submitBaseByPair(int errorCode, int userId, RequestDataCallback<BaseProtocol> callback);
    void loadCurrentUser(RequestDataCallback<User> callback);
    void submitBaseByNumber(int msgId, RequestDataCallback<BaseProtocol> callback);
    void loadUserByParams(Map<String, String> params, RequestDataCallback<User> callback);
    void loadDynamicByIds(int id, int userId, RequestDataCallback<Dynamic> callback);
    void submitBaseByPairText(String text, String other, RequestDataCallback<BaseProtocol> callback);
    void checkGreetByName(String userName, RequestDataCallback<GreetCheck> callback);
    void loadUserByKey(String key, RequestDataCallback<User> callback);
    void loadDynamicConfiguration(RequestDataCallback<DynamicConfiguration> callback);
    void loadGiftList(String msgId, String username, RequestDataCallback<GiftListP> callback);
    /**
     * Seven values precede the callback, mixing types: the int id comes first, five strings
     * follow, and the int errorCode is last.
     */
    void loadDynamicByFilter(int id, String userId, String speakerName,String orderId,String startTime,String hostId,int errorCode, RequestDataCallback<Dynamic> callback);
    void loadUserListByPage(UserListP userListP, RequestDataCallback<UserListP> callback);
    void loadMedals(String roomId, String type, RequestDataCallback<Medals> callback);
    void submitBaseByAddress(String lastId, RequestDataCallback<BaseProtocol> callback);
    void loadAirDropActivities(String orderId, String errorCode, RequestDataCallback<AirDropActivities> callback);
    void loadLike(String userId, String next, RequestDataCallback<Like> callback);
    void loadUserByMap(Map<String, String> params, RequestDataCallback<User> callback);
    void submitUploadIdCard(UploadIdCardForm params_id_card, RequestDataCallback<UploadIdCard> callback);
    void loadUploadIdCardByFour(String bonus, String userId, String remark, String sn, RequestDataCallback<UploadIdCard> callback);
    void loadUserByTripleKeys(String openId, String secretIndex, String resCode, RequestDataCallback<User> callback);
    void loadUserOption(String url, RequestDataCallback<UserOptionP> callback);
    void loadLikeByPair(String userId, String type, RequestDataCallback<Like> callback);
    void submitBaseByTag(String errorCode, RequestDataCallback<BaseProtocol> callback);
    void loadGuardListByName(String method, GuardListP guardListP, RequestDataCallback<GuardListP> callback);
    void loadUserByPair(String params_seq, String seq, RequestDataCallback<User> callback);
    void loadUser(RequestDataCallback<User> callback);
    void loadPluginUpdate(String curentPluginVersion, RequestDataCallback<PluginUpdateP> callback);
    void loadOnlineMatching(RequestDataCallback<OnlineMatching> callback);
    void loadMedalsListByName(String userId, MedalsListP medalsListP, RequestDataCallback<MedalsListP> callback);

    /**
     * addBlacklist, removeBlacklist and cancelFollow take userId as an int, while most other
     * methods here take it as a String.
     */
    void addBlacklist(int userId, RequestDataCallback<GeneralResultP> callback);

    void removeBlacklist(int userId, RequestDataCallback<GeneralResultP> callback);

    /**
     * Answers with a User rather than a GeneralResultP, unlike the other account-level calls
     * nearby.
     */
    void cancelAccount(String reason, RequestDataCallback<User> callback);

    void cancelFollow(int userId, RequestDataCallback<BaseProtocol> callback);

    /**
     * Same shape as loadPluginUpdate: one String plus a PluginUpdateP callback. They are distinct
     * methods.
     */
    void checkPluginUpdate(String pluginKey, RequestDataCallback<PluginUpdateP> callback);

    void claimAward(String id, RequestDataCallback<AirDrop> callback);

    void loadActivities(String type, String id, RequestDataCallback<AirDropActivities> callback);

    void postFightFlag(String roomId, String type, String result, RequestDataCallback<BaseProtocol> callback);

    void reportAppStatus(String action, RequestDataCallback<GeneralResultP> callback);

    void updateNotice(String familyId, String title, String content, RequestDataCallback<BaseProtocol> callback);

    /**
     * The switch value is passed as a String, not a boolean, so callers must supply its text form.
     */
    void updateNotifySwitch(String enable, RequestDataCallback<GeneralResultP> callback);

    /**
     * uploadPushToken and uploadPushTokenGuest share a signature, so the name alone decides which
     * one is invoked.
     */
    void uploadPushToken(String token, RequestDataCallback<GeneralResultP> callback);

    void uploadPushTokenGuest(String token, RequestDataCallback<GeneralResultP> callback);
}
