/*
 * Maps the app's navigation requests, such as open chat, enter a room or show a recharge prompt,
 * to concrete activities and dialogs, mostly through inherited helpers such as openActivity,
 * openForm, openActivityWithParam and their for-result forms. Many routes choose an alternate
 * activity when isAuditMode() is true, or stop early when VideoCallManager reports a call in
 * progress. Methods that show dialogs read the foreground activity from RuntimeData and check it
 * with Util.isActivityUseable. Some of those dialogs are kept in public fields so that later calls
 * and dismissStaleDialogs can reuse or drop them. A few flows call the server through ApiFactory
 * and route on the reply, and onUserLoaded hands off to LogOutDialogTask, which calls back into
 * showCancelAccountDialog and cancelAccountById.
 */
package app.navigation;

import app.profile.ProfileDetailForm;

import app.video.VideoManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import videocall.VideoCallManager;

import c.y.l.m.chatlist.ChatListDialog;
import c.y.l.m.mysetting.permissionmanager.CylSystemPermissionManagerActivity;
import c.y.l.m.share.ShareLinksCylDialog;
import c.y.l.m.share.ShareMenuCylDialog;
import c.y.l.m.share.SharePosterCylDialog;
import c.y.l.m.takephoto.AuthTakePhotoActivityMeiLiao;
import c.y.l.m.teenages.status.TeenagersCylStatusDialog;

import com.app.activity.BaseActivity;
import com.app.activity.CoreActivity;
import com.app.activity.SimpleCoreActivity;
import com.app.dialog.CustomConfirmDialog;
import com.app.dialog.ThrowBallDialog;
import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.form.Form;
import com.app.model.form.UserForm;
import com.app.model.form.VideoForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.AdBean;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.Notify;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.ShareParam;
import com.app.model.protocol.bean.ThrowBallDialogInfo;
import com.app.model.protocol.bean.TipPopup;
import com.app.model.protocol.bean.TopicSquare;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserDialogEvent;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.app.model.protocol.bean.VoiceRoomPrepare;
import com.app.model.protocol.form.AuthInfoForm;
import com.app.model.protocol.form.TakePhotoForm;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.SceneFromConst;
import com.app.util.Util;
import com.faceunity.app.activity.BeautyOptionsSettingActivity;
import com.module.voiceroom.dialog.manage.VoiceRoomManageActivityDialog;
import com.module.voiceroom.dialog.rank.LantaRenRankActivityDialog;
import com.module.voiceroom.dialog.setting.setbackground.VoiceRoomSetBackGroundActivityDialog;
import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.AboutMeCylActivity;
import com.bravatro.assemble.activity.AccountSettingCylActivity;
import com.bravatro.assemble.activity.AliRealNameAuthCylActivity;
import com.bravatro.assemble.activity.AnchorEvaluateCylActivity;
import com.bravatro.assemble.activity.AudioTagCylActivity;
import com.bravatro.assemble.activity.BindMobileCylActivity;
import com.bravatro.assemble.activity.BlackListCylActivity;
import com.bravatro.assemble.activity.ChatCylActivity;
import com.bravatro.assemble.activity.ChatSettingCylActivity;
import com.bravatro.assemble.activity.CommondWordsCylActivity;
import com.bravatro.assemble.activity.CoverVideoCylActivity;
import com.bravatro.assemble.activity.CreateDynamicCylActivity;
import com.bravatro.assemble.activity.CreateFamilyCylActivity;
import com.bravatro.assemble.activity.CreateLantaRenActivity;
import com.bravatro.assemble.activity.CylLiveRoomSearchActivity;
import com.bravatro.assemble.activity.CylRedpacketRainActivity;
import com.bravatro.assemble.activity.DynamicDetailCylActivity;
import com.bravatro.assemble.activity.DynamicNotifyCylActivity;
import com.bravatro.assemble.activity.EditFamilyInfoCylActivity;
import com.bravatro.assemble.activity.EditInfoCylActivity;
import com.bravatro.assemble.activity.FamilyApplyCylActivity;
import com.bravatro.assemble.activity.FamilyBlackActivity;
import com.bravatro.assemble.activity.FamilyChatCylActivity;
import com.bravatro.assemble.activity.FamilyDetailCylActivity;
import com.bravatro.assemble.activity.FamilyJoinConditionCylActivity;
import com.bravatro.assemble.activity.FamilyListPageCylActivity;
import com.bravatro.assemble.activity.FamilyMembersCylActivity;
import com.bravatro.assemble.activity.FamilyUpdateCylActivity;
import com.bravatro.assemble.activity.FeeSettingCylActivity;
import com.bravatro.assemble.activity.FeedBackCylActivity;
import com.bravatro.assemble.activity.FinishLiveCylActivity;
import com.bravatro.assemble.activity.FinishSeeLiveCylActivity;
import com.bravatro.assemble.activity.FullScreenPlayCylActivity;
import com.bravatro.assemble.activity.GeneralSettingActivity;
import com.bravatro.assemble.activity.GiftWallCylActivity;
import com.bravatro.assemble.activity.GoddessSettingCylActivity;
import com.bravatro.assemble.activity.GroupChatCylActivity;
import com.bravatro.assemble.activity.GroupChatListCylActivity;
import com.bravatro.assemble.activity.GroupMembersCylActivity;
import com.bravatro.assemble.activity.GuardCylActivity;
import com.bravatro.assemble.activity.LivingCameraCylActivity;
import com.bravatro.assemble.activity.LivingCertifCylActivity;
import com.bravatro.assemble.activity.LivingCertifResultCylActivity;
import com.bravatro.assemble.activity.LoginActivity;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.ManagementFamilyCylActivity;
import com.bravatro.assemble.activity.MedalCylActivity;
import com.bravatro.assemble.activity.MeiLiaoTopicSquareListActivity;
import com.bravatro.assemble.activity.MeiliaoTopicSquareDetailsActivity;
import com.bravatro.assemble.activity.MineDynamicCylActivity;
import com.bravatro.assemble.activity.MonologueCylActivity;
import com.bravatro.assemble.activity.MyAlbumCylActivity;
import com.bravatro.assemble.activity.MyAuthenticationCylActivity;
import com.bravatro.assemble.activity.MyFollowActivity;
import com.bravatro.assemble.activity.MySettingCylActivity;
import com.bravatro.assemble.activity.NetworkReportCylActivity;
import com.bravatro.assemble.activity.NickNameCylActivity;
import com.bravatro.assemble.activity.NobleSettingCylActivity;
import com.bravatro.assemble.activity.NotificationSettingCylActivity;
import com.bravatro.assemble.activity.OccupationCylActivity;
import com.bravatro.assemble.activity.P2pVideoCylActivity;
import com.bravatro.assemble.activity.PerfectInformationCylActivity;
import com.bravatro.assemble.activity.PermissionSettingCylActivity;
import com.bravatro.assemble.activity.PhoneLoginActivity;
import com.bravatro.assemble.activity.PicturePreviewCylActivity;
import com.bravatro.assemble.activity.PrivacySettingCylActivity;
import com.bravatro.assemble.activity.QuickReplyCylActivity;
import com.bravatro.assemble.activity.RealNameAuthenticationCylActivity;
import com.bravatro.assemble.activity.RelationshipCylActivity;
import com.bravatro.assemble.activity.ReportCylActivity;
import com.bravatro.assemble.activity.SayHelloCylActivity;
import com.bravatro.assemble.activity.SeeLiveCylActivity;
import com.bravatro.assemble.activity.SpeedDatingCylActivity;
import com.bravatro.assemble.activity.StartLiveCylActivity;
import com.bravatro.assemble.activity.SystemChatCylActivity;
import com.bravatro.assemble.activity.TagCylActivity;
import com.bravatro.assemble.activity.TeenagersCylActivity;
import com.bravatro.assemble.activity.TeenagersPasswordCylActivity;
import com.bravatro.assemble.activity.TeenagersStatusCylActivity;
import com.bravatro.assemble.activity.UserDetailCylActivity;
import com.bravatro.assemble.activity.UserDynamicCylActivity;
import com.bravatro.assemble.activity.UserGuardCylActivity;
import com.bravatro.assemble.activity.UserTransitionCylActivity;
import com.bravatro.assemble.activity.VideoGoddessCylActivity;
import com.bravatro.assemble.activity.LantaRenActivity;
import com.bravatro.assemble.activity.LantaRenSettingActivity;
import com.bravatro.assemble.activity.WatcherTabCylActivity;
import com.bravatro.assemble.activity.au.CallRecordAuActivity;
import com.bravatro.assemble.activity.au.ChatCylAuActivity;
import com.bravatro.assemble.activity.au.EditInfoCylActivityAuth;
import com.bravatro.assemble.activity.au.PerfectInformationCylActivityAuth;
import com.bravatro.assemble.activity.au.SystemChatCylAuActivity;
import com.bravatro.assemble.activity.au.UserDetailCylActivityAuth;
import com.bravatro.kiwi.dialog.FastDialogLimitDialog;
import com.bravatro.kiwi.dialog.FirstRechargeDialog;
import com.bravatro.kiwi.dialog.InvitationJoinFamilyDialog;
import com.bravatro.kiwi.dialog.InviteSeeLiveDialog;
import com.bravatro.kiwi.dialog.JoinFamilyLimitDialog;
import com.bravatro.kiwi.dialog.LikeDynamicRemindDialog;
import com.bravatro.kiwi.dialog.LogOutConfirmDialog;
import com.bravatro.kiwi.dialog.LoveFlowerDialog;
import com.bravatro.kiwi.dialog.RechargeDialog;
import com.bravatro.kiwi.dialog.TipPopupDialog;
import com.bravatro.kiwi.dialog.WebRechargeDialog;
import com.bravatro.kiwi.view.TopTipView;

import app.listener.ConfirmListener;

import java.util.List;

import k.i.w.i.m.ads.reward.AdsKindContainerActivity;
import k.i.w.i.m.authinfo.AuthInfoActivityCyl;
import k.i.w.i.share.select.ShareSelectActivity;

import org.greenrobot.eventbus.EventBus;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

import app.adpreload.AdPreloader;
import app.adsdk.AdSdkHelper;
import app.api.ApiFactory;
import app.api.ServiceProvider;
import app.base.BasePresenter;
import app.chat.room.FamilyChatPresenter;
import app.floatball.FloatBallManager;
import app.profile.UserTextForm;
import app.room.RoomEventHandler;
import app.stack.ActivityStack;
import app.task.ThreadPoolManager;
import app.upload.WeexCallback;

import z.albert.wish_list_f.manage.WishManageDialog;

import app.view.BaseView;

/**
 * Dialog and view references live in public fields so that repeat requests can find what is
 * already on screen; logOutConfirmDialog is written from LogOutDialogTask, not from this class.
 */
public class AppRouter extends RoomEventHandler {
    /**
     * Reused by isLoading while it is still showing; a reference to a closed dialog is dropped and
     * replaced there.
     */
    public ChatListDialog chatListDialog;
    /**
     * Set by showThrowBall and cleared by onReloadRequested (when showing) or dismissStaleDialogs
     * (when not showing).
     */
    public ThrowBallDialog throwBallDialog = null;
    /**
     * Acts as a guard in showWebRechargeDialog: a second web recharge dialog is not opened while
     * this one is showing.
     */
    public WebRechargeDialog webRechargeDialog;
    /**
     * Only the fallback branch of showTip stores its dialog here; the named popup styles are shown
     * without keeping a reference.
     */
    public TipPopupDialog tipPopupDialog;
    /**
     * onNotify uses this as a one-at-a-time guard, so a new notice is dropped while the current
     * tip is still showing.
     */
    public TopTipView topTipView;
    /**
     * Assigned in LogOutDialogTask.run; the shown code never reads it back.
     */
    public LogOutConfirmDialog logOutConfirmDialog;

    @Override
    public boolean isNetworkAvailable() {
        // The result depends only on the type of the foreground activity; a null activity gives
        // false because instanceof is false for null.
        return RuntimeData.getInstance().getCurrentActivity() instanceof MainActivity;
    }

    @Override
    public void bindMobile() {
        // Plain route with no audit-mode or call checks.
        openActivity(BindMobileCylActivity.class);
    }

    @Override
    public void openChat(UserForm form) {
        // A chat with the signed-in user's own id never opens; getUser() is dereferenced directly
        // here.
        if (form.userid == BaseRuntimeData.getInstance().getUser().getId()) {
            return;
        }
        switch (form.userid) {
            // Ids 1, 2 and 5 go to the system chat screen, which gets only the id as a string;
            // every other id gets the full UserForm on the normal chat screen. In audit mode each
            // path uses its Au variant.
            case 1:
            case 2:
            case 5:
                if (isAuditMode()) {
                    openActivityWithParam(SystemChatCylAuActivity.class, String.valueOf(form.userid));
                } else {
                    openActivityWithParam(SystemChatCylActivity.class, String.valueOf(form.userid));
                }
                break;
            default:
                if (isAuditMode()) {
                    openForm(ChatCylAuActivity.class, form);
                } else {
                    openForm(ChatCylActivity.class, form);
                }
                break;
        }
    }

    public final boolean isFamilyChat(int familyId) {
        // Returns true only when a stored family chat entry exists and its ext info carries the
        // same family_id; no entry gives false. openFamilyNotice uses this to pick which local
        // list entry to delete.
        ChatListDM chat = ChatListDM.getFamilyChatList();
        return null != chat && chat.getExtInfo().getFamily_id() == familyId;
    }

    public final boolean isFamilyTourist(int familyId) {
        // Same test as isFamilyChat, run against the tourist entry; openFamilyNotice checks this
        // one first.
        ChatListDM touristChat = ChatListDM.getFamilyTourist();
        return null != touristChat && touristChat.getExtInfo().getFamily_id() == familyId;
    }

    @Override
    public void dismissStaleDialogs() {
        // The superclass runs its own cleanup first; then each dialog that is no longer showing
        // has its reference dropped so that the next request builds a fresh one, while a dialog
        // still on screen is left alone.
        super.dismissStaleDialogs();
        if (webRechargeDialog != null && !webRechargeDialog.isShowing()) {
            webRechargeDialog = null;
        }
        if (tipPopupDialog != null && !tipPopupDialog.isShowing()) {
            tipPopupDialog = null;
        }
        if (throwBallDialog != null && !throwBallDialog.isShowing()) {
            throwBallDialog = null;
        }
        // Unlike the dialogs, the top tip is always emptied and dropped, whether or not it is
        // showing.
        if (topTipView != null) {
            topTipView.removeAllViews();
            topTipView = null;
        }
    }

    /**
     * Asks the server to prepare the room before the create screen opens. handleResult runs on a
     * presenter with no view. Only a successful response reaches CreateLantaRenActivity, and it
     * is stamped with the requested roomId first.
     */
    @Override
    public void createLantaRen(final String roomId) {
        ApiFactory.lantaRenApi().prepareLantaRen(roomId, new RequestDataCallback<VoiceRoomPrepare>() {
            @Override
            public void dataCallback(VoiceRoomPrepare data) {
                final BasePresenter helper = new BasePresenter() {
                    @Override
                    public BaseView getView() {
                        return null;
                    }
                };
                // When handleResult returns false, the callback does nothing more: there is no
                // navigation and no toast.
                if (helper.handleResult(data, false)) {
                    if (data.isSuccess()) {
                        data.setId(roomId);
                        openForm(CreateLantaRenActivity.class, data);
                    } else {
                        // A reply that passes handleResult but is not a success shows the server's
                        // error reason and opens nothing.
                        showToast(data.getError_reason());
                    }
                }
            }
        });
    }

    @Override
    public void openGroupMembers(GroupChat chat) {
        // The GroupChat object itself is handed to the members screen as its form.
        openForm(GroupMembersCylActivity.class, chat);
    }

    @Override
    public void openFamilyDetail(String familyId) {
        // The family id is passed as a plain string parameter.
        openActivityWithParam(FamilyDetailCylActivity.class, familyId);
    }

    @Override
    public synchronized boolean shouldSkipGift(Gift gift) {
        if (gift == null) {
            return true;
        }
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null && activity instanceof LantaRenActivity) {
            if (!gift.isFullLantaRenGift()) {
                return true;
            }
        }
        return super.shouldSkipGift(gift);
    }

    @Override
    public void openPhoneLogin() {
        openActivity(PhoneLoginActivity.class);
    }

    @Override
    public void onReloadRequested() {
        // Only a dialog that is showing is dismissed and dropped here; a stale, non-showing
        // reference is left for dismissStaleDialogs.
        if (throwBallDialog != null && throwBallDialog.isShowing()) {
            throwBallDialog.dismiss();
            throwBallDialog = null;
        }
    }

    @Override
    public void openRealNameAuth() {
        openActivity(LivingCertifCylActivity.class);
    }

    @Override
    public void openEditInfo(User user) {
        // In audit mode no screen opens at all, whereas openEditInfoForResult switches to an Auth
        // variant instead.
        if (isAuditMode()) {
            return;
        }
        openForm(EditInfoCylActivity.class, user);
    }

    /**
     * Second confirmation reached from LogOutDialogCallback.onCancel. Only the confirm button gets
     * a listener, and it calls the inherited deregisterAccount with the user id as a string; user
     * must be non-null when confirm is pressed.
     */
    public void showCancelAccountDialog(Activity activity, User user) {
        CustomConfirmDialog dialog = new CustomConfirmDialog(activity, "是否立即注销账号？");
        dialog.setConfirmText(activity.getString(R.string.confirm));
        dialog.setCancelText(activity.getString(R.string.cancel));
        dialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void confirm(Dialog dialog1) {
                deregisterAccount(String.valueOf(user.getUser_id()));
            }
        });
        dialog.show();
    }

    @Override
    public void openBlacklist() {
        openActivity(BlackListCylActivity.class);
    }

    @Override
    public void shareContent(ShareParam param) {
        // The share parameters go to the target-selection screen; shareTo instead shows a menu
        // dialog.
        openForm(ShareSelectActivity.class, param);
    }

    @Override
    public void enterLiveRoom(LiveRoomP liveRoom) {
        // Three paths. If a live room is already active and the float ball is showing, the ball is
        // dismissed and the new room opens 300 ms later. If a live room is active with no float
        // ball, the room is stored under "audience_goto_live" and the integer 50 is posted on
        // EventBus for a subscriber to act on, with no activity started here. Otherwise the busy
        // check runs first.
        if (VideoManager.getInstance().isInLiveRoom()) {
            if (FloatBallManager.getInstance().isShowing()) {
                FloatBallManager.getInstance().dismiss();
                // new Handler() binds to the calling thread's Looper, so this method must be
                // called on a thread that has one; the param is stored inside the delayed task,
                // just before the launch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ServiceProvider.getAppNavigator().putParam("live_rooms", liveRoom);
                        openActivity(SeeLiveCylActivity.class);
                    }
                }, 300);
            } else {
                getNavigator().putParam("audience_goto_live", liveRoom);
                EventBus.getDefault().post(50);
            }
            return;
        }
        // When checkBusyWithTip(2) returns true, nothing opens; the param is written only after
        // this check passes.
        if (VideoCallManager.getInstance().checkBusyWithTip(2)) {
            return;
        }
        // The room is stored in the navigator before openActivity so that the value is in place
        // before the live screen is started.
        ServiceProvider.getAppNavigator().putParam("live_rooms", liveRoom);
        openActivity(SeeLiveCylActivity.class);
    }

    @Override
    public void onUserLoaded(User user) {
        // The confirmation dialog is built from the main executor, not from the caller's thread;
        // LogOutDialogTask keeps this router and the user for its callbacks.
        ThreadPoolManager.getInstance().getMainExecutor().execute(
                new LogOutDialogTask(this, user));
    }

    @Override
    public void openRecharge() {
        // Outside audit mode this method does nothing.
        if (isAuditMode()) {
            openActivity(CallRecordAuActivity.class);
        }
    }

    @Override
    public void openSecondaryPage() {
        // Opens the network report screen with no parameters.
        openActivity(NetworkReportCylActivity.class);
    }

    @Override
    public void openEditInfoForResult() {
        if (isAuditMode()) {
            // Both variants use request code 26, so the result handler sees the same code in
            // either mode.
            openActivityForResult(EditInfoCylActivityAuth.class, 26);
        } else {
            openActivityForResult(EditInfoCylActivity.class, 26);
        }
    }

    @Override
    public void openFeedCreate() {
        // Goes through inviteUser with a null form, so the create-dynamic guide timestamp is also
        // written.
        inviteUser(null);
    }

    @Override
    public void openFamilyTab(String familyId) {
        openActivityWithParam(FamilyListPageCylActivity.class, familyId);
    }

    @Override
    public void openUserCard(String senderId, String senderExt, int giftUserId) {
        // No navigation here: a UserDialogEvent with the sender data and gift user id is posted on
        // the default EventBus, and whichever subscriber is registered shows the card.
        EventBus.getDefault().post(new UserDialogEvent(senderId, senderExt, giftUserId));
    }

    @Override
    public void openRealNameVerify(String style) {
        // In audit mode only the exact strings "ali_face_verify" and "normal_verify" open a
        // screen; any other style, null included, opens nothing.
        if (isAuditMode()) {
            if (TextUtils.equals(style, "ali_face_verify")) {
                openActivityWithParam(AliRealNameAuthCylActivity.class, style);
            } else if (TextUtils.equals(style, "normal_verify")) {
                openActivityWithParam(RealNameAuthenticationCylActivity.class, style);
            }
        } else {
            // Outside audit mode the style is wrapped in an AuthInfoForm with take-photo status.
            // startIdCardAuth then opens the form screen only for "normal_verify" and sends every
            // other style to the Ali screen.
            AuthInfoForm form = new AuthInfoForm();
            form.select_photo_status = AuthInfoForm.STATUS_TAKE_PHOTO;
            form.type = style;
            startIdCardAuth(form);
        }
    }

    @Override
    public void showTipPopup(TipPopup data) {
        // Same as showTip, with no extra logic.
        showTip(data);
    }

    @Override
    public void showThrowBall(ThrowBallDialogInfo info) {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        // Needs non-null info and a foreground activity that is a SimpleCoreActivity; otherwise
        // the call is ignored and the field keeps its previous value.
        if (info != null && activity instanceof SimpleCoreActivity) {
            throwBallDialog = new ThrowBallDialog(activity, info);
            throwBallDialog.show();
        }
    }

    @Override
    public void shareTo(final ShareParam shareParam) {
        // The foreground activity is read when the task runs on the main executor, not when
        // shareTo is called. If that activity is no longer usable, the share menu is silently
        // dropped.
        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
                if (!Util.isActivityUseable(activity)) {
                    return;
                }
                new ShareMenuCylDialog(activity, shareParam).show();
            }
        });
    }

    @Override
    public void openVisitors() {
        // Opens the topic square list screen.
        openActivity(MeiLiaoTopicSquareListActivity.class);
    }

    @Override
    public boolean canSendRedPacket(RedPacket packet) {
        // packet is dereferenced without a null check. A packet for which isSendRedPacket is true
        // passes on any screen. Otherwise the packet's source must match the foreground screen,
        // with the flags tried in order family, group, live, chat, so the first true flag decides.
        // For example, a live packet passes on StartLiveCylActivity but fails on ChatCylActivity,
        // and a packet with no flag set returns false.
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (packet.isSendRedPacket()) {
            return true;
        }
        if (packet.isFromFamily()) {
            return activity instanceof FamilyChatCylActivity;
        } else if (packet.isFromGroup()) {
            return activity instanceof GroupChatCylActivity;
        } else if (packet.isFromLive()) {
            return activity instanceof SeeLiveCylActivity
                    || activity instanceof StartLiveCylActivity;
        } else if (packet.isFromChat()) {
            return activity instanceof ChatCylActivity;
        }
        return false;
    }

    @Override
    public void openAlbums() {
        // Request code 27; the result arrives in the calling activity.
        openActivityForResult(MyAlbumCylActivity.class, 27);
    }

    @Override
    public void openVideoDating() {
        openActivity(P2pVideoCylActivity.class);
    }

    @Override
    public void followUser(User user) {
        // The user is the form for the voice room manage dialog activity.
        openForm(VoiceRoomManageActivityDialog.class, user);
    }

    @Override
    public void openFamilyVoice(FamilyVoiceRoomP data) {
        // The room data is the form for the LantaRen settings screen.
        openForm(LantaRenSettingActivity.class, data);
    }

    @Override
    public void showTip(TipPopup data) {
        // The activity check comes before the null-data check, and both return silently. Styles
        // are compared as literal.equals(style), so a null style falls through to the generic
        // TipPopupDialog.
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity)) {
            return;
        }
        if (data == null) {
            return;
        }
        if ("first_recharge".equals(data.getStyle())) { // 弹框首充值弹框
            new FirstRechargeDialog(activity, data).show();
        } else if ("block_login".equals(data.getStyle())) { // 弹框 block_login弹框
            // The block_login style uses showBlockLoginDialog, which reads its activity from
            // BaseRuntimeData rather than from the one checked here.
            showBlockLoginDialog(data.getTitle(), data.getContent());
        } else if ("join_family_limit".equals(data.getStyle())) { // 弹框 join_family_limit弹框
            new JoinFamilyLimitDialog(activity, data).show();
        } else if ("fast_dialog_limit".equals(data.getStyle())) { // 弹框 fast_dialog_limit
            FastDialogLimitDialog dialog = new FastDialogLimitDialog(activity, data);
            // The limit popup and the generic popup both report back through the inherited
            // secondaryListener; the other styles attach no listener here.
            dialog.setLimitListener(secondaryListener);
            dialog.show();
        } else if ("love_tree".equals(data.getStyle())) { // 爱情树
            MLog.d("rowan", "爱情树弹窗");
            new LoveFlowerDialog(activity, data).show();
        } else {
            // Only this fallback dialog is stored, so dismissStaleDialogs can drop it once it is
            // closed.
            tipPopupDialog = new TipPopupDialog(activity, data);
            tipPopupDialog.setListener(secondaryListener);
            tipPopupDialog.show();
        }
    }


    @Override
    public void openDynamicDetail(UserForm form) {
        openForm(DynamicDetailCylActivity.class, form);
    }

    @Override
    public void openNobleSetting() {
        openActivity(NobleSettingCylActivity.class);
    }

    @Override
    public void openMyAuth() {
        openActivity(MyAuthenticationCylActivity.class);
    }

    @Override
    public void openFamilyMember(Family target, int requestCode) {
        // The caller's request code is passed through unchanged, as in openFamilyRoom.
        openFormForResult(EditFamilyInfoCylActivity.class, target, requestCode);
    }

    @Override
    public void openUserFeed(UserTextForm form) {
        openForm(UserDynamicCylActivity.class, form);
    }

    @Override
    public void openTag() {
        // Request code 18.
        openActivityForResult(TagCylActivity.class, 18);
    }

    @Override
    public void openFamilyRoom(Family target, int requestCode) {
        openFormForResult(FamilyUpdateCylActivity.class, target, requestCode);
    }

    @Override
    public void openWebPage(String id) {
        // The id is passed as a plain string parameter.
        openActivityWithParam(RelationshipCylActivity.class, id);
    }

    @Override
    public void openCall(ProfileDetailForm form) {
        // Fixed request code 25.
        openFormForResult(PicturePreviewCylActivity.class, form, 25);
    }

    @Override
    public void openPerfectInformation() {
        // Audit mode swaps in the Auth variant of the screen.
        if (isAuditMode()) {
            openActivity(PerfectInformationCylActivityAuth.class);
        } else {
            openActivity(PerfectInformationCylActivity.class);
        }
    }

    @Override
    public void openUserPage(UserForm form) {
        // Both variants use request code 29.
        if (isAuditMode()) {
            openFormForResult(UserDetailCylActivityAuth.class, form, 29);
        } else {
            openFormForResult(UserDetailCylActivity.class, form, 29);
        }
    }

    @Override
    public void openUserProfile(int id) {
        // Builds a UserForm from the id and two empty strings, so the audit-mode switch in
        // openUserPage still applies.
        openUserPage(new UserForm(id, "", ""));
    }

    @Override
    public void openGuardInteraction(InterAction data) {
        // Drops the invite silently when the foreground activity is not usable.
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity)) {
            return;
        }
        new InviteSeeLiveDialog(activity, data).show();
    }

    @Override
    public void openRankingPage() {
        // Opens the say-hello screen with no parameters.
        openActivity(SayHelloCylActivity.class);
    }

    @Override
    public void openRoom(Room room) {
        // The Room is the form for the start-live screen.
        openForm(StartLiveCylActivity.class, room);
    }

    @Override
    public void openAuthList(String familyId) {
        // Family id passed as a string parameter.
        openActivityWithParam(FamilyApplyCylActivity.class, familyId);
    }

    @Override
    public void openCoverVideo() {
        openActivity(CoverVideoCylActivity.class);
    }

    @Override
    public void openBeautyProperties() {
        // When tryStartCall returns true, no screen opens; openFastDialog and openVideoForm follow
        // the same rule, and canSkip returns that value directly.
        if (VideoCallManager.getInstance().tryStartCall()) {
            return;
        }
        openActivity(BeautyOptionsSettingActivity.class);
    }

    @Override
    public void openPluginSetting() {
        openActivity(PrivacySettingCylActivity.class);
    }

    @Override
    public void openFeedsInteraction(InterAction data) {
        // The InterAction is the form for the red packet rain screen.
        openForm(CylRedpacketRainActivity.class, data);
    }

    @Override
    public void openUserSettings() {
        openActivity(GoddessSettingCylActivity.class);
    }

    @Override
    public void openFamilyChats(int familyId, String redPacketId) {
        // Builds a Family with only the id and red packet id set, then goes through
        // openFamilyNotice, which may call the server.
        Family family = new Family();
        family.setId(familyId);
        family.setRedPacketId(redPacketId);
        openFamilyNotice(family);
    }

    @Override
    public void openRoomByCode(String code) {
        // Request code 17, the same code that applyUserOption uses for this screen.
        openActivityWithExtra(NickNameCylActivity.class, code, 17);
    }

    @Override
    public void onWebEvent(String event) {
        // The key joins the current user's id with "teenages_pwd_key". The dialog shows only when
        // nothing non-empty is stored under it, so once a value exists this method does nothing.
        String key = ApiFactory.dynamicUserApi().getCurrentUser().getId() + "teenages_pwd_key";
        String teenagersStatusKey = SPManager.getInstance().getString(key);
        if (TextUtils.isEmpty(teenagersStatusKey)) {
            // The foreground activity is cast to CoreActivity before the usability check.
            CoreActivity activity = (CoreActivity) RuntimeData.getInstance().getCurrentActivity();
            if (!Util.isActivityUseable(activity)) {
                return;
            }
            new TeenagersCylStatusDialog(activity, event).show();
            // After the dialog is shown, the current time in milliseconds is stored under the
            // RuntimeData user id plus "teenagers_time".
            long currentTime = System.currentTimeMillis();
            SPManager.getInstance().putLong(RuntimeData.getInstance().getUserId() + "teenagers_time", currentTime);
        }
    }

    @Override
    public void openFamilyInvite(Family family) {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        // The explicit null check comes before the general usability check.
        if (activity == null) {
            return;
        }
        if (!Util.isActivityUseable(activity)) {
            return;
        }
        new InvitationJoinFamilyDialog(activity, family).show();
    }

    @Override
    public void openAdolescentModel() {
        openActivity(TeenagersStatusCylActivity.class);
    }

    @Override
    public void openAdvises() {
        openActivity(FeedBackCylActivity.class);
    }

    @Override
    public void openSettings() {
        // Opens the teenagers screen with the boolean flag set to true.
        openActivityWithFlag(TeenagersCylActivity.class, true);
    }

    @Override
    public void openGroupChatDetail(GroupChat chat) {
        // The group chat is stored in the navigator before the activity starts, so the value is
        // there before the screen opens.
        getNavigator().putParam("groupChat", chat);
        openActivity(GroupChatCylActivity.class);
    }

    @Override
    public void openFamilyApply(Family family) {
        // The Family is the form for the members screen.
        openForm(FamilyMembersCylActivity.class, family);
    }

    @Override
    public void showAd(@Nullable AdBean bean) {
        // bean may be null and is passed on unchanged as the form.
        openForm(AdsKindContainerActivity.class, bean);
    }

    @Override
    public void openFamilyMessage(Family family) {
        // The Family is the form for the family management screen.
        openForm(ManagementFamilyCylActivity.class, family);
    }

    @Override
    public void openRedPacketRecord() {
        // Opens the dynamic notify screen with no parameters.
        openActivity(DynamicNotifyCylActivity.class);
    }

    @Override
    public void openInvite(final String type) {
        // Runs on the main executor and reads the activity at run time. The two ifs are
        // independent: "poster" shows the poster dialog, "link" shows the links dialog, and any
        // other type shows nothing.
        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
                if (!Util.isActivityUseable(activity)) {
                    return;
                }
                if (TextUtils.equals(type, "poster")) {
                    new SharePosterCylDialog(activity, type).show();
                }
                if (TextUtils.equals(type, "link")) {
                    new ShareLinksCylDialog(activity, type).show();
                }
            }
        });
    }

    @Override
    public void onMainPage() {
        // The pending call dialog is shown again only if it exists, is not closed, cancelled or
        // rejected, and VideoCallManager does not report it as hidden.
        AgoraDialog dialog = VideoCallManager.getInstance().getCurrentDialogInfo();
        if (dialog != null && !dialog.isClose() && !dialog.isCancel() && !dialog.isReject()
                && !VideoCallManager.getInstance().isDialogHidden()) {
            VideoCallManager.getInstance().showDialog(dialog);
        }
    }

    @Override
    public void onNotify(Notify data) {
        // Checks run in order: app in background, a top tip already showing, an unusable activity.
        // Each stops the notice silently.
        if (RuntimeData.getInstance().isBack()) {
            MLog.d("rowan", "showChatTip 软件在后台");
            return;
        }
        if (topTipView != null && topTipView.isShowing()) {
            MLog.d("rowan", "shtv_contentowChatTip 正在显示中");
            return;
        }
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity)) {
            return;
        }
        // On MainActivity, while getBusEnabled is true, a notice not meant for the chat list is
        // dropped.
        if (!data.isChat_list_show() && (activity instanceof MainActivity) && ((MainActivity) activity).getBusEnabled()) {
            return;
        }
        // On the chat screen, a notice is dropped if it is not a chat-list notice or if it comes
        // from the open conversation. For example, sender_id 42 with a current chat user id of -42
        // gives Math.abs(-42) = 42, which matches, so no tip appears.
        if (activity instanceof ChatCylActivity) {
            if (!data.isChat_list_show() || data.getSender_id() == Math.abs(ChatListDM.getCurrentChatUserId())) {
                return;
            }
        } else if (!data.isChat_list_show() && activity instanceof SystemChatCylActivity) {
            return;
        } else if (!data.isChat_list_show() && activity instanceof FamilyChatCylActivity) {
            return;
        } else if (!data.isChat_list_show() && activity instanceof GroupChatCylActivity) {
            return;
        } else if (activity instanceof StartLiveCylActivity) {
            return;
        } else if (activity instanceof SeeLiveCylActivity) {
            if (!data.isChat_list_show()) {
                return;
            }
        } else if (VideoManager.getInstance().isLiveActive() && !VideoManager.getInstance().isLiveMinimized()) {
            return;
        }
        // The new view replaces the reference, and that reference becomes the guard that blocks
        // later notices while it is showing.
        topTipView = new TopTipView(activity);
        // Both normal styles share one compact layout; every other style uses the default chat tip
        // layout.
        if (data.isNormalStyleOne() || data.isNormalStyleTwo()) {
            topTipView.show(R.layout.layout_chat_top_tip_normal_one, activity);
        } else {
            topTipView.show(R.layout.layout_chat_top_tip, activity);
        }
        topTipView.showNotify(data);
    }

    @Override
    public void openNoticeSetting() {
        // Opens the account setting screen.
        openActivity(AccountSettingCylActivity.class);
    }

    @Override
    public void applyUserOption(@NonNull UserOptionP data, @NonNull String nickName) {
        // Despite @NonNull, a null data is replaced with an empty UserOptionP, so the nickname is
        // always set before the screen opens with request code 17.
        if (data == null) {
            data = new UserOptionP();
        }
        data.setNickname(nickName);
        openFormForResult(NickNameCylActivity.class, data, 17);
    }

    @Override
    public void openOccupation() {
        // Request code 19.
        openActivityForResult(OccupationCylActivity.class, 19);
    }

    @Override
    public void openRechargeDetail(String recordId) {
        // The record id is passed as a string parameter to the evaluate screen.
        openActivityWithParam(AnchorEvaluateCylActivity.class, recordId);
    }

    @Override
    public void openFamilyPage(Family family) {
        // The Family is the form for the join-condition screen.
        openForm(FamilyJoinConditionCylActivity.class, family);
    }

    @Override
    public void bindCid(String id) {
        // The id is passed as a string parameter to the family black list screen.
        openActivityWithParam(FamilyBlackActivity.class, id);
    }

    @Override
    public void openTopicList() {
        // Opens the video goddess screen.
        openActivity(VideoGoddessCylActivity.class);
    }

    @Override
    public void openCommonWords() {
        // Request code 28.
        openActivityForResult(CommondWordsCylActivity.class, 28);
    }

    @Override
    public void openUserDialog() {
        // Opens the transition screen with no parameters.
        openActivity(UserTransitionCylActivity.class);
    }

    @Override
    public void openNotifySettings() {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity)) {
            return;
        }
        // Builds a WishManageDialog on the foreground activity and calls refreshWishes on it; no
        // show() call is made here.
        new WishManageDialog(activity).refreshWishes();
    }

    @Override
    public void openFamilyRoomById(int familyId, String redPacketId) {
        // Builds a Family with only the id and red packet id set, then goes through
        // enterFamilyVoice; openTab reaches this method with an empty red packet id.
        Family family = new Family();
        family.setId(familyId);
        family.setRedPacketId(redPacketId);
        enterFamilyVoice(family);
    }

    @Override
    public void routeUrl(String url, String title, String desc, WeexCallback callback, boolean allowModify, boolean defaultTags) {
        // Only a non-null URL containing "support_ads=1" initializes the ad SDK, and it does so
        // with the runtime context before the superclass handles the URL.
        if (null != url && url.contains("support_ads=1")) {
            AdSdkHelper.initialize(RuntimeData.getInstance().getContext());
        }
        super.routeUrl(url, title, desc, callback, allowModify, defaultTags);
    }

    @Override
    public void openUserSetting() {
        openActivity(MySettingCylActivity.class);
    }

    @Override
    public void reportUser(int id) {
        // Marks the form with from "report_user" and goes through openSearchUser, which opens the
        // report screen with request code 34.
        UserForm form = new UserForm();
        form.setUserid(id);
        form.setFrom("report_user");
        openSearchUser(form);
    }

    @Override
    public void openFeeds() {
        // Opens the user's own dynamic list screen.
        openActivity(MineDynamicCylActivity.class);
    }

    @Override
    public void openCreateFamily() {
        // Opens the create-family screen.
        openActivity(CreateFamilyCylActivity.class);
    }

    public final void showRechargeDialog(Recharge recharge) {
        // A null recharge or an unusable activity shows nothing. No reference to this dialog is
        // kept, unlike the web variant.
        if (null == recharge) {
            return;
        }
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity)) {
            return;
        }
        RechargeDialog dlg = new RechargeDialog(activity);
        dlg.setRecharge(recharge);
        dlg.show();
    }

    @Override
    public void openGuards() {
        openActivity(GuardCylActivity.class);
    }

    @Override
    public void setSetting(String note, boolean isSeeLive) {
        if (isSeeLive) {
            openActivityWithParam(FinishSeeLiveCylActivity.class, note);
        } else {
            openActivityWithParam(FinishLiveCylActivity.class, note);
        }
    }

    public final void showWebRechargeDialog(Recharge recharge) {
        // recharge is not null-checked here; onRechargeResult filters null before calling. A
        // dialog that is already showing blocks a second one, and the recharge and callback are
        // bound before show().
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity)) {
            return;
        }

        if (webRechargeDialog != null && webRechargeDialog.isShowing()) {
            return;
        }
        webRechargeDialog = new WebRechargeDialog(activity);

        webRechargeDialog.bindRecharge(recharge);
        webRechargeDialog.setCallback(secondaryListener);
        webRechargeDialog.show();
    }

    @Override
    public void openFollowList() {
        // Opens the follow list screen.
        openActivity(MyFollowActivity.class);
    }

    @Override
    public void openWatcherTab() {
        // Opens the watcher tab screen.
        openActivity(WatcherTabCylActivity.class);
    }

    @Override
    public void onExitPage() {
        User user = BaseRuntimeData.getInstance().getUser();
        // Only users for whom isWomen() is false are reminded. The per-user flag
        // "like_dynamic_remind" defaults to true; the first eligible call flips it to false, and
        // every later call returns early.
        if (false == user.isWomen()) {
            boolean dynamic = SPManager.getInstance().getUserIdBoolean("like_dynamic_remind", true);
            if (dynamic) {
                SPManager.getInstance().putUserIdBoolean("like_dynamic_remind", false);
            } else {
                return;
            }

            // The flag is written before this check, so the reminder is used up on the first
            // eligible call whether or not an activity is available to show it.
            AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
            if (!Util.isActivityUseable(activity)) {
                return;
            }
            new LikeDynamicRemindDialog(activity).show();
        }
    }

    @Override
    public void openFeedDetail() {
        // Opens the live room search screen.
        openActivity(CylLiveRoomSearchActivity.class);
    }

    @Override
    public void enterFamilyVoice(final Family family) {
        // While live type is 2, a host only gets tryStartCall. A viewer gets the SeeLive widget
        // refreshed, then 200 ms later openTab is called, which comes back to this method with a
        // new Family carrying only the id and an empty red packet id.
        if (VideoManager.getInstance().getLiveType() == 2) {
            if (VideoManager.getInstance().isHost()) {
                VideoCallManager.getInstance().tryStartCall();
            } else {
                BaseActivity baseActivity = ActivityStack.getInstance().getTopActivity();
                if (baseActivity != null && baseActivity instanceof SeeLiveCylActivity) {
                    ((SeeLiveCylActivity) baseActivity).refreshLiveWidget();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openTab(family.getId());
                    }
                }, 200);
            }
            return;
        }
        // When checkBusyWithTip(3) returns true, nothing opens and no permission is requested.
        if (VideoCallManager.getInstance().checkBusyWithTip(3)) {
            return;
        }

        //先获取请求视频通信权限
        PermissionRequester.getInstance().requestCallPermissions(new PermissionCallback() {
            @Override
            public void onForceDenied(int permissionId) {
                MLog.i("family_chat", "进语音房 拒绝给视频通话权限");
            }

            @Override
            public void onPermissionsDenied(int permissionId, List<PermissionItem> list) {
                MLog.i("family_chat", "进语音房 拒绝给视频通话权限");
            }

            @Override
            public void onPermissionsGranted(int permissionId) {
                // After permission is granted, float pages are closed only when live type is 3 and
                // the float ball is not showing; the LantaRen screen then opens with the original
                // Family. The denied paths only log.
                if (VideoManager.getInstance().getLiveType() == 3) {
                    if (!FloatBallManager.getInstance().isShowing()) {
                        FloatBallManager.getInstance().closeFloatPages();
                    }
                }
                openForm(LantaRenActivity.class, family);
            }
        }, true);
    }

    public void showBlockLoginDialog(String title, String content) {
        // Uses BaseRuntimeData's activity and checks only for null, not usability. The confirm
        // listener is empty, so confirming does nothing of its own here.
        AppCompatActivity activity = BaseRuntimeData.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        CustomConfirmDialog dialog = new CustomConfirmDialog(activity, title, content);
        dialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void confirm(Dialog dialog) {

            }
        });
        dialog.show();
    }

    @Override
    public void openFeedDetailById(String feedId) {
        // Wraps the feed id in a UserForm (second argument false) and reuses the dynamic detail
        // route.
        openDynamicDetail(new UserForm(feedId, false));
    }

    @Override
    public void openFastDialog(String id) {
        // When tryStartCall returns true, speed dating does not open.
        if (VideoCallManager.getInstance().tryStartCall()) {
            return;
        }
        openActivityWithParam(SpeedDatingCylActivity.class, id);
    }

    @Override
    public void openMeetPermission() {
        // Opens the permission setting screen.
        openActivity(PermissionSettingCylActivity.class);
    }

    @Override
    public void openAboutUs() {
        // Opens the about screen.
        openActivity(AboutMeCylActivity.class);
    }

    @Override
    public void inviteUser(UserForm form) {
        // The guide timestamp is written under the user id plus "create_dynamic_guide_time" before
        // the screen opens; form may be null, as it is from openFeedCreate.
        SPManager.getInstance().putLong(RuntimeData.getInstance().getUserId() + "create_dynamic_guide_time",
                System.currentTimeMillis());
        openForm(CreateDynamicCylActivity.class, form);
    }

    @Override
    public boolean isLoading() {
        // Shows the chat list dialog. It returns false only when the activity is unusable, and
        // true both when a showing dialog is reused and when a new one is created under the tag
        // "chat_list_dialog".
        FragmentActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity)) {
            return false;
        }
        if (chatListDialog != null) {
            if (chatListDialog.isDialogShowing()) {
                return true;
            } else {
                chatListDialog = null;
            }
        }
        chatListDialog = new ChatListDialog();
        chatListDialog.show(activity.getSupportFragmentManager(), "chat_list_dialog");
        return true;
    }

    @Override
    public void openTakePhoto(TakePhotoForm form) {
        // Request code 36.
        openFormForResult(AuthTakePhotoActivityMeiLiao.class, form, 36);
    }

    @Override
    public void submitRealPerson(RealPersonAuth auth) {
        // Request code 32.
        openFormForResult(LivingCertifResultCylActivity.class, auth, 32);
    }

    @Override
    public void onRechargeResult(Recharge recharge) {
        // A null recharge is ignored. The kinds are tried in order: normal web opens the web
        // dialog, Android diamond opens the native dialog, and plain web records a
        // "recharge"/"web" statistic and opens the URL. The first match wins, and a recharge
        // matching none does nothing.
        if (null == recharge) {
            return;
        }
        if (recharge.isRechargeNormalWeb()) {
            showWebRechargeDialog(recharge);
        } else    if (recharge.isRechargeAndroidDiamond()) {
            showRechargeDialog(recharge);
        } else if (recharge.isRechargeWeb()) {
            RuntimeData.getInstance().addStatisticalEvent("recharge", "web");
            openUrl(recharge.getRecharge_url());
        }
    }

    @Override
    public void openVideoForm(VideoForm form) {
        // When tryStartCall returns true, the player does not open.
        if (VideoCallManager.getInstance().tryStartCall()) {
            return;
        }
        openForm(FullScreenPlayCylActivity.class, form);
    }

    @Override
    public void openMain(String birthday) {
        // The birthday string is passed as a parameter to MainActivity.
        openActivityWithParam(MainActivity.class, birthday);
    }

    @Override
    public void openLantaRen(VoiceRoomBaseP data) {
        // The room data is the form for the rank dialog activity.
        openForm(LantaRenRankActivityDialog.class, data);
    }

    @Override
    public void openUserInfo(User user) {
        // The user is the form for the chat settings screen.
        openForm(ChatSettingCylActivity.class, user);
    }

    @Override
    public void showAdDefault() {
        // Opens the living camera screen with request code 21.
        openActivityForResult(LivingCameraCylActivity.class, 21);
    }

    @Override
    public void openMyAuthEntry() {
        // Opens the system permission manager screen.
        openActivity(CylSystemPermissionManagerActivity.class);
    }

    @Override
    public void openFamilyNotice(final Family target) {
        // When the static FamilyChatPresenter.currentFamilyId already equals the target's id, the
        // chat opens with the caller's Family and no server request is made.
        if (FamilyChatPresenter.currentFamilyId == target.getId()) {
            openForm(FamilyChatCylActivity.class, target);
        } else {

            // Otherwise the server is asked to enter the family, with the id as a string and the
            // red packet id, and the chat opens with the Family the server returns.
            ApiFactory.familyApi().enterFamily(String.valueOf(target.getId()), target.getRedPacketId(), new RequestDataCallback<Family>() {

                @Override
                public void dataCallback(Family family) {
                    if (null == family) {
                        showToast("进入家族失败");
                    } else {
                        if (family.isErrorNone()) {
                            // Both branches open the same chat; the only difference is that the
                            // float ball is dismissed first when the reply has a voice room, a
                            // positive id and isInsideLantaRen.
                            if (family.getVoice_room() != null && family.getId() > 0 && family.getVoice_room().isInsideLantaRen()) {
                                FloatBallManager.getInstance().dismiss();
                                openForm(FamilyChatCylActivity.class, family);
                            } else {
                                openForm(FamilyChatCylActivity.class, family);
                            }

                        } else if (family.isGeneralError()) {
                            // On a general error the reason is always shown. Status 1 stops there.
                            // For other statuses, the matching local chat list entry is deleted
                            // (the tourist entry is checked first) and the integer 24 is posted on
                            // EventBus.
                            showToast(family.getError_reason());

                            if (family.getStatus() == 1) {
                                return;
                            }
                            if (isFamilyTourist(target.getId())) {
                                ChatListDM.deleteByUserId(4);
                            } else if (isFamilyChat(target.getId())) {
                                ChatListDM.deleteByUserId(3);
                            }
                            EventBus.getDefault().post(24);
                        } else {
                            // Any other error goes through the inherited dataHelper.handleResult,
                            // and the reason is then shown as a toast.
                            dataHelper.handleResult(family, false);
                            showToast(family.getError_reason());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void openNotifyPermission() {
        // Opens the notification setting screen.
        openActivity(NotificationSettingCylActivity.class);
    }

    @Override
    public void submitForm(Form form) {
        // The form goes to the teenagers password screen.
        openForm(TeenagersPasswordCylActivity.class, form);
    }

    @Override
    public void openGuardRankingUser(int userId) {
        // The user id is turned into a string by joining it with an empty string.
        openActivityWithParam(UserGuardCylActivity.class, "" + userId);
    }

    @Override
    public void openGroupsDiscover() {
        // Opens the general setting screen.
        openActivity(GeneralSettingActivity.class);
    }

    @Override
    public void uploadIdPhoto(AuthInfoForm form) {
        // The form goes to the auth info screen.
        openForm(AuthInfoActivityCyl.class, form);
    }

    @Override
    public boolean canSkip() {
        // Returns tryStartCall's result as is, so true means the caller should skip its own
        // navigation.
        return VideoCallManager.getInstance().tryStartCall();
    }


    @Override
    public void openCustomerService(int id) {
        // Reuses openChat, so ids 1, 2 and 5 go to the system chat screen and the signed-in user's
        // own id opens nothing.
        openChat(new UserForm(id, "", ""));
    }

    public void cancelAccountById(int userId) {
        // The reply goes to whichever CoreActivity is current when it arrives. A null activity or
        // null user does nothing. On success only LoginActivity and PhoneLoginActivity receive the
        // updated user, and other screens get nothing. On failure the error reason is shown as a
        // toast.
        ApiFactory.dynamicUserApi().cancelAccount(String.valueOf(userId), new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                CoreActivity activity = RuntimeData.getInstance().getCurrentCoreActivity();
                if (null == activity || user == null) {
                    return;
                }
                if (user.isSuccess()) {
                    if (activity instanceof LoginActivity) {
                        ((LoginActivity) activity).updateUser(user);
                    } else if (null != activity && activity instanceof PhoneLoginActivity) {
                        ((PhoneLoginActivity) activity).updateUser(user);
                    }
                } else {
                    activity.showToast(user.getError_reason());
                }
            }
        });
    }

    @Override
    public void openTab(int familyId) {
        // An empty red packet id is passed.
        openFamilyRoomById(familyId, "");
    }

    @Override
    public void openMedals(UserForm form) {
        // The form goes to the medal screen.
        openForm(MedalCylActivity.class, form);
    }

    @Override
    public void startIdCardAuth(AuthInfoForm form) {
        // A null form is ignored. Only the type "normal_verify" sends the whole form on; any other
        // type, null included, opens the Ali screen with the literal "ali_face_verify" and drops
        // the form.
        if (null == form) {
            return;
        }
        if (TextUtils.equals(form.type, "normal_verify")) {
            openForm(RealNameAuthenticationCylActivity.class, form);
        } else {
            openActivityWithParam(AliRealNameAuthCylActivity.class, "ali_face_verify");
        }
    }

    @Override
    public void openAudioTag() {
        // Request code 16, the same code openFeedbackUrl uses.
        openActivityForResult(AudioTagCylActivity.class, 16);
    }

    @Override
    public void onUserUpdated(User user) {
        // The user is the form for the gift wall screen.
        openForm(GiftWallCylActivity.class, user);
    }

    @Override
    public void openTopicSquare(TopicSquare data) {
        // The topic square data is the form for the details screen.
        openForm(MeiliaoTopicSquareDetailsActivity.class, data);
    }

    @Override
    public void openFamilyLantaRen(FamilyVoiceRoomP data) {
        // The room data is the form for the background setting dialog activity.
        openForm(VoiceRoomSetBackGroundActivityDialog.class, data);
    }

    @Override
    public void openSearchUser(UserForm data) {
        // Request code 34.
        openFormForResult(ReportCylActivity.class, data, 34);
    }

    @Override
    public void logout() {
        // The float ball is released and cleared and video chat is closed before LoginActivity
        // starts. NEW_TASK with CLEAR_TASK makes Android finish the existing task, so Back cannot
        // return to earlier screens.
        FloatBallManager.getInstance().release();
        FloatBallManager.getInstance().clear();
        VideoCallManager.getInstance().closeVideoChat();
        openActivityWithCode(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void openQuickReply(String type) {
        // The type is passed as an extra, with request code 31.
        openActivityWithExtra(QuickReplyCylActivity.class, type, 31);
    }

    @Override
    public void openFeeSetting() {
        // Opens the fee setting screen.
        openActivity(FeeSettingCylActivity.class);
    }

    @Override
    public void openGroupList() {
        // Opens the group chat list screen.
        openActivity(GroupChatListCylActivity.class);
    }

    @Override
    public void setUserId2(String url) {
        // The superclass handles the URL first; an ad is then requested for the preload scene only
        // when the URL is non-null and contains "support_ads=1".
        super.setUserId2(url);

        if (null != url && url.contains("support_ads=1")) {
            ApiFactory.appConfigApi().loadAdByScene(SceneFromConst.PRELOAD, new RequestDataCallback<AdBean>() {
                @Override
                public void dataCallback(AdBean adBean) {
                    // A reply counts only if it is non-null, a success and has a non-empty slot
                    // id. Reward and insert ads are preloaded against the activity that is current
                    // when the reply arrives; other ad kinds are ignored, and failures are only
                    // logged.
                    if (null != adBean && adBean.isSuccess() && !TextUtils.isEmpty(adBean.getAd_slot_id())) {
                        if (adBean.isRewardAd()) { // 预加载 激励视频广告
                            AdPreloader.INSTANCE.preloadRewardAd(RuntimeData.getInstance().getCurrentActivity(), adBean.getAd_slot_id());
                        } else if (adBean.isInsertAd()) { // 预加载 插屏广告
                            AdPreloader.INSTANCE.preloadInsertAd(RuntimeData.getInstance().getCurrentActivity(), adBean.getAd_slot_id());
                        }
                    } else {
                        MLog.d("广告预加载", "广告预加载失败");
                    }
                }
            });
        }
    }

    @Override
    public void openFeedbackUrl(String feedbackUrl) {
        // The feedback URL is passed as an extra to the monologue screen with request code 16.
        openActivityWithExtra(MonologueCylActivity.class, feedbackUrl, 16);
    }
}
