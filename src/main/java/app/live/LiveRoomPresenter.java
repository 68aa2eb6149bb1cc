/*
 * Presenter for a live room screen: it takes pushed channel events by module name, calls room,
 * gift, fight and activity request APIs, and passes the results to a LiveRoomView. The constructor
 * subscribes to eight push modules and starts a 100 ms timer. onData routes each batch by module,
 * while the timer task flushes queued chats, sends the periodic praise request and uploads
 * buffered likes. Queued chats and the like counter are touched by both the push path and the
 * timer thread, so both are guarded by synchronizing on the presenter. Pushes are matched against
 * roomId, so nothing room-specific shows until setRoom has run.
 */
package app.live;

import app.websocket.ChannelListener;
import app.websocket.EventBus2;

import util.FileCopyUtil;

import app.api.ApiFactory;
import app.api.GiftApi;
import app.api.LiveRoomApi;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BannerListP;
import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.LiveRankUser;
import com.app.model.protocol.bean.LiveUser;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.RecommendHot;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.RoomChat;
import com.app.model.protocol.bean.RoomRank;
import com.app.model.protocol.bean.User;
import com.app.util.FileUtil;
import com.app.util.MLog;
import com.app.util.SPManager;

import app.task.ThreadPoolManager;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.base.BasePresenter;
import app.presenter.LiveState;

import app.view.BaseView;
import mvp.CallModel;

public class LiveRoomPresenter extends BasePresenter implements ChannelListener {

    /**
     * Receives every result; the presenter never checks it for null before use, except in
     * showToast5 and handleValnoTo.
     */
    public LiveRoomView view;
    public LiveRoomApi roomApi;
    public GiftApi activityApi;
    public String roomId;
    public Room room;
    public LiveUser liveUser;
    public Timer timer;
    public User user;

    /**
     * Reused for every rank push and handed to the view, so the view sees the same object updated
     * in place.
     */
    public LiveRankUser rankInfo;
    /**
     * Cleared at the start of every onData call, whatever the module, and then refilled with the
     * flying chats of the current chat batch.
     */
    public List<RoomChat> tempList = new ArrayList<>();
    /**
     * Rank lists are cleared and refilled in place on each rank push, never replaced, so rankInfo
     * keeps holding these same list objects.
     */
    public List<User> roomList = new ArrayList<>();
    public List<User> giftList = new ArrayList<>();
    public List<User> rankList = new ArrayList<>();
    public List<Banner> banners;//直播间运营位
    /**
     * Time of the last chat flush in epoch milliseconds; 0 makes the first timer tick flush at
     * once.
     */
    public long temp = 0;
    /**
     * Time of the last praise request in epoch milliseconds; 0 makes the first tick after
     * praiseInteractionTime turns positive send at once.
     */
    public double durationTemp = 0;

    /**
     * Seconds between praise requests, taken from the room's report_time; 0 or less turns the
     * periodic request off.
     */
    public int praiseInteractionTime = 0;

    public LiveRoomPresenter(LiveRoomView view) {
        this.view = view;
        roomApi = ApiFactory.liveRoomApi();
        activityApi = ApiFactory.giftApi();
        rankInfo = new LiveRankUser();
        liveUser = new LiveUser();
        user = new User();
        banners = new ArrayList<>();
        // Each module name registered here has a matching branch in onData, which compares the
        // module string exactly.
        EventBus2.getInstance().register(LiveRoomPresenter.class, "room_chats", false, this);
        EventBus2.getInstance().register(LiveRoomPresenter.class, "room_rank", false, this);
        EventBus2.getInstance().register(LiveRoomPresenter.class, "room", false, this);
        EventBus2.getInstance().register(LiveRoomPresenter.class, "gift", false, this);
        EventBus2.getInstance().registerBatch(LiveRoomPresenter.class, "red", false, false, this);
        EventBus2.getInstance().register(LiveRoomPresenter.class, "live_fight", false, this);
        EventBus2.getInstance().registerBatch(LiveRoomPresenter.class, "airdrop", false, false, this);
        EventBus2.getInstance().register(LiveRoomPresenter.class, "lucky_bag", false, this);

        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        // timerTask is a field initializer, so it already exists when this runs; it fires every
        // 100 ms on the Timer's own background thread.
        timer.schedule(timerTask, 100L, 100L);
    }

    /**
     * Cancelling is idempotent, so calling this again from release or a close push is harmless.
     * The same timerTask cannot be scheduled on a new Timer afterwards.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    //刷新房间数据
    public void refreshRoom() {
        // The room is only adopted after a successful response, so a failed refresh keeps the
        // previous room, roomId and intervals.
        roomApi.loadRoomById(roomId, new RequestDataCallback<Room>(false, true, this) {
            @Override
            public void dataCallback(Room room) {
                super.dataCallback(room);
                if (checkResponse(room, false)) {
                    if (room.isSuccess()) {
                        LiveRoomPresenter.this.setRoom(room);
                        view.showRoom(room);
                        view.hideKeyboard();
                    } else {
                        view.showToast(room.getError_reason());
                    }
                }
            }
        });
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release stops the timer and drops the push subscriptions, so no further chats or fight
        // events reach a destroyed view.
        release();
    }

    //初始化房间数据
    public void setRoom(Room room) {
        if (room == null) {
            return;
        }
        this.room = room;
        this.roomId = room.getId();
        // This interval drives the timer's periodic sendPraiseRequest; a room that reports 0 stops
        // those requests.
        this.praiseInteractionTime = room.getReport_time();
        updateFightStatus(room);
    }

    /**
     * Copies the room's three fight statuses onto liveUser, so getLiveUser reflects the room last
     * given to setRoom.
     */
    public final void updateFightStatus(Room room) {
        liveUser.setFriend_fight_status(room.getFriend_fight_status());
        liveUser.setRecommend_fight_status(room.getRecommend_fight_status());
        liveUser.setMatch_fight_status(room.getMatch_fight_status());
    }

    public void loadUserInfo(String id, int type) {
        // Empty ids and non-positive types are dropped without a request or any feedback to the
        // view.
        if (TextUtils.isEmpty(id) || type <= 0) {
            return;
        }
        roomApi.loadUserById(id, type, userCallback);
    }

    //送礼
    public void sendGift(String gift_id, String room_id, String id, String type, Integer count, String msg) {
        // A fresh API object from ApiFactory is used here rather than activityApi; the response
        // goes to giftCallback.
        ApiFactory.giftApi().sendGiftWithCount(gift_id, room_id, id, type, count, msg, this.giftCallback);
    }

    public RequestDataCallback<Gift> giftCallback = new RequestDataCallback<Gift>(this) {
        @Override
        public void dataCallback(Gift gift) {
            //刷新房间的钻石数量
            if (checkResponse(gift, true)) {
                if (gift.isSuccess()) {
                    // Relies on room having been set, because the receiver id comes from the
                    // current room's user_id.
                    gift.setReceiver_id(room.getUser_id());
                    User me = getCurrentUser();
                    if (null != me && me.getDiamond_info() != null) {
                        // The local diamond balance is overwritten with the amount the server
                        // returns, not adjusted by the gift's cost.
                        me.getDiamond_info().setAmount(gift.getDiamond_amount());
                    }
                    //更新UI显示
                    view.showGiftAnimation(gift);
                } else {
                    view.showToast(gift.getError_reason());
                }
            }
        }
    };


    //推荐热门
    public void sendGiftRequest(String roomid, int id) {
        // requestDataFinish in recommendCallback hides this progress before any check, so it is
        // cleared on failure too.
        view.showProgress();
        roomApi.loadRecommendHot(roomid, id, recommendCallback);
    }

    public RequestDataCallback<RecommendHot> recommendCallback = new RequestDataCallback<RecommendHot>(this) {
        @Override
        public void dataCallback(RecommendHot recommendHot) {
            super.dataCallback(recommendHot);
            view.requestDataFinish();
            if (checkResponse(recommendHot, true)) {
                // Three outcomes: success shows the recommendation, a failure flagged isShowDialog
                // shows the hot list, and any other failure shows the error text.
                if (recommendHot.isSuccess()) {
                    view.showHotRecommend(recommendHot);
                } else if (recommendHot.isShowDialog()) {
                    view.showHotList(recommendHot);
                } else {
                    view.showToast(recommendHot.getError_reason());
                }
            }
        }
    };

    //用户资料卡
    public RequestDataCallback<User> userCallback = new RequestDataCallback<User>(this) {
        @Override
        public void dataCallback(User user) {
            if (checkResponse(user, false)) {
                if (user.isSuccess()) {
                    view.showUserCard(user);
                } else {
                    view.showToast(user.getError_reason());
                }
            }
        }
    };

    public void sendPraiseRequest() {
        if (!TextUtils.isEmpty(roomId)) {
            roomApi.loadGeneralResultSingle(roomId, generalCallback);
        }
        // Reset even when roomId is empty, so the timer waits a full interval before trying again.
        durationTemp = System.currentTimeMillis();
    }

    public RequestDataCallback<GeneralResultP> generalCallback = new RequestDataCallback<GeneralResultP>() {
        @Override
        public void dataCallback(GeneralResultP generalResult) {
            super.dataCallback(generalResult);
            // The result is only checked; nothing is shown on success.
            checkResponse(generalResult, false);
        }
    };

    //发送消息
    public void sendBarrage(boolean normal, String content) {
        // normal picks the "normal" barrage type, otherwise "flying"; the content type is always
        // plain text.
        roomApi.loadBarrageMessages(roomId, normal ? "normal" : "flying", "text/normal", content, new RequestDataCallback<BarrageMessage>(this) {
            @Override
            public void dataCallback(BarrageMessage barrageMessage) {
                if (checkResponse(barrageMessage, false)) {
                    if (barrageMessage.isSuccess()) {
                        view.showBarrage(barrageMessage);
                    } else {
                        view.showToast(barrageMessage.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * Likes tapped but not yet uploaded; shared with the timer thread, which also calls
     * uploadLikes.
     */
    public int likeNumber = 0;
    public long lastLikeUploadTime = System.currentTimeMillis();

    /**
     * Uploads as soon as the count reaches the room's praise_interval_number. Example: interval
     * 10, taps of 4, 4 and 3 give 11, so 11 is sent and the count resets. With no room yet, likes
     * only accumulate.
     */
    public synchronized void addLikes(int count) {
        likeNumber = likeNumber + count;
        if (room != null && likeNumber >= room.getPraise_interval_number()) {
            uploadLikes();
        }
    }

    //上报点赞
    public synchronized void uploadLikes() {
        // The count is taken and zeroed before the request, so likes added while it is in flight
        // start a new batch.
        int temp = likeNumber;
        likeNumber = 0;
        lastLikeUploadTime = System.currentTimeMillis();
        MLog.i("LiveChat", "上报 likeNumber:" + likeNumber + " temp:" + temp);
        roomApi.submitBaseByRoom(roomId, temp, new RequestDataCallback<BaseProtocol>(false, false, this) {
            @Override
            public void dataCallback(BaseProtocol baseProtocol) {
            }
        });
    }

    public void sendFightFlag(String room_id, String type, String result) {
        ApiFactory.dynamicUserApi().postFightFlag(room_id, type, result, null);
    }

    public boolean isFlag(String key) {
        // Every key reads true until removeFlag stores false for the current user; isNotice and
        // removeNotice behave the same way on their own keys.
        return SPManager.getInstance().getUserIdBoolean(key, true);
    }

    public void removeFlag(String key) {
        SPManager.getInstance().putUserIdBoolean(key, false);
    }

    public boolean isNotice(String key) {
        return SPManager.getInstance().getUserIdBoolean(key, true);
    }

    public void removeNotice(String key) {
        SPManager.getInstance().putUserIdBoolean(key, false);
    }

    //加载banner
    public void loadBanners() {
        ApiFactory.appConfigApi().loadBanners("live_room", new RequestDataCallback<BannerListP>() {
            @Override
            public void dataCallback(BannerListP bannerList) {
                if (checkResponse(bannerList, false)) {
                    // An empty list is handled like a failure, so the banners shown before stay
                    // and a toast appears.
                    if (bannerList.isSuccess() && (bannerList.getBanners() != null && bannerList.getBanners().size() > 0)) {
                        if (banners != null) {
                            // Clears the old list object before replacing it, so anyone still
                            // holding the old list sees it emptied.
                            banners.clear();
                        }
                        banners = bannerList.getBanners();
                        view.showBanners(bannerList.getBanners());
                    } else {
                        view.showToast(bannerList.getError_reason());
                    }
                }
            }
        });
    }

    public LiveUser getLiveUser() {
        return liveUser;
    }

    public CallModel getCallModel() {
        return ApiFactory.commonApi().getCallModel();
    }

    /**
     * Called from both onDestroy and exitRoom; each step here can run twice without side effects
     * from the timer.
     */
    public void release() {
        stopTimer();
        EventBus2.getInstance().unregister(LiveRoomPresenter.class);
        ApiFactory.commonApi().clearCallModel();
    }

    //加载房间信息
    public void loadRoomInfo() {
        roomApi.loadRoomInfo(roomId, new RequestDataCallback<Room>() {
            @Override
            public void dataCallback(Room room) {
                if (checkResponse(room, false)) {
                    // Uses isErrorNone rather than isSuccess, unlike refreshRoom, to decide
                    // whether the detail is shown.
                    if (room.isErrorNone()) {
                        view.showRoomDetail(room);
                    } else {
                        view.showToast(room.getError_reason());
                    }
                }
            }
        });
    }


    //上报日志
    public final void reportLog(String callId, String report_type, String log_url) {
        String logUrl = "";
        // Only "log" reports send the local log text plus the channel status; other types send an
        // empty first text and carry their URL in log_url.
        if (TextUtils.equals("log", report_type)) {
            logUrl = MLog.getReportLog();
            try {
                logUrl = logUrl + "\r\n WS===>" + EventBus2.getInstance().getStatus();
            } catch (Exception e) {

            }
        }
        roomApi.submitBaseWithThree(callId, logUrl, log_url, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol protocol) {
                // A null response counts as a failed upload. Only "log" reports are retried, each
                // after a 1-second sleep on a pool thread. The retry calls
                // reportLog again, so it repeats with no limit until a response arrives.
                if (protocol == null) {
                    MLog.r("上报reportLog失败:" + callId);
                    if (TextUtils.equals("log", report_type)) {
                        ThreadPoolManager.getInstance().startNewThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                retryReportLog(callId);
                            }
                        });
                    }

                } else {
                    MLog.r("上报reportLog成功:" + callId);
                }
            }
        });
    }

    /**
     * The view gets a copy, so clearing pendingChats afterwards does not empty the list it
     * received.
     */
    public final synchronized void flushPendingChats() {
        if (pendingChats.size() > 0) {
            List<RoomChat> sub = new ArrayList<>(pendingChats);
            view.showChatHistory(sub);
        }
        pendingChats.clear();
    }

    public TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            double duration = System.currentTimeMillis();
            // Example: report_time 30 gives a praise request whenever 30,000 ms have passed since
            // the last one.
            if (praiseInteractionTime > 0 && (duration - durationTemp >= praiseInteractionTime * 1000)) {
                sendPraiseRequest();
            }
            // With 100 ms ticks and a strict greater-than test, a flush happens about every third
            // tick, roughly every 300 ms.
            if (duration - temp > 200) {
                temp = System.currentTimeMillis();
                flushPendingChats();
            }
            //点赞倒计时
            if (room != null && likeNumber > 0 && (duration - lastLikeUploadTime > room.getPraise_interval_time() * 1000L)) {
                uploadLikes();
            }
        }
    };

    public String getRoomId() {
        return roomId;
    }



    /**
     * Filled by onData and drained by flushPendingChats on the timer thread; both sides hold the
     * presenter's lock.
     */
    public List<RoomChat> pendingChats = new ArrayList<>();

    //创建pk or 邀请pk
    public void sendFightInvite(int uid, String source) {
        // Whatever the response, the server's error_reason is shown as a toast; no fight state
        // changes here.
        roomApi.loadLiveFightByIds(getRoomId(), uid, source, new RequestDataCallback<LiveFight>() {
            @Override
            public void dataCallback(LiveFight f) {
                if (checkResponse(f, false)) {
                    view.showToast(f.getError_reason());
                }
            }
        });
    }

    //回复对战邀请
    public void answerFightInvite(int fightId, int type) {
        // Guarded on currentFight, yet the request uses the fightId argument rather than the
        // current fight's id.
        if (currentFight == null) {
            return;
        }
        roomApi.submitFightInvite(fightId, type, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol fightResp) {
                if (checkResponse(fightResp, false)) {
                    // type 0 resets the local fight status to idle once a response arrives; the
                    // toast is shown for every type.
                    if (type == 0) {
                        setFightStatus(LiveState.STATE_IDLE);
                    }
                    view.showToast(fightResp.getError_reason());
                }
            }
        });
    }

    //接受或拒绝对战
    public void sendFightResult(boolean agree) {
        if (currentFight == null) {
            return;
        }
        // agree maps to 0 and refuse to 1 for the server call; no local state changes until a
        // fight push arrives.
        int type =agree?0:1;
        roomApi.submitBaseInt(currentFight.getFight_id(),type, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol fightResp) {
                checkResponse(fightResp, false);
            }
        });
    }

    //取消或者退出对战
    public void exitFight() {
        if (currentFight == null) {
            return;
        }
        roomApi.loadBaseByType(currentFight.getFight_id(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol fightResp) {
                if (checkResponse(fightResp, false)) {
                    // Status returns to idle only on an error-free response; the reason text is
                    // shown either way.
                    if (fightResp.isErrorNone()) {
                        setFightStatus(LiveState.STATE_IDLE);
                    }
                    view.showToast(fightResp.getError_reason());
                }
            }
        });
    }

    public void sendFightChat(String roomId) {
        if (currentFight == null) {
            return;
        }
        // Needs room set with a numeric id, since Integer.parseInt throws NumberFormatException on
        // other strings; no callback is passed.
        roomApi.submitBaseWithCode(Integer.parseInt(room.getId()), currentFight.getFight_id(), roomId, null);
    }

    /**
     * Driven by live_fight pushes; synchronized so fight fields and status change as one step per
     * event.
     */
    public synchronized void handleLiveFight(LiveFight fight) {
        if (currentFight == null) {
            // The first event received is adopted as the current fight; later events update it or,
            // for a new PK id, replace it.
            currentFight = fight;
        }
        if (fight.isInvite()) {
            setFightStatus(LiveState.STATE_INVITE);
        } else if (fight.isCancelInvite() || fight.isRejectInvite()) {
            setFightStatus(LiveState.STATE_IDLE);
            view.showToast(fight.getTips());
        } else if (fight.isCreate()) {//创建房间
            currentFight.setFight_channel_info(fight.getFight_channel_info());
            setFightStatus(LiveState.STATE_CREATED);
        } else if (fight.isPkBegin()) {//pk中
            // A PK start with a negative fight id is ignored entirely, leaving status and fight
            // unchanged.
            if (fight.getFight_id() < 0) {
                return;
            }
            // Same fight id: opponent details, mic status and timing are merged into the existing
            // object; another id replaces the fight.
            if (currentFight.getFight_id() == fight.getFight_id()) {
                currentFight.setOther_user_id(fight.getOther_user_id());
                currentFight.setOther_room_id(fight.getOther_room_id());
                currentFight.setOther_noble_level(fight.getOther_noble_level());
                currentFight.setOther_nickname(fight.getOther_nickname());
                currentFight.setOther_avatar_url(fight.getOther_avatar_url());
                currentFight.setMic_status(fight.getMic_status());
                currentFight.setSeconds(fight.getSeconds());
                currentFight.setBegin_at(fight.getBegin_at());
                currentFight.setEnd_at(fight.getEnd_at());
            } else {
                currentFight = fight;
            }
            setFightStatus(LiveState.STATE_PK);
        } else if (fight.isPunishBegin()) {//惩罚中
            // Results and the punishment are copied onto currentFight, which must already have
            // been set by an earlier event.
            currentFight.setResult(fight.getResult());
            currentFight.setOther_result(fight.getOther_result());
            currentFight.setContent(fight.getContent());
            currentFight.setPunish_seconds(fight.getPunish_seconds());
            setFightStatus(LiveState.STATE_PUNISH);
            view.showToast(fight.getTips());
        } else if (fight.isPkClose()) {
            setFightStatus(LiveState.STATE_IDLE);
            view.showToast(fight.getTips());
        } else if (fight.isTips()) {
            view.showToast(fight.getTips());
        } else if (fight.isUpdateOtherStatus()) {
            view.showFight(fight);
        } else if (fight.isUpdateRank()) {
            view.endFight(fight);
        } else if (fight.isUpdateScore()) {
            // Scores are merged into currentFight and the view is only asked to refresh; status
            // stays unchanged.
            currentFight.setTotal_score(fight.getTotal_score());
            currentFight.setScore(fight.getScore());
            currentFight.setOther_score(fight.getOther_score());
            view.onRefresh();
        } else if (fight.isOnceMore() || fight.isOnceMoreInvite()) {
            view.updateFight(fight);
        }
    }

    /**
     * Creates liveState on first use, then sets it and tells the view the new status code.
     */
    public void setFightStatus(int status) {
        if (liveState == null) {
            liveState = new LiveState();
        }
        liveState.setStatus(status);
        view.showCount(status);
    }

    @Override
    public void onData(String module, List dataList) {
        // Null or empty batches return before tempList is cleared, so the previous flying list
        // survives them.
        if (dataList == null || dataList.size() == 0) return;
        tempList.clear();
        if (TextUtils.equals(module, "room_chats")) {  //说的话
            List<RoomChat> newChats = new ArrayList<>();
            MLog.d("LiveChat", "当前module:" + module + " roomID:" + roomId);
            for (RoomChat chat : ((List<RoomChat>) dataList)) {
                // Chats for other rooms are skipped; until roomId is set, every chat with a room
                // id is skipped.
                if (!TextUtils.equals(chat.getRoom_id(), roomId)) {
                    continue;
                }

                // A close push stops the timer and closes the view; the loop ends here, but chats
                // gathered before it are still queued below.
                if (chat.isClose()) {
                    stopTimer();
                    MLog.r("ws 推送关闭直接间");
                    view.closeLive();
                    MLog.r("ws 推送关闭直播间 " + chat.getContent_type());
                    break;
                }
                // Entry, rectify and end-of-rectify chats go straight to the view and are not
                // queued for the history flush.
                if (chat.isEnter()) { //进房间
                    view.showRoomChat(chat);
                    continue;
                }
                if (chat.isRectify()) {
                    view.showChatNotice(chat);
                    continue;
                }
                if (chat.isEndRectify()) {
                    view.showPinnedChat(chat);
                    continue;
                }
                // Leave and back pushes end the batch: chats after them in the same batch are not
                // handled.
                if (chat.isLeave()) {// 离开直播间
                    MLog.r("ws 主播离开了");
                    view.showEmpty();
                    break;
                }
                if (chat.isBack()) {
                    MLog.r("ws 主播回来了");
                    view.clearScreen();
                    break;
                }
                // Forbidden and recovery chats are shown as sent chats and also fall through to be
                // queued.
                if (chat.isForbidden() || chat.isRecovery()) {
                    view.showSentChat(chat);
                }

                // Flying chats are both queued for history and shown at once as a flying list
                // after the loop.
                if (chat.isFlying()) {
                    tempList.add(chat);
                }

                newChats.add(chat);
            }
            //累积一个200ms发送一次。
            synchronized (this) {
                pendingChats.addAll(newChats);
            }
            if (tempList.size() > 0) {//飞屏消息
                view.showChatList(tempList);
            }
        } else if (TextUtils.equals(module, "room_rank")) {
            // Only the first element of a rank batch is read.
            RoomRank rank = (RoomRank) dataList.get(0);
            if (rank == null) {
                return;
            }
            if (!TextUtils.equals(rank.getRoom_id(), roomId)) {
                return;
            }
            if (giftList != null && rankList != null) {
                giftList.clear();
                rankList.clear();
                if (user != null) {
                    // Three placeholder entries of user make slots 0 to 2 exist, so giftList.set
                    // below can fill them by index.
                    for (int i = 0; i < 3; i++) {
                        giftList.add(user);
                    }
                }

                if (rank.getTop_users() != null) {
                    List<User> tops = rank.getTop_users();
                    if (tops.size() > 0) {
                        // If the leader's rank value is below 1, all tops go to rankList and the
                        // three placeholders stay.
                        if (tops.get(0).getRank_value() < 1) {
                            rankList.addAll(tops);
                        } else {
                            for (int i = 0; i < tops.size(); i++) {
                                User user = tops.get(i);
                                // Example: ranks 5, 3, 0, 2 give giftList of the first two plus
                                // one placeholder and rankList of the last two, because index 2
                                // has rank 0 and index 3 is past the three slots.
                                if (user.getRank_value() >= 1 && i < 3) {
                                    giftList.set(i, user);
                                } else {
                                    rankList.add(user);
                                }
                            }
                        }
                    }
                }
            }

            if (roomList != null) {
                roomList.clear();
                // The combined list is the three gift slots followed by the rest; with the example
                // above it holds five entries.
                roomList.addAll(giftList);
                roomList.addAll(rankList);
            }
            rankInfo.setRoom_id(rank.getRoom_id());
            rankInfo.setRawLiveRankList(rankList);
            rankInfo.setGiftLiveRankList(giftList);
            rankInfo.setTotalLiveRankList(roomList);
            // An empty online count keeps the last known value in rankInfo.
            if (!TextUtils.isEmpty(rank.getOnline_user_num())) {
                rankInfo.setOnline_user_num(rank.getOnline_user_num());
            }
            view.showRankUser(rankInfo);
            //房间信息修改
        } else if (TextUtils.equals(module, "room")) {
            for (Room room : ((List<Room>) dataList)) {
                // Flying pushes are rebuilt as a Gift whose sender comes from the push fields and
                // whose receiver carries only an id; they are shown whatever their room.
                if (room.isRecommendHot() || room.isRedPacketFlying()) { //飞屏推送
                    User userx = new User();
                    userx.setNickname(room.getNickname());
                    userx.setFortune_level_info(room.getFortune_level_info());
                    userx.setNoble_level(room.getNoble_level());
                    userx.setNoble_frame_url(room.getNoble_frame_url());
                    userx.setAvatar_url(room.getAvatar_url());
                    userx.setNameplate_url(room.getNameplate_url());
                    userx.setNoble_icon_url(room.getNoble_icon_url());
                    Gift giftx = new Gift();
                    giftx.setSender(userx);
                    giftx.setContent(room.getContent());
                    giftx.setFrom(room.getAction());
                    giftx.setRoom_id(room.getRoom_id());
                    User receiver = new User();
                    receiver.setId(room.getReceiver_id());
                    giftx.setReceiver(receiver);
                    view.showGift(giftx);
                    continue;
                } else if (room.isOnlineNotice()) {//开播提醒
                    MLog.d("RoomPush"," isOnlineNotice");
                    view.showRoomMenu(room);
                    continue;
                } else if (room.isLiveLevelUpgrade()) {//等级提升成功
                    view.showLevelUpgrade(room.getUpgrade_info());
                }
                if (!TextUtils.equals(room.getRoom_id(), roomId)) {
                    continue;
                }
                if (room.isWishList()) {//许愿列表
                    view.showWishBanners(room.getWishes());
                }
                if (room.isMakingWish()) {//关闭许愿dialog
                    view.dismissDialog();
                }
                // Noble entry or noble opening asks the view to refresh the room; otherwise a
                // detail push replaces the shown room.
                if (TextUtils.equals(room.getAction(), "noble_enter") || TextUtils.equals(room.getAction(), "open_noble")) {
                    //贵族进场或开通贵族
                    view.refreshRoom(room);
                } else if (room.isDetail()) {
                    view.showRoom(room);
                }
            }
        } else if (TextUtils.equals(module, "gift")) {  //房间礼物
            for (Gift giftx : ((List<Gift>) dataList)) {
                // A gift pushed to "all" is shown whatever its room, and a room gift for this room
                // is also forwarded; one gift can do both.
                if (TextUtils.equals(giftx.getPush_type(), "all")) {
                    view.showGift(giftx);
                }
                if (giftx.isRoomGift() && TextUtils.equals(giftx.getRoom_id(), roomId)) {
                    ApiFactory.commonApi().notifyRoomGift(giftx);
                }
            }
        } else if (TextUtils.equals(module, "red")) {   //直播间红包
            // Only the first red packet in a batch is read; system packets and packets not from a
            // live room are ignored.
            RedPacket redPacket = (RedPacket) dataList.get(0);
            if (!redPacket.isSystemRedPacket() && redPacket.isFromLive()) {
                ApiFactory.commonApi().notifyRedPacket(redPacket);
            }
        } else if (TextUtils.equals(module, "live_fight")) {
            for (LiveFight fight : ((List<LiveFight>) dataList)) {
                if (fight == null) {
                    continue;
                }
                handleLiveFight(fight);
            }
        } else if (TextUtils.equals(module, "airdrop")) {   //空投活动
            handleAirDropList(dataList);
        } else if (TextUtils.equals(module, "lucky_bag")) { //福袋
            if (room == null) return;
            // Only bags with scene "live" whose scene id equals the current room's numeric id are
            // passed on; the room id must parse as an int.
            for (LuckyBag bag : (List<LuckyBag>) dataList) {
                if (TextUtils.equals(bag.getScene(), "live") && bag.getScene_id() == Integer.parseInt(room.getId()))
                    handleValnoTo(bag);
            }

        }
    }

    public void notifyValnoTo(LuckyBag bag) {
        // Null bags are dropped; others are shown through showValnoTo, unlike pushes, which go
        // through handleValnoTo.
        if (bag == null) return;
        view.showValnoTo(bag);
    }

    public void openValnoTo(LuckyBag bag) {
        activityApi.getValnoTo(bag.getId(), new RequestDataCallback<LuckyBag>() {
            @Override
            public void dataCallback(LuckyBag bag) {
                if (checkResponse(bag, true)) {
                    if (bag.isErrorNone()) {
                        notifyValnoTo(bag);
                    }
                    // The reason text is shown whether or not the bag opened, after notifyValnoTo
                    // on success.
                    showToast5(bag.getError_reason());
                }
            }
        });
    }

    //处理最匹配的空投信息
    public void handleAirDropList(List airDropList) {
        MLog.d("AirDrop", "AIRDROP");
        for (AirDropActivities activities : ((List<AirDropActivities>) airDropList)) {
            if (activities == null) continue;
            // Activities for another room or not from a live scene are logged and skipped.
            if (activities.isNotSameId(getRoomId())
                    || !activities.isLive())
            {
                MLog.d("AirDrop", "getRoomID " + getRoomId() + " ?= " + activities.getScene_id());
                continue;
            }

            // Marked as receivable only when the progress bar is exactly 100; the ws flag is set
            // on every pushed activity passed on.
            activities.setReceive_status(activities.getProgress_bar() == 100);
            activities.setWs(true);
            view.showAirDropActivities(activities);
        }
    }

    //房间空投活动
    public void loadAirDropActivities() {
        ApiFactory.dynamicUserApi().loadAirDropActivities("room", getRoomId(), new RequestDataCallback<AirDropActivities>(this) {
            @Override
            public void dataCallback(AirDropActivities object) {
                // The response reaches the view without checkResponse, unlike loadAirDrop.
                view.showAirDropActivities(object);
            }
        });
    }

    //领取空投
    public void loadAirDrop(AirDropActivities activities) {
        ApiFactory.dynamicUserApi().loadAirDrop(activities.getId(), new RequestDataCallback<AirDrop>(this) {
            @Override
            public void dataCallback(AirDrop object) {
                if (checkResponse(object, true)) {
                    view.showAirDrop(object);
                }
            }
        });
    }

    public final void showToast5(String msg) {
        if (view != null) {
            view.showToast(msg);
        }
    }

    public final void handleValnoTo(final LuckyBag bag) {
        if (view != null) {
            view.showValnoToResult(bag);
        }
    }

    /**
     * Always retries as a "log" report with an empty URL, so a failed retry schedules another one
     * in reportLog.
     */
    public void retryReportLog(String callModel) {
        reportLog(callModel, "log", "");
    }

    public void backupAgoraLog(String callId) {
        String logPath = FileUtil.getCachePath() + "/agorasdk.log";
        String needSavePath = FileUtil.getCachePath() + "/" + callId + "_agorasdk.log";
        File file = new File(logPath);
        // A missing or empty log file means nothing to back up, so no copy, upload or truncation
        // happens.
        if (!file.exists()) {
            return;
        }
        if (file.length() <= 0) {
            return;
        }

        try {
            //先复制日志，再清空源文件
            FileCopyUtil.copyFile(logPath, needSavePath);
            // The upload runs on a pool thread, so the source can be truncated below while the
            // copy is read.
            uploadAgoraLog(callId, needSavePath);
            //复制成功后清空源文件
            FileWriter fw = new FileWriter(file);
            fw.write("");
            fw.flush();
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("AgoraLog", "callId " + callId + ".log 重命名失败");
        }
    }

    //上传声网日志并上报地址
    public final void uploadAgoraLog(String callId, String agoraLogPath) {
        ThreadPoolManager.getInstance().startNewThread(new Runnable() {
            @Override
            public void run() {
                // uploadFile returns its URL directly and runs on this pool thread; an empty
                // result means the upload failed.
                String fileOssUrl = ApiFactory.appConfigApi().uploadFile(agoraLogPath, "agora");
                File file = new File(agoraLogPath);
                // The copy is removed once the upload has finished reading it.
                file.delete();
                if (TextUtils.isEmpty(fileOssUrl)) {
                    MLog.i("AgoraLog", "LivePresenter 阿里云上传失败");
                    return;
                }
                // Reported as "agora_log", so a failed report is not retried, unlike the "log"
                // type.
                reportLog(callId, "agora_log", fileOssUrl);
                MLog.i("AgoraLog", "LivePresenter fileOssUrl " + fileOssUrl);
            }
        });
    }

    @Override
    public void onStatus(int status) {
    }

    /**
     * Kept after a PK closes; it changes only through handleLiveFight or setPkTarget.
     */
    public LiveFight currentFight;
    /**
     * Created lazily by setFightStatus or getLiveState; null until one of them runs.
     */
    public LiveState liveState;

    public LiveFight getLiveFight() {
        return currentFight;
    }

    public User getCurrentUser() {
        return getUser2();
    }

    /**
     * The room the anchor invites to a PK, or null when the invite is over.
     */
    public void setPkTarget(LiveFight fight) {
        currentFight = fight;
    }

    public LiveState getLiveState() {
        if (liveState == null) {
            liveState = new LiveState();
        }
        return liveState;
    }

    public boolean isPkMode() {
        // Returns false while liveState was never created; true only in the PK and punish states.
        return liveState != null && (liveState.getState() == LiveState.STATE_PK || liveState.getState() == LiveState.STATE_PUNISH);
    }

    public CallModel getLiveSession() {
        return getCallModel();
    }

    /**
     * Cancelling a PK: a running or invited PK is left; otherwise nothing is pending.
     */
    public void checkCanCall() {
        // exitFight is called only when a fight exists and its status is not idle; the status
        // changes only after the server answers.
        if (currentFight != null && liveState != null && liveState.getState() != LiveState.STATE_IDLE) {
            exitFight();
        }
    }

    /**
     * Mutes or unmutes the other anchor for this side of the PK.
     */
    public void setRoleAndMute(boolean mute) {
        if (currentFight != null) {
            // Only the local fight object changes: 0 when muted, 1 otherwise; no request is sent.
            currentFight.setMic_status(mute ? 0 : 1);
        }
    }

    public void showUserDialog(String sceneId, int userId) {
        // sceneId is ignored; the card is always loaded with type 1.
        loadUserInfo(String.valueOf(userId), 1);
    }

    public void sendWishGift(String type, String msg, String receiverId, String giftId, int count, String roomId) {
        sendGift(giftId, roomId, receiverId, type, count, msg);
    }

    public void refreshOnResume() {
        refreshRoom();
    }

    /**
     * The anchor ends the live: the server closes the room, then the presenter stops.
     */
    public void exitRoom(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            // Uses the same request as the like upload with a count of 0, and ignores the
            // response.
            roomApi.submitBaseByRoom(roomId, 0, new RequestDataCallback<BaseProtocol>() {
                @Override
                public void dataCallback(BaseProtocol protocol) {
                }
            });
        }
        // release runs at once, without waiting for the request above to finish.
        release();
    }
}
