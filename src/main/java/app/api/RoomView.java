/*
 * Declares the screen and dialog navigation a view implements: profiles, chats, families, rooms,
 * live and voice rooms, wallet and recharge, settings, authentication, media and topics. Every
 * method returns void, so each call only requests a screen or dialog and gets nothing back. The
 * two dialog methods take a ConfirmListener or a ResultListener as their only argument. Targets
 * are identified variously by a string id, by a bean such as User, Family or Room, or by a form
 * object.
 */
package app.api;

import androidx.annotation.Nullable;

import app.listener.ConfirmListener;
import app.listener.ResultListener;
import com.app.model.form.Form;
import com.app.model.form.UserForm;
import com.app.model.form.VideoForm;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.AdBean;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.ShareParam;
import com.app.model.protocol.bean.ThrowBallDialogInfo;
import com.app.model.protocol.bean.TopicSquare;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.app.model.protocol.form.AuthInfoForm;
import com.app.model.protocol.form.TakePhotoForm;

public interface RoomView {
    void openSettings();

    void showTitle(String title);

    void openUserDetail(UserForm form);

    void openWebPage(String url);

    void openGroupChat(GroupChat groupChat);

    /**
     * Identifies the peer by id, whereas openChatWithUser takes a full User bean.
     */
    void openPrivateChat(String userId);

    void openWallet();

    void openRecharge();

    void openChatWithUser(User user);

    void openMessageList();

    void openFriendList();

    void openShare(ShareParam param);

    void openLiveRoom(LiveRoomP room);

    void openFollowList();

    void openFansList();

    void openVisitorList();

    void openBlacklist();

    void openSearch(String keyword);

    /**
     * Carries a title and an int type alongside the url, unlike openWebPage and openWebView.
     */
    void openBrowser(String title, String url, int type);

    void openTopicDetail(String topicId);

    void showThrowBallDialog(ThrowBallDialogInfo info);

    void showShareDialog(ShareParam param);

    void openFeedback();

    void openAbout();

    void openAccountSecurity();

    void openBindPhone();

    void showGiftPanel(User user);

    /**
     * Takes a FamilyVoiceRoomP, while openLantaRen takes a VoiceRoomBaseP.
     */
    void openFamilyLantaRen(FamilyVoiceRoomP room);

    void openUserAlbum(UserForm form);

    void openEditProfile();

    void openMyFamily();

    void openFamilyMembers(Family family, int tab);

    void showConfirmDialog(ConfirmListener listener);

    void openFamilyList();

    void openFamilyManage(Family family, int type);

    void openDynamicDetail(String dynamicId);

    void showResultDialog(ResultListener listener);

    void openCreateFamily();

    void openUserDynamics(UserForm form);

    /**
     * openMainTab, openMessageTab and openRankingTab all take a bare int, so callers must pass an
     * index the implementer accepts.
     */
    void openMainTab(int index);

    void openRanking();

    void openInteraction(InterAction interAction);

    void openTaskCenter();

    void openRoom(Room room);

    void openGroupDetail(String groupId);

    void openSignIn();

    void openVipCenter();

    void openGiftWall();

    void openInteractionDetail(InterAction interAction);

    void openShop();

    void openReport(int type, String content);

    void openInteractionReply(InterAction interAction);

    void openPublishDynamic(String content);

    void openFamilyDetail(Family family);

    void openInviteFriends();

    void openIncome();

    void openWithdraw();

    void openGroupSettings(GroupChat groupChat);

    void openFamilyNotice(Family family);

    void showAd(@Nullable AdBean adBean);

    void openFamilySettings(Family family);

    void openBills();

    void openUserHome(String userId);

    void openNotifications();

    /**
     * Takes an option payload together with the target user's id string.
     */
    void showUserOptions(UserOptionP option, String userId);

    void openSystemMessages();

    void enterRoom(String roomId);

    void openFamilyChat(Family family);

    void openGroupMembers(String groupId);

    void openNearby();

    void openMatch();

    void openLantaRenList();

    void openLiveList();

    void openTopicList();

    void showTipDialog(int type, String content);

    void openPrivacySettings();

    void showRechargeDialog(int type);

    void openTeenMode();

    void openCustomerService();

    void openLanguageSettings();

    /**
     * The boolean is the only difference from openWebPage's single url parameter.
     */
    void openWebView(String url, boolean fullScreen);

    void openChatSettings();

    void openGreetingSettings();

    void openAvatarAuth();

    void openVerifyPhone(String phone);

    void openGuardList(String userId);

    void openMedals();

    void openDressUp();

    void openUserGifts(UserForm form);

    /**
     * Takes a TakePhotoForm from the protocol form package, not the model form package used by
     * openPage.
     */
    void openTakePhoto(TakePhotoForm form);

    void openRealPersonAuth(RealPersonAuth auth);

    void openVideoPlayer(VideoForm form);

    void openTagDetail(String tag);

    void openLantaRen(VoiceRoomBaseP room);

    void openUserCard(User user);

    void openNoblePrivilege();

    void openRealNameAuth();

    void openFamilyApplies(Family family);

    void openCancelAccount();

    /**
     * Generic entry that takes a base Form; the typed open methods take UserForm or VideoForm
     * instead.
     */
    void openPage(Form form);

    void openMessageTab(int tab);

    void openLogin();

    /**
     * openAuthInfo and openAuthResult both take the same AuthInfoForm.
     */
    void openAuthInfo(AuthInfoForm form);

    void openRankingTab(int tab);

    void openLevelDetail(int level);

    void openUserFollows(UserForm form);

    void openAuthResult(AuthInfoForm form);

    void openHome();

    void openUserRemark(User user);

    void openTopicSquare(TopicSquare topicSquare);

    void openFamilyLantaRenSettings(FamilyVoiceRoomP room);

    /**
     * openVideoCall and openVoiceCall take only a user id string.
     */
    void openVideoCall(String userId);

    void openUserFamily(UserForm form);

    void openNotificationSettings();

    void openVoiceCall(String userId);

    void openHelp();

    void openVersionInfo();

    void openPublishTopic(String topic);
}
