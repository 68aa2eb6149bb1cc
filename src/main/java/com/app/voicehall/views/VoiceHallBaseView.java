/*
 * Base screen for a voice room: it binds to a VoiceHallPresenter, joins an audio channel through
 * the VideoManager singleton, and turns room seat data and engine status callbacks into hook calls
 * that subclasses implement. enterRoom checks the plugin, stores the presenter and room, runs the
 * binding hooks, draws the seats with loadSeats, then calls joinRoom; joinRoom builds a
 * ChannelInfo and joinChannel starts the engine and hands it to switchChannel. A channel switch
 * while the engine runs and the presenter's pending flag is set is deferred: the channel is parked
 * in the app navigator and applied from the leave status in agoraStatus. The released flag pairs
 * leaveChannel with joinChannel so the engine is torn down once per join. Auction, seat, progress
 * and toast methods forward to static helpers with this view as argument.
 */
package com.app.voicehall.views;

import app.auction.AuctionRoomView;
import app.auction.AuctionViewUtils;
import app.auction.SeatView;
import app.auction.SeatViewUtils;

import lantaren.VoiceHallPresenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.AuctionInfo;
import com.app.model.protocol.bean.SeatUser;
import com.app.model.protocol.bean.SeatUserStatus;
import com.app.model.protocol.bean.VoiceRoom;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.app.plugin.PluginB;
import com.app.util.MLog;

import io.agora.rtc.IRtcEngineEventHandler;

import app.rtc.AgoraStatusCallback;
import rtc.AgoraStatusData;
import app.rtc.ChannelInfo;

import app.view.BaseViewDefaults;

import app.video.VideoManager;

import app.api.ServiceProvider;

import app.plugin.manager.PluginManager;

public abstract class VoiceHallBaseView extends RelativeLayout implements AuctionRoomView, SeatView, AgoraStatusCallback {
    /**
     * Set only by enterRoom and then required by switchChannel, the volume branch and most
     * agoraStatus cases, which read it without a null check; other methods skip their work when it
     * is null.
     */
    public VoiceHallPresenter roomManager;
    /**
     * Cleared by joinChannel and set by leaveChannel, so a second leaveChannel before the next
     * join does not stop and release the engine again; volatile so a read on another thread sees
     * the latest write.
     */
    public volatile boolean  released = false;
    public VoiceHallBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceHallBaseView(Context context) {
        super(context);
    }

    public final void leaveChannel() {
        if (released) {
            return;
        }
        // The handler is detached after stopping, so this view gets no further status callbacks,
        // and only then is the engine released.
        VideoManager.getInstance().stopEngine();
        VideoManager.getInstance().setEventHandler(null);
        VideoManager.getInstance().release();
        released = true;


    }

    /**
     * Builds the channel from the room the presenter currently holds; without a presenter or room
     * it does nothing.
     */
    public final void joinRoom() {
        if (roomManager != null && roomManager.getLantaRen() != null) {
            VoiceRoomBaseP room = roomManager.getLantaRen();
            ChannelInfo channelInfo = new ChannelInfo();
            channelInfo.channelName = room.getChannel_no();
            // The user id string is parsed as an int, so a non-numeric id throws
            // NumberFormatException before any join.
            channelInfo.uid = Integer.parseInt(BaseRuntimeData.getInstance().getUserId());//自己的用户id
            channelInfo.clientRole = 2;
            channelInfo.encryptionKey = "audio";
            channelInfo.token = room.getToken();
            this.joinChannel(channelInfo);
        }
    }

    /**
     * When the engine is running and a switch is pending, the channel is stored under
     * "switchLantaRen" and the engine stopped. The leave callback (status 32 or 35) applies it
     * later. When the engine is stopped, the channel is applied at once. When the engine is
     * running and no switch is pending, the call has no effect.
     */
    public void switchChannel(ChannelInfo channelInfo) {
        if (channelInfo == null) {
            return;
        }
        // needJoin is cleared on every non-null call, even on the path where nothing else happens.
        channelInfo.needJoin = false;
        if (VideoManager.getInstance().isEngineActive() && roomManager.pending) {
            //引擎运行中：先保存待切换的频道并停止引擎，离开频道的回调里再切换
            ServiceProvider.getAppNavigator().put("switchLantaRen", channelInfo);
            VideoManager.getInstance().stopEngine();

        } else if (!VideoManager.getInstance().isEngineActive() || roomManager.pending) {
            // Config is applied before the channel info is stored on VideoManager.
            VideoManager.getInstance().applyConfig(channelInfo);
            VideoManager.getInstance().setChannelInfo(channelInfo);
        }

    }

    /**
     * 重新加入语音房频道
     */
    public void rejoinRoom() {
        // Nothing is reset first; this simply builds a fresh ChannelInfo from the current room and
        // goes through joinChannel again.
        joinRoom();
    }

    @Override
    public final void onSeatUserJoined(SeatUser user) {

        if (user == null) {
            return;
        }
        //需要区分 主持人 嘉宾 观众
        if (user.isHostSeat()) {
            this.onHostSeatJoined(user);
        } else if (user.isGuestMics()) {
            this.onGuestMicJoined(user);
        } else {
            this.onAudienceJoined(user);
        }

    }

    @Override
    public final void onSeatUserLeft(SeatUser user) {
        if (user == null) {
            return;
        }
        // Forwards to onSeatChanged, which is empty unless a subclass overrides it.
        this.onSeatChanged(user);

    }

    @Override
    public final void onSeatUserUpdated(SeatUser user) {
        if (user == null) {
            return;
        }
        if (user.isHostSeat()) {
            this.onHostSeatLeft(user);
        } else if (user.isGuestMics()) {
            this.onGuestMicLeft(user);
        } else {
            this.onAudienceLeft(user);
        }

    }


    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void updateSeatStatus(SeatUserStatus seatUserStatus) {
        SeatViewUtils.applySeatStatus(this, seatUserStatus);
    }

    @Override
    public void setMicMuted(boolean isMute) {
        // The flag is inverted: setMicMuted(true) passes false as the mic state.
        SeatViewUtils.setMicState(this, !isMute);
    }

    @Override
    public void onSeatIndexChanged(int seatIndex) {
        SeatViewUtils.setSeatIndex(this, seatIndex);
    }

    @Override
    public void onAuctionStarted(AuctionInfo auction) {
        AuctionViewUtils.showAuction(this, auction);
    }

    @Override
    public void onAuctionUpdated(AuctionInfo auction) {
        AuctionViewUtils.updateAuction(this, auction);
    }

    /**
     * A seat request went through: the seats are loaded again to show it.
     */
    @Override
    public void onLoading() {
        initData();
    }

    /**
     * Asks the presenter to reload its seat users, then redraws the seats from the room held at
     * this moment.
     */
    public void initData() {
        MLog.d("shizhe", "initData ");
        if (roomManager != null) {
            roomManager.reloadSeatUsers();
        }
        loadSeats();
    }

    /**
     * Synchronized on this view; released is cleared first so a later leaveChannel tears down
     * again, then the engine is started with this view as the status callback before switchChannel
     * picks its branch from the engine state and the pending flag.
     */
    public final synchronized void joinChannel(ChannelInfo channelInfo) {

        released = false;
        VideoManager.getInstance().startEngine(RuntimeData.getInstance().getAppConfig().agoraId, 1, 2, this);
        switchChannel(channelInfo);


    }

    /**
     * Only onSeatChanged, onGuestMicJoined and onGuestMicLeft have empty defaults; the host and
     * audience hooks must be implemented by subclasses.
     */
    public void onSeatChanged(SeatUser user) {}

    public void onGuestMicJoined(SeatUser user) {}

    public abstract void onAudienceJoined(SeatUser user);

    public abstract void onHostSeatJoined(SeatUser user);

    public abstract void onHostSeatLeft(SeatUser user);

    public void onGuestMicLeft(SeatUser user) {}

    public abstract void onAudienceLeft(SeatUser user);

    /**
     * After the room is cleared, joinRoom and loadSeats return early until enterRoom binds a new
     * one.
     */
    public void leaveRoom() {
        leaveChannel();
        if (roomManager != null) {
            roomManager.setLantaRen(null);
        }

    }

    public void enterRoom(VoiceHallPresenter manager, VoiceRoomBaseP room) {
        // If checkPlugin returns false the progress indicator stays up and this returns; when the
        // callback later brings non-null plugin data it calls enterRoom again with the same
        // arguments, running the whole sequence from the top.
        if (!PluginManager.getInstance().checkPlugin(new RequestDataCallback<PluginB>() {
            @Override
            public void dataCallback(PluginB callbackData) {

                if (callbackData != null) {
                    enterRoom(manager, room);

                }
            }
        })) {
            showProgress();
            MLog.w("VoiceHallBaseView", "你的语音房插件加载失败了！！！！！！！！！");
            return;
        }
        hideProgress();
        // Presenter and room are stored before the hooks run, so onRoomBound and onRoomModelSet
        // can read them and loadSeats finds a room.
        roomManager = manager;
        manager.setLantaRen(room);
        onRoomBound();
        onRoomModelSet(roomManager);
        loadSeats();

        // The channel is joined only after the seats are drawn, and onEnterComplete runs last.
        this.joinRoom();

        this.onEnterComplete();

    }

    public abstract void onRoomBound();

    public void onRoomModelSet(VoiceHallPresenter roomManager) {}

    public void onEnterComplete() {}


    /**
     * A seat with user_id above zero counts as occupied and goes to the Joined hook, otherwise the
     * Left hook; for example a host entry with user_id 0 calls onHostSeatLeft, and a mic entry
     * with user_id 57 calls onAudienceJoined.
     */
    public final void loadSeats() {
        MLog.d("shizhe", "initData ");

        if (roomManager == null || roomManager.getLantaRen() == null) {
            return;
        }
        VoiceRoomBaseP room = roomManager.getLantaRen();

        if (room == null) {
            return;
        }
        //区分 主持人 嘉宾 观众
        if (room.getHost() != null) {
            MLog.d("shizhe", "initData getHost" + room.getHost());
            if (room.getHost().getUser_id() > 0) {
                this.onHostSeatJoined(room.getHost());
            } else {
                this.onHostSeatLeft(room.getHost());
            }
        }
        if (room.getGuest_mics() != null) {

            MLog.d("shizhe", "initData getGuest_mics" + room.getGuest_mics());
            if (room.getGuest_mics().getUser_id() > 0) {
                this.onGuestMicJoined(room.getGuest_mics());
            } else {
                this.onGuestMicLeft(room.getGuest_mics());
            }
        }
        if (room.getMics() != null) {
            // Every mic entry is dispatched in list order, so subclasses receive one audience call
            // per entry.
            for (SeatUser seatUser : room.getMics()) {

                MLog.d("shizhe", "initData " + seatUser);
                if (seatUser.getUser_id() > 0) {
                    this.onAudienceJoined(seatUser);
                } else {
                    this.onAudienceLeft(seatUser);
                }

            }
        }


    }


    @Override
    public void agoraStatus(int status, int uid, String reason, AgoraStatusData data) {

        MLog.i("agora:", "status:" + status + " uid:" + uid + " reason:" + reason);
        //音量提示
        if (status == 53) {

            IRtcEngineEventHandler.AudioVolumeInfo[] speakers = (IRtcEngineEventHandler.AudioVolumeInfo[]) data.data;
            int count = data.count;
            MLog.d("agora:", "agoraStatus AGORA_AUDIO_VOLUME_INDICATION " + speakers.length + "; " + count);

            for (int i = 0; i < speakers.length; i++) {
                int mUid = speakers[i].uid;
                // A speaker uid of 0 is mapped to the local user's id before the seat lookup.
                if (mUid == 0) {
                    mUid = Integer.parseInt(RuntimeData.getInstance().getUserId());
                }
                SeatUser seatUser = roomManager.getSeatUser(mUid);
                MLog.d("agora:", "agoraStatus AGORA_AUDIO_VOLUME_INDICATION " + speakers[i].uid + "; " + count);

                // The same count gates every speaker, and this branch never reports false: with 3
                // speakers and count 2 onSpeakingChanged(seatUser, true) runs three times, with
                // count 0 it never runs.
                if (count > 0) {
                    this.onSpeakingChanged(seatUser, true);
                }

            }
        }


    }


    public abstract void onSpeakingChanged(SeatUser seatUser, boolean speaking);

    @Override
    public void agoraStatus(int status, int uid, String reason) {
        MLog.i("agora:", "status:" + status + " uid:" + uid + " reason:" + reason);
        switch (status) {
            // The toast appears only when MLog.debug is set; the message is logged either way.
            case -1: {
                String message = "声网出错了:" + status + " reason:" + reason;
                if (MLog.debug) {
                    showToast(message);
                }
                MLog.r(message);
                break;
            }
            //离开频道后，若有待切换的频道则加入
            case 32:
            case 35: {
                MLog.r("我离开了频道");
                // The parked channel is used only while a presenter exists and its pending flag is
                // still set.
                ChannelInfo channelInfo = (ChannelInfo) ServiceProvider.getAppNavigator().get("switchLantaRen", true);
                if (roomManager != null && channelInfo != null && roomManager.pending) {

                    MLog.d("voice_room", "切换频道 switchLantaRen ");
                    // pending is cleared before the call, so inside switchChannel the channel is
                    // applied only if the engine then reports inactive; with the engine still
                    // active nothing is applied.
                    roomManager.pending = false;
                    switchChannel(channelInfo);

                }
                break;
            }
            case 22:
                MLog.r("对方关闭摄像头");
                break;
            case 23:
                MLog.r("对方打开摄像头");
                break;
            case 51:
                MLog.r("上麦成功 uid " + uid);
                // Statuses 51 and 3 go through the Joined dispatch, 52 and 4 through
                // onSeatUserUpdated, each with the seat user looked up by the callback uid.
                onSeatUserJoined(roomManager.getSeatUser(uid));
                break;
            case 52:
                MLog.r("下麦成功 uid " + uid);
                onSeatUserUpdated(roomManager.getSeatUser(uid));
                break;
            case 1:
                MLog.r("我加入中");
                break;
            case 2:
                MLog.r("我已加入");
                VideoManager.getInstance().setState(3);
                break;
            //有用户加入回调
            case 3:
                MLog.r("有用户加入 uid " + uid);
                onSeatUserJoined(roomManager.getSeatUser(uid));
                break;
            //有用户离线回调
            case 4:
                MLog.r("有用户加入离线 uid " + uid);
                onSeatUserUpdated(roomManager.getSeatUser(uid));
                break;
            case 5:
                MLog.r("对方静音 uid: " + uid);
                break;
            case 6:
                MLog.r("对方取消静音 uid: " + uid);
                break;
            case 12:
                MLog.r("已连");
                break;
            case 13:
                MLog.r("重连");
                roomManager.showMessage("当前网络环境差,正在重连～");
                break;
            case 14:
                MLog.r("连接失败");
                roomManager.showMessage("连接失败～");
                break;
            case 15:
                MLog.r("操作失败");
                break;
            //本地开启/关闭音频的回调
            case 28: {
                // A reason of exactly "1" means muted; any other text, including null, means
                // unmuted.
                boolean mute = TextUtils.equals("1", reason);
                MLog.r((mute ? "本地静音 " : "本地取消静音 ") + " uid: " + uid);
                int selfUid = Integer.parseInt(RuntimeData.getInstance().getUserId());
                SeatUser seatUser = roomManager.getSeatUser(selfUid);
                if (seatUser != null) {
                    // mic_status becomes 0 when muted and 1 otherwise, then the local seat is sent
                    // through onSeatUserJoined so its hook redraws it; if the local user has no
                    // seat nothing happens.
                    seatUser.setMic_status(mute ? 0 : 1);
                    onSeatUserJoined(seatUser);
                }
                break;
            }
            case 29:
                MLog.r("警告:" + status + " reason:" + reason + " uid:" + uid);
                break;
            case 30:
                MLog.r("加入频道警告:" + reason);
                break;
            default:
                break;
        }


    }

    /**
     * From here on each interface method forwards to AuctionViewUtils, SeatViewUtils or
     * BaseViewDefaults, passing this view; onRoomViewReady is left empty.
     */
    @Override
    public void onLantaRenUpdate(VoiceRoom room) {
        AuctionViewUtils.onLantaRenUpdate(this, room);
    }

    @Override
    public void setMicEnabled(boolean enabled) {
        SeatViewUtils.setMicEnabled(this, enabled);
    }

    @Override
    public void onAuctionInfo(AuctionInfo info) {
        AuctionViewUtils.onAuctionInfo(this, info);
    }

    @Override
    public void onRoomRefresh() {
        AuctionViewUtils.onRoomRefresh(this);
    }

    @Override
    public void onSeatCountChanged(int count) {
        SeatViewUtils.onSeatCountChanged(this, count);
    }

    @Override
    public void hideProgress() {
        BaseViewDefaults.hideProgress(this);
    }

    @Override
    public int getSeatPosition(int index) {
        return AuctionViewUtils.getSeatPosition(this, index);
    }

    @Override
    public void onRoomViewReady() {}

    @Override
    public void netUnable() {
        BaseViewDefaults.netUnable(this);
    }

    @Override
    public void netUnablePrompt() {
        BaseViewDefaults.netUnablePrompt(this);
    }

    @Override
    public void requestDataFail(String message) {
        BaseViewDefaults.requestDataFail(this, message);
    }

    @Override
    public void requestDataFinish() {
        BaseViewDefaults.requestDataFinish(this);
    }

    @Override
    public void showProgress() {
        BaseViewDefaults.showProgress(this);
    }

    @Override
    public void showProgress(int resId, boolean cancelable, boolean show) {
        BaseViewDefaults.showProgress(this, resId, cancelable, show);
    }

    @Override
    public void showToast(int resId) {
        BaseViewDefaults.showToast(this, resId);
    }

    @Override
    public void showToast(String message) {
        BaseViewDefaults.showToast(this, message);
    }

    @Override
    public void startRequestData() {
        BaseViewDefaults.startRequestData(this);
    }

    @Override
    public void onSeatUserStatus(SeatUserStatus status) {
        SeatViewUtils.onSeatUserStatus(this, status);
    }

    @Override
    public void onAuctionInfoRefresh(AuctionInfo info) {
        AuctionViewUtils.onAuctionInfoRefresh(this, info);
    }


}
