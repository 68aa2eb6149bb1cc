/*
 * Handles room-level events: gifts, rings, red packets, video calls, interaction pop-ups, and
 * logout or session reset. Most handlers read the current activity from RuntimeData or
 * BaseRuntimeData, return early when it is null or unusable, and then build and show a dialog.
 * Gift events pass through effect filters into a lazily built GiftAnimationController, whose tick
 * callback attaches a gift container to the video-call dialog layout or to the activity content.
 * For users who are not male, a call first installs a URL listener and checks for plugin updates
 * before VideoCallManager starts it. Two per-key caches hold user lists and Dynamic entries.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiFactory;
import app.api.impl.UrlRouterActivity;
import app.callback.ResultCallback;
import app.gift.GiftInfo;
import app.gift.SvgaUrlUtil;
import app.listener.ConfirmListener;
import app.profile.ProfileInfo;
import app.callback.UrlHandler;
import app.task.ThreadPoolManager;
import app.websocket.EventBus2;

import com.app.activity.WebActivity;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.CustomConfirmDialog;
import com.app.dialog.DialogCallbackHelper;
import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.ClientThemesP;
import com.app.model.protocol.PluginUpdateP;
import com.app.model.protocol.ProtocolUrlListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.MedalWS;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Ring;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.util.Util;
import com.bravatro.giftanim.GiftAnimationController;
import com.bravatro.kiwi.R;
import com.bravatro.kiwi.dialog.FreeChatCardDialog;
import com.bravatro.kiwi.dialog.GrabBallDialog;
import com.bravatro.kiwi.dialog.RedPacketDialog;
import com.bravatro.kiwi.dialog.SignInDialog;
import com.bravatro.kiwi.dialog.SystemRedPacketDialog;
import com.bravatro.kiwi.dialog.TodayFateDialog;
import com.bravatro.kiwi.view.RingGiftView;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import k.i.w.i.m.upgrade_remind.FortuneOrCharmUpgradeDialog;
import k.i.w.i.m.upgrade_remind.MedalLightUpRemindDialog;

import org.greenrobot.eventbus.EventBus;

import videocall.VideoCallManager;

public abstract class RoomEventHandler extends UrlRouterActivity {

    /**
     * Built on the first gift that passes the filters and set back to null by onSessionExpired;
     * attachGiftContainer expects it to be set.
     */
    public GiftAnimationController giftAnimator;

    /**
     * Hashtable rejects null keys and values, so onDynamicChanged throws NullPointerException if
     * either is null; getDynamicMap hands out this same map, not a copy.
     */
    public Map<String, Dynamic> dynamicMap = new Hashtable<>();

    public SignInDialog signInDialog;

    /**
     * Starts empty; onWebAction overwrites it with whatever string arrives, an empty one included,
     * and getPageTitle returns it.
     */
    public String roomId = "";

    /**
     * Set by the URL listener in call(ProfileInfo) when a link leads to a browser or app page, so
     * the next onReturn is skipped instead of starting the call.
     */
    public boolean isBrowser = false;


    @Override
    public UserListP getUserList(String str) {
        // Returns null for a key never loaded or already removed by onAuthResult.
        return userListMap.get(str);
    }

    /**
     * A plain HashMap, unlike dynamicMap, so null keys and values are accepted; canHandle is true
     * only for keys put by onUserListLoaded and not yet removed.
     */
    public HashMap<String, UserListP> userListMap = new HashMap<>();
    @Override
    public void onUserListLoaded(String str, UserListP userListP) {
        userListMap.put(str, userListP);
    }

    @Override
    public boolean canHandle(String str) {
        return userListMap.containsKey(str);
    }

    @Override
    public void onAuthResult(String str) {

        // Removing the entry makes canHandle false for this key until the list is loaded again.
        userListMap.remove(str);
    }

    @Override
    public void onMedalShown(MedalWS medalWS) {
        // The base handling runs first; the upgrade dialog follows only when an activity is usable
        // and the medal carries upgrade info.
        super.onMedalShown(medalWS);

        AppCompatActivity ac = RuntimeData.getInstance().getCurrentActivity();

        if (!Util.isActivityUseable(ac)) {
            return;
        }

        if (medalWS.getUpgrade_info() == null) {
            return;
        }

        MedalLightUpRemindDialog fdialog = new MedalLightUpRemindDialog(ac);

        fdialog.update(medalWS.getUpgrade_info());

        fdialog.show();
    }

    /**
     * Subclass hook: returning true makes onGiftPurchase drop the gift before any animation.
     * Always false here.
     */
    public boolean shouldSkipGift(Gift gift) {
        return false;
    }

    @Override
    public void onWebAction(String str) {
        // An empty string still replaces roomId but does not start the top-app toggle.
        if (!TextUtils.isEmpty(str)) {
            scheduleTopAppToggle();
        }

        roomId = str;
    }

    @Override
    public boolean isLoggedIn() {
        // True only while the current activity is a WebActivity.
        return RuntimeData.getInstance().getCurrentActivity() instanceof WebActivity;
    }

    @Override
    public void openDailyBonus(InterAction interAction) {
        // Runs on the main executor because it creates and shows a dialog.
        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AppCompatActivity c = BaseRuntimeData.getInstance().getCurrentActivity();
                if (c == null) {
                    return;
                }
                // A sign-in dialog already on screen is kept, so a second one is not stacked on
                // top of it.
                if (signInDialog != null && signInDialog.isShowing()) {
                    return;
                }
                signInDialog = new SignInDialog(c);
                signInDialog.show();

            }
        });

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void dismissStaleDialogs() {
        super.dismissStaleDialogs();

        // Only a dialog that is no longer showing is dismissed and cleared; one still on screen is
        // left in place.
        if (signInDialog != null) {
            if (!signInDialog.isShowing()) {
                signInDialog.dismiss();
                signInDialog = null;
            }
        }
    }
    @Override
    public void share(ShareB shareB) {

    }

    @Override
    public void onDialogResult(String str, String str2) {
    }

    @Override
    public void onInit() {

    }


    @Override
    public void onSetupRequired() {
    }

    @Override
    public void call(User user, String str) {
        // Delegates with a null signature, which the three-argument overload turns into an empty
        // string.
        call(user, str, null);
    }

    /**
     * A 6000 ms timer with 2000 ms ticks: each tick, at roughly 6000, 4000 and 2000 ms remaining,
     * sets the top-app flag to false, and onFinish at the end sets it back to true.
     */
    public final void scheduleTopAppToggle() {
        new CountDownTimer(6000, 2000) {
            @Override
            public void onTick(long l) {
                Context c = RuntimeData.getInstance().getContext();
                MLog.i("ansen", "AppUtil.setTopApp false");
                BaseUtil.setTopApp(c, false);
            }

            @Override
            public void onFinish() {
                Context c = RuntimeData.getInstance().getContext();
                MLog.i("ansen", "AppUtil.setTopApp true");
                BaseUtil.setTopApp(c,true);
            }
        }.start();
    }

    /**
     * Copies the current language from RuntimeData into the common field "lang"; saveUserPair
     * calls it after the base save.
     */
    public final void updateLangField() {
        RuntimeData.getInstance().updateCommonField("lang", RuntimeData.getInstance().getLang());
    }

    @Override
    public void call(User user, String str, String str2) {
        // Wraps user and note in a ProfileInfo so every call path ends in call(ProfileInfo).
        ProfileInfo info = new ProfileInfo();
        info.setUser(user);
        info.setNote(str);
        if (str2 == null) {
            info.setSignature("");
        } else {
            info.setSignature(str2);
        }
        call(info);
    }

    @Override
    public void call(AgoraDialog agoraDialog) {
        call(agoraDialog, false);
    }

    @Override
    public void call(@NonNull final ProfileInfo p) {
        // Clears any listener and browser flag left from an earlier call attempt before choosing a
        // path.
        setSecondaryListener(null);
        isBrowser = false;

        User user = BaseRuntimeData.getInstance().getUser();
        // With no user, or a male user, the call starts at once, with no plugin check and no
        // listener.
        if (user == null || user.isMan()) {
            VideoCallManager.getInstance().startCall(p);
            return;
        }

        // For other users the call is deferred, and this listener decides whether returning from a
        // page should start it.
        setSecondaryListener(new UrlHandler() {
            @Override
            public boolean onUrl(Object obj) {
                if (obj instanceof String) {
                    String link = (String) obj;
                    if (link.contains("browser")) {
                        isBrowser = true;
                    } else if (link.contains("app://")) {
                        isBrowser = true;
                    }
                }
                return false;
            }

            @Override
            public void onReturn(Object obj) {
                // A return from such a page only resets the flag; any other return removes the
                // listener and starts the call, so each listener starts it at most once.
                if (isBrowser) {
                    isBrowser = false;
                    return;
                }
                setSecondaryListener(null);
                VideoCallManager.getInstance().startCall(p);
            }
        });

        // When the reply carries a tip popup, the call is left to the listener's onReturn;
        // otherwise the listener is removed and the call starts straight away.
        ApiFactory.dynamicUserApi().checkPluginUpdate("", new RequestDataCallback<PluginUpdateP>(){
            @Override
            public void dataCallback(PluginUpdateP data) {
                if(data != null && data.getTip_popup() != null) { //提示内容
                    showTip(data.getTip_popup());
                } else {

                    setSecondaryListener(null);
                    VideoCallManager.getInstance().startCall(p);

                }
            }
        });
    }

    @Override
    public void call(AgoraDialog agoraDialog, boolean z) {
        VideoCallManager.getInstance().showDialog(agoraDialog, z);
    }


    @Override
    public synchronized void applyRing(Ring ring, boolean b) {
        // A null ring, or a ring without an image URL, is ignored.
        if (ring == null || TextUtils.isEmpty(ring.getImage_url())) {
            return;
        }
        showRingAnimation(ring.getImage_url(), b);
    }

    public final void attachGiftContainer() {
        // The video-call dialog layout, when present, takes priority over the activity content.
        if (VideoCallManager.getInstance().getDialogLayout() != null) {
            giftAnimator.setGiftContainer(VideoCallManager.getInstance().getDialogLayout());
        } else {
            // 创建一个ViewGroup用于展示礼物动画
            AppCompatActivity ac = RuntimeData.getInstance().getCurrentActivity();
            if (ac == null) {
                return;
            }

            // An existing rl_gift_container is looked up first, so repeated ticks reuse one
            // container instead of adding another.
            ViewGroup content1 = (ViewGroup) ac.findViewById(android.R.id.content);
            ViewGroup contentGift = (ViewGroup) content1.findViewById(R.id.rl_gift_container);
            if (contentGift == null) {
                contentGift = (ViewGroup) LayoutInflater.from(ac).inflate(R.layout.layout_gift_contain, null);
                // The inflated container gets the full screen width and height in pixels.
                content1.addView(contentGift, new ViewGroup.LayoutParams(DisplayHelper.getWidthPixels(), DisplayHelper.getHeightPixels()));
            }
            giftAnimator.setGiftContainer(contentGift);

            // getCustomView adds root_top_view if it is missing; raising it to translationZ 1
            // keeps it drawn above the gift container.
            View topView = getCustomView();
            if (topView != null) {
                topView.setTranslationZ(1.0F);
            }
        }
    }

    @Override
    public synchronized void onGiftSelected(Gift g) {
        if (g == null) {
            return;
        }
        // Only room, group, family and FullLantaRen gifts go through here. onGiftPurchase takes
        // every other gift, so each non-null gift reaches exactly one of the two.
        if (!g.isRoomGift() && !g.isGroupGift() && !g.isFamilyGift() && !g.isFullLantaRenGift()) {
            return;
        }
        //屏蔽礼物特效
        User u = BaseRuntimeData.getInstance().getUser();

        // With effect shielding on, both SVGA URLs are emptied; otherwise the "dim" type runs the
        // main SVGA URL through SvgaUrlUtil.dimUrl with 50 and keeps the banner URL.
        if (u.isGiftSpecialEffectShieldingClose()) {
            g.setSvga_url("");
            g.setBanner_svga_url("");
        } else if(TextUtils.equals(u.getSpecial_effects_type(),"dim")){
            g.setSvga_url(SvgaUrlUtil.dimUrl(g.getSvga_url(), 50));
        }

        // Created once; its tick callback reattaches the container, so animations land in
        // whichever dialog layout or activity is current.
        if (giftAnimator == null) {
            giftAnimator = new GiftAnimationController(RuntimeData.getInstance().getContext());

            giftAnimator.setCallback(new GiftAnimationController.GiftCallback() {
                @Override
                public void onTick() {
                    attachGiftContainer();
                }
            });
        }
        // special is true for any type other than "normal", a null type included; the gift's num
        // is passed both as num and as count.
        GiftInfo builder = new GiftInfo().senderNickname(g.getSender().getNickname())
                .senderAvatar(g.getSender().getAvatar_url())
                .senderId(g.getSender().getId())
                .receiverId(g.getReceiver().getId()).giftName(g.getName())
                .num(g.getNum())
                .imageUrl(g.getImage_url())
                .svgaUrl(g.getSvga_url())
                .content(g.getContent())
                .special(!("normal".equals(g.getType())))
                .highlight(g.getHighlight())
                .receiverNickname(g.getReceiver().getNickname())
                .from(g.getFrom())
                .bannerSvgaUrl(g.getBanner_svga_url())
                .count(g.getNum());

        giftAnimator.addGift(builder);
        MLog.d("shizhe", "\"gift\" id: " + g.getId() + ", name: " + g.getName() + ", num " + g.getNum());
        // A gift with an image and the custom-animation flag also gets a RingGiftView overlay, on
        // top of the queued animation.
        if (!TextUtils.isEmpty(g.getImage_url()) && g.isShow_custom_anim()) {
            showAccostAnimation(g.getImage_url(), g.isMyReceive(), false);
        }
    }

    @Override
    public synchronized void onGiftPurchase(Gift g) {
        if (g == null) {
            return;
        }
        // The inverse of onGiftSelected's filter; after it, shouldSkipGift lets a subclass veto
        // the gift.
        if (g.isRoomGift() || g.isGroupGift() || g.isFamilyGift() ||  g.isFullLantaRenGift()) {
            return;
        }

        if (shouldSkipGift(g)) {
            return;
        }

        //屏蔽礼物特效
        User u = BaseRuntimeData.getInstance().getUser();
        // Effect filtering and lazy controller setup are the same as in onGiftSelected.
        if (u.isGiftSpecialEffectShieldingClose()) {
            g.setSvga_url("");
            g.setBanner_svga_url("");
        } else if (TextUtils.equals(u.getSpecial_effects_type(), "dim")) {
            g.setSvga_url(SvgaUrlUtil.dimUrl(g.getSvga_url(), 50));
        }

        if (giftAnimator == null) {
            giftAnimator = new GiftAnimationController(RuntimeData.getInstance().getContext());

            giftAnimator.setCallback(new GiftAnimationController.GiftCallback() {
                @Override
                public void onTick() {
                    attachGiftContainer();
                }
            });
        }
        GiftInfo builder = new GiftInfo().senderNickname(g.getSender().getNickname())
                .senderAvatar(g.getSender().getAvatar_url())
                .senderId(g.getSender().getId())
                .receiverId(g.getReceiver().getId()).giftName(g.getName())
                .num(g.getNum())
                .imageUrl(g.getImage_url())
                .svgaUrl(g.getSvga_url())
                .content(g.getContent())
                .special(!("normal".equals(g.getType())))
                .highlight(g.getHighlight())
                .receiverNickname(g.getReceiver().getNickname())
                .from(g.getFrom())
                .bannerSvgaUrl(g.getBanner_svga_url())
                .count(g.getNum());

        giftAnimator.addGift(builder);
        MLog.d("shizhe", "\"gift\" id: " + g.getId() + ", name: " + g.getName() + ", num " + g.getNum());
        if (!TextUtils.isEmpty(g.getImage_url()) && g.isShow_custom_anim()) {
            showAccostAnimation(g.getImage_url(), g.isMyReceive(), false);
        }
    }

    public synchronized void showRingAnimation(String url, boolean b) {
        // Ring animations use the same overlay as gifts, with the last argument set to true.
        showAccostAnimation(url, b, true);
    }


    public synchronized void showAccostAnimation(final String imgUrl, final boolean flag, boolean b) {
        MLog.e("ring", "showAccostAnimation " + flag);
        final AppCompatActivity ac = RuntimeData.getInstance().getCurrentActivity();
        // The activity is checked and captured on the calling thread, and the view work is then
        // posted to the main executor.
        if (!Util.isActivityUseable(ac)) {
            return;
        }

        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ViewGroup content = (ViewGroup) ac.findViewById(android.R.id.content);

                // Each call adds a new RingGiftView with id fl_ring_gift to the content view; flag
                // is passed on as the receiver setting.
                RingGiftView ringView = new RingGiftView(ac);
                ringView.setId(R.id.fl_ring_gift);
                ringView.setReceiver(flag);

                content.addView(ringView);

                MLog.d("ansen", "图片url:" + imgUrl);
                ringView.play(imgUrl);
            }
        });
    }

    @Override
    public void setFlag(String str, boolean flag) {
        // Opens WebActivity with the given string and flag.
        openPage(WebActivity.class, str, flag);
    }

    @Override
    public View getCustomView() {


        AppCompatActivity ac = RuntimeData.getInstance().getCurrentActivity();
        // Returns null with no current activity; otherwise later calls find and return the same
        // root_top_view.
        if (ac == null) {
            return null;
        }

        ViewGroup content1 = (ViewGroup) ac.findViewById(android.R.id.content);
        View contentFake = content1.findViewById(R.id.root_top_view);
        if (contentFake == null) {
            // Built with RuntimeData's context rather than the activity, and sized to match its
            // parent.
            contentFake = new LinearLayout(RuntimeData.getInstance().getContext());
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentFake.setId(R.id.root_top_view);
            content1.addView(contentFake, layoutParams);
        }

        return contentFake;
    }

    @Override
    public void getClientThemes(RequestDataCallback<ClientThemesP> requestDataCallback) {
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void getProtocolUrls(RequestDataCallback<ProtocolUrlListP> dataCallback) {
    }

    @Override
    public void loadData(String str, ResultCallback callback) {
    }

    @Override
    public void onInteraction(InterAction interAction) {
        AppCompatActivity ac = BaseRuntimeData.getInstance().getCurrentActivity();
        if (ac == null) {
            return;
        }
        // The description is shown when set; an empty one falls back to the content text.
        final CustomConfirmDialog customConfirmDialog = new CustomConfirmDialog(ac, interAction.getTitle(),
                TextUtils.isEmpty(interAction.getDescribe()) ? interAction.getContent() : interAction.getDescribe());
        customConfirmDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void confirm(Dialog dialog) {

                // Confirming calls this class's saveUserPair with the interaction's sid and an
                // empty second value, which also updates the language field, clears login status,
                // disconnects EventBus2 and calls resetSession.
                saveUserPair(interAction.getSid(), "");
            }
        });
        customConfirmDialog.show();
    }

    @Override
    public synchronized void onSessionExpired() {
        // Clears queued gifts and drops the controller so the next gift builds a fresh one.
        if (giftAnimator != null) {
            giftAnimator.clearAll();
        }

        giftAnimator = null;
        // getCustomView may add root_top_view as a side effect; all of its children are removed
        // here.
        View v = getCustomView();
        if (v != null && v instanceof ViewGroup) {
            ViewGroup f = (ViewGroup) v;
            f.removeAllViews();
        }
    }

    @Override
    public String getPageTitle() {
        return roomId;
    }

    @Override
    public void onInteractionPlayed(InterAction ia) {
        AppCompatActivity ac = BaseRuntimeData.getInstance().getCurrentActivity();
        if (ac == null) {
            return;
        }
        // Shows the dialog for this interaction whenever a current activity exists.
        TodayFateDialog todayFateDialog = new TodayFateDialog(ac, ia);
        todayFateDialog.show();
    }

    @Override
    public void sendRedPacket(RedPacket redPacket) {
        // Dialog work is posted to the main executor through RedPacketShowTask, which makes one
        // retry 300 ms later if the activity is not usable.
        ThreadPoolManager.getInstance().getMainExecutor().execute(new RedPacketShowTask(RoomEventHandler.this, redPacket));
    }

    public final void showRedPacketDialog(RedPacket redPacket){


        AppCompatActivity ac = RuntimeData.getInstance().getCurrentActivity();

        if (ac == null) {
            return;
        }



        // System red packets are shown whenever an activity exists. Other packets also need
        // canSendRedPacket to return true and must be user or send packets; anything else shows
        // nothing.
        if (redPacket.isSystemRedPacket()) {
            SystemRedPacketDialog dialog = new SystemRedPacketDialog(ac, redPacket);
            dialog.show();
        } else if (canSendRedPacket(redPacket)) {
            if (redPacket.isUserRedPacket() || redPacket.isSendRedPacket()) {
                RedPacketDialog dialog = new RedPacketDialog(ac, redPacket);
                dialog.show();
            }
        }
    }

    @Override
    public void onDynamicChanged(String str, Dynamic dynamic) {
        // A later put with the same key replaces the earlier Dynamic.
        dynamicMap.put(str, dynamic);
    }

    @Override
    public Dynamic getDynamic(String str) {
        return dynamicMap.get(str);
    }

    @Override
    public Map<String, Dynamic> getDynamicMap() {
        return dynamicMap;
    }

    @Override
    public void onInteractionAction(InterAction interAction) {
        AppCompatActivity ac = RuntimeData.getInstance().getCurrentActivity();

        if (Util.isActivityUseable(ac) && interAction != null) {
            ConfirmDialog confirmDialog = new ConfirmDialog(ac, interAction.getContent(), "open_disturb",
                    new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(String str, String str2) {
                            // On confirm the user is reloaded with flag false; only a successful
                            // reply copies its disturb status into the runtime user and posts the
                            // integer 26 on the default EventBus.
                            ApiFactory.dynamicUserApi().loadUserByFlag(false, new RequestDataCallback<User>(){
                                @Override
                                public void dataCallback(User data) {
                                    super.dataCallback(data);
                                    if (data != null && data.isSuccess()) {
                                        BaseRuntimeData.getInstance().getUser().setDisturb_status(data.getDisturb_status());
                                        EventBus.getDefault().post(26);
                                    }

                                }
                            });

                        }

                        @Override
                        public void onCancel(String str) {
                            DialogCallbackHelper.onCancel(this, str);
                        }

                        @Override
                        public void onClose(String str) {

                        }
                    });
            // Button labels are set after construction and before show.
            confirmDialog.setNegativeText("否");
            confirmDialog.setPositiveText("是");
            confirmDialog.show();
        }
    }

    @Override
    public void onActionReceived(InterAction interAction) {
        AppCompatActivity ac = RuntimeData.getInstance().getCurrentActivity();
        if (Util.isActivityUseable(ac) && interAction != null) {
            // Shown only when the activity is usable and the interaction is non-null.
            FreeChatCardDialog freeChatCardDialog = new FreeChatCardDialog(ac, interAction);
            freeChatCardDialog.show();
        }

    }

    @Override
    public void onActionEvent(InterAction a) {
        // Base handling runs first; the upgrade dialog also needs a usable activity and upgrade
        // info on the action.
        super.onActionEvent(a);

        AppCompatActivity ac = RuntimeData.getInstance().getCurrentActivity();

        if (!Util.isActivityUseable(ac)) {
            return;
        }

        if (a.getUpgrade_info() == null) {
            return;
        }

        FortuneOrCharmUpgradeDialog dialog = new FortuneOrCharmUpgradeDialog(ac);
        dialog.update(a);
        dialog.show();
    }

    @Override
    public void onInteractionTap(final InterAction action) {
        final AppCompatActivity ac = RuntimeData.getInstance().getCurrentActivity();
        // Without a usable activity the dialog gets one retry after 200 ms, which reads and checks
        // the activity again; if it is still unusable, the tap is dropped.
        if (!Util.isActivityUseable(ac)) {
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppCompatActivity ac = RuntimeData.getInstance().getCurrentActivity();
                    if (!Util.isActivityUseable(ac)) {
                        return;
                    }
                    GrabBallDialog dialog = new GrabBallDialog(ac, action);
                    dialog.show();
                }
            }, 200);
        } else {
            GrabBallDialog dialog = new GrabBallDialog(ac, action);
            dialog.show();
        }

    }

    @Override
    public void saveUserPair(String str, String str2) {
        // Order: base save, language field, login status set to false, EventBus2 disconnect, then
        // resetSession.
        super.saveUserPair(str, str2);
        updateLangField();
        BaseRuntimeData.getInstance().setLoginStatus(false);
        EventBus2.getInstance().disconnect();
        resetSession();
    }

    @Override
    public void onMedalClick(MedalWS medalWS) {
    }

    @Override
    public boolean canGoNext() {
        // Returns VideoCallManager's busy state.
        return VideoCallManager.getInstance().isBusy();
    }
}
