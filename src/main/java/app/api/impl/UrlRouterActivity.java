package app.api.impl;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import app.callback.ResultCallback;
import app.profile.ProfileDetailForm;
import app.profile.ProfileInfo;
import app.profile.UserTextForm;
import app.room.RoomEventHandler;
import app.upload.WeexCallback;
import app.data.ResponseData;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.form.Form;
import com.app.model.form.UserForm;
import com.app.model.form.VideoForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.ClientThemesP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.ProtocolUrlListP;
import com.app.model.protocol.UpdateP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.AdBean;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.MedalWS;
import com.app.model.protocol.bean.Notify;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Ring;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.ShareParam;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.model.protocol.bean.ThrowBallDialogInfo;
import com.app.model.protocol.bean.TipPopup;
import com.app.model.protocol.bean.TopicSquare;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.app.model.protocol.form.AuthInfoForm;
import com.app.model.protocol.form.TakePhotoForm;
import com.app.util.MLog;
import com.app.util.SPManager;
import java.util.List;
import java.util.Map;
import android.content.Context;
import app.api.ChatApi;
import com.app.util.SPManager;
import com.app.model.form.Form;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;
import com.app.model.form.PayForm;
import app.pay.wechat.WeChatPayManager;
import com.app.model.net.HTTPCaller;
import com.app.model.net.NameValuePair;
import java.util.ArrayList;
import app.callback.UrlHandler;
import com.app.model.protocol.bean.AuthVersion;
import com.bravatro.assemble.activity.AnchorEvaluateCylActivity;
import com.bravatro.assemble.activity.CreateDynamicCylActivity;
import com.bravatro.assemble.activity.FamilyBlackActivity;
import com.bravatro.assemble.activity.FamilyJoinConditionCylActivity;
import com.bravatro.assemble.activity.FinishLiveCylActivity;
import com.bravatro.assemble.activity.FinishSeeLiveCylActivity;
import com.bravatro.assemble.activity.GiftWallCylActivity;
import com.bravatro.assemble.activity.MonologueCylActivity;
import com.bravatro.assemble.activity.NickNameCylActivity;
import com.bravatro.assemble.activity.PicturePreviewCylActivity;
import com.bravatro.assemble.activity.RelationshipCylActivity;
import com.bravatro.assemble.activity.ReportChatCylActivity;
import com.bravatro.assemble.activity.SpeedDatingCylActivity;
import com.bravatro.assemble.activity.au.CallRecordAuActivity;
import mvp.CallModel;
import com.app.model.protocol.bean.RealPersonAuth;
import app.base.BasePresenter;
import com.bravatro.assemble.activity.LivingCertifCylActivity;
import org.greenrobot.eventbus.EventBus;
import app.websocket.ChannelListener;
import app.websocket.EventBus2;
import videocall.VideoCallManager;
import z.albert.wish_list_f.manage.WishManageDialog;

/**
 * The app's router between FunctionRouter (urls and schemes) and RoomEventHandler / AppRouter
 * (pages, dialogs and app-wide events). It answers the server calls of AppApi that no other layer
 * makes, starts pages for the methods below it and declares the routes that AppRouter fills in.
 */
public abstract class UrlRouterActivity extends FunctionRouter {

    public UrlRouterActivity() {
        EventBus2.getInstance().register(UrlRouterActivity.class, "interaction", false, new ChannelListener() {
            @Override
            public void onStatus(int status) {
            }

            @Override
            public void onData(String type, List data) {
                for (Object item : data) {
                    onActionEvent((InterAction) item);
                }
            }
        });
    }

    public void openUrl(String url, boolean allowCache) {
        openUrl(url);
    }

    @Override
    public void showToast(String tip) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        Context context = activity != null ? activity : RuntimeData.getInstance().getContext();
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean handleWeixinSdkPay(PayForm payForm) {
        return WeChatPayManager.getInstance().pay(payForm);
    }

    @Override
    public boolean handleAlipaySdkPay(PayForm payForm) {
        showToast("支付宝支付不可用");
        return false;
    }

    /**
     * Hands the apk link to the system's browser.
     */
    @Override
    public void downloadApk(String downloadUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        startIntent(intent);
    }

    /**
     * "api://path?query": calls the server's path and shows its reason when it refuses.
     */
    @Override
    public boolean handleApi(String api) {
        if (TextUtils.isEmpty(api)) {
            return false;
        }
        String path = "/" + api.replace("api://", "");
        getNavigator().requestSettings(path, new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP result) {
                if (result != null && !result.isErrorNone()) {
                    showToast(result.getError_reason());
                }
            }
        });
        return true;
    }

    /**
     * "popup://" with a url parameter opens that url; other popups are not known.
     */
    @Override
    public boolean showPopup(String url) {
        String target = Uri.parse(url).getQueryParameter("url");
        if (TextUtils.isEmpty(target)) {
            MLog.w("UrlRouter", "popup " + url);
            return false;
        }
        openUrl(target);
        return true;
    }

    @Override
    public void initPush() {
        refreshPush();
    }

    @Override
    public void startService() {
        getNavigator().startService();
    }

    @Override
    public void stopService() {
        Context context = RuntimeData.getInstance().getContext();
        if (RuntimeData.getInstance().getAppConfig().service != null) {
            context.stopService(new Intent(context, RuntimeData.getInstance().getAppConfig().service));
        }
    }

    @Override
    public void setLanguage(int languageType, String languagePath) {
        RuntimeData.getInstance().updateCommonField("lang", languagePath);
    }

    @Override
    public void setPushConfig(boolean isShowNotif, String hostString, String userString, String passString) {
        SPManager.getInstance().putBoolean("push_show_notification", isShowNotif);
    }

    @Override
    public void setAlias(String userPhone) {
        SPManager.getInstance().putString("push_alias", userPhone);
    }

    @Override
    public void clearCache() {
        ChatApi.getImageLoader().clearCache();
    }

    /**
     * The router's session is what the open page left on it: its url listeners. Leaving a room
     * clears it.
     */
    @Override
    public void clearSession() {
        clearListener();
    }

    @Override
    public void clearUserData() {
        RuntimeData.getInstance().setLoginStatus(false);
        RuntimeData.getInstance().setUser(null);
        RuntimeData.getInstance().setUserId("");
        RuntimeData.getInstance().setSid("");
    }

    @Override
    public String getToken() {
        return RuntimeData.getInstance().getSid();
    }

    @Override
    public void checkUpdate(boolean isFirstLaunch, RequestDataCallback<UpdateP> requestDataCallback) {
        HTTPCaller.Instance().get(UpdateP.class, RuntimeData.getInstance().getURL("/api/soft_versions/upgrade"), requestDataCallback);
    }

    @Override
    public void loadSettings(RequestDataCallback<GeneralResultP> requestDataCallback) {
        HTTPCaller.Instance().get(GeneralResultP.class, RuntimeData.getInstance().getURL("/api/users/settings"), requestDataCallback);
    }

    @Override
    public void loadUrlList(RequestDataCallback<ProtocolUrlListP> requestDataCallback) {
        HTTPCaller.Instance().get(ProtocolUrlListP.class, RuntimeData.getInstance().getURL("/api/protocol_urls"), requestDataCallback);
    }

    @Override
    public void loadThemes(RequestDataCallback<ClientThemesP> requestDataCallback) {
        HTTPCaller.Instance().get(ClientThemesP.class, RuntimeData.getInstance().getURL("/api/client_themes"), requestDataCallback);
    }

    @Override
    public void loadPayments(String url, RequestDataCallback<PaymentsP> callback) {
        HTTPCaller.Instance().get(PaymentsP.class, url, callback);
    }

    @Override
    public void uploadFile(String model, String businessType, String businessId, String filePath, RequestDataCallback<GeneralResultP> callback) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("model", model));
        pairs.add(new NameValuePair("business_type", businessType));
        pairs.add(new NameValuePair("business_id", businessId));
        pairs.add(new NameValuePair("file", filePath));
        HTTPCaller.Instance().post(GeneralResultP.class, RuntimeData.getInstance().getURL("/api/uploads"), pairs, callback);
    }

    /**
     * Signs in with the code that the third party handed back; the signed-in user is kept in
     * RuntimeData and the callback told.
     */
    @Override
    public void loginThirdParty(ThirdLogin login, String code, final WeexCallback weexCallback) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("third_type", login.getThird_type()));
        pairs.add(new NameValuePair("app_id", login.getApp_id()));
        pairs.add(new NameValuePair("code", code));
        HTTPCaller.Instance().post(User.class, RuntimeData.getInstance().getURL("/api/users/login_third_party"), pairs, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                if (user == null || !user.isSuccess()) {
                    return;
                }
                RuntimeData.getInstance().setUser(user);
                if (weexCallback != null) {
                    weexCallback.weexCallback("app://users/login", new ResponseData());
                }
            }
        });
    }

    @Override
    public void navigate(String page, WeexCallback callBack) {
        routeUrl(page, null, null, callBack, false, false);
    }

    @Override
    public void showNotification(Notification notification) {
        Context context = RuntimeData.getInstance().getContext();
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && notification != null) {
            manager.notify((int) (System.currentTimeMillis() % 100000), notification);
        }
    }

    public void onMedalShown(MedalWS medalWS) {
    }

    public void dismissStaleDialogs() {
    }

    public void onActionEvent(InterAction a) {
        if (TextUtils.equals(a.getAction(), "red_packet_rain")) {
            openFeedsInteraction(a);
        } else if (TextUtils.equals(a.getAction(), "throw_ball")) {
            onInteractionTap(a);
        }
    }

    public boolean shouldSkipGift(Gift gift) {
        return false;
    }

    public abstract UserListP getUserList(String str);

    public abstract void onUserListLoaded(String str, UserListP userListP);

    public abstract boolean canHandle(String str);

    public abstract void onAuthResult(String str);

    public abstract void onWebAction(String str);

    public abstract void openDailyBonus(InterAction interAction);

    public abstract void onRefresh();

    public abstract void share(ShareB shareB);

    public abstract void onDialogResult(String str, String str2);

    public abstract void onInit();

    public abstract void onSetupRequired();

    public abstract void call(User user, String str);

    public abstract void call(User user, String str, String str2);

    public abstract void call(AgoraDialog agoraDialog);

    public abstract void call(ProfileInfo p);

    public abstract void call(AgoraDialog agoraDialog, boolean z);

    public abstract void applyRing(Ring ring, boolean b);

    public abstract void onGiftSelected(Gift g);

    public abstract void onGiftPurchase(Gift g);

    public abstract View getCustomView();

    public abstract void getClientThemes(RequestDataCallback<ClientThemesP> requestDataCallback);

    public abstract void onStateChanged();

    public abstract void getProtocolUrls(RequestDataCallback<ProtocolUrlListP> dataCallback);

    public abstract void loadData(String str, ResultCallback callback);

    public abstract void onInteraction(InterAction interAction);

    public abstract void onSessionExpired();

    public abstract String getPageTitle();

    public abstract void onInteractionPlayed(InterAction ia);

    public abstract void sendRedPacket(RedPacket redPacket);

    public abstract void onDynamicChanged(String str, Dynamic dynamic);

    public abstract Dynamic getDynamic(String str);

    public abstract Map<String, Dynamic> getDynamicMap();

    public abstract void onInteractionAction(InterAction interAction);

    public abstract void onActionReceived(InterAction interAction);

    public abstract void onInteractionTap(InterAction action);

    public abstract void onMedalClick(MedalWS medalWS);

    public abstract boolean canGoNext();

    public abstract void bindMobile();

    public abstract void openChat(UserForm form);

    public abstract void createLantaRen(String roomId);

    public void openGroupChat(GroupChat chat) {
        openGroupChatDetail(chat);
    }

    public abstract void openGroupMembers(GroupChat chat);

    public abstract void openFamilyDetail(String familyId);

    public abstract void openPhoneLogin();

    public abstract void onReloadRequested();

    public abstract void openRealNameAuth();

    public abstract void openEditInfo(User user);

    public abstract void openBlacklist();

    public abstract void shareContent(ShareParam param);

    public abstract void enterLiveRoom(LiveRoomP liveRoom);

    public abstract void onUserLoaded(User user);

    public abstract void openRecharge();

    public abstract void openSecondaryPage();

    public abstract void openEditInfoForResult();

    public abstract void openFeedCreate();

    public abstract void openFamilyTab(String familyId);

    public abstract void openUserCard(String senderId, String senderExt, int giftUserId);

    public abstract void openRealNameVerify(String style);

    public abstract void showTipPopup(TipPopup data);

    public abstract void showThrowBall(ThrowBallDialogInfo info);

    public abstract void openVisitors();

    public abstract boolean canSendRedPacket(RedPacket packet);

    public abstract void openAlbums();

    public abstract void openVideoDating();

    public abstract void followUser(User user);

    public abstract void openFamilyVoice(FamilyVoiceRoomP data);

    public abstract void showTip(TipPopup data);

    public abstract void openDynamicDetail(UserForm form);

    public abstract void openNobleSetting();

    public abstract void openMyAuth();

    public abstract void openFamilyMember(Family target, int requestCode);

    public abstract void openUserFeed(UserTextForm form);

    public abstract void openTag();

    public abstract void openFamilyRoom(Family target, int requestCode);

    public abstract void openCall(ProfileDetailForm form);

    public abstract void openPerfectInformation();

    public abstract void openUserPage(UserForm form);

    public abstract void openUserProfile(int id);

    public abstract void openGuardInteraction(InterAction data);

    public abstract void openRankingPage();

    public abstract void openRoom(Room room);

    public abstract void openAuthList(String familyId);

    public abstract void openCoverVideo();

    public abstract void openBeautyProperties();

    public abstract void openPluginSetting();

    public abstract void openFeedsInteraction(InterAction data);

    public abstract void openUserSettings();

    public abstract void openFamilyChats(int familyId, String redPacketId);

    public abstract void openRoomByCode(String code);

    public abstract void onWebEvent(String event);

    public abstract void openFamilyInvite(Family family);

    public abstract void openAdolescentModel();

    public abstract void openAdvises();

    public abstract void openSettings();

    public abstract void openGroupChatDetail(GroupChat chat);

    public abstract void openFamilyApply(Family family);

    public abstract void showAd(AdBean bean);

    public abstract void openFamilyMessage(Family family);

    public abstract void openRedPacketRecord();

    public abstract void openInvite(String type);

    public abstract void onMainPage();

    public abstract void onNotify(Notify data);

    public abstract void openNoticeSetting();

    public abstract void applyUserOption(UserOptionP data, String nickName);

    public abstract void openOccupation();

    public abstract void openRechargeDetail(String recordId);

    public abstract void openFamilyPage(Family family);

    public abstract void bindCid(String id);

    public abstract void openTopicList();

    public void openFeedback() {
        openAdvises();
    }

    public abstract void openUserDialog();

    public abstract void openNotifySettings();

    public abstract void openFamilyRoomById(int familyId, String redPacketId);

    public abstract void openUserSetting();

    public abstract void reportUser(int id);

    public abstract void openFeeds();

    public abstract void openCreateFamily();

    public abstract void openGuards();

    public abstract void setSetting(String note, boolean isSeeLive);

    public abstract void openFollowList();

    public abstract void openWatcherTab();

    public abstract void onExitPage();

    public abstract void openFeedDetail();

    public abstract void enterFamilyVoice(Family family);

    public abstract void openFeedDetailById(String feedId);

    public abstract void openFastDialog(String id);

    public abstract void openMeetPermission();

    public abstract void openAboutUs();

    public abstract void inviteUser(UserForm form);

    public abstract boolean isLoading();

    public abstract void openTakePhoto(TakePhotoForm form);

    public abstract void submitRealPerson(RealPersonAuth auth);

    public abstract void onRechargeResult(Recharge recharge);

    public abstract void openVideoForm(VideoForm form);

    public abstract void openMain(String birthday);

    public abstract void openLantaRen(VoiceRoomBaseP data);

    public abstract void openUserInfo(User user);

    public abstract void showAdDefault();

    public abstract void openMyAuthEntry();

    public abstract void openFamilyNotice(Family target);

    public abstract void openNotifyPermission();

    public abstract void submitForm(Form form);

    public abstract void openGuardRankingUser(int userId);

    public abstract void openGroupsDiscover();

    public abstract void uploadIdPhoto(AuthInfoForm form);

    public abstract boolean canSkip();

    public abstract void openCustomerService(int id);

    public abstract void openTab(int familyId);

    public abstract void openMedals(UserForm form);

    public abstract void startIdCardAuth(AuthInfoForm form);

    public abstract void openAudioTag();

    public abstract void onUserUpdated(User user);

    public abstract void openTopicSquare(TopicSquare data);

    public abstract void openFamilyLantaRen(FamilyVoiceRoomP data);

    public abstract void openSearchUser(UserForm data);

    public abstract void openQuickReply(String type);

    public abstract void openFeeSetting();

    public abstract void openGroupList();

    public abstract void openFeedbackUrl(String feedbackUrl);

    public UrlHandler listener;

    public UrlHandler secondaryListener;

    public CallModel callModel;

    public long lastClickTime = 0;

    public void setListener(UrlHandler listener) {
        this.listener = listener;
    }

    public void setSecondaryListener(UrlHandler listener) {
        this.secondaryListener = listener;
    }

    public void clearListener() {
        listener = null;
        secondaryListener = null;
    }

    /**
     * A listener set by the page may take the url first (its onUrl answers true).
     */
    @Override
    public void openUrl(String url) {
        if (listener != null && listener.onUrl(url)) {
            return;
        }
        if (secondaryListener != null && secondaryListener.onUrl(url)) {
            return;
        }
        super.openUrl(url);
    }

    /**
     * The app's own pages behind the server's menus and links: the "me" tab's menus, the user
     * cards' profile links, the chat list's entries, a family's voice room guide.
     */
    @Override
    public boolean handleAppScheme(String url, String data, WeexCallback weexCallback) {
        if (url.startsWith("app://users/profile")) {
            String userId = Uri.parse(url).getQueryParameter("user_id");
            if (!TextUtils.isEmpty(userId)) {
                openUserProfile(Integer.parseInt(userId));
            }
        } else if (url.equals("app://firends/follow")) {
            openFollowList();
        } else if (url.startsWith("app://users/dialog")) {
            openUserDialog();
        } else if (url.equals("app://albums")) {
            openAlbums();
        } else if (url.equals("app://online_service")) {
            openShortcut(2);
        } else if (url.equals("app://users/idcard_auth")) {
            openMyAuth();
        } else if (url.equals("app://users/setting")) {
            openUserSetting();
        } else if (url.startsWith("app://users/invite")) {
            openInvite(Uri.parse(url).getQueryParameter("type"));
        } else if (url.equals("app://users/visitors")) {
            openWatcherTab();
        } else if (url.equals("app://users/fee_setting")) {
            openFeeSetting();
        } else if (url.equals("app://video_dating")) {
            openVideoDating();
        } else if (url.equals("app://groups")) {
            openGroupList();
        } else if (url.equals("app://families")) {
            openFamilyList("");
        } else if (url.equals("app://guards")) {
            openGuards();
        } else if (url.startsWith("app://voice_rooms/create")) {
            createLantaRen(Uri.parse(url).getQueryParameter("family_id"));
        } else {
            return super.handleAppScheme(url, data, weexCallback);
        }
        return true;
    }

    public void handleUrl(String url) {
        openUrl(url);
    }

    public void openLink(String url) {
        openUrl(url);
    }

    public void openDialog(String url) {
        openUrl(url);
    }

    public void openWebUrl(String url, boolean allowCache) {
        openUrl(url, allowCache);
    }

    public void editFrameAvatar(String url) {
        openUrl(url);
    }

    public UrlRouterActivity getRouter() {
        return this;
    }

    public UrlRouterActivity getUrlHandler() {
        return this;
    }

    public UrlRouterActivity getWebNavigator() {
        return this;
    }

    public UrlRouterActivity getFunctionRouter() {
        return this;
    }

    public <T> T getParam(String key, boolean remove) {
        return getNavigator().getOption(key, remove);
    }

    public <T> T getTempData(String key, boolean remove) {
        return getNavigator().getOption(key, remove);
    }

    public void cacheData(String key, Object value) {
        getNavigator().saveValue(key, value);
    }

    public void checkVersion(boolean showLoading) {
        getNavigator().checkVersion(showLoading);
    }

    /**
     * True while the server's config runs the app in its audit ("auth") version.
     */
    public boolean isAuditMode() {
        Object config = getNavigator().getOption("auth_version", false);
        return config instanceof AuthVersion && ((AuthVersion) config).isIs_auth_version();
    }

    /**
     * Cancels the account of the user after the confirm dialog.
     */
    public void deregisterAccount(String userId) {
        try {
            cancelAccountById(Integer.parseInt(userId));
        } catch (NumberFormatException e) {
            MLog.e("UrlRouter", "deregister " + userId);
        }
    }

    public abstract void cancelAccountById(int userId);

    /**
     * Forgets the session of the user who logged out.
     */
    public void resetSession() {
        clearUserData();
        clearListener();
        clearCallModel();
    }

    public void onEnterBackground(Object data) {
        MLog.i("UrlRouter", "enter background");
        RuntimeData.getInstance().setBack(true);
    }

    public void openUser(int id) {
        openUserProfile(id);
    }

    public void openUserDetail(int id) {
        openUserProfile(id);
    }

    public void showUserDetail(int id) {
        openUserProfile(id);
    }

    public void showProfile(int id) {
        openUserProfile(id);
    }

    public void viewProfile(int id) {
        openUserProfile(id);
    }

    public void gotoUserDetail(int id) {
        openUserProfile(id);
    }

    public void toUserDetail(int id) {
        openUserProfile(id);
    }

    public void showUserPanel(User user) {
        openUserProfile(user.getId());
    }

    public void openUserDetail(UserForm form) {
        openUserPage(form);
    }

    public void showUserPage(UserForm form) {
        openUserPage(form);
    }

    public void chatWith(int userId) {
        openChat(new UserForm(userId, "", ""));
    }

    public void gotoChat(int userId) {
        chatWith(userId);
    }

    public void requestChat(int userId) {
        chatWith(userId);
    }

    public void onChatStart(int userId) {
        chatWith(userId);
    }

    /**
     * The chat list's shortcuts: 1 system messages, 2 customer service.
     */
    public void openShortcut(int userId) {
        chatWith(userId);
    }

    public void openPrivateChat(UserForm form) {
        openChat(form);
    }

    public void openChatWith(UserForm form) {
        openChat(form);
    }

    public void sendMessage(UserForm form) {
        openChat(form);
    }

    public void sendPrivateMessage(UserForm form) {
        openChat(form);
    }

    public void refreshChatList(int userId) {
        EventBus.getDefault().post(new ChatListRefresh(userId));
    }

    /**
     * Posted when the chat list entry of a user must be reloaded.
     */
    public static class ChatListRefresh {
        public final int userId;

        public ChatListRefresh(int userId) {
            this.userId = userId;
        }
    }

    public void report(int userId) {
        reportUser(userId);
    }

    public void openReport(int userId) {
        reportUser(userId);
    }

    public void report(UserForm form) {
        openReport(form);
    }

    /**
     * A report of chat messages (its form names their chat_ids) opens the chat report page; any
     * other report, the user report page.
     */
    public void openReport(UserForm form) {
        if (form.getForm() != null && form.getForm().containsKey("chat_ids")) {
            openForm(ReportChatCylActivity.class, form);
        } else {
            openSearchUser(form);
        }
    }

    public void submitReport(UserForm form) {
        openReport(form);
    }

    public void reportFamily(UserForm form) {
        openSearchUser(form);
    }

    public void blockDynamic(UserForm form) {
        openDynamicDetail(form);
    }

    public void openFamily(Family family) {
        openFamilyNotice(family);
    }

    public void openFamily(String familyId) {
        openFamilyDetail(familyId);
    }

    public void showFamilyDetail(String familyId) {
        openFamilyDetail(familyId);
    }

    public void openFamilyList(String familyId) {
        openFamilyTab(familyId);
    }

    public void openMembers(Family family) {
        openFamilyApply(family);
    }

    public void openAuthMembers(String familyId) {
        openAuthList(familyId);
    }

    public void openFamilySettingsPage(Family family) {
        openFamilyMessage(family);
    }

    public void openFamilyEditForResult(Family family, int requestCode) {
        openFamilyMember(family, requestCode);
    }

    public void openEditFamilyText(Family family, int requestCode) {
        openFamilyRoom(family, requestCode);
    }

    public void openJoinCondition(Family family) {
        openForm(FamilyJoinConditionCylActivity.class, family);
    }

    public void openBlackList(String familyId) {
        openActivityWithParam(FamilyBlackActivity.class, familyId);
    }

    public void dissolveFamily(Family family, int requestCode) {
        openFamilyRoom(family, requestCode);
    }

    /**
     * The members list, where the patriarch picks the new one (the family's action is "transfer").
     */
    public void transferFamily(Family family) {
        openMembers(family);
    }

    /**
     * Family lists reload on event 24.
     */
    public void notifyFamilyLeft() {
        openCreateFamily();
    }

    public void notifyFamilyJoined(Family family) {
        EventBus.getDefault().post(24);
    }

    public void reloadAfterLeave() {
        openCreateFamily();
    }

    public void onMemberRemoved(String userId) {
        EventBus.getDefault().post(24);
    }

    public void updateFamilyId(String familyId) {
        getNavigator().saveValue("family_id", familyId);
    }

    public void setFamilyData(int memberId) {
        openUserDetail(memberId);
    }

    public void setReason(String reason) {
        getNavigator().saveValue("reason", reason);
    }

    public void setLogoutReason(int reason) {
        getNavigator().saveValue("logout_reason", reason);
    }

    public void setUserId(int userId) {
        getNavigator().saveValue("guard_user_id", userId);
    }

    public void assignGuardList(int userId) {
        openGuardRankingUser(userId);
    }

    public void openGuard() {
        openGuards();
    }

    public void openAboutMe() {
        openAboutUs();
    }

    public void openAccountSetting() {
        openNoticeSetting();
    }

    public void openGeneralSetting() {
        openGroupsDiscover();
    }

    public void openPermissionManager() {
        openMyAuthEntry();
    }

    public void openPrivacySetting() {
        openPluginSetting();
    }

    public void openTeenager() {
        openAdolescentModel();
    }

    public void openTeenagersStatus() {
        openAdolescentModel();
    }

    /**
     * Leaves teenager mode: the app starts again on its main page.
     */
    public void exitTeenagers() {
        getNavigator().startActivityFromPage(null, RuntimeData.getInstance().getAppConfig().mainActivity, null, true,
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public void openGoddessSetting() {
        openUserSettings();
    }

    public void applyGoddess() {
        openTopicList();
    }

    public void openEditProfile() {
        openEditInfoForResult();
    }

    public void openEditPage() {
        openEditInfoForResult();
    }

    public void openProfile() {
        openEditInfoForResult();
    }

    public void showUserInfo(User user) {
        openUserInfo(user);
    }

    public void openOccupationEdit() {
        openOccupation();
    }

    public void openAudioEdit() {
        openAudioTag();
    }

    public void recordVoice() {
        openAudioTag();
    }

    public void openInfoTagEditor() {
        openTag();
    }

    public void openTagInfo(User user) {
        openTag();
    }

    public void openNicknameGuide() {
        openActivity(NickNameCylActivity.class);
    }

    public void openNicknameEdit(String nickname) {
        openActivityWithExtra(NickNameCylActivity.class, nickname, 17);
    }

    public void openNickNameEdit(UserOptionP option, String nickname) {
        applyUserOption(option, nickname);
    }

    public void openMonologue(String monologue) {
        openActivityWithExtra(MonologueCylActivity.class, monologue, 19);
    }

    public void openMonologueEdit(String monologue) {
        openMonologue(monologue);
    }

    public void openAlbum() {
        openAlbums();
    }

    public void openMyDynamic() {
        openFeedCreate();
    }

    public void openUserDynamic() {
        openFeeds();
    }

    public void openPublishDynamic() {
        openActivity(CreateDynamicCylActivity.class);
    }

    public void openDynamic(UserTextForm form) {
        openUserFeed(form);
    }

    public Dynamic getCachedDynamic(String key) {
        return getDynamic(key);
    }

    public Dynamic getLocalDynamic(String key) {
        return getDynamic(key);
    }

    public void openTopic(TopicSquare topic) {
        openTopicSquare(topic);
    }

    public void openVideo(VideoForm form) {
        openVideoForm(form);
    }

    public void openPhotoPreview(ProfileDetailForm form) {
        openForm(PicturePreviewCylActivity.class, form);
    }

    public void openImageDetail(ProfileDetailForm form) {
        openPhotoPreview(form);
    }

    public void submitProfileForm(ProfileDetailForm form) {
        openPhotoPreview(form);
    }

    public void openMedalWall(UserForm form) {
        openMedals(form);
    }

    /**
     * Pages that take a User rather than a form read it back with getParam.
     */
    public void openWithUser(Class<? extends Activity> page, Object user) {
        getNavigator().saveValue("intent_form", user);
        openActivity(page);
    }

    public void openGift(User user) {
        openWithUser(GiftWallCylActivity.class, user);
    }

    public void openGiftList(User user) {
        openWithUser(GiftWallCylActivity.class, user);
    }

    public void openDialogOf(Class<? extends Activity> page, User user) {
        openWithUser(page, user);
    }

    public abstract void openCommonWords();

    public void toCommonWords() {
        openCommonWords();
    }

    public void showCommonWordsManager() {
        openCommonWords();
    }

    public void showQuickReplyManager(String type) {
        openQuickReply(type);
    }

    public void openRecordCall() {
        openActivity(CallRecordAuActivity.class);
    }

    /**
     * Tab pages of the profile: "follow_fragment" is the follow list, any other name opens the
     * relationship page on that tab.
     */
    public void openFragment(String name) {
        if ("follow_fragment".equals(name)) {
            openFollowList();
        } else {
            openActivityWithParam(RelationshipCylActivity.class, name);
        }
    }

    public void openSpeedDating(String targetId) {
        openActivityWithParam(SpeedDatingCylActivity.class, targetId);
    }

    public void openOnlineService(int id) {
        openCustomerService(id);
    }

    public void openRealName() {
        openRealNameAuth();
    }

    /**
     * The verification page is done: it closes.
     */
    public void finishVerify(String result) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void openShare(ShareParam param) {
        shareTo(param);
    }

    public void shareFamily(ShareParam param) {
        shareTo(param);
    }

    public void openLiveRoom(LiveRoomP liveRoom) {
        enterLiveRoom(liveRoom);
    }

    public void setLiveRoomP(LiveRoomP liveRoom) {
        getNavigator().putParam("live_rooms", liveRoom);
    }

    public void openLiveFinish(String roomId, boolean isBack) {
        openActivityWithParam(FinishLiveCylActivity.class, roomId);
    }

    public void showLiveEnd(String roomId, boolean isBack) {
        openActivityWithParam(FinishSeeLiveCylActivity.class, roomId);
    }

    public void clearLiveState() {
        getNavigator().openUrl("live_rooms");
        setApplyMicVisibility(null);
    }

    public void setApplyMicVisibility(String visibility) {
        getNavigator().saveValue("apply_mic_visibility", visibility);
    }

    public void openWish() {
        openNotifySettings();
    }

    public void openChatList() {
        openUrl("tabbar://name=chat");
    }

    public void showCallComment(String callId) {
        openActivityWithParam(AnchorEvaluateCylActivity.class, callId);
    }

    public void setGroupChat(GroupChat groupChat) {
        getNavigator().putParam("groupChat", groupChat);
    }

    public void updateGroup(GroupChat groupChat) {
        setGroupChat(groupChat);
    }

    public void openGroupDetail(GroupChat groupChat) {
        openGroupMembers(groupChat);
    }

    public void releaseGroupChat() {
        getNavigator().openUrl("groupChat");
    }

    public void setSecretlySee(Object secretlySee) {
        getNavigator().saveValue("secretly_see", secretlySee);
    }

    public void saveDraft(String draft) {
        getNavigator().saveValue("chat_draft", draft);
    }

    public void showRecharge(Recharge recharge) {
        onRechargeResult(recharge);
    }

    public abstract void showRechargeDialog(Recharge recharge);

    public void recharge(String price, boolean fromProduct) {
        RuntimeData.getInstance().addStatisticalEvent("recharge", price);
        openRecharge();
    }

    public void showRedPacket(RedPacket redPacket) {
        sendRedPacket(redPacket);
    }

    public void openRedPacket(RedPacket redPacket) {
        sendRedPacket(redPacket);
    }

    public void notifyRedPacket(RedPacket redPacket) {
        sendRedPacket(redPacket);
    }

    public void enqueueRedPacket(RedPacket redPacket) {
        sendRedPacket(redPacket);
    }

    public void showGift(Gift gift) {
        onGiftSelected(gift);
    }

    public void onGiftReceived(Gift gift) {
        onGiftSelected(gift);
    }

    public void notifyRoomGift(Gift gift) {
        onGiftSelected(gift);
    }

    public void enqueueGift(Gift gift) {
        onGiftSelected(gift);
    }

    public void clearGiftQueue() {
        getNavigator().openUrl("gift_queue");
    }

    public void showRing(Ring ring, boolean play) {
        applyRing(ring, play);
    }

    public void showThrowBallDialog(ThrowBallDialogInfo info) {
        showThrowBall(info);
    }

    public void dismissDialog(String type) {
        dismissStaleDialogs();
    }

    public void notifyDismissed() {
        dismissStaleDialogs();
    }

    /**
     * The camera preview of calls and live rooms, made on first use.
     */
    public CallModel getCallModel() {
        if (callModel == null) {
            callModel = new CallModel();
        }
        return callModel;
    }

    public void clearCallModel() {
        if (callModel != null) {
            callModel.stop();
        }
        callModel = null;
    }

    public void cancelRequests() {
        clearListener();
    }

    public void release() {
        clearListener();
    }

    public void clearAll() {
        clearListener();
        clearGiftQueue();
    }

    public void setCallback(Object callback) {
        if (callback == null) {
            clearListener();
        }
    }

    public void setEnabled(boolean enabled) {
        getNavigator().saveValue("router_enabled", enabled);
    }

    public void handleLoginUser(User user) {
        onUserLoaded(user);
    }

    public void cacheUserList(String key, UserListP userListP) {
        onUserListLoaded(key, userListP);
    }

    public UserListP getCachedList(String key) {
        return getUserList(key);
    }

    public boolean hasCachedList(String key) {
        return getUserList(key) != null;
    }

    public void removeCachedList(String key) {
        onAuthResult(key);
    }

    public void callPhone(String phone) {
        dialPhone(phone);
    }

    public void openLog() {
        MLog.logcat();
        String path = MLog.getReportLog();
        showToast(path == null ? "暂无日志" : path);
    }

    /**
     * Debug only: acts as the user with this id from now on.
     */
    public void saveUid(int userId) {
        RuntimeData.getInstance().setUserId(String.valueOf(userId));
        SPManager.getInstance().putString("debug_uid", String.valueOf(userId));
    }

    public void trackEvent(String event, String data) {
        RuntimeData.getInstance().addStatisticalEvent(event, data);
    }

    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public boolean isAutoPlay() {
        return SPManager.getInstance().getBoolean("auto_play", true);
    }

    public boolean isBeautyEnabled() {
        return SPManager.getInstance().getBoolean("beauty_enabled", true);
    }

    public boolean isFaceunityEnabled() {
        return isBeautyEnabled();
    }

    public boolean isPrivacyMode() {
        return SPManager.getInstance().getUserIdBoolean("privacy_mode", false);
    }

    public boolean isVideoBanned() {
        return SPManager.getInstance().getUserIdBoolean("video_banned", false);
    }

    public boolean isVip() {
        User user = RuntimeData.getInstance().getUser();
        return user != null && user.isNoble();
    }

    public boolean isInCall() {
        return VideoCallManager.getInstance().isBusy();
    }

    public boolean isBusy() {
        return isInCall();
    }

    /**
     * Sounds are not played while a call or room holds the audio (isBusy).
     */
    public boolean isBlocked() {
        return isBusy();
    }

    public void saveUserList(String key, UserListP userListP) {
        onUserListLoaded(key, userListP);
    }

    public void startTakePhoto(TakePhotoForm form) {
        openTakePhoto(form);
    }

    public void openRealPersonAuth() {
        openActivity(LivingCertifCylActivity.class);
    }

    public void toRealPersonAuth() {
        openRealPersonAuth();
    }

    public void toAvatarUpload() {
        openEditInfoForResult();
    }

    public void toCoverVideo() {
        openCoverVideo();
    }

    public void toAlbum() {
        openAlbums();
    }

    /**
     * The "app://share/" links of web pages share what they carry like the app's own share.
     */
    @Override
    public void shareTo(ShareB share) {
        share(share);
    }

    /**
     * A web page in the given activity (the app's WebActivity).
     */
    public void openPage(Class<? extends Activity> page, String url, boolean allowCache) {
        openWebPage(page, url, allowCache);
    }

    public void openPage(Class<? extends Activity> page, int flags) {
        getNavigator().startActivityFromPage(null, page, null, false, flags);
    }

    /**
     * Handles the server's answers that the router itself asks for, as a page's presenter does.
     */
    public BasePresenter dataHelper = new BasePresenter() {
    };

    public abstract void shareTo(ShareParam shareParam);

    public abstract void openWebPage(String id);

    public void openCompleteProfile() {
        openPerfectInformation();
    }

    public void openRealPersonCamera() {
        showAdDefault();
    }

    public void openLivingCamera() {
        showAdDefault();
    }

    public void reportPosition(int userId) {
        openUserProfile(userId);
    }

    public void openCreateDynamic() {
        openActivity(CreateDynamicCylActivity.class);
    }

    public void openDynamicNotices() {
        openActivity(com.bravatro.assemble.activity.DynamicNotifyCylActivity.class);
    }

    public void openUserInfo(UserForm form) {
        openChat(form);
    }

    public void openPhotoForm(ProfileDetailForm form) {
        openPhotoPreview(form);
    }

    public void openTopicSquare() {
        openVisitors();
    }

    public void openRealPersonResult(RealPersonAuth auth) {
        submitRealPerson(auth);
    }

    public void openOccupationSelect() {
        openOccupation();
    }

    public void openAudioRecord() {
        openAudioTag();
    }

    public void openTagEdit() {
        openTag();
    }

    /**
     * A free text of the profile is edited on the monologue page.
     */
    public void openEditOption() {
        openActivityForResult(MonologueCylActivity.class, 16);
    }

    public void openRealNameAuth(String style) {
        openRealNameVerify(style);
    }

    public void openRecharge(Recharge recharge) {
        if (recharge == null) {
            openRecharge();
        } else {
            onRechargeResult(recharge);
        }
    }

    public void openProfile(int userId) {
        openUserProfile(userId);
    }

    public void openUserProfile(int userId, String from) {
        openUserProfile(userId);
    }

    public void openNicknameEdit(UserOptionP option, String nickname) {
        applyUserOption(option, nickname);
    }

    public void openProfileDetail(ProfileDetailForm form) {
        openPhotoPreview(form);
    }

    public void publishDynamic(UserTextForm form) {
        openForm(CreateDynamicCylActivity.class, form);
    }

    public void toCreateDynamic() {
        openCreateDynamic();
    }

    /**
     * The live room search page.
     */
    public void openSearch() {
        openFeedDetail();
    }

    /**
     * Records a voice greeting (the audio tag page); from says where the user came from.
     */
    public void openVoiceRecord(String from) {
        openAudioTag();
    }
}
