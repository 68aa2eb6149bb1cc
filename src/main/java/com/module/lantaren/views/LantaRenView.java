/*
 * Renders a family voice room panel with a host seat, four numbered mic seats and six controls:
 * fold, take or leave mic, apply list, speaker toggle and mute toggle. The room manager inherited
 * from the base view delivers room and seat events through the overridden callbacks. Join and
 * leave events are handed to GiftHelper.post before they touch any view. updateSeatStatus decides
 * which controls are visible for the user's current status. State shared across methods includes
 * hostUser, wavePlaying, seatHeight and the selected flags of the control views, which record
 * toggle state. The constructor runs initView first; initMicSeats then builds the seat children
 * once, and every seat helper maps seat number n to child n-1.
 */
package com.module.lantaren.views;

import app.auction.SeatViewUtils;
import base.ImageLoader;
import helper.GiftHelper;
import app.listener.NormalClickListener;
import app.log.LogSink;
import log.LogSinkDefaults;
import app.svga.SvgaCallback;
import app.callback.UrlHandler;
import app.video.VideoManager;
import lantaren.VoiceHallPresenter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ansen.shape.AnsenTextView;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.AvatarFrameInfo;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.SeatUser;
import com.app.model.protocol.bean.SeatUserStatus;
import com.app.model.protocol.bean.VoiceRoom;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.voicehall.views.VoiceHallBaseView;
import com.module.lantaren.R;
import com.module.lantaren.applylist.LantaRenApplyDialog;
import com.bravatro.kiwi.dialog.LantaRenConfirmDialog;

/**
 * 类描述：直播间视图
 */
public class LantaRenView extends VoiceHallBaseView {

    /**
     * Avatar image that resetHostSeat puts back when the host seat becomes empty.
     */
    public static final int defaultSeatIcon = R.mipmap.icon_lantaren_seat; // 默认头像
    public ImageLoader imageLoader = null;
    /**
     * Full panel height, used as the expanded end of the fold animation. It stays 0 until the
     * first fold click and is read again from rootView whenever it is 10 or less.
     */
    public float seatHeight = 0.0f;
    public LinearLayout micSeatsLayout;  // 麦上用户
    public View rootView;
    public View foldView; // 收起/展开
    public AnsenTextView foldText;  //  收起
    public AnsenTextView pickMicText; // 下麦
    public RelativeLayout speakerLayout; // 开麦
    public ImageView speakerIconView;
    public RelativeLayout micLayout;  // 静麦
    public ImageView micIconView;
    public RelativeLayout applyLayout; // 申请
    public ImageView hostAvatarView; // 房主
    public TextView hostNicknameText; // 昵称
    public SVGAImageView hostMicStatusView; // 开麦/闭麦状态
    public TextView hostHeartText; // 心动值
    public SVGAImageView hostWaveView; // 房主-音波
    public SVGAImageView hostFrameView; // 头像框
    public TextView newApplyText; // 新申请列表个数
    public Context viewContext;
    /**
     * Created on the first showApplyDialog call and reused after that; hideRoom dismisses it.
     */
    public LantaRenApplyDialog applyDialog;
    /**
     * Current host seat occupant, or null when the seat is empty. That choice changes what an
     * avatar click does, what micStatusCallback shows and what getSeatState returns.
     */
    public SeatUser hostUser;
    /**
     * Stops playHostSeatWave from restarting a wave that is still playing. It is set true before
     * playback and cleared only in the sink's onEnd.
     */
    public boolean wavePlaying;
    /**
     * Set through setCallBack. initMicSeats hands the value held at that moment to each seat view,
     * so seats built before a later setCallBack keep the earlier callback.
     */
    public SeatCallback seatCallback;

    /**
     * One listener serves all six controls and picks its action from the clicked view id.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // If the video engine reports inactive, onSeatsCleared rejoins the room first; the
            // click is still handled after that.
            if (!VideoManager.getInstance().isEngineActive()) {
                onSeatsCleared();
            }
            if (v.getId() == R.id.iv_host_avatar) {
                // An occupied host seat passes the room id and occupant to the callback. On an
                // empty seat, managers request it with status -1 and everyone else only gets a
                // message.
                if (hostUser != null) {
                    if (null != seatCallback) {
                        seatCallback.onSeatBound(roomManager.getRoomId(), hostUser);
                    }
                } else {
                    if (getLantaRenP() != null) {
                        if (getLantaRenP().isManager()) {
                            roomManager.changeSeatStatus(-1);
                        } else {
                            roomManager.showMessage("只有族长和长老才能入座主持位");
                        }
                    }
                }
            } else if (v.getId() == R.id.rl_fold) {
                // A selected foldText means the panel is folded. This branch expands from 16dp
                // back to seatHeight, and the else branch collapses in the reverse direction.
                if (foldText.isSelected()) {     // 展开
                    foldText.setSelected(false);
                    foldText.setText("收起");
                    foldView.setBackgroundResource(R.mipmap.bg_lantaren_fold);
                    // Height is captured lazily because it reads 0 before layout. After a collapse
                    // rootView measures only 16dp, so expanding depends on the value cached
                    // earlier. If the height is still under 10 the animation is skipped, though
                    // the label and background still flip.
                    if (seatHeight <= 10) {
                        seatHeight = rootView.getHeight();
                    }
                    if (seatHeight >= 10) {
                        animateFold(DisplayHelper.dp2px(16), seatHeight);
                    }
                } else {    // 收起
                    foldText.setText("展开");
                    foldText.setSelected(true);
                    foldView.setBackgroundResource(R.mipmap.bg_lantaren_unfold);
                    if (seatHeight <= 10) {
                        seatHeight = rootView.getHeight();
                    }
                    if (seatHeight >= 10) {
                        animateFold(seatHeight, DisplayHelper.dp2px(16));
                    }
                }
            } else if (v.getId() == R.id.tv_pick_mic) {
                // Selected means the user is on mic (case 2 of updateSeatStatus). Leaving resets
                // the status to 0 and notifies; otherwise the user asks for a seat with status 0.
                if (pickMicText.isSelected()) {  // 下麦
                    roomManager.onLeaveMic();
                    roomManager.setUserStatus(0);
                    roomManager.notifyLeaveRoom();
                } else {    // 上麦
                    roomManager.changeSeatStatus(0);
                }
            } else if (v.getId() == R.id.rl_apply) {         // 申请列表
                showApplyDialog();
            } else if (v.getId() == R.id.rl_speaker) {              // 开麦
                // Selected means the speaker is open. The icon and engine state change only after
                // the reply passes handleResult and isErrorNone. The reason text is shown for
                // every reply that passes handleResult, including failures.
                if (speakerIconView.isSelected()) { // 关麦
                    roomManager.queryRoomState(new RequestDataCallback<BaseProtocol>() {
                        @Override
                        public void dataCallback(BaseProtocol protocol) {
                            if (!roomManager.handleResult(protocol, false)) {
                                return;
                            }
                            if (protocol.isErrorNone()) {
                                speakerIconView.setSelected(false);
                                roomManager.setMicEnabled(false);
                            }
                            roomManager.showMessage(protocol.getError_reason());
                        }
                    });
                } else {         // 开麦
                    // The opening path uses fetchRoomInfo, but success is handled the same way as
                    // in the closing branch, with the opposite values.
                    roomManager.fetchRoomInfo(new RequestDataCallback<BaseProtocol>() {
                        @Override
                        public void dataCallback(BaseProtocol protocol) {
                            if (!roomManager.handleResult(protocol, false)) {
                                return;
                            }
                            if (protocol.isErrorNone()) {
                                speakerIconView.setSelected(true);
                                roomManager.setMicEnabled(true);
                            }
                            roomManager.showMessage(protocol.getError_reason());
                        }
                    });
                }
            } else if (v.getId() == R.id.rl_mic) {              // 静麦
                // Selection means unmuted here, so a selected icon becomes deselected while mute
                // is turned on. initView starts the icon selected, which means unmuted.
                if (micIconView.isSelected()) { // 静音
                    micIconView.setSelected(false);
                    roomManager.setMicMuted(true);
                    roomManager.showMessage("已静音");
                } else {       // 静音已取消
                    micIconView.setSelected(true);
                    roomManager.setMicMuted(false);
                    roomManager.showMessage("静音已取消");
                }
            }
        }
    };

    public LantaRenView(Context context) {
        this(context, null);
    }

    public LantaRenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Listener for the one-shot mic status wave. When it finishes, it restores the static icon
     * from hostUser's mic_status (1 is open, anything else closed). It hides the icon instead if
     * the host left during playback.
     */
    public SvgaCallback micStatusCallback = new SvgaCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int percentage, double frameRate) {

        }

        @Override
        public void onFinished() {
            if (hostUser == null) {
                hostMicStatusView.setVisibility(GONE);
            } else {
                hostMicStatusView.stopAnimation();
                hostMicStatusView.setVisibility(View.VISIBLE);
                if (hostUser.getMic_status() == 1) {
                    hostMicStatusView.setImageResource(R.mipmap.icon_mic_voice_open);
                } else {
                    hostMicStatusView.setImageResource(R.mipmap.icon_mic_voice_close);
                }
            }
        }

        @Override
        public void onPause() {

        }
    };

    /**
     * Inflates with attachToRoot true, so findViewById on this view reaches the children. It sets
     * the starting toggle states: speaker and mic selected (open and unmuted), fold and pick-mic
     * not selected (expanded and off mic).
     */
    public void initView(Context context) {
        this.viewContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_voice_room, this, true);
        imageLoader = new ImageLoader(-1);
        micSeatsLayout = view.findViewById(R.id.ll_mics);
        rootView = findViewById(R.id.rl_root);
        foldView = findViewById(R.id.rl_fold);
        foldText = findViewById(R.id.tv_fold);
        foldText.setSelected(false);
        pickMicText = findViewById(R.id.tv_pick_mic);
        pickMicText.setSelected(false);
        speakerLayout = findViewById(R.id.rl_speaker);
        speakerIconView = findViewById(R.id.iv_speaker);
        speakerIconView.setSelected(true);
        micLayout = findViewById(R.id.rl_mic);
        micIconView = findViewById(R.id.iv_mic);
        micIconView.setSelected(true);
        applyLayout = findViewById(R.id.rl_apply);
        hostAvatarView = findViewById(R.id.iv_host_avatar);
        hostNicknameText = findViewById(R.id.tv_host_nickname);
        hostMicStatusView = findViewById(R.id.iv_host_mic_status);
        hostHeartText = findViewById(R.id.tv_host_seat_heart);
        hostWaveView = findViewById(R.id.svga_host_waves);
        hostFrameView = findViewById(R.id.svga_host_frame);
        newApplyText = findViewById(R.id.tv_new_apply);

        hostAvatarView.setOnClickListener(clickListener);
        foldView.setOnClickListener(clickListener);
        pickMicText.setOnClickListener(clickListener);
        applyLayout.setOnClickListener(clickListener);
        speakerLayout.setOnClickListener(clickListener);
        micLayout.setOnClickListener(clickListener);
    }

    @Override
    public void onSeatsCleared() {
        if (roomManager == null) {
            return;
        }
        rejoinRoom();
    }

    @Override
    public synchronized void updateSeatStatus(final SeatUserStatus userStatus) {
        FamilyVoiceRoomP familyLantaRenP = getLantaRenP();
        if (familyLantaRenP == null) {
            return;
        }
        int status = userStatus.getStatus();
        show();

        switch (status) {
            case -2:
            case -1:
                MLog.d("lumio", "SeatUserStatus STATUS_HIDE ");
                hideRoom();
                break;
            case 0:
                MLog.d("lumio", "SeatUserStatus STATUS_NORMAL ");
                pickMicText.setSelected(false);
                pickMicText.setVisibility(VISIBLE);
                if (familyLantaRenP.isManager()) {     // 可以申请上麦
                    findViewById(R.id.rl_apply).setVisibility(VISIBLE);
                } else {                                              // 不能申请主麦
                    findViewById(R.id.rl_apply).setVisibility(GONE);
                }
                findViewById(R.id.rl_speaker).setVisibility(GONE);
                findViewById(R.id.rl_mic).setVisibility(VISIBLE);
                if (null != seatCallback) {
                    seatCallback.onSeatNormal();
                }
                break;
            case 1:
                MLog.d("lumio", "SeatUserStatus STATUS_APPLY_WAITING ");
                if (familyLantaRenP.isManager()) {
                    pickMicText.setSelected(false);
                    pickMicText.setVisibility(VISIBLE);
                    // Pending applications show the badge. With none it turns INVISIBLE, which
                    // keeps its layout space.
                    newApplyText.setVisibility(familyLantaRenP.getAuth_num() > 0 ? VISIBLE : INVISIBLE);
                } else {        // 非长辈没有申请麦位
                    // Non-managers waiting for a seat lose both the pick-mic control and the
                    // badge, but the apply layout is still made visible below.
                    pickMicText.setSelected(false);
                    newApplyText.setVisibility(GONE);
                    pickMicText.setVisibility(GONE);
                }
                findViewById(R.id.rl_apply).setVisibility(VISIBLE);
                findViewById(R.id.rl_speaker).setVisibility(GONE);
                findViewById(R.id.rl_mic).setVisibility(VISIBLE);
                break;
            case 2:
                MLog.d("lumio", "SeatUserStatus STATUS_ON_MIC ");
                pickMicText.setSelected(true);
                pickMicText.setVisibility(VISIBLE);
                if (familyLantaRenP.isManager()) {
                    findViewById(R.id.rl_apply).setVisibility(VISIBLE);
                    newApplyText.setVisibility(familyLantaRenP.getAuth_num() > 0 ? VISIBLE : INVISIBLE);
                } else {    // 不能申请上麦
                    findViewById(R.id.rl_apply).setVisibility(GONE);
                }
                // On mic, the speaker control replaces the mute control and is reset to its open
                // state.
                speakerLayout.setVisibility(VISIBLE);
                speakerIconView.setSelected(true);
                micLayout.setVisibility(GONE);
                micIconView.setSelected(true);
                if (null != seatCallback) {
                    seatCallback.onMicSeated();
                }
                break;
        }
    }

    /**
     * Reads the status the manager holds and passes the same value back to setUserStatus.
     */
    public synchronized void refreshSeatStatus() {
        if (roomManager == null) {
            return;
        }
        SeatUserStatus userStatus = roomManager.getUserStatus();
        roomManager.setUserStatus(userStatus.getStatus());
    }

    public void resetSeatStatus() {
        if (roomManager == null) {
            return;
        }
        roomManager.setUserStatus(0);
    }

    @Override
    public void onRoomBound() {
        show();
        initMicSeats();
        onSeatIndexChanged(getLantaRenP().getAuth_num());
    }

    @Override
    public void onRoomLoaded(final VoiceRoom lantaRen) {
        if (lantaRen == null || roomManager == null) {
            return;
        }
        // 异常，不处理
        if (lantaRen.getId() != roomManager.getRoomId()) {
            return;
        }
        LantaRenConfirmDialog confirmDialog = new LantaRenConfirmDialog(viewContext, "", lantaRen.getContent(), "", new UrlHandler() {
            @Override
            public boolean onConfirm(Object param) {
                roomManager.applyForSeat(lantaRen.getId(), lantaRen.getInviter_id(), "accept");
                return true;
            }

            @Override
            public void onCancel(Object param) {
                roomManager.applyForSeat(lantaRen.getId(), lantaRen.getInviter_id(), "reject");
            }
        });
        confirmDialog.setCancelText("拒绝");
        confirmDialog.setConfirmText("接受");
        confirmDialog.show();
    }

    @Override
    public void onRoomModelSet(VoiceHallPresenter lantaRenPresenter) {
        roomManager.setUserStatus(0);
    }

    /**
     * The dialog is built with the room data of the first call, and each show passes the current
     * data again.
     */
    public void showApplyDialog() {
        if (applyDialog == null) {
            applyDialog = new LantaRenApplyDialog(getContext(), getLantaRenP());
        }
        applyDialog.showWithData(getLantaRenP());
    }

    @Override
    public void onSpeakingChanged(SeatUser seatUser, boolean isSpeaking) {
        if (seatUser != null && seatUser.isHostSeat()) {
            if (isSpeaking) {
                playHostSeatWave(seatUser);
                playMicStatusWave(seatUser);
            } else {
                stopHostSeatWave();
                stopMicStatusWave();
            }
        } else {
            VoiceMicSeatView seatView = getMicSeatView(seatUser);
            if (seatView == null) {
                return;
            }
            if (isSpeaking) {
                seatView.startSpeaking(seatUser);
                seatView.showSpeakingWave(seatUser);
            } else {
                seatView.stopSpeaking();
                seatView.hideSpeakingWave();
            }
        }
    }

    @Override
    public void onHostSeatJoined(final SeatUser newUser) {
        GiftHelper.post(this, new Runnable() {
            @Override
            public void run() {
                setHostSeatUser(newUser);
            }
        });
    }

    /**
     * A null user is ignored, so the previous host stays shown. Empty score text or "0" both
     * display "0" without changing visibility. The frame is shown as a static image, played as
     * SVGA, or hidden when it is missing or of another type.
     */
    public final synchronized void setHostSeatUser(SeatUser newUser) {
        if (newUser == null) {
            return;
        }
        hostUser = newUser;
        hostMicStatusView.stopAnimation();
        hostMicStatusView.setVisibility(View.VISIBLE);
        if (newUser.getMic_status() == 1) {
            hostMicStatusView.setImageResource(R.mipmap.icon_mic_voice_open);
        } else {
            hostMicStatusView.setImageResource(R.mipmap.icon_mic_voice_close);
        }
        if (!TextUtils.isEmpty(newUser.getNickname())) {
            hostNicknameText.setText(newUser.getNickname());
            hostNicknameText.setVisibility(VISIBLE);
        } else {
            hostNicknameText.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(newUser.getScore_text())
                && !TextUtils.equals(newUser.getScore_text(), "0")) {
            hostHeartText.setText(newUser.getScore_text());
            hostHeartText.setVisibility(VISIBLE);
        } else {
            hostHeartText.setText(String.valueOf(0));
        }
        imageLoader.display(newUser.getAvatar_url(), hostAvatarView);

        AvatarFrameInfo avatarFrameInfo = newUser.getAvatar_frame_info();
        if (avatarFrameInfo == null || TextUtils.isEmpty(avatarFrameInfo.getSquare_tag_url())) {
            hostFrameView.stopAnimation(true);
            hostFrameView.setVisibility(GONE);
        } else if (avatarFrameInfo.isImage()) {
            hostFrameView.setVisibility(VISIBLE);
            imageLoader.display(avatarFrameInfo.getSquare_tag_url(), hostFrameView);
        } else if (avatarFrameInfo.isSvga()) {
            hostFrameView.setVisibility(VISIBLE);
            hostFrameView.playUrl(avatarFrameInfo.getSquare_tag_url());
        } else {
            hostFrameView.stopAnimation(true);
            hostFrameView.setVisibility(GONE);
        }
    }

    @Override
    public void onHostSeatLeft(SeatUser user) {
        GiftHelper.post(this, new Runnable() {
            @Override
            public void run() {
                resetHostSeat();
            }
        });
    }

    /**
     * Empties the host seat and stops its wave and frame animations. Only hostAvatarView is
     * null-checked; the other views are assumed to exist.
     */
    public final synchronized void resetHostSeat() {
        hostUser = null;
        if (hostAvatarView != null) {
            hostAvatarView.setImageResource(defaultSeatIcon);
        }
        hostNicknameText.setVisibility(GONE);
        hostMicStatusView.setSelected(true);
        hostHeartText.setText(String.valueOf(0));
        hostMicStatusView.setVisibility(GONE);
        hostWaveView.stopAnimation(true);
        hostFrameView.stopAnimation(true);

        hostWaveView.setVisibility(GONE);
        hostFrameView.setVisibility(GONE);
    }

    @Override
    public int getSeatState(int uid) {
        if (hostUser != null && uid == hostUser.getUser_id()) {
            return -1;
        } else if (micSeatsLayout != null && micSeatsLayout.getChildCount() >= 1) {
            for (int i = 0; i < micSeatsLayout.getChildCount(); i++) {
                VoiceMicSeatView seatView = (VoiceMicSeatView) micSeatsLayout.getChildAt(i);
                if (seatView != null && seatView.getSeatUser() != null
                        && seatView.getSeatUser().getUser_id() == uid) {
                    return seatView.getMicNum();
                }
            }
        }
        return 0;
    }

    @Override
    public void onAudienceJoined(final SeatUser seatUser) {
        GiftHelper.post(this, new Runnable() {
            @Override
            public void run() {
                updateMicSeat(seatUser.getNumber(), seatUser);
            }
        });
    }

    @Override
    public void onAudienceLeft(final SeatUser seatUser) {
        GiftHelper.post(this, new Runnable() {
            @Override
            public void run() {
                clearMicSeat(seatUser.getNumber());
            }
        });
    }

    @Override
    public void setMicMuted(boolean muted) {
        speakerIconView.setSelected(!muted);
    }

    @Override
    public void onSeatIndexChanged(int index) {
        SeatViewUtils.setSeatIndex(this, index);
        if (getLantaRenP() != null && newApplyText != null) {
            newApplyText.setText(String.valueOf(index));
            newApplyText.setVisibility(index > 0 ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Events sent to the owner. onSeatNormal and onMicSeated come from updateSeatStatus, and
     * onSeatBound comes from a click on the occupied host avatar.
     */
    public interface SeatCallback {
        void onSeatNormal();

        void onMicSeated();

        void onSeatReleased();

        void onSeatBound(int roomId, SeatUser seatUser);

        void onSeatUpdated(int seatType, SeatUser seatUser);
    }

    public void setCallBack(SeatCallback callBack) {
        this.seatCallback = callBack;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Also dismisses the apply dialog so it does not outlive the hidden panel.
     */
    public void hideRoom() {
        setVisibility(View.GONE);
        if (applyDialog != null) {
            applyDialog.dismiss();
        }
    }

    public boolean isRoomShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Returns null until a room manager is set. Otherwise the manager's room data is cast to
     * FamilyVoiceRoomP.
     */
    public FamilyVoiceRoomP getLantaRenP() {
        if (roomManager == null) {
            return null;
        }
        return (FamilyVoiceRoomP) roomManager.getLantaRen();
    }

    /**
     * A programmatic click that runs the same speaker toggle, including the server round trip.
     */
    public void clickSpeaker() {
        if (speakerLayout != null) {
            speakerLayout.performClick();
        }
    }

    /**
     * The theme text is refreshed on every call, but seats are created only while fewer than four
     * children exist. Seats are numbered 1 to 4, and each is filled from the mics list right after
     * it is added.
     */
    public final void initMicSeats() {
        TextView tvTheme = findViewById(R.id.tv_theme);
        if (getLantaRenP() != null) {
            tvTheme.setText(getLantaRenP().getTheme());
        }

        if (micSeatsLayout.getChildCount() >= 4) {
            return;
        }
        for (int i = 1; i <= 4; i++) {
            VoiceMicSeatView micSeatView = new VoiceMicSeatView(viewContext);
            micSeatView.initSeat(i, roomManager);
            micSeatView.setCallBack(seatCallback);
            micSeatsLayout.addView(micSeatView);
            refreshMicSeat(i);
        }
        rootView.invalidate();
    }

    /**
     * The mics list is 0-based, so seat 1 reads element 0. Any exception, such as missing room
     * data or a short list, leaves seatUser null, and the seat is then shown empty.
     */
    public final void refreshMicSeat(int seatIndex) {
        SeatUser seatUser = null;
        try {
            seatUser = getLantaRenP().getMics().get(seatIndex - 1);
        } catch (Exception e) {
            // 无数据时按空麦位处理
        }
        updateMicSeat(seatIndex, seatUser);
    }

    /**
     * Converts a 1-based seat number to a child index. The null check also covers negative
     * indexes, because getChildAt returns null when the index is out of range.
     */
    public final void updateMicSeat(int seatNum, SeatUser user) {
        int seatIndex = seatNum - 1;
        if (micSeatsLayout != null && seatIndex < micSeatsLayout.getChildCount()) {
            VoiceMicSeatView micSeatView = (VoiceMicSeatView) micSeatsLayout.getChildAt(seatIndex);
            if (micSeatView != null) {
                micSeatView.updateUser(user);
            }
        }
    }

    public final VoiceMicSeatView getMicSeatView(SeatUser user) {
        // Number 0 means the user holds no numbered seat.
        if (user == null || user.getNumber() == 0) {
            return null;
        }
        int seatIndex = user.getNumber() - 1;
        if (seatIndex < 0) {
            return null;
        }
        if (micSeatsLayout != null && seatIndex < micSeatsLayout.getChildCount()) {
            return (VoiceMicSeatView) micSeatsLayout.getChildAt(seatIndex);
        } else {
            return null;
        }
    }

    /**
     * Uses the same 1-based mapping and range handling as updateMicSeat.
     */
    public final void clearMicSeat(int seatNum) {
        int seatIndex = seatNum - 1;
        if (micSeatsLayout != null && seatIndex < micSeatsLayout.getChildCount()) {
            VoiceMicSeatView micSeatView = (VoiceMicSeatView) micSeatsLayout.getChildAt(seatIndex);
            if (micSeatView != null) {
                micSeatView.clear();
            }
        }
    }

    /**
     * Sets the status to -1, which updateSeatStatus treats as a hide case.
     */
    public void notifySeatChanged() {
        if (roomManager != null) {
            roomManager.setUserStatus(-1);
        }
    }

    /**
     * Animates rootView's height over 300 ms and fades four child groups in step. Alpha is (value
     * - min) / delta; for example, with start 400 and end 48, a value of 224 gives (224-48)/352 =
     * 0.5. Anything above 0.95 snaps to fully opaque.
     */
    public final void animateFold(float start, float end) {
        // 创建 ValueAnimator
        ValueAnimator animator = ValueAnimator.ofFloat(start, end); // 初始高度和目标高度
        float min = Math.min(start, end);
        float delta = Math.max(start, end) - min;
        animator.setDuration(300); // Animation duration in milliseconds
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取动画的当前值
                float animatedValue = (float) animation.getAnimatedValue();
                // 应用新的高度
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                layoutParams.height = (int) animatedValue;
                rootView.setLayoutParams(layoutParams);
                float alpha = (float) ((animatedValue - min) / delta);
                if (alpha * 100 > 95) {
                    alpha = 1f;
                }
                findViewById(R.id.iv_bg).setAlpha(alpha);
                findViewById(R.id.ll_mics).setAlpha(alpha);
                findViewById(R.id.ll_settings).setAlpha(alpha);
                findViewById(R.id.rl_host).setAlpha(alpha);


            }
        });
        // 开始动画
        animator.start();
    }

    /**
     * A null user or a wave already playing does nothing. The asset is the noble one for level 8
     * or higher, the boy one for sex 1, and the girl one otherwise, played for one loop.
     */
    public void playHostSeatWave(SeatUser seatUser) {
        if (seatUser == null) {
            return;
        }
        if (wavePlaying) {
            return;
        }
        hostWaveView.stopAnimation();
        hostWaveView.setCallback(new LogSink() {
            @Override
            public void onEnd() {
                wavePlaying = false;
            }

            @Override
            public void onProgress(int percentage, double frameRate) {
                LogSinkDefaults.onProgress(this, percentage, frameRate);
            }

            @Override
            public void onStart() {
                LogSinkDefaults.onStart(this);
            }

            @Override
            public void onPause() {
                LogSinkDefaults.onPause(this);
            }
        });
        wavePlaying = true;
        hostWaveView.setLoops(1);
        hostWaveView.setVisibility(VISIBLE);
        if (seatUser.getNoble_level() >= 8) {
            hostWaveView.playAsset("lantaren_seat_wave_noble_eight_side.svga");
        } else if (seatUser.getSex() == 1) {
            hostWaveView.playAsset("lantaren_seat_wave_boy.svga");
        } else {
            hostWaveView.playAsset("lantaren_seat_wave_girl.svga");
        }
    }

    /**
     * The previous animation is stopped only while the view is visible. It plays once, and
     * micStatusCallback then puts the static icon back.
     */
    public void playMicStatusWave(SeatUser seatUser) {
        if (seatUser == null) {
            return;
        }
        if (hostMicStatusView.getVisibility() == VISIBLE) {
            hostMicStatusView.stopAnimation();
        }
        hostMicStatusView.setCallback(micStatusCallback);
        hostMicStatusView.setVisibility(VISIBLE);
        hostMicStatusView.setLoops(1);
        hostMicStatusView.playAsset("lantaren_micstatus_wave.svga");
    }

    public void stopHostSeatWave() {
        hostWaveView.stopAnimation(true);
    }

    public void stopMicStatusWave() {
        // Logs whether the host seat is empty when the mic status wave stops.
        MLog.d("lumio", "stopMicStatusSvga " + (hostUser == null));
        hostMicStatusView.stopAnimation(true);
    }
}
