/*
 * Runs a full-screen family voice room screen. It reads a Family from the widget param and gives
 * it to an ApplyInfo presenter, which may be a cached instance reused from the app navigator. The
 * presenter then reports back through the VoiceRoomView callbacks, which fill the seat hall, chat,
 * gifts, banners, auctions, air drops and lucky bags. Startup runs from onCreateContent to
 * initFamily, then onFamilyLoaded, initLantaRen and finally onLantaRenEnter. An accepted call runs
 * through onDialogShow or onDialogUpdate to leaveAgoraChannel, then switchRoomChannel, which
 * closes the room. The VoiceRoomSession singleton shares reuseRoom, suppressInvite and the hosting
 * activity, and onDestroy reads reuseRoom to decide between destroying the presenter and detaching
 * from it.
 */
package com.module.voiceroom;

import kotlin.Unit;

import roomevent.RoomEventListener;

import app.guide.overlay.ChildShiftGuideView;

import ui.callback.AgoraDialogUtil;
import ui.callback.AgoraDialogCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiFactory;
import app.api.ServiceProvider;
import app.base.BasePresenter2;
import app.calldialog.presenter.CallDialogPresenter;
import app.task.ThreadPoolManager;
import app.video.VideoManager;
import app.lantaren.gift.GiftViewHelper;
import videocall.VideoCallManager;

import c.y.l.m.chatinput.ChatInputCyl;

import auction.ApplyInfo;
import auction.VoiceRoomView;

import cn.qqtheme.framework.util.ScreenUtils;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.calldialog.dialog.VideoChatDialog;
import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.AuctionInfo;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.ClientUrl;
import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.FastWord;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.InviteShare;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.QuickReply;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.RoomChat;
import com.app.model.protocol.bean.RoomRank;
import com.app.model.protocol.bean.SeatUser;
import com.app.model.protocol.bean.SeatUserStatus;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoom;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.app.model.protocol.form.LuckyBagForm;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.util.MusicManageUtil;
import com.app.views.WLinearLayoutManager;
import com.app.views.guideview.GuideBuilder;
import com.app.views.guideview.GuideShape;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DiscoverySliderView;
import com.draviria.m.valnoto.LuckBagDialog;
import com.draviria.m.luckyview.ValnoToAnimView;
import com.draviria.m.luckyview.ValnoToTagView;
import com.module.voiceroom.adapter.VoiceRoomChatAdapter;
import com.module.voiceroom.dialog.auctionhsitory.AuctionHistoryActivityDialog;
import com.module.voiceroom.dialog.rank.LantaRenOperationDialog;
import com.module.voiceroom.dialog.setting.VoiceRoomDetailSettingDialog;
import com.module.lantaren.dialog.setting.emoticons.ProvokeEmoticonsDialog;
import com.module.voiceroom.dialog.setting.mode.ChangeMicModeDialog;
import com.module.voiceroom.dialog.setting.mode.ChangeVoiceRoomModeDialog;
import com.module.voiceroom.dialog.setting.notice.VoiceRoomEditNoticeDialog;
import com.module.voiceroom.dialog.setting.notice.VoiceRoomNoticeDialog;
import com.module.voiceroom.gifthead.GiftHitHeadView;
import com.module.voiceroom.newviews.LantaRenSettingView;
import com.module.voiceroom.newviews.LantaRenTopView;
import com.module.lantaren.newviews.LantaRenView1;
import com.module.voiceroom.views.LantaRenVipChatView;
import com.module.voiceroom.views.chat.VoiceRoomChatView;
import com.bravatro.kiwi.dialog.RedPacketDialog;
import com.bravatro.kiwi.dialog.SpecialEffectsManagementDialog;
import com.bravatro.kiwi.dialog.LantaRenConfirmDialog;
import com.bravatro.kiwi.dialog.LantaRenUserCategoryDialog;
import com.bravatro.kiwi.view.MemberComingView;
import com.bravatro.kiwi.view.VideoTopTipView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import k.i.w.i.m.airdropview.AirDropView;
import k.i.w.i.m.music_manage.dialog.MusicManageDialog;
import k.i.w.i.lantaren.giftview.LantarenGiftView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import hotword.HotWordAdapter;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

import wechat.WeChatLoginHelper;

import event.ResultEvent;

import app.callback.UrlHandler;

import category.CategoryItem;

import app.util.AudioIconUtil;
import helper.GiftHelper;

import redpacket.RedPacketCallbacks;

import app.listener.NormalClickListener;

import session.VoiceRoomSession;

import detail.DetailAction;

import function.DetailCallback;

import svgaentity.AnimKeyClickListener;
import svgaentity.DynamicEntity;

import animcallback.AnimCallback;
import animcallback.AnimCallbackDefaults;

import inputcallback.ChatInputDefaults;

import com.app.views.guideview.GuideView.DismissListener;
import com.module.lantaren.ShareBitmapCallback;

/**
 * Fields are declared throughout the class body. Every view field stays null until onCreateContent
 * looks it up, so most callbacks test it before use. The presenter field is filled by getPresenter
 * and is read by nearly every method.
 */
public class LantaRenWidget extends BaseWidget implements VoiceRoomView, AgoraDialogCallback, RoomEventListener {

    public LantaRenWidget(Context context) {
        super(context);
    }

    public LantaRenWidget(Context context, AttributeSet set) {
        super(context, set);
    }

    public LantaRenWidget(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    /**
     * Builds the presenter once and keeps it. If the navigator holds an ApplyInfo under
     * "voice_room_presenter", that instance is rebound to this widget and the session room is
     * reset. Otherwise a new ApplyInfo is created. On later calls the field is already set, so the
     * cached instance is fetched but ignored.
     */
    @Override
    public BasePresenter2 getPresenter() {
        ApplyInfo presenter2 = (ApplyInfo) ServiceProvider.getAppNavigator().get("voice_room_presenter", true);
        if (presenter == null) {
            if (presenter2 == null) {
                presenter = new ApplyInfo(this);
                presenter.attachView(this);
            } else {
                // Reuse path: the cached presenter keeps its room data, so bindView and attachView
                // point its callbacks at this new widget before resetRoom runs.
                presenter = presenter2;
                presenter.bindView(this);
                presenter.attachView(this);
                VoiceRoomSession.getInstance().resetRoom();
            }
        }
        return presenter;
    }

    /**
     * Wires the widget's click and callback listeners. Each view that may be absent from the
     * layout is null-checked, so a missing view only skips its own wiring.
     */
    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(R.id.iv_show_hot_word, clickListener);
        setViewOnClick(R.id.air_drop_view, clickListener);
        setViewOnClick(R.id.tv_notice, clickListener);
        setViewOnClick(R.id.iv_auction_question, clickListener);
        if (giftView != null) {
            giftView.setCallback(giftCallback);
        }
        if (chatInput != null) {
            // The input is set up with no switch button, with the emoticon panel allowed and with
            // filtering on. bringToFront keeps it drawn above the sibling views it overlaps.
            chatInput.setCallback(inputCallback);
            chatInput.setHaveSwitchButton(false);
            chatInput.setCanOpenUEPanelView(true);
            chatInput.setFilterEnabled(true);
            chatInput.bringToFront();
        }
        if (settingView != null) {
            // The setting view reports seat changes here. When the user takes a mic, the
            // expression button appears only if the room allows mic emoticons. When the seat goes
            // idle, the button is hidden again.
            settingView.setCallBack(new LantaRenSettingView.SettingCallBack() {
                @Override
                public void onMicOccupied() {
                    if (presenter.getLantaRen().isShowMicEmoticon()) {
                        settingView.showExpression();
                    }
                }

                @Override
                public void onExpressionClick() {
                    showEmoticonDialog();
                }

                @Override
                public void onSeatIdle() {
                    settingView.hideExpression();
                }

                @Override
                public void onDetailSettingClick() {
                    // Asks the presenter for room settings using the current user's id. The
                    // trailing 0 is passed through unchanged.
                    presenter.updateRoomSetting(presenter.getUser2().getId(), 0);
                }

                @Override
                public void onSendGiftClick() {
                    sendGiftToAll();
                }
            });
        }
        if (topView != null) {
            topView.setCallBack(topViewCallback);
        }
        setViewOnClick(fakeInputText, clickListener);
        if (chatView != null) {
            chatView.setRoomChatViewCallback(chatCallback);
        }
    }

    /**
     * The gift panel starts with -1 here and gets the room id as its option id in
     * onLantaRenEnter. refreshAll runs last, after the family info and scene name are set on the
     * presenter.
     */
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        if (giftView != null) {
            giftView.init(RuntimeData.getInstance().getContext(), -1, "full_voice_room", false);
        }
        // The presenter's own family is fed back through setFamilyInfo. This must come before
        // refreshAll so the refresh works with that family and the "voice_room" scene.
        presenter.setFamilyInfo(presenter.getFamily());
        presenter.setSceneName("voice_room");
        if (settingView != null) {
            settingView.updateOpenChatUnread();
        }
        presenter.refreshAll();
    }

    /**
     * Forwards call events to the presenter. It is installed on VideoCallManager only after
     * permissions are granted in onLantaRenEnter. It is cleared in onDestroy and before a call is
     * handed off.
     */
    private VideoCallManager.LantaRenCallListener agoraCallback = new VideoCallManager.LantaRenCallListener() {
        @Override
        public void onCall(AgoraDialog dialog) {
            if (presenter != null) {
                presenter.handleAgoraDialog(dialog);
            }
        }
    };


    /**
     * Builds the screen. It loads the layout, registers for bus events (unregistered in onDestroy)
     * and reads the Family param, closing at once when it is absent. It then either starts a fresh
     * room or reconciles with a reused presenter, looks up every child view and installs the
     * default background, hot words and lucky bag views.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_voice_room);
        EventBus.getDefault().register(this);
        final Family family = (Family) this.getParam();
        if (family == null) {
            MLog.i("full_voice_room", " family 为空 ");
            closeRoom();
            return;
        }

        // The session keeps the hosting activity. closeRoom sets it back to null.
        VoiceRoomSession.getInstance().setActivity(mActivity);
        // When a room is being reused, the cached presenter already holds a family. For the same
        // family id nothing is reloaded. For a different id, reuse is switched off, the presenter
        // is marked pending, the new family is loaded, the mute flag is cleared and the user's
        // seat status is set to -2.
        if (VoiceRoomSession.getInstance().reuseRoom) {
            Family oldFamily = presenter.getFamily();
            if (oldFamily != null) {
                if (oldFamily.getId() == family.getId()) {
                    MLog.i("shizhe", "同一语音房");
                } else {
                    MLog.i("shizhe", "不同语音房");
                    VoiceRoomSession.getInstance().reuseRoom = false;
                    presenter.pending = true;
                    presenter.initFamily(family);
                    presenter.micMuted = false;
                    SeatUserStatus seatUserStatus = presenter.getUserStatus();
                    if (seatUserStatus != null) {
                        seatUserStatus.updateStatus(-2);
                    }
                }
            }

        } else {

            // Normal start: the presenter loads this family, and the result later arrives through
            // onFamilyLoaded.
            presenter.initFamily(family);
        }
        // The air drop view is cast without a null check. Its listener turns a tap into the
        // all-seats gift panel, joining into presenter.joinAirDrop, completion into a room state
        // refresh and each receipt into a report to the presenter.
        airDropView = (AirDropView) findViewById(R.id.air_drop_view);
        airDropView.setCallback(new AirDropView.Listener() {
            @Override
            public void onClick() {
                sendGiftToAll();
            }

            @Override
            public void onActivities(AirDropActivities bean) {
                presenter.joinAirDrop(bean);
            }

            @Override
            public void onFinish2() {
                presenter.refreshRoomState();
            }

            @Override
            public void onReceive(@NonNull String type, @NonNull String airdropId, @NonNull String scene) {
                presenter.reportAirDrop(type, airdropId, scene);

            }
        });
        airDropView.setScene("family");

        fakeInputText = (TextView) findViewById(R.id.item_inputbox_fake);
        chatInput = (ChatInputCyl) findViewById(R.id.chat_input);
        lantaRenView = (LantaRenView1) findViewById(R.id.voice_room_view);
        AnsenTextView tvNotice = (AnsenTextView) findViewById(R.id.tv_notice);
        chatView = (VoiceRoomChatView) findViewById(R.id.roomChatView);
        vipChatView = (LantaRenVipChatView) findViewById(R.id.ll_vip_message);
        memberComingView = (MemberComingView) findViewById(R.id.mcv_coming);
        giftView = (LantarenGiftView) findViewById(R.id.giftview);
        settingView = (LantaRenSettingView) findViewById(R.id.lantaren_setting_view);
        hotWordToggleIcon = (ImageView) findViewById(R.id.iv_show_hot_word);
        hotWordRecycler = (RecyclerView) findViewById(R.id.hot_word_recyclerview);

        // The presenter gets the hall and seat views before any room data arrives, so it can push
        // seat updates straight to them.
        presenter.setHallView(lantaRenView);
        presenter.setSeatView(settingView);
        if (lantaRenView != null) {
            lantaRenView.setCallBack(seatCallback);
        }
        topView = (LantaRenTopView) findViewById(R.id.voice_top_view);

        pagerIndicator = (PagerIndicator) findViewById(R.id.pagerIndicator);
        bannerSlider = (SliderLayout) findViewById(R.id.slider_banner);
        // Binds the custom indicator to the banner slider. Banner loading and keyboard handling
        // then show and hide both of them together.
        bannerSlider.setCustomIndicator(pagerIndicator);
        giftHitHeadView = (GiftHitHeadView) findViewById(R.id.gift_head_view);
        bidAuctionSvga = (SVGAImageView) findViewById(R.id.svga_bid_auction);
        auctionResultSvga = (SVGAImageView) findViewById(R.id.svga_auction_result);
        auctionResultText = (TextView) findViewById(R.id.tv_auction_result);
        startAuctionSvga = (SVGAImageView) findViewById(R.id.svga_start_auction);
        // 屏幕常亮
        ScreenUtils.keepBright(getActivity());
        // Draws the bundled default background through the same matrix scaling used for downloaded
        // backgrounds. applyBackground replaces it once room data names another image.
        setBackground(R.mipmap.bg_lantaren, (ImageView) findViewById(R.id.iv_bg));
        // 初始化热词列表
        setupHotWordList();

        // Passing null finds the lucky bag views and installs their callback before any bags
        // exist. onRoomRefreshed calls this again with the server's list.
        bindLuckyBags(null);

    }

    /**
     * Bus subscriber for integer codes. Code 43 resets the seat status only while
     * presenter.isStatusOne() is true. Code 10 refreshes the open chat unread count. Every other
     * value is ignored.
     */
    @Subscribe
    public void onEventMainThread(Integer type) {
        if (type.intValue() == 43) {
            if (settingView != null) {
                if (presenter.isStatusOne()) {
                    settingView.resetSeatStatus();
                }
            }

        } else if (type.intValue() == 10) {
            if (settingView != null) {
                settingView.updateOpenChatUnread();
            }
        }
    }

    /**
     * A User posted on the bus opens that user's profile through the same keyboard check as a
     * direct tap.
     */
    @Subscribe
    public void onEventMainThread(User user) {
        if (user != null) {
            onUserClick(user);
        }
    }

    /**
     * Tears the screen down. Codes 52 and 61 are posted before this widget unregisters from the
     * bus. The room is left on the server only when it is not being kept for reuse. Call routing
     * is cleared so VideoCallManager no longer calls into this widget.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().post(52);
        EventBus.getDefault().post(61);
        if (memberComingView != null)
            memberComingView.destroy();
        // With reuseRoom set, the room stays joined, so no leave notice is sent and the presenter
        // survives for the next widget.
        if (!VoiceRoomSession.getInstance().reuseRoom) {
            if (presenter != null && presenter.getLantaRen() != null)
                presenter.notifyRoomLeft(presenter.getLantaRen().getId());
        }
        EventBus.getDefault().unregister(this);
        ApiFactory.commonApi().clearSession();
        if (chatView != null) {
            chatView.clearAll();
            chatView.release();
            chatView.destroy();
        }
        if (airDropView != null) {
            airDropView.release();
            airDropView = null;
        }
        // Music playback is released unless suppressInvite is set in the session, and then it
        // continues past this screen.
        if (!VoiceRoomSession.getInstance().suppressInvite) {
            MusicManageUtil.Companion.getInstance().release();
        }
        if (chatInput != null)
            chatInput.release();
        if (giftView != null) {
            giftView.release();
        }
        if (bannerSlider != null) {
            bannerSlider.stopAutoCycle();
            bannerSlider = null;
        }
        if (videoTopTipView != null) {
            videoTopTipView.release();
        }
        if (vipChatView != null) {
            vipChatView.release();
        }
        if (valnoToTagView != null) {
            valnoToTagView.release();
            valnoToTagView = null;
        }
        VideoCallManager.getInstance().setCallHandler(null);
        VideoCallManager.getInstance().setLantaRenCallListener(null);
        // Without reuse, the presenter is destroyed. With reuse, or when there is no presenter,
        // only the session's view link and state are cleared, so the navigator's cached presenter
        // can rebind later in getPresenter.
        if (presenter != null && !VoiceRoomSession.getInstance().reuseRoom) {
            presenter.onDestroy();
        } else {
            VoiceRoomSession.getInstance().detachView();
            VoiceRoomSession.getInstance().clearState();
        }
        removeAllViews();
        super.onDestroy();
    }

    /**
     * The back key is consumed and opens the operation dialog (minimize, exit, close) instead of
     * leaving at once. Every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            showOperationDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles a new launch of the already open screen. The family check and room switch match
     * onCreateContent, except that they do not depend on reuseRoom and they also push the new
     * family through setFamilyInfo. Air drop countdowns are cleared first. For the same family id,
     * only the unread count is refreshed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final Family family = (Family) this.getParam();
        if (family == null) {
            MLog.i("full_voice_room", " family 为空 ");
            closeRoom();
            return;
        }

        refreshAirDrop();
        VoiceRoomSession.getInstance().setActivity(mActivity);
        Family oldFamily = presenter.getFamily();
        if (oldFamily != null) {
            if (oldFamily.getId() == family.getId()) {
                MLog.i("shizhe", "同一语音房");
            } else {
                MLog.i("shizhe", "不同语音房");
                VoiceRoomSession.getInstance().reuseRoom = false;
                presenter.pending = true;
                presenter.initFamily(family);
                presenter.micMuted = false;
                SeatUserStatus seatUserStatus = presenter.getUserStatus();
                if (seatUserStatus != null) {
                    seatUserStatus.updateStatus(-2);
                }
                presenter.setFamilyInfo(presenter.getFamily());
            }
        }
        if (settingView != null)
            settingView.updateOpenChatUnread();
    }

    /**
     * The member banner pauses before the base class pause, and the presenter pauses after it.
     */
    @Override
    public void onPause() {
        if (memberComingView != null) {
            memberComingView.pause();
        }
        super.onPause();
        presenter.pause();
    }

    /**
     * Restores state when the screen returns. A pending invite is replayed only when its id equals
     * the current room id. For example, an invite for room 12 while in room 12 opens its dialog,
     * while one for room 15 stays pending.
     */
    @Override
    public void onResume() {
        super.onResume();

        presenter.resume();
        if (bannerSlider != null) {
            bannerSlider.startAutoCycle();
        }
        if (presenter.getPendingInvite() != null && presenter.getPendingInvite().getId() == presenter.getRoomId()) {
            handleRoomInvite(presenter.getPendingInvite());
        }
        refreshAirDrop();
        presenter.refreshRoomState();
        if (settingView != null) {
            // The expression button shows only while presenter.isStatusTwo() is true and the room
            // allows mic emoticons. Otherwise it is hidden, so a seat lost while paused does not
            // leave it showing.
            if (presenter.isStatusTwo() && presenter.getLantaRen().isShowMicEmoticon()) {
                settingView.showExpression();
            } else {
                settingView.hideExpression();
            }
        }
        presenter.resumeRoom();
    }


    /******************************加入语音房*******************************************************/
    @Override
    public void onLantaRenEnter(final FamilyVoiceRoomP lantaRen) {// 语音房的基本信息
        // Receives fresh server data, or on reuse the cached room from initLantaRen. lantaRen
        // may be null, but the family may not. Seat entry, call routing and the presenter hookup
        // for settingView happen only once permissions are granted. On denial the callbacks only
        // log.
        if (lantaRenView == null) return;
        // The family is required even when lantaRen is null. Without it, nothing below runs.
        Family family = presenter.getFamily();
        if (family == null) return;
        // The background is applied first, so the scene is visible before seats and chat are
        // filled.
        applyBackground(lantaRen);
        // 展示引导界面
        if (presenter.hasGuideShown("ALL")) {
            showGuideOverlay();
        }
        if (lantaRen != null) {
            lantaRenView.initViews(getContext(), lantaRen);
        }
        setVisibility(chatView, VISIBLE);
        if (chatView != null)
            chatView.setBaseInfo(lantaRen);
        // Re-registers the current room id with the presenter before the state refresh and the
        // gift panel option id that follow.
        presenter.initRoomId(presenter.getRoomId());
        if (topView != null && lantaRen != null) {
            topView.updateRank(lantaRen.getRank_info());
        }
        presenter.refreshRoomState();
        if (giftView != null) {
            MLog.i("shizhe", " optionId enter " + presenter.getRoomId());
            // Replaces the -1 option id given to the gift panel in onAfterCreate with the room id
            // as text. For example, room 305 becomes "305".
            giftView.setOptionId(String.valueOf(presenter.getRoomId()));
        }
        if (topView != null) {
            topView.update(presenter.getLantaRen());
        }

        // 请求权限
        PermissionRequester.getInstance().requestPermissions(new PermissionCallback() {
            @Override
            public void onForceDenied(int requestCode) {
                MLog.i("family_chat", "进语音房 拒绝给视频通话权限");
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<PermissionItem> permissions) {
                MLog.i("family_chat", "进语音房 拒绝给视频通话权限");
            }

            @Override
            public void onPermissionsGranted(int requestCode) {
                MLog.i("family_chat", "进语音房 有视频通话权限");
                if (lantaRen != null) {
                    VideoCallManager.getInstance().setCallHandler(LantaRenWidget.this);
                    VideoCallManager.getInstance().setLantaRenCallListener(agoraCallback);//这里设置监听
                    lantaRenView.enterRoom(presenter, lantaRen);
                    settingView.setPresenter(presenter);
                }
            }
        }, true);

        // The setting view's gift room id is taken from the room's gift version code.
        if (settingView != null && lantaRen != null) {
            settingView.setGiftRoomId(lantaRen.getGift_version_code());
        }

        MusicManageUtil.Companion.getInstance().registerListener();

        if (lantaRen != null) {
            // The apply button follows the room's free mic flag, with the auction and manager
            // rules applied in updateApplyVisibility.
            updateApplyVisibility(lantaRen.isMicFree());
        }
        // The auction rule question icon appears only when the room data carries a rule URL, and
        // its click opens that URL.
        if (lantaRen != null && !TextUtils.isEmpty(lantaRen.getRule_url())) {
            setVisibility(R.id.iv_auction_question, VISIBLE);
        } else {
            setVisibility(R.id.iv_auction_question, GONE);
        }
    }

    /**
     * Chooses how to enter. The enter status is reset to 0. When reuse is on and the video engine
     * is still active, the cached room data is replayed through onLantaRenEnter, and reuse is then
     * switched off so the next entry goes through presenter.enterRoom. In every other case the
     * presenter enters the room.
     */
    private synchronized void initLantaRen(Family family) {
        MLog.i("shizhe", "initLantaRen ");
        if (family == null) {
            return;
        }
        presenter.setEnterStatus(0);
        if (VoiceRoomSession.getInstance().reuseRoom && VideoManager.getInstance().isEngineActive()) {
            onLantaRenEnter(presenter.getLantaRen());
            VoiceRoomSession.getInstance().reuseRoom = false;
            return;
        }
        presenter.enterRoom();
    }

    /**
     * The session's activity is cleared before finishing, so the session no longer refers to this
     * activity.
     */
    @Override
    public void closeRoom() {
        VoiceRoomSession.getInstance().setActivity(null);
        finish();
    }

    @Override
    public void onRoomRankUpdated(RoomRank roomRank) {
        if (topView != null && roomRank != null)
            topView.updateRank(roomRank);
    }

    /**
     * Taps are ignored while the soft keyboard is showing, so a tap meant to dismiss input does
     * not open a profile.
     */
    public void onUserClick(User user) {
        if (DisplayHelper.isSoftShowing(getActivity())) {
            return;
        }
        if (user == null) {
            return;
        }
        presenter.openUserProfile(user.getId());
    }

    @Override
    public void onReconnecting(int diff) {
        MLog.e("message_status", "wsReconnect");
    }

    /**
     * Shows the auction result overlay. The HTML content goes into the text view, or an empty
     * string is used. When an SVGA URL is present, the animation plays once, and its onFinished
     * hides the overlay again.
     */
    @Override
    public void onAuctionResult(final VoiceRoom lantaRen) {
        if (lantaRen == null) return;
        setVisibility(R.id.rl_auction_result, VISIBLE);
        if (!TextUtils.isEmpty(lantaRen.getContent())) {
            auctionResultText.setText(Html.fromHtml(lantaRen.getContent()));
        } else {
            auctionResultText.setText("");
        }
        if (auctionResultSvga != null && !TextUtils.isEmpty(lantaRen.getSvga_url())) {
            auctionResultSvga.setCallback(new AnimCallback() {
                @Override
                public void onFinished() {
                    setVisibility(R.id.rl_auction_result, GONE);
                }

                @Override
                public void onStep(int frame, double percentage) {
                    AnimCallbackDefaults.onStep(this, frame, percentage);
                }

                @Override
                public void onRepeat() {
                    AnimCallbackDefaults.onRepeat(this);
                }

                @Override
                public void onPause() {
                    AnimCallbackDefaults.onPause(this);
                }
            });
            auctionResultSvga.setLoops(1);
            auctionResultSvga.stopAnimation();
            // Both avatars load asynchronously into the same entity under keys "img_yt" and
            // "img_zt", and each key is also made a click area. A failed load leaves its key
            // unset.
            final DynamicEntity entity = new DynamicEntity();
            imagePresenter.loadBitmap(lantaRen.getAvatar_url(), new RequestDataCallback<Bitmap>() {
                @Override
                public void dataCallback(Bitmap obj) {
                    if (obj != null) {
                        entity.setImage(BaseUtil.toRoundBitmap(obj), "img_yt");
                        entity.setClickArea("img_yt");
                    }
                }
            });
            imagePresenter.loadBitmap(lantaRen.getOther_avatar_url(), new RequestDataCallback<Bitmap>() {
                @Override
                public void dataCallback(Bitmap obj) {
                    if (obj != null) {
                        entity.setImage(BaseUtil.toRoundBitmap(obj), "img_zt");
                        entity.setClickArea("img_zt");
                    }
                }
            });
            // A tap on a keyed area opens that side's click URL, and only when the URL is
            // non-empty. Taps on other keys do nothing.
            auctionResultSvga.setOnAnimKeyClickListener(new AnimKeyClickListener() {
                @Override
                public void onKeyClick(String keyName) {
                    if (TextUtils.equals(keyName, "img_yt") && !TextUtils.isEmpty(lantaRen.getAvatar_click_url())) {
                        presenter.openWebUrl(lantaRen.getAvatar_click_url());
                    } else if (TextUtils.equals(keyName, "img_zt") && !TextUtils.isEmpty(lantaRen.getOther_avatar_click_url())) {
                        presenter.openWebUrl(lantaRen.getOther_avatar_click_url());
                    }
                }
            });
            // The entity is attached before playUrl loads the file. Bitmaps that arrive later are set
            // on this same entity object.
            auctionResultSvga.setDynamicEntity(entity);
            auctionResultSvga.playUrl(lantaRen.getSvga_url());
        }
    }

    /**
     * Rebinds the lucky bags to the refreshed list. Only auction_info is copied into the
     * presenter's cached room data. The auction timer is reset to 0 before the hall view redraws
     * from that copy.
     */
    @Override
    public void onRoomRefreshed(final FamilyVoiceRoomP lantaRen) {
        bindLuckyBags(lantaRen.getLucky_bags());
        final VoiceRoomBaseP oldData = presenter.getLantaRen();
        if (oldData != null) {
            oldData.setAuction_info(lantaRen.getAuction_info());
            if (lantaRenView != null) {
                presenter.resetAuctionTimer(0L);
                lantaRenView.onAuctionStarted(oldData.getAuction_info());
                lantaRenView.onAuctionUpdated(oldData.getAuction_info());
            }
        }
    }

    /**
     * The list is applied on the chat view's message queue, so it is set after any pending UI
     * work. chatView is checked again inside because the runnable runs later.
     */
    @Override
    public void onChatMessages(final List<RoomChat> rooms) {
        if (chatView == null) {
            return;
        }
        chatView.post(new Runnable() {
            @Override
            public void run() {
                if (chatView != null) {
                    chatView.setChats(rooms);
                }
            }
        });

    }

    /**
     * Shows the auction start banner. The callback hides its container when the single-loop
     * animation ends. The asset plays only when the auction status is STATUS_IS_SELLING. Any other
     * status stops the animation and hides the container. With no auction info, the container
     * keeps its current visibility.
     */
    @Override
    public void onAuctionStart(VoiceRoom lantaRen) {
        if (startAuctionSvga == null) return;
        startAuctionSvga.setCallback(new AnimCallback() {
            @Override
            public void onFinished() {
                setVisibility(R.id.ll_start_auction, GONE);
            }

            @Override
            public void onStep(int frame, double percentage) {
                AnimCallbackDefaults.onStep(this, frame, percentage);
            }

            @Override
            public void onRepeat() {
                AnimCallbackDefaults.onRepeat(this);
            }

            @Override
            public void onPause() {
                AnimCallbackDefaults.onPause(this);
            }
        });
        startAuctionSvga.stopAnimation();
        startAuctionSvga.setLoops(1);
        AuctionInfo auctionInfo = lantaRen.getAuction_info();
        if (auctionInfo == null) {
            return;
        }
        if (auctionInfo.getStatus() == AuctionInfo.STATUS_IS_SELLING) {
            setVisibility(R.id.ll_start_auction, VISIBLE);
            startAuctionSvga.playAsset("lantaren_auction_start.svga");
        } else {
            startAuctionSvga.stopAnimation();
            setVisibility(R.id.ll_start_auction, GONE);
        }
    }

    /**
     * The presenter's family load leads here, and initLantaRen then decides between cached replay
     * and a fresh enter.
     */
    @Override
    public void onFamilyLoaded(Family family) {
        MLog.i("shizhe", "enter initLantaRen");
        initLantaRen(family);
    }

    @Override
    public void onInviteShared(InviteShare share) {
        shareInvite(false, share);
    }

    /**
     * Shares an invite link. It stops with a toast when the helper reports the sharing app is not
     * installed. The title, URL, slogan and icon are copied into a ShareB. The share itself is
     * completed by ShareBitmapCallback once the icon bitmap downloads. isLink goes both to
     * setMements and to the callback. onInviteShared always passes false.
     */
    private void shareInvite(boolean isLink, InviteShare invite) {
        WeChatLoginHelper helper = WeChatLoginHelper.getInstance(getContext());
        if (!helper.isWeChatInstalled()) {
            showToast(R.string.micro_channel_installed);
            return;
        }
        final ShareB share = new ShareB();
        share.setMements(isLink);
        if (invite != null) {
            share.setShareImg(false);
            share.setTitle(invite.getTitle());
            share.setUrl(invite.getDownload_url());
            share.setContent(invite.getSlogan());
            share.setIcon(invite.getIcon_url());
            ServiceProvider.getImageLoader().downloadBitmap(invite.getIcon_url(), false,
                    new ShareBitmapCallback(this, share, helper, isLink));
        }
    }

    @Override
    public void onNoNetwork() {
        showToast("未检测到可用网络，请检查网络设置！");
    }


    /***************************礼物数据**********************************************************/
    public void sendGiftToAll() {
        if (giftView != null) {
            giftView.setOptionType("familychat_batch");
            giftView.setUserId(-1);// 发送给所有人
            giftView.setSeatUsers(getSeatUsers());// 发送给所有人
            giftView.refresh();
            giftView.show();
        }
    }

    /**
     * Returns the hall view's seat map, or null when the hall view was never found.
     */
    private Map<Integer, SeatUser> getSeatUsers() {
        if (lantaRenView != null) {
            return lantaRenView.getSeatMap();
        }
        return null;
    }

    /**
     * Chat row taps open the sender's profile. Rows with no chat or no sender are ignored.
     */
    private VoiceRoomChatAdapter.ChatItemCallback chatCallback = new VoiceRoomChatAdapter.ChatItemCallback() {
        @Override
        public void onChatClick(RoomChat chat) {
            if (chat == null) {
                return;
            }
            User sender = chat.getSender();
            if (sender == null) {
                return;
            }
            presenter.openUserProfile(sender.getId());
        }

        @Override
        public void onLinkClick(View view, String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Links carry a user_id query value. An empty value or "0" opens nothing. A value such
            // as "25" is parsed and opens profile 25.
            String userId = new ClientUrl(url).getQuery("user_id");
            if (!TextUtils.isEmpty(userId) && !"0".equals(userId)) {
                presenter.openUserProfile(Integer.parseInt(userId));
            }
        }
    };

    /*************************************上麦下麦操作******************************************************************/
    private LantaRenView1.SeatCallback seatCallback = new LantaRenView1.SeatCallback() {
        @Override
        public void onSeatAvatarClick(int pos, SeatUser seat) {
            presenter.openUserProfile(seat.getUser_id());
        }

        @Override
        public void onRoomInvite(VoiceRoom bean) {
            handleRoomInvite(bean);
        }

        @Override
        public void onSeatRefresh() {
            if (lantaRenView != null) {
                lantaRenView.initData();
            }
        }

        @Override
        public void onSeatUserOpen(int pos, SeatUser user) {
            presenter.openUserProfile(user.getUser_id());
        }

        @Override
        public void onSeatSendGift(int pos, SeatUser user) {
            if (giftView != null) {
                giftView.setTarget(pos, user);
            }
        }
    };


    /**
     * Shared timestamp of the last hot word send, used to throttle sends.
     */
    private long lastToastTime = 0;
    private HotWordAdapter.ItemListener hotWordCallback = new HotWordAdapter.ItemListener() {
        @Override
        public void onHotWordClick(FastWord message) {
            // 使用防重复点击
            long now = System.currentTimeMillis();
            // Sends at most once per 2000 ms. For example, a tap at 10,000 ms sends, one at 11,500
            // ms shows the too-frequent toast and one at 12,000 ms sends again. Only successful
            // sends move the timestamp.
            if (now - lastToastTime >= 2000L) {
                presenter.sendText(message.getContent());
                lastToastTime = now;
            } else {
                showToast("您的操作过于频繁");
            }
        }
    };


    /**
     * Gift panel events. The lucky bag button opens the bag dialog, and apply clicks go to
     * GiftViewHelper.
     */
    private LantarenGiftView.GiftListener giftCallback = new LantarenGiftView.GiftListener() {

        @Override
        public void onValnoToClick() {
            openValnoToDialog();
        }

        @Override
        public void onGiftSent(Gift gift, String optionId) {
            if (giftView == null || presenter == null) {
                return;
            }

            // The panel is hidden before the send request goes out. The target is the room id as
            // text, with an empty content type and the "full_voice_room" scene. The receiver comes
            // from the gift, and the option id and type come from the panel.
            setVisibility(giftView, View.GONE);

            String targetId = String.valueOf(presenter.getRoomId());
            String contentType = "";
            GiftHelper.sendGift(gift, targetId, contentType, "full_voice_room",
                    gift.getReceiver_id(), optionId, giftView.getOptionType(), null);
        }

        @Override
        public void onGiftApply() {
            GiftViewHelper.applyGiftClick(this);
        }
    };


    /**
     * Rebuilds every slide on each call, and removeAllSliders runs first each time. Each slide's position is
     * its list index. A single banner gets stopAutoCycle and a hidden indicator. A null or empty list hides
     * only the slider; onBannersLoaded owns the container's visibility.
     */
    public void setupBanners(List<Banner> banners, SliderLayout bannerSlider) {
        if (bannerSlider == null) return;
        bannerSlider.removeAllSliders();
        if (banners != null && banners.size() > 0) {
            bannerSlider.setVisibility(View.VISIBLE);
            for (int i = 0; i < banners.size(); i++) {
                // Each slide gets its image (stretched with FIT_XY), the shared click callback,
                // its list index and its redirect URL.
                ResultEvent discoverySliderView = new DiscoverySliderView(BaseRuntimeData.getInstance().getContext());
                discoverySliderView.setImageUrl(banners.get(i).getImage_url()).setScaleType(ImageView.ScaleType.FIT_XY);
                discoverySliderView.setCallback(bannerCallback);
                discoverySliderView.setPosition(i);
                discoverySliderView.setRedirectUrl(banners.get(i).getRedirect_url());
                bannerSlider.addSlider(discoverySliderView);
            }
        } else {
            bannerSlider.setVisibility(View.GONE);
        }
        if (banners != null && banners.size() == 1) {
            bannerSlider.stopAutoCycle();
            bannerSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        }
    }

    /**
     * A slide tap routes the slide's URL through the app router. Empty URLs are ignored.
     */
    private ResultEvent.Callback bannerCallback = new ResultEvent.Callback() {

        @Override
        public void onBannerClick(ResultEvent slider) {
            String url = slider.getUrl();
            if (!TextUtils.isEmpty(url)) {
                presenter.getAppController().getRouter().handleUrl(url);
            }
        }
    };

    /**
     * The container and indicator are shown only for a non-empty list, and only then are slides
     * rebuilt. A null or empty list hides both and keeps the old slides.
     */
    @Override
    public void onBannersLoaded(List<Banner> banners) {
        if (banners != null && banners.size() != 0) {
            setVisibility(R.id.fl_bannner, VISIBLE);
            setVisibility(R.id.pagerIndicator, VISIBLE);
            setupBanners(banners, bannerSlider);
        } else {
            setVisibility(R.id.fl_bannner, GONE);
            setVisibility(R.id.pagerIndicator, GONE);
        }
    }

    @Override
    public void onNewChat(RoomChat roomChat) {
        chatView.addChat(roomChat);
    }

    /**
     * The head animation runs only for a gift with a non-empty user id list. The hall view is
     * passed along with the gift.
     */
    @Override
    public void onGiftHit(Gift gift) {
        if (gift != null && gift.getUser_ids() != null && !gift.getUser_ids().isEmpty()) {
            if (giftHitHeadView != null) {
                giftHitHeadView.setVisibility(View.VISIBLE);
                giftHitHeadView.showGift(gift, lantaRenView);
            }
        }
    }

    private TextView fakeInputText, auctionResultText;
    private SVGAImageView bidAuctionSvga, auctionResultSvga, startAuctionSvga;
    private ValnoToTagView valnoToTagView;
    private ValnoToAnimView valnoToAnimView;
    private ChatInputCyl chatInput;
    private LantaRenView1 lantaRenView;
    private VoiceRoomChatView chatView;
    private LantaRenVipChatView vipChatView;
    private LantarenGiftView giftView;
    /**
     * Set once in getPresenter and shared by every callback in this class.
     */
    private ApplyInfo presenter;
    private RecyclerView hotWordRecycler;
    private ImageView hotWordToggleIcon;
    private HotWordAdapter hotWordAdapter;
    private LantaRenTopView topView;
    private SliderLayout bannerSlider;
    private PagerIndicator pagerIndicator;
    private GiftHitHeadView giftHitHeadView;
    private MemberComingView memberComingView;
    private LantaRenSettingView settingView;
    /**
     * Tracks whether the hot word list is slid in, so the toggle icon knows which way to animate.
     */
    private boolean hotWordVisible = false;
    private AirDropView airDropView;
    /**
     * Created on first use and reused for every background scale.
     */
    private Matrix imageMatrix;
    private ProvokeEmoticonsDialog provokeEmoticonsDialog;// 捣蛋表情弹框
    /**
     * Created on first showDetailSetting and reused afterwards. setMicStateInternal and
     * setMicState refresh it while it is showing.
     */
    public VoiceRoomDetailSettingDialog detailSettingDialog;

    /**
     * Opens the gift panel for one user. Only id, nickname and avatar are copied into a fresh
     * User. The panel is switched to personal mode with "all" turned off before refresh and show.
     */
    public void sendGiftToUser(int userId, String nickname, String avatar_url) {
        // 单人送礼物
        if (giftView == null) {
            return;
        }
        giftView.setOptionType("familychat_personal");
        giftView.setAll(false);
        User user = new User();
        user.setId(userId);
        user.setNickname(nickname);
        user.setAvatar_url(avatar_url);
        giftView.setSingleUser(user);
        giftView.refresh();
        giftView.show();
    }

    private void showMoreViewContainer() {
        setVisibility(R.id.more_view_container, VISIBLE);
    }

    /**
     * The adapter is given the presenter to read its data, and onHotWordsLoaded later calls
     * notifyDataSetChanged. The layout manager gets orientation argument 0 with no reversal.
     */
    public void setupHotWordList() {
        if (hotWordRecycler != null) {
            hotWordRecycler.setLayoutManager(new WLinearLayoutManager(getContext(),
                    0, false));
            hotWordRecycler.setAdapter(hotWordAdapter = new HotWordAdapter(presenter));
            hotWordAdapter.setListener(hotWordCallback);
        }
    }

    /**
     * The panel and its toggle are revealed only when the presenter has at least one hot word. An
     * empty list leaves them as they were.
     */
    @Override
    public void onHotWordsLoaded() {
        if (hotWordRecycler != null && hotWordAdapter != null && presenter.getHotWords().size() > 0) {
            hotWordVisible = true;
            hotWordAdapter.notifyDataSetChanged();
            hotWordToggleIcon.setVisibility(VISIBLE);
            hotWordRecycler.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces the fake input box with the real input in keyboard mode, and hides the more
     * container behind it.
     */
    public void showChatInput() {
        if (chatInput != null) {
            chatInput.setVisibility(VISIBLE);
            chatInput.switchToKeyboard();
        }
        setVisibility(R.id.more_view_container, GONE);
    }

    /**
     * Auction rooms never change the apply button here, and without room data nothing changes
     * either. Otherwise the button shows when visible is true or the user is not a manager. For
     * example, visible false for a manager hides it, and visible false for a non-manager still
     * shows it.
     */
    @Override
    public void updateApplyVisibility(boolean visible) {
        if (settingView != null) {
            if (presenter.getLantaRen() != null && presenter.getLantaRen().isAuction()) {
                return;
            }
            if (presenter.getLantaRen() == null) {
                return;
            }
            settingView.setApplyVisible(visible || presenter.getLantaRen().isNotManager());
        }
    }

    @Override
    public void onAirDrop(AirDrop result) {
        if (airDropView != null) {
            airDropView.showAirDropResult(result);
        }
    }

    /**
     * Slides the list out over 400 ms and switches the toggle to its show icon. showHotWordPanel
     * does the reverse and also scrolls the chat to its newest line.
     */
    public void hideHotWords() {
        hotWordVisible = false;
        AudioIconUtil.slideView(hotWordRecycler, false, false, false, 400);
        hotWordToggleIcon.setImageResource(R.mipmap.icon_show_hot_word);
    }

    private void showHotWordPanel() {
        hotWordVisible = true;
        AudioIconUtil.slideView(hotWordRecycler, true, false, false, 400);
        chatView.scrollToBottom();
        hotWordToggleIcon.setImageResource(R.mipmap.icon_hide_hot_word);
    }

    /**
     * The air drop view returns only when the view says air drops are supported.
     */
    private void showAirDropView() {
        if (airDropView.isSupportAirdrop()) {
            setVisibility(R.id.air_drop_view, VISIBLE);
        }
    }

    /**
     * After 100 ms, only the banner container and indicator visibility are set from the
     * presenter's current banners. Slides are not rebuilt.
     */
    private void startBannerLoad() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Banner> banners = presenter.getBanners();
                if (banners == null || banners.size() == 0) {
                    setVisibility(R.id.fl_bannner, GONE);
                    setVisibility(R.id.pagerIndicator, GONE);
                } else {
                    setVisibility(R.id.fl_bannner, VISIBLE);
                    setVisibility(R.id.pagerIndicator, VISIBLE);
                }
            }
        }, 100L);
    }

    private void refreshAirDrop() {
        if (airDropView != null) {
            airDropView.clearCountDown();
        }
    }


    /**
     * Builds the user action sheet from two lists. The first holds icon actions: private message
     * (unless it is yourself), mic actions for yourself or for managers, and always send gift. The
     * second holds text actions: manager add or remove for the patriarch, and forbid, unforbid and
     * kick for managers. For example, a manager in an auction room opening someone on the guest
     * seat with mic open gets private message, close mic, kick auction mic and send gift.
     */
    @Override
    public void showUserCategoryDialog(User user) {
        Family family = presenter.getFamily();
        if (family == null || user == null) return;
        boolean isMySelf = presenter.isCurrentUser(user.getId());
        List<CategoryItem> bigTags = new ArrayList<>();
        List<CategoryItem> datas = new ArrayList<>();
        Family tempFamily = presenter.getFamily();
        if (!isMySelf) {
            datas.add(new CategoryItem(getString(R.string.private_message), -1, R.mipmap.icon_voice_room_category_chat));
        }
        VoiceRoomBaseP lantaRen = presenter.getLantaRen();
        // Mic actions need room data, and the target must be yourself or the viewer must be a
        // manager. For yourself, a user for whom isLantaRenListener() is false gets down mic plus
        // open or close mic. Otherwise you get up mic.
        if (lantaRen != null && (isMySelf || tempFamily.isManager())) {

            if (isMySelf) {
                if (!user.isLantaRenListener()) {
                    datas.add(new CategoryItem(getString(R.string.family_voice_room_down_mic), -1, R.mipmap.icon_voice_room_category_down_mic));
                    if (user.isMicOpen()) {
                        datas.add(new CategoryItem(getString(R.string.family_voice_room_close_mic), -1, R.mipmap.icon_voice_room_category_close_mic));
                    } else {
                        datas.add(new CategoryItem(getString(R.string.family_voice_room_open_mic), -1, R.mipmap.icon_voice_room_category_open_mic));
                    }
                } else {
                    datas.add(new CategoryItem(getString(R.string.family_voice_room_up_mic), -1, R.mipmap.icon_voice_room_category_down_mic));
                }
            } else {
                // A manager in an auction room gets auction-specific choices. For a seated target,
                // the kick action depends on whether the target holds the hall's guest seat. An
                // unseated target can be invited to a normal mic or the auction mic.
                if (presenter.getLantaRen().isAuction() && tempFamily.isManager()) {
                    if (!user.isLantaRenListener()) {
                        if (user.isMicOpen()) {
                            datas.add(new CategoryItem(getString(R.string.family_voice_room_close_mic), -1, R.mipmap.icon_voice_room_category_close_mic));
                        } else {
                            datas.add(new CategoryItem(getString(R.string.family_voice_room_open_mic), -1, R.mipmap.icon_voice_room_category_open_mic));
                        }
                        SeatUser seatUser = lantaRenView.getGuestUser();
                        if (seatUser != null && seatUser.getUser_id() == user.getId()) {
                            datas.add(new CategoryItem(getString(R.string.family_voice_room_kic_auction_mic), -1, R.mipmap.icon_voice_room_category_down_auction_mic));
                        } else {
                            datas.add(new CategoryItem(getString(R.string.family_voice_room_kic_mic), -1, R.mipmap.icon_voice_room_category_down_mic));
                        }
                    } else {
                        datas.add(new CategoryItem(getString(R.string.family_voice_room_invite_mic), -1, R.mipmap.icon_voice_room_category_up_mic));
                        datas.add(new CategoryItem(getString(R.string.family_voice_room_invite_auction_mic), -1, R.mipmap.icon_voice_room_category_up_auction_mic));
                    }
                } else {
                    if (tempFamily.isManager()) {
                        if (!user.isLantaRenListener()) {
                            if (user.isMicOpen()) {
                                datas.add(new CategoryItem(getString(R.string.family_voice_room_close_mic), -1, R.mipmap.icon_voice_room_category_close_mic));
                            } else {
                                datas.add(new CategoryItem(getString(R.string.family_voice_room_open_mic), -1, R.mipmap.icon_voice_room_category_open_mic));
                            }
                            datas.add(new CategoryItem(getString(R.string.family_voice_room_kic_mic), -1, R.mipmap.icon_voice_room_category_down_mic));
                        } else {
                            datas.add(new CategoryItem(getString(R.string.family_voice_room_invite_mic), -1, R.mipmap.icon_voice_room_category_up_mic));
                        }
                    }
                }
            }
        }

        datas.add(new CategoryItem(getString(R.string.send_gift), -1, R.mipmap.icon_voice_room_category_gift));
        // Manager rights are offered only when the viewer is patriarch and the target is in the
        // family. An elder gets the remove option, and anyone else gets the add option.
        if (tempFamily.isPatriarch() && user.isInFamily()) {
            if (user.isElder()) {
                bigTags.add(new CategoryItem(getString(R.string.permit_manger)));
            } else {
                bigTags.add(new CategoryItem(getString(R.string.add_manger)));
            }
        }
        if (tempFamily.isManager()) {
            // The forbid entry shows the user's remaining punish-free count as subtext in both
            // states.
            if (user.isForbidden()) {
                CategoryItem categoryItem = new CategoryItem(getString(R.string.cancel_forbidden));
                categoryItem.setSubText(user.getPunish_free_num_text());
                bigTags.add(categoryItem);
            } else {
                CategoryItem categoryItem = new CategoryItem(getString(R.string.forbidden));
                categoryItem.setSubText(user.getPunish_free_num_text());
                bigTags.add(categoryItem);
            }
            bigTags.add(new CategoryItem(getString(R.string.kickout_voice_room)));
        }
        // The lists are built before this check, but a sheet that is already open is left alone
        // and no second one is made.
        if (userCategoryDialog != null && userCategoryDialog.isShowing()) {
            return;
        }
        if (datas.isEmpty()) {
            datas.add(new CategoryItem(getString(R.string.send_gift), -1, R.mipmap.icon_voice_room_category_gift));
        }
        // categoryCallback tells actions apart by comparing titles with these same resource
        // strings, so every title must match exactly.
        userCategoryDialog = new LantaRenUserCategoryDialog(getContext(), datas, bigTags, user);
        userCategoryDialog.setCategoryListener(categoryCallback);
        userCategoryDialog.show();
    }

    /**
     * The air drop view gets the activities through update and then through refresh.
     */
    @Override
    public synchronized void onAirDropActivities(AirDropActivities result) {
        if (airDropView != null) {
            airDropView.update(result);
            airDropView.refresh(result);
        }
    }

    /**
     * After a barrage is sent, the input is cleared and hidden. The chat view's pending line is
     * cleared on its queue.
     */
    @Override
    public void onBarrageSent(BarrageMessage barrage) {
        if (chatInput != null) {
            chatInput.setContent("");
        }
        if (chatInput != null) {
            chatInput.hideInput();
        }
        if (chatView != null) {
            chatView.post(new Runnable() {
                @Override
                public void run() {
                    chatView.clearPending();
                }
            });
        }
        // A diamond amount above -1 becomes the local user's balance. A value of -1 or lower
        // leaves the balance as it is.
        if (barrage.getDiamond_amount() > -1) {
            User user = presenter.getUser2();
            if (user != null) {
                user.getDiamond_info().setAmount(barrage.getDiamond_amount());
            }
        }
    }

    /**
     * After a socket reconnect, auction rooms refresh auction data. Other rooms only log.
     */
    @Override
    public void onWsSuccess() {
        MLog.e("message_status", "wsSuccess");
        if (presenter.getLantaRen() != null) {
            if (presenter.getLantaRen().isAuction()) {
                presenter.refreshAuction();
            }
        }
    }

    /**
     * Always passes a null live room, so switchRoomChannel only hands over the call dialog, or
     * closes the room when the dialog is null.
     */
    @Override
    public synchronized void onCallConnected(final FamilyVoiceRoomP familyLantaRen,
                                             final AgoraDialog dialog) {
        final LiveRoomP liveRoomP;
        liveRoomP = null;
        switchRoomChannel(familyLantaRen, dialog, liveRoomP);
    }

    /**
     * One confirm dialog is reused for every exit prompt, and its extra tag chooses the action on
     * confirm.
     */
    private LantaRenConfirmDialog confirmDialog;
    private UrlHandler confirmCallback = new UrlHandler() {
        @Override
        public boolean onConfirm(Object data) {
            String extra = (String) data;
            // "close" cancels the room's call session by room id when room data exists and then
            // closes the screen. "exit_apply" and "exit_on_mic" only close. Any other tag does
            // nothing. Cancel does nothing in every case.
            if (TextUtils.equals(extra, "close")) {
                if (presenter.getLantaRen() != null) {
                    presenter.cancelRoomCall(presenter.getLantaRen().getId());
                }
                closeRoom();
            } else if (TextUtils.equals(extra, "exit_apply") || TextUtils.equals(extra, "exit_on_mic")) {
                closeRoom();
            }
            return false;
        }

        @Override
        public void onCancel(Object data) {

        }
    };

    /**
     * A pending mic application or a held mic triggers a matching confirmation. Both checks need
     * the hall view. In every other case the room closes without asking.
     */
    public void onExitRequested() {
        if (lantaRenView != null && presenter.isStatusOne()) {
            showConfirmDialog("exit_apply", "退出后将取消麦位申请，确认要退出吗？");
        } else if (lantaRenView != null && presenter.isStatusTwo()) {
            showConfirmDialog("exit_on_mic", "退出后将离开麦位，确认要退出吗？");
        } else
            closeRoom();
    }

    /**
     * The dialog is built once with empty texts. Its tag, message and button labels are reset on
     * each call, so the last caller's values apply.
     */
    private void showConfirmDialog(String actionType, String message) {
        if (confirmDialog == null) {
            confirmDialog = new LantaRenConfirmDialog(getContext(), "", "", "", confirmCallback);
        }
        confirmDialog.setExtra(actionType);
        confirmDialog.setMessage(message);
        confirmDialog.setConfirmText("确定");
        confirmDialog.setCancelText("取消");
        confirmDialog.show();
    }


    /**
     * The edit dialog is built once. Its text is replaced on each call, and a save goes to
     * presenter.updateNotice.
     */
    @Override
    public void showEditNotice(String text) {
        if (editNoticeDialog == null) {
            editNoticeDialog = new VoiceRoomEditNoticeDialog(getActivity(), noticeCallback);
        }
        editNoticeDialog.setText(text);
        editNoticeDialog.show();
    }

    @Override
    public void showNotice(String name) {
        VoiceRoomNoticeDialog dialog = new VoiceRoomNoticeDialog(getActivity(), name);
        dialog.show();
    }

    /**
     * agoraDialog holds the most recent live incoming call from onCallIncoming. callPending marks
     * a leave that should hand that call on.
     */
    private VideoTopTipView videoTopTipView;
    private AgoraDialog agoraDialog;
    private boolean callPending = false;

    /**
     * Leaves the room so a call can take over. Music is released, the call is marked pending and
     * the server is told the room was left. onCallConnected(null, null) then schedules seat
     * cleanup and closeRoom. With the video engine active, the call hand-off waits 500 ms.
     * Otherwise it runs at once.
     */
    public void leaveAgoraChannel() {
        MusicManageUtil.Companion.getInstance().release();
        callPending = true;
        if (presenter.getLantaRen() != null) {
            presenter.notifyRoomLeft(presenter.getRoomId());
        }

        onCallConnected(null, null);
        if (VideoManager.getInstance().isEngineActive()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    MLog.i("shizhe", "1--leaveChannel");
                    clearPendingCall();
                }
            }, 500L);
        } else {
            MLog.i("shizhe", "2--leaveChannel");
            clearPendingCall();
        }
    }

    /**
     * Dismisses each guide overlay that is still showing. switchRoomChannel calls this on its way
     * out.
     */
    private void clearGuides() {
        if (guideViewMain != null && guideViewMain.isShowing()) {
            guideViewMain.dismiss();
        }
        if (guideViewSecond != null && guideViewSecond.isShowing()) {
            guideViewSecond.dismiss();
        }
    }

    /**
     * Only a pending leave with a stored call clears call routing and gives that call to
     * VideoCallManager. In every other case both call fields are reset. The first branch leaves
     * callPending set.
     */
    private void clearPendingCall() {
        if (callPending && agoraDialog != null) {
            VideoCallManager.getInstance().setCallHandler(null);
            VideoCallManager.getInstance().setLantaRenCallListener(null);
            VideoCallManager.getInstance().showDialog(agoraDialog);
        } else {
            callPending = false;
            agoraDialog = null;
        }
    }

    @Override
    public void onHideCallTip() {
        if (videoTopTipView != null) {
            videoTopTipView.hide();
        }
    }

    /**
     * The detail settings dialog is created once, with a callback that dismisses it and then acts
     * on the chosen item. Each call refreshes guest users, room mode, the mute flag and the user
     * before showing it.
     */
    @Override
    public void showDetailSetting(final User user) {
        if (detailSettingDialog == null) {
            detailSettingDialog = new VoiceRoomDetailSettingDialog(getContext());
            detailSettingDialog.setCallback(new DetailCallback<DetailAction, Unit>() {
                @Override
                public Unit invoke(DetailAction item) {

                    MLog.d("zalbert", "lantaRenDetailBean = " + item.toString());
                    detailSettingDialog.dismiss();
                    if (item.isNoticeItem()) {
                        presenter.setNoticeShown(false);
                    } else if (item.isEffectsItem()) {
                        if (effectsDialog == null) {
                            effectsDialog = new SpecialEffectsManagementDialog(getActivity());
                        }
                        effectsDialog.show();
                    } else if (item.isMicItem()) {
                        // For the mic switch, a checked item calls setMicStateInternal(false),
                        // which turns the mic off, and an unchecked item turns it on. The silence
                        // switch passes the same inverse to setMicState.
                        setMicStateInternal(!item.isChecked());
                    } else if (item.isSilenceItem()) {
                        setMicState(!item.isChecked());
                    } else if (item.isMicModeItem()) {
                        if (micModeDialog == null) {
                            micModeDialog = new ChangeMicModeDialog(getActivity(), micModeCallback);
                        }
                        micModeDialog.setUpperMicPattern(presenter.getLantaRen().getUpper_mic_pattern());
                        micModeDialog.show();
                    } else if (item.isMusicItem()) {
                        if (musicManageDialog == null) {
                            musicManageDialog = new MusicManageDialog(getContext());
                        }
                        musicManageDialog.show();
                    } else if (item.isRedPacketItem()) {
                        // The red packet request carries the "send_redpacket" action, the
                        // "voice_room" scene and the room id as text.
                        RedPacket redPacket = new RedPacket("send_redpacket", "voice_room", String.valueOf(presenter.getRoomId()));
                        ApiFactory.commonApi().sendRedPacket(redPacket);
                    } else if (item.isRoomInfoItem()) {
                        // Both room info and detail stamp the current room id and family id onto
                        // the cached room data before passing it to the view.
                        FamilyVoiceRoomP lantaRenP = presenter.getLantaRen();
                        lantaRenP.setVoice_room_id(presenter.getRoomId());
                        lantaRenP.setFamily_id(presenter.getFamilyId());
                        presenter.getView().showRoomInfo(lantaRenP);
                    } else if (item.isUserCardItem()) {
                        User newUser = presenter.getCurrentUser();
                        presenter.getView().showUserCard(newUser);
                    } else if (item.isVoiceModeItem()) {
                        if (voiceModeDialog == null) {
                            voiceModeDialog = new ChangeVoiceRoomModeDialog(getActivity(), presenter.getRoomId());
                        }
                        voiceModeDialog.show();
                    } else if (item.isVisitorModeItem()) {
                        if (micModeDialog == null)
                            micModeDialog = new ChangeMicModeDialog(getActivity(), micModeCallback);
                        micModeDialog.setVisitorPattern(presenter.getLantaRen().getVisitor_pattern_status());
                        micModeDialog.show();
                    } else if (item.isRoomPermissionItem()) {
                        presenter.openPermissionDialog(String.valueOf(presenter.getFamilyId()), String.valueOf(presenter.getRoomId()));
                    } else if (item.isDetailItem()) {
                        FamilyVoiceRoomP lantaRenP = presenter.getLantaRen();
                        lantaRenP.setVoice_room_id(presenter.getRoomId());
                        lantaRenP.setFamily_id(presenter.getFamilyId());
                        presenter.getView().openDetail(lantaRenP);
                    } else if (item.isAuctionHistoryItem()) {
                        presenter.getView().showDialogByClass(AuctionHistoryActivityDialog.class);
                    }
                    return null;
                }
            });
        }
        if (lantaRenView != null) {
            detailSettingDialog.setGuestUsers(lantaRenView.getGuestUsers());
        }
        if (presenter.getLantaRen() != null) {
            detailSettingDialog.setMode(presenter.getLantaRen().getMode());
        }
        detailSettingDialog.setMicMuted(presenter.micMuted);
        detailSettingDialog.update(user);
        detailSettingDialog.show();
    }

    /**
     * Sets the user's local mic_status first (0 off, 1 on), then sends the matching request.
     * Muting uses queryRoomState and unmuting uses fetchRoomInfo. The mic changes only when the
     * response reports no error, and the presenter's message shows whenever handleResult accepts
     * it.
     */
    private void setMicStateInternal(boolean unMuted) {
        User user = presenter.getCurrentUser();
        if (!unMuted) {
            if (user != null) {
                user.setMic_status(0);
            }
            presenter.queryRoomState(new RequestDataCallback<BaseProtocol>() {
                @Override
                public void dataCallback(BaseProtocol obj) {
                    if (presenter.handleResult(obj, false)) {
                        if (obj.isErrorNone()) {
                            presenter.setMicEnabled(false);
                        }
                        presenter.showMessage(obj.getError_reason());
                    }
                }
            });
        } else {
            if (user != null) {
                user.setMic_status(1);
            }
            presenter.fetchRoomInfo(new RequestDataCallback<BaseProtocol>() {
                @Override
                public void dataCallback(BaseProtocol obj) {
                    if (presenter.handleResult(obj, false)) {
                        if (obj.isErrorNone()) {
                            presenter.setMicEnabled(true);
                        }
                        presenter.showMessage(obj.getError_reason());
                    }
                }
            });
        }
        // The open dialog is refreshed at once from the local status, before any server reply.
        if (user != null && detailSettingDialog != null && detailSettingDialog.isShowing()) {
            detailSettingDialog.update(user);
        }
    }

    /**
     * Passing true calls setMicMuted(true) with the muted message. Passing false clears it. The
     * open dialog is refreshed with both the mute flag and the user.
     */
    private void setMicState(boolean unMuted) {
        User user = presenter.getCurrentUser();
        if (unMuted) {
            presenter.setMicMuted(true);
            presenter.showMessage("已静音");
        } else {
            presenter.setMicMuted(false);
            presenter.showMessage("静音已取消");
        }
        if (user != null && detailSettingDialog != null && detailSettingDialog.isShowing()) {
            detailSettingDialog.setMicMuted(presenter.micMuted);
            detailSettingDialog.update(user);
        }
    }

    /**
     * A room error hides the chat, logs the reason and closes the screen after 2000 ms, leaving
     * time to see the state.
     */
    @Override
    public void onRoomError(FamilyVoiceRoomP lantaRenP) {
        setVisibility(chatView, GONE);
        MLog.d("full_voice_room", lantaRenP.getError_reason());
        postDelayed(new Runnable() {
            @Override
            public void run() {
                closeRoom();
            }
        }, 2000L);
    }

    /**
     * Seats update at once. The auction info copy and redraw are deferred through
     * GiftHelper.runDelayed with 30 on the hall view. They read the presenter's cached room data
     * at that later moment.
     */
    @Override
    public void onAuctionUpdate(final FamilyVoiceRoomP lantaRenP) {
        if (lantaRenView != null) {
            lantaRenView.updateSeats(lantaRenP);
        }
        GiftHelper.runDelayed(lantaRenView, new Runnable() {
            @Override
            public void run() {
                VoiceRoomBaseP oldData = presenter.getLantaRen();
                if (oldData != null) {
                    oldData.setAuction_info(lantaRenP.getAuction_info());
                    if (lantaRenView != null) {
                        lantaRenView.onAuctionStarted(oldData.getAuction_info());
                        lantaRenView.onAuctionUpdated(oldData.getAuction_info());
                    }
                }
            }
        }, 30);
    }

    /**
     * Member group events. A rename sets the top title. Set elder stores role 2, cancel elder
     * stores role 3, and a role update stores the given role. Each of these also copies the
     * create-room flag and then pushes the role into the room data.
     */
    @Override
    public void onMemberGroup(MemberGroup memberGroup) {
        if (memberGroup.isUpdateName()) {
            setText(R.id.txt_top_center, memberGroup.getContent());
        } else if (memberGroup.isSetElder()) {
            Family family = presenter.getFamily();
            if (family == null) return;
            family.setRole(2);
            family.setCan_create_voice_room(memberGroup.isCan_create_voice_room());
            refreshFamilyRole(family);
        } else if (memberGroup.isCancelElder()) {
            Family family = presenter.getFamily();
            if (family == null) return;
            family.setRole(3);
            family.setCan_create_voice_room(memberGroup.isCan_create_voice_room());
            refreshFamilyRole(family);
        } else if (memberGroup.isUpdateRole()) {
            Family family = presenter.getFamily();
            if (family == null) return;
            family.setRole(memberGroup.getRole());
            family.setCan_create_voice_room(memberGroup.isCan_create_voice_room());
            refreshFamilyRole(family);
        } else if (memberGroup.isEnter()) {
            if (memberComingView != null && !presenter.isInRoom()) {
                memberComingView.setVisibility(VISIBLE);
                memberComingView.setData(memberGroup);
            }
        }
    }

    /**
     * Copies the family role into the presenter's room data and redraws the seat controls. Without
     * room data it does nothing.
     */
    private void refreshFamilyRole(Family family) {
        FamilyVoiceRoomP room = presenter.getLantaRen();
        if (room == null) return;
        room.setRole(family.getRole());
        if (settingView != null) {
            settingView.refreshSeatStatus();
        }
    }

    /**
     * A mode change reapplies the background and passes the new mode to the hall view.
     */
    @Override
    public void onModeChanged(FamilyVoiceRoomP lantaRen) {
        applyBackground(lantaRen);
        if (lantaRenView != null) {
            lantaRenView.onModeChanged(lantaRen.getMode());
        }
    }

    @Override
    public void onBackgroundChanged(FamilyVoiceRoomP lantaRen) {
        applyBackground(lantaRen);
    }


    /**
     * Input panel callbacks. Most forward to ChatInputDefaults. The keyboard callbacks swap the
     * room overlays in and out.
     */
    private ChatInputCyl.ChatInputCallback inputCallback = new ChatInputCyl.ChatInputCallback() {
        @Override
        public void onInputPanelReset() {
            ChatInputDefaults.onInputPanelReset(this);
        }

        @Override
        public void onQuickReplySelected(QuickReply quickReply) {
            ChatInputDefaults.onQuickReplySelected(this, quickReply);
        }

        @Override
        public void onTopicClicked() {
            ChatInputDefaults.onTopicClicked(this);
        }

        @Override
        public void onKeyboardShown() {
            // While the keyboard is up, the banner, air drop, indicator and hot word toggle and
            // list are hidden so they do not cover the input.
            setVisibility(R.id.fl_bannner, View.GONE);
            setVisibility(R.id.air_drop_view, View.GONE);
            setVisibility(R.id.pagerIndicator, View.GONE);
            setVisibility(R.id.iv_show_hot_word, View.GONE);
            setVisibility(R.id.hot_word_recyclerview, View.GONE);
        }

        @Override
        public void onItemViewClicked(View view) {

        }

        @Override
        public void onEmoticonSelected(EmoticonImage emoticon) {
            ChatInputDefaults.onEmoticonSelected(this, emoticon);
        }

        // When the panel goes back, the fake input row returns and the real input becomes
        // invisible. Air drop returns only if supported, banner visibility follows loaded data,
        // and the hot word toggle and list are shown.
        @Override
        public void onKeyboardPanelChanged() {
            showMoreViewContainer();
            setVisibility(chatInput, View.INVISIBLE);
            showAirDropView();
            startBannerLoad();
            setVisibility(R.id.iv_show_hot_word, View.VISIBLE);
            setVisibility(R.id.hot_word_recyclerview, View.VISIBLE);
        }

        @Override
        public void onTextChanged2(CharSequence s) {
            // A toast warns once the text reaches 50 characters. The text itself is not cut.
            if (!TextUtils.isEmpty(s) && s.toString().length() >= 50) {
                showToast("最多输入50字");
            }
        }

        // Only the text is sent, and the message type and extra are ignored.
        @Override
        public void onMessageSend(int type, String text, String extra) {
            if (chatInput == null) {
                return;
            }
            presenter.sendText(text);
        }

        @Override
        public void onInputFocus() {
            ChatInputDefaults.onInputFocus(this);
        }

        @Override
        public void onKeyboardHide() {
            ChatInputDefaults.onKeyboardHide(this);
        }

        @Override
        public void onSendClick() {
            ChatInputDefaults.onSendClick(this);
        }

        @Override
        public void onAttachClick(View view) {
            ChatInputDefaults.onAttachClick(this, view);
        }
    };

    /**
     * Mic mode dialog choices go to the presenter, one for the upper mic pattern and one for the
     * visitor pattern.
     */
    private ChangeMicModeDialog.ModeCallback micModeCallback = new ChangeMicModeDialog.ModeCallback() {
        @Override
        public void onUpperMicChanged(String mode) {
            presenter.setUpperMicPattern(mode);
        }

        @Override
        public void onVisitorChanged(int status) {
            presenter.setVisitorPattern(status);
        }
    };

    private VoiceRoomEditNoticeDialog.NoticeCallback noticeCallback = new VoiceRoomEditNoticeDialog.NoticeCallback() {
        @Override
        public void onNoticeSaved(String text) {
            presenter.updateNotice(text);
        }
    };

    /**
     * Closing the top panel pushes the cached room data back through the view. The close button
     * opens the same operation dialog as the back key.
     */
    public LantaRenTopView.TopCallBack topViewCallback = new LantaRenTopView.TopCallBack() {
        @Override
        public void onDismiss() {
            presenter.getView().updateRoomInfo(presenter.getLantaRen());
        }

        @Override
        public void onCloseClick() {
            showOperationDialog();
        }

        @Override
        public void onInfoClick() {

        }
    };

    /**
     * The operation dialog's actions. Close asks for confirmation with the "close" tag, exit runs
     * the mic status checks in onExitRequested, and minimize hands the presenter to the session
     * before notifying.
     */
    private LantaRenOperationDialog.OperationListener operationCallback=new LantaRenOperationDialog.OperationListener() {
        @Override
        public void close() {
            showConfirmDialog("close", "关闭语音房后全部成员将下麦，关闭语音房么");
        }

        @Override
        public void onOut() {
            onExitRequested();
        }

        @Override
        public void min() {
            VoiceRoomSession.getInstance().setPresenter(presenter);
            VoiceRoomSession.getInstance().notifyMinimized();
        }
    };

    /**
     * One listener for several views, chosen by view id.
     */
    private NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.item_inputbox_fake) {
                showChatInput();
            } else if (v.getId() == R.id.air_drop_view) {
                if (airDropView != null) {
                    // The air drop id is set to the family id as text before progress is checked.
                    airDropView.setAirdropId(String.valueOf(presenter.getFamilyId()));
                    airDropView.checkProgress();
                }
            } else if (v.getId() == R.id.tv_notice) {
                presenter.setNoticeShown(true);
            } else if (v.getId() == R.id.iv_show_hot_word) {
                if (hotWordVisible) {
                    hideHotWords();
                } else {
                    showHotWordPanel();
                }
            } else if (v.getId() == R.id.iv_auction_question) {
                MLog.i("LantaRenWidget", "presenter.getLantaRenP()");
                if (presenter.getLantaRen() == null) {
                    return;
                }
                MLog.i("LantaRenWidget", "getRule_url" + presenter.getLantaRen().getRule_url());
                if (!TextUtils.isEmpty(presenter.getLantaRen().getRule_url())) {
                    presenter.openWebUrl(presenter.getLantaRen().getRule_url());
                }
            }
        }
    };

    /**
     * Top tip buttons send accept or reject for the stored call id. Cancel also plays the call
     * manager's close sound when one exists.
     */
    private VideoTopTipView.TipCallback videoTipCallback = new VideoTopTipView.TipCallback() {
        @Override
        public void onConfirm() {
            if (agoraDialog != null) {
                presenter.handleCallResponse(agoraDialog.getId(), "accept");
            }
        }

        @Override
        public void onCancel() {
            if (agoraDialog != null) {
                presenter.handleCallResponse(agoraDialog.getId(), "reject");
            }
            CallDialogPresenter presenter = VideoChatDialog.callManager;
            if (presenter != null) {
                presenter.playCloseSound();
            }
        }
    };

    /**
     * Handles call events. Reject, cancel, close and timeout only hide the tip, and only when the
     * event matches the stored call's id. For a live call, the other party is the receiver when
     * this user placed it and the sender otherwise. The call is stored only when that party and a
     * current activity exist.
     */
    @Override
    public synchronized void onCallIncoming(final AgoraDialog dialog) {
        if (dialog == null) {
            return;
        }
        if (dialog.isReject() || dialog.isCancel() || dialog.isClose() || dialog.isTimeout()) {
            if (agoraDialog != null && videoTopTipView != null && dialog.getId().equals(agoraDialog.getId())) {
                videoTopTipView.hide();
            }
            return;
        }
        User user = null;
        if (dialog.isICall()) {
            user = dialog.getReceiver();
        } else {
            user = dialog.getSender();
        }
        if (user == null) {
            return;
        }
        final AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        agoraDialog = dialog;
        // On the main executor, any previous tip is released and a fresh one is inflated into the
        // current activity. It is bound to this call with scene 3.
        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (videoTopTipView != null) {
                    videoTopTipView.release();
                }
                videoTopTipView = new VideoTopTipView(activity);
                videoTopTipView.inflate(R.layout.layout_video_top_tip, activity);
                videoTopTipView.setCallBack(videoTipCallback);
                videoTopTipView.setSence(3);
                videoTopTipView.bindCall(dialog);
            }
        });
    }

    /**
     * While invites are suppressed, the invite is stored and onResume replays it. Otherwise only
     * invites for the current room open a dialog. Accept or reject is sent with the invite's type,
     * id and inviter. Invites for other rooms are dropped without being stored.
     */
    private void handleRoomInvite(final VoiceRoom bean) {
        if (VoiceRoomSession.getInstance().suppressInvite) {
            presenter.setPendingInvite(bean);
        } else {
            if (bean != null && presenter != null && bean.getId() == presenter.getRoomId()) {
                LantaRenConfirmDialog dialog = new LantaRenConfirmDialog(getContext(), "", bean.getContent(), "", new UrlHandler() {
                    @Override
                    public boolean onConfirm(Object data) {
                        presenter.handleInvite(bean.getType(), bean.getId(), bean.getInviter_id(), "accept");
                        return true;
                    }

                    @Override
                    public void onCancel(Object data) {
                        presenter.handleInvite(bean.getType(), bean.getId(), bean.getInviter_id(), "reject");
                    }
                });
                dialog.setCancelText("拒绝");
                dialog.setConfirmText("接受");
                dialog.show();
                // Clears the stored invite once its dialog is shown, so onResume does not show it
                // again.
                presenter.setPendingInvite(null);
            }
        }
    }

    @Override
    public void onDialogDismiss() {
        onHideCallTip();
    }

    @Override
    public void onDialogError() {
        AgoraDialogUtil.showAgoraDialog(this);
    }

    /**
     * The dialog reports acceptance. Its token, channel and guess flag are copied onto the stored
     * call, which is marked accept, before leaving the room hands that call on.
     */
    @Override
    public void onDialogShow(AgoraDialog dialog) {
        agoraDialog.setAction("accept");
        agoraDialog.setToken(dialog.getToken());
        agoraDialog.setChannel_no(dialog.getChannel_no());
        agoraDialog.setIs_support_guess(dialog.isIs_support_guess());
        leaveAgoraChannel();
    }

    /**
     * A closed stored call ignores updates. Otherwise the action is copied only when non-empty,
     * token and channel are replaced, and sender and receiver are swapped with the call marked
     * reversed. For example, sender A and receiver B become sender B and receiver A.
     */
    @Override
    public void onDialogUpdate(AgoraDialog dialog) {
        if (agoraDialog.isClose()) {
            return;
        }
        if (!TextUtils.isEmpty(dialog.getAction())) {
            agoraDialog.setAction(dialog.getAction());
        }
        agoraDialog.setToken(dialog.getToken());
        agoraDialog.setChannel_no(dialog.getChannel_no());
        User sender = agoraDialog.getReceiver();
        agoraDialog.setReceiver(agoraDialog.getSender());
        agoraDialog.setSender(sender);
        agoraDialog.setReverseCall(true);
        // 通话状态中
        leaveAgoraChannel();
    }

    public synchronized void switchRoomChannel(final FamilyVoiceRoomP familyLantaRen,
                                  final AgoraDialog dialog, final LiveRoomP liveRoom) {
        // Runs once lantaRenView is laid out. Only with that view present are seats cleared, call
        // routing removed before the dialog is handed over, and the room closed. Guides are
        // dismissed in every case.
        GiftHelper.runOnLayout(lantaRenView, new Runnable() {
            @Override
            public void run() {
                if (lantaRenView != null) {
                    lantaRenView.leaveRoom();
                    VideoCallManager.getInstance().setCallHandler(null);
                    VideoCallManager.getInstance().setLantaRenCallListener(null);//接听来电之后这里应该置空
                    if (dialog != null) {
                        VideoCallManager.getInstance().showDialog(dialog, true);
                    } else if (liveRoom != null) {
                        // Entering the live room is posted, so it runs after this runnable,
                        // including closeRoom, has finished.
                        LantaRenWidget.this.post(new Runnable() {
                            @Override
                            public void run() {
                                presenter.getView().enterLiveRoom(liveRoom);
                            }
                        });
                    }
                    closeRoom();
                }
                clearGuides();
            }
        });
    }

    // 默认背景
    private void applyBackground(final FamilyVoiceRoomP lantaRen) {
        // Picks the background by priority. The "default_birthday" type uses its birthday URL when
        // set, and "default_normal" uses its normal URL when set. Every other case, including an
        // empty type URL, falls back to bg_url. With no usable URL, the current background stays.
        if (lantaRen == null) {
            return;
        }
        if (TextUtils.equals(lantaRen.getBg_type(), "default_birthday")) {
            if (!TextUtils.isEmpty(lantaRen.getDefault_birthday_bg_url())) {
                loadBackground(lantaRen.getDefault_birthday_bg_url());
                return;
            }
        } else if (TextUtils.equals(lantaRen.getBg_type(), "default_normal")) {
            if (!TextUtils.isEmpty(lantaRen.getDefault_normal_bg_url())) {
                loadBackground(lantaRen.getDefault_normal_bg_url());
                return;
            }

        }
        if (!TextUtils.isEmpty(lantaRen.getBg_url())) {
            loadBackground(lantaRen.getBg_url());
        }
    }

    /**
     * A new operation dialog is made on each call. Its close option follows the family when one is
     * loaded.
     */
    private void showOperationDialog() {

        LantaRenOperationDialog dialog=new LantaRenOperationDialog(getContext(), operationCallback);
        if (presenter.getFamily() != null) {
            dialog.updateCloseVisibility(presenter.getFamily());
        }
        dialog.show();

    }

    /**
     * The background view is looked up now, and the downloaded bitmap is applied in the callback.
     * A failed download leaves the old image.
     */
    private void loadBackground(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final ImageView bgView = (ImageView) findViewById(R.id.iv_bg);
        imagePresenter.loadBitmap(url, new RequestDataCallback<Bitmap>() {
            @Override
            public void dataCallback(Bitmap obj) {
                if (obj != null) {
                    setBackgroundBitmap(obj, bgView);
                }
            }
        });
    }

    /**
     * Decodes a bundled image and applies the same screen-fit scaling as downloaded backgrounds.
     */
    public void setBackground(@IntegerRes int id, ImageView imageView) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        setBackgroundBitmap(bitmap, imageView);
    }

    /**
     * Scales each axis by screen size over bitmap size, with each factor at least 1, so the image
     * is never shrunk. A 720×1280 bitmap on a 1080×2340 screen gets 1.5 by about 1.83. A 1440×2400
     * bitmap gets 0.75 and 0.975, both raised to 1, so it draws at natural size from the top-left
     * corner and the view shows only the part inside it.
     */
    public void setBackgroundBitmap(Bitmap bitmap, ImageView imageView) {
        if (imageView == null || bitmap == null) {
            return;
        }
        int width = DisplayHelper.getWindowRealWidth(getContext());
        int height = DisplayHelper.getWindowRealHeight(getContext());
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        float fw = width * 1.0f / picWidth * 1.0f;
        float fh = height * 1.0f / picHeight * 1.0f;
        if (imageMatrix == null) {
            imageMatrix = new Matrix();
        }
        if (fw < 1) {
            fw = 1;
        }
        if (fh < 1) {
            fh = 1;
        }

        imageMatrix.setScale(fw, fh);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(imageMatrix);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Dialogs created on first use and reused afterwards.
     */
    private VoiceRoomEditNoticeDialog editNoticeDialog;
    private SpecialEffectsManagementDialog effectsDialog;
    private ChangeMicModeDialog micModeDialog;
    private ChangeVoiceRoomModeDialog voiceModeDialog;
    private LantaRenUserCategoryDialog userCategoryDialog;
    private MusicManageDialog musicManageDialog;
    private LuckBagDialog valnoToDialog;

    /**
     * The emoticon dialog is built once with the room id current at that time, then shown again on
     * later taps.
     */
    public void showEmoticonDialog() {
        if (provokeEmoticonsDialog == null) {
            provokeEmoticonsDialog = new ProvokeEmoticonsDialog(mActivity, presenter.getRoomId());
        }
        provokeEmoticonsDialog.show();
    }

    /**
     * 监听 送礼,私信,禁言,管理,踢出语音房,上下麦,拉黑
     */
    private LantaRenUserCategoryDialog.CategoryListener categoryCallback = new LantaRenUserCategoryDialog.CategoryListener() {
        @Override
        public void onUserFormSubmitted(UserForm form) {
            presenter.getView().sendUserForm(form);
        }

        // Actions are told apart by comparing the item title with string resources, so the titles
        // built in showUserCategoryDialog must match these exactly.
        @Override
        public void onCategorySelected(int position, CategoryItem item, final User user) {
            //赠送礼物
            if (TextUtils.equals(item.getTitle(), getString(R.string.send_gift))) {
                if (giftView == null) {
                    return;
                }
                giftView.setOptionType("familychat_personal");
                giftView.setAll(false);
                // Only id, nickname and avatar go into the gift target, as in sendGiftToUser.
                User t_user = new User();
                t_user.setId(user.getId());
                t_user.setNickname(user.getNickname());
                t_user.setAvatar_url(user.getAvatar_url());
                giftView.setSingleUser(t_user);
                giftView.refresh();
                giftView.show();
                //查找资料
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.find_data))) {
                presenter.getView().locateUser(user.getId());
                //私信
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.private_message))) {
                UserForm form = new UserForm();
                form.setUserid(user.getId());
                form.setAvatar_url(user.getAvatar_url());
                ApiFactory.commonApi().sendPrivateMessage(form);
                //禁言
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.forbidden))) {
                presenter.forbidUser(user.getId());
                //取消禁言
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.cancel_forbidden))) {
                presenter.unforbidUser(user.getId());
                //添加管理员
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.add_manger))) {
                presenter.setManager(user.getId(), 1);
                //移除管理员
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.permit_manger))) {
                presenter.setManager(user.getId(), 0);
                //踢出语音房
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.kickout_voice_room))) {
                // Kicking out needs a second confirmation that shows the nickname. Only confirm
                // sends the kick, and cancel does nothing.
                final LantaRenConfirmDialog dialog = new LantaRenConfirmDialog(getActivity(), "", "您确定将<font color='#A722FF'>" + user.getNickname() + "</font>踢出吗？踢出后,此用户本场语音房不可进入", "kick_out", new UrlHandler() {

                    @Override
                    public boolean onConfirm(Object data) {
                        presenter.kickUser(user.getId());
                        return true;
                    }

                    @Override
                    public void onCancel(Object data) {

                    }
                });
                dialog.setCancelText("再想想");
                dialog.show();
                //邀请上麦
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.family_voice_room_invite_mic))) {
                presenter.inviteOnMic(user.getId());
                //抱下麦
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.family_voice_room_kic_mic))) {
                presenter.kickFromMic(user.getId());
                // 邀请上竞拍麦
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.family_voice_room_invite_auction_mic))) {
                presenter.inviteToMic("auction", user.getId());
                //竞拍抱下麦
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.family_voice_room_kic_auction_mic))) {
                presenter.kickFromMic(user.getId());
                //开麦
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.family_voice_room_open_mic))) {
                // Open and close mic act locally on yourself through setMicStateInternal. For
                // anyone else they send a request to the presenter.
                if (presenter.isCurrentUser(user.getId())) {
                    setMicStateInternal(true);
                } else {
                    presenter.requestMic(user.getId());
                }

            } else if (TextUtils.equals(item.getTitle(), getString(R.string.family_voice_room_close_mic))) {
                if (presenter.isCurrentUser(user.getId())) {
                    setMicStateInternal(false);
                } else {
                    presenter.requestCloseMic(user.getId());
                }

            } else if (TextUtils.equals(item.getTitle(), getString(R.string.family_voice_room_down_mic))) {
                //下麦
                presenter.downFromMic();
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.family_voice_room_up_mic))) {
                //上麦
                presenter.changeSeatStatus(0);
            } else if (TextUtils.equals(item.getTitle(), "解除拉黑")) {
                // This entry is matched against literal text rather than a string resource.
                presenter.removeBlacklist(user.getId());
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.pull_black))) {
                presenter.pullBlack(user.getId());
            }

        }
    };

    private GuideBuilder guideViewMain;
    private GuideBuilder guideViewSecond;

    /**
     * Builds the first-visit guide after the close button is laid out, so target positions are
     * known. A manager gets two steps, the close button then the pick mic button, and everyone
     * else gets only the pick mic step. Dismissing it stores false for "ALL".
     */
    public synchronized void showGuideOverlay() {
        if (topView == null) return;
        if (settingView == null) return;

        settingView.findViewById(R.id.rl_apply);
        final View pickMicView = settingView.findViewById(R.id.tv_pick_mic);
        final View closeView = topView.findViewById(R.id.iv_close);
        guideViewMain = new GuideBuilder(getActivity());
        closeView.post(new Runnable() {
            @Override
            public void run() {
                if (presenter.getLantaRen() != null && presenter.getLantaRen().isManager()) {
                    guideViewMain.addGuide(closeView, new ChildShiftGuideView(R.layout.guide_click_more_operation_full,R.id.iv_point));
                    guideViewMain.addGuide(pickMicView, new ChildShiftGuideView(R.layout.guide_on_wheat_manger_full,R.id.iv_point));
                } else {
                    guideViewMain.addGuide(pickMicView, new ChildShiftGuideView(R.layout.guide_on_wheat_full,R.id.iv_point));
                }
                guideViewMain.setHighlightShape(GuideShape.NOLIGHT).setOnDismissListener(new DismissListener() {
                    @Override
                    public void dismiss() {
                        presenter.setGuideShown("ALL", false);
                    }
                }).build();

                guideViewMain.show();
            }
        });


    }

    /**
     * Every touch first goes to the chat input, which handles taps outside it, and then dispatches
     * normally. The return value comes from the base class.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (chatInput != null) {
            chatInput.handleTouchOutside(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A bag tap opens the bag through the presenter, and dismissal does nothing.
     */
    private ValnoToTagView.TagCallback valnoToCallback = new ValnoToTagView.TagCallback() {

        @Override
        public void onBagClick(LuckyBag bag) {
            presenter.openBag(bag);
        }

        @Override
        public void onBagDismiss(LuckyBag bag) {

        }
    };

    @Override
    public void onValnoToUpdated(LuckyBag bag) {
        if (valnoToTagView != null && bag != null) {
            valnoToTagView.updateBag(bag);
        }
    }

    @Override
    public void onStatusChanged(String status) {

    }

    /**
     * Each red packet gets its own dialog. Opening the packet goes to RedPacketCallbacks, and its
     * send-gift action opens the personal gift panel.
     */
    @Override
    public void onRedPacketReceived(RedPacket packet) {
        RedPacketDialog redPacketDialog = new RedPacketDialog(getActivity(), packet);
        redPacketDialog.setCallback(redPacketCallback);
        redPacketDialog.show();
        return;
    }

    private RedPacketDialog.RedPacketListener redPacketCallback = new RedPacketDialog.RedPacketListener() {

        @Override
        public void onRedPacketOpened(RedPacket packet) {
            RedPacketCallbacks.dispatch(this, packet);
        }

        @Override
        public void onSendGift(int userId, String nickname, String avatarUrl) {
            sendGiftToUser(userId, nickname, avatarUrl);
        }
    };

    @Override
    public void onValnoToRemoved(LuckyBag bag) {
        if (valnoToTagView != null) {
            valnoToTagView.removeBag(bag);
        }
    }

    /**
     * Builds a fresh form with the "voice_room" scene and the current room id on each call. The
     * dialog is created once, but setForm gives it the new form before each show.
     */
    public void openValnoToDialog() {
        LuckyBagForm valnoToForm = new LuckyBagForm();
        valnoToForm.scene = "voice_room";
        valnoToForm.scene_id = presenter.getRoomId();
        if (valnoToDialog == null) {
            valnoToDialog = new LuckBagDialog(getContext(), valnoToForm);
        }
        valnoToDialog.setForm(valnoToForm);
        valnoToDialog.show();
    }

    /**
     * Finds the bag views again on each call, then links the animation layer, sets the bags (null
     * on first setup) and installs the tap callback.
     */
    public void bindLuckyBags(List<LuckyBag> luckyBags) {
        valnoToTagView = (ValnoToTagView) findViewById(R.id.valnoToTagView);
        valnoToAnimView = (ValnoToAnimView) findViewById(R.id.valnoToAnimView);

        if (valnoToTagView != null) {
            valnoToTagView.setAnimLayout(valnoToAnimView);
            valnoToTagView.setBags(luckyBags);
            valnoToTagView.setCallBack(valnoToCallback);
        }
    }

    /**
     * Runs once the VIP view is laid out. Any exception from showing or filling the view is caught
     * and dropped, so the view keeps whatever state it reached.
     */
    @Override
    public void onVipRoomChanged(final VoiceRoom lantaRen) {
        GiftHelper.runOnLayout(vipChatView, new Runnable() {
            @Override
            public void run() {
                if (vipChatView == null || lantaRen == null) {
                    MLog.d("zalbert", "vipChatView == null || lantaRen == null");
                    return;
                }
                try {
                    vipChatView.setVisibility(View.VISIBLE);
                    vipChatView.setRoom(lantaRen);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Plays the bid animation once, and only for a room with an SVGA URL. The avatar loads
     * asynchronously into the "img_tx" key of an entity that is attached before playback starts.
     */
    @Override
    public void onShowBidAuction(final VoiceRoom lantaRen) {
        if (lantaRen == null) return;
        if (bidAuctionSvga == null) return;
        if (TextUtils.isEmpty(lantaRen.getSvga_url())) {
            return;
        }
        bidAuctionSvga.setLoops(1);
        bidAuctionSvga.stopAnimation();
        final DynamicEntity entity = new DynamicEntity();
        imagePresenter.loadBitmap(lantaRen.getAvatar_url(), new RequestDataCallback<Bitmap>() {
            @Override
            public void dataCallback(Bitmap obj) {
                if (obj != null) {
                    entity.setImage(BaseUtil.toRoundBitmap(obj), "img_tx");
                }
            }
        });
        bidAuctionSvga.setDynamicEntity(entity);
        bidAuctionSvga.playUrl(lantaRen.getSvga_url());
    }
}
