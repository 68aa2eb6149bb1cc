/*
 * A live room screen's presenter that turns socket pushes into view calls and sends the room's
 * HTTP requests. It listens on nine EventBus2 channels. Chat pushes are buffered in roomChats, and
 * the chat-list request adds to the same buffer. Other pushes go straight to the view. A 100 ms
 * Timer runs pollTask on a background thread. Each tick it may send the heartbeat, flush buffered
 * chats, or report pending likes. A successful enterRoom sets roomId, room and reportTime, which
 * most of this relies on: until then the heartbeat posts nothing and likes are only counted.
 * onDestroy unregisters the channels and stops the timer.
 */
package app.live.room;

import app.websocket.ChannelListener;

import app.base.BasePresenter;
import app.presenter.LiveState;
import app.api.impl.UrlRouterActivity;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.api.GiftApi;
import app.api.LiveRoomApi;

import android.text.TextUtils;

import c.y.l.m.live.R;

import app.calldialog.presenter.CallDialogPresenter;
import app.websocket.EventBus2;

import com.app.calldialog.dialog.VideoChatDialog;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BannerListP;
import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.CoreProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.RoomChatListP;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.LiveRankUser;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.RecommendHot;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.RoomChat;
import com.app.model.protocol.bean.RoomRank;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.app.util.SPManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.view.BaseView;

public class LiveRoomPresenter extends BasePresenter implements ChannelListener {

    /**
     * Target of every UI call. onData, respondCall, showValnoTo and showToast2 check it for null;
     * most other callbacks use it without a check.
     */
    public LantaRenView2 view;
    /**
     * Obtained once in the constructor. Some methods call ApiFactory directly instead of using
     * these fields.
     */
    public LiveRoomApi roomApi;
    public DynamicUserApi activityApi;
    public GiftApi valnoToApi;
    /**
     * One shared instance that fills empty top-three slots in giftRankUsers, so the same object
     * can appear up to three times there.
     */
    public User placeholderUser;
    /**
     * Reused for every rank push; it receives the same three list objects each time, cleared and
     * refilled.
     */
    public LiveRankUser liveRankUser;

    /**
     * Response of the last successful enterRoom. pollTask reads its praise interval, lucky_bag
     * pushes are matched against its id, and giftCallback and isFollowed read it; it stays null
     * until a room is entered.
     */
    public Room room;
    public List<Banner> banners;
    public Timer timer;
    /**
     * Cleared at the start of every onData call, whatever the channel, and filled only by
     * room_chats pushes. The view receives this same list object, not a copy.
     */
    public List<RoomChat> flyingChats = new ArrayList<RoomChat>();
    /**
     * Chats waiting for the next flushChats. Every read and write holds the presenter's monitor,
     * because the timer thread drains this list while socket and HTTP callbacks fill it.
     */
    public List<RoomChat> roomChats = new ArrayList<>();

    /**
     * Rank users outside the top three, or every user when the leader has a rank value below 1.
     */
    public List<User> rawRankUsers = new ArrayList<User>();
    /**
     * Always holds exactly three slots after a rank push, when placeholderUser is set: real top
     * users, or the placeholder.
     */
    public List<User> giftRankUsers = new ArrayList<User>();
    /**
     * Gift ranks followed by raw ranks, rebuilt on each rank push.
     */
    public List<User> totalRankUsers = new ArrayList<User>();

    /**
     * Milliseconds of the last heartbeat attempt. It starts at 0, so the first tick after
     * reportTime becomes positive sends a heartbeat at once.
     */
    public double lastRequestTime = 0;
    /**
     * Heartbeat interval in seconds, taken from the enterRoom response. While it is 0, pollTask
     * sends no heartbeat.
     */
    public int reportTime = 0;

    public long lastFlushTime = 0;

    // 上报 开始
    public int likeNumber = 0;
    /**
     * Set at construction, so the first timed like report waits one full praise interval.
     */
    public long lastLikeReportTime = System.currentTimeMillis();

    /**
     * Id of the current room. It is written by enterRoom on success and by setRoomId, and compared
     * against the room id of each socket push.
     */
    public String roomId;

    /**
     * Gets the three APIs, registers this presenter for nine channel names under its class key,
     * and starts the poll timer.
     */
    public LiveRoomPresenter(LantaRenView2 view) {
        new RequestDataCallback<GeneralResultP>(false, true, this) {

            @Override
            public void dataCallback(GeneralResultP p) {
                if (checkProtocol(p, false)) {
                    LiveRoomPresenter.this.view.showToast(p.getError_reason());
                }
            }
        };
        this.view = view;
        placeholderUser = new User();
        liveRankUser = new LiveRankUser();

        roomApi = ApiFactory.liveRoomApi();
        activityApi = ApiFactory.dynamicUserApi();
        valnoToApi = ApiFactory.giftApi();

        banners = new ArrayList<>();

        // Registration is keyed by LiveRoomPresenter.class. onDestroy unregisters with the same
        // key.
        EventBus2.getDefault().register(LiveRoomPresenter.class, "room_chats",
                false, this);
        EventBus2.getDefault().register(LiveRoomPresenter.class, "room_rank",
                false, this);
        EventBus2.getDefault().register(LiveRoomPresenter.class, "room" ,
                false, this);
        EventBus2.getDefault().register(LiveRoomPresenter.class, "gift" ,
                false, this);
        EventBus2.getDefault().register(LiveRoomPresenter.class, "interaction" ,
                false, this);
        EventBus2.getDefault().register(LiveRoomPresenter.class, "red" ,
                false, this);
        EventBus2.getDefault().register(LiveRoomPresenter.class, "live_fight",
                false, this);
        EventBus2.getDefault().register(LiveRoomPresenter.class, "airdrop",
                false, this);
        EventBus2.getDefault().register(LiveRoomPresenter.class, "lucky_bag",
                false, this);

        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
        }
        this.timer = new Timer();
        // The first run comes after 100 ms, then one every 100 ms. A TimerTask can be scheduled
        // only once, and pollTask is created once per presenter, so it is scheduled here only.
        this.timer.schedule(this.pollTask, 100, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.getDefault().unregister(LiveRoomPresenter.class);
        if (this.timer != null) {
            this.timer.purge();
            this.timer.cancel();
        }

        // Cancels pending requests on the common API only. Requests made through the room, user
        // and gift APIs are not cancelled here.
        ApiFactory.commonApi().cancelRequests();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Runs on the Timer's own thread, not the UI thread. Each tick checks three jobs, each with
     * its own time gate.
     */
    public TimerTask pollTask = new TimerTask() {

        @Override
        public void run() {

            double now = System.currentTimeMillis();

            if (LiveRoomPresenter.this.reportTime > 0) {
                // Example: with reportTime 30, a heartbeat goes out once 30000 ms have passed
                // since lastRequestTime. heartbeat resets that time itself.
                if (now - LiveRoomPresenter.this.lastRequestTime >= LiveRoomPresenter.this.reportTime * 1000) {
                    LiveRoomPresenter.this.heartbeat();
                }
            }

            // The gap must be strictly above 200 ms. With 100 ms ticks, flushes usually fall on
            // every third tick, about 300 ms apart.
            if (now - LiveRoomPresenter.this.lastFlushTime > 200) {
                // Re-reads the clock instead of reusing now, which is a double.
                LiveRoomPresenter.this.lastFlushTime = System.currentTimeMillis();

                LiveRoomPresenter.this.flushChats();
            }

            if (LiveRoomPresenter.this.room != null) {
                if (LiveRoomPresenter.this.likeNumber > 0) {
                    // Example: a praise interval of 5 sends pending likes once 5000 ms have passed
                    // since the last report. This also flushes counts that never reached the like
                    // threshold in addLikes.
                    if (now - lastLikeReportTime > (room.getPraise_interval_time() * 1000L)) {
                        LiveRoomPresenter.this.sendLikes();
                    }
                }
            }
        }
    };

    /**
     * Shared by every heartbeat. Apart from the base handling, it only runs checkProtocol, so a
     * -401 reply opens the room invite.
     */
    public RequestDataCallback<GeneralResultP> heartbeatCallback = new RequestDataCallback<GeneralResultP>() {
        @Override
        public void dataCallback(GeneralResultP p) {
            super.dataCallback(p);

            LiveRoomPresenter.this.checkProtocol(p, false);
        }
    };
    /**
     * Called from the poll timer thread. It synchronizes on the presenter, as do the writers of
     * roomChats.
     */
    public final synchronized void flushChats() {
        // The chats are copied before the clear below, so the view gets its own list. Passing
        // roomChats itself would hand over a list emptied in the same call.
        if (roomChats.size() > 0) {
            List<RoomChat> result = new ArrayList<RoomChat>(roomChats);
            LiveRoomPresenter.this.view.showChatHistory(result);
        }
        roomChats.clear();
    }

    public String getRoomId(){
        return roomId;
    }

    public void setRoomId(String id){
        roomId=id;
    }

    public void heartbeat() {
        // With no room id, no request is sent, but the time below still advances. The poll task
        // then waits a full interval before trying again instead of firing on every tick.
        if (!TextUtils.isEmpty(LiveRoomPresenter.this.roomId)) {
            LiveRoomPresenter.this.roomApi.loadGeneralResultSingle(
                    LiveRoomPresenter.this.roomId,
                    LiveRoomPresenter.this.heartbeatCallback);
        }
        LiveRoomPresenter.this.lastRequestTime = System.currentTimeMillis();
    }

    /**
     * Adds to the pending count and sends as soon as the room's threshold is reached. Example:
     * with praise_interval_number 10, adding 4 and then 7 gives 11, and all 11 are sent at once.
     * Before a room is loaded, likes are only counted.
     */
    public synchronized void addLikes(int like) {
        this.likeNumber += like;
        if (this.room != null) {
            if (this.likeNumber >= room.getPraise_interval_number()) {
                // Called while holding the monitor. sendLikes locks again, which Java monitors
                // allow because they are reentrant.
                this.sendLikes();
            }
        }
    }

    public void sendLikes() {
        int temp;
        // The count is taken and zeroed in one locked step, so likes added at the same time land
        // in the next batch.
        synchronized (this) {
            temp = this.likeNumber;
            this.likeNumber = 0;
        }
        this.lastLikeReportTime = System.currentTimeMillis();
        // Logs likeNumber after it was zeroed, so that value reads 0 unless likes arrived in
        // between.
        MLog.i("ansen", "上报 likeNumber:" + this.likeNumber + " temp:" + temp);
        this.roomApi.submitBaseByRoom(this.roomId, temp,
                new RequestDataCallback<BaseProtocol>(false, false, this) {

                    @Override
                    public void dataCallback(BaseProtocol result) {
                    }
                });
    }
    //上报 结束

    public void setAttention(int tag, final boolean enable) {
        // Posts tag against the current room id. followAnchor passes a user id as the tag. On
        // success, enable is passed on to view.setLoading.
        this.activityApi.submitBaseByKey(this.roomId, tag,
                new RequestDataCallback<BaseProtocol>(false, false, this) {

                    @Override
                    public void dataCallback(BaseProtocol result) {
                        if (LiveRoomPresenter.this.checkProtocol(result, false)) {
                            LiveRoomPresenter.this.view.showToast(result.getError_reason());
                            // checkProtocol can pass a response that is not a success; then only
                            // its error text is shown.
                            if (result.isSuccess()) {
                                LiveRoomPresenter.this.view.setLoading(
                                        enable);
                            }
                        }
                    }
                });
    }

    public void updateFollowState(final boolean enable) {
        // Raw callback type. On success, enable is passed on to view.setMicEnabled.
        RequestDataCallback callback = new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP p) {
                super.dataCallback(p);
                if(checkProtocol(p,false)){
                    if(p.isSuccess()){
                        LiveRoomPresenter.this.view.setMicEnabled(
                                enable);
                    }
                }
            }
        };
        roomApi.loadGeneralResultSimple(roomId,callback);
    }

    public void sendAction(int tag) {
        // Posts tag against the current room. On success, the view hides its banners.
        this.activityApi.submitBaseByIndex(this.roomId, tag,
                new RequestDataCallback<BaseProtocol>(false, false, this) {

                    @Override
                    public void dataCallback(BaseProtocol result) {
                        if (LiveRoomPresenter.this.checkProtocol(result, false)) {
                            LiveRoomPresenter.this.view.showToast(result.getError_reason());
                            if (result.isSuccess()) {
                                LiveRoomPresenter.this.view.hideBanners();
                            }
                        }
                    }
                });
    }

    public void reportAction(String method, String type, String action) {
        // Passes a null callback, so nothing is done with the response here.
        ApiFactory.dynamicUserApi().submitBaseByTriple(method, type, action, null);
    }

    public void enterRoom(final int type, final String password) {
        // Request the room by type and password. On success, this sets roomId, reportTime and
        // room, which turns on the heartbeat and timed like reports in pollTask.
        this.roomApi.loadRoomByType(type, password,
                new RequestDataCallback<Room>() {
                    @Override
                    public void dataCallback(Room d) {
                        if (LiveRoomPresenter.this.checkProtocol(d, false)) {
                            if (d.isSuccess()) {
                                // roomId is stored before loadFight and loadRoomChats run; the
                                // chat request uses the same id.
                                LiveRoomPresenter.this.roomId = d.getId();
                                LiveRoomPresenter.this.reportTime = d.getReport_time();
                                LiveRoomPresenter.this.getUser2().setIs_operator(d.isIs_operator());
                                LiveRoomPresenter.this.room = d;
                                LiveRoomPresenter.this.view.updateRoomStatus(d);
                                LiveRoomPresenter.this.view.showWishBanners(d.getWishes());
                                // The room id must be a decimal integer string here, or parseInt
                                // throws NumberFormatException before the chat list is requested.
                                LiveRoomPresenter.this.loadFight(d.getFight_id(), Integer.parseInt(d.getId()));
                                LiveRoomPresenter.this.loadRoomChats(d.getId());

                            } else {
                                // Error -301 shows the seat status for the requested type. Any
                                // other failure passes the response to updateRoomInfo.
                                if (d. getError_code() == -301) {
                                    view.showSeatStatus(type, d.getError_reason());
                                } else {
                                    LiveRoomPresenter.this.view.updateRoomInfo(d);
                                }
                            }
                        }
                        // requestDataFinish runs for every response, including ones that
                        // checkProtocol rejects.
                        if (view != null)
                            view.requestDataFinish();
                    }

                });
    }

    public void closeView() {
        this.view.close();
    }

    public void refreshRoomInfo() {
        // On success, the settings screen is shown with the fresh room; the room field is not
        // replaced.
        this.roomApi.loadRoomByKey(this.roomId,
                new RequestDataCallback<Room>() {
                    @Override
                    public void dataCallback(Room d) {

                        if (LiveRoomPresenter.this.checkProtocol(d, false)) {
                            if (d.isErrorNone()) {
                                LiveRoomPresenter.this.view.showRoomSetting(d);
                            } else {
                                LiveRoomPresenter.this.view.showToast(d.getError_reason());
                            }
                        }
                    }
                });
    }

    public void loadBanners() {
        ApiFactory.appConfigApi().loadBanners("live_room",
                new RequestDataCallback<BannerListP>() {
                    @Override
                    public void dataCallback(BannerListP d) {
                        if (LiveRoomPresenter.this.checkProtocol(d, false)) {
                            if (d.isSuccess()) {
                                // A successful reply with no banners is treated like an error and
                                // shows its error text.
                                if (d.getBanners() != null && d.getBanners().size() > 0) {
                                    // The old list is cleared, then the field points at the
                                    // response's list.
                                    if (banners != null)
                                        banners.clear();
                                    banners = d.getBanners();
                                    LiveRoomPresenter.this.view.showBanners(d.getBanners());
                                } else {
                                    LiveRoomPresenter.this.view.showToast(d.getError_reason());
                                }
                            } else {
                                LiveRoomPresenter.this.view.showToast(
                                        d.getError_reason());
                            }
                        }
                    }

                });
    }


    public void loadRecommendHot(String type, int index) {
        // Shows progress first; recommendHotCallback ends it with requestDataFinish before
        // checking the reply.
        this.view.showProgress();
        this.roomApi.loadRecommendHot(type, index, recommendHotCallback);
    }

    public boolean isLiveListFirst() {
        // Defaults to true, so the first call returns true until disableLiveListFirst stores
        // false.
        return SPManager.getInstance().getBoolean("live_list_first", true);
    }

    public void disableLiveListFirst() {
        SPManager.getInstance().putBoolean("live_list_first", false);
    }

    public void loadRoomChats(String id) {
        this.roomApi.loadRoomChatList(id,
                new RequestDataCallback<RoomChatListP>() {
                    @Override
                    public void dataCallback(RoomChatListP t) {
                        if (LiveRoomPresenter.this.checkProtocol(t, false)) {
                            if (t.isSuccess()) {
                                synchronized (LiveRoomPresenter.this) {
                                    // History chats are added to the buffer under the lock and
                                    // reach the view on the next flush, not directly.
                                    LiveRoomPresenter.this.roomChats.addAll(t.getRoom_chats());
                                }
                            } else {
                                LiveRoomPresenter.this.view.showToast(t.getError_reason());
                            }
                        }
                    }

                });
    }

    public void loadFight(int id, int value) {
        // A fight id below 1 means there is no fight to load.
        if (id < 1) {
            return;
        }
        this.roomApi.loadLiveFight(id, value,
                new RequestDataCallback<LiveFight>() {
                    @Override
                    public void dataCallback(LiveFight d) {

                        if (LiveRoomPresenter.this.checkProtocol(d, false)) {
                            if (d.isErrorNone()) {
                                LiveRoomPresenter.this.liveFight = d;
                                // Marks the fight as loaded over HTTP. handleFightUpdate marks
                                // socket fights with false.
                                LiveRoomPresenter.this.liveFight.setFromHttp(true);
                                // Step 1 sets PK_BEGIN and step 2 sets PUNISH. Any other step
                                // leaves the state as it is, but the round and fight are still
                                // shown.
                                if (d.getCurrent_step() == 1) {
                                    LiveRoomPresenter.this.updateFightState(LiveState.PK_BEGIN);
                                    LiveRoomPresenter.this.view.showRoomCover(LiveRoomPresenter.this.room);
                                } else if (d.getCurrent_step() == 2) {
                                    LiveRoomPresenter.this.updateFightState(LiveState.PUNISH);
                                    LiveRoomPresenter.this.view.showRoomCover(LiveRoomPresenter.this.room);
                                }
                                LiveRoomPresenter.this.view.showLiveFightRound(d);
                                LiveRoomPresenter.this.view.updateLiveFight(d);
                            }
                        }
                    }

                });
    }

    public void respondCall(String id, final String status) {
        // status must not be null. A rejected call id is stored in the shared call manager, when
        // one exists, as the last closed call.
        if (status.equals("reject")) {
            CallDialogPresenter cdp = VideoChatDialog.callManager;
            if (cdp != null) {
                cdp.setLastCloseCallId(id);
            }
        }
        if(view!=null&&status.equals("accept")){
            view.hideRecommend();
        }
        MLog.r("response:" + status + " " + id);
        ApiFactory.dialogApi().respond(id, status,
                new RequestDataCallback<AgoraDialog>() {

                    @Override
                    public void dataCallback(int code,AgoraDialog d) {
                        MLog.r("response data callback  status="+code+" ;iview:"+(view!=null));

                        // Code -2 returns early, so requestDataFinish is not called for it.
                        if(code==-2){
                            return;
                        }
                        if(LiveRoomPresenter.this.checkProtocol(d, true)) {
                            MLog.r("response code:" + d.getError() + " " + d.getError_reason());
                            if (status.equals("accept")) {
                                if (d.getError() == 0) {
                                    if (d.isCall()) {
                                        LiveRoomPresenter.this.view.showAgoraLink(d);
                                    } else {
                                        LiveRoomPresenter.this.view.showAgoraDialog(
                                                d);
                                    }
                                } else {
                                    LiveRoomPresenter.this.view.showToast(d.getError_reason());
                                    LiveRoomPresenter.this.view.hideValnoTo();
                                }
                            }
                        }else if(d==null){
                            MLog.r("接听访问服务器失败:"+status);
                            if(status.equals("accept")) {
                                LiveRoomPresenter.this.view.showToast(R.string.get_voice_dialog_accept_fail);
                            }
                            LiveRoomPresenter.this.view.hideValnoTo();
                        }
                        LiveRoomPresenter.this.view.requestDataFinish();
                    }

                });
    }

    public void closeRoom(final int type) {
        // On success, the room is entered again with the same type and an empty password;
        // resolveConflict passes a seat number as that type.
        ApiFactory.dialogApi().submitClose("close",
                new RequestDataCallback<BaseProtocol>(this) {

                    @Override
                    public void dataCallback(BaseProtocol g) {
                        LiveRoomPresenter.this.view.hideProgress();
                        if (LiveRoomPresenter.this.checkProtocol(g, false)) {
                            if (g.isErrorNone()) {
                                LiveRoomPresenter.this.enterRoom(type, "");
                            } else {
                                LiveRoomPresenter.this.view.showToast(
                                        g.getError_reason());
                            }
                        }
                    }

                });
    }

    @Override
    public void onData(String path, List data) {

        // Empty batches and pushes after the view is gone are dropped before flyingChats is
        // cleared.
        if (data == null || data.size() == 0 || this.view == null) {
            return;
        }

        flyingChats.clear();

        if (TextUtils.equals(path, "room_chats")) {
            MLog.d("ansen", "当前module:" + path + " roomID:" + roomId);
            List<RoomChat> temp = new ArrayList<RoomChat>();
            for (Object object : data) {
                RoomChat chat = (RoomChat) object;
                // Only chats for the current room are handled; chats for other rooms are skipped
                // silently.
                if (TextUtils.equals(chat.getRoom_id(), this.roomId)) {
                    if (chat.isClose()) {
                        // break stops the rest of the batch. Chats collected before the close are
                        // still buffered below.
                        this.view.hideSeats();
                        break;
                    } else if (chat.isEnter()) {
                        // Enter, rectify and end-rectify chats go to the view at once. continue
                        // skips both the flying check and the buffer.
                        this.view.appendChatMessage(chat);
                        continue;
                    } else if (chat.isRectify()) {
                        this.view.showGiftChat(chat);
                        continue;
                    } else if (chat.isEndRectify()) {
                        this.view.showPinnedChat(chat);
                        continue;
                    } else if (chat.isLeave()) {
                        // Leave and back chats are shown and then also fall through to the flying
                        // check and the buffer.
                        this.view.showSystemChat(chat);
                    } else if (chat.isBack()) {
                        this.view.showWhisper(chat);
                    }
                    if (chat.isFlying()) {
                        flyingChats.add(chat);
                    }

                    temp.add(chat);
                }

            }

            synchronized (this) {
                roomChats.addAll(temp);
            }
            if (flyingChats.size() > 0) {
                this.view.appendChatHistory(flyingChats);
            }
        } else if (TextUtils.equals(path, "room_rank")) {
            // Only the first element of a rank push is used.
            RoomRank rank = (RoomRank) data.get(0);
            if (TextUtils.equals(rank.getRoom_id(),this.roomId)) {

                if (giftRankUsers != null && rawRankUsers != null) {

                    // Each rank push rebuilds both lists from scratch, starting from three
                    // placeholder slots.
                    giftRankUsers.clear();
                    rawRankUsers.clear();
                    if (placeholderUser != null) {
                        for (int index = 0; index < 3; index++) {
                            giftRankUsers.add(placeholderUser);
                        }
                    }

                    if (rank.getTop_users() != null) {
                        List<User> topUsers = rank.getTop_users();
                        if (topUsers.size() > 0) {
                            User user1 = topUsers.get(0);
                            // Example: rank values [500, 300, 0, 80]. The leader has at least 1,
                            // so indexes 0 and 1 fill slots 0 and 1. Index 2 has value 0 and index
                            // 3 is past the top three, so both go to raw. The result is gift [u0,
                            // u1, placeholder] and raw [u2, u3]. If the leader's value is below 1,
                            // every user goes to raw.
                            if (user1.getRank_value() < 1) {
                                rawRankUsers.addAll(topUsers);
                            } else {
                                for (int index = 0; index < topUsers.size(); index++) {
                                    User user2 = topUsers.get(index);
                                    if (user2.getRank_value() < 1 || index >= 3) {
                                        rawRankUsers.add(user2);
                                    } else {
                                        giftRankUsers.set(index, user2);
                                    }
                                }
                            }

                        }
                    }
                }

                if (totalRankUsers != null) {
                    totalRankUsers.clear();
                    totalRankUsers.addAll(giftRankUsers);
                    totalRankUsers.addAll(rawRankUsers);
                }

                liveRankUser.setRoom_id(rank.getRoom_id());
                liveRankUser.setRawLiveRankList(rawRankUsers);
                liveRankUser.setGiftLiveRankList(giftRankUsers);
                liveRankUser.setTotalLiveRankList(totalRankUsers);
                //更新在线人数
                if (!TextUtils.isEmpty(rank.getOnline_user_num())) {
                    liveRankUser.setOnline_user_num(rank.getOnline_user_num());
                }
                this.view.showRankUser(liveRankUser);
            }
        } else if (TextUtils.equals(path, "room")) {
            for (Object object : data) {
                Room room = (Room) object;
                // Recommend-hot and flying red packet notices from any room become a gift effect.
                // A synthetic Gift is built from the notice's sender fields and receiver id.
                if (room.isRecommendHot() || room.isRedPacketFlying()) {
                    User sender = new User();
                    sender.setNickname(room.getNickname());
                    sender.setFortune_level_info(room.getFortune_level_info());
                    sender.setNoble_level(room.getNoble_level());
                    sender.setNoble_frame_url(room.getNoble_frame_url());
                    sender.setAvatar_url(room.getAvatar_url());
                    sender.setNameplate_url(room.getNameplate_url());
                    sender.setNoble_icon_url(room.getNoble_icon_url());

                    Gift gift = new Gift();
                    gift.setSender(sender);
                    gift.setContent(room.getContent());
                    gift.setFrom(room.getAction());
                    gift.setRoom_id(room.getRoom_id());
                    User receiver = new User();
                    receiver.setId(room.getReceiver_id());
                    gift.setReceiver(receiver);

                    this.view.showGiftEffect(gift);
                } else if (room.isOnlineNotice()) {
                    this.view.showRoomBanner(room);
                } else if (TextUtils.equals(room.getRoom_id(),
                        this.roomId)) {
                    if (room.isWishList()) {
                        LiveRoomPresenter.this.view.showWishBanners(room.getWishes());
                    } else if(room.isNobleEnter()||room.isOpenNoble()){
                        this.view.showRoomOwner(room);
                    }else if (room.isDetail()) {
                        this.view.showRoomInfo(room);
                    } else if (room.isActionForbidden() || room.isPermit()) {
                        this.view.showRoomMembers(room);
                    } else if (room.isSetOperator()) {
                        this.view.showToast(room.getContent());
                        // Marks the current user as an operator; the cancel branch below clears
                        // the mark.
                        getUser2().setIs_operator(true);
                    } else if (room.isCancelOperator()) {
                        this.view.showToast(room.getContent());
                        getUser2().setIs_operator(false);
                    } else if (room.isKickOut()) {
                        this.view.showToast(room.getContent());
                        this.view.showEmptyState();
                    } else if (room.isFollow()) {
                        this.view.hideGiftPanel();
                    }
                }
            }
        } else if (TextUtils.equals(path, "gift")) {
            for (Object object : data) {
                Gift gift = (Gift) object;
                // A gift pushed to all is shown wherever it was sent. A room gift for this room is
                // also queued, so one gift can do both.
                if (TextUtils.equals(gift.getPush_type(), "all")) {
                    this.view.showGiftEffect(gift);
                }
                if (gift.isRoomGift() && TextUtils.equals(gift.getRoom_id(), this.roomId)) {
                    ApiFactory.commonApi().enqueueGift(gift);
                }
            }
        } else if (TextUtils.equals(path, "interaction")) {
            // Only the first interaction in the batch is checked.
            InterAction action = (InterAction) data.get(0);
            if (action.isRemoveGuide()) {
                this.view.hideChatPanel();
            }
        } else if (TextUtils.equals(path, "red")) {
            RedPacket p =  (RedPacket) data.get(0);
            // Only the first packet is used. It is queued when it comes from a live room and is
            // not a system packet.
            if(!p.isSystemRedPacket()&&p.isFromLive()){
                ApiFactory.commonApi().enqueueRedPacket(p);
            }
        } else if (TextUtils.equals(path, "live_fight")) {
            for (Object obj : data) {
                LiveFight fight = (LiveFight) obj;
                if(fight==null)continue;

                LiveRoomPresenter.this.handleFightUpdate(fight);
            }
        } else if(TextUtils.equals(path,"airdrop")) {
            MLog.d("zalbert", "AIRDROP");
            for (Object obj : data) {
                AirDropActivities drop = (AirDropActivities) obj;
                if(drop==null)continue;
                // The drop is shown when its scene id matches the current room and it is live. It
                // counts as received only when its progress bar is exactly 100, and setWs marks it
                // as pushed.
                if (!drop.isNotSameId(getRoomId()) && drop.isLive()) {
                    drop.setReceive_status(drop.getProgress_bar()==100);
                    drop.setWs(true);
                    view.showAirDropActivities(drop);
                } else {

                    MLog.d("zalbert", "getRoomID " + getRoomId() + " ?= "+drop.getScene_id());
                }
            }
        }else if (TextUtils.equals(path, "lucky_bag")) {
            // Lucky bags are matched against the loaded room, so they are dropped until enterRoom
            // succeeds.
            if (room == null) {
                return;
            }
            for (Object obj : data) {
                LuckyBag bag = (LuckyBag) obj;
                // The room id must parse as an integer; it is compared with the bag's numeric
                // scene id.
                if (TextUtils.equals(bag.getScene(),"live")&&bag.getScene_id()== Integer.parseInt(room.getId())) {
                    showValnoTo(bag);
                }
            }
        }
    }

    /**
     * Null-safe entry that passes the bag to the view's showValnoToResult.
     */
    public final void showValnoTo(LuckyBag bag) {
        if (this.view == null) {
            return;
        }
        this.view.showValnoToResult(bag);
    }

    public void updateCountdown(int countdown) {
        LiveRoomPresenter.this.view.refreshSeat(countdown);
    }

    /**
     * Merges a socket fight update into liveFight under the presenter's lock. If no fight is known
     * yet, the update itself becomes the current fight, so the update branches below never see a
     * null liveFight.
     */
    public synchronized void handleFightUpdate(LiveFight newFight) {
        if (this.liveFight == null) {
            this.liveFight = newFight;
        }
        // When liveFight was null just above, it is this same object, so it is marked as
        // socket-sourced too.
        newFight.setFromHttp(false);//socket
        // Invite and cancel-invite updates change nothing here.
        if (!newFight.isInvite() && !newFight.isCancelInvite()) {
            if (newFight.isCreate()) {
                this.updateFightState(LiveState.CREATE);
            } else if (newFight.isPkBegin()) {
                // A negative fight id ends the update before any state change.
                if (newFight.getFight_id() < 0) {
                    return;
                }

                // For the same fight, only the opponent, mic and timing fields are copied, keeping
                // the local scores and results. A different fight id replaces the stored fight.
                if (this.liveFight.getFight_id() == newFight.getFight_id()) {
                    this.liveFight.setOther_user_id(newFight.getOther_user_id());
                    this.liveFight.setOther_room_id(newFight.getOther_room_id());
                    this.liveFight.setOther_nickname(newFight.getOther_nickname());
                    this.liveFight.setOther_avatar_url(newFight.getOther_avatar_url());
                    this.liveFight.setOther_noble_level(newFight.getOther_noble_level());
                    this.liveFight.setMic_status(newFight.getMic_status());
                    this.liveFight.setSeconds(newFight.getSeconds());
                    this.liveFight.setBegin_at(newFight.getBegin_at());
                    this.liveFight.setEnd_at(newFight.getEnd_at());
                } else {
                    this.liveFight = newFight;
                }

                this.updateFightState(LiveState.PK_BEGIN);
            } else if (newFight.isPunishBegin()) {
                // Results and punish time are copied onto the stored fight before the state
                // becomes PUNISH.
                this.liveFight.setResult(newFight.getResult());
                this.liveFight.setOther_result(newFight.getOther_result());
                this.liveFight.setContent(newFight.getContent());
                this.liveFight.setPunish_seconds(newFight.getPunish_seconds());

                this.updateFightState(LiveState.PUNISH);
                this.view.showToast(newFight.getTips());
            } else if (newFight.isPkClose()) {
                this.updateFightState(LiveState.PK_CLOSE);
                this.view.showToast(newFight.getTips());
            } else if (newFight.isTips()) {
                this.view.showToast(newFight.getTips());
            } else if (newFight.isUpdateOtherStatus()) {
                this.view.showLiveFightResult(newFight);
            } else if (newFight.isUpdateRank()) {
                this.view.showLiveFightRound(newFight);
            } else if (newFight.isUpdateScore()) {
                // Scores are copied onto the stored fight, but the view receives the update
                // object.
                this.liveFight.setTotal_score(newFight.getTotal_score());
                this.liveFight.setScore(newFight.getScore());
                this.liveFight.setOther_score(newFight.getOther_score());

                this.view.showFightResult(newFight);
            } else if (newFight.isUpdateMicStatus()) {
                this.view.showLiveFightStart(newFight);
            }
        }
    }

    public void loadRoomActivities() {
        // The response goes to the view without a checkProtocol call.
        activityApi.loadAirDropActivities("room", getRoomId(), new RequestDataCallback<AirDropActivities>(this) {
            @Override
            public void dataCallback(AirDropActivities d) {
                LiveRoomPresenter.this.view.showAirDropActivities(d);
            }
        });
    }

    public void claimAirDrop(AirDropActivities drop) {
        ApiFactory.dynamicUserApi().loadAirDrop(drop.getId(), new RequestDataCallback<AirDrop>(this) {
            @Override
            public void dataCallback(AirDrop d) {
                if (LiveRoomPresenter.this.checkProtocol(d, true)) {
                    LiveRoomPresenter.this.view.showAirDrop(d);
                }
            }
        });
    }

    public void claimValnoTo(final LuckyBag bag) {
        valnoToApi.getValnoTo(bag.getId(), new RequestDataCallback<LuckyBag>() {
            @Override
            public void dataCallback(LuckyBag d) {
                if (LiveRoomPresenter.this.checkProtocol(d, true)) {
                    if (d.isErrorNone()) {
                        // The error text is shown even on success, with whatever reason the server
                        // returned.
                        showValnoToResult(d);
                    }
                    showToast2(d.getError_reason());
                }
            }
        });
    }

    public void showValnoToResult(LuckyBag bag) {
        // A null bag is ignored; otherwise the view's showValnoTo is called.
        if (bag == null) {
            return;
        }
        this.view.showValnoTo(bag);
    }

    public void fetchRoom(String key) {
        // An empty key sends no request.
        if(TextUtils.isEmpty(key)){
            return ;
        }
        RequestDataCallback callback = new RequestDataCallback<Room>() {
            @Override
            public void dataCallback(Room d) {
                if (LiveRoomPresenter.this.checkProtocol(d, false)) {
                    if (d.isErrorNone()) {
                        LiveRoomPresenter.this.view.showRoomRank(d);
                    } else {
                        LiveRoomPresenter.this.view.showToast(
                                d.getError_reason());
                    }
                }
            }
        };
        roomApi.loadRoomByKey(key,callback);
    }

    public void resetView(){
        this.view.dismissDialog();
    }

    public void setMicState(boolean enable) {
        // Enabling clears the loading state; disabling hides the banners.
        if (enable) {
            this.view.setLoading(false);
        } else {
            this.view.hideBanners();
        }
    }

    public void onDataRefresh() {
        this.view.hideAgoraDialog();
    }

    public void updateFightState(int state) {
        // The state object is created on first use and then reused. The raw state value is also
        // passed to the view's seat count.
        if (this.liveState == null) {
            this.liveState = new LiveState();
        }
        this.liveState.setState(state);
        this.view.setSeatCount(state);
    }

    public void refreshRoom() {
        this.view.hideRoomInfo();
    }

    public void sendBarrage(boolean normal, String message) {
        // normal selects the "normal" barrage type; false selects "flying".
        roomApi.loadBarrageMessages(roomId, normal ? "normal" : "flying", "text/normal", message, new RequestDataCallback<BarrageMessage>() {
            @Override
            public void dataCallback(BarrageMessage d) {
                if (checkProtocol(d, false)) {
                    if (d.isSuccess()) {
                        view.showBarrage(d);
                    } else {
                        view.showToast(d.getError_reason());
                    }
                }
            }
        });
    }

    public void queryUser(String userId, int userType) {
        // An empty id or a type below 1 sends no request.
        if (TextUtils.isEmpty(userId) || userType < 1) {
            return;
        }
        this.roomApi.loadUserById(userId, userType, this.userCallback);
    }

    /**
     * Shared by every queryUser request. Success opens the user card; a failure shows the reason.
     */
    public RequestDataCallback<User> userCallback = new RequestDataCallback< User >(this) {
        @Override
        public void dataCallback(User d) {
            if (checkProtocol(d, false)) {
                if (d.isSuccess()) {
                    view.showUserCard(d);
                } else {
                    view.showToast(d.getError_reason());
                }
            }
        }
    };

    @Override
    public void onStatus(int status) {

    }

    /**
     * Shared by every loadRecommendHot call. On failure, replies that ask for a dialog update it;
     * other failures show their error text.
     */
    public RequestDataCallback<RecommendHot> recommendHotCallback = new RequestDataCallback< RecommendHot >(this) {
        @Override
        public void dataCallback(RecommendHot d) {
            super.dataCallback(d);
            LiveRoomPresenter.this.view.requestDataFinish();
            if (LiveRoomPresenter.this.checkProtocol(d, true)) {
                if (d.isSuccess()) {
                    LiveRoomPresenter.this.view.showRecommendHot(d);
                } else if (d.isShowDialog()) {
                    LiveRoomPresenter.this.view.updateRecommendHot(d);
                } else
                    view.showToast(d.getError_reason());
            }
        }
    };

    public final void showToast2(String text) {
        // Null-safe toast, usable after the view is gone.
        if (this.view != null)
            this.view.showToast(text);
    }

    public void sendGift(String senderId, String receiverId, String giftId, String roomId, Integer number, String password) {
        ApiFactory.giftApi().sendGiftWithCount(senderId, receiverId, giftId, roomId, number, password, giftCallback);
    }

    public RequestDataCallback<Gift> giftCallback = new RequestDataCallback< Gift >(this) {
        @Override
        public void dataCallback(Gift d) {
            // Uses the base check, without the invite handling of this class
            if (LiveRoomPresenter.super.checkProtocol(d, false)) {
                // On success, the room's receiver id is copied onto the gift, and the current
                // user's diamond amount is set from the reply before the view is told.
                if (d.isSuccess()) {
                    if(room != null){
                        d.setReceiver_id(room.getReceiver_id());
                    }
                    User user = getUser2();
                    if (user != null && user.getDiamond_info() != null)
                        user.getDiamond_info().setAmount(d.getDiamond_amount());
                    view.showGiftSent(d);
                } else
                    view.showToast(d.getError_reason());
            }
        }
    };

    @Override
    public boolean checkProtocol(CoreProtocol protocol, boolean isShow) {
        if (protocol != null) {
            if (protocol.getError_code() == -401) {
                this.view.showRoomInvite(protocol.getError_reason(), protocol.getError_url(), null);
                return false;
            }
        }
        return super.checkProtocol(protocol, isShow);
    }


    /**
     * Current PK fight. It is written by loadFight, by handleFightUpdate under the lock, and by
     * setLiveFight.
     */
    public LiveFight liveFight;
    /**
     * Created lazily by updateFightState or getPkState; null until one of them runs.
     */
    public LiveState liveState;

    public LiveFight getLiveFight() {
        return liveFight;
    }

    public void setLiveFight(LiveFight fight) {
        this.liveFight = fight;
    }

    /**
     * Never returns null; it creates the state on first call.
     */
    public LiveState getPkState() {
        if (liveState == null) {
            liveState = new LiveState();
        }
        return liveState;
    }

    /**
     * False while no fight state has been created.
     */
    public boolean isPking() {
        return liveState != null && liveState.isPking();
    }

    public User getCurrentUser() {
        return getUser2();
    }

    public UrlRouterActivity getAppService() {
        return getAppController();
    }

    /**
     * The page starts: the presence of the viewer is reported.
     */
    public void start() {
        heartbeat();
    }

    /**
     * Leaving the room: pending likes are sent, and the page closes when asked.
     */
    public void exitRoom(boolean finish) {
        if (likeNumber > 0) {
            sendLikes();
        }
        if (finish) {
            closeView();
        }
    }

    public void retryEnterRoom(String roomId) {
        // The id is set before the request so it is available to the heartbeat meanwhile.
        // enterRoom does not send it; the response id replaces it on success.
        setRoomId(roomId);
        enterRoom(0, "");
    }

    public void onReturnFromBackground() {
        refreshRoomInfo();
    }

    /**
     * The seat number becomes the room type used when the room is re-entered.
     */
    public void resolveConflict(int seat) {
        closeRoom(seat);
    }

    public void sendMessage(boolean normal, String text) {
        sendBarrage(normal, text);
    }

    public void sendLike(int count) {
        addLikes(count);
    }

    public void recommendHot(String roomId, int index) {
        loadRecommendHot(roomId, index);
    }

    public void replyCall(String dialogId, String status) {
        respondCall(dialogId, status);
    }

    public void showUserDialog(String sceneId, int userId) {
        // Looks up the user with type 1, which passes queryUser's type check.
        queryUser(String.valueOf(userId), 1);
    }

    public void showChatInput() {
        // Only a LiveRoomView gets the input update; any other view does nothing.
        if (view instanceof liveroom.LiveRoomView) {
            ((liveroom.LiveRoomView) view).updateChatInputVisibility();
        }
    }

    public void clickClose() {
        // A LiveRoomView decides between exiting and leaving itself; any other view just closes.
        if (view instanceof liveroom.LiveRoomView) {
            ((liveroom.LiveRoomView) view).checkExitOrLeave();
        } else {
            closeView();
        }
    }

    public boolean isFollowed(int userId) {
        // False until a room is loaded. Otherwise true only when the id is the room's anchor and
        // the room reports following.
        return room != null && room.getUser_id() == userId && room.isFollowing();
    }

    public void followAnchor(int userId, boolean exit) {
        // The user id is used as the tag for setAttention, and exit is what reaches setLoading on
        // success.
        setAttention(userId, exit);
    }

    public void requestAirDrop() {
        loadRoomActivities();
    }

    public void openAirDropActivity(AirDropActivities activities) {
        claimAirDrop(activities);
    }

    public void grabAirDrop(String scene, String airdropId, String level) {
        // Wraps the airdrop id in a new activity object, since claimAirDrop sends only that id.
        AirDropActivities drop = new AirDropActivities();
        drop.setId(airdropId);
        claimAirDrop(drop);
    }

    public void openValnoTo(LuckyBag bag) {
        claimValnoTo(bag);
    }

    public void openClickUrl(String url) {
        // Empty URLs are not opened.
        if (!TextUtils.isEmpty(url)) {
            getRouter().openUrl(url);
        }
    }
}
