package c.y.l.m.live.seelive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ApiFactory;
import app.api.AppNavigator;
import app.api.ServiceProvider;
import app.base.BasePresenter2;
import base.ImageLoader;
import call.CallHandler;
import app.calldialog.presenter.CallDialogPresenter;
import chatinput.ChatInputListeners;
import app.listener.NormalClickListener;
import app.gift.GiftViewHelper;
import helper.GiftHelper;
import immersive.ImmersiveHelper;
import app.live.room.LiveRoomPresenter;
import liveroom.LiveRoomView;
import livestate.LiveStateManager;
import livestate.PkMode;
import menu.MenuListenerDefaults;
import app.plugin.manager.PluginManager;
import app.rtc.AgoraStatusCallback;
import rtc.AgoraStatusCallbackDefaults;
import rtc.AgoraStatusData;
import app.rtc.ChannelInfo;
import slider.BaseSlider;
import app.task.ThreadPoolManager;
import app.video.VideoManager;
import videocall.VideoCallManager;
import app.ui.adapter.WishBannerAdapter;

import c.y.l.m.chatinput.ChatInputCyl;
import c.y.l.m.live.R;
import c.y.l.m.live.dialog.ExitLiveDialogCyl;
import c.y.l.m.live.dialog.LiveVIPDialogCyl;
import c.y.l.m.live.dialog.MoreMenuDialogCyl;
import c.y.l.m.live.dialog.pk_rank.LivePKRankingDialogCyl;
import c.y.l.m.live.liveonlineuser.LiveOnlineUserDialogCyl;
import c.y.l.m.live.userdetail.LiveUserDetailsDialogCyl;
import c.y.l.m.live.views.LiveTopViewCyl;
import c.y.l.m.live.views.SeeLivePKViewCyl;
import c.y.l.m.live.views.StationGiftViewCyl;

import com.ansen.shape.AnsenFrameLayout;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.calldialog.dialog.VideoChatDialog;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.ConfirmDialogListenerDefaults;
import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.LiveRankUser;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.QuickReply;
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
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.StatusBarHelper;
import com.app.util.Util;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DiscoverySliderView;
import com.kaisengao.likeview.like.KsgLikeView;
import com.draviria.m.valnoto.LuckBagDialog;
import com.draviria.m.luckyview.ValnoToAnimView;
import com.draviria.m.luckyview.ValnoToTagView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.torviren.livemessage.adapter.RoomChatAdapter;
import com.torviren.livemessage.views.RoomChatView;
import com.torviren.livemessage.views.VipChatView;
import com.torviren.livemessage.views.VipOnlineNoticeView;
import com.bravatro.giftview.GiftEntranceView;
import com.bravatro.giftview.GiftView;
import com.bravatro.kiwi.dialog.SpecialEffectsManagementDialog;
import com.bravatro.kiwi.view.VideoTopTipView;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.List;

import k.i.w.i.m.airdropview.AirDropView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import z.albert.wish_list_f.wish.WishDialog;

public class SeeLiveWidgetCyl extends BaseWidget implements LiveRoomView, AgoraStatusCallback, CallHandler {

    /**
     * Still-image cover of the currently bound page, taken from pageHolder.cover in switchToRoom.
     * It is made visible when the anchor's uid is reported offline and on resume after a redirect,
     * and it is hidden again by restoreScrollPosition.
     */
    public ImageView coverView;
    /**
     * Set at the end of switchToRoom. checkExitOrLeave compares the elapsed milliseconds with the
     * room's closer_guide_time in seconds to decide whether to show the exit dialog.
     */
    public long enterTime;
    /**
     * At most one recommend-hot countdown runs at a time: countingDown blocks a second start, and
     * hideRecommendLayout and onDestroy cancel this timer and null it.
     */
    public CountDownTimer countDownTimer;
    public VipOnlineNoticeView vipOnlineNoticeView;
    /**
     * The Room currently entered. switchToRoom assigns it the same instance held in liveRoomData
     * at that index, so copyRoomInfo and setFollowing change the pager's list entry as well.
     */
    public Room room;
    /**
     * The RecyclerView inside the ViewPager2, fetched as its child 0 in bindViews. switchToRoom
     * uses it to find a page's item view, and restoreScrollPosition reads its scroll state.
     */
    public RecyclerView recyclerView;
    public StationGiftViewCyl stationGiftView;
    public KsgLikeView likeView;
    public FrameLayout flLiveVideo;
    public ValnoToTagView valnoToTagView;
    public SVGAImageView svgaRechargeGuide;
    public Banner heartBanner;
    public ImageView shareButton;
    public ImageView menuButton;
    public LuckBagDialog luckBagDialog;
    public MoreMenuDialogCyl moreMenuDialog;
    public TextView fakeInputBox;
    public ConfirmDialog forbiddenDialog;
    public boolean inCall;
    public GiftEntranceView giftEntrance;
    public LiveUserDetailsDialogCyl userDetailsDialog;
    /**
     * Holder of the page whose views are bound to the current room. It is released before another
     * page is bound or the channel is left, so only one page at a time holds room views.
     */
    public LiveRoomPagerAdapter.PageHolder pageHolder;
    public GiftView giftView;
    public AirDropView airDropView;
    /**
     * Scroll offsets of flLiveVideo recorded in bindViews before any paging. restoreScrollPosition
     * scrolls the container back to these values after onScrolled has shifted it.
     */
    public int defaultScrollX;
    public SliderLayout sliderLayout;
    public SpecialEffectsManagementDialog effectsDialog;
    /**
     * Room list passed in through the navigator option "live_rooms"; it is also the pager
     * adapter's data. Any insert into its room list must be followed by notifyDataSetChanged
     * before paging to the new index.
     */
    public LiveRoomP liveRoomData;
    public WishBannerAdapter wishBannerAdapter;
    public LiveRoomPagerAdapter pagerAdapter;
    /**
     * The single render view reused for every room. attachVideoView creates it on first use, and
     * the PK view can hand it back through onSurfaceRemoved so it is reattached to flLiveVideo.
     */
    public SurfaceView surfaceView;
    /**
     * Page last applied through pageChangeCallback. onPageSelected compares it with the new
     * position to tell a real page change from a repeat selection.
     */
    public int currentPosition;
    public LiveOnlineUserDialogCyl onlineUserDialog;
    public AnsenFrameLayout recommendHotLayout;
    public VipChatView vipChatView;
    public ChatInputCyl chatInput;
    public ImageLoader imageLoader;
    public int defaultScrollY;
    public LivePKRankingDialogCyl pkRankingDialog;
    public LiveRoomPresenter presenter;
    public CircularProgressBar recommendHotProgress;
    /**
     * Holds the message of the full-room dialog once shown; a non-empty value makes the next
     * onResume finish the widget.
     */
    public String vipBlockMessage;
    public RoomChatView roomChatView;
    public WishDialog wishDialog;
    public ValnoToAnimView valnoToAnimView;
    public SeeLivePKViewCyl pkView;
    public VideoTopTipView videoTopTip;
    public ConfirmDialog vipDialog;
    public LinearLayout moreViewContainer;
    public ImageView prevCover;
    public LinearLayout topAdLayout;
    public PagerIndicator pagerIndicator;
    /**
     * The call being offered or accepted. onCallDialog and agoraCallback store it; terminal call
     * states and handleCallEnded clear it; onDestroy passes any remaining call to
     * VideoCallManager.showDialog.
     */
    public AgoraDialog agoraDialog;
    public ViewPager2 viewPager;
    public LinearLayout sideAdLayout;
    /**
     * Index into liveRoomData's room list of the room to show. onCreateContent seeds it from
     * getSelectIndex; station gifts, onNewIntent and page selection change it, and the retry paths
     * in switchToRoom read it.
     */
    public int selectedIndex = 0;
    /**
     * When true, the late plugin callback in joinRoomChannel returns without retrying the join.
     */
    public boolean pluginCheckCancelled = false;
    /**
     * Set by leaveCurrentRoomChannel. handleCallEnded finishes the widget when it is set and a
     * call is stored; onResume shows the cover, re-enters the current page after 500 ms, and
     * clears it.
     */
    public boolean isRedirecting = false;
    /**
     * Set when restoreScrollPosition is requested while the list is still scrolling. Both idle
     * callbacks, the pager's and the RecyclerView's, then call restoreScrollPosition again.
     */
    public boolean pendingScroll = false;
    /**
     * Captured in closeRoom from BaseRuntimeData.isBack(). While true, onResume only calls
     * presenter.onReturnFromBackground; switchToRoom clears it.
     */
    public boolean returnedFromBackground = false;
    /**
     * Only dispatchTouchEvent sets it, and nothing here sets it back to false. updateRoomInfo uses
     * it to retry entering a blocked room rather than closing the widget.
     */
    public boolean touchMoved = false; // 用户是否移动了手指
    public boolean countingDown = false;
    public Integer[] heartImages = {R.mipmap.heart0, R.mipmap.heart1, R.mipmap.heart2, R.mipmap.heart3,
            R.mipmap.heart4, R.mipmap.heart5};
    /**
     * Set true wherever the anchor's remote stream is muted (floating tip, pause, onPause) and
     * false where it is unmuted again.
     */
    public boolean chatBlocked = false;
    public float touchDownX = 0.0F;
    public float touchDownY = 0.0F;
    /**
     * Zero means not yet known. The first global layout of the root view fills it; otherwise
     * updateChatViewHeight falls back to the larger of screen width and app height.
     */
    public int screenHeight = 0;

    public SeeLiveWidgetCyl(Context context) {
        super(context);
    }

    public SeeLiveWidgetCyl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeeLiveWidgetCyl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns ViewPager2 events into room switches. A drag remembers the start page, a page more
     * than 70% scrolled shows the cover, and a newly selected page is applied on the next message
     * loop.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        // Page index recorded when a drag starts, so the idle state can tell whether the drag
        // snapped back to the same page.
        public int lastScrollItem;

        // Both indices are updated before switchToRoom, because the delayed retry inside
        // switchToRoom reads selectedIndex, not its position argument.
        private void applyPage(int position) {
            selectedIndex = position;
            currentPosition = position;
            switchToRoom(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                lastScrollItem = viewPager.getCurrentItem();
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // A pending restore takes priority. Otherwise, if the drag snapped back (example:
                // drag starts on page 3, currentPosition is still 3), the cover shown during the
                // drag is hidden again.
                if (pendingScroll) {
                    restoreScrollPosition();
                } else if (pageHolder != null && currentPosition == lastScrollItem) {
                    pageHolder.cover.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            MLog.e("live onPageScrolled", " position:" + position + ";positionOffset:" + positionOffset);
            // 更新页面cover显示状态
            if (positionOffset > 0.7f && pageHolder != null) {
                pageHolder.cover.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            MLog.e("live onPageSelected", " position:" + position);
            // A different page is applied after a post so its item view is laid out when
            // switchToRoom looks it up; re-selecting the current page only hides the cover.
            if (position != currentPosition && viewPager != null) {
                // 渲染完成之后再切换房间
                post(() -> applyPage(position));
                return;
            }
            // 更新页面cover显示状态
            if (pageHolder != null) {
                pageHolder.cover.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Watches the pager's inner RecyclerView: the first completed swipe removes the guide tip,
     * idle flushes a deferred scroll restore, and each scroll moves the video container.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            // The guide tip is hidden only while the presenter still reports the first-use flag,
            // and disabling the flag keeps it from showing again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && presenter.isLiveListFirst()) {
                setVisibility(R.id.rl_tip_guide, View.GONE);
                presenter.disableLiveListFirst();
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingScroll) {
                restoreScrollPosition();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // 处理滑动偏移
            if (flLiveVideo != null) {
                // The shared video container is shifted by the same dy as the pages, so the stream
                // moves with the page being dragged; restoreScrollPosition later puts it back at
                // the recorded defaults.
                flLiveVideo.scrollBy(flLiveVideo.getScrollX(), dy);
                MLog.i("mira", "onScrolled dx:" + dx + " dy:" + dy + "flLiveVideo.getScrollX():"
                        + flLiveVideo.getScrollX());
            }
        }
    };

    /**
     * Bridges the gift panel to this widget: a sent gift closes the panel and plays its effect
     * through showGiftSent, and the lucky-bag action opens the lucky-bag dialog.
     */
    public GiftView.GiftCallback giftCallback = new GiftView.GiftCallback() {
        @Override
        public void onValnoTo() {
            showLuckBagDialog();
        }

        @Override
        public void onGiftSent(Gift gift) {
            showGiftSent(gift);
        }

        @Override
        public void onShow() {
            GiftViewHelper.onShow(this);
        }

        @Override
        public void onSendSuccess(Gift gift, String content) {
            GiftViewHelper.bindGiftWithText(this, gift, content);
        }

        @Override
        public void onDismiss() {
            GiftViewHelper.onDismiss(this);
        }
    };

    public RoomChatAdapter.OnChatClickListener chatCallback = new RoomChatAdapter.OnChatClickListener() {
        @Override
        public void onChatClick(RoomChat data) {
            // A chat row with no data or no sender is ignored; otherwise the sender's details open
            // for the room the presenter is in. onDestroy sets this listener field to null.
            if (data == null) return;
            User sender = data.getSender();
            if (sender == null) return;
            openUserDetailsForRoom(sender, presenter.getRoomId());
        }
    };

    public BaseSlider.OnSliderClickListener bannerClickListener = new BaseSlider.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSlider slider) {
            // Banners with an empty redirect URL do nothing when tapped.
            String url = slider.getRedirectUrl();
            if (!TextUtils.isEmpty(url)) {
                presenter.getAppService().getRouter().openUrl(url);
            }
        }
    };

    public ExitLiveDialogCyl.ExitListener exitCallback = new ExitLiveDialogCyl.ExitListener() {
        @Override
        public void onFollowExit() {
            // Only asks the presenter to follow the anchor with true; this callback does not close
            // the widget itself.
            if (room != null) {
                presenter.followAnchor(room.getUser_id(), true);
            }
        }

        @Override
        public void onExit() {
            // The presenter's exitRoom(true) runs before finish, and the same pair appears in
            // every path that leaves on user request.
            presenter.exitRoom(true);
            MLog.i("live", "exitConfirmCallback  退出");
            finish();
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Jumps to the room where a broadcast gift was sent: the current room only gets a toast, a
     * room already in the list is paged to, and an unknown room is inserted as a new page.
     */
    public StationGiftViewCyl.GiftClickListener stationGiftCallback = new StationGiftViewCyl.GiftClickListener() {
        @Override
        public void onGiftClick(Gift sgift) {
            if (sgift == null) return;
            String sroomId = sgift.getRoom_id();
            User receiver = sgift.getReceiver();
            if (receiver == null || TextUtils.isEmpty(sroomId)) return;

            if (TextUtils.equals(sroomId, presenter.getRoomId())) {
                showToast("您已在当前直播间");
                return;
            }

            // 已在列表里，直接滚动
            for (int i = 0; i < liveRoomData.getRooms().size(); i++) {
                Room r = liveRoomData.getRooms().get(i);
                if (r != null && TextUtils.equals(r.getId(), sroomId)) {
                    selectedIndex = i;
                    // Paging without animation fires onPageSelected, which applies the page; when
                    // the pager is gone the room is switched to directly.
                    GiftHelper.post(viewPager, new Runnable() {
                        @Override
                        public void run() {
                            // 切换到该页
                            if (viewPager != null) {
                                viewPager.setCurrentItem(selectedIndex, false);
                            } else {
                                switchToRoom(selectedIndex);
                            }
                        }
                    });
                    return;
                }
            }

            // 不在列表里：插入新房间
            Room roomEntity = new Room();
            roomEntity.setId(sroomId);
            roomEntity.setUser_id(receiver.getId());

            // The new room takes selectedIndex and pushes the room being watched down one place;
            // example: watching index 2, the new room becomes 2 and the old one 3.
            liveRoomData.getRooms().add(selectedIndex, roomEntity);
            // 更新 adapter
            pagerAdapter.notifyDataSetChanged();
            // After 100 ms the adapter has had a chance to bind the inserted page. switchToRoom is
            // called directly because paging to the index the pager already shows may not fire
            // onPageSelected.
            GiftHelper.postDelayed(viewPager, new Runnable() {
                @Override
                public void run() {
                    switchToRoom(selectedIndex);
                    if (viewPager != null) {
                        viewPager.setCurrentItem(selectedIndex, false);
                    }
                }
            }, 100);
        }
    };

    public LiveUserDetailsDialogCyl.FollowListener userDetailsCallback =
            new LiveUserDetailsDialogCyl.FollowListener() {
                @Override
                public void onChanged(boolean isFollowing) {
                    // isFollowing is not read; setLoading(false) always marks the room as followed
                    // and refreshes the header and end views.
                    setLoading(false); // 不退出，仅更新本地状态
                }
            };

    /**
     * Actions from a page's header view. onAnchorInfoClick calls hideGiftPanel, whose code opens
     * the anchor's details with the follow listener attached.
     */
    public LiveTopViewCyl.Callback topCallback = new LiveTopViewCyl.Callback() {
        @Override
        public void onAnchorInfoClick(Room room) {
            hideGiftPanel();
        }

        @Override
        public void onClose() {
            presenter.clickClose();
        }

        @Override
        public void onFollow(int userId) {
            presenter.followAnchor(userId, false);
        }

        @Override
        public void onOnlineNumClick() {
            showOnlineUsers();
        }

        @Override
        public void onTopInfoClick(Room room) {
        }

        @Override
        public void onUserClick(User user, String roomId, boolean bindClick) {
            if (user == null) return;
            // The roomId and bindClick arguments are not used; the presenter's current room id is
            // passed instead.
            showUserDetailsDialog(user, presenter.getRoomId(), false, false);
        }
    };

    public ConfirmDialog.ConfirmDialogListener vipCallback = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onCancel(String content) {
            // Cancelling the full-room dialog closes the widget; confirming does nothing in this
            // listener.
            MLog.i("live", "vip  拦截 取消退出");
            finish();
        }

        @Override
        public void onExtraAction(String content) {
            ConfirmDialogListenerDefaults.onExtraAction(this, content);
        }

        @Override
        public void onConfirm(String title, String content) {
        }
    };

    public SeeLivePKViewCyl.PkCallback pkCallback =
            new SeeLivePKViewCyl.PkCallback() {
                @Override
                public void onToggle(boolean open) {
                    // 打开/创建 PK 排行榜弹窗（直播内）
                    if (pkRankingDialog == null) {
                        pkRankingDialog = new LivePKRankingDialogCyl(getContext());
                        pkRankingDialog.setGiftListener(
                                new LivePKRankingDialogCyl.GiftListener() {
                                    @Override
                                    public void onSendGift() {
                                        openGiftView();
                                    }
                                });
                    }
                    if (presenter == null) return;
                    // Loads the ranking from the presenter's PK state and current fight; open is
                    // passed through from the PK view's toggle.
                    pkRankingDialog.loadRanking(
                            presenter.getPkState(), presenter.getLiveFight(), open, false);
                    pkRankingDialog.show();
                }

                @Override
                public void onOtherCoverClick() {
                    // 打开对方主播信息弹窗
                    LiveFight fight = presenter.getLiveFight();
                    if (fight == null || !presenter.isPking()) return;

                    User user = new User();
                    user.setId(fight.getOther_user_id());
                    user.setNoble_level(fight.getOther_noble_level());
                    showUserDetailsDialog(user, presenter.getRoomId(), false, false);
                }

                @Override
                public void onMicStatus(boolean shouldMute) {
                    LiveFight fight = presenter.getLiveFight();
                    if (fight == null || !presenter.isPking()) return;
                    int otherUserId = fight.getOther_user_id();
                    // Mutes or unmutes the other anchor's audio on this device only. The toast is
                    // shown only when muting a fight whose data came over HTTP.
                    VideoManager.getInstance().muteRemoteAudio(otherUserId, shouldMute);
                    if (fight.isFromHttp() && shouldMute) {
                        showToast(R.string.close_other_anchor_mic);
                    }
                }

                @Override
                public void onFightUpdate(LiveFight fight) {
                    showLiveFightResult(fight);
                }

                @Override
                public void onSurfaceRemoved(SurfaceView videoSurface) {
                    if (videoSurface != null) {
                        // A surface handed back by the PK view replaces the stored one.
                        // attachVideoView then adds it to flLiveVideo only if it has no parent,
                        // and puts it at index 0.
                        surfaceView = videoSurface;
                    }
                    attachVideoView(flLiveVideo);
                }
            };

    /**
     * One listener for every clickable control, dispatched by view id.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            if (view.getId() == R.id.iv_send_gift) {
                openGiftView();
            } else if (view.getId() == R.id.iv_close) {
                presenter.clickClose();
            } else if (view.getId() == R.id.iv_share) {
                checkAndShare();
            } else if (view.getId() == R.id.item_inputbox_fake) {
                presenter.showChatInput();
            } else if (view.getId() == R.id.rl_tip_guide) {
                setVisibility(R.id.rl_tip_guide, View.GONE);
                presenter.disableLiveListFirst();
            } else if (view.getId() == R.id.iv_menu) {
                openMoreMenu();
            } else if (view.getId() == R.id.svga_first_recharge_guide) {
                // The recharge guide opens recharge only when the room carries a guide with a
                // recharge payload.
                if (room != null && room.getGuide() != null && room.getGuide().getRecharge() != null) {
                    ApiFactory.commonApi().openRecharge(room.getGuide().getRecharge());
                }
            } else if (view.getId() == R.id.fl_recommend_hot) {
                if (room != null) {
                    // Sends the recommend request with 0; the confirm dialog built in
                    // updateRecommendHot sends it again with 1 through recommendCallback.
                    presenter.recommendHot(room.getId(), 0);
                }
            } else if (view.getId() == R.id.rl_open_chat) {
                ApiFactory.commonApi().openChatList();
            } else if (view.getId() == R.id.air_drop_view) {
                if (airDropView != null) {
                    // The air drop id is set to the current room id before the dialog opens.
                    airDropView.setAirdropId(presenter.getRoomId());
                    airDropView.showDialog();
                }
            }
        }
    };

    public ChatInputCyl.ChatInputCallback chatInputCallback =
            new ChatInputCyl.ChatInputCallback() {
                @Override
                public void onKeyboardPanelChanged() {
                    // When the keyboard or panel closes, the input is hidden, the bottom bar comes
                    // back and paging is allowed again.
                    updateMoreViewVisibility();
                    setVisibility(chatInput, View.GONE);
                    if (viewPager != null) {
                        viewPager.setUserInputEnabled(true);
                    }
                }

                @Override
                public void onPanelShown(View panel) {
                    if (viewPager != null) {
                        // Paging is disabled while a panel or the keyboard is up, so swipes on the
                        // input area do not change rooms.
                        viewPager.setUserInputEnabled(false);
                    }
                }

                @Override
                public void onTextChanged2(CharSequence s) {
                    if (!TextUtils.isEmpty(s)) {
                        // At 50 or more characters only a toast is shown; the text itself is not
                        // cut.
                        if (s.toString().length() >= 50) {
                            showToast("最多输入50字");
                        }
                    }
                }

                @Override
                public void onKeyboardShown() {
                    if (viewPager != null) {
                        viewPager.setUserInputEnabled(false);
                    }
                }

                @Override
                public void onMessageSend(int type, String text, String emoticon) {
                    if (chatInput == null) return;
                    // Type 0 is sent as true and any other type as false. The list scroll is
                    // posted so it runs after the current layout pass.
                    presenter.sendMessage(type == 0, text);

                    if (roomChatView != null) {
                        roomChatView.post(new Runnable() {
                            @Override
                            public void run() {
                                roomChatView.scrollToBottom();
                            }
                        });
                    }
                }

                @Override
                public void onQuickReplyMore() {
                    ChatInputListeners.onQuickReplyMore(this);
                }

                @Override
                public void onTopicClicked() {
                    ChatInputListeners.onTopicClicked(this);
                }

                @Override
                public void onRedPacketFinished() {
                    ChatInputListeners.onRedPacketFinished(this);
                }

                @Override
                public void onEmoticonSelected(EmoticonImage emoticon) {
                    ChatInputListeners.onEmoticonSelected(this, emoticon);
                }

                @Override
                public void onItemViewClicked(View itemView) {
                    ChatInputListeners.onItemViewClicked(this, itemView);
                }

                @Override
                public void onQuickReplySelected(QuickReply reply) {
                    ChatInputListeners.onQuickReplySelected(this, reply);
                }

                @Override
                public void onInputPanelReset() {
                    ChatInputListeners.onInputPanelReset(this);
                }

                @Override
                public void onInputReady() {
                    ChatInputListeners.onInputFocus(this);
                }
            };

    public VideoTopTipView.TipCallback videoTopTipCallback = new VideoTopTipView.TipCallback() {
        @Override
        public void onCancel() {
            // Rejecting replies "reject" for the stored call and forgets it. If the video engine
            // is not active, the selected room is entered again.
            if (agoraDialog != null) {
                presenter.replyCall(agoraDialog.getId(), "reject");
                agoraDialog = null;
            }
            if (!VideoManager.getInstance().isEngineActive()) {
                switchToRoom(selectedIndex);
            }
            CallDialogPresenter callManager = VideoChatDialog.callManager;
            if (callManager != null) {
                callManager.playCloseSound();
            }
        }

        @Override
        public void onConfirm() {
            if (agoraDialog != null) {
                // Accepting replies "accept" and exits the room, but agoraDialog is kept so
                // handleCallEnded and onDestroy can still find the call.
                presenter.replyCall(agoraDialog.getId(), "accept");
            }
            presenter.exitRoom(true);
        }
    };

    public VideoCallManager.LiveRoomCallListener agoraCallback = new VideoCallManager.LiveRoomCallListener() {
        @Override
        public void onCall(AgoraDialog callItem) {
            // An incoming call is stored and the room channel is left; leaveCurrentRoomChannel
            // sets isRedirecting, which handleCallEnded uses to finish.
            agoraDialog = callItem;
            inCall = true;
            leaveCurrentRoomChannel();
        }
    };

    public ConfirmDialog.ConfirmDialogListener recommendCallback = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm(String title, String content) {
            if (room != null) {
                presenter.recommendHot(room.getId(), 1);
            }
        }

        @Override
        public void onExtraAction(String content) {
            ConfirmDialogListenerDefaults.onExtraAction(this, content);
        }

        @Override
        public void onCancel(String content) {
        }
    };

    public ValnoToTagView.Callback valnoToCallback =
            new ValnoToTagView.Callback() {
                @Override
                public void onBagClick(LuckyBag bag) {
                    presenter.openValnoTo(bag);
                }

                @Override
                public void onBagFinish(LuckyBag bag) {
                }
            };

    private void finishSelf() {
        finish();
    }

    private void hideToastTip() {
        setVisibility(R.id.tv_toast_tip, View.GONE);
    }

    private void restoreCurrentPage() {
        switchToRoom(selectedIndex);
    }

    /**
     * Creates the wish dialog once, then loads the wish for the anchor's id, only when that id is
     * positive.
     */
    private void showWishDialog(WishBanner wishBanner, int position) {
        if (wishDialog == null) {
            wishDialog = new WishDialog(getContext(), false, wish -> {
            });
        }
        if (room.getUser_id() > 0) wishDialog.updateWish(String.valueOf(room.getUser_id()));
    }

    @Override
    public synchronized void showLiveFightStart(LiveFight liveFight) {
        // Acts only during an active PK on a push about the same opponent. mic_status 0 means
        // muted; example: mic_status 0 gives shouldMute true, so the mute button is selected and
        // that opponent's audio is muted.
        if (pkView == null || presenter.getLiveFight() == null) return;
        if (presenter.isPking()) {
            if (liveFight.getOther_user_id() == presenter.getLiveFight().getOther_user_id()) {
                boolean shouldMute = liveFight.getMic_status() == 0;
                int otherUserId = liveFight.getOther_user_id();
                pkView.setMuteSelected(shouldMute);
                VideoManager.getInstance().muteRemoteAudio(otherUserId, shouldMute);
                showToast(liveFight.getTips());
            }
        }
    }

    public void attachVideoView(ViewGroup container) {
        // The renderer is created lazily. It is added only when it has no parent, because adding a
        // view that already has a parent throws, and index 0 keeps it beneath the room overlays.
        if (surfaceView == null) {
            surfaceView = VideoManager.getInstance().createRendererView();
        }
        if (surfaceView.getParent() == null) {
            container.addView(surfaceView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        surfaceView.setZOrderMediaOverlay(true);
    }

    @Override
    public void onKickOut() {
        MLog.i("live", "isKickOut 提出退出");
        // Kicked viewers are finished 1000 ms later through a posted runnable rather than
        // immediately.
        postDelayed(() -> finishSelf(), 1000L);
    }

    /**
     * Shrinks the chat area for PK layout. Example: screenHeight 2340, width 1080, density 3 gives
     * 2340 - 618 - (int)(1080 * 1.4227 / 2) = 768 - 204 = 750 px.
     */
    public final void updateChatViewHeight() {
        if (screenHeight == 0) {
            screenHeight = Math.max(DisplayHelper.getWidthPixels(), DisplayHelper.getAppHeight(mActivity));
        }
        int videoMinHeight = Math.min(DisplayHelper.getWidthPixels(), DisplayHelper.getHeightPixels());
        int targetHeight = screenHeight - DisplayHelper.dp2px(206) - (int) (videoMinHeight * 1.4227 / 2.0)
                - DisplayHelper.dp2px(68);
        View target = findViewById(R.id.rl_chatview);
        // Returns before touching layout params when the layout has no chat view.
        if (target == null) {
            return;
        }
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = targetHeight;
        target.setLayoutParams(params);
    }

    public final void releasePlayer() {
        // Preview is stopped and the channel left before the status callback is cleared and the
        // engine released, so this widget gets no more status calls after release.
        VideoManager.getInstance().stopPreview();
        VideoManager.getInstance().leaveChannel();
        VideoManager.getInstance().setStatusCallback(null);
        VideoManager.getInstance().release();
    }

    @Override
    public void onReceiveChat(RoomChat roomChat) {
        // Assumes roomChatView is bound, which bindViews does before the presenter starts.
        roomChatView.addChat(roomChat);
    }

    public void joinRoom(Room room, ViewGroup container) {
        if (room == null) {
            return;
        }
        MLog.e("live joinChannel", "" + room);
        ChannelInfo info = new ChannelInfo();
        info.channelName = room.getChannel_no();
        // The local user id is parsed as an int for the channel uid; a non-numeric id throws
        // NumberFormatException.
        info.uid = Integer.parseInt(BaseRuntimeData.getInstance().getUserId());
        info.token = room.getToken();
        // An active engine gets setMediaRole, otherwise setClientRole, each with the same channel
        // name, uid and token.
        if (VideoManager.getInstance().isEngineActive()) {
            VideoManager.getInstance().setMediaRole(info);
        } else {
            VideoManager.getInstance().setClientRole(info);
        }

        // The surface must exist before setupRemoteView, and attachVideoView is what creates it
        // on first use.
        attachVideoView(container);
        VideoManager.getInstance().setupRemoteView(surfaceView, room.getUser_id());
        // The scroll position and covers are restored 1000 ms after joining; status 50 in
        // agoraStatus also triggers the restore.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                restoreScrollPosition();
            }
        }, 1000L);
    }

    @Override
    public void showVipFullDialog(String message, String extra, Room room) {
        // With a room, the VIP dialog for that room is shown. Otherwise a reusable non-cancelable
        // confirm dialog shows the message, and vipBlockMessage makes the next onResume finish the
        // widget.
        if (room != null) {
            new LiveVIPDialogCyl(getActivity(), room).show();
            return;
        }
        if (vipDialog == null) {
            vipDialog = new ConfirmDialog(getActivity(), "爆满了", message, getString(R.string.live_open_vip),
                    getString(R.string.got_it), extra, vipCallback);
            vipDialog.setCanceledOnTouchOutside(false);
            vipDialog.setCancelable(false);
            vipDialog.setConfirmButtonColor(-37693);
        } else {
            vipDialog.setContent(message);
        }
        vipBlockMessage = message;
        vipDialog.show();
    }

    /**
     * Hides the recommend controls and cancels the countdown, and resets countingDown so a later
     * startRecommendCountdown can run again.
     */
    public final void hideRecommendLayout() {
        setVisibility(recommendHotLayout, View.GONE);
        setVisibility(recommendHotProgress, View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        countingDown = false;
    }

    @Override
    public void showRoomInfo(final Room room) {
        if (pageHolder != null) {
            // Posted on the header view so the update runs after any pending layout of the page.
            GiftHelper.post(pageHolder.headerView, new Runnable() {
                @Override
                public void run() {
                    pageHolder.headerView.updateRoom(room);
                }
            });
        }
    }

    @Override
    public void hideRoomInfo() {
        checkExitOrLeave();
    }

    @Override
    public void showChatList(final List<RoomChat> chatList) {
        if (pageHolder != null && roomChatView != null) {
            roomChatView.post(new Runnable() {
                @Override
                public void run() {
                    if (roomChatView != null) {
                        roomChatView.addChats(chatList);
                    }
                }
            });
        }
    }

    @Override
    public synchronized void showLiveFightResult(LiveFight liveFight) {
        if (pkView == null || presenter.getLiveFight() == null) return;
        if (presenter.isPking()) {
            pkView.showPunishResult(liveFight);
        }
        // The opponent's stream is set from the pushed result; updateMyLiveStatus itself does
        // nothing outside PK.
        updateMyLiveStatus(presenter.getLiveFight().getOther_user_id(), liveFight);
    }

    @Override
    public void hideGiftPanel() {
        if (room == null) {
            return;
        }
        User user = new User();
        user.setId(room.getUser_id());
        showUserDetailsDialog(user, room.getId(), true, true);
    }

    public final void markFreeTagShown() {
        synchronized (this) {
            // The key is per user, for example "tv_live_free_tag" followed by the id; a missing
            // key reads as true and is switched to false the first time.
            String key = "tv_live_free_tag" + presenter.getCurrentUser().getId();
            if (SPManager.getInstance().getBoolean(key, true)) {
                SPManager.getInstance().putBoolean(key, false);
            }
        }
    }

    public final void updateLiveStatus(boolean mute, String msg) {
        // During PK the pause becomes a fight status: mute gives live_status 2 and mic 0, unmute
        // gives 0 and mic 1. updateMyLiveStatus then mutes both or unmutes video with audio on for
        // the own anchor.
        if (presenter.isPking() && pkView != null) {
            LiveFight liveFight = new LiveFight();
            liveFight.setLive_status(mute ? 2 : 0);
            liveFight.setLive_describe(msg);
            if (liveFight.getLive_status() == 0) {
                liveFight.setMic_status(1);
            } else {
                liveFight.setMic_status(0);
            }
            pkView.updateMyLiveStatus(liveFight);
            updateMyLiveStatus(room.getUser_id(), liveFight);
            return;
        }
        if (pageHolder != null) {
            // Outside PK, the page's pause overlay shows msg, and only the anchor's audio is muted
            // or unmuted.
            pageHolder.pauseView.setVisibility(mute ? View.VISIBLE : View.GONE);
            pageHolder.pauseTextView.setText(msg);
        }
        if (room != null) {
            VideoManager.getInstance().muteRemoteAudio(room.getUser_id(), mute);
            chatBlocked = mute;
        }
    }

    @Override
    public void showPinnedChat(RoomChat roomChat) {
        MLog.d("tobias", "主播整改关闭了");
        // Lifts the pause: calls updateLiveStatus with false and the chat text as the message.
        updateLiveStatus(false, roomChat.getContent());
    }

    @Override
    public void showRecommendHot(RecommendHot recommendHot) {
        startRecommendCountdown(recommendHot);
    }

    @Override
    public void showSystemChat(RoomChat roomChat) {
        // In PK, live_status 1 makes updateMyLiveStatus mute the own anchor's video and audio.
        if (presenter.isPking() && pkView != null) {
            LiveFight liveFight = new LiveFight();
            liveFight.setLive_status(1);
            liveFight.setLive_describe(roomChat.getContent());
            pkView.updateMyLiveStatus(liveFight);
            updateMyLiveStatus(room.getUser_id(), liveFight);
            return;
        }
        // Outside PK, the floating tip mutes the anchor, and the LiveStateManager room id is
        // cleared.
        showFloatingTip(roomChat.getContent(), room);
        LiveStateManager.getInstance().setRoomId("");
    }

    @Override
    public void showUserCard(User user) {
        openUserDetailsForRoom(user, presenter.getRoomId());
    }

    @Override
    public synchronized void updateLiveFight(LiveFight liveFight) {
        if (pkView == null || presenter.getLiveFight() == null) return;
        if (presenter.isPking()) {
            pkView.updateRanks(liveFight.getOther_ranks(), false);
        }
    }

    /**
     * Order matters: scroll defaults are read before any scroll, and the adapter is set before
     * child 0 is taken as the RecyclerView. presenter must already exist, as getPresenter creates
     * it, because isLiveListFirst is read here.
     */
    public void bindViews() {
        recommendHotLayout = (AnsenFrameLayout) findViewById(R.id.fl_recommend_hot);
        recommendHotProgress = (CircularProgressBar) findViewById(R.id.cpb_recommend_hot_progress);
        sideAdLayout = (LinearLayout) findViewById(R.id.ll_side_advertising_info);
        topAdLayout = (LinearLayout) findViewById(R.id.ll_top_advertising_info);
        flLiveVideo = (FrameLayout) findViewById(R.id.fl_live_video);
        defaultScrollX = flLiveVideo.getScrollX();
        defaultScrollY = flLiveVideo.getScrollY();
        svgaRechargeGuide = (SVGAImageView) findViewById(R.id.svga_first_recharge_guide);
        viewPager = (ViewPager2) findViewById(R.id.vp2);
        setAdapter(viewPager);
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.addOnScrollListener(scrollListener);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        stationGiftView = (StationGiftViewCyl) findViewById(R.id.station_giftView);
        stationGiftView.showClickButton = true;
        stationGiftView.setCallBack(stationGiftCallback);
        pagerIndicator = (PagerIndicator) findViewById(R.id.pagerIndicator);
        sliderLayout = (SliderLayout) findViewById(R.id.slider_banner);
        sliderLayout.setCustomIndicator(pagerIndicator);
        airDropView = (AirDropView) findViewById(R.id.air_drop_view);
        heartBanner = (Banner) findViewById(R.id.heart_banner);
        airDropView.setCallback(new AirDropView.Listener() {
            @Override
            public void onClick() {
                openGiftView();
            }

            @Override
            public void onActivities(AirDropActivities activities) {
                presenter.openAirDropActivity(activities);
            }

            @Override
            public void onFinish2() {
                presenter.requestAirDrop();
            }

            @Override
            public void onReceive(@NonNull String s, @NonNull String s1, @NonNull String s2) {
                presenter.grabAirDrop(s, s1, s2);
            }
        });
        airDropView.setScene("room");
        // The first room is applied after a post. Index 0 is switched directly since the pager
        // already shows page 0; any other index pages there, and onPageSelected applies it.
        GiftHelper.post(this, new Runnable() {
            @Override
            public void run() {
                if (selectedIndex == 0) {
                    switchToRoom(selectedIndex);
                } else if (viewPager != null) {
                    viewPager.setCurrentItem(selectedIndex, false);
                }
            }
        });
        if (presenter.isLiveListFirst()) {
            setVisibility(R.id.rl_tip_guide, View.VISIBLE);
        }
        fakeInputBox = (TextView) findViewById(R.id.item_inputbox_fake);
        chatInput = (ChatInputCyl) findViewById(R.id.chat_input);
        chatInput.setCallback(chatInputCallback);
        roomChatView = (RoomChatView) findViewById(R.id.roomChatView);
        vipChatView = (VipChatView) findViewById(R.id.ll_vip_message);
        vipOnlineNoticeView = (VipOnlineNoticeView) findViewById(R.id.vip_online_notice);
        giftEntrance = (GiftEntranceView) findViewById(R.id.iv_send_gift);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        menuButton = (ImageView) findViewById(R.id.iv_menu);
        moreViewContainer = (LinearLayout) findViewById(R.id.more_view_container);
        giftView = (GiftView) findViewById(R.id.giftview);
        likeView = (KsgLikeView) findViewById(R.id.live_view);
        likeView.addLikeImages(heartImages);
        updateVideoSize();
        final View rootView = findViewById(R.id.root_view);
        // Records the root view's first positive measured height as screenHeight, then removes
        // itself so later layouts do not change it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 首次测量到根布局高度时记下屏幕高度
                if (rootView.getMeasuredHeight() > 0 && screenHeight == 0) {
                    screenHeight = rootView.getMeasuredHeight();
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void setMicEnabled(boolean enabled) {
        // Only true finishes the widget; false does nothing.
        if (enabled) {
            MLog.i("live", "exitLiveRoomSuccess  退出");
            finish();
        }
    }

    @Override
    public void showRoomCover(Room room) {
        if (pageHolder != null) {
            pageHolder.pauseView.setVisibility(View.GONE);
        }
        // Clears the pause overlay and floating tip first. Status 4 then reapplies the pause, and
        // a live-leave room shows its description through showSystemChat.
        setVisibility(R.id.tv_toast_tip, View.GONE);

        if (room.getStatus() == 4) {
            updateLiveStatus(true, room.getDescribe());
        } else if (room.isLiveLeave()) {
            RoomChat roomChat = new RoomChat();
            roomChat.setContent(room.getDescribe());
            showSystemChat(roomChat);
        }
    }

    public final void showForbiddenDialog(String content) {
        // One forbidden dialog is kept and only its content is replaced on later calls.
        if (forbiddenDialog == null) {
            forbiddenDialog = new ConfirmDialog(
                    getActivity(), null, content, getString(R.string.got_it), "");
        } else {
            forbiddenDialog.setContent(content);
        }
        forbiddenDialog.show();
    }

    /**
     * Releases the page, clears room views and marks a redirect. With an active engine, leaving
     * the channel later reports status 35, which calls handleCallEnded; otherwise handleCallEnded
     * runs now.
     */
    public final synchronized void leaveCurrentRoomChannel() {
        if (pageHolder != null) {
            pageHolder.release();
        }
        resetRoomViews();
        isRedirecting = true;
        VideoManager.getInstance().stopPreview();
        if (VideoManager.getInstance().isEngineActive()) {
            VideoManager.getInstance().leaveChannel();
        } else {
            handleCallEnded();
        }
    }

    @Override
    public void showAirDrop(AirDrop airDrop) {
        if (airDropView != null) {
            airDropView.showAirDropResult(airDrop);
        }
    }

    /**
     * Shows the chat input in keyboard mode and hides the bottom bar.
     */
    public void updateChatInputVisibility() {
        if (chatInput != null) {
            chatInput.setVisibility(View.VISIBLE);
            chatInput.switchToKeyboard();
        }
        setVisibility(moreViewContainer, View.GONE);
    }

    public void hideLantaRen() {
        presenter.exitRoom(true);
        MLog.i("live", "z主动触发退出");
        finish();
    }

    public final void setLuckyBags(List<LuckyBag> tags) {
        // The views are looked up on every call, and data and callback are set only if the tag
        // view exists.
        valnoToTagView = (ValnoToTagView) findViewById(R.id.valnoToTagView);
        valnoToAnimView = (ValnoToAnimView) findViewById(R.id.valnoToAnimView);
        if (valnoToTagView != null) {
            valnoToTagView.setAnimLayout(valnoToAnimView);
            valnoToTagView.setData(tags);
            valnoToTagView.setCallBack(valnoToCallback);
        }
    }

    /**
     * agoraDialog is dereferenced without a check, so a call must already have been stored by
     * onCallDialog or onCall. The new token and channel are copied in before leaving the room.
     */
    @Override
    public void showAgoraDialog(AgoraDialog callItem) {
        agoraDialog.setAction("accept");
        agoraDialog.setToken(callItem.getToken());
        agoraDialog.setChannel_no(callItem.getChannel_no());
        agoraDialog.setIs_support_guess(callItem.isIs_support_guess());
        leaveCurrentRoomChannel();
    }

    @Override
    public void hideAgoraDialog() {
        // Brings back the chat input in keyboard mode.
        updateChatInputVisibility();
    }

    @Override
    public synchronized void updateAirDropActivities(AirDropActivities activities) {
        if (airDropView != null) {
            airDropView.update(activities);
            airDropView.refresh(activities);
        }
    }

    @Override
    public void onBarrageSent(BarrageMessage message) {
        if (chatInput != null) {
            // The input is cleared first. A diamond_amount of -1 or lower leaves the cached
            // balance alone; example: 120 sets the current user's balance to 120.
            chatInput.setContent("");
        }
        if (message.getDiamond_amount() > -1) {
            User user = presenter.getCurrentUser();
            if (user != null) {
                user.getDiamond_info().setAmount(message.getDiamond_amount());
            }
        }
    }

    public void checkExitOrLeave() {
        // The exit dialog shows only for a room whose status is not 1, entered longer ago than
        // closer_guide_time seconds, with the anchor not followed; example: 60 s guide, 90 s
        // watched. Otherwise the room is exited and the widget finishes.
        if (room != null && room.getStatus() != 1
                && System.currentTimeMillis() - enterTime > room.getCloser_guide_time() * 1000
                && !presenter.isFollowed(room.getUser_id())) {
            ExitLiveDialogCyl confirmDialog = new ExitLiveDialogCyl(getActivity(), room);
            confirmDialog.setListener(exitCallback);
            confirmDialog.show();
            return;
        }
        presenter.exitRoom(true);
        MLog.i("live", "showExitDialog  退出");
        finish();
    }

    public final void checkAndShare() {
        if (room == null) return;
        shareLiveRoom();
    }

    @Override
    public void showRoomOwner(final Room rooms) {
        // Exceptions from the VIP view are caught and dropped, so a failed insert leaves the rest
        // of the room running.
        GiftHelper.post(vipChatView, new Runnable() {
            @Override
            public void run() {
                if (vipChatView == null || rooms == null) return;
                try {
                    vipChatView.setVisibility(View.VISIBLE);
                    vipChatView.addVipRoom(rooms);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void updateRoomStatus(Room room) {
        // Main result of entering a room; it is ignored when no room is current. The order is
        // lucky bags, then end or block states, then ads, then either a kick-out or joining the
        // channel.
        if (room == null || this.room == null) {
            return;
        }
        LiveStateManager.getInstance().setRoomId(presenter.getRoomId());
        if (room.getStatus() == 4) {
            updateLiveStatus(true, room.getDescribe());
        }
        setLuckyBags(room.getLucky_bags());

        if (room.isLiveEnd()) {
            // A room opened from a client URL closes straight to the live-end page; otherwise the
            // page's end view replaces the room controls.
            if (liveRoomData != null && liveRoomData.isFromClientUrl()) {
                closeRoom();
            } else {
                pageHolder.liveEndView.show();
                pageHolder.liveEndView.setRoom(room);
                moreViewContainer.setVisibility(View.GONE);
                setVisibility(roomChatView, View.GONE);
                setVisibility(R.id.fl_bannner, View.GONE);
                setVisibility(topAdLayout, View.GONE);
                setVisibility(sideAdLayout, View.GONE);
                setVisibility(svgaRechargeGuide, View.GONE);
                if (airDropView != null) {
                    airDropView.hideContainer();
                }
            }
            return;
        } else if (room.getWatch_status() > 0) {
            pageHolder.blockView.show();
            pageHolder.blockView.setRoom(room);
            moreViewContainer.setVisibility(View.GONE);
            setVisibility(roomChatView, View.GONE);
            setVisibility(R.id.fl_bannner, View.GONE);
            setVisibility(R.id.air_drop_view, View.GONE);
            setVisibility(topAdLayout, View.GONE);
            setVisibility(sideAdLayout, View.GONE);
            setVisibility(svgaRechargeGuide, View.GONE);
            return;
        }

        giftEntrance.setGiftVersion(room.getGift_version_code());
        addAdViews(room, true, topAdLayout);
        addAdViews(room, false, sideAdLayout);
        setVisibility(topAdLayout, View.VISIBLE);
        setVisibility(sideAdLayout, View.VISIBLE);

        setVisibility(R.id.fl_bannner, View.VISIBLE);
        setVisibility(R.id.air_drop_view, View.VISIBLE);

        // Kicked viewers see the error reason and the widget finishes after 1000 ms, without
        // joining the channel.
        if (room.isIs_kick_out() || room.isKickOut()) {
            presenter.getNavigator().showToast(room.getError_reason());
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    MLog.i("live", "enterRoomSuccess isIs_kick_out 退出");
                    finish();
                }
            }, 1000L);
        } else {
            // Fresh fields are copied into the shared Room. room_id is set from id, which
            // openGiftView reads, before the channel join.
            copyRoomInfo(room);
            this.room.setRoom_id(room.getId());
            presenter.setRoomId(room.getId());
            joinRoomChannel(this.room, flLiveVideo);
            pageHolder.liveEndView.hide();
            pageHolder.blockView.hide();
            showRecommendHot2(room.getRecommend_hot());
            if (room.isLiveLeave()) {
                showFloatingTip(room.getDescribe(), room);
            }

            if (room.isForbidden() && !TextUtils.isEmpty(room.getForbidden_text())) {
                showForbiddenDialog(room.getForbidden_text());
            }

            if (svgaRechargeGuide != null && room.getGuide() != null
                    && !TextUtils.isEmpty(room.getGuide().getFile_url())) {
                // The guide is drawn as an image or played as SVGA. INVISIBLE, not GONE, keeps its
                // space when there is no guide file.
                if (room.getGuide().isImage()) {
                    imageLoader.displayImage(room.getGuide().getFile_url(), svgaRechargeGuide);
                } else {
                    svgaRechargeGuide.playUrl(room.getGuide().getFile_url());
                }
                setVisibility(svgaRechargeGuide, View.VISIBLE);
            } else {
                setVisibility(svgaRechargeGuide, View.INVISIBLE);
            }

            if (roomChatView != null) {
                roomChatView.setRoom(room);
            }

            String hint = "来撩Ta呀~";
            chatInput.setHints(hint, room.getFlying_price_text());
            chatInput.setHaveSwitchButton(true);
            chatInput.setCanOpenUEPanelView(true);
            chatInput.setFilterEnabled(true);
            chatInput.setHaveUsefulExpressions(room.getFast_messages());

            pageHolder.headerView.setRoom(room, false);
            ImmersiveHelper.getInstance().apply(mActivity, pageHolder.headerView);

            // The input is brought above the overlays added by this update, then air drops are
            // requested for the new room.
            chatInput.bringToFront();
            presenter.requestAirDrop();
        }
    }

    @Override
    public void showWhisper(AgoraDialog liveDialog) {
        // Needs a stored call; a closed call is ignored. An empty action keeps the stored one,
        // while token and channel are always replaced.
        if (agoraDialog.isClose()) return;
        if (!TextUtils.isEmpty(liveDialog.getAction())) {
            agoraDialog.setAction(liveDialog.getAction());
        }
        agoraDialog.setToken(liveDialog.getToken());
        agoraDialog.setChannel_no(liveDialog.getChannel_no());

        // 互换主叫与被叫
        User receiver = agoraDialog.getReceiver();
        agoraDialog.setReceiver(agoraDialog.getSender());
        agoraDialog.setSender(receiver);
        agoraDialog.setReverseCall(true);
        leaveCurrentRoomChannel();
    }

    public final void updateAdLayouts() {
        if (presenter.isPking()) {
            setVisibility(topAdLayout, View.GONE);
            setVisibility(sideAdLayout, View.GONE);
        } else {
            setVisibility(topAdLayout, View.VISIBLE);
            setVisibility(sideAdLayout, View.VISIBLE);
        }
    }

    @Override
    public void showWhisperChat(RoomChat roomChat) {
        // In PK, live_status 0 with mic 1 unmutes the own anchor through updateMyLiveStatus.
        if (presenter.isPking() && pkView != null) {
            LiveFight liveFight = new LiveFight();
            liveFight.setLive_status(0);
            liveFight.setMic_status(1);
            liveFight.setLive_describe(roomChat.getContent());
            pkView.updateMyLiveStatus(liveFight);
            updateMyLiveStatus(room.getUser_id(), liveFight);
            return;
        }
        // Outside PK, the tip is shown for 1000 ms and the anchor's video and audio are unmuted.
        setVisibility(R.id.tv_toast_tip, View.VISIBLE);
        setText(R.id.tv_toast_tip, roomChat.getContent());
        postDelayed(() -> hideToastTip(), 1000L);
        if (room != null) {
            VideoManager.getInstance().muteRemoteVideo(room.getUser_id(), false);
            VideoManager.getInstance().muteRemoteAudio(room.getUser_id(), false);
            chatBlocked = false;
        }
    }

    @Override
    public void refreshSeat(int position) {
        // position is not used; each call adds one heart animation and sends one like.
        likeView.addFavor();
        presenter.sendLike(1);
    }

    @Override
    public void showRankUser(final LiveRankUser rankUser) {
        if (pageHolder != null) {
            // The rank update runs 30 ms later on the header view.
            GiftHelper.postDelayed(pageHolder.headerView, new Runnable() {
                @Override
                public void run() {
                    pageHolder.headerView.updateRankUser(rankUser, false);
                }
            }, 30);
        }
    }

    public final void updateChatUnreadCount() {
        final AnsenTextView tv_open_chat = (AnsenTextView) findViewById(R.id.tv_open_chat);
        if (tv_open_chat != null) {
            tv_open_chat.post(new Runnable() {
                @Override
                public void run() {
                    int cnt = ChatListDM.getNoFamilyUnReadCount();
                    if (MLog.debug) {
                        MLog.d("SeeLive", "update " + cnt);
                    }
                    // Zero hides the badge, counts up to 99 are shown as they are, and more are
                    // capped; example: 150 shows "99+", 7 shows "7".
                    if (cnt > 0) {
                        tv_open_chat.setVisibility(View.VISIBLE);
                        if (cnt > 99) {
                            tv_open_chat.setText("99+");
                        } else {
                            tv_open_chat.setText("" + cnt);
                        }
                    } else {
                        tv_open_chat.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Draws a ring for the time left before recommending is allowed again. Example: remaining 20
     * s, interval 60 s gives max 60000 and a start of 40000, so the ring starts two-thirds full.
     */
    public final void startRecommendCountdown(final RecommendHot recommendHot) {
        if (recommendHotProgress == null || recommendHot == null) {
            return;
        }
        if (recommendHot.getRemaining_at() <= 0) {
            return;
        }
        // A countdown already running is left alone, and no second timer starts.
        if (countingDown) {
            return;
        }
        countingDown = true;
        recommendHotProgress.setVisibility(View.VISIBLE);
        recommendHotProgress.setBackgroundColor(Color.TRANSPARENT);
        recommendHotProgress.setProgressBarColor(0x80000000);
        recommendHotProgress.setProgressDirection(CircularProgressBar.ProgressDirection.TO_LEFT);
        final long time = recommendHot.getRemaining_at() * 1000;
        final long interval = recommendHot.getInterval_time() * 1000;
        long progress = interval - time;
        if (progress < 0) {
            progress = 0;
        }
        MLog.d("felix", "max=" + interval + " ;time=" + time + " ;progress=" + progress);
        recommendHotProgress.setProgressMax(interval);
        recommendHotProgress.setProgress(progress);
        // With one second or less left, no timer is made; the ring is hidden and the guard is
        // cleared.
        if (time <= 1000) {
            recommendHotProgress.setVisibility(View.GONE);
            countingDown = false;
            return;
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick writes the elapsed milliseconds as progress against the max set
                // above.
                recommendHotProgress.setProgress(interval - millisUntilFinished);
                MLog.d("felix", "millisUntilFinished " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // On finish the ring is set to full before it is hidden and the guard released.
                recommendHotProgress.setProgress(interval);
                recommendHotProgress.setVisibility(View.GONE);
                countingDown = false;
            }
        };
        countDownTimer.start();
    }

    @Override
    public synchronized void showFightResult(LiveFight liveFight) {
        if (pkView == null) return;

        // The score comes from the presenter's fight, not the pushed one, and is shown only during
        // PK.
        if (presenter.isPking()) {
            pkView.updateScore(presenter.getLiveFight());
        }
    }

    @Override
    public void addViewAction() {
        setViewOnClick(giftEntrance, clickListener);
        setViewOnClick(menuButton, clickListener);
        setViewOnClick(shareButton, clickListener);
        setViewOnClick(fakeInputBox, clickListener);
        setViewOnClick(giftEntrance, clickListener);
        setViewOnClick(R.id.rl_tip_guide, clickListener);
        setViewOnClick(R.id.svga_first_recharge_guide, clickListener);
        setViewOnClick(R.id.air_drop_view, clickListener);
        setViewOnClick(R.id.rl_open_chat, clickListener);
        if (giftView != null) {
            giftView.setCallback(giftCallback);
        }
        if (roomChatView != null) {
            roomChatView.setRoomChatViewCallback(chatCallback);
        }
        setViewOnClick(recommendHotLayout, clickListener);
    }

    @Override
    public void agoraStatus(int status, int uid, String reason) {
        MLog.i("agora:", "status:" + status + " uid:" + uid + " reason:" + reason);
        switch (status) {
            case -1: {
                String message = "live 声网出错了:" + status + " reason:" + reason;
                // Debug builds show the raw status and reason; other builds show a generic retry
                // message.
                if (MLog.debug) {
                    showToast(message);
                } else {
                    showToast("进入直播间失败，请重试");
                }
                MLog.r(message);
                break;
            }
            case 1:
                MLog.r("live 我加入中");
                break;
            case 2:
                MLog.r("live 我已加入");
                VideoManager.getInstance().setState(2);
                break;
            case 3:
                MLog.r("live 对方加入");
                break;
            case 4:
                MLog.r("live 对方离线");
                // The cover hides the last frame only when the offline uid is the current anchor.
                if (room != null && room.getUser_id() == uid && coverView != null) {
                    coverView.setVisibility(View.VISIBLE);
                }
                break;
            case 12:
                MLog.r("live 已连");
                break;
            case 13:
                MLog.r("live 重连");
                break;
            case 14:
                MLog.r("live 连接失败");
                break;
            case 15:
                MLog.r("live 操作失败");
                break;
            case 21:
                MLog.r("mira", "live 界面收到视频第一帧");
                break;
            case 22:
                MLog.r("live 对方关闭摄像头");
                break;
            case 23:
                MLog.r("live 对方打开摄像头");
                break;
            case 24:
                Integer.valueOf(reason).intValue();
                break;
            case 29:
                MLog.r("live 警告:" + status + " reason:" + reason + " uid:" + uid);
                break;
            case 30:
                MLog.r("live 加入频道警告:" + reason);
                break;
            case 32:
                showToast("当前网络不佳");
                break;
            case 33:
                MLog.r("oskar", "live 美颜sdk处理视频第一帧完成");
                Integer.valueOf(reason).intValue();
                break;
            case 35:
                MLog.r("live 我离开了频道");
                // Leaving the channel ends a redirect here: with a stored call the widget
                // finishes, otherwise the flag and call are cleared.
                handleCallEnded();
                break;
            case 36:
            case 37:
                MLog.r("live 摄像头初始化:" + reason);
                break;
            case 38:
                // Local network quality comes with uid 0 and the anchor's with any other uid; only
                // the reason "bad" is logged.
                if (uid == 0) {
                    if (reason.equals("bad")) {
                        MLog.r("live 当前网络较差,可能影响通话：" + reason);
                    }
                } else if (reason.equals("bad")) {
                    MLog.r("live 主播网络较差,可能影响通话：" + reason);
                }
                break;
            case 50:
                MLog.d("lena", "live 第一帧解码成功" + uid);
                // The first decoded frame restores scroll and covers. A uid other than -1 and the
                // anchor, such as the PK opponent's, gets its surface shown in the PK view.
                restoreScrollPosition();
                if (uid != -1 && uid != room.getUser_id() && pkView != null) {
                    pkView.showSurface(presenter.getPkState().getState(), Integer.valueOf(uid));
                }
                break;
            default:
                break;
        }
    }

    public final void resetChatViewHeight() {
        View chatLayout = findViewById(R.id.rl_chatview);
        if (chatLayout == null) {
            return;
        }
        ViewGroup.LayoutParams params = chatLayout.getLayoutParams();
        // Resets the chat area to 195 dp after PK; it relays out only when the height differs.
        if (params.height != DisplayHelper.dp2px(195)) {
            params.height = DisplayHelper.dp2px(195);
            chatLayout.setLayoutParams(params);
        }
    }

    @Override
    public void showRoomMembers(Room rooms) {
        if (rooms == null) return;
        // The room's content text is shown in the forbidden dialog.
        showForbiddenDialog(rooms.getContent());
    }

    public final void openMoreMenu() {
        if (room == null || mActivity == null) return;
        // The menu dialog and its listener are built once. Each opening passes the room id again,
        // with mode 1 for operators and 2 for others.
        if (moreMenuDialog == null) {
            moreMenuDialog = new MoreMenuDialogCyl(mActivity);
            moreMenuDialog.setMenuListener(new MoreMenuDialogCyl.MenuActionListener() {
                @Override
                public void onSpecialManager() {
                    if (effectsDialog == null) {
                        effectsDialog = new SpecialEffectsManagementDialog(getActivity());
                    }
                    effectsDialog.show();
                }

                @Override
                public void onReport() {
                    if (room != null) {
                        // The report form carries scene "live", the room id as scene_id and the
                        // anchor as the user.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("scene", "live");
                        params.put("scene_id", room.getId());

                        UserForm form = new UserForm();
                        form.setUserid(room.getUser_id());
                        form.setForm(params);
                        presenter.getNavigator().openReport(form);
                    }
                }

                @Override
                public void onPkEntranceToggled(boolean open) {
                    MenuListenerDefaults.onPkEntranceToggled(this, open);
                }

                @Override
                public void onPkRecord() {
                    MenuListenerDefaults.onPkRecord(this);
                }

                @Override
                public void onBeauty() {
                    MenuListenerDefaults.onBeauty(this);
                }

                @Override
                public void onWish() {
                    MenuListenerDefaults.onWish(this);
                }
            });
        }
        moreMenuDialog.setupMenus(room.getId(), presenter.getCurrentUser().isIs_operator() ? 1 : 2);
        moreMenuDialog.show();
    }

    @Override
    public void close() {
        MLog.i("live", "close 退出");
        finish();
    }

    /**
     * Handles call state pushed while watching. Terminal states (reject, cancel, close, timeout)
     * hide the top tip and clear the stored call, only when the ids match the stored call.
     */
    @Override
    public void onCallDialog(final AgoraDialog dialog) {
        if (dialog == null) return;
        if (dialog.isReject() || dialog.isCancel() || dialog.isClose() || dialog.isTimeout()) {
            if (agoraDialog != null && dialog.getId().equals(agoraDialog.getId())) {
                if (videoTopTip != null) {
                    videoTopTip.hide();
                }
                agoraDialog = null;
            }
            return;
        }

        // The other party is the receiver when the local user calls, and the sender otherwise. The
        // call is stored before the UI work so a later terminal state can match its id.
        final User user = dialog.isICall() ? dialog.getReceiver() : dialog.getSender();
        final AppCompatActivity activity =
                RuntimeData.getInstance().getCurrentActivity();
        if (user == null || activity == null) return;
        agoraDialog = dialog;
        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the main executor: any old tip is released and a new one is built bound
                // to the current activity.
                if (videoTopTip != null) {
                    videoTopTip.release();
                }
                videoTopTip = new VideoTopTipView(activity);
                videoTopTip.init(R.layout.layout_video_top_tip, activity);
                videoTopTip.setCallBack(videoTopTipCallback);
                videoTopTip.setSence(2);
                videoTopTip.showCall(dialog, 2);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // After the first move the check stops. Coordinates are scaled by 100 and compared with
        // 300, which means more than 3 px; example: down at x 100, up at 104 gives 400, which
        // counts as moved.
        if (!touchMoved) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getX();
                touchDownY = event.getY();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE
                    || action == MotionEvent.ACTION_CANCEL) {
                float x = event.getX();
                float y = event.getY();
                if (Math.abs(touchDownX * 100.0F - x * 100.0F) > 300.0F
                        || Math.abs(touchDownY * 100.0F - y * 100.0F) > 300.0F) {
                    touchMoved = true;
                }
            }
        }
        // Every touch also goes to the chat input before normal dispatch, whether or not the
        // finger moved.
        if (chatInput != null) {
            chatInput.handleTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showOnlineUsers() {
        // The online-user dialog is created once and searches the presenter's current room each
        // time it opens.
        if (onlineUserDialog == null) {
            onlineUserDialog = new LiveOnlineUserDialogCyl(getActivity());
        }
        onlineUserDialog.searchUser(presenter.getRoomId(), false);
        onlineUserDialog.show();
    }

    @Override
    public void dismissDialog(Room room) {
        pageHolder.blockView.show();
        pageHolder.blockView.setRoom(room);
        moreViewContainer.setVisibility(View.GONE);
        setVisibility(roomChatView, View.GONE);
        setVisibility(R.id.fl_bannner, View.INVISIBLE);
        setVisibility(R.id.air_drop_view, View.INVISIBLE);
        setVisibility(topAdLayout, View.GONE);
        setVisibility(sideAdLayout, View.GONE);
        setVisibility(svgaRechargeGuide, View.GONE);
        addAdViews(room, true, topAdLayout);
        addAdViews(room, false, sideAdLayout);
    }

    @Override
    public void showBanners(List<com.app.model.protocol.bean.Banner> banners) {
        // A null or empty list hides the banner frame; otherwise the sliders are rebuilt.
        if (banners != null && banners.size() != 0) {
            setVisibility(R.id.fl_bannner, View.VISIBLE);
            setBannerList(banners, sliderLayout);
        } else {
            setVisibility(R.id.fl_bannner, View.GONE);
        }
    }

    /**
     * 显示悬浮提示
     */
    public final void showFloatingTip(String contentTips, Room room) {
        setVisibility(R.id.tv_toast_tip, View.VISIBLE);
        setText(R.id.tv_toast_tip, contentTips);
        // The anchor's video and audio are muted while the tip is up; showWhisperChat unmutes
        // them.
        if (room != null) {
            VideoManager.getInstance().muteRemoteVideo(room.getUser_id(), true);
            VideoManager.getInstance().muteRemoteAudio(room.getUser_id(), true);
            chatBlocked = true;
        }
    }

    public synchronized void restoreScrollPosition() {
        // 列表仍在滚动时，等滚动停止后再复位
        if (!pendingScroll && recyclerView != null
                && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            pendingScroll = true;
            return;
        }
        pendingScroll = false;

        // After 800 ms the video container returns to its recorded offsets, the current cover
        // hides, and the previous page's cover shows again. When both covers are the same view, it
        // stays hidden.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flLiveVideo != null) {
                    flLiveVideo.scrollTo(defaultScrollX, defaultScrollY);
                }
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
                if (prevCover != null) {
                    prevCover.setVisibility(View.VISIBLE);
                }
                if (prevCover == coverView && coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
                prevCover = coverView;
            }
        }, 800L);
    }

    /**
     * Clears the container, then adds one 60 dp icon per ad from the top list or the side list.
     * The top row is spaced by left margins, the side column by top margins, and an empty list
     * leaves the container empty.
     */
    public final void addAdViews(Room room, boolean addTop, LinearLayout container) {
        container.removeAllViews();

        List<TagInfo> info = room.getSide_advertising_info();
        if (addTop) {
            info = room.getTop_advertising_info();
        }

        if (info == null || info.size() <= 0) {
            return;
        }

        for (final TagInfo ad : info) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DisplayHelper.dp2px(60), DisplayHelper.dp2px(60));
            if (addTop) {
                params.leftMargin = DisplayHelper.dp2px(6);
            } else {
                params.topMargin = DisplayHelper.dp2px(6);
            }

            imageLoader.displayImage(ad.getIcon(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each icon keeps its own TagInfo, so a tap opens that ad's click URL through
                    // the presenter.
                    presenter.openClickUrl(ad.getClick_url());
                }
            });
            container.addView(imageView, params);
        }
    }

    @Override
    public void hideBanners() {
        if (pageHolder != null) {
            pageHolder.liveEndView.setFollowing(false);
        }
        // 更新
        if (room != null) {
            // Marks the room unfollowed and writes it back at selectedIndex, then refreshes the
            // header.
            room.setFollowing(false);
            liveRoomData.getRooms().set(selectedIndex, room);
            if (pageHolder != null) {
                pageHolder.headerView.setRoom(room, false);
            }
        }
    }

    @Override
    public void updateValnoTo(LuckyBag bag) {
        if (valnoToTagView != null && bag != null) {
            valnoToTagView.updateBag(bag);
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        // The presenter is created once, but a new ImageLoader is created on every call.
        if (presenter == null) {
            presenter = new LiveRoomPresenter(this);
        }
        imageLoader = new ImageLoader(-1);
        return presenter;
    }

    public final void dismissDialogs() {
        // Closes the details and PK ranking dialogs if they are showing, before paging from a new
        // intent.
        if (userDetailsDialog != null && userDetailsDialog.isShowing()) {
            userDetailsDialog.dismiss();
        }

        if (pkRankingDialog != null && pkRankingDialog.isShowing()) {
            pkRankingDialog.dismiss();
        }
    }

    @Override
    public void hideValnoTo() {
        // Hides the call tip shown by onCallDialog.
        if (this.videoTopTip != null) {
            this.videoTopTip.hide();
        }
    }

    @Override
    public void showRoomSetting(Room room) {
        if (room != null) {
            // Status 4 pauses the room and any other status lifts the pause; status 2 also opens
            // the live-end page and finishes the widget.
            updateLiveStatus(room.getStatus() == 4, room.getDescribe());
        }
        if (room != null && room.getStatus() == 2) {
            presenter.getNavigator().showLiveEnd(room.getId(), true);
            MLog.i("live", "updateRoomInfo 退出");
            finish();
        }
    }

    @Override
    public void removeValnoTo(LuckyBag bag) {
        if (valnoToTagView != null) {
            valnoToTagView.removeBag(bag);
        }
    }

    @Override
    public void appendChatHistory(List<RoomChat> chatList) {
        if (pageHolder != null) {
            pageHolder.chatHistoryView.addChats(chatList);
        }
    }

    public final void updateMyLiveStatus(int uid, LiveFight liveFight) {
        // Outside PK nothing changes. Status 0 shows video and mutes audio only when mic_status is
        // 0; statuses 1 and 2 mute both; other values leave the streams as they are.
        if (!presenter.isPking()) {
            return;
        }
        if (liveFight.getLive_status() == 0) {
            VideoManager.getInstance().muteRemoteVideo(uid, false);
            VideoManager.getInstance().muteRemoteAudio(uid, liveFight.getMic_status() == 0);
        } else if (liveFight.getLive_status() == 1) {
            VideoManager.getInstance().muteRemoteVideo(uid, true);
            VideoManager.getInstance().muteRemoteAudio(uid, true);
        } else if (liveFight.getLive_status() == 2) {
            VideoManager.getInstance().muteRemoteVideo(uid, true);
            VideoManager.getInstance().muteRemoteAudio(uid, true);
        }
    }

    @Override
    public void updateRecommendHot(RecommendHot recommendHot) {
        // The confirm dialog appears only for a non-empty error reason and a usable activity.
        // Confirming sends the recommend request with 1.
        if (recommendHot == null || TextUtils.isEmpty(recommendHot.getError_reason())) {
            return;
        }
        if (!Util.isActivityUseable(getActivity())) return;
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "", recommendHot.getError_reason(),
                getString(R.string.confirm), getString(R.string.cancel), "", recommendCallback);
        confirmDialog.setCancelTextColor(getResources().getColor(R.color.confirm_button_color));
        confirmDialog.show();
    }

    public final void openUserDetailsForRoom(User user, String roomId) {
        showUserDetailsDialog(user, roomId, false, false);
    }

    /**
     * Clears per-room UI (input, chat, VIP messages, notices). switchToRoom,
     * leaveCurrentRoomChannel and onDestroy call it before another room's data arrives.
     */
    public void resetRoomViews() {
        setVisibility(moreViewContainer, View.GONE);
        if (chatInput != null) {
            chatInput.hideInput();
        }
        if (roomChatView != null) {
            roomChatView.clearChat();
        }
        if (vipChatView != null) {
            vipChatView.clearAll();
        }
        if (vipOnlineNoticeView != null) {
            vipOnlineNoticeView.clear();
        }
    }

    @Override
    public synchronized void setSeatCount(int seatCount) {
        if (pkView == null) return;
        // PK_NORMAL restores the chat height and clears the fight, and closes and drops the
        // ranking dialog. PK shrinks the chat and gives the shared surface to the PK view;
        // PK_CONNECTING shrinks it only for HTTP-sourced fights.
        if (seatCount == PkMode.NORMAL) {
            resetChatViewHeight();
            pkView.handleEvent(seatCount, null);
            if (pkRankingDialog != null && pkRankingDialog.isShowing()) {
                pkRankingDialog.dismiss();
                pkRankingDialog = null;
            }
            presenter.setLiveFight(null);
        } else if (seatCount == PkMode.PK) {
            updateChatViewHeight();
            pkView.showSurface(seatCount, surfaceView);
            pkView.handleEvent(seatCount, presenter.getLiveFight());
        } else if (seatCount == PkMode.PK_CONNECTING) {
            if (presenter.getLiveFight() != null && presenter.getLiveFight().isFromHttp()) {
                updateChatViewHeight();
            }
            pkView.showSurface(seatCount, surfaceView);
            pkView.handleEvent(seatCount, presenter.getLiveFight());
        }

        // An open ranking dialog is reloaded for the new mode; after PK_NORMAL it was already
        // dropped.
        if (pkRankingDialog != null && pkRankingDialog.isShowing()) {
            pkRankingDialog.presenter.reload();
        }
        updateAdLayouts();
    }

    public final void shareLiveRoom() {
        // Shares the presenter's room id together with the anchor's id as a "live" share.
        ShareParam param = new ShareParam();
        param.setType("live");
        param.setId(presenter.getRoomId());
        param.setRoom_user_id(room.getUser_id());
        presenter.getNavigator().openShare(param);
    }

    public final void updateVideoSize() {
        FrameLayout video = flLiveVideo;
        if (video == null) {
            return;
        }
        // The container is sized to the real window width and height; it is set in bindViews,
        // before the first layout.
        video.getLayoutParams().width = DisplayHelper.getWindowRealWidth(getContext());
        video.getLayoutParams().height = DisplayHelper.getWindowRealHeight(getContext());
    }

    @Override
    public void onAfterCreate() {
        // The gift panel is set up after creation, with the "live" scene.
        super.onAfterCreate();
        if (giftView != null) {
            giftView.init(mActivity, -1, "live", true);
        }
    }

    @Override
    public void onCreateContent() {
        // Missing room data finishes the widget at once. selectedIndex is set before bindViews,
        // whose posted runnable reads it, and the presenter starts last, after views and listeners
        // exist.
        loadLayout(R.layout.see_live_widget_cyl);
        StatusBarHelper.setStatusBarColor(getActivity(), android.R.color.transparent);
        liveRoomData = (LiveRoomP) ServiceProvider.getAppNavigator().getOption("live_rooms", true);
        if (liveRoomData == null) {
            finish();
            return;
        }

        LiveStateManager.getInstance().setActivity(mActivity);
        selectedIndex = liveRoomData.getSelectIndex();
        // Registering for EventBus here is matched by unregistering in onDestroy.
        EventBus.getDefault().register(this);
        bindViews();
        markFreeTagShown();
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // Release order: player, room views, pager callback, timer, page holder. Then an Integer
        // 44 event is posted before unregistering; this widget's own handler ignores that value.
        releasePlayer();
        resetRoomViews();
        LiveStateManager.getInstance().setActivity(null);
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        viewPager = null;
        countingDown = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        if (pageHolder != null) {
            pageHolder.release();
        }
        EventBus.getDefault().post(44);
        EventBus.getDefault().unregister(this);
        ApiFactory.commonApi().clearLiveState();
        // Call listeners are removed first, so a stored call is then handed to VideoCallManager
        // after 100 ms to show on its own.
        VideoCallManager.getInstance().setCallHandler(null);
        VideoCallManager.getInstance().setLiveRoomCallListener(null);

        liveRoomData = null;
        if (roomChatView != null) {
            roomChatView.stop();
        }
        if (airDropView != null) {
            airDropView.release();
        }
        if (chatInput != null) {
            chatInput.release();
        }
        if (giftView != null) {
            giftView.release();
        }
        // All child views are removed before roomChatView is destroyed; the field reference still
        // reaches it.
        removeAllViews();
        if (roomChatView != null) {
            roomChatView.destroy();
        }

        if (videoTopTip != null) videoTopTip.release();

        chatCallback = null;

        ThreadPoolManager.getInstance().getMainExecutor().executeDelayed(new Runnable() {
            @Override
            public void run() {
                if (agoraDialog != null) {
                    VideoCallManager.getInstance().showDialog(agoraDialog);
                }
            }
        }, 100L);

        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
            sliderLayout = null;
        }

        LiveStateManager.getInstance().release();

        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(Integer integer) {
        // Integer events: 42 re-enters the selected room, 10 refreshes the unread badge, and other
        // values are ignored.
        if (integer.intValue() == 42) {
            switchToRoom(selectedIndex);
        } else if (integer.intValue() == 10) {
            updateChatUnreadCount();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and goes through the same exit check as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkExitOrLeave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppNavigator navigator = ServiceProvider.getAppNavigator();
        LiveRoomP newRoomData = (LiveRoomP) navigator.getOption("live_rooms", true);
        // Only the first room of the new data is used, and the same anchor as the current room
        // does nothing. A known anchor is paged to; an unknown one is appended at the end.
        if (newRoomData != null && newRoomData.getRooms() != null && newRoomData.getRooms().size() >= 1) {
            Room newRoom = newRoomData.getRooms().get(0);
            if (room != null && room.getUser_id() == newRoom.getUser_id()) {
                return;
            }
            if (liveRoomData != null && liveRoomData.getRooms() != null) {
                boolean found = false;
                for (int index = 0; index < liveRoomData.getRooms().size(); index++) {
                    Room item = liveRoomData.getRooms().get(index);
                    if (item != null && item.getUser_id() == newRoom.getUser_id()) {
                        selectedIndex = index;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    liveRoomData.getRooms().add(newRoom);
                    selectedIndex = liveRoomData.getRooms().size() - 1;
                    pagerAdapter.notifyDataSetChanged();
                }
                // Dialogs are dismissed and the pager moves after a post, once the adapter has
                // seen any appended room.
                GiftHelper.post(this, new Runnable() {
                    @Override
                    public void run() {
                        dismissDialogs();
                        if (viewPager != null) {
                            viewPager.setCurrentItem(selectedIndex, false);
                        }
                    }
                });
            }
            updateChatUnreadCount();
        }
    }

    @Override
    public void onPause() {
        if (chatInput != null) {
            chatInput.hideInput();
        }
        super.onPause();

        // While paused with an active engine, the anchor's video is muted; onResume unmutes it.
        if (VideoManager.getInstance().isEngineActive() && room != null && room.getUser_id() > 0) {
            chatBlocked = true;
            VideoManager.getInstance().muteRemoteVideo(room.getUser_id(), chatBlocked);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from the background, the presenter alone handles the resume and the rest
        // of this method is skipped.
        if (returnedFromBackground) {
            presenter.onReturnFromBackground();
            return;
        }
        // finish is requested here, but the rest of onResume still runs.
        if (!TextUtils.isEmpty(vipBlockMessage)) {
            MLog.i("live", "vip 拦截退出");
            finish();
        }
        // After a redirect, the cover is shown and the current room is entered again 500 ms later.
        if (isRedirecting) {
            setVisibility(coverView, View.VISIBLE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    restoreCurrentPage();
                }
            }, 500L);
        }
        isRedirecting = false;
        viewPager.setUserInputEnabled(true);
        // Call handlers are registered again on each resume, because handleCallEnded and onDestroy
        // clear them.
        VideoCallManager.getInstance().setCallHandler(this);
        VideoCallManager.getInstance().setLiveRoomCallListener(agoraCallback);

        if (VideoManager.getInstance().isEngineActive() && room != null && room.getUser_id() > 0) {
            chatBlocked = false;
            VideoManager.getInstance().muteRemoteVideo(room.getUser_id(), chatBlocked);
        }
        if (sliderLayout != null) {
            sliderLayout.startAutoCycle();
        }
        // Any running air drop countdown is cleared before air drops are requested again for the
        // room.
        clearAirDrop();
        presenter.requestAirDrop();
        updateChatUnreadCount();
    }

    public void setBannerList(List<com.app.model.protocol.bean.Banner> images, SliderLayout sliderLayout) {
        if (sliderLayout == null) {
            return;
        }
        // Sliders are rebuilt from scratch each time. A single banner stops auto-cycling and hides
        // the indicator; an empty list hides the slider.
        sliderLayout.removeAllSliders();
        if (images != null && images.size() > 0) {
            sliderLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < images.size(); i++) {
                BaseSlider textSliderView =
                        new DiscoverySliderView(BaseRuntimeData.getInstance().getContext());
                textSliderView
                        .image(images.get(i).getImage_url())
                        .setScaleType(ImageView.ScaleType.FIT_XY);
                textSliderView
                        .setOnSliderClickListener(bannerClickListener);
                textSliderView.setPosition(i);
                textSliderView.setRedirectUrl(images.get(i).getRedirect_url());
                sliderLayout.addSlider(textSliderView);
            }
        } else {
            sliderLayout.setVisibility(View.GONE);
        }

        if (images != null && images.size() == 1) {
            sliderLayout.stopAutoCycle();
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        }
    }

    public final void joinRoomChannel(final Room room, final ViewGroup container) {
        // If the plugin is not ready, a progress view shows and the callback retries this join
        // once a plugin object arrives, unless pluginCheckCancelled is set.
        boolean validPlugin = PluginManager.getInstance().checkPlugin(new RequestDataCallback<PluginB>() {
            @Override
            public void dataCallback(PluginB obj) {
                if (pluginCheckCancelled) {
                    return;
                }

                if (obj != null) {
                    joinRoomChannel(room, container);
                }
            }
        });
        MLog.e("live", "check env " + validPlugin);
        if (!validPlugin) {
            showProgress();
            return;
        }
        hideProgress();

        // The engine is initialised with this widget as its status callback and role 2, unmuted,
        // before joinRoom sets the channel role and remote view.
        VideoManager.getInstance().init(RuntimeData.getInstance().getAppConfig().agoraId, 2, this);
        VideoManager.getInstance().setRoleAndMute(2, false);
        joinRoom(room, container);
    }

    public final void handleCallEnded() {
        // Ends a redirect: with a stored call, the call handlers are cleared and the widget
        // finishes; otherwise both the flag and the stored call are reset.
        if (isRedirecting && agoraDialog != null) {
            VideoCallManager.getInstance().setCallHandler(null);
            VideoCallManager.getInstance().setLiveRoomCallListener(null);
            MLog.i("live", "redirectDialog 接听通话退出");
            finish();
        } else {
            isRedirecting = false;
            agoraDialog = null;
        }
    }

    @Override
    public void showGiftChat(RoomChat roomChat) {
        MLog.d("tobias", "主播整改去了");
        // Pauses the room with the chat text, through updateLiveStatus with true.
        updateLiveStatus(true, roomChat.getContent());
    }

    public final void showRecommendHot2(RecommendHot recommendHot) {
        // The recommend button shows only when the room supports it, and the countdown starts from
        // the same data.
        if (recommendHot != null && recommendHot.isIs_support()) {
            setVisibility(recommendHotLayout, View.VISIBLE);
            startRecommendCountdown(recommendHot);
        }
    }

    public final void showRoomChat() {
        if (pageHolder != null) {
            // The bottom bar's visibility depends on the page's end and block views, so the chat
            // list shows only once a page is bound.
            updateMoreViewVisibility();
            setVisibility(roomChatView, View.VISIBLE);
        }
    }

    public void setAdapter(ViewPager2 pager) {
        // The adapter shares liveRoomData and the presenter. The viewPager field must already be
        // assigned, which bindViews does before calling this.
        pagerAdapter = new LiveRoomPagerAdapter(liveRoomData, getActivity(), presenter);
        pager.setAdapter(pagerAdapter);
        pagerAdapter.setViewPager(viewPager);
    }

    @Override
    public void showSeatStatus(final int seat, String errorMsg) {
        ConfirmDialog.ConfirmDialogListener dialogListener = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(String title, String content) {
                MLog.i("live", "showConflictDialog 退出");
                finish();
            }

            @Override
            public void onCancel(String content) {
                presenter.resolveConflict(seat);
            }

            @Override
            public void onExtraAction(String content) {
                ConfirmDialogListenerDefaults.onExtraAction(this, content);
            }
        };
        ConfirmDialog tempDialog = new ConfirmDialog(getActivity(), errorMsg, "",
                dialogListener);
        tempDialog.setCancelText("取消");
        tempDialog.setCancelTextColor(getResources().getColor(R.color.other_color));
        tempDialog.setConfirmText("确定");
        tempDialog.setConfirmTextColor(getResources().getColor(R.color.confirm_button_color));
        tempDialog.setContentVisibility(0);
        tempDialog.show();
    }

    public final void showUserDetailsDialog(User user, String roomId, boolean withFollowListener, boolean fromRoom) {
        // A new details dialog is made on each call and replaces the field. The bottom area is
        // hidden when the user is the current PK opponent.
        userDetailsDialog = new LiveUserDetailsDialogCyl(getContext(), user);
        userDetailsDialog.setFollowListener(withFollowListener ? userDetailsCallback : null);
        LiveFight fight = presenter.getLiveFight();
        if (fight != null && presenter.isPking() && user.getId() > 0 && user.getId() == fight.getOther_user_id()) {
            userDetailsDialog.setBottomHidden(true);
        }
        userDetailsDialog.applyUserState(user.getId(), roomId, false, fromRoom);
        userDetailsDialog.show();
    }

    public final void openGiftView() {
        if (room != null && giftView != null) {
            // Uses room_id, which updateRoomStatus fills in; nothing opens without a room and a
            // gift view.
            giftView.setOptionId(room.getRoom_id());
            giftView.setupTargetLayout();
            giftView.show2();
        }
    }

    public final void updateMoreViewVisibility() {
        if (pageHolder != null) {
            // The bar shows only when neither the end view nor the block view is showing; while
            // either shows, VIP messages and notices are cleared.
            setVisibility(moreViewContainer,
                    !pageHolder.liveEndView.isShowing() && !pageHolder.blockView.isShowing() ?
                            View.VISIBLE : View.GONE);
            if (pageHolder.liveEndView.isShowing() || pageHolder.blockView.isShowing()) {
                vipChatView.clearAll();
                vipOnlineNoticeView.clear();
            }
        }
    }

    @Override
    public void closeRoom() {
        // Whether the app is in the background is recorded so onResume can hand off to the
        // presenter. Then the room is exited, the live-end page opened and the widget finished.
        returnedFromBackground = BaseRuntimeData.getInstance().isBack();
        if (chatInput != null) {
            chatInput.hideInput();
        }
        presenter.exitRoom(false);
        presenter.getNavigator().showLiveEnd(presenter.getRoomId(), true);
        MLog.i("live", "isClose 退出");
        finish();
    }

    public final void clearAirDrop() {
        if (airDropView != null) {
            airDropView.clearCountDown();
        }
    }

    /**
     * The room id is parsed as an int for the form. The dialog is made once, and its form is
     * replaced on each call.
     */
    public final void showLuckBagDialog() {
        LuckyBagForm form = new LuckyBagForm();
        form.scene = "live";
        form.scene_id = Integer.parseInt(presenter.getRoomId());
        if (luckBagDialog == null) {
            luckBagDialog = new LuckBagDialog(getContext(), form);
        }
        luckBagDialog.setForm(form);
        luckBagDialog.show();
    }

    @Override
    public synchronized void showWishBanners(List<WishBanner> wishBannerList) {
        // A missing view or an empty list hides the wish container. The adapter is created once;
        // later lists only replace its data.
        if (heartBanner == null || wishBannerList == null || wishBannerList.isEmpty()) {
            setVisibility(R.id.rl_wish_banner_cantainer, View.GONE);
            return;
        }
        MLog.d("vera", "getWishBannerSuccess --> 进来了 : " + wishBannerList.get(0).getProgress_text());
        setVisibility(R.id.rl_wish_banner_cantainer, View.VISIBLE);
        if (this.wishBannerAdapter != null) {
            this.wishBannerAdapter.setDatas(wishBannerList);
        } else {
            this.wishBannerAdapter = new WishBannerAdapter(wishBannerList);
            heartBanner.setAdapter(this.wishBannerAdapter);
            heartBanner.addBannerLifecycleObserver(getActivity());
            // 处理心愿横幅点击事件
            this.wishBannerAdapter.setOnBannerListener((data, position) -> this.showWishDialog(data, position));
        }
    }

    public void switchToRoom(final int position) {
        // Until the plugin is ready, a progress view shows and the callback retries this switch
        // for the same position.
        if (!PluginManager.getInstance().checkPlugin(new RequestDataCallback<PluginB>() {
            @Override
            public void dataCallback(PluginB obj) {
                if (obj != null) {
                    switchToRoom(position);
                }
            }
        })) {
            showProgress();
            return;
        }
        hideProgress();

        setVisibility(R.id.tv_toast_tip, View.GONE);

        // Out-of-range positions or missing data return before any room state changes.
        if (recyclerView == null || liveRoomData == null || liveRoomData.getRooms() == null || position < 0
                || position >= liveRoomData.getRooms().size()) {
            return;
        }
        returnedFromBackground = false;

        final View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        // The page may not be laid out yet; the retry runs 2 ms later and uses selectedIndex, so a
        // newer selection wins.
        if (itemView == null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    MLog.e("live", "postDelayed itemView == null");
                    switchToRoom(selectedIndex);
                }
            }, 2L);
            return;
        }
        // The old page is released and the room views cleared before the new holder is bound and
        // given the header and PK callbacks.
        if (pageHolder != null) {
            pageHolder.release();
        }
        resetRoomViews();
        pageHolder = (LiveRoomPagerAdapter.PageHolder) itemView.getTag();
        if (pageHolder != null) {
            pageHolder.prepare();
            pageHolder.headerView.setCallBack(topCallback);
        }

        showRoomChat();
        coverView = pageHolder.cover;

        pkView = pageHolder.pkView;
        pkView.setCallBack(pkCallback);

        // A previous room is exited without the exit-dialog path, and its recommend countdown is
        // stopped.
        if (room != null) {
            presenter.exitRoom(false);
            hideRecommendLayout();
        }
        ApiFactory.commonApi().clearLiveState();

        // room becomes the list's own entry, so later copies into it also update the pager data.
        room = liveRoomData.getRooms().get(position);
        if (giftView != null) {
            giftView.setUserId(room.getUser_id());
            giftView.setupTargetLayout();
        }
        // The room is entered by anchor id with the list's red packet id, only when the anchor id
        // is positive; enterTime is then reset for the exit-dialog timer.
        if (presenter != null && room.getUser_id() > 0) {
            clearAirDrop();
            presenter.enterRoom(room.getUser_id(), liveRoomData.getRedPacketId());
        }
        enterTime = System.currentTimeMillis();
    }

    @Override
    public synchronized void showLiveFightRound(LiveFight liveFight) {
        if (pkView == null || presenter.getLiveFight() == null) return;
        if (presenter.isPking()) {
            // The pushed fight's room id is compared with the current room id parsed as an int, so
            // the PK view knows which side's ranks changed.
            boolean isOwnRoom = liveFight.getRoom_id() == Integer.parseInt(presenter.getRoomId());
            pkView.updateRanks(liveFight, isOwnRoom);
        }
    }

    @Override
    public void showGiftEffect(Gift gift) {
        // A non-null gift is queued; showGift is called either way so the queue keeps playing.
        if (stationGiftView != null && gift != null) {
            stationGiftView.enqueueGift(gift);
        }
        if (stationGiftView != null) stationGiftView.showGift();
    }

    @Override
    public void showVipOnlineNotice(Room room) {
        if (vipOnlineNoticeView == null) {
            return;
        }
        vipOnlineNoticeView.setVisibility(View.VISIBLE);
        vipOnlineNoticeView.showNotice(room);
    }

    @Override
    public void showGiftSent(Gift gift) {
        if (giftView == null) {
            return;
        }
        // The gift panel is hidden before the effect plays for the current room and anchor.
        giftView.setVisibility(View.GONE);
        GiftHelper.showGift(gift, room.getId(), "live", room.getUser_id());
    }

    @Override
    public void setLoading(boolean show) {
        // Marks the anchor as followed in the header, end view and room. With show true, the room
        // is exited and the widget finishes after 600 ms.
        if (pageHolder != null) {
            pageHolder.headerView.onFollowed();
            pageHolder.liveEndView.setFollowing(true);
        }
        if (room == null) {
            return;
        }
        room.setFollowing(true);
        // 更新
        if (pageHolder != null) {
            pageHolder.headerView.setRoom(room, false);
        }
        if (show) {
            presenter.exitRoom(!show);
            coverView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MLog.i("live", "onFollowSuccess 退出");
                    finish();
                }
            }, 600L);
        }
    }

    @Override
    public void updateRoomInfo(Room room) {
        // Failure to enter a room. An ended room shows the end view. A blocked room is retried
        // only if the user has swiped; otherwise the widget finishes after 500 ms. In every case
        // but the ended room, the error reason is shown as a toast.
        if (room != null) {
            if (room.isLiveEnd()) {
                pageHolder.liveEndView.show();
                pageHolder.liveEndView.setRoom(room);
                moreViewContainer.setVisibility(View.GONE);
                setVisibility(roomChatView, View.GONE);
                setVisibility(R.id.fl_bannner, View.INVISIBLE);
                addAdViews(room, true, topAdLayout);
                addAdViews(room, false, sideAdLayout);
                return;
            } else if (touchMoved && room.getWatch_status() > 0) {
                presenter.retryEnterRoom(room.getId());
                return;
            } else if (!touchMoved && room.getWatch_status() > 0) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MLog.i("live", "enterRoomFailed isIs_kick_out 退出");
                        finish();
                    }
                }, 500L);
            }
            showToast(room.getError_reason());
        }
    }

    @Override
    public void hideRecommend() {
        // Shows a progress view with the wait text.
        showProgress(R.string.video_chat_accetp_wait, false, false);
    }

    /**
     * Copies the listed fields from the server's room into the current Room instance, which is
     * also the list entry. Fields not listed keep their old values, and nothing happens if either
     * room is null.
     */
    public final void copyRoomInfo(Room room) {
        if (this.room != null && room != null) {
            this.room.setId(room.getId());
            this.room.setStatus(room.getStatus());
            this.room.setDuration_text(room.getDuration_text());
            this.room.setDiamond_amount(room.getDiamond_amount());
            this.room.setUser_num(room.getUser_num());
            this.room.setOnline_user_num(room.getOnline_user_num());
            this.room.setUser_id(room.getUser_id());
            this.room.setNickname(room.getNickname());
            this.room.setAvatar_url(room.getAvatar_url());
            this.room.setFollowing(room.isFollowing());
            this.room.setLive_level_info(room.getLive_level_info());
            this.room.setFortune_level_info(room.getFortune_level_info());
            this.room.setNoble(room.isNoble());
            this.room.setNoble_icon_url(room.getNoble_icon_url());
            this.room.setTag_info(room.getTag_info());
            this.room.setIs_operator(room.isIs_operator());
            this.room.setPoster_url(room.getPoster_url());
            this.room.setViolations_description(room.getViolations_description());
            this.room.setChannel_no(room.getChannel_no());
            this.room.setToken(room.getToken());
            this.room.setCdn_url(room.getCdn_url());
            this.room.setIs_kick_out(room.isIs_kick_out());
            this.room.setWatch_status(room.getWatch_status());
            this.room.setSystem_notice(room.getSystem_notice());
            this.room.setFast_messages(room.getFast_messages());
            this.room.setForbidden(room.isForbidden());
            this.room.setDescribe(room.getDescribe());
            this.room.setReport_time(room.getReport_time());
            this.room.setCloser_guide_time(room.getCloser_guide_time());
            this.room.setFlying_price_text(room.getFlying_price_text());
            this.room.setGuide(room.getGuide());
            this.room.setRecommend_hot(room.getRecommend_hot());
            this.room.setPraise_interval_time(room.getPraise_interval_time());
            this.room.setPraise_interval_number(room.getPraise_interval_number());
            this.room.setNoble_level(room.getNoble_level());
            this.room.setNoble_frame_url(room.getNoble_frame_url());
        }
    }

    @Override
    public void showPkWhisper() {
        // Hides the recharge guide with INVISIBLE, keeping its space.
        setVisibility(svgaRechargeGuide, View.INVISIBLE);
    }

    @Subscribe
    public void onEventMainThread(UserDialogEvent event) {
        // Only live events reach the presenter, which opens the user dialog for that scene and
        // user.
        if (event != null && event.isLive()) {
            if (presenter != null) {
                presenter.showUserDialog(event.getSceneID(), event.getUserId());
            }
        }
    }

    @Override
    public void agoraStatus(int status, int uid, String reason, AgoraStatusData data) {
        // The richer status form is handed to the shared defaults; the three-argument form above
        // does this widget's handling.
        AgoraStatusCallbackDefaults.agoraStatus(this, status, uid, reason, data);
    }
}
