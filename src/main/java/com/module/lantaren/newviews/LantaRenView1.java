/*
 * Renders a voice room with a host seat, a guest seat and a grid of numbered mic seats, and keeps
 * them in step with room events from roomManager. initViews must run first: it inflates the
 * auction or normal layout and finds the child views. onRoomBound then builds the numbered seat
 * views once, guarded by seatsInitialized. Seat join and leave events post their work through
 * ViewPoster, update the matching seat, refresh the auction top view when relevant, and report to
 * the SeatCallback. hostUser and guestUser hold the shown occupants; ownership checks for the
 * auction callback and the avatar click handling read them.
 */
package com.module.lantaren.newviews;

import app.log.LogSink;
import app.log.Tracer;

import app.video.VideoManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import auction.ApplyInfo;

import app.callback.UrlHandler;

import com.ansen.shape.AnsenTextView;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.AuctionInfo;
import com.app.model.protocol.bean.AvatarFrameInfo;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.SeatUser;
import com.app.model.protocol.bean.VoiceRoom;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.voicehall.views.VoiceHallBaseView;
import com.module.lantaren.R;
import com.module.lantaren.applylist.LantaRenApplyDialog;
import com.module.lantaren.auctionapply.LantaRenAuctionApplyDialog;
import com.bravatro.kiwi.dialog.LantaRenConfirmDialog;

import app.listener.NormalClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.ImageLoader;

import app.svga.SvgaCallback;

import thread.ViewPoster;

import lantaren.VoiceHallPresenter;
import com.module.voiceroom.newviews.LantaRenAuctionTopView;

/**
 * roomManager is not declared here but serves as the room presenter throughout; most methods
 * return early or do nothing when it is null.
 */
public class LantaRenView1 extends VoiceHallBaseView {

    /**
     * Holds VoiceMicSeatView1 children in seat-number order, so seat number n is child n - 1;
     * resetSeatAt, findSeatView, updateMicSeatUser and loadMicSeat all rely on that mapping.
     */
    public RelativeLayout micContainer;
    public ImageView hostAvatarView;
    public TextView hostNicknameText;
    public SVGAImageView hostMicStatusView;
    public SVGAImageView hostWaveView;
    public SVGAImageView hostFrameView;
    public AnsenTextView hostHeartText;
    public SVGAImageView hostEmoticonView;

    public ImageView guestAvatarView;
    public TextView guestNicknameText;
    public SVGAImageView guestMicStatusView;
    public SVGAImageView guestWaveView;
    public SVGAImageView guestFrameView;
    public AnsenTextView guestHeartText;
    public SVGAImageView guestEmoticonView;

    /**
     * Set in initViews and used by addMicSeats to build the seat views.
     */
    public Context viewContext;
    /**
     * Stays null until initViews runs; every avatar, frame and emoticon image goes through it.
     */
    public ImageLoader imageLoader = null;
    /**
     * Filled by addMicSeats with the numbered seat views in order, then the host and guest
     * avatars; getLocationViews hands out this same list.
     */
    public List<View> locationViews = new ArrayList<>();
    /**
     * Set true when a wave starts and set false only by that wave's onFinish callback; while it is
     * true, new startHostWave calls do nothing.
     */
    public boolean hostWaveRunning;
    public boolean guestWaveRunning;

    public View rootView;

    /**
     * Null means the host seat is empty; updateHostSeat sets it and resetHostSeat clears it.
     */
    public SeatUser hostUser;
    public SeatUser guestUser;

    /**
     * May be null; every use checks it first. Seat views receive it only when addMicSeats creates
     * them.
     */
    public SeatCallback callBack;
    public View guestLayout;

    /**
     * Created on the first click on an empty guest seat and reused after that.
     */
    public LantaRenConfirmDialog guestConfirmDialog;
    public LantaRenAuctionApplyDialog auctionApplyDialog;
    public LantaRenApplyDialog applyDialog;
    // 当前语音厅座位数是否已初始化 避免重复创建座位
    public boolean seatsInitialized = false;

    public static final int DEFAULT_SEAT_ICON = R.mipmap.icon_lantaren_seat_new;
    public LantaRenAuctionTopView auctionTopView;
    public LantaRenConfirmDialog dealConfirmDialog;
    /**
     * Built in the constructor and attached to auctionTopView by onEnterComplete.
     */
    public LantaRenAuctionTopView.AuctionActionCallback auctionActionCallback;

    public LantaRenView1(Context context) {
        this(context, null);
    }

    public LantaRenView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        new SvgaCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int i, double v) {

            }

            @Override
            public void onUpdate() {
                if (hostUser == null) {
                    hostMicStatusView.setVisibility(View.GONE);
                    return;
                }
                hostMicStatusView.stopAnimation();
                hostMicStatusView.setVisibility(VISIBLE);
                if (hostUser.getMic_status() == 1) {
                    hostMicStatusView.setImageResource(R.mipmap.icon_mic_voice_open_new);
                } else {
                    hostMicStatusView.setImageResource(R.mipmap.icon_mic_voice_close_new);
                }
            }

            @Override
            public void onPause() {

            }

        };
        // Answers auctionTopView from seat state: the guest seat being occupied counts as on mic,
        // only the guest may set a price, and the host is the owner. applyMic requests seat -2,
        // which is the key getSeatUserMap uses for the guest seat.
        auctionActionCallback = new LantaRenAuctionTopView.AuctionActionCallback() {
            @Override
            public boolean isOnMic() {
                return isGuestOnMic();
            }

            @Override
            public boolean canSetPrice() {
                return isGuestCurrentUser();
            }

            @Override
            public boolean isOwner() {
                return isHostCurrentUser();
            }

            @Override
            public void deal() {
                showDealConfirmDialog();
            }

            @Override
            public void applyMic() {
                roomManager.changeSeatStatus(-2);
            }
        };
    }

    /**
     * Shows the view before building seats. addMicSeats does nothing until the presenter holds a
     * room.
     */
    @Override
    public void onRoomBound() {
        showView();
        addMicSeats();
    }

    //添加麦位
    public final void addMicSeats() {
        VoiceHallPresenter presenter = roomManager;
        if (presenter == null || presenter.getLantaRen() == null) {
            return;
        }
        if (seatsInitialized) {
            return;
        }
        // This visibility step runs before the child-count check, so it applies even when no seats
        // end up being added.
        if (roomManager.getLantaRen().isBirthdayMode() || roomManager.getLantaRen().isAuction()) {
            guestLayout.setVisibility(VISIBLE);
        } else {
            guestLayout.setVisibility(GONE);
        }
        List<SeatUser> seatUsers = getLantaRenP().getMics();
        // The seat count comes only from the size of the mic list; an empty list adds no numbered
        // seats but still adds the avatars to locationViews.
        int seatMicCount = seatUsers.size();

        if (micContainer.getChildCount() >= seatMicCount) {
            // 已经初始化过 不用再添加麦位
            seatsInitialized = true;
            return;
        }
        locationViews.clear();
        // Seat numbers start at 1 to match the numbering that SeatUser.getNumber and the 1-based
        // lookups use.
        for (int i = 1; i <= seatMicCount; i++) {
            VoiceMicSeatView1 micSeatView = new VoiceMicSeatView1(viewContext);
            micSeatView.initView(i, presenter);
            micSeatView.setCallBack(callBack);
            // The cast needs the seat view to already carry RelativeLayout.LayoutParams; margins
            // are then set on that same object.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) micSeatView.getLayoutParams();

            // Auction rooms use 7 columns with 80dp rows, other rooms 4 columns with 112dp rows.
            // For example, auction seat 9 gives row 8/7 = 1 and column 8 - 7 = 1, so the left
            // margin is widthPixels/7 and the top margin is 80dp. In a normal room, seat 6 gives
            // row 1 and column 1, so the left margin is widthPixels/4 and the top margin is 112dp.
            if (getLantaRenP().isAuction()) {
                int row = (i-1) / 7;
                int column = i-1 - 7 * row;
                int widthPixels = DisplayHelper.getWidthPixels();
                // The multiplication runs before the integer division, so column * widthPixels / 7
                // rounds down only once.
                layoutParams.setMargins(column * widthPixels / 7, row *DisplayHelper.dp2px(80), 0, 0);
            }else {
                int row = (i-1) / 4;
                int column = i-1 - 4 * row;
                int widthPixels = DisplayHelper.getWidthPixels();
                layoutParams.setMargins(column * widthPixels / 4, row *DisplayHelper.dp2px(112), 0, 0);
            }
            micSeatView.setLayoutParams(layoutParams);
            micContainer.addView(micSeatView);
            locationViews.add(micSeatView);
            // Runs after addView so that child i - 1 exists when loadMicSeat looks it up through
            // updateMicSeatUser.
            loadMicSeat(i);
        }
        // 主播和嘉宾位
        if (hostAvatarView != null) {
            locationViews.add(hostAvatarView);
        }
        if (guestAvatarView != null) {
            locationViews.add(guestAvatarView);
        }
        seatsInitialized = true;
    }

    /**
     * Does nothing if the deal dialog was never created or is not showing.
     */
    public final void dismissConfirmDialog() {
        if (dealConfirmDialog == null) {
            return;
        }
        if (dealConfirmDialog.isShowing()) {
            dealConfirmDialog.dismiss();
        }
    }


    @Override
    public void onHostSeatLeft(final SeatUser seatUser) {
        ViewPoster.post(this, new Runnable() {
            @Override
            public void run() {
                // 主播位
                resetHostSeat();
                if (auctionTopView != null) {
                    // Compares numeric ids here, whereas isHostCurrentUser compares the id as a
                    // string against RuntimeData.
                    if (seatUser.getUser_id() == roomManager.getCurrentUser().getId()) {
                        auctionTopView.refreshAuctionInfo();
                    }
                }
                if (callBack != null) {
                    callBack.onSeatChanged(seatUser.getNumber(), null);
                }
            }
        });
    }

    /**
     * 重置头像，昵称，状态等等
     */
    public final void resetSeatAt(int position) {
        MLog.i("shizhe", "resetSeatInfo " + position);
        position = position - 1;
        if (micContainer != null && position < micContainer.getChildCount()) {
            VoiceMicSeatView1 voiceMicSeat = (VoiceMicSeatView1) micContainer.getChildAt(position);
            if (voiceMicSeat != null) {
                voiceMicSeat.resetSeatInfo();
            }
        }
    }

    /**
     * A guest whose user_id is 0 or less counts as off the mic, even though guestUser is set.
     */
    public boolean isGuestOnMic() {
        return guestUser != null && guestUser.getUser_id() > 0;
    }

    /**
     * A null user is ignored. A visible emoticon is stopped before it is replaced. A URL
     * containing ".svga" plays once as an animation; any other URL is shown as an image through
     * imageLoader.
     */
    public void showGuestEmoticon(SeatUser micUser) {
        if (micUser != null) {
            if (guestEmoticonView.getVisibility() == VISIBLE) {
                guestEmoticonView.stopAnimation();
            }
            guestEmoticonView.setVisibility(VISIBLE);
            if (micUser.getEmoticon_url().contains(".svga")) {
                guestEmoticonView.setLoops(1);
                guestEmoticonView.playUrl(micUser.getEmoticon_url());
            } else {
                imageLoader.display(micUser.getEmoticon_url(), guestEmoticonView);
            }
        }
    }

    @Override
    public void onRoomLoaded(VoiceRoom lantaRen) {
        if (callBack != null) {
            callBack.onRoomUpdated(lantaRen);
        }
    }

    /**
     * The ids are compared as strings because RuntimeData keeps the user id as a String; for
     * example, user_id 1024 matches "1024".
     */
    public boolean isGuestCurrentUser() {
        return guestUser != null && TextUtils.equals(String.valueOf(guestUser.getUser_id()), RuntimeData.getInstance().getUserId());
    }

    @Override
    public void onSpeakingChanged(SeatUser seatUser, final boolean isSpeaking) {
        if (seatUser != null && seatUser.isHostSeat()) {
            if (isSpeaking) {
                startHostWave(seatUser);
            } else {
                hideHostWave();
            }
            return;
        }
        if (seatUser != null && seatUser.isGuestMics()) {
            if (isSpeaking) {
                startGuestWave(seatUser);
            } else {
                hideGuestWave();
            }
            return;
        }
        VoiceMicSeatView1 seatView1 = findSeatView(seatUser);
        if (seatView1 == null) {
            return;
        }
        if (isSpeaking) {
            seatView1.startWaveFrame(seatUser);
        } else {
            seatView1.stopWaveFrame();
        }

    }

    /**
     * Synchronized on this, like updateHostSeat, so a reset and an update don't interleave. The
     * auction room uses its own empty-seat icon. Clearing the tag stored under the avatar's id
     * drops the user that updateHostSeat attached. The nickname and the other views are used
     * without null checks, so initViews must have run.
     */
    public final synchronized void resetHostSeat() {
        hostUser = null;
        if (hostAvatarView != null) {
            int drawableId = isAuctionRoom() ? R.mipmap.icon_lantaren_seat_new_auction : DEFAULT_SEAT_ICON;
            hostAvatarView.setImageResource(drawableId);
            hostAvatarView.setTag(hostAvatarView.getId(), null);
        }

        hostNicknameText.setVisibility(GONE);
        hostMicStatusView.setSelected(true);
        hostMicStatusView.setVisibility(View.GONE);
        hostEmoticonView.setVisibility(GONE);
        hostWaveView.reset(true);
        hostFrameView.reset(true);
        hostWaveView.setVisibility(GONE);
        hostFrameView.setVisibility(GONE);
        hostHeartText.setText(String.valueOf(0));
    }

    /**
     * 显示主持位表情
     *
     * @param micUser
     */
    public void showHostEmoticon(SeatUser micUser) {
        if (micUser != null) {
            if (hostEmoticonView.getVisibility() == VISIBLE) {
                hostEmoticonView.stopAnimation();
            }
            hostEmoticonView.setVisibility(VISIBLE);
            if (micUser.getEmoticon_url().contains(".svga")) {
                hostEmoticonView.setLoops(1);
                hostEmoticonView.playUrl(micUser.getEmoticon_url());
            } else {
                imageLoader.display(micUser.getEmoticon_url(), hostEmoticonView);
            }
        }
    }

    @Override
    public void onAudienceJoined(final SeatUser seatUser) {
        ViewPoster.post(this, new Runnable() {
            @Override
            public void run() {
                updateMicSeatUser(seatUser.getNumber(), seatUser);
                if (auctionTopView != null) {
                    if (seatUser.getUser_id() == roomManager.getCurrentUser().getId()) {
                        auctionTopView.refreshAuctionInfo();
                    }
                }
                if (callBack != null) {
                    callBack.onSeatChanged(seatUser.getNumber(), seatUser);
                }
            }
        });
    }

    /**
     * Returns the presenter's own seatUsers map rather than a copy, or null when there is no
     * presenter.
     */
    public Map<Integer, SeatUser> getSeatMap() {
        return roomManager == null ? null : roomManager.seatUsers;
    }

    /**
     * Copies the values of the presenter's seat map into a new list; the list is empty when there
     * is no presenter or map, and it follows the map's iteration order.
     */
    public List<SeatUser> getGuestUsers() {
        List<SeatUser> guests = new ArrayList<>();
        if (roomManager != null && roomManager.seatUsers != null) {
            guests.addAll(roomManager.seatUsers.values());
        }
        return guests;
    }

    /**
     * Maps a 1-based seat number to its child view, so seat 3 gives child 2. A null user, number 0
     * or less, or a number past the child count all return null.
     */
    public final VoiceMicSeatView1 findSeatView(SeatUser seatUser) {
        if (seatUser == null || seatUser.getNumber() == 0) {
            return null;
        }

        int position = seatUser.getNumber() - 1;
        if (position < 0) {
            return null;
        }

        if (micContainer != null && position < micContainer.getChildCount()) {
            VoiceMicSeatView1 voiceMicSeat = (VoiceMicSeatView1) micContainer.getChildAt(position);
            return voiceMicSeat;
        }
        return null;
    }

    /**
     * Overwrites the held room's host, guest and mic data with those from the given room, then
     * calls initData and rejoinRoom. Without a room held, it returns before reading the argument.
     */
    public void updateSeats(FamilyVoiceRoomP lantaRen) {
        if (getLantaRenP() == null) {
            return;
        }
        getLantaRenP().setHost(lantaRen.getHost());
        getLantaRenP().setGuest_mics(lantaRen.getGuest_mics());
        getLantaRenP().setMics(lantaRen.getMics());
        initData();
        rejoinRoom();
    }

    @Override
    public void onSeatsCleared() {
        if (roomManager == null) {
            return;
        }
        rejoinRoom();
    }

    @Override
    public void onSeatChanged(SeatUser micChangeResult) {
        if (micChangeResult != null && micChangeResult.isHostSeat()) {
            showHostEmoticon(micChangeResult);
            return;
        }
        if (micChangeResult != null && micChangeResult.isGuestMics()) {
            showGuestEmoticon(micChangeResult);
            return;
        }
        VoiceMicSeatView1 seatView1 = findSeatView(micChangeResult);
        if (seatView1 == null) {
            return;
        }
        seatView1.showEmoticon(micChangeResult);
    }

    /**
     * 显示房间
     */
    public void showView() {
        setVisibility(View.VISIBLE);
    }


    @Override
    public void onGuestMicLeft(final SeatUser seatUser) {
        ViewPoster.post(this, new Runnable() {
            @Override
            public void run() {
                clearGuestSeat();
                MLog.i("updateOffGuestMicSeat", seatUser.toString());
                if (auctionTopView != null) {
                    MLog.i("updateOffGuestMicSeat", "lantaRenAuctionTopView is not null");
                    auctionTopView.resetAuctionView();
                    dismissConfirmDialog();
                }
                MLog.i("updateOffGuestMicSeat", "lantaRenAuctionTopView is null");
                if (callBack != null) {
                    callBack.onSeatChanged(seatUser.getNumber(), null);
                }
            }
        });
    }

    /**
     * 主持位说话波纹动效
     *
     * @param seatUser
     */
    public void startHostWave(SeatUser seatUser) {
        MLog.d("shizhe", "startHostWaveFrame " + (seatUser == null));
        if (seatUser == null) {
            return;
        }
        MLog.d("shizhe", "startHostWaveFrame " + seatUser.getUser_id());
        if (hostWaveRunning) {
            return;
        }
        hostWaveView.stopAnimation();
        // A new callback replaces the old one on each start; its onFinish is what lets the next
        // startHostWave run.
        hostWaveView.setCallback(new LogSink() {

            @Override
            public void onFinish() {
                hostWaveRunning = false;

            }

            @Override
            public void onStep(int frame, double percentage) {
                Tracer.logProgress(this, frame, percentage);
            }

            @Override
            public void onRepeat() {
                Tracer.logStart(this);
            }

            @Override
            public void onPause() {
                Tracer.logEnd(this);
            }

        });

        hostWaveRunning = true;
        hostWaveView.setLoops(1);
        hostWaveView.setVisibility(VISIBLE);
        if (seatUser.getNoble_level() >= 8) {
            hostWaveView.playAsset("lantaren_seat_wave_noble_eight_circle.svga");
        } else {
            if (seatUser.getSex() == 1) {
                hostWaveView.playAsset("lantaren_seat_wave_boy_new.svga");
            } else {
                hostWaveView.playAsset("lantaren_seat_wave_girl_new.svga");
            }
        }
    }


    /**
     * Mirrors resetHostSeat for the guest seat, using the guest auction icon when the room is an
     * auction.
     */
    public final synchronized void clearGuestSeat() {
        guestUser = null;
        if (guestAvatarView != null) {
            int drawableId = isAuctionRoom() ? R.mipmap.icon_lantaren_seat_new_guest_auction : DEFAULT_SEAT_ICON;
            guestAvatarView.setImageResource(drawableId);
            guestAvatarView.setTag(guestAvatarView.getId(), null);
        }
        guestNicknameText.setVisibility(GONE);
        guestMicStatusView.setSelected(true);
        guestMicStatusView.setVisibility(View.GONE);
        guestWaveView.reset(true);
        guestFrameView.reset(true);
        guestWaveView.setVisibility(GONE);
        guestFrameView.setVisibility(GONE);
        guestFrameView.setVisibility(GONE);
        guestEmoticonView.setVisibility(GONE);
        guestHeartText.setText(String.valueOf(0));
    }


    @Override
    public void onGuestMicJoined(final SeatUser seatUser) {
        ViewPoster.post(this, new Runnable() {
            @Override
            public void run() {
                //更新嘉宾麦位状态
                updateGuestSeat(seatUser);
                if (auctionTopView != null) {
                    auctionTopView.refreshAuctionInfo();
                }
                if (callBack != null) {
                    callBack.onSeatChanged(seatUser.getNumber(), seatUser);
                }
            }
        });
    }

    /**
     * Synchronized with updateGuestSeat and clearGuestSeat, so it reads guestUser after any write
     * in progress has finished.
     */
    public synchronized SeatUser getGuestUser() {
        return guestUser;
    }

    /**
     * Returns the live list, which addMicSeats clears and refills.
     */
    public List<View> getLocationViews() {
        return locationViews;
    }

    /**
     * False when there is no presenter or no room.
     */
    public final boolean isAuctionRoom() {
        return roomManager != null && roomManager.getLantaRen() != null && roomManager.getLantaRen().isAuction();
    }

    /**
     * Casts the presenter's room, so the room must be a FamilyVoiceRoomP; returns null without a
     * presenter.
     */
    public FamilyVoiceRoomP getLantaRenP() {
        if (roomManager == null) {
            return null;
        }
       return (FamilyVoiceRoomP)roomManager.getLantaRen();
    }

    /**
     * Builds a new map each call: key -1 holds the host, -2 the guest, and each seat view is keyed
     * by its getMicNum. Empty seats map to null values.
     */
    public Map<Integer, SeatUser> getSeatUserMap() {
        Map<Integer, SeatUser> result = new HashMap<>();
        result.put(-1, hostUser);
        result.put(-2, guestUser);
        if (micContainer != null && micContainer.getChildCount() > 0) {
            for (int i = 0; i < micContainer.getChildCount(); i++) {
                VoiceMicSeatView1 seatView = (VoiceMicSeatView1) micContainer.getChildAt(i);
                if (seatView != null) {
                    result.put(seatView.getMicNum(), seatView.getSeatUser());
                }
            }
        }
        return result;
    }

    /**
     * Resets the view only; hostWaveRunning changes only when the wave's onFinish callback runs.
     */
    public void hideHostWave() {
        hostWaveView.reset(true);
    }

    @Override
    public void onAudienceLeft(final SeatUser seatUser) {
        ViewPoster.post(this, new Runnable() {
            @Override
            public void run() {
                resetSeatAt(seatUser.getNumber());
                if (auctionTopView != null) {
                    if (seatUser.getUser_id() == roomManager.getCurrentUser().getId()) {
                        auctionTopView.refreshAuctionInfo();
                    }
                }
                if (callBack != null) {
                    callBack.onSeatChanged(seatUser.getNumber(), null);
                }
            }
        });
    }

    @Override
    public int getSeatState(int userID) {
        if (hostUser != null && userID == hostUser.getUser_id()) {
            return -1;
        } else {
            if (micContainer == null || micContainer.getChildCount() <= 0) {
                return 0;
            }
            int index = 0;
            for (int i = 0; i < micContainer.getChildCount(); i++) {
                VoiceMicSeatView1 seatView = (VoiceMicSeatView1) micContainer.getChildAt(i);
                if (seatView != null && seatView.getSeatUser() != null && seatView.getSeatUser().getUser_id() == userID) {
                    index = seatView.getMicNum();
                    break;
                }
            }
            return index;
        }
    }

    /**
     * 更新主播位的资料
     *
     * @param seatUser
     */
    public final synchronized void updateHostSeat(SeatUser seatUser) {
        if (seatUser == null) {
            return;
        }
        // 主播位
        hostUser = seatUser;
        // The room data is kept in step with the displayed host, so later reads of getLantaRenP
        // see the same user.
        if (getLantaRenP() != null) {
            getLantaRenP().setHost(hostUser);
        }
        hostMicStatusView.stopAnimation();
        hostMicStatusView.setVisibility(VISIBLE);
        if (seatUser.getMic_status() == 1) {
            hostMicStatusView.setImageResource(R.mipmap.icon_mic_voice_open_new);
        } else {
            hostMicStatusView.setImageResource(R.mipmap.icon_mic_voice_close_new);
        }
        // The user is stored as a tag under the avatar's own id, and resetHostSeat clears that
        // same key.
        hostAvatarView.setTag(hostAvatarView.getId(), seatUser);
        imageLoader.display(seatUser.getAvatar_url(), hostAvatarView);

        if (hostUser != null && !TextUtils.isEmpty(hostUser.getNickname())) {
            hostNicknameText.setText(hostUser.getNickname());
            hostNicknameText.setVisibility(VISIBLE);
        } else {
            hostNicknameText.setVisibility(GONE);
        }

        AvatarFrameInfo frameInfo = seatUser.getAvatar_frame_info();
        // A frame with an empty URL, or with a type that is neither image nor SVGA, is reset and
        // hidden.
        if (frameInfo != null && !TextUtils.isEmpty(frameInfo.getRound_tag_url())) {
            if (frameInfo.isImage()) {
                hostFrameView.setVisibility(VISIBLE);
                imageLoader.display(frameInfo.getRound_tag_url(), hostFrameView);
            } else if (frameInfo.isSvga()) {
                hostFrameView.setVisibility(VISIBLE);
                hostFrameView.playUrl(frameInfo.getRound_tag_url());
            } else {
                hostFrameView.reset(true);
                hostFrameView.setVisibility(GONE);
            }
        } else {
            hostFrameView.reset(true);
            hostFrameView.setVisibility(GONE);
        }

        hostHeartText.setVisibility(VISIBLE);
        // An empty score or "0" shows "0"; the heart text stays visible either way.
        if (!TextUtils.isEmpty(seatUser.getScore_text()) && !TextUtils.equals(seatUser.getScore_text(), "0")) {
            hostHeartText.setText(seatUser.getScore_text());
            hostHeartText.setVisibility(VISIBLE);
        } else {
            hostHeartText.setText("0");
        }
    }

    @Override
    public void onHostSeatJoined(final SeatUser seatUser) {
        ViewPoster.post(this, new Runnable() {
            @Override
            public void run() {
                //更新房主麦位状态
                updateHostSeat(seatUser);

                if (auctionTopView != null) {
                    if (seatUser.getUser_id() == roomManager.getCurrentUser().getId()) {
                        auctionTopView.refreshAuctionInfo();
                    }
                }
                if (callBack != null) {
                    callBack.onSeatChanged(seatUser.getNumber(), seatUser);
                }
            }
        });
    }

    /**
     * Takes a 1-based seat number; for example, seat 1 updates child 0. seatUser may be null, as
     * when loadMicSeat finds no data, and is passed on as is.
     */
    public final void updateMicSeatUser(int position, SeatUser seatUser) {
        position = position - 1;
        if (micContainer != null && position >= 0 && position < micContainer.getChildCount()) {
            VoiceMicSeatView1 voiceMicSeat = (VoiceMicSeatView1) micContainer.getChildAt(position);
            if (voiceMicSeat != null) {
                voiceMicSeat.showSeatUser(seatUser);
            }
        }
    }

    /**
     * Uses the same string comparison as isHostCurrentUser, applied to the host seat.
     */
    public boolean isHostCurrentUser() {
        return hostUser != null && TextUtils.equals(String.valueOf(hostUser.getUser_id()), RuntimeData.getInstance().getUserId());
    }

    /**
     * 更新嘉宾位的资料
     *
     * @param seatUser
     */
    public final synchronized void updateGuestSeat(SeatUser seatUser) {
        if (seatUser == null) {
            return;
        }
        // 嘉宾位
        guestUser = seatUser;
        // Unlike updateHostSeat, this does not null-check getLantaRenP, so it needs roomManager
        // and its room to be set.
        getLantaRenP().setGuest_mics(guestUser);
        guestMicStatusView.stopAnimation();
        guestMicStatusView.setVisibility(VISIBLE);
        if (seatUser.getMic_status() == 1) {
            guestMicStatusView.setImageResource(R.mipmap.icon_mic_voice_open_new);
        } else {
            guestMicStatusView.setImageResource(R.mipmap.icon_mic_voice_close_new);
        }
        guestAvatarView.setTag(guestAvatarView.getId(), guestUser);
        imageLoader.display(guestUser.getAvatar_url(), guestAvatarView);

        if (guestUser != null && !TextUtils.isEmpty(guestUser.getNickname())) {
            guestNicknameText.setText(guestUser.getNickname());
            guestNicknameText.setVisibility(View.VISIBLE);
        } else {
            guestNicknameText.setVisibility(View.GONE);
        }

        AvatarFrameInfo frameInfo = seatUser.getAvatar_frame_info();
        if (frameInfo != null && !TextUtils.isEmpty(frameInfo.getRound_tag_url())) {
            if (frameInfo.isImage()) {
                guestFrameView.setVisibility(View.VISIBLE);
                imageLoader.display(frameInfo.getRound_tag_url(), guestFrameView);
            } else if (frameInfo.isSvga()) {
                guestFrameView.setVisibility(View.VISIBLE);
                guestFrameView.playUrl(frameInfo.getRound_tag_url());
            } else {
                guestFrameView.reset(true);
                guestFrameView.setVisibility(View.GONE);
            }
        } else {
            guestFrameView.reset(true);
            guestFrameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(seatUser.getScore_text()) && !TextUtils.equals(seatUser.getScore_text(), "0")) {
            guestHeartText.setText(seatUser.getScore_text());
            guestHeartText.setVisibility(View.VISIBLE);
        } else {
            guestHeartText.setText("0");
        }

    }

    @Override
    public void onEnterComplete() {
        if (auctionTopView != null) {
            auctionTopView.setCallBack(auctionActionCallback);
            auctionTopView.bind(roomManager);
        }
    }

    /**
     * Picks the layout from the room's isAuction flag and inflates it into this view. Every later
     * seat method dereferences the views found here, so this must run before onRoomBound and
     * before any seat event. Only the two avatars get click listeners.
     */
    public void initViews(Context context, FamilyVoiceRoomP lantaRen) {
        viewContext = context;
        View rootLayout;
        if (lantaRen.isAuction()) {
            rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_voice_room_new_auction, this, true);
        } else {
            rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_voice_room_new, this, true);
        }

        imageLoader = new ImageLoader(-1);
        micContainer = rootLayout.findViewById(R.id.ll_mics);
        rootView = findViewById(R.id.rl_root);
        guestLayout = findViewById(R.id.rl_guest);
        hostAvatarView = findViewById(R.id.iv_host_avatar);
        hostNicknameText = findViewById(R.id.tv_host_nickname);
        hostMicStatusView = findViewById(R.id.iv_host_mic_status);
        hostWaveView = findViewById(R.id.svga_host_waves);
        hostFrameView = findViewById(R.id.svga_host_frame);
        hostHeartText = findViewById(R.id.tv_host_seat_heart);
        hostEmoticonView = findViewById(R.id.svga_host_emticons);
        guestAvatarView = findViewById(R.id.iv_guest_avatar);
        guestNicknameText = findViewById(R.id.tv_guest_nickname);
        guestMicStatusView = findViewById(R.id.iv_guest_mic_status);
        guestWaveView = findViewById(R.id.svga_guest_waves);
        guestFrameView = findViewById(R.id.svga_guest_frame);
        guestHeartText = findViewById(R.id.tv_guest_seat_heart);
        guestEmoticonView = findViewById(R.id.svga_guest_emoticon);
        auctionTopView = findViewById(R.id.voice_room_auction_top_view);

        hostAvatarView.setOnClickListener(avatarClickListener);
        guestAvatarView.setOnClickListener(avatarClickListener);
    }

    /**
     * If the video engine is not active, it first runs onSeatsCleared. An occupied seat reports
     * the click to the callback. An empty host seat lets a manager request seat -1 and shows a
     * message to anyone else. An empty guest seat lets a manager, or a user allowed by
     * canTakeGuestMic, request seat -2; otherwise it defers to an apply handler through
     * onSeatsReset, or asks for confirmation.
     */
    public NormalClickListener avatarClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            if (!VideoManager.getInstance().isEngineActive()) {
                onSeatsCleared();
            }
            if (view.getId() == R.id.iv_host_avatar) {
                if (hostUser != null) {
                    if (callBack != null && roomManager != null) {
                        callBack.onSeatClick(roomManager.getRoomId(), hostUser);
                    }
                } else {
                    if (roomManager != null && getLantaRenP() != null) {
                        if (getLantaRenP().isManager()) {
                            roomManager.changeSeatStatus(-1);
                        } else {
                            roomManager.showMessage("只有族长和长老才能入座主持位");
                        }
                    }
                }
            } else if (view.getId() == R.id.iv_guest_avatar) {
                if (guestUser != null) {
                    if (callBack != null && roomManager != null) {
                        callBack.onSeatClick(roomManager.getRoomId(), guestUser);
                    }
                } else {
                    if (roomManager != null && getLantaRenP() != null) {
                        if (getLantaRenP().isManager() || roomManager.canTakeGuestMic()) {
                            roomManager.changeSeatStatus(-2);
                        } else if (roomManager.hasGuestApplyHandler() && callBack != null) {
                            if (callBack != null) {
                                callBack.onSeatsReset();
                            }
                        } else {
                            if (guestConfirmDialog == null) {
                                // Built once with the activity that is current at the first click,
                                // then reused with only its button texts set again.
                                guestConfirmDialog = new LantaRenConfirmDialog(RuntimeData.getInstance().getCurrentActivity(), "", "是否要申请嘉宾麦位", "", confirmCallback);
                            }
                            guestConfirmDialog.setCancelText("取消");
                            guestConfirmDialog.setConfirmText("确认");
                            guestConfirmDialog.show();
                        }
                    }
                }
            }
        }
    };

    /**
     * Confirming requests the guest seat, -2, from the presenter; cancelling closes the guest
     * dialog.
     */
    public UrlHandler confirmCallback = new UrlHandler() {
        @Override
        public boolean onConfirm(Object id) {
            if (roomManager != null) {
                roomManager.changeSeatStatus(-2);
            }
            return false;
        }

        @Override
        public void onCancel(Object id) {
            if (guestConfirmDialog != null) {
                guestConfirmDialog.dismiss();
            }
        }


    };

    /**
     * Any exception while reading the mic list, such as a missing presenter or an index out of
     * range, leaves seatUser null, so the seat shows as empty. For example, with 5 mics, seat 6
     * reads index 5, fails, and is shown empty.
     */
    public final void loadMicSeat(int number) {
        int index = number - 1;

        SeatUser seatUser = null;
        try {
            seatUser = getLantaRenP().getMics().get(index);
        } catch (Exception e) {
            // 取不到麦位数据时按空座显示
        }
        updateMicSeatUser(number, seatUser);
    }

    @Override
    public synchronized void onAuctionStarted(AuctionInfo auctionInfo) {
        if (auctionTopView == null || roomManager == null) {
            return;
        }
        if (auctionInfo == null) {
            return;
        }
        FamilyVoiceRoomP lantaRenInfo = getLantaRenP();
        if (lantaRenInfo == null) {
            return;
        }
        AuctionInfo roomAuctionInfo = lantaRenInfo.getAuction_info();

        if (roomAuctionInfo == null) {
            return;
        }
        roomAuctionInfo.setVoice_room_auction_id(auctionInfo.getVoice_room_auction_id());
        roomAuctionInfo.setStatus(auctionInfo.getStatus());
        roomAuctionInfo.setContent(auctionInfo.getContent());
        roomAuctionInfo.setAmount(auctionInfo.getAmount());
        roomAuctionInfo.setButton(auctionInfo.getButton());
        roomAuctionInfo.setCurrent_at(auctionInfo.getCurrent_at());
        roomAuctionInfo.setExpired_at(auctionInfo.getExpired_at());
        auctionTopView.dismissPayDialog();
        auctionTopView.refreshAuctionInfo();
    }

    @Override
    public void onAuctionUpdated(AuctionInfo auctionInfo) {
        if (auctionTopView == null || roomManager == null) {
            return;
        }
        if (auctionInfo == null) {
            return;
        }
        FamilyVoiceRoomP lantaRenInfo = getLantaRenP();
        if (lantaRenInfo == null) {
            return;
        }
        AuctionInfo roomAuctionInfo = lantaRenInfo.getAuction_info();

        if (roomAuctionInfo == null) {
            return;
        }
        roomAuctionInfo.setUsers(auctionInfo.getUsers());
        // Sets back the same object that getAuction_info returned.
        lantaRenInfo.setAuction_info(roomAuctionInfo);
        if (roomAuctionInfo.canDeal()) {
            auctionTopView.refreshAuctionInfo();
        }
        auctionTopView.updateRankItems();
    }

    /**
     * Same as hideHostWave, for the guest wave view; guestWaveRunning is left as it was.
     */
    public void hideGuestWave() {
        guestWaveView.reset(true);
    }

    /**
     * Same flow as startHostWave, using the guest wave view and guestWaveRunning.
     */
    public void startGuestWave(SeatUser seatUser) {
        MLog.d("shizhe", "startGuestWaveFrame " + (seatUser == null));
        if (seatUser == null) {
            return;
        }
        MLog.d("shizhe", "startGuestWaveFrame " + seatUser.getUser_id());
        if (guestWaveRunning) {
            return;
        }
        guestWaveView.stopAnimation();
        guestWaveView.setCallback(new LogSink() {
            @Override
            public void onFinish() {
                guestWaveRunning = false;
            }

            @Override
            public void onStep(int frame, double percentage) {
                Tracer.logProgress(this, frame, percentage);
            }

            @Override
            public void onRepeat() {
                Tracer.logStart(this);
            }

            @Override
            public void onPause() {
                Tracer.logEnd(this);
            }

        });

        guestWaveRunning = true;
        guestWaveView.setLoops(1);
        guestWaveView.setVisibility(VISIBLE);
        if (seatUser.getNoble_level() >= 8) {
            guestWaveView.playAsset("lantaren_seat_wave_noble_eight_circle.svga");
        } else {
            if (seatUser.getSex() == 1) {
                guestWaveView.playAsset("lantaren_seat_wave_boy_new.svga");
            } else {
                guestWaveView.playAsset("lantaren_seat_wave_girl_new.svga");
            }
        }
    }
    /**
     * Created on first use with the view's context and reused after that. Confirming asks the
     * presenter to close the deal at once; cancelling does nothing more here.
     */
    public final void showDealConfirmDialog() {
        if (dealConfirmDialog == null) {
            dealConfirmDialog = new LantaRenConfirmDialog(getContext(), "", "是否确定立即成交？", "", new UrlHandler() {

                @Override
                public boolean onConfirm(Object id) {
                    roomManager.dealAuctionNow();
                    return true;
                }

                @Override
                public void onCancel(Object id) {

                }
            });
            dealConfirmDialog.setCancelText("取消");
            dealConfirmDialog.setConfirmText("确定");
        }
        dealConfirmDialog.show();
    }

    /**
     * The screen implements the first five; the seat views report through the defaults below,
     * which hand each event to the screen's method for it.
     */
    public interface SeatCallback {
        void onSeatAvatarClick(int pos, SeatUser seat);

        void onRoomInvite(VoiceRoom bean);

        void onSeatRefresh();

        void onSeatUserOpen(int pos, SeatUser user);

        void onSeatSendGift(int pos, SeatUser user);

        /**
         * No caller of this appears in this class; the default does nothing.
         */
        default void onSeatUpdated(int position, SeatUser seatUser) {
        }

        /**
         * The default passes the room on to onRoomInvite only when it is non-null and isInvite
         * holds.
         */
        default void onRoomUpdated(VoiceRoom lantaRen) {
            if (lantaRen != null && lantaRen.isInvite()) {
                onRoomInvite(lantaRen);
            }
        }

        default void onSeatsReset() {
            onSeatRefresh();
        }

        /**
         * The default ignores roomId and a null user, and passes the seat number with the user to
         * onSeatAvatarClick.
         */
        default void onSeatClick(int roomId, SeatUser seatUser) {
            if (seatUser != null) {
                onSeatAvatarClick(seatUser.getNumber(), seatUser);
            }
        }

        /**
         * This class calls it with the seat number after each join and leave, passing null as the
         * user when a seat is left.
         */
        default void onSeatChanged(int number, SeatUser seatUser) {
        }

        default void onEmptySeatClick() {
        }
    }

    /**
     * Seat views receive the callback only when addMicSeats creates them, so a later call here
     * reaches the host, guest and event handlers but not seats that already exist.
     */
    public void setCallBack(SeatCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Auction rooms use the auction apply dialog, which needs roomManager to be the room's
     * ApplyInfo. Both dialogs are created once, and each show passes the current room
     * data.
     */
    public void showApplyDialog() {
        if(isAuctionRoom()){
            if(auctionApplyDialog==null){
                auctionApplyDialog = new LantaRenAuctionApplyDialog(getContext(),(ApplyInfo) roomManager);
                auctionApplyDialog.setListener(new LantaRenAuctionApplyDialog.Listener() {
                    @Override
                    public void onSelect(int status) {
                        // The status chosen in the auction apply dialog is passed straight to
                        // changeSeatStatus.
                        roomManager.changeSeatStatus(status);
                    }
                });
            }
            auctionApplyDialog.showWithData(getLantaRenP());
        }else {
            if(applyDialog==null){
                applyDialog = new LantaRenApplyDialog(getContext(),getLantaRenP());
            }
            applyDialog.showWithData(getLantaRenP());
        }
    }

    /**
     * Always empties the guest seat first. Only "birthday" shows the guest layout; unlike
     * addMicSeats, auction mode is not checked here, so any other mode hides it.
     */
    public void onModeChanged(String mode) {
        clearGuestSeat();
        if(TextUtils.equals("birthday",mode)){
            guestLayout.setVisibility(VISIBLE);
        }else {
            guestLayout.setVisibility(GONE);
        }
    }
}
