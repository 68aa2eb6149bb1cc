/*
 * Drives a call dialog screen: it sends accept and reject answers, outgoing calls, join, leave and
 * log reports and close requests through DialogApi, and passes each result to CallDialogView,
 * moving view work to the main executor where a callback needs it. startHeartbeat runs a
 * background thread that posts a tick to uiHandler every second, which calls updateViewTime, and
 * reports a heartbeat for callId every sixth second; stopHeartbeat and release end it. callId and
 * elapsedSeconds are shared with that thread, and the increments happen under the presenter's own
 * lock. lastCloseCallId is guarded by closeLock so isLastCloseCallId can tell whether a room was
 * already closed or rejected. The presenter also listens on EventBus2 for "system_guide" and
 * "order" events.
 */
package app.calldialog.presenter;

import app.api.ApiFactory;
import app.api.DialogApi;
import app.audio.player.PluginAudioHelper;
import app.base.BasePresenter;
import app.task.ThreadPoolManager;
import app.websocket.ChannelListener;
import app.websocket.EventBus2;

import callview.CallDialogView;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import audio.AudioFacade;

import com.app.activity.CoreActivity;
import com.app.calldialog.R;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.Close;
import com.app.model.protocol.bean.RechargeOrder;
import com.app.model.protocol.bean.ReportHeart;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.SystemGuide;
import com.app.model.protocol.bean.Topic;
import com.app.util.FileUtil;
import com.app.util.MLog;
import com.app.util.SPManager;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import videocall.DurationFormatter;
import videocall.VideoCallManager;

import app.view.BaseView;
import mvp.CallModel;

public class CallDialogPresenter extends BasePresenter implements ChannelListener {

    /**
     * Set true by markClosed and back to false when closeCall starts; read through isClosed.
     */
    public boolean closed;
    public Thread heartbeatThread = null;
    /**
     * Room the heartbeat loop reports for; an empty or null value ends the loop and makes
     * reportHeartbeat do nothing.
     */
    public String callId = "";
    public int dialogMode;
    /**
     * Empty means no room has been recorded, so isLastCloseCallId returns false.
     */
    public String lastCloseCallId = "";
    public DialogApi api;
    public CallDialogView view;
    public Handler uiHandler = null;
    /**
     * Counted up by the heartbeat thread once per second and shown by the view on each tick.
     */
    public int elapsedSeconds = 0;
    public Object closeLock = new Object();
    public Object viewLock = new Object();
    /**
     * Set by handleDialogResponse and later filled in by acceptDialog when the server reply for
     * the same id arrives.
     */
    public AgoraDialog currentDialog;

    public CallDialogPresenter(CallDialogView iCallDialogView) {
        this.view = iCallDialogView;
        api = ApiFactory.dialogApi();
        ApiFactory.dynamicUserApi();

        // A Handler built without a Looper argument binds to the constructing thread's looper, so
        // ticks run updateViewTime on that thread.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    updateViewTime();
                }

            }
        };
        // Both registrations pass this presenter as the listener, so matching events arrive in
        // onData.
        EventBus2.getInstance().register(CallDialogPresenter.class, "system_guide", false, this);
        EventBus2.getInstance().register(CallDialogPresenter.class, "order", false, this);
    }

    public final void reportChannelStatus(final String room_id, final String user_id, final String channel_id, final String action, final String agora_file_url) {
        String ts = "";
        // Only a "log" report carries text: the local report log plus the websocket status; every
        // other action sends an empty string.
        if (action.equals("log")) {
            ts = MLog.getReportLog();
            try {
                // If reading the status fails, the log is still sent without the status line.
                ts += "\r\n WS===>" + EventBus2.getInstance().getStatus();
            } catch (Exception e) {
            }
        }
        // Only a synchronous "in" report for the current user waits for the result on the main thread
        final boolean isAsync = (!TextUtils.isEmpty(user_id) && !user_id.equals("" + this.getUser2().getId()))
                || !action.equals("in");
        MLog.r("上报channelStatus:" + user_id + " " + action);
        // For example, an "in" report with an empty user_id or the logged-in user's own id gives
        // isAsync false, while any "leave", "log" or "agora_log" report gives true. The flag is
        // also passed to the RequestDataCallback constructor.
        api.submitDialogForm(
                room_id, user_id, action, channel_id, ts, agora_file_url, new RequestDataCallback<GeneralResultP>(isAsync) {
                    @Override
                    public void dataCallback(final GeneralResultP result) {

                        // A failed "log" report sleeps a second on the callback thread, then sends
                        // "log" again through reportLogStatus, so it keeps repeating as long as
                        // results come back null.
                        if (result == null) {
                            MLog.r("上报channelStatus失败:" + user_id);
                            if (action.equals("log")) {
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                reportLogStatus(room_id, user_id, channel_id);
                            }

                        } else {
                            MLog.r("上报channelStatus成功:" + user_id + "  finalAsync:" + isAsync);
                        }

                        // Asynchronous reports stop here; only the synchronous "in" case goes on
                        // to the main thread.
                        if (isAsync) {
                            return;
                        }

                        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {

                            @Override
                            public void run() {
                                // An accepted result with a non-zero error shows the reason and
                                // closes the view. When handleResult rejects a null result, the
                                // view is told that joining the channel failed.
                                if (handleResult(result, false)) {
                                    if (result.getError() != 0) {
                                        if (view != null) {
                                            view.showToast(result.getError_reason());
                                            view.close();
                                        }
                                    }
                                } else if (result == null) {
                                    if (view != null) {
                                        view.onJoinChannelFail();
                                    }
                                }
                            }
                        });


                    }

                }
        );
    }

    public User getCurrentUser() {
        return getUser2();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    /**
     * The room is recorded as last closed before the request, so isLastCloseCallId matches it at
     * once. A null response goes to onCloseFailed; a successful one tells the view whether the
     * user may leave a comment.
     */
    public void closeCall(final String room_id, final String endReason) {
        setLastCloseCallId(room_id);
        MLog.r("close(" + room_id + "," + endReason + ")");
        closed = false;
        api.closeDialog(
                room_id, endReason, new RequestDataCallback<Close>(true) {
                    @Override
                    public void dataCallback(Close close) {
                        if (close == null) {
                            MLog.r("close(" + room_id + "," + endReason + ") fail");
                            onCloseFailed(room_id);
                        } else {
                            if (view != null) {
                                view.onCommentFinished(close.isCan_comment());
                            }
                            MLog.r("close(" + room_id + "," + endReason + ") success");
                        }

                    }

                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public final void uploadCallLog(final String room_id, final String user_id, final String channelId, final String logFilePath) {
        // uploadFile is called directly and returns the stored URL, so the work runs on a new
        // thread off the caller.
        ThreadPoolManager.getInstance().startNewThread(new Runnable() {
            @Override
            public void run() {
                String fileOssUrl = ApiFactory.appConfigApi().uploadFile(logFilePath, "agora");
                File logFile = new File(logFilePath);
                // The copy is removed once the upload has finished reading it.
                logFile.delete();
                // An empty URL means the upload failed and nothing is reported; otherwise the URL
                // is sent as an "agora_log" report.
                if (TextUtils.isEmpty(fileOssUrl)) {
                    MLog.i("devlog", "CallDialogPresenter 阿里云上传失败");
                    return;
                }
                reportChannelStatus(room_id, user_id, channelId, "agora_log", fileOssUrl);
                MLog.i("devlog", "CallDialogPresenter fileOssUrl " + fileOssUrl);
            }
        });

    }

    /**
     * Same key and default as BeautyParamsPresenter.getSmoothness, so both read the same stored
     * level.
     */
    public int getSmoothnessPref() {
        return SPManager.getInstance().getInt("smoothness", 100);

    }

    public void playCloseSound() {
        PluginAudioHelper.playPluginAudio("audio/close.mp3", false, 4);
    }

    public void startHeartbeat(String room_id) {
        // A live thread already serving the same room is kept. For a different room, the old
        // thread is interrupted and a new one started.
        if ((heartbeatThread != null) && heartbeatThread.isAlive()) {
            if (room_id.equals(callId)) {
                return;
            }

            heartbeatThread.interrupt();
        }

        elapsedSeconds = 0;
        callId = room_id;
        heartbeatThread = new Thread() {
            public void run() {
                try {
                    // Ends when callId is cleared by stopHeartbeat or release, or when the user is
                    // no longer logged in.
                    while (!TextUtils.isEmpty(callId) && RuntimeData.getInstance().isLogin) {
                        // Heartbeat every 6 seconds, view time update every second
                        if ((elapsedSeconds % 6) == 0) {
                            // With elapsedSeconds starting at 0, heartbeats go out at 0, 6, 12 …
                            // seconds, the first one before any sleep.
                            reportHeartbeat();
                        }

                        Thread.sleep(1000);
                        // updateViewTime reads elapsedSeconds when the message is handled, not
                        // when it was posted.
                        sendTickMessage();

                        // Uses the same lock as markClosed and stopHeartbeat, so their changes to
                        // elapsedSeconds do not interleave with this increment.
                        synchronized (CallDialogPresenter.this) {
                            elapsedSeconds++;
                        }
                    }
                } catch (Exception e) {
                    // An interrupt from stopHeartbeat or from a new startHeartbeat wakes the sleep
                    // with InterruptedException and lands here.
                    elapsedSeconds = 0;
                    e.printStackTrace();
                }

            }
        };
        heartbeatThread.start();
    }

    /**
     * True only when room_id equals the recorded non-empty id; room_id must be non-null once an id
     * is recorded.
     */
    public boolean isLastCloseCallId(String room_id) {
        synchronized (closeLock) {
            MLog.i("lastCloseCallId", lastCloseCallId);
            if (TextUtils.isEmpty(lastCloseCallId)) {
                return false;
            } else {
                if (room_id.equals(lastCloseCallId)) {
                    return true;
                }

                return false;
            }
        }
    }

    public void setDialogMode(int mode) {
        dialogMode = mode;
    }

    /**
     * Acts only on the reply for the dialog stored by handleDialogResponse. Replies for other ids
     * are ignored. The server's token, channel number and guess flag are copied onto the stored
     * dialog before VideoCallManager shows it.
     */
    public final void acceptDialog(AgoraDialog dialog) {
        if (currentDialog == null) {
            return;
        }

        if (!TextUtils.equals(currentDialog.getId(), dialog.getId())) {
            return;
        }

        currentDialog.setAction("accept");
        currentDialog.setToken(dialog.getToken());
        currentDialog.setChannel_no(dialog.getChannel_no());
        currentDialog.setIs_support_guess(dialog.isIs_support_guess());
        VideoCallManager.getInstance().showDialog(currentDialog);
    }

    public void reportJoined(final String room_id, final String user_id2, final String channelId) {
        reportChannelAction(room_id, user_id2, channelId, "in");
    }

    public void setView(CallDialogView view) {
        if (this.view != null) {
            this.view = null;
        }

        this.view = view;
    }

    /**
     * A reject is recorded as last closed before the request is sent. Replies with status -2 are
     * dropped. An accepted answer goes through acceptDialog, and a reject shows the server's
     * reason through the data model.
     */
    public void respondSmallDialog(final String room_id, final String response) {
        if (response.equals("reject")) {
            setLastCloseCallId(room_id);
        }

        MLog.r("smallDialogResponse:" + response + " " + room_id);
        api.getAgoraDialogByRoom(
                room_id, response, new RequestDataCallback<AgoraDialog>() {
                    @Override
                    public void dataCallback(int status, AgoraDialog result) {
                        final AgoraDialog res = result;

                        MLog.r("response data callback  status=" + status + " ;iview:" + (view != null));
                        if (status == -2) {
                            return;
                        }

                        if (handleResult(result, true)) {
                            MLog.r("response code:" + res.getError() + " " + res.getError_reason());
                            if (response.equals("accept")) {
                                MLog.d("devlog", "smalldialog showDialog");
                                acceptDialog(res);
                            } else {
                                if (response.equals("reject")) {
                                    getDataModel().showToast(res.getError_reason());
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * stopHeartbeat runs before callId is nulled, because its final heartbeat reads callId and
     * does nothing once it is empty.
     */
    public void release() {
        super.onDestroy();
        stopHeartbeat();
        callId = null;
    }

    @Override
    public void onStatus(int status) {
    }

    /**
     * Holds the presenter lock, so the subtraction cannot interleave with the heartbeat thread's
     * increment.
     */
    public synchronized void markClosed() {
        elapsedSeconds = elapsedSeconds - 10;
        closed = true;
    }

    public int getDialogMode() {
        return dialogMode;
    }

    /**
     * Runs on uiHandler's thread; a tick that arrives with no view is dropped.
     */
    public final void updateViewTime() {
        if (view == null) {
            return;
        }

        view.onDurationTick(elapsedSeconds);
    }

    /**
     * Copies the SDK log to a per-room file in the cache dir, for example room "r1" gives
     * "<cache>/r1_agorasdk.log", and hands the copy to uploadCallLog. It then truncates the
     * original so the next call's log starts empty. A missing or empty log does nothing.
     */
    public void uploadAgoraLog(String room_id, String user_id, String channelId) {

        //上传agoraSDK的日志
        String logPath = FileUtil.getCachePath() + "/agorasdk.log";
        String logBackUpPath = FileUtil.getCachePath() + "/" + room_id + "_" + "agorasdk.log";
        File logFile = new File(logPath);
        if (logFile.exists()) {
            if (logFile.length() <= 0) {
                return;
            }
            try {
                // The copy must finish before the truncation below, since the background upload
                // reads only the copy.
                FileUtil.copyFile(logPath,logBackUpPath);
                uploadCallLog(room_id, user_id, channelId, logBackUpPath);
                FileWriter fileWriter = new FileWriter(logFile);
                fileWriter.write("");
                fileWriter.flush();
                fileWriter.close();
            }catch (Exception e){
                e.printStackTrace();
                MLog.e("devlog", "callId " + room_id+".log 重命名失败");
            }

        }

    }


    public int getRedness() {
        return SPManager.getInstance().getInt("redness", 50);
    }

    public final void sendTickMessage() {
        // Called from the heartbeat thread; the Handler delivers the message to its own looper,
        // where handleMessage checks what == 0.
        Message msg = uiHandler.obtainMessage();
        msg.what = 0;
        uiHandler.sendMessage(msg);
    }

    public int getLightening() {
        return SPManager.getInstance().getInt("lightening", 100);
    }

    /**
     * Sends an empty agora_file_url; only uploadCallLog supplies a real one.
     */
    public final void reportChannelAction(String room_id, String user_id, String channel_id, String action) {
        reportChannelStatus(room_id, user_id, channel_id, action, "");
    }

    public void onCloseFailed(String callId2) {
        synchronized (viewLock) {
        }
    }

    public void reportLeave(String room_id, String user_id, String channelId) {
        reportChannelAction(room_id, user_id, channelId, "leave");
    }

    public CallModel getCallModel() {
        return ApiFactory.commonApi().getCallModel();
    }

    /**
     * A null result shows the failure toast; a result without error is passed to
     * onCallDataUpdated. An error result refreshes the parties at once, then is re-checked after
     * delay_time seconds, for example 3 giving 3000 ms. A general error then toasts through the
     * current activity and closes the view.
     */
    public void call(AgoraDialog dialog) {
        if (view != null) {
            view.showProgress(R.string.get_voice_dialog_wait, false, true);
        }

        api.call(
                dialog, new RequestDataCallback<AgoraDialog>() {
                    @Override
                    public void dataCallback(final AgoraDialog result) {
                        if (view != null) {
                            view.hideProgress();
                        }

                        if (result != null) {
                            if (!result.isErrorNone()) {
                                if (view != null) {
                                    view.refreshCallParties(result);
                                }

                                int delayTime = result.getDelay_time();
                                new Handler().postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (handleResult(result, false)) {
                                                    if (result.isGeneralError()) {
                                                        if (view != null) {
                                                            showCurrentToast(result.getError_reason());
                                                            view.close();
                                                        }
                                                    }
                                                }
                                            }
                                        }, delayTime * 1000
                                );
                            } else if (view != null) {
                                view.onCallDataUpdated(result);
                            }
                        } else if (view != null) {
                            view.showToast(R.string.get_voice_dialog_fail);
                        }
                    }
                }
        );
    }

    public void stopCallTone() {
        AudioFacade instance = AudioFacade.getInstance();
        instance.stopPlayback();
    }

    public void reportLogStatus(String room_id, String user_id, String channel_id) {
        reportChannelAction(room_id, user_id, channel_id, "log");
    }

    /**
     * Status -2 replies are ignored. An error_code of -1 stops the heartbeat and closes the view,
     * recharge data goes to onReportHeart, and other errors go to handleResult. A successful reply
     * with remind text is shown; all view work runs on the main executor.
     */
    public final void reportHeartbeat() {
        if (TextUtils.isEmpty(callId)) {
            return;
        }

        api.getReportHeart(
                callId, new RequestDataCallback<ReportHeart>(true) {
                    @Override
                    public void dataCallback(int status, final ReportHeart result) {
                        if (status == -2) {
                            return;
                        }

                        if (result != null) {
                            if (!result.isErrorNone()) {
                                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (result.getError_code() == -1) {
                                            stopHeartbeat();
                                            if (view != null) {
                                                view.close();
                                            }
                                        } else if (result.getRecharge() != null) {
                                            if (view != null) {
                                                view.onReportHeart(result);
                                            }
                                        } else {
                                            handleResult(result, false);
                                        }
                                    }
                                });


                            }
                        }

                        if ((result != null) && result.isSuccess()) {
                            ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(result.getRemind())) {
                                        if (view != null) {
                                            view.setRemind(result.getRemind());
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * Only a successful topic's content reaches the view.
     */
    public void fetchTopic() {
        api.getTopics(
                new RequestDataCallback<Topic>() {
                    @Override
                    public void dataCallback(Topic topic) {
                        if (handleResult(topic, false)) {
                            if (topic.isSuccess()) {
                                if (view != null) {
                                    view.updateConnectInfo(topic.getContent());
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * The interrupt comes first. Then, under the lock, one last heartbeat is sent if any seconds
     * passed, before callId is cleared, because reportHeartbeat returns early on an empty callId.
     * Clearing callId also ends the loop if the interrupt missed the sleep.
     */
    public void stopHeartbeat() {
        if ((heartbeatThread != null) && heartbeatThread.isAlive()) {
            heartbeatThread.interrupt();
        }

        synchronized (this) {
            if (elapsedSeconds > 0) {
                reportHeartbeat();
            }

            callId = "";
            elapsedSeconds = 0;
        }
    }

    /**
     * On accept the view shows a wait state before the request. The reply picks error toast and
     * close, connecting, reverse call or accepted. The reverse-call branch calls requestDataFinish
     * itself and returns, so it skips the shared call at the end. A null reply closes the view for
     * either response, with a failure toast only on accept.
     */
    public void respondDialog(final String room_id, final String response) {
        if (response.equals("reject")) {
            setLastCloseCallId(room_id);
        }

        MLog.r("response:" + response + " " + room_id);
        if ((view != null) && response.equals("accept")) {
            view.showAcceptWait();
        }

        api.getAgoraDialogByRoom(
                room_id, response, new RequestDataCallback<AgoraDialog>() {
                    @Override
                    public void dataCallback(int status, AgoraDialog result) {
                        final AgoraDialog res = result;

                        MLog.r("response data callback  status=" + status + " ;iview:" + (view != null));
                        if (status == -2) {
                            return;
                        }

                        if (handleResult(result, true)) {
                            MLog.r("response code:" + res.getError() + " " + res.getError_reason());
                            if (response.equals("accept")) {
                                if (view == null) {
                                    return;
                                }

                                if (res.getError() != 0) {
                                    view.showToast(res.getError_reason());
                                    view.close();
                                } else if (res.isCall()) {
                                    view.onCallConnecting(res);
                                } else if (res.isWait()) {
                                    if (view != null) {
                                        view.requestDataFinish();
                                        view.onReverseCall(res);
                                    }

                                    return;
                                } else {
                                    view.onCallAccepted(res);
                                }
                            } else {
                                if (response.equals("reject")) {
                                    getDataModel().showToast(res.getError_reason());
                                }
                            }
                        } else {
                            if (view == null) {
                                return;
                            }

                            if (res == null) {
                                MLog.r("接听访问服务器失败:" + response);
                                if (response.equals("accept")) {
                                    view.showToast(R.string.get_voice_dialog_accept_fail);
                                }

                                view.close();
                            }
                        }

                        if (view != null) {
                            view.requestDataFinish();
                        }
                    }
                }
        );
    }

    /**
     * The toast is dropped when the current activity is not a CoreActivity.
     */
    public final void showCurrentToast(String str) {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity instanceof CoreActivity) {

            ((CoreActivity) activity).showToast(str);
        }
    }

    public int getElapsed() {
        return elapsedSeconds;
    }

    /**
     * Values below 1 format as 0. For example, 5 seconds followed by markClosed gives -5, shown as
     * zero.
     */
    public String getElapsedText() {
        if (elapsedSeconds < 1) {
            return DurationFormatter.formatDuration(0);
        }

        return DurationFormatter.formatDuration(elapsedSeconds);
    }

    public void playConnectingSound() {
        PluginAudioHelper.playPluginAudio("audio/avchat_connecting.mp3", true, 3);
    }

    /**
     * currentDialog must be stored before the request so acceptDialog can match the server's reply
     * to it.
     */
    public void handleDialogResponse(AgoraDialog dialog, String action) {
        currentDialog = dialog;
        respondSmallDialog(dialog.getId(), action);
    }

    @Override
    public void onData(String key, List list) {
        // Empty lists are ignored, and only the first element is read, cast to the type each key
        // carries.
        if (list.size() <= 0) {
            return;
        }

        if ("system_guide".equals(key)) {
            boolean isGift = "gift".equals(((SystemGuide) list.get(0)).getAction());
        } else if (key.equals("order")) {
            if (view == null) {
                return;
            }

            // An order with status "1" makes the view refresh through onReportHeart with no
            // heartbeat data. The order's description is toasted whenever a view is present.
            if (TextUtils.equals(((RechargeOrder) list.get(0)).getStatus(), "1")) {
                view.onReportHeart(null);
            }

            showCurrentToast(((RechargeOrder) list.get(0)).getDescription());
        }
    }

    public void closeWithTimeout(String room_id, boolean b) {
        // true sends "timeout" as the end reason; false sends an empty reason.
        String endReason = b ? "timeout" : "";

        setLastCloseCallId(room_id);
        closeCall(room_id, endReason);
    }

    public void setLastCloseCallId(String lastCloseCallId) {
        synchronized (closeLock) {
            this.lastCloseCallId = lastCloseCallId;
        }
    }
}
