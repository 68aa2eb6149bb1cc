/*
 * Presenter for a voice hall that keeps a local seat map and a room snapshot in step with pushed
 * channel messages, and sends seat, mic and auction requests to the room API. setLantaRen stores
 * the room and rebuilds seatUsers from its host, guest and mic seats. onData then applies each
 * pushed VoiceRoom entry: it edits seatUsers and the room's own seat fields through
 * updateSeatInRoom, and forwards the changes to hallView and seatView. The current user's seat
 * state is held in userStatus and pushed to seatView by setUserStatus. When the current user's own
 * mic changes, local audio and the engine role are driven through the VideoManager singleton.
 */
package lantaren;

import app.auction.AuctionRoomView;

import app.websocket.ChannelListener;

import app.api.LantaRenApi;

import android.text.TextUtils;

import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.AuctionInfo;
import com.app.model.protocol.bean.SeatUser;
import com.app.model.protocol.bean.SeatUserStatus;
import com.app.model.protocol.bean.VoiceRoom;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.util.MLog;

import java.util.Hashtable;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.video.VideoManager;
import app.auction.SeatView;

public class VoiceHallPresenter extends BasePresenter implements ChannelListener {

    /**
     * Room snapshot read by most methods; while it is null, getRoomId gives 0 and the status
     * checks return false.
     */
    public VoiceRoomBaseP lantaRen;
    public AuctionRoomView hallView;
    public SeatView seatView;
    /**
     * Keyed by user id, not seat number: fillSeatUsers and onData both put entries under
     * getUser_id(), so getSeatUser and putSeatUser expect a user id despite their parameter name.
     */
    public Hashtable<Integer, SeatUser> seatUsers;
    
    public boolean pending = false;
    
    /**
     * Mirrors the last value passed to setMicMuted; nothing else writes it.
     */
    public boolean micMuted = false;
    
    /**
     * Status codes set in this class are 0 after leaving a mic or a status-2 auth result, 1 after
     * a successful seat request, and 2 once the current user is seated.
     */
    public SeatUserStatus userStatus = null;

    public LantaRenApi roomApi;
    /**
     * Shared callback for changeSeatStatus: on success it shows loading and moves the user to
     * status 1, and the server's error_reason is shown whether or not the call succeeded.
     */
    public RequestDataCallback<BaseProtocol> seatCallback = new RequestDataCallback<BaseProtocol>() {
        @Override
        public void dataCallback(BaseProtocol responseData) {
            super.dataCallback(responseData);
            if (handleResult(responseData, false)) {
                if (responseData.isSuccess()) {
                    hallView.onLoading();
                    setUserStatus(1);
                }
                showMessage(responseData.getError_reason());
            }
        }
    };

    public VoiceHallPresenter() {
        initialize();
        userStatus = new SeatUserStatus();
        roomApi = ApiFactory.lantaRenApi();
    }

    public void initialize() {
        throw null;
    }

    public void setHallView(AuctionRoomView iVoiceHallView) {
        hallView = iVoiceHallView;
    }

    /**
     * Looks up the current user's entry by user id, which matches how seatUsers is keyed; null
     * when there is no user or no map yet.
     */
    public SeatUser getSelfSeat() {
        if (getUser2() == null) {
            return null;
        }
        if(seatUsers == null) {
            return null;
        }
        int userId = getUser2().getId();
        return seatUsers.get(userId);
    }

    /**
     * 0 means no room is loaded; changeSeatStatus and the tips branch of onData treat values below
     * 1 as no room.
     */
    public int getRoomId() {
        if (lantaRen == null) {
            return 0;
        }
        return lantaRen.getId();
    }

    /**
     * True only when a room is loaded and the user's status is exactly 1.
     */
    public boolean isStatusOne() {
        if (lantaRen == null || userStatus == null || userStatus.getStatus() != 1 ) {
            return false;
        }
        return true;
    }
    
    public SeatUserStatus getUserStatus() {
        return userStatus;
    }
    
    /**
     * Sends the four arguments through setRoomAnnouncement and shows the server's error_reason
     * once handleResult accepts the response.
     */
    public void requestSeatAction(String number, int type, int numberType, String access_pwd) {
        roomApi.setRoomAnnouncement(number, type, numberType, access_pwd, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol responseData) {
                if (handleResult(responseData, false)) {
                    showMessage(responseData.getError_reason());
                }
            }
        });
    }

    public VoiceRoomBaseP getLantaRen() {
        return lantaRen;
    }

    /**
     * Silently does nothing until reloadSeatUsers has created the map.
     */
    public void putSeatUser(int seatNum, SeatUser user) {
        if (seatUsers == null) {
            return;
        }
        seatUsers.put(seatNum, user);
    }

    /**
     * Expects seatUsers to be non-null, which reloadSeatUsers guarantees before calling it.
     */
    public final void fillSeatUsers() {

        if (lantaRen == null) {
            return;
        }
        if (lantaRen.getHost() != null) {
            // Host, guest and mic seats go into one map by user id, so when two seats share an id
            // only the one put last stays, and mic seats overwrite host or guest.
            seatUsers.put(lantaRen.getHost().getUser_id(), lantaRen.getHost());
        }
        if (lantaRen.getGuest_mics() != null) {
            seatUsers.put(lantaRen.getGuest_mics().getUser_id(), lantaRen.getGuest_mics());
        }
        if (lantaRen.getMics() == null) {
            return;
        }
        for (SeatUser user : lantaRen.getMics()) {
            seatUsers.put(user.getUser_id(), user);
        }
    }

    /**
     * 手动执行拍卖
     */
    public void dealAuctionNow() {
        // Needs both a room and its auction_info; the request carries the room id and the
        // auction's voice_room_auction_id.
        if(getLantaRen() == null) return;
        AuctionInfo auctionInfo = getLantaRen().getAuction_info();
        if (auctionInfo == null) {
            MLog.e("auction","auctionDealNow auctionInfo ==null ");
            return;
        }
        roomApi.setRoomFreeze(getRoomId(), auctionInfo.getVoice_room_auction_id(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol responseData) {
                if(handleResult(responseData, false)) {
                    showMessage(responseData.getError_reason());
                }
            }
        });
    }
    
    /**
     * Synchronized like setUserStatus, so replacing the room and rebuilding the seat map cannot
     * interleave with a status update on this presenter.
     */
    public synchronized void setLantaRen(VoiceRoomBaseP lantaRen) {

        this.lantaRen = lantaRen;
        reloadSeatUsers();
    }

    public void setSeatView(SeatView view) {
        this.seatView = view;
    }
    
    /**
     * True only when a room is loaded and the status is exactly 2, the value set when the current
     * user goes up on a mic.
     */
    public boolean isStatusTwo() {
        if (lantaRen == null || userStatus == null || userStatus.getStatus() != 2) {
            return false;
        } 
        return true;
    }

    @Override
    public void onStatus(int status) {
    }

    public User getCurrentUser() {
        return getUser2();
    }

    /**
     * In a room with free mics the guest seat is taken without applying.
     */
    public boolean canTakeGuestMic() {
        return lantaRen instanceof FamilyVoiceRoomP && ((FamilyVoiceRoomP) lantaRen).isMicFree();
    }

    /**
     * The user has already applied for a seat (status one).
     */
    public boolean hasGuestApplyHandler() {
        return isStatusOne();
    }

    public void notifyHallView() {
        if (hallView != null) {
            hallView.onRefresh();
        }
    }
    
    
    /**
     * Without a view every push is dropped, because each branch reports to hallView.
     */
    @Override
    public void onData(String actionType, List dataList) {
        if (hallView == null) {
            MLog.i("voice room", "iVoiceHallView is null");
            return;
        }

        // Only these two action types are handled; dataList is then cast unchecked to a list of
        // VoiceRoom entries.
        if(TextUtils.equals(actionType, "voice_room") || TextUtils.equals(actionType, "full_voice_room_v1")) {
            if (dataList == null) {
                return;
            }

            // Each entry is matched against the kinds in order, and only the first matching branch
            // runs.
            for(VoiceRoom lantaRen : (List<VoiceRoom>) dataList) {
                SeatUser user = lantaRen.toSeatUser();

                if (lantaRen.isUpperMic()) { //上麦
                    MLog.d("voice_room", user.toString());

                    // An empty seat carrying the number the view currently shows for this user
                    // clears the user's old position before the new seat is drawn.
                    SeatUser emptySeat = new SeatUser();

                    emptySeat.setNumber(hallView .getSeatState(user.getUser_id()));
                    hallView.onSeatUserUpdated(emptySeat);
                    putSeatUser(lantaRen.getUser_id(), user);

                    // Number 0 means the push gave no seat position, so the room's own seat lists
                    // are left unchanged.
                    if (user.getNumber() != 0) {
                        updateSeatInRoom(user,false);
                    }

                    syncMicState(1,String.valueOf(lantaRen.getUser_id()));

                    hallView.onSeatUserJoined(user);

                    // User ids are compared as strings because RuntimeData holds the current id as
                    // a String.
                    if (TextUtils.equals(String.valueOf(lantaRen.getUser_id()), RuntimeData.getInstance().getUserId())) {
                        setUserStatus(2);
                        setMicMuted(false);
                        if (getLantaRen() != null) {
                            // A default_mic_status of 1 joins with local audio disabled; any other
                            // value enables it.
                            setMicEnabled(getLantaRen().getDefault_mic_status() != 1);
                        }
                        getDataModel().setApplyMicVisibility("gone");
                    }
                } else if (lantaRen.isLowerMic()) { //下麦

                    // When a lower-mic push has no number, the seat the view shows for this user
                    // is used, so updateSeatInRoom can still find and clear it.
                    if(user.getNumber() == 0) {
                        user.setNumber(hallView.getSeatState(user.getUser_id()));
                    }
                    hallView.onSeatUserUpdated(user);

                    // The entry is removed before the room seat is cleared and the role is dropped
                    // to 2.
                    removeSeatUser(lantaRen.getUser_id());
                    if(user.getNumber() != 0) {
                        updateSeatInRoom(user,true);
                    }
                    syncMicState(2,String.valueOf(lantaRen.getUser_id()));

                    if (TextUtils.equals(String.valueOf(lantaRen.getUser_id()), RuntimeData.getInstance().getUserId())) {
                        getDataModel().setApplyMicVisibility("visible");
                        setUserStatus(0);
                    }

                } else if (lantaRen.isChangeMicStatus()) { //改变麦的状态
                    // A mic_status of 1 means open, as the seats show it. Other users only get
                    // their seat refreshed.
                    if (TextUtils.equals(lantaRen.getUser_id()+"", RuntimeData.getInstance().getUserId())) {
                        setMicEnabled(lantaRen.getMic_status() == 1);
                        seatView.setMicMuted(lantaRen.getMic_status() != 1);
                    }
                    SeatUser seatUser = getSeatUser(lantaRen.getUser_id());
                    if (seatUser != null) {
                        seatUser.setMic_status(lantaRen.getMic_status());
                        hallView.onSeatUserJoined(seatUser);
                    }

                } else if (lantaRen.isAuthRemind()) { //麦位数量改变
                    // The pushed num becomes the room's auth_num and is passed to seatView as the
                    // new seat count.
                    int auth_num = lantaRen.getNum();
                    if (this.getLantaRen() != null) {
                        this.getLantaRen().setAuth_num(auth_num);
                    }
                    seatView.onSeatIndexChanged(auth_num);

                } else if (lantaRen.isInvite()) { //邀请上麦
                    hallView.onRoomLoaded(lantaRen);

                }  else if (lantaRen.isTips()) { //系统提示

                    // Tips are shown only while a room with a positive id is loaded.
                    if (this.getLantaRen() != null && getRoomId() > 0) {
                        showMessage(lantaRen.getContent());
                    }

                }  else if (lantaRen.isAuthResult()) { //权限结果
                    // A result status of 2 returns the user to status 0; the message is shown for
                    // any status.
                    if (lantaRen.getStatus() == 2) {
                        this.setUserStatus(0);
                    }
                    showMessage(lantaRen.getContent());

                } else if (lantaRen.isMicFrameUpdate()) { //座位上头像框更新

                    SeatUser seatUser = getSeatUser(lantaRen.getUser_id());
                    if (seatUser != null) {
                        seatUser.setMic_frame_url(lantaRen.getMic_frame_url());
                        hallView.onSeatUserJoined(seatUser);
                    }

                } else if (lantaRen.isMicScore()) { //上下麦分数改变

                    SeatUser seatUser = getSeatUser(lantaRen.getUser_id());
                    if (seatUser != null) {
                        seatUser.setScore_text(lantaRen.getScore_text());
                        hallView.onSeatUserJoined(seatUser);
                    }

                } else if (lantaRen.isMicEmoticon()) { //麦位表情

                    SeatUser seatUser = getSeatUser(lantaRen.getUser_id());
                    if (seatUser != null) {
                        seatUser.setEmoticon_url(lantaRen.getEmoticon_url());
                        hallView.onSeatUserLeft(seatUser);
                    }

                }else if (lantaRen.isAuction()) { //开始竞拍

                    // A missing auction_info returns from onData, so any entries after it in the
                    // list are not processed.
                    if(lantaRen.getAuction_info()== null )
                        return;
                    hallView.onAuctionStarted(lantaRen.getAuction_info());

                } else if (lantaRen.isUpdateBidAuction()) { //竞拍中出价
                    MLog.i("shizhe","VoiceHallPresenter isUpdateBidAuction");
                    if(lantaRen.getAuction_info()== null )
                        return;
                    hallView.onAuctionUpdated(lantaRen.getAuction_info());

                }
            }
        }
    }

    /**
     * Acts only for the current user while the engine is active and its role is 3; the role is
     * then set to state, which is 1 when going up on a mic and 2 when leaving it.
     */
    public final void syncMicState(int state, String userId) {
        if (TextUtils.equals(userId, RuntimeData.getInstance().getUserId()) && VideoManager.getInstance().isEngineActive()
                && VideoManager.getInstance().getRole() == 3) {
            VideoManager.getInstance().setRole(state);
        }
    }

    /**
     * Blanks the profile fields of a seat object in place, so the seat stays in the room's lists
     * but shows no user; null is ignored.
     */
    public final void resetSeatUser(SeatUser seatUser) {
        if (seatUser == null) {
            return;
        }
        seatUser.setSex(0);
        seatUser.setUser_id(0);
        seatUser.setNickname("");
        seatUser.setAvatar_url("");
        seatUser.setMic_frame_url("");
        seatUser.setMic_status(0);
        seatUser.setScore(0);
        seatUser.setNoble_level(0);
        seatUser.setScore_text("");
        seatUser.setNoble_level(0);
        seatUser.setAvatar_frame_info(null);
    }
    
    /**
     * Enabling or disabling local audio is a separate engine call from muting in setMicMuted, and
     * micMuted is not touched here.
     */
    public void setMicEnabled(boolean enable) {
        VideoManager.getInstance().enableLocalAudio(enable);
    }
    
    /**
     * Sends the mute to the engine first and then records it in micMuted.
     */
    public void setMicMuted(boolean mute) {
        VideoManager.getInstance().muteLocalAudio(mute);
        micMuted = mute;
    }
    
    /**
     * The response is ignored, so a failed leave is not reported.
     */
    public void notifyLeaveRoom() {
        roomApi.leaveRoom(getRoomId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol responseData) {
            }
        });
    }

    public void showMessage(String message) {
        ApiFactory.commonApi().showToast(message);
    }

    /**
     * Sends the room id through enterRoom and passes the caller's callback straight through.
     */
    public void queryRoomState(RequestDataCallback<BaseProtocol> dataCallback) {
        roomApi.enterRoom(getRoomId(), dataCallback);
    }

    public void onLeaveMic() {
        syncMicState(2, RuntimeData.getInstance().getUserId());
    }

    public void fetchRoomInfo(RequestDataCallback<BaseProtocol> callback) {
        roomApi.getRoomInfo(getRoomId(), callback);
    }

    /**
     * Mapping: number is empty, index goes in as type, seatId as numberType, and msg as
     * access_pwd.
     */
    public void applyForSeat(int index, int seatId, String msg) {
        requestSeatAction("", index, seatId, msg);
    }

    /**
     * Skips the request when no room is loaded, since getRoomId then returns 0.
     */
    public void changeSeatStatus(int mic_status) {
        int room_id = getRoomId();
        if (room_id < 1) {
            return;
        }
        roomApi.updateRoomSetting(room_id, mic_status, seatCallback);
    }

    /**
     * No-op until seatView is set, so a status change made before then is lost rather than stored.
     */
    public synchronized void setUserStatus(int status) {
        if (userStatus == null || seatView == null)
            return;
        userStatus.updateStatus(status);
        seatView.updateSeatStatus(userStatus);
    }

    public void removeSeatUser(int user_id) {
        if (seatUsers == null) {
            return;
        }
        seatUsers.remove(user_id);
    }

    /**
     * Reuses one map and clears it, so entries from a previous room never survive a setLantaRen.
     */
    public void reloadSeatUsers() {
        if (seatUsers == null) {
            seatUsers = new Hashtable<Integer, SeatUser>();
        }
        seatUsers.clear();
        fillSeatUsers();
    }

    /**
     * seatInRoom添加或清除数据
     * @param user 新的数据
     */

    public final void updateSeatInRoom(SeatUser user, boolean isMicIn) {
        // Seat number -1 is the host, -2 the guest seat, and any positive n is mics entry n - 1;
        // for example, 3 maps to index 2, while 0 or an index past the end matches nothing.
        if (user == null || getLantaRen() == null) {
            return;
        }

        SeatUser targetSeat = null;   //SeatInRoom中对应的seat

        if(isMicIn ) {  // 清除Seat信息
            // isMicIn true is the clearing path, called on a lower-mic push; false writes the user
            // into the seat on an upper-mic push.
            if (user.getNumber() == -1) {
                targetSeat = getLantaRen().getHost();
            } else if (user.getNumber() == -2) {
                targetSeat = getLantaRen().getGuest_mics();
            } else {
                int index = user.getNumber() - 1;
                if (index >= 0) {
                    try {
                        if (index < getLantaRen().getMics().size()) {
                            targetSeat = getLantaRen().getMics().get(index);
                        }
                    } catch (Exception e) {
                        // The catch covers a null mics list and logs which case occurred;
                        // targetSeat then stays null and resetSeatUser ignores it.
                        if(getLantaRen().getMics() == null ) {
                            MLog.e("full_voice_room","getLantaRenP().getMics()"+getLantaRen().getMics() );
                        } else {
                            MLog.e("full_voice_room","索引下标越界" + index + "  getMics().size() "+ getLantaRen().getMics().size());
                        }
                    }
                }
            }
            resetSeatUser(targetSeat);      //清除座位上的数据
        } else {        // 添加Seat数据
            // Unlike the clearing path, the pushed object itself replaces the room's seat entry
            // rather than being copied into it.
            SeatUser seat = user;
            if (seat.getNumber() == -1) {
                getLantaRen().setHost(seat);
            } else if (seat.getNumber() == -2) {
                getLantaRen().setGuest_mics(seat);
            } else {
                int index = seat.getNumber() - 1;

                if (index >= 0) {
                    try {
                        if (index < getLantaRen().getMics().size()) {
                            getLantaRen().getMics().set(index, seat);
                        }
                    } catch (Exception e) {
                        if(getLantaRen().getMics() == null) {
                            MLog.e("full_voice_room","getLantaRenP().getMics()"+getLantaRen().getMics() );
                        } else {
                            MLog.e("full_voice_room","索引下标越界" + index + "  getMics().size() "+ getLantaRen().getMics().size());
                        }
                    }
                }
            }
        }
    }

    /**
     * Despite the parameter name, callers pass a user id, matching how seatUsers is keyed.
     */
    public SeatUser getSeatUser(int seatNum) {
        return seatUsers == null ? null : seatUsers.get(seatNum);
    }

    /**
     * Returns true when no room or status is loaded, or when the status is -2; otherwise false.
     */
    public boolean isStatusNotClosed() {
        if (lantaRen == null || userStatus == null || userStatus.getStatus() == -2) {
            return true;
        }
        return false;
    }

}
