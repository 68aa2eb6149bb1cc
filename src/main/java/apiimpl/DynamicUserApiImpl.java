package apiimpl;

import app.api.DynamicUserApi;
import com.app.model.BaseRuntimeData;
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

/**
 * Sends each call of DynamicUserApi to the server under /api/users/, its arguments as the request fields.
 */
public class DynamicUserApiImpl extends BaseApiImpl implements DynamicUserApi {
    private static DynamicUserApiImpl instance;

    public static synchronized DynamicUserApiImpl getInstance() {
        if (instance == null) {
            instance = new DynamicUserApiImpl();
        }
        return instance;
    }

    @Override
    public void loadGeneralResultById(int id, RequestDataCallback<GeneralResultP> callback) {
        get(GeneralResultP.class, "/api/users/load_general_result_by_id", callback, "id", id);
    }

    @Override
    public void loadDynamicList(DynamicListP dynamicListP, String userId, RequestDataCallback<DynamicListP> callback) {
        get(DynamicListP.class, "/api/feeds/likes", callback, "dynamicListP", dynamicListP, "feed_id", userId);
    }

    @Override
    public void submitGeneralResultMap(Map<String, String> map, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/submit_general_result_map", callback, "map", map);
    }

    @Override
    public void loadRing(String message, int errorCode, RequestDataCallback<Ring> callback) {
        get(Ring.class, "/api/users/load_ring", callback, "message", message, "errorCode", errorCode);
    }

    @Override
    public void loadSignInList(RequestDataCallback<SignInListP> callback) {
        get(SignInListP.class, "/api/users/load_sign_in_list", callback);
    }

    @Override
    public void checkGreet(String userId, String msgId, RequestDataCallback<GreetCheck> callback) {
        post(GreetCheck.class, "/api/users/greet", callback, "user_ids", userId, "from", msgId);
    }

    @Override
    public void submitGeneralResultByKey(String userId, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/submit_general_result_by_key", callback, "userId", userId);
    }

    @Override
    public void loadDynamicComment(String commentId, RequestDataCallback<DynamicComment> callback) {
        post(DynamicComment.class, "/api/feed_comments/delete", callback, "id", commentId);
    }

    @Override
    public void removeGuard(int id, String streamId, int seq, RequestDataCallback<GuardRemove> callback) {
        post(GuardRemove.class, "/api/users/remove_guard", callback, "id", id, "streamId", streamId, "seq", seq);
    }

    @Override
    public void loadUserListPage(UserListP userListP, RequestDataCallback<UserListP> callback) {
        String path = userListP == null || userListP.getApiUrl() == null || userListP.getApiUrl().isEmpty() ? "/api/users/load_user_list_page" : userListP.getApiUrl();
        get(UserListP.class, path, callback, "userListP", userListP);
    }

    @Override
    public void loadRealPersonAuth(String code, String transId, String userId, RequestDataCallback<RealPersonAuth> callback) {
        get(RealPersonAuth.class, "/api/users/load_real_person_auth", callback, "code", code, "transId", transId, "userId", userId);
    }

    @Override
    public void loadDynamicListByTopic(DynamicListP dynamicListP, String errorCode, RequestDataCallback<DynamicListP> callback) {
        get(DynamicListP.class, "/api/feeds/comments", callback, "dynamicListP", dynamicListP, "feed_id", errorCode);
    }

    @Override
    public void loadAbilities(int type, String errorCode, RequestDataCallback<AbilitiesP> callback) {
        get(AbilitiesP.class, "/api/users/load_abilities", callback, "type", type, "errorCode", errorCode);
    }

    @Override
    public void loadDynamicPage(DynamicListP dynamicListP, RequestDataCallback<DynamicListP> callback) {
        get(DynamicListP.class, "/api/users/load_dynamic_page", callback, "dynamicListP", dynamicListP);
    }

    @Override
    public void loadUserByFour(String orderId, String openId, String asyncCallbackUrl, String errMsg, RequestDataCallback<User> callback) {
        post(User.class, "/api/users/login", callback, "mobile", orderId, "sms_code", openId, "sms_token", asyncCallbackUrl, "area_code", errMsg);
    }

    @Override
    public void loadUserListByRecent(UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/users/load_user_list_by_recent", callback, "userListP", userListP);
    }

    @Override
    public void loadSignIn(RequestDataCallback<SignIn> callback) {
        get(SignIn.class, "/api/users/load_sign_in", callback);
    }

    @Override
    public void loadRingByCode(String errorCode, int errorMsg, String userId, RequestDataCallback<Ring> callback) {
        post(Ring.class, "/api/users/greet", callback, "from", errorCode, "user_ids", errorMsg, "feed_id", userId);
    }

    @Override
    public void submitGeneralResultText(String msgId, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/submit_general_result_text", callback, "msgId", msgId);
    }

    @Override
    public AlbumListP getAlbumList(String userId) {
        return postSync(AlbumListP.class, "/api/albums/create", "file_urls", userId);
    }

    @Override
    public void submitBaseByIndex(String orderId, int quantity, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_index", callback, "orderId", orderId, "quantity", quantity);
    }

    @Override
    public void submitGeneralResultTriple(String errorCode, String userId, String path, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/submit_general_result_triple", callback, "errorCode", errorCode, "userId", userId, "path", path);
    }

    @Override
    public void loadUserListByOrder(UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/users/load_user_list_by_order", callback, "userListP", userListP);
    }

    @Override
    public void submitBaseByText(String clientIp, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_text", callback, "clientIp", clientIp);
    }

    @Override
    public void loadUserByFlag(boolean enabled, RequestDataCallback<User> callback) {
        get(User.class, "/api/users/load_user_by_flag", callback, "enabled", enabled);
    }

    @Override
    public void uploadIdCard(UploadIdCardForm uploadIdCardForm, RequestDataCallback<UploadIdCard> callback) {
        post(UploadIdCard.class, "/api/users/upload_id_card", callback, "uploadIdCardForm", uploadIdCardForm);
    }

    @Override
    public void loadApiResult(String result, RequestDataCallback<ApiResult> callback) {
        get(ApiResult.class, "/api/users/load_api_result", callback, "result", result);
    }

    @Override
    public void loadAlbumList(String userId, RequestDataCallback<AlbumListP> callback) {
        get(AlbumListP.class, "/api/users/load_album_list", callback, "userId", userId);
    }

    @Override
    public void loadFeedBackTypes(RequestDataCallback<FeedBackTypeListP> callback) {
        get(FeedBackTypeListP.class, "/api/users/load_feed_back_types", callback);
    }

    @Override
    public void submitBaseByCode(int errorCode, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_code", callback, "errorCode", errorCode);
    }

    @Override
    public void loadUserListByIndex(int type, UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/users/load_user_list_by_index", callback, "type", type, "userListP", userListP);
    }

    @Override
    public void loadBase(RequestDataCallback<BaseProtocol> callback) {
        get(BaseProtocol.class, "/api/users/load_base", callback);
    }

    @Override
    public void loadRingByParams(HashMap<String, String> params, RequestDataCallback<Ring> callback) {
        get(Ring.class, "/api/users/load_ring_by_params", callback, "params", params);
    }

    @Override
    public void loadUserByTriple(String openId, String tag, String statusCode, RequestDataCallback<User> callback) {
        post(User.class, "/api/users/bind_mobile", callback, "mobile", openId, "sms_code", tag, "sms_token", statusCode);
    }

    @Override
    public void loadIntimacyLevels(String userId, String favoriteId, RequestDataCallback<IntimacyLevelInfoListP> callback) {
        get(IntimacyLevelInfoListP.class, "/api/users/load_intimacy_levels", callback, "userId", userId, "favoriteId", favoriteId);
    }

    @Override
    public void submitBaseByName(String type, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_name", callback, "type", type);
    }

    @Override
    public void submitBaseByLabel(String errorCode, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/close_friend", callback, "user_id", errorCode);
    }

    @Override
    public void submitDynamicComment(String orderId, String errorCode, String auditStatus, String bizType, String openId, RequestDataCallback<DynamicComment> callback) {
        post(DynamicComment.class, "/api/feed_comments/create", callback, "feed_id", orderId, "user_id", errorCode, "receiver_id", auditStatus, "reply_id", bizType, "content", openId);
    }

    @Override
    public void submitBaseByValue(String value, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_value", callback, "value", value);
    }

    @Override
    public void loadDynamicDetail(String orderId, RequestDataCallback<Dynamic> callback) {
        get(Dynamic.class, "/api/feeds/detail", callback, "id", orderId);
    }

    @Override
    public void loadGeneralResult(RequestDataCallback<GeneralResultP> callback) {
        get(GeneralResultP.class, "/api/users/load_general_result", callback);
    }

    @Override
    public void loginThirdParty(ThirdLogin thirdLogin, RequestDataCallback<User> callback) {
        post(User.class, "/api/users/login_third_party", callback, "thirdLogin", thirdLogin);
    }

    @Override
    public void loadMedalsList(String roomId, MedalsListP medalsListP, RequestDataCallback<MedalsListP> callback) {
        get(MedalsListP.class, "/api/users/load_medals_list", callback, "roomId", roomId, "medalsListP", medalsListP);
    }

    @Override
    public void loadAirDropList(String orderId, String errorCode, String remark, RequestDataCallback<AirDropListP> callback) {
        get(AirDropListP.class, "/api/users/load_air_drop_list", callback, "orderId", orderId, "errorCode", errorCode, "remark", remark);
    }

    @Override
    public void submitBaseWithIndex(String userId, String type, int id, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_with_index", callback, "userId", userId, "type", type, "id", id);
    }

    @Override
    public User getCurrentUser() {
        return BaseRuntimeData.getInstance().getUser();
    }

    @Override
    public void submitBaseByPath(String platformOrderNo, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_path", callback, "platformOrderNo", platformOrderNo);
    }

    @Override
    public void loadFastWordList(FastWordListP fastWordListP, String systemId, RequestDataCallback<FastWordListP> callback) {
        get(FastWordListP.class, "/api/users/load_fast_word_list", callback, "fastWordListP", fastWordListP, "systemId", systemId);
    }

    @Override
    public void submitGeneralResultByName(String type, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/submit_general_result_by_name", callback, "type", type);
    }

    @Override
    public void submitBaseByTriple(String userId, String type, String content, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_triple", callback, "userId", userId, "type", type, "content", content);
    }

    @Override
    public void loadDynamicByPair(String userId, String topicId, RequestDataCallback<Dynamic> callback) {
        get(Dynamic.class, "/api/users/load_dynamic_by_pair", callback, "userId", userId, "topicId", topicId);
    }

    @Override
    public void submitGeneralResultByText(String text, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/submit_general_result_by_text", callback, "content", text);
    }

    @Override
    public void loadSmsToken(String userId, String guardId, String seq, RequestDataCallback<SmsToken> callback) {
        post(SmsToken.class, "/api/users/sms_token", callback, "type", userId, "mobile", guardId, "area_code", seq);
    }

    @Override
    public void saveFastWordList(FastWordListP fastWordListP, RequestDataCallback<FastWordListP> callback) {
        post(FastWordListP.class, "/api/users/save_fast_word_list", callback, "fastWordListP", fastWordListP);
    }

    @Override
    public void loadTopicSquare(String systemId, RequestDataCallback<TopicSquareP> callback) {
        get(TopicSquareP.class, "/api/talks", callback, "scene", systemId);
    }

    @Override
    public void loadTopicCommonList(TopicCommonListP topicCommonListP, RequestDataCallback<TopicCommonListP> callback) {
        if (topicCommonListP == null) {
            get(TopicCommonListP.class, "/api/topics/common", callback);
            return;
        }
        get(TopicCommonListP.class, "/api/topics/common", callback, "list", topicCommonListP, "source", topicCommonListP.getSource(),
                "category_id", topicCommonListP.getCategory_id(), "mode", topicCommonListP.getMode());
    }

    @Override
    public void updateUser(User user, String number, RequestDataCallback<User> callback) {
        post(User.class, "/api/users/update_user", callback, "user", user, "number", number);
    }

    @Override
    public void loadAirDrop(String systemId, RequestDataCallback<AirDrop> callback) {
        get(AirDrop.class, "/api/users/load_air_drop", callback, "systemId", systemId);
    }

    @Override
    public void loadTopicSquareDetail(int systemId, FeedsListP feedsListP, RequestDataCallback<TopicSquareDetailP> callback) {
        get(TopicSquareDetailP.class, "/api/talks/detail", callback, "id", systemId, "feedsListP", feedsListP);
    }

    @Override
    public void loadRealPersonAuthByFour(String verificationCode, String name, String idNumber, String nonce, RequestDataCallback<RealPersonAuth> callback) {
        get(RealPersonAuth.class, "/api/users/load_real_person_auth_by_four", callback, "verificationCode", verificationCode, "name", name, "idNumber", idNumber, "nonce", nonce);
    }

    @Override
    public void submitBaseByKey(String errorCode, int userId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_key", callback, "errorCode", errorCode, "userId", userId);
    }

    @Override
    public void submitBaseByUrl(String clientIp, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_url", callback, "clientIp", clientIp);
    }

    @Override
    public void loadDynamicListByKey(String key, DynamicListP dynamicListP, RequestDataCallback<DynamicListP> callback) {
        String path = key != null && key.startsWith("/") ? key : "/api/feeds/" + key;
        get(DynamicListP.class, path, callback, "dynamicListP", dynamicListP, "user_id", dynamicListP == null || dynamicListP.getUserId() == 0 ? null : dynamicListP.getUserId());
    }

    @Override
    public void loadUserListByFilter(UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/users/load_user_list_by_filter", callback, "userListP", userListP);
    }

    @Override
    public void loadCometUrl(RequestDataCallback<CometUrl> callback, int curPage) {
        get(CometUrl.class, "/api/users/comet_url", callback, "curPage", curPage);
    }

    @Override
    public void loadGuardList(int orderId, GuardListP guardListP, RequestDataCallback<GuardListP> callback) {
        get(GuardListP.class, "/api/users/load_guard_list", callback, "orderId", orderId, "guardListP", guardListP);
    }

    @Override
    public void loadDynamicById(int id, RequestDataCallback<Dynamic> callback) {
        get(Dynamic.class, "/api/users/load_dynamic_by_id", callback, "id", id);
    }

    @Override
    public void submitBaseById(int orderId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_id", callback, "orderId", orderId);
    }

    @Override
    public void loadAllGeneralResult(RequestDataCallback<GeneralResultP> callback) {
        get(GeneralResultP.class, "/api/users/load_all_general_result", callback);
    }

    @Override
    public void loadUserByName(String userName, RequestDataCallback<User> callback) {
        get(User.class, "/api/users/load_user_by_name", callback, "userName", userName);
    }

    @Override
    public void loadUploadIdCard(RequestDataCallback<UploadIdCard> callback) {
        get(UploadIdCard.class, "/api/users/load_upload_id_card", callback);
    }

    @Override
    public void submitGeneralResultByKeyName(String userId, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/submit_general_result_by_key_name", callback, "userId", userId);
    }

    @Override
    public void loadGeneralResultByIndex(int index, RequestDataCallback<GeneralResultP> callback) {
        get(GeneralResultP.class, "/api/users/load_general_result_by_index", callback, "index", index);
    }

    @Override
    public void loadUserByTripleKey(String openId, String secretIndex, String resCode, RequestDataCallback<User> callback) {
        get(User.class, "/api/users/load_user_by_triple_key", callback, "openId", openId, "secretIndex", secretIndex, "resCode", resCode);
    }

    @Override
    public void submitBaseByParams(Map<String, String> params, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_params", callback, "params", params);
    }

    @Override
    public void loadUploadIdCardStatus(RequestDataCallback<UploadIdCard> callback) {
        get(UploadIdCard.class, "/api/users/load_upload_id_card_status", callback);
    }

    @Override
    public void submitBaseByPair(int errorCode, int userId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_pair", callback, "errorCode", errorCode, "userId", userId);
    }

    @Override
    public void loadCurrentUser(RequestDataCallback<User> callback) {
        get(User.class, "/api/users/info", callback);
    }

    @Override
    public void submitBaseByNumber(int msgId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_number", callback, "msgId", msgId);
    }

    @Override
    public void loadUserByParams(Map<String, String> params, RequestDataCallback<User> callback) {
        post(User.class, "/api/users/update", callback, "params", params);
    }

    @Override
    public void loadDynamicByIds(int id, int userId, RequestDataCallback<Dynamic> callback) {
        get(Dynamic.class, "/api/users/load_dynamic_by_ids", callback, "id", id, "userId", userId);
    }

    @Override
    public void submitBaseByPairText(String text, String other, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_pair_text", callback, "text", text, "other", other);
    }

    @Override
    public void checkGreetByName(String userName, RequestDataCallback<GreetCheck> callback) {
        get(GreetCheck.class, "/api/users/check_greet_by_name", callback, "userName", userName);
    }

    @Override
    public void loadUserByKey(String key, RequestDataCallback<User> callback) {
        get(User.class, "/api/users/load_user_by_key", callback, "key", key);
    }

    @Override
    public void loadDynamicConfiguration(RequestDataCallback<DynamicConfiguration> callback) {
        get(DynamicConfiguration.class, "/api/feeds/configuration", callback);
    }

    @Override
    public void loadGiftList(String msgId, String username, RequestDataCallback<GiftListP> callback) {
        get(GiftListP.class, "/api/users/load_gift_list", callback, "msgId", msgId, "username", username);
    }

    @Override
    public void loadDynamicByFilter(int id, String userId, String speakerName, String orderId, String startTime, String hostId, int errorCode, RequestDataCallback<Dynamic> callback) {
        post(Dynamic.class, "/api/feeds/create", callback, "talk_id", id, "content", userId, "city_name", speakerName, "audio_url", orderId, "duration", startTime, "file_urls", hostId, "type", errorCode);
    }

    @Override
    public void loadUserListByPage(UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/users/load_user_list_by_page", callback, "userListP", userListP);
    }

    @Override
    public void loadMedals(String roomId, String type, RequestDataCallback<Medals> callback) {
        get(Medals.class, "/api/users/load_medals", callback, "roomId", roomId, "type", type);
    }

    @Override
    public void submitBaseByAddress(String lastId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_address", callback, "lastId", lastId);
    }

    @Override
    public void loadAirDropActivities(String orderId, String errorCode, RequestDataCallback<AirDropActivities> callback) {
        get(AirDropActivities.class, "/api/users/load_air_drop_activities", callback, "orderId", orderId, "errorCode", errorCode);
    }

    @Override
    public void loadLike(String userId, String next, RequestDataCallback<Like> callback) {
        post(Like.class, "/api/feeds/like", callback, "feed_id", userId, "from", next);
    }

    @Override
    public void loadUserByMap(Map<String, String> params, RequestDataCallback<User> callback) {
        get(User.class, "/api/users/load_user_by_map", callback, "params", params);
    }

    @Override
    public void submitUploadIdCard(UploadIdCardForm params_id_card, RequestDataCallback<UploadIdCard> callback) {
        post(UploadIdCard.class, "/api/users/submit_upload_id_card", callback, "params_id_card", params_id_card);
    }

    @Override
    public void loadUploadIdCardByFour(String bonus, String userId, String remark, String sn, RequestDataCallback<UploadIdCard> callback) {
        get(UploadIdCard.class, "/api/users/load_upload_id_card_by_four", callback, "bonus", bonus, "userId", userId, "remark", remark, "sn", sn);
    }

    @Override
    public void loadUserByTripleKeys(String openId, String secretIndex, String resCode, RequestDataCallback<User> callback) {
        get(User.class, "/api/users/load_user_by_triple_keys", callback, "openId", openId, "secretIndex", secretIndex, "resCode", resCode);
    }

    @Override
    public void loadUserOption(String url, RequestDataCallback<UserOptionP> callback) {
        get(UserOptionP.class, "/api/users/load_user_option", callback, "url", url);
    }

    @Override
    public void loadLikeByPair(String userId, String type, RequestDataCallback<Like> callback) {
        get(Like.class, "/api/users/load_like_by_pair", callback, "userId", userId, "type", type);
    }

    @Override
    public void submitBaseByTag(String errorCode, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/submit_base_by_tag", callback, "errorCode", errorCode);
    }

    @Override
    public void loadGuardListByName(String method, GuardListP guardListP, RequestDataCallback<GuardListP> callback) {
        get(GuardListP.class, "/api/users/load_guard_list_by_name", callback, "method", method, "guardListP", guardListP);
    }

    @Override
    public void loadUserByPair(String params_seq, String seq, RequestDataCallback<User> callback) {
        get(User.class, "/api/users/load_user_by_pair", callback, "params_seq", params_seq, "seq", seq);
    }

    @Override
    public void loadUser(RequestDataCallback<User> callback) {
        get(User.class, "/api/users/load_user", callback);
    }

    @Override
    public void loadPluginUpdate(String curentPluginVersion, RequestDataCallback<PluginUpdateP> callback) {
        get(PluginUpdateP.class, "/api/users/load_plugin_update", callback, "curentPluginVersion", curentPluginVersion);
    }

    @Override
    public void loadOnlineMatching(RequestDataCallback<OnlineMatching> callback) {
        get(OnlineMatching.class, "/api/users/load_online_matching", callback);
    }

    @Override
    public void loadMedalsListByName(String userId, MedalsListP medalsListP, RequestDataCallback<MedalsListP> callback) {
        get(MedalsListP.class, "/api/users/load_medals_list_by_name", callback, "userId", userId, "medalsListP", medalsListP);
    }

    @Override
    public void addBlacklist(int userId, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/add_blacklist", callback, "userId", userId);
    }

    @Override
    public void removeBlacklist(int userId, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/remove_blacklist", callback, "userId", userId);
    }

    @Override
    public void cancelAccount(String reason, RequestDataCallback<User> callback) {
        post(User.class, "/api/users/cancel_account", callback, "reason", reason);
    }

    @Override
    public void cancelFollow(int userId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/cancel_follow", callback, "userId", userId);
    }

    @Override
    public void checkPluginUpdate(String pluginKey, RequestDataCallback<PluginUpdateP> callback) {
        get(PluginUpdateP.class, "/api/users/check_plugin_update", callback, "pluginKey", pluginKey);
    }

    @Override
    public void claimAward(String id, RequestDataCallback<AirDrop> callback) {
        post(AirDrop.class, "/api/users/claim_award", callback, "id", id);
    }

    @Override
    public void loadActivities(String type, String id, RequestDataCallback<AirDropActivities> callback) {
        get(AirDropActivities.class, "/api/users/load_activities", callback, "type", type, "id", id);
    }

    @Override
    public void postFightFlag(String roomId, String type, String result, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/post_fight_flag", callback, "roomId", roomId, "type", type, "result", result);
    }

    @Override
    public void reportAppStatus(String action, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/report_app_status", callback, "action", action);
    }

    @Override
    public void updateNotice(String familyId, String title, String content, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/users/update_notice", callback, "familyId", familyId, "title", title, "content", content);
    }

    @Override
    public void updateNotifySwitch(String enable, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/update_notify_switch", callback, "enable", enable);
    }

    @Override
    public void uploadPushToken(String token, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/upload_push_token", callback, "token", token);
    }

    @Override
    public void uploadPushTokenGuest(String token, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/users/upload_push_token_guest", callback, "token", token);
    }
}
