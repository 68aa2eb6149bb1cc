/*
 * Runs the host side of a live room screen, wiring chat, barrage, gift, airdrop, lucky-bag, banner
 * and PK views to LiveRoomPresenter through the LiveRoomView callbacks. onCreateContent binds the
 * views and the Room passed as the widget parameter. onAfterCreate asks for permission 101; once
 * it is granted and the plugin is ready, initAgoraAfterPlugin starts VideoManager, attaches the
 * local surface, joins the room channel and starts the one-second duration thread. agoraStatus
 * rejoins the channel on several status codes unless isExiting is set, and showCount moves the PK
 * view, chat height, dialogs and channel relay through the LiveState values. onDestroy stops
 * timers, releases the video engine and drops view references.
 */
package c.y.l.m.live.live;

import click.ClickGuard;

import app.video.VideoManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.ApiFactory;
import app.barrage.BarrageClickListener;
import app.barrage.BarrageView2;
import app.base.BasePresenter2;
import base.ImageLoader;
import event.AgoraEventCallback;
import event.ResultEvent;
import executor.TaskExecutor;
import app.guide.overlay.ChildShiftGuideView;
import app.util.AudioIconUtil;
import helper.GiftHelper;
import immersive.ImmersiveHelper;
import app.listener.NormalClickListener;
import app.live.LiveRoomPresenter;
import app.live.LiveRoomView;
import app.presenter.LiveState;
import app.plugin.manager.PluginManager;
import app.rtc.AgoraStatusCallback;
import app.rtc.ChannelInfo;
import app.ui.adapter.WishBannerAdapter;

import c.y.l.m.chatinput.ChatInputCyl;
import c.y.l.m.chatinput.EmoticonCylTextView;
import c.y.l.m.live.R;
import c.y.l.m.live.dialog.ExitLiveDialogCyl;
import c.y.l.m.live.dialog.InviteAgainDialog;
import c.y.l.m.live.dialog.MoreMenuDialogCyl;
import c.y.l.m.live.dialog.pk_invite.LiveInviteConfirmDialogCyl;
import c.y.l.m.live.dialog.pk_invite.LivePKInviteDialogCyl;
import c.y.l.m.live.dialog.pk_rank.LivePKRankingDialogCyl;
import c.y.l.m.live.dialog.pk_setting.WhetherOpenWelsaDexDialog;
import c.y.l.m.live.liveonlineuser.LiveOnlineUserDialogCyl;
import c.y.l.m.live.ranking.LiveRankingDialogCyl;
import c.y.l.m.live.userdetail.LiveUserDetailsDialogCyl;
import c.y.l.m.live.views.LivePKViewCyl;
import c.y.l.m.live.views.LiveTopViewCyl;
import c.y.l.m.live.views.StationGiftViewCyl;

import com.ansen.shape.AnsenFrameLayout;
import com.ansen.shape.AnsenImageView;
import com.app.activity.BaseWidget;
import com.app.dialog.ConfirmDialog;
import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.Emoticon;
import com.app.model.protocol.bean.FightChannelInfo;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.LevelUpgradeInfo;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.LiveRankUser;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.RecommendHot;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.RoomChat;
import com.app.model.protocol.bean.ShareParam;
import com.app.model.protocol.bean.TagInfo;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserDialogEvent;
import com.app.model.protocol.bean.WishBanner;
import com.app.model.protocol.form.LuckyBagForm;
import com.app.plugin.PluginB;
import com.app.util.DisplayHelper;
import com.app.util.EmoticonUtil;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.StatusBarHelper;
import com.app.util.Util;
import com.app.views.guideview.GuideBuilder;
import com.app.views.guideview.GuideView;
import com.app.views.guideview.LightType;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DiscoverySliderView;
import com.faceunity.ui.BeautyControlView;
import com.kaisengao.likeview.like.KsgLikeView;
import com.draviria.m.valnoto.LuckBagDialog;
import com.draviria.m.luckyview.ValnoToAnimView;
import com.draviria.m.luckyview.ValnoToTagView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.torviren.livemessage.adapter.RoomChatAdapter;
import com.torviren.livemessage.views.RoomChatView;
import com.torviren.livemessage.views.VipChatView;
import com.torviren.livemessage.views.VipOnlineNoticeView;
import com.bravatro.barrage.ui.BarrageView;
import com.bravatro.giftview.GiftEntranceView;
import com.bravatro.giftview.GiftView;
import com.bravatro.kiwi.dialog.SpecialEffectsManagementDialog;
import com.youth.banner.Banner;

import io.agora.rtc.mediaio.AgoraSurfaceView;
import io.agora.rtc.video.ChannelMediaInfo;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;

import java.util.List;
import java.util.Map;

import k.i.w.i.m.airdropview.AirDropView;
import k.i.w.i.m.upgrade_remind.LiveUpgradeRemindDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

import videocall.DurationFormatter;
import videocall.VideoCallManager;

import z.albert.wish_list_f.WishTipDialog;
import z.albert.wish_list_f.wish.WishDialog;

public class LiveWidgetCyl extends BaseWidget implements LiveRoomView, AgoraStatusCallback, AgoraEventCallback {

    /**
     * Placeholder input row; tapping it hides it and reveals chatInput with the keyboard (see
     * showChatInput()), and onKeyboardPanelChanged hides chatInput again.
     */
    private TextView fakeInputBox;
    /**
     * Rectification banner and its text; setStatusText toggles these only when the room is not in
     * PK mode, otherwise the same status goes to pkView instead.
     */
    private View rectifyLayout;
    private TextView rectifyText;
    /**
     * Created on the first non-empty list passed to showWishBanners; later lists only replace its
     * data, so the click listener and the lifecycle observer are attached once.
     */
    private WishBannerAdapter wishBannerAdapter;
    private Banner wishBanner;
    protected GiftView giftView;
    private LiveTopViewCyl topView;
    private AnsenFrameLayout recommendHotView;
    private CircularProgressBar recommendHotProgress;
    private ImageView menuButton, shareButton;
    private AnsenImageView pkButton;
    /**
     * Set to null in onDestroy after auto-cycling stops, so onResume's null check skips it after
     * teardown.
     */
    private SliderLayout bannerSlider;
    private PagerIndicator pagerIndicator;
    private LivePKViewCyl pkView;
    protected ChatInputCyl chatInput;
    protected RoomChatView roomChatView;
    private GiftEntranceView giftEntrance;
    private ValnoToTagView valnoToTagView;
    private ValnoToAnimView valnoToAnimView;
    private LuckBagDialog valnoToDialog;
    private LinearLayout sideAdLayout;
    private LinearLayout topAdLayout;
    private LinearLayout moreViewContainer;
    /**
     * Created lazily by getPresenter; most callbacks below dereference it without a null check, so
     * they rely on getPresenter having run before any view callback fires.
     */
    protected LiveRoomPresenter presenter;
    BarrageView barrageView;
    /**
     * barrageView, barrageAdapter and barrageOptions are filled by setupBarrage during
     * onCreateContent; showChatList feeds the adapter only after that.
     */
    BarrageAdapter barrageAdapter;
    BarrageView.Options barrageOptions;
    /**
     * Emoticon table loaded once in setupBarrage and handed to every barrage row in
     * BarrageViewHolder.onBind.
     */
    private Map<String, Emoticon> emoticonMap;
    /**
     * Holds the local camera surface at child index 0 (see attachSurface); a tap on it adds a
     * floating heart and one like through clickListener.
     */
    FrameLayout videoContainer;
    private StationGiftViewCyl stationGiftView;
    private KsgLikeView likeView;
    private AirDropView airDropView;
    private VipChatView vipChatView;
    private VipOnlineNoticeView vipOnlineNotice;
    /**
     * Room passed as the widget parameter; bindRoomData overwrites its avatar, user id and
     * nickname with the signed-in user, so later checks against room.getUser_id() compare with the
     * current user's id.
     */
    private Room room;
    /**
     * Set from BaseRuntimeData in showEmpty and cleared by clearScreen and bindRoomData; onResume
     * calls presenter.refreshOnResume only while it is true.
     */
    private boolean isBack;
    /**
     * Written in onDestroy and read in the plugin-ready callback of initAgoraAfterPlugin, so a
     * callback that arrives after teardown does not start the video engine; volatile makes the
     * write visible to whichever thread runs that callback.
     */
    private volatile boolean isDestroyed = false;
    private BeautyControlView beautyControlView;
    /**
     * Set in onDestroy just before leaveChannel; restartAgoraChannel returns when it is true, so
     * status callbacks raised while leaving (such as status 35) do not rejoin the channel.
     */
    private boolean isExiting = false;
    /**
     * Six images passed to likeView.addLikeImages in onCreateContent; each tap on the video
     * container makes likeView float one of them.
     */
    private Integer[] heartIcons = {
            R.mipmap.heart0,
            R.mipmap.heart1,
            R.mipmap.heart2,
            R.mipmap.heart3,
            R.mipmap.heart4,
            R.mipmap.heart5,
    };

    /**
     * Background ticker started by startFlushThread and stopped by stopFlushThread; at most one is
     * kept here because a new start interrupts the previous one.
     */
    private Thread flushThread = null;

    /**
     * Created in getPresenter with -1; barrage rows and advertising icons load images through it.
     */
    private ImageLoader imageLoader;
    /**
     * countDownTimer and countdownActive belong to the recommend-hot ring: the flag blocks a
     * second countdown while one runs and is cleared when the ring hides.
     */
    private CountDownTimer countDownTimer;
    private boolean countdownActive = false;
    /**
     * Seconds the room has been live, incremented by flushThread after each tick and reset to 0
     * when that thread ends on interrupt.
     */
    private int counter = 0;
    /**
     * Dialogs built on first use and reused; pkRankingDialog is the exception, dropped when the PK
     * state returns to IDLE so the next open builds a fresh one.
     */
    private LiveInviteConfirmDialogCyl inviteConfirmDialog;
    private LivePKInviteDialogCyl pkInviteDialog;
    private LivePKRankingDialogCyl pkRankingDialog;
    private ConfirmDialog pkCancelDialog;
    private WhetherOpenWelsaDexDialog welsaDexDialog;
    private SpecialEffectsManagementDialog effectsDialog;
    private LiveOnlineUserDialogCyl onlineUserDialog;
    private LiveRankingDialogCyl rankingDialog;
    private LiveUserDetailsDialogCyl userDetailsDialog;
    private MoreMenuDialogCyl moreMenuDialog;
    private InviteAgainDialog inviteAgainDialog;
    private WishDialog wishDialog;
    private ConfirmDialog closeLiveDialog;

    /**
     * Root view height captured by a one-shot global layout listener in onCreateContent;
     * resizeChatViewForPk falls back to the app height while it is still 0.
     */
    int screenHeight = 0;

    public LiveWidgetCyl(Context context) {
        super(context);
    }

    public LiveWidgetCyl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveWidgetCyl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showRoomChat(RoomChat roomChat) {
        // roomChatView is nulled in onDestroy, so chat arriving after teardown is dropped here.
        if (roomChatView == null) return;
        roomChatView.appendChat(roomChat);
    }

    /**
     * Writes the elapsed time formatted from counter seconds into the top bar; the handler calls
     * it on its looper thread for each tick message from flushThread.
     */
    private void refreshHearts() {
        topView.setDuration(DurationFormatter.formatDuration(counter));
    }

    @Override
    public void showRoom(Room room) {
        // Binding goes through GiftHelper.post with topView, and topView is checked again when the
        // task runs.
        GiftHelper.post(topView, () -> {
            if (topView == null) return;
            topView.bindRoom(room);
        });
    }

    private void refreshGiftView() {
        // Opens the gift panel for this room: sets the room id as option id, reloads bag gifts,
        // then shows it; nothing happens before room and giftView are set. Called from the gift
        // button, an airdrop click and the PK ranking dialog's send action.
        if (room != null && giftView != null) {
            giftView.setOptionId(room.getId());
            giftView.refreshBagGifts();
            giftView.show2();
        }
    }

    @Override
    public void clearScreen() {
        // Only clears isBack, so the next onResume skips refreshOnResume.
        isBack = false;
    }

    @Override
    public void showChatHistory(List<RoomChat> chats) {
        if (roomChatView == null) return;
        // Posted so the history is set from the view's message queue; the second null check covers
        // onDestroy nulling roomChatView between post and run.
        roomChatView.post(new Runnable() {
            @Override
            public void run() {
                if (roomChatView == null) return;
                roomChatView.setHistory(chats);
            }
        });
    }

    @Override
    public synchronized void showFight(LiveFight liveFight) {
        if (pkView == null || presenter.getLiveFight() == null) return;
        if (presenter.isPkMode()) {
            pkView.updateOtherStatus(liveFight);
        }
        handlePkStatus(presenter.getLiveFight().getOther_user_id(), liveFight);
    }

    private void showRecommendHot(RecommendHot recommendHot) {
        // Skips when the ring is missing, nothing remains, or a countdown is already active; the
        // flag is set before any early return below, and each such return clears it again.
        if (recommendHotProgress == null || recommendHot == null || recommendHot.getRemaining_at() <= 0 || countdownActive) {
            return;
        }
        countdownActive = true;
        recommendHotProgress.setVisibility(View.VISIBLE);
        recommendHotProgress.setBackgroundColor(Color.TRANSPARENT);
        recommendHotProgress.setProgressBarColor(0x80000000);
        recommendHotProgress.setProgressDirection(CircularProgressBar.ProgressDirection.TO_LEFT);
        // Both server values are in seconds. Example: interval_time 600 and remaining_at 450 give
        // max 600000 ms, millisInFuture 450000 ms and starting progress 150000 ms; a remaining
        // time larger than the interval clamps progress to 0.
        final long millisInFuture = recommendHot.getRemaining_at() * 1000;
        long interval_time = recommendHot.getInterval_time() * 1000;
        final long max = interval_time;
        long progress = interval_time - millisInFuture;
        progress = progress < 0 ? 0 : progress;
        MLog.d("maple", "max=" + max + " ;time=" + millisInFuture + " ;progress=" + progress);
        recommendHotProgress.setProgressMax(max);
        recommendHotProgress.setProgress(progress);
        // With one second or less left, the ring is hidden at once and no timer starts, leaving
        // the flag clear for the next call.
        if (millisInFuture <= 1000) {
            recommendHotProgress.setVisibility(View.GONE);
            countdownActive = false;
            return;
        }
        // Runs for the remaining time only. Continuing the example, the first tick near 449000 ms
        // left sets progress to about 151000 of 600000, so the ring keeps filling from where the
        // server said the interval stands.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick, every 1000 ms, sets progress to the milliseconds elapsed in the
                // interval.
                recommendHotProgress.setProgress(max - millisUntilFinished);
                MLog.d("maple", "millisUntilFinished " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Fills the ring, hides it and clears countdownActive so a later showHotRecommend
                // can start a new cycle.
                recommendHotProgress.setProgress(max);
                recommendHotProgress.setVisibility(View.GONE);
                countdownActive = false;
            }
        };
        countDownTimer.start();

    }

    public void showChatInput() {
        // Real input replaces the placeholder and opens straight onto the soft keyboard.
        chatInput.setVisibility(VISIBLE);
        chatInput.switchToKeyboard();
        fakeInputBox.setVisibility(GONE);
    }

    public void retryCamera() {
        // Re-acquires the camera only when a live session exists, no call is in progress and the
        // engine is active; agoraStatus calls this for status 38.
        if (presenter.getLiveSession() == null) return;
        if (ApiFactory.commonApi().isInCall()) return;
        if (VideoManager.getInstance().isEngineActive()) {
            MLog.r("live 摄像头被抢占了，重新抢回来");
            presenter.getLiveSession().cameraReTryPermissions(true);
        }
    }

    @Override
    public void showPinnedChat(RoomChat roomChat) {
        MLog.d("river", "主播端关闭了整改");
        // Passes open=false, so the rectification state is cleared: pkView gets live_status 0 in
        // PK mode, otherwise the rectify banner is hidden with this chat's text.
        setStatusText(false, roomChat.getContent());
    }

    @Override
    public void showLevelUpgrade(LevelUpgradeInfo levelUpgradeInfo) {
        if (getContext() == null) return;
        // A new upgrade dialog is built for every notification instead of being reused.
        LiveUpgradeRemindDialog liveUpgradeRemindDialog = new LiveUpgradeRemindDialog(getContext());
        liveUpgradeRemindDialog.update(levelUpgradeInfo);
        liveUpgradeRemindDialog.show();
    }

    @Override
    public void showHotRecommend(RecommendHot recommendHot) {
        showRecommendHot(recommendHot);
    }

    @Override
    public void showUserCard(User user) {
        // Opens the same user details dialog as a chat tap, bound to the current room id.
        showUserDetails(user, presenter.getRoomId());
    }

    private void showMoreMenu() {
        // The dialog and its listener are built once; the listener reads presenter state at click
        // time, while buildMenus runs on every open with the current room id and fight status.
        if (mActivity == null) return;
        if (moreMenuDialog == null) {
            moreMenuDialog = new MoreMenuDialogCyl(mActivity);
            moreMenuDialog.setMenuListener(new MoreMenuDialogCyl.MenuActionListener() {
                @Override
                public void onPkEntranceToggled(boolean opened) {
                    // Opening the PK entrance is refused with a toast while an invite is pending
                    // or while in PK mode; otherwise the WhetherOpenWelsaDexDialog, built once
                    // with the live user, is shown.
                    if (opened && presenter.getLiveState().getState() == LiveState.INVITING) {
                        showToast("您正在邀请PK中，不能关闭入口");
                        return;
                    } else if (opened && (presenter.getLiveState().getState() == LiveState.INVITING || presenter.isPkMode())) {
                        showToast("您正在PK中，不能关闭入口");
                        return;
                    }
                    if (presenter.getLiveUser() != null && getActivity() != null) {
                        if (welsaDexDialog == null) {
                            welsaDexDialog = new WhetherOpenWelsaDexDialog(getActivity(), presenter.getLiveUser());
                        }
                        welsaDexDialog.show();
                    }
                }

                @Override
                public void onPkRecord() {
                    presenter.getFunctionRouter().openUrl("url://m/pk_record/index");
                }

                @Override
                public void onSpecialManager() {
                    if (effectsDialog == null) {
                        effectsDialog = new SpecialEffectsManagementDialog(getActivity());
                    }
                    effectsDialog.show();
                }

                @Override
                public void onBeauty() {
                    // Dismisses the menu first and shows the beauty panel only when a live session
                    // exists; the panel hides again on the next touch in onTouchEvent or a tap on
                    // the panel.
                    if (beautyControlView != null) {
                        moreMenuDialog.dismiss();
                        if (presenter.getLiveSession() == null) return;
                        beautyControlView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onWish() {
                    presenter.getFunctionRouter().openWish();
                }
            });

        }
        moreMenuDialog.buildMenus(room.getId(), 0, room.getFight_status());
        moreMenuDialog.show();
        // Clears the same preference key that onCreateContent reads with default true, so the red
        // dot on the menu button stays hidden from now on.
        SPManager.getInstance().putBoolean(getNewFunctionKey(), false);
        setVisibility(R.id.point_more_function, false);
    }

    private void stopFlushThread() {
        // Interrupting wakes the ticker from sleep with an InterruptedException, which ends its
        // loop and resets counter; removing all handler messages then drops ticks already queued,
        // so refreshHearts does not run after the stop.
        if (flushThread != null && flushThread.isAlive()) {
            flushThread.interrupt();
        }
        flushThread = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void bindAgoraSurface() {
        // Registers this widget for VideoManager status codes, then previews the current user's
        // camera: through the live session's face-effect preview when that feature is on (the
        // surface was created by the session in that mode, hence the cast), otherwise with plain
        // setupLocalVideo.
        VideoManager.getInstance().setStatusCallback(this);
        int userId = BaseRuntimeData.getInstance().getUser().getId();
        if (ApiFactory.commonApi().isFaceunityEnabled()) {
            presenter.getLiveSession()
                    .setFaceunityPreview((AgoraSurfaceView) surfaceView, userId,  false, null, -1,  4);
        } else
            VideoManager.getInstance().setupLocalVideo(surfaceView, userId, false);
    }

    private void showPkGuide() {
        if (pkButton == null) return;
        // Delayed 300 ms so the PK button has been laid out; the guide appears only when
        // fight_status is 1 and the "LIVE_PK" notice is still pending, and the notice is removed
        // both on show and on dismiss so it is shown once.
        pkButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (room.getFight_status() != 1) return;
                if (!presenter.isNotice("LIVE_PK")) return;
                GuideBuilder guideBuilder = new GuideBuilder(getActivity());
                guideBuilder.addComponent(R.id.iv_pk, new ChildShiftGuideView(R.layout.guide_live_pk, R.id.iv_point))
                        .setLightType(LightType.NOLIGHT)
                        .setOnDismissListener(new GuideView.DismissListener() {
                            @Override
                            public void dismiss() {
                                presenter.removeNotice("LIVE_PK");
                            }
                        })
                        .createGuide();
                presenter.removeNotice("LIVE_PK");
                guideBuilder.show();
            }
        }, 300);

    }

    private void setupLuckyBags(List<LuckyBag> luckyBags) {
        // The tag view gets the animation view as its layout, the room's initial lucky bags and
        // valnoToListener; later bags arrive through showValnoTo.
        valnoToTagView = (ValnoToTagView) findViewById(R.id.valnoToTagView);
        valnoToAnimView = (ValnoToAnimView) findViewById(R.id.valnoToAnimView);
        if (valnoToTagView != null) {
            valnoToTagView.setAnimLayout(valnoToAnimView);
            valnoToTagView.setLuckyBags(luckyBags);
            valnoToTagView.setCallBack(valnoToListener);
        }
    }

    @Override
    synchronized public void updateFight(LiveFight liveFight) {
        if (pkView == null) {
            return;
        }
        if (!presenter.isPkMode()) {
            return;
        }
        if (inviteAgainDialog == null) {
            inviteAgainDialog = new InviteAgainDialog(getContext());
        }
        if (liveFight.isOnceMore()) {
            inviteAgainDialog.setReplyMode(false);
            inviteAgainDialog.bindFight(liveFight);
        } else if (liveFight.isOnceMoreInvite()) {
            inviteAgainDialog.setReplyMode(true);
            inviteAgainDialog.bindFight(liveFight);
        }
        inviteAgainDialog.setListener(inviteAgainListener);
        inviteAgainDialog.show();
    }

    private void updateAirDrop() {
        // Clears the airdrop countdown; onResume and onNewIntent call this right before asking the
        // presenter to reload airdrop activities.
        if (airDropView == null) return;
        airDropView.clearCountDown();
    }

    @Override
    public void showAirDrop(final AirDrop airDrop) {
        if (airDropView == null) return;
        airDropView.showAirDropResult(airDrop);
    }

    private void bindRoomData() {
        // Runs after the channel join; returns early before the chat view exists. It then marks
        // the signed-in user as the room owner, fills the top bar and fast messages, starts the
        // duration ticker and lays out the top and side adverts.
        if (room == null) return;
        if (roomChatView == null) return;
        roomChatView.setRoom(room);
        User user = BaseRuntimeData.getInstance().getUser();
        room.setAvatar_url(user.getAvatar_url());
        room.setUser_id(user.getId());
        room.setNickname(user.getNickname());
        topView.bindAnchor(room, true);
        chatInput.setHaveUsefulExpressions(room.getFast_messages());
        isBack = false;
        startFlushThread();
        fillAdvertising(room, true, topAdLayout);
        fillAdvertising(room, false, sideAdLayout);
    }

    @Override
    synchronized public void showAirDropActivities(AirDropActivities airDropActivities) {
        if (airDropView == null) return;
        // The same activities object is passed to update and then to refresh on the airdrop view.
        airDropView.update(airDropActivities);
        airDropView.refresh(airDropActivities);
    }

    private void updatePkIcon(int state) {
        // Three icons cover idle, invite (sent or received) and the PK states; any other value
        // leaves the icon as it is. showCount calls this with the raw state number.
        if (state == LiveState.IDLE) {
            if (pkButton != null) {
                pkButton.setImageResource(R.mipmap.icon_bottom_pk_nomal);
            }
        } else if (state == LiveState.INVITING || state == LiveState.INVITED) {
            if (pkButton != null) {
                pkButton.setImageResource(R.mipmap.icon_bottom_pk_inviting);
            }
        } else if (state == LiveState.PKING || state == LiveState.PK_PUNISH || state == LiveState.PK_END) {
            if (pkButton != null) {
                pkButton.setImageResource(R.mipmap.icon_bottom_pk_select);
            }
        }
    }

    private void checkRecommendHot(RecommendHot recommendHot) {
        // The recommend-hot button and its ring appear only when the server marks the feature
        // supported.
        if (recommendHot != null && recommendHot.isIs_support() == true) {
            setVisibility(recommendHotView, VISIBLE);
            showRecommendHot(recommendHot);
        }
    }

    private void setupBarrage() {
        emoticonMap = EmoticonUtil.getEmoticonMap(getContext());
        // Options are passed to the barrage library as given; emoticons load first because each
        // row renders them.
        barrageOptions = new BarrageView.Options()
                .setGravity(7)
                .setInterval(200)
                .setSpeed(200, 0)
                .setModel(1)
                .setRepeat(1)
                .setClick(true);
        barrageView.setOptions(barrageOptions);
        // No click listener is given to the adapter; row clicks are handled in
        // BarrageViewHolder.onBind instead.
        barrageAdapter = new BarrageAdapter(null, getContext());
        barrageView.setAdapter(barrageAdapter);
    }

    @Override
    public void refreshRoom(final Room room) {
        if (vipChatView == null) {
            return;
        }
        // Posted so the VIP row is shown and queued from the view's message queue; nothing happens
        // before the view is bound.
        vipChatView.post(new Runnable() {
            @Override
            public void run() {
                vipChatView.setVisibility(VISIBLE);
                vipChatView.enqueue(room);
            }
        });
    }

    @Override
    public void showRankUser(final LiveRankUser liveRankUser) {
        if (topView != null) {
            // Binds the rank user 200 ms later instead of immediately.
            topView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    topView.bindRankUser(liveRankUser, true);
                }
            }, 200);
        }
    }

    private void showExitConfirm() {
        // Built once with closeListener; confirming asks the presenter to refresh the room and
        // hides the chat input.
        if (closeLiveDialog == null) {
            closeLiveDialog = new ConfirmDialog(getContext(), "确定要关闭直播吗？", "", closeListener);
        }
        closeLiveDialog.show();
    }

    public void showInviteConfirm(LiveFight liveFight) {
        // The dialog is reused across invites; update and setListener run on every call so it
        // always shows the latest fight.
        if (liveFight == null) return;
        if (inviteConfirmDialog == null) {
            inviteConfirmDialog = new LiveInviteConfirmDialogCyl(getContext());
        }
        inviteConfirmDialog.update(liveFight);
        inviteConfirmDialog.setListener(inviteConfirmListener);
        inviteConfirmDialog.show();
    }

    // Counts the live seconds until the thread is interrupted
    private void startFlushThread() {
        // A previous ticker is interrupted before the new one starts, so two threads do not both
        // advance counter.
        if (flushThread != null && flushThread.isAlive()) {
            flushThread.interrupt();
        }
        flushThread = new Thread() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // Each pass sleeps one second, posts a tick for the handler and then
                        // increments counter; an interrupt lands in the catch below, which resets
                        // counter to 0 so the next start counts from zero.
                        sleep(1000);
                        postTickMessage();
                        counter++;
                    }
                } catch (Exception e) {
                    counter = 0;
                    e.printStackTrace();
                }
            }
        };
        flushThread.start();
    }


    @Override
    public void addViewAction() {
        // Buttons use normalClickListener (a NormalClickListener), while the video area, airdrop
        // and recommend-hot views use the plain clickListener.
        setViewOnClick(R.id.iv_pk, normalClickListener);  //PK按钮
        setViewOnClick(menuButton, normalClickListener);  //聊天室，更多按钮
        setViewOnClick(shareButton, normalClickListener);  //聊天室，分享
        setViewOnClick(fakeInputBox, normalClickListener);  //聊天室输入框
        setViewOnClick(giftEntrance, normalClickListener);  //聊天室礼物按钮

        setViewOnClick(R.id.air_drop_view, clickListener);

        // Chat taps open the sender's details; giftListener turns a sent gift into its animation.
        if (roomChatView != null) {
            roomChatView.setRoomChatViewCallback(chatListener);
        }
        if (giftView != null) {
            giftView.setCallback(giftListener);
        }

        setViewOnClick(videoContainer, clickListener);
        setViewOnClick(recommendHotView, clickListener);

    }

    @Override
    public void showBarrage(BarrageMessage barrageMessage) {

    }

    @Override
    public void agoraStatus(int status, int uid, String info) {
        MLog.i("agora:", "status:" + status + " uid:" + uid + " reason:" + info);
        if (status == -1) {
            String error = "live 声网出错了:" + status + " reason:" + info;
            if (MLog.debug) {
                showToast(error);
            }
            MLog.r(error);
            restartAgoraChannel();
            return;
        }
        switch (status) {
            case 1:
                MLog.r("live 我加入中");
                return;
            case 2:
                MLog.r("live 我已加入");
                // Join state 2 is recorded here.
                VideoManager.getInstance().setState(2);
                return;
            case 3:
                MLog.r("live 对方加入");
                return;
            case 4:
                MLog.r("live 对方离线");
                return;
            case 12:
                MLog.r("live 已连");
                return;
            case 13:
                MLog.r("live 重连");
                // Status 13 informs the host with a toast while VideoManager reconnects; no rejoin
                // is started here.
                showToast("正在重新连接");
                return;
            case 14:
                MLog.r("live 连接失败");
                return;
            case 15:
                MLog.r("live 操作失败");
                // Statuses 15 and 35 rejoin through restartAgoraChannel, which does nothing once
                // onDestroy has set isExiting.
                restartAgoraChannel();
                return;
            case 21:
                MLog.r("birch", "live 界面收到视频第一帧");
                return;
            case 22:
                MLog.r("live 对方关闭摄像头");
                return;
            case 23:
                MLog.r("live 对方打开摄像头");
                return;
            case 24:
                // info is parsed as an integer and the value discarded; non-numeric info throws
                // NumberFormatException out of this callback. Status 24 then continues below the
                // switch.
                Integer.valueOf(info).intValue();
                break;
            case 29:
                MLog.r("live 警告:" + status + " reason:" + info + " uid:" + uid);
                return;
            case 30:
                MLog.r("live 加入频道警告:" + info);
                return;
            case 32:
                showToast("当前网络不佳");
                MLog.r("live 当前网络不佳");
                return;
            case 33:
                MLog.r("cedar", "live 美颜sdk处理视频第一帧完成");
                Integer.valueOf(info).intValue();
                return;
            case 35:
                MLog.r("live 我离开了频道");
                restartAgoraChannel();
                return;
            case 36:
            case 37:
                MLog.r("live 摄像头初始化:" + info);
                return;
            case 38:
                // Status 38 first tries to retake the camera; when uid is 0 and info is "bad", a
                // toast is shown as well.
                retryCamera();
                if (uid == 0) {
                    if (info.equals("bad")) {
                        showToast("当前网络不佳");
                        MLog.r("live 前网络不佳");
                    }
                } else {
                    if (info.equals("bad")) {
                    }
                }
                return;
            case 50:
                break;
            case 54:
            case 55:
                // Statuses 54 and 55 report "enter_fail" through the presenter's fight chat.
                presenter.sendFightChat("enter_fail");
                return;
            default:
                return;
        }
        // Only statuses 24 and 50 reach this point
        if (room != null && room.getUser_id() != uid && uid != -1) {
            pkView.handleEvent(presenter.getLiveState().getState(), Integer.valueOf(uid));
            presenter.sendFightChat("");
        }
    }

    private void shareRoom() {
        // Shares this room as type "live", keyed by room id and the current user's id, through the
        // function router.
        ShareParam param = new ShareParam();
        param.setType("live");
        param.setId(presenter.getRoomId());
        param.setRoom_user_id(presenter.getCurrentUser().getId());
        presenter.getFunctionRouter().openShare(param);
    }

    private void showExitLiveDialog() {
        // Used instead of the plain confirm while in PK mode; exitListener.onExit then refreshes
        // the room the same way closeListener does.
        ExitLiveDialogCyl dialog = new ExitLiveDialogCyl(getActivity(), room);
        dialog.setContentText("当前处于PK状态，请确认是否需要\n【关闭直播间】");
        dialog.setExitText("再想想");
        dialog.setExitTextColor(0xFF474747);
        dialog.setCancelText("关闭直播间");
        dialog.setCancelTextColor(0xFF7C7C7C);
        dialog.setFollowVisible(false);
        dialog.setListener(exitListener);
        dialog.show();
    }

    private void handlePkStatus(int userId, LiveFight liveFight) {
        // Applies the opponent's reported state to the remote streams, only in PK mode. Example:
        // live_status 0 with mic_status 0 shows video but mutes audio, and mic_status 1 plays
        // both; live_status 1 or 2 mutes both; any other value leaves the streams untouched.
        if (!presenter.isPkMode()) return;
        if (liveFight.getLive_status() == 0) {
            VideoManager.getInstance().muteRemoteVideo(userId,  false);
            VideoManager.getInstance().muteRemoteAudio(userId, liveFight.getMic_status() == 0);
        } else if (liveFight.getLive_status() == 1) {
            VideoManager.getInstance().muteRemoteVideo(userId,  true);
            VideoManager.getInstance().muteRemoteAudio(userId, true);
        } else if (liveFight.getLive_status() == 2) {
            VideoManager.getInstance().muteRemoteVideo(userId, true);
            VideoManager.getInstance().muteRemoteAudio(userId, true);
        }
    }

    private String getNewFunctionKey() {
        // Preference key shared by onCreateContent, which reads it with default true to show the
        // menu red dot, and showMoreMenu, which writes false.
        return "pk_gift_share_menu";
    }


    private boolean hasPkRedPoint() {
        // The PK button red point shows while this presenter flag is set; tapping the PK button
        // removes it.
        return (presenter.isFlag("live_pk_click_red_point_view"));

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The chat input sees every touch before child views do, so it can react to touches
        // outside itself.
        if (chatInput != null) {
            chatInput.handleTouchOutside(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showBanners(List<com.app.model.protocol.bean.Banner> banners) {
        // A null or empty list hides the banner frame; otherwise the frame is shown and
        // setupBanners rebuilds the slides.
        if (banners == null || banners.size() == 0) {
            setVisibility(R.id.fl_bannner, View.GONE);
            return;
        }
        setVisibility(R.id.fl_bannner, View.VISIBLE);
        setupBanners(banners, bannerSlider);
    }

    private void onBackPressedAction() {
        // Back and the top bar close button both arrive here: PK mode asks with the PK-specific
        // exit dialog, otherwise with the plain close confirmation.
        if (presenter.isPkMode()) {
            showExitLiveDialog();
        } else {
            showExitConfirm();
        }
    }

    @Override
    public void showValnoTo(LuckyBag valnoTo) {
        // Adds one lucky bag to the tag view; nothing happens before setupLuckyBags has bound it.
        if (valnoToTagView == null || valnoTo == null) return;
        valnoToTagView.addValnoTo(valnoTo);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // The image loader is created together with the presenter, and barrage rows and adverts
        // rely on it existing once the presenter has been requested.
        if (presenter == null) {
            presenter = new LiveRoomPresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(-1);
        }
        return presenter;
    }

    @Override
    public void showSentChat(RoomChat roomChat) {
        // Toasts the sender nickname and the content joined without a separator.
        showToast(roomChat.getSender().getNickname() + roomChat.getContent());
    }

    public void releaseLocalSurface() {
        MLog.i("createLocalSurfaceview:" + surfaceView);
        // Stops the default preview and unregisters status callbacks before hiding the surface,
        // then saves the beauty panel's settings.
        VideoManager.getInstance().stopPreviewDefault();
        VideoManager.getInstance().setStatusCallback(null);
        if (surfaceView != null) {
            surfaceView.setVisibility(GONE);
        }
        if (beautyControlView != null)
            beautyControlView.save();
    }

    @Override
    public void showChatInput(com.app.model.protocol.bean.Room room1) {
        if (room1 != null) {
            // Status 4 shows the rectification text from describe and any other status hides it.
            // Status 2 additionally opens the live-finish page for this room and finishes the
            // screen.
            setStatusText(room1.getStatus() == 4, room1.getDescribe());
        }
        if (room1 != null && room1.getStatus() == 2) {
            presenter.getFunctionRouter().openLiveFinish(room1.getId(), false);
            finish();
        }
    }

    @Override
    public void showValnoToResult(LuckyBag valnoTo) {
        if (valnoToTagView != null) {
            valnoToTagView.updateValnoTo(valnoTo);
        }
    }

    @Override
    public void showChatList(List<RoomChat> list) {
        // Chat lists become barrage rows; before setupBarrage has run, the list is dropped.
        if (barrageAdapter != null) {
            barrageAdapter.addItems(list);
        }
    }

    @Override
    public void onAgoraDialog(AgoraDialog agoraDialog) {

    }

    private void startChannelRelay() {
        // Relays this channel into the opponent's channel: the source is our channel with uid 0
        // and the source token, and the destination is the opponent's channel with our user id and
        // the destination token. Nothing is relayed without fight channel info; showCount calls
        // this on entering PKING.
        LiveFight liveFight = presenter.getLiveFight();
        if (liveFight != null && liveFight.getFight_channel_info() != null) {
            FightChannelInfo fightChannelInfo = liveFight.getFight_channel_info();

            ChannelInfo srcInfo = new ChannelInfo();
            srcInfo.channelName = room.getChannel_no();
            srcInfo.uid = 0;
            srcInfo.token = fightChannelInfo.getSrc_token();

            ChannelInfo destInfo = new ChannelInfo();
            destInfo.channelName = fightChannelInfo.getOther_channel_no();
            destInfo.uid = presenter.getCurrentUser().getId();
            destInfo.token = fightChannelInfo.getDest_token();

            ChannelMediaRelayConfiguration configuration = new ChannelMediaRelayConfiguration();
            ChannelMediaInfo srcChannelMediaInfo = new ChannelMediaInfo(srcInfo.channelName, srcInfo.token, srcInfo.uid);
            ChannelMediaInfo destChannelMediaInfo = new ChannelMediaInfo(destInfo.channelName, destInfo.token, destInfo.uid);
            configuration.setSrcChannelInfo(srcChannelMediaInfo);
            configuration.setDestChannelInfo(destInfo.channelName, destChannelMediaInfo);
            VideoManager.getInstance().startChannelRelay(configuration);
        }
    }


    private void showValnoToDialog() {
        LuckyBagForm valnoToForm = new LuckyBagForm();
        valnoToForm.scene = "live";
        // The room id string is parsed to an int, so a non-numeric id throws NumberFormatException
        // here; the dialog is built once but receives the new form on each open.
        valnoToForm.scene_id = Integer.parseInt(presenter.getRoomId());
        if (valnoToDialog == null) {
            valnoToDialog = new LuckBagDialog(getContext(), valnoToForm);
        }
        valnoToDialog.setForm(valnoToForm);
        valnoToDialog.show();
    }

    public void registerPermissionListener() {
        // Request code 101 is handed back to permissionListener; only a grant continues into video
        // setup.
        PermissionRequester.getInstance().requestPermission(101, permissionListener);
    }

    @Override
    public void showHotList(RecommendHot recommendHot) {
        // Shows a confirm dialog only when the server returned an error reason and the activity is
        // still usable; confirming sends the gift request with 1, whereas tapping the
        // recommend-hot button sends 0.
        if (recommendHot == null || TextUtils.isEmpty(recommendHot.getError_reason())) return;
        if (!Util.isActivityUseable(getActivity())) {
            return;
        }
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(),
                "",
                recommendHot.getError_reason(),
                getString(R.string.confirm),
                getString(R.string.cancel),
                "",
                confirmListener);
        confirmDialog.setConfirmButtonColor(getResources().getColor(R.color.confirm_button_color));
        confirmDialog.show();
    }

    @Override
    public void showEmpty() {
        // Copies the app-wide back flag, which onResume uses to decide on refreshOnResume.
        isBack = BaseRuntimeData.getInstance().isBack();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the widget, so the
     * ticks posted by flushThread run refreshHearts there; only what == 0 is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                refreshHearts();
            }
        }
    };

    private void postTickMessage() {
        // obtainMessage reuses a pooled Message; what 0 is the only code the handler acts on.
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);
    }

    private void waitCameraRelease() {
        // Returns at once without a presenter or session; otherwise it polls every 500 ms on the
        // calling thread and ends only when the session reports the camera ready to release, with
        // an interrupt just logged and polling continuing.
        if (presenter != null && presenter.getLiveSession() != null) {
            while (true) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                boolean cameraIsReadyRelease = presenter.getLiveSession().faceunityCameraIsReadyRelease();
                if (cameraIsReadyRelease) {
                    break;
                }
            }
        }
    }

    private void resetCamera() {
        // Stops the video engine; showCount calls this when the PK state returns to IDLE.
        VideoManager.getInstance().stopEngine();
    }

    @Override
    synchronized public void showCount(int count) {
        if (pkView == null) {
            return;
        }
        updatePkIcon(count);
        if (count == LiveState.IDLE) {
            resizeChatView();
            pkView.handleEvent(count, null);
            if (pkRankingDialog != null && pkRankingDialog.isShowing()) {
                pkRankingDialog.dismiss();
                pkRankingDialog = null;
            }
            if (inviteConfirmDialog != null && inviteConfirmDialog.isShowing()) {
                inviteConfirmDialog.dismiss();
            }
            presenter.setPkTarget(null);
            resetCamera();
        } else if (count == LiveState.INVITING) {

        } else if (count == LiveState.INVITED) {
            if (pkInviteDialog != null && pkInviteDialog.isShowing()) {
                pkInviteDialog.dismiss();
            }
            showInviteConfirm(presenter.getLiveFight());
        } else if (count == LiveState.PKING) {
            resizeChatViewForPk();
            pkView.handleEvent(count, surfaceView);
            startChannelRelay();
            if (pkCancelDialog != null && pkCancelDialog.isShowing()) {
                pkCancelDialog.dismiss();
            }
        } else if (count == LiveState.PK_PUNISH) {
            pkView.handleEvent(count, presenter.getLiveFight());
        } else if (count == LiveState.PK_END) {
            pkView.handleEvent(count, presenter.getLiveFight());
        }
        // For every state, an open ranking dialog loses its gift button.
        if (pkRankingDialog != null && pkRankingDialog.isShowing()) {
            pkRankingDialog.hideGiftButton();
        }
    }

    private void setupVideoSize() {
        if (videoContainer == null) return;
        // Sizes the video area to the real window size including system bars, then pads the top
        // bar for the status bar.
        videoContainer.getLayoutParams().width = DisplayHelper.getWindowRealWidth(getContext());
        videoContainer.getLayoutParams().height = DisplayHelper.getWindowRealHeight(getContext());
        ImmersiveHelper.getInstance().fitStatusBar(mActivity, topView);
    }

    public void setupBanners(List<com.app.model.protocol.bean.Banner> banners, SliderLayout bannerSlider) {
        if (bannerSlider == null) return;
        // Slides are rebuilt from scratch on every call, each keeping its index and redirect URL
        // for bannerListener.
        bannerSlider.removeAllSliders();
        if (banners != null && banners.size() > 0) {
            bannerSlider.setVisibility(View.VISIBLE);
            for (int i = 0; i < banners.size(); i++) {
                ResultEvent slider = new DiscoverySliderView(BaseRuntimeData.getInstance().getContext());
                slider
                        .setImageUrl(banners.get(i).getImage_url())
                        .setScaleType(ImageView.ScaleType.FIT_XY);
                slider.setOnSliderClickListener(bannerListener);
                slider.setPosition(i);
                slider.setRedirectUrl(banners.get(i).getRedirect_url());
                bannerSlider.addSlider(slider);
            }
        } else {
            bannerSlider.setVisibility(View.GONE);
        }

        // With exactly one banner, auto-cycling stops and the indicator is hidden; with two or
        // more, cycling continues, and with none the slider is already hidden.
        if (banners == null || banners.size() != 1) {
            return;
        }
        bannerSlider.stopAutoCycle();
        bannerSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
    }

    ResultEvent.OnSliderClickListener bannerListener = new ResultEvent.OnSliderClickListener() {
        @Override
        public void onSliderClick(ResultEvent slider) {
            // Opens the slide's URL through the function router; an empty URL makes the tap do
            // nothing.
            String redirect_url = slider.getUrl();
            if (!TextUtils.isEmpty(redirect_url)) {
                presenter.getAppController().getFunctionRouter().openUrl(redirect_url);
            }
        }
    };

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Permission is requested before anything else here, because video setup only begins from
        // the permission callback.
        registerPermissionListener();
        if (giftView != null) {
            // The gift panel is initialized with the room owner's id and the "live" scene.
            giftView.init(mActivity, room.getUser_id(), "live", true);
        }
        if (room != null) {
            // The PK button and its red point are shown only once a room exists, and the PK guide
            // is attempted last.
            setVisibility(R.id.iv_pk, View.VISIBLE);
            setVisibility(R.id.view_pk_red_point, hasPkRedPoint());
        }
        showPkGuide();
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.layout_live_widget_cyl);
        // Registered before the room check, so the early finish below still leaves a registration
        // that onDestroy removes.
        EventBus.getDefault().register(this);
        videoContainer = findViewById(R.id.zhubo_live_video);
        StatusBarHelper.setStatusBarColor(getActivity(), android.R.color.transparent);
        // The Room comes in as the widget parameter; without one the screen finishes immediately
        // and no view is bound.
        room = (Room) getParam();
        if (room == null) {
            MLog.i("live", " anchorRoom is null");
            finish();
            return;
        }
        // presenter must exist here, since it is used without a check; it receives the room before
        // any view callback can reach it.
        presenter.setRoom(room);
        topView = findViewById(R.id.live_top_view);
        topView.setCallBack(topListener);
        recommendHotView = (AnsenFrameLayout) findViewById(R.id.fl_recommend_hot);
        recommendHotProgress = (CircularProgressBar) findViewById(R.id.cpb_recommend_hot_progress);
        pkButton = findViewById(R.id.iv_pk);
        pkView = findViewById(R.id.live_pk_view);
        pkView.setPresenter(presenter);
        pkView.setCallBack(pkListener);

        fakeInputBox = findViewById(R.id.item_inputbox_fake);
        chatInput = findViewById(R.id.chat_input);
        chatInput.setCallback(inputListener);
        chatInput.setHint("和大家聊聊天～");
        roomChatView = findViewById(R.id.roomChatView);
        vipChatView = findViewById(R.id.ll_vip_message);
        vipOnlineNotice = findViewById(R.id.vip_online_notice);
        Log.d("fern", "live vipOnlineNotice" + vipOnlineNotice);
        if (vipOnlineNotice == null) {
            Log.d("fern", "live vipOnlineNotice ===== null");
        }
        giftEntrance = findViewById(R.id.iv_send_gift);
        menuButton = findViewById(R.id.iv_menu);
        // The more-menu red dot shows until showMoreMenu writes false under the same key.
        boolean newFunction = SPManager.getInstance().getBoolean(getNewFunctionKey(), true);

        setVisibility(R.id.point_more_function, newFunction);
        wishBanner = findViewById(R.id.heart_banner);
        airDropView = findViewById(R.id.air_drop_view);
        // Airdrop clicks open the gift panel, while activity, finish and receive events go back to
        // the presenter.
        airDropView.setCallback(new AirDropView.Listener() {


            @Override
            public void onClick() {
                refreshGiftView();
            }

            @Override
            public void onActivities(AirDropActivities airDropActivities) {
                presenter.loadAirDrop(airDropActivities);
            }

            @Override
            public void onFinish2() {
                presenter.loadAirDropActivities();
            }

            @Override
            public void onReceive(@NonNull String airdrop, @NonNull String id, String s) {
                presenter.sendFightFlag(airdrop, id, s);
            }

        });
        airDropView.setScene("room");
        shareButton = findViewById(R.id.iv_share);
        giftView = findViewById(R.id.giftview);
        sideAdLayout = findViewById(R.id.ll_side_advertising_info);
        topAdLayout = findViewById(R.id.ll_top_advertising_info);
        moreViewContainer = findViewById(R.id.more_view_container);

        barrageView = findViewById(R.id.barrage_view);
        beautyControlView = findViewById(R.id.beauty_control_view);
        // Tapping the beauty panel itself hides it (see normalClickListener); the compare icon is
        // hidden and the panel resumed right away.
        beautyControlView.setOnClickListener(normalClickListener);
        beautyControlView.setHideIvCompare(true);
        beautyControlView.onResume();
        setupBarrage();
        // Calls are routed to this widget until onDestroy clears the handler.
        VideoCallManager.getInstance().setCallHandler(this);
        likeView = findViewById(R.id.live_view);
        likeView.addLikeImages(heartIcons);

        stationGiftView = findViewById(R.id.station_giftView);
        // Station gifts are shown without their click button or callback.
        stationGiftView.showClickButton = false;
        stationGiftView.setCallBack(null);
        setupVideoSize();
        final View root = findViewById(R.id.root_view);
        // Records the root height once it is first measured and then removes itself, so later
        // keyboard-driven layouts don't change screenHeight.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
           @Override
           public void onGlobalLayout() {
               if (root.getMeasuredHeight() > 0 && screenHeight == 0) {
                   screenHeight = root.getMeasuredHeight();
                   root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
               }
           }
       });
        rectifyText = findViewById(R.id.tv_rectify);
        rectifyLayout = findViewById(R.id.rl_rectify);
        pagerIndicator = findViewById(R.id.pagerIndicator);
        bannerSlider = findViewById(R.id.slider_banner);
        // The slider uses the layout's own page indicator instead of its default one.
        bannerSlider.setCustomIndicator(pagerIndicator);
        giftEntrance.setVersionCode(room.getGift_version_code());

        // Lucky bags and the recommend-hot ring are set up from the room data before the presenter
        // loads fresh room info.
        setupLuckyBags(room.getLucky_bags());

        checkRecommendHot(room.getRecommend_hot());

        presenter.loadRoomInfo();

    }

    @Override
    public void onDestroy() {
        // Teardown order matters: the duration ticker and countdown stop first, then the local
        // preview is released, the log is backed up and the room is exited before the session
        // stops.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        isDestroyed = true;
        stopFlushThread();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        releaseLocalSurface();
        MLog.r("live reportAgoraLog start");
        presenter.backupAgoraLog(presenter.getRoomId());
        MLog.r("live reportAgoraLog end");
        presenter.exitRoom(presenter.getRoomId());
        if (presenter.getLiveSession() != null) {
            presenter.getLiveSession().stop();
        }
        if (roomChatView != null) {
            roomChatView.stopRefresh();
        }
        if (airDropView != null) {
            airDropView.release();
        }
        // Set before leaveChannel so status callbacks during the leave do not trigger
        // restartAgoraChannel; the engine is then released and the camera waited on.
        isExiting = true;
        VideoManager.getInstance().leaveChannel();
        VideoManager.getInstance().setStatusCallback(null);
        VideoManager.getInstance().release();
        waitCameraRelease();
        if (airDropView != null) {
            airDropView.release();
        }
        VideoCallManager.getInstance().setCallHandler(null);
        if (chatInput != null) {
            chatInput.release();
        }
        if (giftView != null) {
            giftView.release();
        }
        if (pkView != null) {
            pkView.hide();
        }
        removeAllViews();
        if (roomChatView != null) {
            roomChatView.release();
        }
        // Listener and view references are dropped after views are removed, so callbacks posted
        // earlier find null and return.
        chatListener = null;
        roomChatView = null;
        if (videoContainer != null) {
            videoContainer.removeAllViews();
        }
        surfaceView = null;
        if (bannerSlider != null) {
            bannerSlider.stopAutoCycle();
            bannerSlider = null;
        }
    }

    @Subscribe
    public void onEventMainThread(UserDialogEvent event) {
        if (event != null && event.isLive()) {
            if (presenter != null) {
                presenter.showUserDialog(event.getSceneID(), event.getUserId());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed to the exit flow, so the screen never closes directly
        // from the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent resets the airdrop countdown and reloads activities, the same as onResume.
        updateAirDrop();
        presenter.loadAirDropActivities();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when showEmpty recorded a back flag; the banner resumes cycling and
        // airdrops reload on every resume.
        if (isBack) {
            presenter.refreshOnResume();
        }
        if (bannerSlider != null) {
            bannerSlider.startAutoCycle();
        }
        updateAirDrop();
        presenter.loadAirDropActivities();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches this widget hides the beauty panel before normal handling.
        if (beautyControlView != null && beautyControlView.getVisibility() == View.VISIBLE) {
            beautyControlView.setVisibility(View.GONE);
        }
        return super.onTouchEvent(event);
    }

    RoomChatAdapter.OnChatClickListener chatListener = new RoomChatAdapter.OnChatClickListener() {
        @Override
        public void onChatClick(RoomChat roomChat) {
            // Chats with no sender are ignored; otherwise the sender's details open for this room.
            if (roomChat == null) return;
            User user = roomChat.getSender();
            if (user == null) return;
            showUserDetails(user, presenter.getRoomId());
        }
    };

    GiftView.GiftCallback giftListener = new GiftView.GiftCallback() {
        @Override
        public void onValnoTo() {
            // The lucky-bag gift opens the lucky-bag dialog; any other sent gift plays its
            // animation.
            showValnoToDialog();
        }

        @Override
        public void onGiftSent(Gift gift) {
            showGiftAnimation(gift);
        }
    };

    PermissionCallback permissionListener = new PermissionCallback() {
        @Override
        public void onPermissionsGranted(int requestCode) {
            MLog.r(" live 有摄像头权限");
            // Only a grant continues into plugin and video setup; both denial paths just log,
            // leaving the screen without local video.
            initAgoraAfterPlugin();
        }

        @Override
        public void onForceDenied(int requestCode) {
            MLog.r(" live没有摄像头权限");
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<PermissionItem> permissions) {
            MLog.r(" live 没有摄像头权限");
        }
    };

    LivePKViewCyl.PkCallback pkListener = new LivePKViewCyl.PkCallback() {
        @Override
        public void onContributionClick(boolean isOpponent) {
            // The ranking dialog is built once with a send-gift hook that opens the gift panel.
            // The current room id is parsed into the fight before loading, so a non-numeric id
            // throws here.
            if (pkRankingDialog == null) {
                pkRankingDialog = new LivePKRankingDialogCyl(getContext());
                pkRankingDialog.setGiftListener(new LivePKRankingDialogCyl.GiftListener() {
                    @Override
                    public void onSendGift() {
                        refreshGiftView();
                    }
                });
            }
            if (presenter == null) return;
            LiveFight liveFight = presenter.getLiveFight();
            if (liveFight == null) return;
            liveFight.setRoom_id(Integer.parseInt(presenter.getRoomId()));
            pkRankingDialog.loadRanking(presenter.getLiveState(), liveFight, isOpponent, true);
            pkRankingDialog.show();
        }

        @Override
        public void onMuteChanged(boolean open) {
            LiveFight liveFight = presenter.getLiveFight();
            if (liveFight == null) return;
            if (!presenter.isPkMode()) return;
            int userId = liveFight.getOther_user_id();
            // open=true mutes the opponent's audio and false unmutes it; the presenter is told the
            // same value.
            VideoManager.getInstance().muteRemoteAudio(userId, open);
            showToast(open ? R.string.close_other_anchor_mic : R.string.open_other_anchor_mic);
            presenter.setRoleAndMute(open);
        }

        @Override
        public void onCoverClick() {
            final LiveFight liveFight = presenter.getLiveFight();
            if (liveFight == null) return;
            if (!presenter.isPkMode()) return;
            // A minimal User with only the opponent's id and noble level is built for the details
            // dialog.
            User user = new User();
            user.setId(liveFight.getOther_user_id());
            user.setNoble_level(liveFight.getOther_noble_level());
            showUserDetails(user, presenter.getRoomId(), true);
        }

        @Override
        public void onSurfaceRemoved(SurfaceView surfaceView) {
            // pkView hands the local surface back when the PK layout ends; it is reattached
            // full-screen to videoContainer.
            if (surfaceView != null) {
                LiveWidgetCyl.this.surfaceView = surfaceView;
            }
            attachSurface(videoContainer);
        }
    };

    LiveTopViewCyl.Callback topListener = new LiveTopViewCyl.Callback() {

        @Override
        public void onAnchorInfoClick(Room room) {

        }

        @Override
        public void onFollow(int user_id) {

        }

        @Override
        public void onOnlineNumClick() {
            // The online user dialog is reused and searches the current room each time it opens.
            if (onlineUserDialog == null) {
                onlineUserDialog = new LiveOnlineUserDialogCyl(getActivity());
            }
            onlineUserDialog.searchUser(presenter.getRoomId(), true);
            onlineUserDialog.show();
        }

        @Override
        public void onTopInfoClick(Room room) {
            if (room == null) return;
            if (rankingDialog == null) {
                rankingDialog = new LiveRankingDialogCyl(getContext());
            }
            // The room id is turned into a string keyword for the ranking dialog.
            rankingDialog.loadWithKeyword(room.getId() + "", true);
            rankingDialog.show();
        }

        @Override
        public void onUserClick(User user, String roomId, boolean bindClick) {
            if (user == null) return;
            showUserDetails(user, roomId, bindClick);
        }

        @Override
        public void onClose() {
            // The top bar close button goes through the same exit flow as the back key.
            MLog.r("手动关闭直播间");
            onBackPressedAction();
        }
    };

    LiveInviteConfirmDialogCyl.InviteConfirmListener inviteConfirmListener = new LiveInviteConfirmDialogCyl.InviteConfirmListener() {
        @Override
        public void onReject(LiveFight liveFight) {
            // Rejecting answers the invite with 0 and accepting with 1; a timeout only sets the
            // local state to IDLE without answering.
            presenter.answerFightInvite(liveFight.getFight_id(), 0);
        }

        @Override
        public void onTimeout(LiveFight liveFight) {
            presenter.setFightStatus(LiveState.IDLE);
        }

        @Override
        public void onAccept(LiveFight liveFight) {
            presenter.answerFightInvite(liveFight.getFight_id(), 1);
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap on the video area adds one floating heart and one like.
            if (v.getId() == R.id.zhubo_live_video) {
                if (likeView != null) {
                    likeView.addFavor();
                }
                presenter.addLikes(1);
            } else if (v.getId() == R.id.air_drop_view) {
                if (airDropView != null) {
                    airDropView.setAirdropId(String.valueOf(presenter.getRoomId()));
                    airDropView.checkProgress();
                }
            } else if (v.getId() == R.id.fl_recommend_hot) {
                if (room != null) {
                    presenter.sendGiftRequest(room.getId(), 0);
                }
            }
        }
    };

    LivePKInviteDialogCyl.InviteSelectListener pkInviteListener = new LivePKInviteDialogCyl.InviteSelectListener() {
        @Override
        public void onSelect(LiveFight liveFight) {
            // Picking an opponent records it as the PK target and moves the state to INVITING.
            if (liveFight != null) {
                presenter.setPkTarget(liveFight);
                presenter.setFightStatus(LiveState.INVITING);
            }
        }
    };

    /**
     * Inner class so rows can reach emoticonMap, imageLoader and showUserDetails; every row uses
     * the same layout.
     */
    public class BarrageAdapter extends BarrageView2<RoomChat> {

        public BarrageAdapter(BarrageClickListener<RoomChat> barrageClickListener, Context context) {
            super(barrageClickListener, context);
        }

        @Override
        public BarrageViewHolder createViewHolder(View itemView, int viewType) {
            return new LiveWidgetCyl.BarrageViewHolder(itemView);
        }

        @Override
        public int getLayoutId(RoomChat data) {
            return R.layout.item_barrage_normal_cyl;
        }
    }

    public class BarrageViewHolder extends BarrageView2.BarrageViewHolder<RoomChat> {
        public View itemRoot, contentRoot;
        public AnsenImageView avatarImage;
        public TextView nameText;
        public EmoticonCylTextView contentText;
        public AnsenImageView avatarFrame;
        public ImageView vipIcon;
        public ImageView levelBackground;

        /**
         * Looks up every row view once, so onBind only sets their values.
         */
        public BarrageViewHolder(View itemView) {
            super(itemView);
            this.itemRoot = itemView;
            this.avatarImage = itemView.findViewById(R.id.iv_avatar);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.contentText = itemView.findViewById(R.id.tv_content);
            this.contentRoot = itemView.findViewById(R.id.rootview);
            this.avatarFrame = itemView.findViewById(R.id.iv_avatar_bg);
            this.vipIcon = itemView.findViewById(R.id.iv_vip);
            this.levelBackground = itemView.findViewById(R.id.iv_bg);
        }

        @Override
        public void onBind(RoomChat data) {
            // Rows are reused, so each branch below sets stroke, colors, shadow and padding again
            // instead of relying on previous values.
            this.contentText.setEmoticonMap(emoticonMap);
            this.contentText.setContent(data.getContent());
            this.nameText.setText(data.getSender().getNickname());
            imageLoader.loadWithPlaceholder(data.getSender().getAvatar_url(), avatarImage, R.mipmap.icon_default_avatar);
            levelBackground.setImageResource(AudioIconUtil.getNobleBackground(data.getSender().getNoble_level()));
            // Senders with a noble frame get the frame, a 1 dp stroke and colors chosen by noble
            // level. Example: level 6 gives a gold stroke, a yellow name and a red shadow, and
            // levels 8 and up share one style; senders without a frame use the default colors and
            // 40 dp left padding instead of 50.
            if (!TextUtils.isEmpty(data.getSender().getNoble_frame_url())) {
                avatarFrame.setVisibility(View.VISIBLE);
                imageLoader.load(data.getSender().getNoble_frame_url(), avatarFrame);
                avatarImage.setStrokeWidth((int) DisplayHelper.dp2px(1));

                if (data.getSender().getNoble_level() == 4) {
                    avatarImage.setStrokeColor(0xFF00BBD7);
                    nameText.setTextColor(0xFFA7E1ED);
                    contentText.setShadowLayer(10, 1, 1, Color.parseColor("#00000000"));

                } else if (data.getSender().getNoble_level() == 5) {
                    avatarImage.setStrokeColor(0xFFE260DA);
                    nameText.setTextColor(0xFFFFAAFD);
                    contentText.setShadowLayer(10, 1, 1, Color.parseColor("#00000000"));

                } else if (data.getSender().getNoble_level() == 6) {
                    avatarImage.setStrokeColor(0xFFFFF18D);
                    nameText.setTextColor(0xFFFFF37C);
                    contentText.setShadowLayer(10, 2, 2, Color.parseColor("#E61111"));
                } else if (data.getSender().getNoble_level() == 7) {
                    avatarImage.setStrokeColor(0xFFFFFFFF);
                    nameText.setTextColor(0xFFFFF37C);
                    contentText.setShadowLayer(10, 2, 2, Color.parseColor("#E61111"));
                } else if (data.getSender().getNoble_level() >= 8) {
                    avatarImage.setStrokeColor(0xFFFFFFFF);
                    nameText.setTextColor(0xFFFFE57C);
                    contentText.setShadowLayer(10, 2, 2, Color.parseColor("#E61111"));
                } else {
                    avatarImage.setStrokeColor(0xFF8786C9);
                    nameText.setTextColor(0xFFA7E1ED);
                    contentText.setShadowLayer(10, 1, 1, Color.parseColor("#00000000"));
                }
                contentRoot.setPadding(DisplayHelper.dp2px(50),
                        DisplayHelper.dp2px(5),
                        DisplayHelper.dp2px(15),
                        DisplayHelper.dp2px(5));
            } else {
                contentText.setShadowLayer(10, 1, 1, Color.parseColor("#00000000"));
                avatarImage.setStrokeWidth((int) DisplayHelper.dp2px(1));
                avatarImage.setStrokeColor(0xFF8786C9);
                nameText.setTextColor(0xFFA7E1ED);
                contentRoot.setPadding(DisplayHelper.dp2px(40),
                        DisplayHelper.dp2px(6),
                        DisplayHelper.dp2px(15),
                        DisplayHelper.dp2px(6));
                avatarFrame.setVisibility(View.GONE);
            }

            // The VIP icon shows only when the sender has a sub-noble icon URL.
            if (!TextUtils.isEmpty(data.getSender().getSub_noble_icon_url())) {
                vipIcon.setVisibility(View.VISIBLE);
                imageLoader.loadIcon(data.getSender().getSub_noble_icon_url(), vipIcon);
            } else {
                vipIcon.setVisibility(View.GONE);
            }

            // Tapping a row opens the sender's details for the room the chat belongs to.
            itemRoot.setOnClickListener(v -> openSenderDetail(data, v));
        }

        private void openSenderDetail(RoomChat roomChat, View v) {
            showUserDetails(roomChat.getSender(), roomChat.getRoom_id());
        }
    }

    private void resizeChatView() {
        View chatView = findViewById(R.id.rl_chatview);
        if (chatView == null) return;
        ViewGroup.LayoutParams layoutParams = chatView.getLayoutParams();
        // Restores the non-PK chat height of 195 dp; layout params are only reset when the height
        // differs.
        if (layoutParams.height != DisplayHelper.dp2px(195)) {
            layoutParams.height = (int) DisplayHelper.dp2px(195);
            chatView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showChatNotice(RoomChat notice) {
        MLog.d("river", "主播端整改");
        // Passes open=true, so the rectification text is shown, on pkView in PK mode or in the
        // rectify banner otherwise.
        setStatusText(true, notice.getContent());
    }

    public void attachSurface(ViewGroup videoLayout) {
        // The first child is treated as the previous video view and removed before the local
        // surface is added.
        View lastview = videoLayout.getChildAt(0);
        if (lastview != null) {
            videoLayout.removeView(lastview);
        }
        if (surfaceView == null) {
            createLocalSurface();
        }
        // A view can have only one parent, so the surface is detached from wherever it is (for
        // example pkView) before addView, which would otherwise throw IllegalStateException.
        ViewGroup parent = (ViewGroup) surfaceView.getParent();
        if (parent != null) {
            parent.removeView(surfaceView);
        }
        // Index 0 keeps the video underneath the container's other children, and the media-overlay
        // Z order places the surface above other surfaces in the window.
        videoLayout.addView(surfaceView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.setZOrderMediaOverlay(true);
    }

    SurfaceView surfaceView;

    private void createLocalSurface() {
        // The face-effect session creates the surface when that feature is on, otherwise
        // VideoManager's renderer view is used. Without a beauty panel the method returns before
        // the session listener and the user-id tag are set.
        if (ApiFactory.commonApi().isFaceunityEnabled()) {
            surfaceView = (SurfaceView) presenter.getLiveSession()
                    .createLocalSurfaceview();
        } else {
            surfaceView = VideoManager.getInstance()
                    .createRendererView();
        }
        if (beautyControlView == null) return;
        if (presenter.getLiveSession() != null) {
            presenter.getLiveSession().setOnFUControlListener(beautyControlView);
        }
        surfaceView.setTag(Integer.valueOf(BaseRuntimeData.getInstance().getUser().getId()));
        MLog.i("createLocalSurfaceview:" + surfaceView);
    }


    @Override
    public void dismissDialog() {
        // The wish tip dialog appears 500 ms later on the main thread, provided a context still
        // exists.
        TaskExecutor.getInstance().mainThread().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) return;
                WishTipDialog wishTipDialog = new WishTipDialog(getContext());
                wishTipDialog.show();
            }
        }, 500);
    }

    private void setStatusText(boolean open, String tip) {
        // In PK mode the status goes to pkView as our own live_status (2 when open, 0 when
        // cleared) with the tip text; otherwise the rectify banner is shown or hidden with the
        // text.
        if (presenter.isPkMode() && pkView != null) {
            LiveFight liveFight = new LiveFight();
            liveFight.setLive_status(open ? 2 : 0);
            liveFight.setLive_describe(tip);
            pkView.updateMyStatus(liveFight);
        } else {
            setVisibility(rectifyLayout, open);
            setText(rectifyText, tip);
        }
    }

    private void fillAdvertising(Room room, boolean isTop, LinearLayout layout) {
        // Existing icons are cleared first, so repeated calls don't stack them. Top adverts form a
        // row with 6 dp left margins, side adverts a column with 6 dp top margins, each icon 60 dp
        // square and opening its click URL.
        layout.removeAllViews();
        List<TagInfo> advertisings = room.getSide_advertising_info();
        if (isTop) {
            advertisings = room.getTop_advertising_info();
        }
        if (advertisings != null && advertisings.size() > 0) {
            for (final TagInfo tagInfo : advertisings) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) DisplayHelper.dp2px(60), (int) DisplayHelper.dp2px(60));
                if (isTop) {
                    layoutParams.leftMargin = (int) DisplayHelper.dp2px(6);
                } else {
                    layoutParams.topMargin = (int) DisplayHelper.dp2px(6);
                }
                imageLoader.load(tagInfo.getIcon(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.getRouter().openUrl(tagInfo.getClick_url());
                    }
                });
                layout.addView(imageView, layoutParams);
            }
        }
    }

    @Override
    public void closeLive() {
        // Asks the presenter to refresh the room, the same request the close dialogs make.
        presenter.refreshRoom();
    }

    // Shrinks the chat area so it fits below the PK video
    private void resizeChatViewForPk() {
        // Example with screenHeight 2340 px, width 1080 px and 3 px per dp: 2340 - 618 -
        // (int)(1080 * 1.4227 / 2.0) = 768 - 204 gives a chat height of 750 px.
        if (screenHeight == 0) {
            screenHeight = DisplayHelper.getAppHeight(mActivity);
        }
        int widthPixels = DisplayHelper.getWidthPixels();
        int height = screenHeight - DisplayHelper.dp2px(206) - (int) (widthPixels * 1.4227 / 2.0) - DisplayHelper.dp2px(68);
        View chatView = findViewById(R.id.rl_chatview);
        if (chatView == null) return;
        ViewGroup.LayoutParams layoutParams = chatView.getLayoutParams();
        layoutParams.height = height;
        chatView.setLayoutParams(layoutParams);
    }

    synchronized private void restartAgoraChannel() {
        // Synchronized so overlapping status callbacks don't leave and rejoin at the same time;
        // skipped once onDestroy has begun leaving.
        if (isExiting) return;
        if (VideoManager.getInstance().isEngineActive()) {
            VideoManager.getInstance().leaveChannel();
        }

        bindAgoraSurface();
        joinChannel(room);
    }

    public void joinChannel(Room room) {
        // No second join is attempted while the engine is active; the uid is the signed-in user id
        // parsed from its string form, and the token comes from the room.
        if (VideoManager.getInstance().isEngineActive()) return;
        if (room == null) return;
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.channelName = room.getChannel_no();
        channelInfo.uid = Integer.parseInt(BaseRuntimeData.getInstance().getUserId());
        channelInfo.token = room.getToken();
        VideoManager.getInstance().joinWithInfo(channelInfo);
    }

    NormalClickListener normalClickListener = new NormalClickListener() {

        @Override
        public void onNormalClick(View v) {
            // Beauty panel taps hide it only when a live session exists; the gift button opens the
            // gift panel.
            if (v.getId() == R.id.item_inputbox_fake) {
                showChatInput();
            } else if (v.getId() == R.id.iv_share) {
                shareRoom();   //分享直播间
            } else if (v.getId() == R.id.iv_menu) {
                if (room == null) return;
                showMoreMenu();
            } else if (v.getId() == R.id.beauty_control_view) {
                if (presenter.getLiveSession() == null) return;
                if (beautyControlView != null && beautyControlView.getVisibility() == View.VISIBLE) {
                    beautyControlView.setVisibility(View.GONE);
                }
            } else if (v.getId() == R.id.iv_send_gift) {
                refreshGiftView();
            } else if (v.getId() == R.id.iv_pk) {
                // A PK tap clears the red point for good. In the idle (or unknown) state it opens
                // the opponent search; while inviting it asks to cancel the request; during PK it
                // shows a toast; the invited state does nothing here.
                if (presenter.isFlag("live_pk_click_red_point_view")) {
                    presenter.removeFlag("live_pk_click_red_point_view");
                    setVisibility(R.id.view_pk_red_point, View.GONE);
                }
                LiveState liveState = presenter.getLiveState();
                if (liveState == null || liveState.getState() == LiveState.IDLE) {
                    if (pkInviteDialog == null) {
                        pkInviteDialog = new LivePKInviteDialogCyl(getContext());
                    }
                    pkInviteDialog.searchUsers(presenter.getRoomId());
                    pkInviteDialog.setListener(pkInviteListener);
                    pkInviteDialog.show();
                } else {
                    if (liveState.getState() == LiveState.INVITING) {
                        if (pkCancelDialog == null) {
                            pkCancelDialog = new ConfirmDialog(mActivity, "撤销PK申请？", "", dialogListener);
                        }
                        pkCancelDialog.show();
                    } else if (liveState.getState() == LiveState.PKING ||
                            liveState.getState() == LiveState.PK_PUNISH ||
                            liveState.getState() == LiveState.PK_END) {
                        showToast("您正在PK中");
                    }
                }
            } else if (v.getId() == R.id.air_drop_view) {
                if (airDropView != null) {
                    airDropView.setAirdropId(String.valueOf(presenter.getRoomId()));
                    airDropView.checkProgress();
                }
            }
        }
    };

    ConfirmDialog.ConfirmDialogListener dialogListener = new ConfirmDialog.ConfirmDialogListener() {

        @Override
        public void onConfirm(String text, String tag) {
            // Confirming the PK cancel prompt hands off to presenter.checkCanCall.
            presenter.checkCanCall();
        }

    };

    private void showUserDetails(User user, String roomId, boolean bindClick) {
        // A new details dialog is built on every call; when the user is the current PK opponent,
        // its bottom section is hidden.
        userDetailsDialog = new LiveUserDetailsDialogCyl(getContext(), user);
        LiveFight liveFight = presenter.getLiveFight();
        if (liveFight != null && presenter.isPkMode() && user.getId() > 0 && user.getId() == liveFight.getOther_user_id()) {
            userDetailsDialog.setBottomHidden(true);
        }
        userDetailsDialog.showFollowPanel(user.getId(), roomId, bindClick);
        userDetailsDialog.show();
    }

    private void showUserDetails(User user, String roomId) {
        // Shortcut for the common case with bindClick true.
        showUserDetails(user, roomId, true);
    }

    private void initAgoraAfterPlugin() {
        // When the plugin is not ready, a callback is registered and this method returns; the
        // callback re-enters it once a plugin arrives, unless the widget was destroyed in the
        // meantime.
        if (!PluginManager.getInstance().isPluginReady(new RequestDataCallback<PluginB>() {
            @Override
            public void dataCallback(PluginB obj) {
                if (isDestroyed) return;
                if (obj != null) {
                    initAgoraAfterPlugin();
                }
            }
        })) return;
        // The engine starts with the configured app id and role 1, is unmuted, and the local
        // surface is attached before preview, join and room binding.
        VideoManager.getInstance().init(RuntimeData.getInstance().getAppConfig().agoraId, 1, this);
        VideoManager.getInstance().setRoleAndMute(1, false);
        attachSurface(videoContainer);

        bindAgoraSurface();
        joinChannel(room);
        bindRoomData();
    }

    @Override
    synchronized public void endFight(LiveFight liveFight) {
        if (pkView == null || presenter.getLiveFight() == null) {
            return;
        }
        if (presenter.isPkMode()) {
            // The second argument is true when the ranking belongs to our room, comparing the
            // fight's room id with the parsed current room id.
            pkView.setRankings(liveFight, liveFight.getRoom_id() == Integer.parseInt(presenter.getRoomId()));
        }
    }

    @Override
    public void showGift(Gift gift) {
        // Queues the gift only when both the view and the gift exist, then starts display.
        if (stationGiftView != null && gift != null) {
            stationGiftView.enqueueGift(gift);
        }
        stationGiftView.showGift();
    }


    @Override
    public void showRoomMenu(Room room) {
        Log.d("fern", " 1 vipOnlineNotice");

        // When the notice view isn't bound yet, it is looked up again and this notice is skipped;
        // the next call can show.
        if (vipOnlineNotice == null) {
            Log.d("fern", " vipOnlineNotice == null ");

            vipOnlineNotice = findViewById(R.id.vip_online_notice);
            return;
        }
        Log.d("fern", "2  vipOnlineNotice");

        vipOnlineNotice.setVisibility(VISIBLE);
        vipOnlineNotice.showNotice(room);
    }


    @Override
    public void showGiftAnimation(Gift gift) {
        // Hides the gift panel and plays the gift effect for this room and its owner.
        setVisibility(giftView, GONE);
        GiftHelper.showGiftEffect(gift, room.getId(), "live", room.getUser_id());
    }

    @Override
    public void hideKeyboard() {
        // Ends the live session: clears the VIP views, stops the duration ticker, opens the finish
        // page, releases the presenter and finishes.
        if (vipChatView != null) {
            vipChatView.clearAll();
        }
        if (vipOnlineNotice != null) {
            vipOnlineNotice.hide();
        }
        stopFlushThread();
        presenter.getFunctionRouter().openLiveFinish(presenter.getRoomId(), false);
        presenter.release();
        finish();
    }

    @Override
    synchronized public void onRefresh() {
        if (pkView == null || presenter.getLiveFight() == null) {
            return;
        }
        if (presenter.isPkMode()) {
            pkView.updateScore(presenter.getLiveFight());
        }
    }

    @Override
    public void showWishBanners(List<WishBanner> banners) {
        // A non-empty list is applied on the banner's message queue; null or empty hides the whole
        // container.
        if (wishBanner != null && banners != null && !banners.isEmpty()) {
            MLog.d("willow", "getWishBannerSuccess --> 进来了 : " + banners.get(0).getProgress_text());
            wishBanner.post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(R.id.rl_wish_banner_cantainer, View.VISIBLE);
                    if (wishBannerAdapter != null) {
                        wishBannerAdapter.setDatas(banners);
                    } else {
                        wishBannerAdapter = new WishBannerAdapter(banners);
                        wishBanner.setAdapter(wishBannerAdapter);
                        wishBanner.addBannerLifecycleObserver(getActivity());
                        // The first tap builds the wish dialog, whose gift callback sends the
                        // chosen gift to the room owner with its index and the room id; wishes
                        // load only when the owner id is positive.
                        wishBannerAdapter.setOnBannerListener((data, position) -> {
                            if (wishDialog == null) {
                                wishDialog = new WishDialog(getContext(), true, (index, wish) -> {
                                    presenter.sendWishGift("live", "", String.valueOf(room.getUser_id()),
                                            String.valueOf(wish.getGift_id()), index, room.getId());
                                    return null;
                                });
                            }
                            if (room.getUser_id() > 0) {
                                wishDialog.updateWish(String.valueOf(room.getUser_id()));
                            }
                        });
                    }
                }
            });
            return;
        }
        setVisibility(R.id.rl_wish_banner_cantainer, View.GONE);
    }

    ValnoToTagView.ValnoToCallback valnoToListener = new ValnoToTagView.ValnoToCallback() {
        @Override
        public void onSend(LuckyBag valnoTo) {
            // Sending from the lucky-bag tag asks the presenter to open that bag; dismissal is
            // ignored.
            presenter.openValnoTo(valnoTo);
        }

        @Override
        public void onDismiss(LuckyBag valnoTo) {

        }
    };

    ConfirmDialog.ConfirmDialogListener confirmListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm(String text, String tag) {
            if (room != null) {
                // Confirming the hot-list error sends the gift request with 1.
                presenter.sendGiftRequest(room.getId(), 1);
            }
        }

        @Override
        public void onOther(String tag) {

        }
    };

    ChatInputCyl.ChatInputCallback inputListener = new ChatInputCyl.ChatInputCallback() {
        @Override
        public void onInputReady() {
        }

        @Override
        public void onKeyboardPanelChanged() {

            // A keyboard panel change swaps the real input for the more-view container.
            setVisibility(moreViewContainer, VISIBLE);
            chatInput.setVisibility(GONE);
        }

        @Override
        public void onMessageSend(int type, String title, String content) {
            // Fast repeated sends are dropped; type 0 is passed as true to sendBarrage, the input
            // is cleared, and chat scrolls to the bottom on its next frame.
            if (ClickGuard.isFastClick()) {
                return;
            }
            if (title == null) return;
            if (chatInput == null) return;
            presenter.sendBarrage(type == 0, title);
            chatInput.setContent("");
            if (roomChatView != null) {
                roomChatView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (roomChatView == null) return;
                        roomChatView.scrollToBottom();
                    }
                });
            }
        }

    };

    ConfirmDialog.ConfirmDialogListener closeListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm(String text, String tag) {
            // Confirming close asks the presenter to refresh the room and hides the input; the
            // finish itself is driven by the resulting callbacks.
            MLog.r("live 主播主动关闭直播");
            presenter.refreshRoom();
            if (chatInput != null) {
                chatInput.hideInput();
            }
        }

        @Override
        public void onOther(String tag) {
        }
    };

    ExitLiveDialogCyl.ExitListener exitListener = new ExitLiveDialogCyl.ExitListener() {
        @Override
        public void onExit() {
            MLog.r("live 主播主动关闭直播");
            presenter.refreshRoom();
            if (chatInput != null) {
                chatInput.hideInput();
            }
        }

        @Override
        public void onCancel() {

        }

    };

    InviteAgainDialog.InviteResponseListener inviteAgainListener = new InviteAgainDialog.InviteResponseListener() {
        @Override
        public void onTimeout(LiveFight liveFight) {
            presenter.answerFightInvite(liveFight.getFight_id(), 0);
        }

        @Override
        public void onRefuse(LiveFight liveFight) {
            presenter.sendFightInvite(liveFight.getOther_room_id(), "once_more");
        }

        @Override
        public void onAccept(LiveFight liveFight) {
            presenter.answerFightInvite(liveFight.getFight_id(), 1);
        }
    };
}
