/*
 * Draws one microphone seat in a voice room. It inflates one of two layouts, depending on whether
 * the presenter's room is in auction mode. It then switches between an empty-seat look and an
 * occupied look, plays wave and emoticon animations, and routes taps to a callback, a confirmation
 * dialog or presenter.changeSeatStatus. initView must run before any other method, because it
 * creates the image loader and looks up every child view the other methods use. The seatUser field
 * is the shared state: showSeatUser sets it, resetSeatInfo clears it, and click handling and the
 * emoticon callback read it.
 */
package com.module.lantaren.newviews;

import app.log.LogSink;

import app.log.Tracer;

import lantaren.VoiceHallPresenter;

import app.svga.SvgaCallback;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ansen.shape.AnsenTextView;
import com.app.model.CustomerCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.AvatarFrameInfo;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.SeatUser;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.module.lantaren.R;
import com.bravatro.kiwi.dialog.LantaRenConfirmDialog;

import base.ImageLoader;

import app.callback.UrlHandler;

/**
 * 房间视图麦位项
 */
public class VoiceMicSeatView1 extends LinearLayout implements View.OnClickListener {
    /**
     * Public so other classes can use it; resetSeatInfo shows it instead of the normal empty-seat
     * image when the room is in auction mode.
     */
    public static final int auctionSeatIcon = R.mipmap.icon_lantaren_seat_new_auction;

    private Context context; // 上下文对象
    private ImageLoader imageLoader = null; // 图片下载器

    /**
     * Set only by initView; shown in numText, used in the dialog text and passed to
     * presenter.changeSeatStatus.
     */
    private int micNum; // 麦位编号
    private SVGAImageView waveView, frameView, statusView, emoticonView; // 波纹视图, 头像框视图, 麦位状态视图
    private AnsenTextView heartText;
    private ImageView avatarView; // 头像视图
    private TextView nicknameText, numText; // 麦位昵称文本, 麦位编号文本
    private LantaRenConfirmDialog confirmDialog;
    /**
     * Holds the inner view with id rl_mic_root, which receives clicks, not the value returned by
     * inflate.
     */
    private View rootView; // 麦位根视图

    private VoiceHallPresenter presenter; // 语音房中介者对象
    /**
     * Optional; when null, a tap on an occupied seat falls through to the room checks, and
     * onEmptySeatClick is skipped.
     */
    private LantaRenView1.SeatCallback callBack;
    private SeatUser seatUser; // 麦位上的用户

    /**
     * 初始化麦位视图项
     *
     * @param context 上下文对象
     */
    public VoiceMicSeatView1(Context context) {
        this(context, null);
    }

    /**
     * 初始化麦位视图项
     *
     * @param context 上下文对象
     * @param attrs   方法参数
     */
    public VoiceMicSeatView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 绑定视图的点击监听事件
     */
    private void bindClickListener() {
        rootView.setOnClickListener(this);
    }

    /**
     * False whenever the presenter or its room is missing, so before initView assigns the
     * presenter this is always false.
     */
    private boolean isAuctionMode() {
        return presenter != null && presenter.getLantaRen() != null && presenter.getLantaRen().isAuction();
    }

    /**
     * 重置麦位状态(Reset Mic Position Status)
     */
    public void resetSeatInfo() {
        // Returns the seat to its empty look and clears seatUser, so later taps are handled as
        // taps on an empty seat; in auction mode the nickname slot shows placeholder text instead
        // of being hidden.
        MLog.d("devlog", "resetSeatInfo ");
        waveView.stopAnimation(true);
        frameView.stopAnimation(true);
        waveView.setVisibility(GONE);
        frameView.setVisibility(GONE);
        emoticonView.setVisibility(GONE);
        statusView.setVisibility(GONE);
        statusView.setSelected(true);
        avatarView.setImageResource(isAuctionMode() ? auctionSeatIcon : R.mipmap.icon_lantaren_seat_new);
        if (isAuctionMode()) {
            nicknameText.setText("虚位以待");
            nicknameText.setVisibility(View.VISIBLE);
        } else {
            nicknameText.setText("");
            nicknameText.setVisibility(View.GONE);
        }
        numText.setText(String.valueOf(micNum));
        numText.setBackgroundResource(R.mipmap.bg_mic_num_normal);
        heartText.setText(String.valueOf(0));
        seatUser = null;
    }

    /**
     * 显示麦位上的用户信息
     */
    public void showSeatUser(SeatUser seatUser) {
        // A null user is ignored and leaves the current display unchanged; resetSeatInfo is the
        // way to clear a seat.
        if (seatUser == null) {
            return;
        }
        this.seatUser = seatUser;
        imageLoader.load(this.seatUser.getAvatar_url(), avatarView); //设置麦位头像
        // 设置麦位状态
        statusView.stopPlaying();
        statusView.setVisibility(VISIBLE);
        if (this.seatUser.getMic_status() == 1) {
            statusView.setImageResource(R.mipmap.icon_mic_voice_open_new);
        } else {
            statusView.setImageResource(R.mipmap.icon_mic_voice_close_new);
        }
        // 麦序文本背景
        if (this.seatUser.getSex() == 1) { //男
            numText.setBackgroundResource(R.mipmap.bg_mic_num_boy);
        } else {
            numText.setBackgroundResource(R.mipmap.bg_mic_num_girl);
        }
        if (!TextUtils.isEmpty(this.seatUser.getNickname())) {
            // The nickname is parsed as HTML, so markup in it is rendered as styling rather than
            // shown as text.
            nicknameText.setText(Html.fromHtml(this.seatUser.getNickname()));
            nicknameText.setVisibility(View.VISIBLE);
        } else {
            nicknameText.setText("");
            nicknameText.setVisibility(View.GONE);
        }

        AvatarFrameInfo avatarFrameInfo = this.seatUser.getAvatar_frame_info();
        // The frame is shown only when frame info has a non-empty URL and is typed as an image
        // (loaded statically) or svga (streamed and played); every other case stops and hides it.
        if (avatarFrameInfo != null && !TextUtils.isEmpty(avatarFrameInfo.getRound_tag_url())) {
            if (avatarFrameInfo.isImage()) {
                frameView.setVisibility(View.VISIBLE);
                imageLoader.load(avatarFrameInfo.getRound_tag_url(), frameView);
            } else if (avatarFrameInfo.isSvga()) {
                frameView.setVisibility(View.VISIBLE);
                frameView.playUrl(avatarFrameInfo.getRound_tag_url());
            } else {
                frameView.stopAnimation(true);
                frameView.setVisibility(GONE);
            }
        } else {
            frameView.stopAnimation(true);
            frameView.setVisibility(GONE);
        }

        // An empty or "0" score only sets the text to "0" and leaves visibility as it is; any
        // other value is shown and made visible.
        if (TextUtils.isEmpty(this.seatUser.getScore_text()) || TextUtils.equals(this.seatUser.getScore_text(), "0")) {
            heartText.setText("0");
        } else {
            heartText.setText(this.seatUser.getScore_text());
            heartText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化麦位项视图
     *
     * @param micNum    麦位编号
     * @param presenter 语音房中介者
     */
    public void initView(int micNum, VoiceHallPresenter presenter) {
        // The layout is chosen from isAuctionMode right after the presenter is stored, so the room
        // must already report its mode when this runs. Auction seats take one seventh of the
        // screen width and 80 dp of height; normal seats take a quarter and 122 dp.
        this.micNum = micNum;
        this.presenter = presenter;
        // showSeatUser and showEmoticon use this loader, so calling them before initView throws a
        // NullPointerException.
        this.imageLoader = new ImageLoader(-1);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View rootView;
        if (isAuctionMode()) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_voice_mic_new_auction, this, true);
            layoutParams.width = DisplayHelper.getWidthPixels() / 7;
            layoutParams.height = DisplayHelper.dp2px(80);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_voice_mic_new, this, true);
            layoutParams.width = DisplayHelper.getWidthPixels() / 4;
            layoutParams.height = DisplayHelper.dp2px(122);
        }
        setGravity(Gravity.CENTER);
        // Because inflate is called with attachToRoot true, it returns this seat view, so these
        // params size the seat inside its parent; on a 1080-pixel-wide screen that is 270 px
        // normally or 154 px in auction mode, since 1080 / 7 is truncated.
        rootView.setLayoutParams(layoutParams);

        // 获取视图对象
        waveView = (SVGAImageView) findViewById(R.id.svga_voice_wave);
        avatarView = (ImageView) findViewById(R.id.iv_mic_avatar);
        frameView = (SVGAImageView) findViewById(R.id.iv_frame);
        statusView = (SVGAImageView) findViewById(R.id.iv_mic_status);
        nicknameText = (TextView) findViewById(R.id.tv_mic_nickname);
        numText = (TextView) findViewById(R.id.tv_mic_num);
        heartText = (AnsenTextView) findViewById(R.id.tv_seat_heart);
        this.rootView = (View) findViewById(R.id.rl_mic_root);
        emoticonView = (SVGAImageView) findViewById(R.id.svga_mic_emticons);
        // Must come after the lookups above, because reset dereferences each of those views.
        resetSeatInfo(); // 重置麦位状态
        bindClickListener(); // 绑定监听
    }


    /**
     * 停止播放波浪动画(Stop Playing Wave Animation)
     */
    public void stopWaveFrame() {
        // Only stops the animation; it neither hides the view nor changes waveRunning.
        MLog.d("devlog", "stopWaveFrame " + (seatUser == null));
        waveView.stopAnimation(true);
    }

    /**
     * Prevents restarting a wave while one pass is playing; startWaveFrame sets it before
     * playback, and the callback's onEnd clears it.
     */
    private boolean waveRunning = false;

    /**
     * 开始播放波浪动画(Start Playing Wave Animation)
     */
    public void startWaveFrame(SeatUser seatUser) {
        if (seatUser == null) {
            return;
        }
        if (waveRunning) {
            return;
        }
        waveView.stopPlaying();
        // The callback passes pause, start and progress to Tracer; only onEnd changes state.
        waveView.setCallback(new LogSink() {
            @Override
            public void onPause() {
                Tracer.logEnd(this);
            }

            @Override
            public void onStart() {
                Tracer.logStart(this);
            }

            @Override
            public void onEnd() {
                waveRunning = false;
            }

            @Override
            public void onProgress(int currentFrame, double percentage) {
                Tracer.logProgress(this, currentFrame, percentage);
            }
        });
        waveRunning = true;
        waveView.setVisibility(VISIBLE);
        // A single loop lets onEnd fire after one pass, so the next startWaveFrame call can play
        // again.
        waveView.setLoops(1);
        // Noble level 8 or above always gets the noble wave, whatever the sex; for example, level
        // 9 with sex 2 plays the noble asset. Below level 8, sex 1 plays the boy wave and anything
        // else plays the girl wave.
        if (seatUser.getNoble_level() >= 8) {
            waveView.playAsset("lantaren_seat_wave_noble_eight_circle.svga");
        } else {
            if (seatUser.getSex() == 1) {
                waveView.playAsset("lantaren_seat_wave_boy_new.svga");
            } else {
                waveView.playAsset("lantaren_seat_wave_girl_new.svga");
            }
        }

    }

    // 获取麦位编号
    public int getMicNum() {
        return micNum;
    }

    public SeatUser getSeatUser() {
        return seatUser;
    }

    /**
     * The argument, not the seatUser field, supplies the URL. A URL containing ".svga" anywhere is
     * played once as an animation; any other URL is loaded as a static image into the same view.
     */
    public void showEmoticon(SeatUser seatUser) {
        if (seatUser == null) {
            return;
        }
        // A visible emoticon is stopped first so the new one replaces it.
        if (emoticonView.getVisibility() == View.VISIBLE) {
            emoticonView.stopPlaying();
        }
        emoticonView.setCallback(emoticonCallback);
        emoticonView.setVisibility(VISIBLE);
        emoticonView.setLoops(1);
        if (seatUser.getEmoticon_url().contains(".svga")) {
            emoticonView.setLoops(1);
            emoticonView.playUrl(seatUser.getEmoticon_url());
        } else {
            imageLoader.load(seatUser.getEmoticon_url(), emoticonView);
        }
    }

    /**
     * Only onUpdate does any work. It refreshes the status icon from the seat's current user field
     * rather than from the emoticon argument, and hides the icon when the seat is empty.
     */
    SvgaCallback emoticonCallback = new SvgaCallback() {
        @Override
        public void onPause() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int currentFrame, double percentage) {

        }

        @Override
        public void onUpdate() {
            if (seatUser == null) {
                statusView.setVisibility(View.GONE);
            } else {
                // 设置麦位状态
                statusView.stopPlaying();
                statusView.setVisibility(VISIBLE);
                if (seatUser.getMic_status() == 1) {
                    statusView.setImageResource(R.mipmap.icon_mic_voice_open_new);
                } else {
                    statusView.setImageResource(R.mipmap.icon_mic_voice_close_new);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // A tap with no presenter is logged and ignored. On an occupied seat with a callback, the
        // room id and user are forwarded. If the room is missing, the tap is ignored. A
        // non-manager with isStatusTwo false goes to onEmptySeatClick when isStatusOne is true and
        // a callback exists; otherwise a confirmation dialog opens. Managers, or rooms where
        // isStatusTwo is true, call changeSeatStatus directly.
        if (v.getId() == R.id.rl_mic_root) {
            if (presenter == null) {
                MLog.i("full_vocie_room", "VoiceMicSeatView1 presenter = null 了");
                return;
            }
            if (seatUser != null && callBack != null) {
                callBack.onSeatClick(presenter.getRoomId(), seatUser);
                return;
            }
            // Assumes the presenter's room object is a FamilyVoiceRoomP; any other type throws a
            // ClassCastException here.
            FamilyVoiceRoomP room = (FamilyVoiceRoomP) presenter.getLantaRen();
            if (room == null) {
                return;
            }
            if (!room.isManager() && !presenter.isStatusTwo()) {

                if (presenter.isStatusOne()) {
                    if (callBack != null) {
                        callBack.onEmptySeatClick();
                        return;
                    }
                }
                // The dialog is built once, using the activity that is current at the first tap,
                // and then reused on later taps.
                if (confirmDialog == null) {
                    confirmDialog = new LantaRenConfirmDialog(RuntimeData.getInstance().getCurrentActivity(), "", "是否要申请" + micNum + "号麦", "", dialogListener);
                }
                confirmDialog.setCancelText("取消");
                confirmDialog.setConfirmText("确认");
                confirmDialog.show();
            } else {
                presenter.changeSeatStatus(micNum);
            }
        }
    }

    CustomerCallback stateCustomerCallback = new CustomerCallback() {
        @Override
        public void customerCallback(int value) {
            // Value 0 shows the frame only on an occupied seat whose noble level is 6 or 7; an
            // empty seat or any other value hides it.
            if (value == 0) {
                if (seatUser == null) {
                    frameView.setVisibility(GONE);
                    return;
                }
                if (seatUser.getNoble_level() == 6 || seatUser.getNoble_level() == 7) {
                    frameView.setVisibility(View.VISIBLE);
                } else {
                    frameView.setVisibility(GONE);
                }
            } else {
                frameView.setVisibility(GONE);
            }
        }
    };

    UrlHandler dialogListener = new UrlHandler() {

        @Override
        public boolean onConfirm(Object tag) {
            // Confirming asks the presenter to change this seat's status; nothing is sent when the
            // presenter is null.
            if (presenter != null) {
                presenter.changeSeatStatus(micNum);
            }
            return false;
        }

        @Override
        public void onCancel(Object tag) {
            // Cancelling dismisses the shared dialog instance so it can be shown again on the next
            // tap.
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        }
    };

    /**
     * 设置回调
     */
    public void setCallBack(LantaRenView1.SeatCallback callBack) {
        // Can be set at any time, since onClick reads the field at the moment of each tap.
        this.callBack = callBack;
    }
}
