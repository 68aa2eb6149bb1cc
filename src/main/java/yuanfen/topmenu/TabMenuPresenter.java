/*
 * Drives the home screen's top menu area: it fetches the top navigation menu, a user list and a
 * carousel of television entries, and runs the speed-dating and throw-ball request flows,
 * reporting results to a TopMenuView, the default EventBus and the data model. Carousel polling
 * chains loadTelevisions, which asks for entries after lastTelevisionId, to
 * scheduleTelevisionsRefresh, whose timer calls loadTelevisions again until pollEnabled is false
 * or onDestroy cancels the timer. Speed-dating and throw-ball requests feed each other: certain
 * error codes ask the view for a close dialog, and a successful close on one side retries the
 * other request. The constructor registers for interaction messages that onData receives, and
 * onDestroy unregisters them.
 */
package yuanfen.topmenu;

import app.api.ApiFactory;
import app.api.AppConfigApi;
import app.api.ChatApi;
import app.api.DialogApi;
import app.api.ServiceProvider;
import app.base.BasePresenter;
import app.task.ThreadPoolManager;
import videocall.DurationFormatter;
import app.view.BaseView;
import app.websocket.ChannelListener;
import app.websocket.EventBus2;

import android.os.CountDownTimer;
import android.text.TextUtils;

import c.y.l.m.yuanfen.R;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AppMenusP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.TelevisionsListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.SpeedDating;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.Televisions;
import com.app.model.protocol.bean.ThrowBallDialogInfo;
import com.app.util.MLog;
import com.app.util.SPManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabMenuPresenter extends BasePresenter implements ChannelListener {

    public TopMenuView view;
    //用于获取菜单数据的请求接口
    public AppConfigApi televisionService;
    public DialogApi speedDatingService;
    public ChatApi groupChatService;
    /**
     * Set from each error-free response in checkThrowBallDialog and read through getDescribe; null
     * until such a response arrives.
     */
    public String describe;
    //最后一条轮播记录的id
    public String lastTelevisionId;
    //轮播数据
    public List<Televisions> televisions = null;
    /**
     * Static, so one flag gates carousel polling for every presenter instance; both
     * loadTelevisions and the timer's onFinish check it, so setting it false stops polling at the
     * next request or timer expiry.
     */
    public static boolean pollEnabled = true;
    /**
     * At most one timer is pending, because scheduleTelevisionsRefresh cancels the previous one
     * before replacing it; onDestroy cancels and clears it.
     */
    public CountDownTimer refreshTimer;

    /**
     * Target recorded when a speed-dating request hits -301, gets a fast_dialog_limit tip popup,
     * or is opened, so a later step can fetch it through getTargetId.
     */
    public String targetId;

    /**
     * The EventBus2 registration made here is paired with the unregister in onDestroy; without
     * that, onData would keep receiving interaction messages after the presenter is gone.
     */
    public TabMenuPresenter(TopMenuView view) {
        this.view = view;
        this.televisions = new ArrayList<>();
        this.televisionService = ApiFactory.appConfigApi();
        this.speedDatingService = ApiFactory.dialogApi();
        this.groupChatService = ApiFactory.chatApi();
        // 监听 interaction 消息（丢球关闭、新人任务引导关闭）
        EventBus2.getInstance().register(TabMenuPresenter.class, "interaction", false, this);
    }

    /**
     * Requests the menus under the home_top_nav key; a null or empty list leaves the view
     * unchanged, and a non-zero error shows the server's reason as a toast.
     */
    public void loadTopMenus() {
        televisionService.loadAppMenus("home_top_nav", new RequestDataCallback<AppMenusP>() {
            @Override
            public void dataCallback(AppMenusP p) {
                if (!handleResult(p, true)) return;
                if (p.getError() == 0) {
                    List<TabMenu> menus = p.getApp_menus();
                    if (menus != null && !menus.isEmpty()) {
                        view.showTopMenus(menus);
                    }
                } else {
                    view.showToast(p.getError_reason());
                }
            }
        });
    }

    /**
     * userListCallback later hands the response to the view and calls requestDataFinish.
     */
    public void loadUserList() {
        view.showProgress(R.string.loading, false, true);
        ApiFactory.userListApi().getUserList(userListCallback);
    }

    /**
     * Uses the shared throwBallCallback, so the outcome handling is the same whether this is
     * called directly or after closeSpeedDating succeeds.
     */
    public void loadThrowBallInfo() {
        ApiFactory.dialogApi().getThrowBallDialog("", throwBallCallback);
    }

    /**
     * Passes the response to the view without checking its error field.
     */
    public RequestDataCallback<UserListP> userListCallback = new RequestDataCallback<UserListP>(false, true, this) {
        @Override
        public void dataCallback(UserListP p) {
            view.showUserList(p);
            view.requestDataFinish();
        }
    };


    /**
     * Sends the close action for the target; on success it reloads throw-ball info, which returns
     * through throwBallCallback, the callback that showed the close_video_speed or
     * close_voice_speed dialog. requestDataFinish runs before the result check, so the view
     * finishes loading even on a null or failed response.
     */
    public void closeSpeedDating(String targetId) {
        ApiFactory.dialogApi().getSpeedDatingMatch(targetId, "close", new RequestDataCallback<SpeedDating>(false, true) {
            @Override
            public void dataCallback(SpeedDating data) {
                view.requestDataFinish();
                if (!handleResult(data, true)) return;
                if (data.getError() == 0) {
                    //结束 关闭接口关闭速配，再次获取丢球列表
                    loadThrowBallInfo();
                } else {
                    view.showToast(data.getError_reason());
                }
            }
        });
    }

    /**
     * 检查丢球
     */
    public void checkThrowBallDialog() {
        // Sends the check mode; describe is stored on every error-free response, but 20 is posted
        // on the default EventBus only when dialog_id is non-empty.
        ApiFactory.dialogApi().getThrowBallDialog("check", new RequestDataCallback<ThrowBallDialogInfo>(this) {

            @Override
            public void dataCallback(ThrowBallDialogInfo result) {
                if (!handleResult(result, false)) return;
                if (result.isErrorNone()) {
                    describe = result.getDescribe();
                    if (!TextUtils.isEmpty(result.getDialog_id())) {
                        EventBus.getDefault().post(20);
                    }
                } else {
                    MLog.e("shizhe", result.getError_reason());
                }
            }
        });
    }


    /**
     * Second half of the -301 path in requestSpeedDating: on success it posts 21 and retries
     * requestSpeedDating for the same target, on failure it posts 6. hideProgress runs first, so
     * progress ends whatever the outcome.
     */
    public void closeThrowBall(final String targetId) {
        ApiFactory.dialogApi().updateThrowBall("close", new RequestDataCallback<BaseProtocol>(this) {

            @Override
            public void dataCallback(BaseProtocol result) {
                view.hideProgress();
                if (!handleResult(result, false)) return;
                if (result.isErrorNone()) {
                    EventBus.getDefault().post(21);
                    requestSpeedDating(targetId);
                } else {
                    EventBus.getDefault().post(6);
                }
            }
        });
    }


    public CountDownTimer getRefreshTimer() {
        return refreshTimer;
    }


    /**
     * Incremental fetch: each call sends the id of the last entry received so far (null on the
     * first call) and appends the new entries, so televisions grows across polls and is never
     * cleared here.
     */
    public void loadTelevisions() {
        if (!pollEnabled) {
            return;
        }
        //这个接口需要要传最后一条记录的id
        televisionService.loadTelevisions(lastTelevisionId, new RequestDataCallback<TelevisionsListP>(false, false, this) {
            @Override
            public void dataCallback(TelevisionsListP p) {
                if (!handleResult(p, false)) return;
                if (p.getError() == 0) {
                    if (p.getTelevisions() != null && !p.getTelevisions().isEmpty()) {
                        //获取数组的最后一个值
                        lastTelevisionId = String.valueOf(p.getTelevisions().get(p.getTelevisions().size() - 1).getId());
                        //追加获取到的值
                        televisions.addAll(p.getTelevisions());
                        //通知界面刷新轮播
                        view.refreshTelevisions();
                    }
                    // Reschedules even when no new entries came, so polling keeps going at the
                    // server-given update_time; for example, 30 waits 30 seconds before the next
                    // loadTelevisions.
                    scheduleTelevisionsRefresh(p.getUpdate_time());
                } else {
                    view.showToast(p.getError_reason());
                }
            }

            // Status -1 retries after a fixed 10 seconds; because scheduling replaces any pending
            // timer, this cannot stack with the reschedule on the success path.
            @Override
            public void dataCallback(int status, TelevisionsListP data) {
                super.dataCallback(status, data);
                if (status == -1) {
                    MLog.d("snn", "televisions dataCallback  status :" + status);
                    scheduleTelevisionsRefresh(10);
                }
            }
        });
    }

    /**
     * 刷新轮播图
     *
     * @param seconds 间隔秒数
     */
    public void scheduleTelevisionsRefresh(long seconds) {
        //取消上一个定时器
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        //开始轮询
        refreshTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                //关闭轮询
                if (!pollEnabled) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                    return;
                }
                loadTelevisions();
            }
        }.start();
    }

    //获取第几条轮播数据
    public Televisions getTelevision(int index) {
        return televisions.get(index);
    }

    /**
     * 顶部菜单点击
     *
     * @param data
     */
    public void onMenuClicked(TabMenu data) {
        view.onTopMenuClick(data);
    }

    //请求速配
    public void requestSpeedDating(final String targetId) {
        speedDatingService.getSpeedDatingStatus(targetId, new RequestDataCallback<SpeedDating>(this) {
            @Override
            public void dataCallback(SpeedDating result) {
                if (result == null) {
                    EventBus.getDefault().post(6);
                    handleResult(result, true);
                    return;
                }
                if (result.getError_code() == -301) {
                    setTargetId(targetId);
                    view.showCloseDialog("close_throw_ball", result.getError_reason());
                } else if (result.isGeneralError()) {
                    view.showToast(result.getError_reason());
                } else {
                    if (result.getTip_popup() != null) {
                        // Only the fast_dialog_limit style goes to the view and records the
                        // target; every other style is shown through the data model.
                        if ("fast_dialog_limit".equals(result.getTip_popup().getStyle())) {
                            setTargetId(targetId);
                            view.showTipPopup(result.getTip_popup());
                        } else {
                            getDataModel().showTipPopup(result.getTip_popup());
                        }
                        //需要充值
                    } else if (result.getRecharge() != null) {
                        getDataModel().showRecharge(result.getRecharge());
                    } else {
                        setTargetId(targetId);
                        getCache().put("speed_dating_obj", result);
                        getDataModel().openSpeedDating(targetId);
                    }
                }
            }
        });
    }

    //创建群聊频道
    public void createGroupChat(String type, String groupId) {
        // Opens the returned group chat only when isSuccess is true; otherwise the server's reason
        // is shown as a toast.
        groupChatService.getGroupChat(type, groupId, new RequestDataCallback<GroupChat>() {
            @Override
            public void dataCallback(GroupChat data) {
                if (!handleResult(data, true)) {
                    return;
                }
                if (data.isSuccess()) {
                    //发起会话
                    getDataModel().openGroupChat(data);
                } else {
                    view.showToast(data.getError_reason());
                }
            }
        });
    }


    /**
     * Sends the same close request as closeSpeedDating, but on success it tells the view which
     * target closed instead of reloading throw-ball info. By default, TopMenuView routes that call
     * to onTopMenuClickClosed.
     */
    public void closeSpeedDatingForTarget(final String targetId) {
        speedDatingService.getSpeedDatingMatch(targetId, "close", new RequestDataCallback<SpeedDating>(false, true) {
            @Override
            public void dataCallback(SpeedDating data) {
                view.requestDataFinish();
                if (!handleResult(data, false)) return;
                if (data.getError() == 0) {
                    view.onSpeedDatingClosed(targetId);
                } else {
                    view.showToast(data.getError_reason());
                }
            }
        });
    }

    //关闭完善资料提示
    public void dismissCompleteProfileGuide() {
        // Passes the key close_guide_complete_profile to cancelPending on the config service; no
        // response is handled here.
        televisionService.cancelPending("close_guide_complete_profile");
    }

    /**
     * Success posts 20 and then 6 before the data model shows the dialog. Codes -302 and -303 ask
     * the view for the close_video_speed and close_voice_speed dialogs; closeSpeedDating comes
     * back here through loadThrowBallInfo once the close succeeds. Any other error posts 6 and
     * toasts.
     */
    public RequestDataCallback throwBallCallback = new RequestDataCallback<ThrowBallDialogInfo>(this) {

        @Override
        public void dataCallback(ThrowBallDialogInfo result) {
            if (!handleResult(result, false)) return;
            if (result.isErrorNone()) {
                EventBus.getDefault().post(20);
                EventBus.getDefault().post(6);
                getDataModel().showThrowBallDialog(result);
            } else {
                if (result.getError_code() == -302) {
                    view.showCloseDialog("close_video_speed", result.getError_reason());
                } else if (result.getError_code() == -303) {
                    view.showCloseDialog("close_voice_speed", result.getError_reason());
                } else {
                    EventBus.getDefault().post(6);
                    view.showToast(result.getError_reason());
                }
            }
        }
    };

    /**
     * 记录已显示过生日通知
     */
    public void markBirthdayShown() {
        // The key joins birthday, the user id and the current date string, so the flag is per user
        // per date; isBirthdayShown must build the identical key. For example, user 42 with date
        // string D gives birthday42D.
        SPManager.getInstance().putBoolean("birthday" + getUser2().getId() + DurationFormatter.getDateString(), true);
    }

    //判断是否已经弹出过生日对话框
    public boolean isBirthdayShown() {
        return SPManager.getInstance().getBoolean("birthday" + getUser2().getId() + DurationFormatter.getDateString(), false);
    }

    public boolean shouldShowRedPacketGuide() {
        long currentTime = System.currentTimeMillis();
        // Lets DurationFormatter.isDayPassed compare now with the time stored under
        // last_show_redpacket_guide_time plus the user id.
        return DurationFormatter.isDayPassed(currentTime, SPManager.getInstance().getLong("last_show_redpacket_guide_time" + getUser2().getId()));
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public List<Televisions> getTelevisions() {
        return televisions;
    }

    public String getDescribe() {
        return describe;
    }


    /**
     * Cancelling the timer stops onFinish from calling loadTelevisions after the presenter is
     * gone, and the unregister undoes the constructor's registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        EventBus2.getInstance().unregister(TabMenuPresenter.class);
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void onData(String operate, List data) {
        if (data == null) return;
        if (TextUtils.equals(operate, "interaction")) {
            InterAction action = (InterAction) data.get(0);
            if (action.isCloseThrowBall()) {
                // 丢球关闭
                EventBus.getDefault().post(21);
            } else if (action.isCloseNewbieTaskGuide()) {
                // The view and router calls go to the main executor, so they run there rather than
                // on the thread that delivered the message; posting 21 above is done directly.
                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        view.hideNewbieGuide();
                    }
                });
            } else if (TextUtils.equals(action.getAction(), "today_fate")) {
                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        ServiceProvider.getAppNavigator().getRouter().onInteractionPlayed(action);
                    }
                });
            }
        }
    }

    @Override
    public void onStatus(int status) {

    }

}
