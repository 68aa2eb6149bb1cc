/*
 * Holds the app-wide call state reached through getInstance: the current call dialog, whether an
 * outgoing call request is pending, and the VideoChatDialog screen. Dialogs arrive from the server
 * channel, from DialogQueue and from startCall, and all of them meet in showDialog(dialog,
 * isCall). Depending on this state, showDialog drops, updates, queues, opens or closes the call
 * screen. The screen reports back through videoChatListener and dismissListener, which clear
 * currentDialog and the busy flags so later dialogs are accepted. isBusy and the
 * isCameraUsed/checkCameraUsed family read the same state, plus VideoManager's in-use scene, to
 * refuse starting anything else while a call runs.
 */
package videocall;

import app.api.ApiFactory;
import app.api.DialogApi;
import cache.DialogStateCache;
import app.profile.ProfileInfo;
import floatview.FloatWindowManager;
import handler.CallDialogHandler;
import base.ImageLoader;
import app.task.ThreadPoolManager;
import app.video.VideoManager;
import app.websocket.ChannelListener;
import app.websocket.EventBus2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.activity.CoreActivity;
import com.app.activity.SimpleCoreActivity;
import com.app.calldialog.R;
import com.app.calldialog.dialog.VideoChatDialog;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.DialogCallbackHelper;
import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.util.BaseUtil;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.SoundManager;
import com.app.util.Util;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 视频通话管理器，负责发起呼叫和显示通话对话框。
 */
public class VideoCallManager {

    /**
     * Set by the first getInstance call and kept afterwards. State is shared only among callers
     * that go through getInstance, since the constructor is public.
     */
    public static VideoCallManager instance;
    //当前正在展示的对话框
    public AgoraDialog currentDialog;
    //是否正在获取对话框数据
    public boolean isGettingDialog = false;
    /**
     * Taken by showDialog(dialog, isCall) around the part that inspects and replaces
     * videoChatDialog and currentDialog. It is released in a finally block, so each early return
     * inside that section unlocks it.
     */
    public ReentrantLock mLock = new ReentrantLock();
    /**
     * The call screen last created by showDialog. It stays set after the screen is dismissed,
     * until onHangUpFinished clears it. A non-null value alone therefore does not mean a call is
     * on show, which is why isBusy also checks hasFinish.
     */
    public VideoChatDialog videoChatDialog;

    /**
     * When set, showDialog hands every non-null dialog to this handler and returns. None of this
     * class's filtering, queueing or screen handling then runs.
     */
    public CallDialogHandler callHandler;
    /**
     * Receivers of an outgoing call that startCall routes by VideoManager scene instead of opening
     * the call screen. Scene 3 goes to lantaRenCallListener first, then to this listener; scene 2
     * goes to liveRoomCallListener.
     */
    public AudioRoomCallListener audioRoomCallListener;
    public LantaRenCallListener lantaRenCallListener;
    public LiveRoomCallListener liveRoomCallListener;
    public DialogApi dialogApi;

    /**
     * Creates the manager lazily. The constructor subscribes to DialogQueue and to the "dialog"
     * channel of EventBus2, so pushed dialogs reach showDialog only once this has been called.
     */
    public static VideoCallManager getInstance() {
        if (instance == null) {
            instance = new VideoCallManager();
        }
        return instance;
    }

    public VideoCallManager() {
        new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RuntimeData.getInstance().getCurrentActivity() == null) {
                    return;
                }
                Context context = RuntimeData.getInstance().getContext();
                if (context == null) {
                    return;
                }
                BaseUtil.setTopApp(context, true);
                ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FloatWindowManager.dismiss("floatwindow_call_dialog_tag");
                        currentDialog.setNarrowDialog(true);
                        showDialog(currentDialog);
                    }
                }, 500);
            }
        };
        new ImageLoader(-1);
        dialogApi = ApiFactory.dialogApi();
        // Dialogs that DialogQueue hands back arrive through dialogCallback, which shows them
        // after a delay.
        DialogQueue.getInstance().setDialogCallback(dialogCallback);
        // Call dialogs pushed by the server: an incoming call, and the other side's answer.
        EventBus2.getInstance().register(VideoCallManager.class, "dialog", false, new ChannelListener() {
            @Override
            public void onStatus(int status) {
            }

            @Override
            public void onData(String type, List data) {
                // Each pushed item is cast to AgoraDialog and shown as incoming (isCall false). An
                // item of another type throws ClassCastException and ends the loop, so the rest of
                // the batch is not shown.
                for (Object item : data) {
                    showDialog((AgoraDialog) item);
                }
            }
        });
    }

    /**
     * 获取视频通话对话框数据的回调
     * 获取到对话框数据后，延迟显示对话框
     */
    public DialogQueue.DialogCallback dialogCallback = new DialogQueue.DialogCallback() {
        @Override
        public void onDialog(final AgoraDialog dialog) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    showDialog(dialog);
                }
            };
            // The dialog is shown 500 ms later through the main executor rather than inside the
            // callback itself.
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(runnable, 500);
        }
    };

    /**
     * Attached to each new call screen in showDialog. While VideoManager is not in use, a dismiss
     * caused by hanging up releases the dialog from DialogQueue and forgets it. Any other dismiss
     * of an outgoing call keeps currentDialog and tries for five seconds to show the screen again.
     */
    public DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // With no screen recorded the listener stops here, so notifyDismissed is not sent
            // either.
            if (videoChatDialog == null) {
                return;
            }
            if (!VideoManager.getInstance().isInUse()) {
                if (videoChatDialog.hangingUp) {
                    // 正在挂断，不倒计时
                    DialogQueue.getInstance().dismissDialog(currentDialog);
                    currentDialog = null;
                } else {
                    // 非挂断导致的dismiss，需要倒计时
                    if (currentDialog != null && currentDialog.isCall()) {
                        // 5 * 1000 ms with a 100 ms interval gives about 50 ticks. A tick that
                        // cancels the timer also stops onFinish from running, so at most one of
                        // the two paths below re-shows the screen.
                        CountDownTimer timer = new CountDownTimer((long) (5 * 1000), 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // 当前Activity为空或对话框已清除时停止倒计时
                                AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
                                // Cancelling here does not return, so the activity comparison
                                // below still runs in the same tick.
                                if(activity == null || videoChatDialog == null){
                                    cancel();
                                }
                                // When the foreground activity differs from the one the screen was
                                // built on, the dialog goes through showDialog again at once. That
                                // can build a new screen on the current activity.
                                if (videoChatDialog != null && activity != videoChatDialog.activity) {
                                    cancel();
                                    showDialog(currentDialog);
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Activity 不为空且 Activity没有销毁，继续显示对话框
                                Activity activity = RuntimeData.getInstance().getCurrentActivity();
                                // After the full five seconds, the screen is shown again if the
                                // foreground activity is alive. Otherwise the leftover screen is
                                // closed.
                                if(activity != null && !activity.isFinishing()){
                                    showDialog(currentDialog);
                                } else {
                                    if(videoChatDialog != null){
                                        videoChatDialog.close();
                                    }
                                }
                            }
                        };
                        timer.start();
                    }
                    // Non-hangup dismisses release currentDialog from DialogQueue right away, but
                    // the field itself is kept so the timer above can re-show it.
                    DialogQueue.getInstance().dismissDialog(currentDialog);
                }
            }
            // Sent on every dismiss that had a screen, including while VideoManager is in use.
            ApiFactory.commonApi().notifyDismissed();
        }
    };

    /**
     * Passed to every VideoChatDialog this class creates; it is how the screen hands state back to
     * the manager.
     */
    public VideoChatDialog.CallStateListener videoChatListener = new VideoChatDialog.CallStateListener() {

        @Override
        public void close() {
            FloatWindowManager.dismiss("floatwindow_call_dialog_tag");
            // Clearing both fields lets isBusy turn false and lets showDialog accept incoming
            // calls again. A call that waited meanwhile is handed on.
            DialogQueue.getInstance().dismissDialog(currentDialog);
            // Clearing both fields makes isBusy false and lifts the filter on incoming dialogs in
            // showDialog.
            currentDialog = null;
            isGettingDialog = false;
            MLog.d("morgan", "close isGettingDialog");
        }

        @Override
        public void onHangUpFinished() {
            // After this, isBusy and showDialog no longer see the screen. Before it, isBusy relies
            // on the screen's hasFinish flag.
            videoChatDialog = null;
        }

        /**
         * 获取到呼叫的对话框数据后的回调
         */
        @Override
        public void onCallDataUpdated(AgoraDialog dialog) {
            // currentDialog 还没有 id 时，用新数据替换
            if (currentDialog != null && TextUtils.isEmpty(currentDialog.getId())) {
                // Only an id-less current dialog is replaced, such as the one startCall builds
                // locally without setting an id. Data never overwrites a current dialog that
                // already has an id.
                currentDialog = dialog;
            }
            // Clearing the flag ends the period in which showDialog drops incoming call and accept
            // dialogs.
            isGettingDialog = false;
        }
    };

    /**
     * Gives the same answer as isBusy.
     */
    public boolean isCalling() {
        return isBusy();
    }

    public boolean isBusy() {
        VideoChatDialog dialog = videoChatDialog;
        // Operator precedence groups this as (screen exists and not finished) or VideoManager in
        // use or an outgoing request pending. The field is read once into dialog, so the null
        // check and the hasFinish read see the same object.
        return dialog != null && !dialog.hasFinish || VideoManager.getInstance().isInUse() || isGettingDialog;
    }

    /**
     * Brings a kept call screen back and removes its floating window; without a screen it does
     * nothing.
     */
    public void restoreDialog() {
        if (videoChatDialog != null) {
            FloatWindowManager.dismiss("floatwindow_call_dialog_tag");
            videoChatDialog.restore();
        }
    }

    /**
     * 摄像头是否被占用，场景在 ignoredScenes 中时返回 false
     */
    public boolean checkCameraUsed(int toastRes, boolean showToast, int... ignoredScenes) {
        boolean callLevel = SoundManager.getInstance().isCallLevel();
        boolean used = true;
        int defaultToastRes;
        boolean dialogShowing;
        // dialogShowing is the answer only when VideoManager is not in use. While it is in use,
        // used stays true and the scene chooses the toast.
        if (callLevel && videoChatDialog != null && videoChatDialog.isShowing()) {
            defaultToastRes = R.string.video_chat_in_dialoging;
            MLog.i("cameraused", "\u901a\u8bdd\u754c\u9762\u663e\u793a\u4e2d");
            dialogShowing = true;
        } else {
            defaultToastRes = 0;
            dialogShowing = false;
        }
        if (VideoManager.getInstance().isInUse()) {
            int scene = VideoManager.getInstance().getScene();
            if (scene == 1) {
                defaultToastRes = R.string.video_chat_in_dialoging;
            } else if (scene == 2) {
                defaultToastRes = R.string.is_living_room;
            } else if (scene == 3) {
                defaultToastRes = R.string.voice_room_in_please_wait;
            } else {
                MLog.i("cameraIsUsed sence " + scene);
                defaultToastRes = R.string.video_chat_in_dialoging;
            }
            if (ignoredScenes != null) {
                for (int ignoredScene : ignoredScenes) {
                    if (scene == ignoredScene) {
                        return false;
                    }
                }
            }
        } else {
            used = dialogShowing;
        }
        // A toastRes of 0 or less means the default is used. The default stays 0 when nothing is
        // in use and no screen shows, so no toast is raised then.
        if (toastRes <= 0) {
            toastRes = defaultToastRes;
        }
        if (toastRes > 0 && showToast) {
            showToast(toastRes);
        }
        return used;
    }

    public void setAudioRoomCallListener(AudioRoomCallListener listener) {
        audioRoomCallListener = listener;
    }

    /**
     * Requests an outgoing call built from params and, on a good answer, routes it to a room
     * listener or opens the call screen as outgoing. The request is sent only when no call, live
     * room or LantaRen session runs and the foreground activity is a SimpleCoreActivity. In any
     * other activity nothing happens. When one of those sessions runs, isCameraUsed() shows the
     * busy toast and its result is dropped.
     */
    public synchronized void startCall(@NonNull ProfileInfo params) {
        final AgoraDialog dialog = new AgoraDialog();
        dialog.setAction("call");
        dialog.setFr("single");
        dialog.setCall_from(params.getCallFrom());
        dialog.setType(params.getType());
        dialog.setChildType(params.getChildType());
        dialog.setSender(BaseRuntimeData.getInstance().getUser());
        dialog.setReceiver(params.getReceiver());
        if (!VideoManager.getInstance().isCalling() && !VideoManager.getInstance().isLiving()
                && !VideoManager.getInstance().isInLantaRen()) {
            AppCompatActivity currentActivity = RuntimeData.getInstance().getCurrentActivity();
            if (currentActivity instanceof SimpleCoreActivity) {
                // Set before the request so showDialog ignores incoming call and accept dialogs
                // meanwhile. It is reset at the end of the callback, whatever the answer.
                isGettingDialog = true;
                final SimpleCoreActivity activity = (SimpleCoreActivity) currentActivity;
                ApiFactory.dialogApi().sendDialogAction(params, new RequestDataCallback<BaseProtocol>() {
                    @Override
                    public void dataCallback(BaseProtocol protocol) {
                        // A null protocol ends with the generic fail toast and no call.
                        if (protocol == null) {
                            activity.showToast(R.string.get_voice_dialog_fail);
                        } else if (protocol.isTipPopupError()) {
                            // On a tip-popup error, the user must confirm before the same routing
                            // as the success branch runs. That confirmation comes after
                            // isGettingDialog has already been reset below.
                            Dialog confirmDialog = new ConfirmDialog(activity, protocol.getError_reason(), "",
                                    new ConfirmDialog.Listener() {
                                @Override
                                public void onConfirm(String text, String extra) {
                                    if (VideoManager.getInstance().getScene() == 3 && lantaRenCallListener != null) {
                                        lantaRenCallListener.onCall(dialog);
                                    } else if (VideoManager.getInstance().getScene() == 3 && audioRoomCallListener != null) {
                                        audioRoomCallListener.onCall(dialog);
                                    } else if (VideoManager.getInstance().getScene() == 2 && liveRoomCallListener != null) {
                                        liveRoomCallListener.onCall(dialog);
                                    } else {
                                        // Shown with isCall true, which skips the pending-request
                                        // filter and the closed-id check, since both apply only to
                                        // incoming dialogs.
                                        VideoCallManager.getInstance().showDialog(dialog, true);
                                    }
                                }

                                @Override
                                public void onCancel(String text) {
                                    DialogCallbackHelper.onCancel(this, text);
                                }

                                @Override
                                public void onClose(String text) {}
                            });
                            // An exception from show is swallowed, which leaves no popup and no
                            // call.
                            try {
                                confirmDialog.show();
                            } catch (Exception e) {}
                        } else if (protocol.isErrorNone()) {
                            // Scene 3 tries lantaRenCallListener before audioRoomCallListener, so
                            // with both set the audio room listener is not reached in that scene.
                            if (VideoManager.getInstance().getScene() == 3 && lantaRenCallListener != null) {
                                lantaRenCallListener.onCall(dialog);
                            } else if (VideoManager.getInstance().getScene() == 3 && audioRoomCallListener != null) {
                                audioRoomCallListener.onCall(dialog);
                            } else if (VideoManager.getInstance().getScene() == 2 && liveRoomCallListener != null) {
                                liveRoomCallListener.onCall(dialog);
                            } else {
                                // Runs while isGettingDialog is still true. The outgoing dialog
                                // passes anyway because the filter in showDialog applies only when
                                // isCall is false.
                                VideoCallManager.getInstance().showDialog(dialog, true);
                            }
                        } else {
                            activity.showToast(protocol.getError_reason());
                        }
                        // Reached on every branch, including a null protocol, so a failed request
                        // does not leave the manager busy.
                        isGettingDialog = false;
                    }
                });
            }
            return;
        }
        isCameraUsed();
    }

    public void setLiveRoomCallListener(LiveRoomCallListener listener) {
        this.liveRoomCallListener = listener;
    }

    /**
     * True when a call or another video use is going on, with a toast saying so; a new call,
     * recording or camera page must not start then.
     */
    public boolean tryStartCall() {
        // Returns false, with no toast, when nothing is in use and no call screen shows. Otherwise
        // it shows the scene's default toast.
        return isCameraUsed(true);
    }

    /**
     * Passing -1 selects the default toast for the current scene.
     */
    public boolean isCameraUsed(boolean showToast) {
        return isCameraUsed(showToast, -1);
    }

    public void setLantaRenCallListener(LantaRenCallListener listener) {
        lantaRenCallListener = listener;
    }

    public VideoChatDialog getVideoChatDialog() {
        return videoChatDialog;
    }

    /**
     * The gift layer of the call screen while it shows, so gift animations play over the call.
     */
    public RelativeLayout getDialogLayout() {
        // Returns null when there is no screen or it is not showing, so callers must check before
        // adding views.
        if (videoChatDialog != null && videoChatDialog.isShowing()) {
            return videoChatDialog.getGiftContainer();
        }
        return null;
    }

    /**
     * Follows the same rule as getDialogLayout: null unless the screen shows.
     */
    public RelativeLayout getVideoContainer() {
        if (videoChatDialog != null && videoChatDialog.isShowing()) {
            return videoChatDialog.getVideoContainer();
        }
        return null;
    }

    /**
     * Behaves the same as tryStartCall.
     */
    public boolean isCameraUsed() {
        return isCameraUsed(true);
    }

    public void hangUpCall() {
        VideoChatDialog dialog = getInstance().getVideoChatDialog();
        // Only an accepted call is hung up here, and only while VideoManager is not in use. A call
        // that has not been accepted is left alone.
        if (dialog != null && dialog.agoraDialog != null && dialog.agoraDialog.isAccept() && !VideoManager.getInstance().isInUse()) {
            getInstance().getVideoChatDialog().hangUp();
        }
    }

    public void setCallHandler(CallDialogHandler handler) {
        callHandler = handler;
    }

    public boolean checkCameraUsed(int... ignoredScenes) {
        // Toast on, with the default message per scene; a scene listed in ignoredScenes answers
        // false.
        return checkCameraUsed(-1, true, ignoredScenes);
    }

    public AgoraDialog getCurrentDialog() {
        return currentDialog;
    }

    public AgoraDialog getCurrentDialogInfo() {
        return getCurrentDialog();
    }

    /**
     * Busy check with its toast before a room of the given scene opens; that scene itself does not
     * count as busy.
     */
    public boolean checkBusyWithTip(int scene) {
        // Example: while VideoManager is in use in scene 2, checkBusyWithTip(2) returns false with
        // no toast. In scene 1 it toasts and returns true.
        return checkCameraUsed(scene);
    }

    /**
     * Hangs up a call still going on and closes its screen.
     */
    public void closeVideoChat() {
        // The field is read once. The hang-up runs only for a screen that has not finished, but
        // close() below always clears currentDialog and isGettingDialog, even with no screen.
        VideoChatDialog dialog = videoChatDialog;
        if (dialog != null && !dialog.hasFinish) {
            dialog.hangUp();
        }
        videoChatListener.close();
    }

    /**
     * Makes the same decision as checkCameraUsed without ignored scenes. Its argument order is
     * showToast then toastRes, the reverse of checkCameraUsed.
     */
    public boolean isCameraUsed(boolean showToast, int toastRes) {
        boolean callLevel = SoundManager.getInstance().isCallLevel();
        int defaultToastRes = 0;
        boolean used = true;
        boolean dialogShowing;
        if (callLevel && videoChatDialog != null && videoChatDialog.isShowing()) {
            defaultToastRes = R.string.video_chat_in_dialoging;
            MLog.i("cameraused", "\u901a\u8bdd\u754c\u9762\u663e\u793a\u4e2d");
            dialogShowing = true;
        } else {
            dialogShowing = false;
        }
        if (VideoManager.getInstance().isInUse()) {
            int scene = VideoManager.getInstance().getScene();
            if (scene == 1) {
                defaultToastRes = R.string.video_chat_in_dialoging;
            } else if (scene == 2) {
                defaultToastRes = R.string.is_living_room;
            } else if (scene == 3) {
                defaultToastRes = R.string.voice_room_in_please_wait;
            } else {
                MLog.i("cameraIsUsed sence " + scene);
                defaultToastRes = R.string.video_chat_in_dialoging;
            }
        } else {
            used = dialogShowing;
        }
        if (toastRes <= 0) {
            toastRes = defaultToastRes;
        }
        if (toastRes > 0 && showToast) {
            showToast(toastRes);
        }
        return used;
    }

    /**
     * 显示来电或呼叫对话框
     */
    public synchronized void showDialog(AgoraDialog dialog, boolean isCall) {
        if (dialog == null) {
            MLog.d("taylor", "voiceCall==null");
            return;
        }
        CallDialogHandler handler = callHandler;
        if (handler != null) {
            handler.showCallDialog(dialog);
            return;
        }
        MLog.d("morgan", dialog.toString());
        dialog.setICall(isCall);
        // While startCall waits, incoming call and accept dialogs are dropped. The only exception
        // is an accept with isSpeedingFast true whose id equals currentDialog's. Example: such an
        // accept for id A passes when currentDialog is A, but returns when currentDialog is B.
        if (!isCall && isGettingDialog && (dialog.isCall() || dialog.isAccept())) {
            MLog.r("dialog \u6b63\u5728\u547c\u53eb\u522b\u4eba" + dialog.getAction());
            if (!dialog.isSpeedingFast() || !dialog.isAccept()) {
                return;
            }
            if (currentDialog == null || !TextUtils.equals(currentDialog.getId(), dialog.getId())) {
                return;
            }
            MLog.r("dialog \u901f\u914d" + dialog.getAction());
        }
        DialogStateCache stateCache = VideoChatDialog.dialogStateCache;
        // A closed mark for this id is consumed once. It is cleared, a showing screen is told
        // through onManualCloseDialog, and the dialog goes no further, so a later dialog with the
        // same id passes this check.
        if (stateCache != null && !TextUtils.isEmpty(dialog.getId())
                && VideoChatDialog.dialogStateCache.isClosed(dialog.getId()) && !isCall) {
            MLog.r("dialog already close:" + dialog.getId());
            VideoChatDialog.dialogStateCache.setClosed(dialog.getId(), false);
            if (videoChatDialog != null && videoChatDialog.isShowing()) {
                videoChatDialog.onManualCloseDialog(dialog);
            }
            return;
        }
        AppCompatActivity currentActivity = RuntimeData.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            MLog.i("dialog activity==null");
            return;
        }
        if (dialog.isBelongToMe()) {
            if (!VideoManager.getInstance().isInUse()) {
                // The video starts muted unless the per-user flag keyed by the user id plus
                // "open_camera" is true. The default is false, so without the flag the video is
                // muted.
                dialog.setMuteVideo(!SPManager.getInstance()
                        .getBoolean(BaseRuntimeData.getInstance().getUser().getId() + "open_camera", false));
            }
            if (dialog.isAccept()) {
                // An accept for a different id while the current outgoing call has a screen closes
                // that screen before this dialog continues.
                if (currentDialog != null && currentDialog.isCall()
                        && !TextUtils.equals(dialog.getId(), currentDialog.getId()) && videoChatDialog != null) {
                    MLog.r("ws\u63a8\u9001\u5173\u95ed\u5bf9\u8bdd\u6846");
                    videoChatDialog.close();
                }
            }
        } else {
            // A dialog not meant for this user that matches the current call hangs that call up,
            // toasting its body if it has one. A dialog that matches nothing is only logged and
            // continues.
            if (videoChatDialog != null && currentDialog != null && TextUtils.equals(dialog.getId(), currentDialog.getId())) {
                if (!TextUtils.isEmpty(dialog.getBody())) {
                    ApiFactory.commonApi().showToast(dialog.getBody());
                }
                MLog.r("\u8fd9\u4e2a\u901a\u8bdd\u4e0d\u5c5e\u4e8e\u4f60 " + dialog.getId());
                videoChatDialog.hangUp();
                return;
            }
            MLog.r("\u754c\u9762\u6ca1\u6709\u4e3b\u52a8\u6302\u6389\u8fd9\u4e2a\u901a\u8bdd\u4e0d\u5c5e\u4e8e\u4f60 "
                    + dialog.getId());
        }
        try {
            mLock.lock();
            // With a screen showing, the same id refreshes it in place, and a minimized screen
            // shows a dialog whose small_info status is 1. Anything else is queued in DialogQueue
            // when VideoManager is not in use, and dropped otherwise. A close for the current id
            // therefore reaches the screen as an update, not through the closing branch below.
            if (videoChatDialog != null && videoChatDialog.isShowing()) {
                MLog.r("taylor", "dialog action:" + dialog.getId() + " " + dialog.getAction());
                if (currentDialog != null && TextUtils.equals(currentDialog.getId(), dialog.getId())) {
                    currentDialog = dialog;
                    videoChatDialog.updateCallDialog(dialog);
                    return;
                }
                if (videoChatDialog != null && videoChatDialog.isMinimized() && dialog.getSmall_info() != null
                        && dialog.getSmall_info().getStatus() == 1) {
                    videoChatDialog.showDialog(dialog);
                    return;
                }
                if (!VideoManager.getInstance().isInUse()) {
                    DialogQueue.getInstance().enqueue(dialog);
                }
                return;
            }
            // Only a dialog whose action is not close, cancel, timeout or reject opens a new
            // screen. currentDialog is set before the screen is built.
            if (!dialog.isClose() && !dialog.isCancel() && !dialog.isTimeout() && !dialog.isReject()) {
                MLog.r("ASID:" + RuntimeData.getInstance().getAppSessionId() + " AppVer:"
                        + Util.getVersionName(currentActivity) + " agoraVer:" + VideoManager.getInstance().getSdkVersion());
                MLog.r("dialog:" + dialog.getId() + " back:" + RuntimeData.getInstance().getBack());
                if (!Util.isActivityUseable(currentActivity)) {
                    MLog.r("taylor", "dialog:" + dialog.getId() + " activity unable  return ");
                    return;
                }
                currentDialog = dialog;
                videoChatDialog = null;
                videoChatDialog = new VideoChatDialog(currentActivity, dialog, videoChatListener);
                // This listener later re-shows or releases the dialog when the screen is
                // dismissed.
                videoChatDialog.setOnDismissListener(dismissListener);
                try {
                    videoChatDialog.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    MLog.r("VideoChatDialog.showErr " + dialog.getId() + "_" + e.getMessage());
                    // If show throws, the new screen is closed and the call is not displayed.
                    videoChatDialog.close();
                    return;
                }
            }
            // Reached for terminal actions when no screen is showing. If the id matches the
            // current call, the floating window goes and the body is toasted. currentDialog is
            // cleared only when a screen object still exists to close.
            if (currentDialog != null && TextUtils.equals(currentDialog.getId(), dialog.getId())) {
                MLog.r("taylor", "dialog:" + dialog.getId() + " action:" + dialog.getAction());
                if (videoChatDialog != null) {
                    videoChatDialog.close();
                    currentDialog = null;
                }
                FloatWindowManager.dismiss("floatwindow_call_dialog_tag");
                if (currentActivity instanceof SimpleCoreActivity) {
                    ((SimpleCoreActivity) currentActivity).showToast(dialog.getBody());
                }
            }
        } finally {
            mLock.unlock();
        }
    }

    public final void showToast(int resId) {
        AppCompatActivity currentActivity = RuntimeData.getInstance().getCurrentActivity();
        // Toasts only when the foreground activity is a CoreActivity; otherwise the message is
        // dropped.
        if (currentActivity instanceof CoreActivity) {
            ((CoreActivity) currentActivity).showToast(resId);
        }
    }

    public boolean isDialogHidden() {
        // True when a screen exists but is not showing while VideoManager is still in use.
        return videoChatDialog != null && !videoChatDialog.isShowing() && VideoManager.getInstance().isInUse();
    }

    /**
     * 来电显示
     */
    public synchronized void showDialog(AgoraDialog dialog) {
        // Incoming path: isCall is false, so the pending-request filter and the closed-id check
        // apply.
        showDialog(dialog, false);
    }

    /**
     * These listener types receive the outgoing dialog built by startCall in place of the call
     * screen.
     */
    public interface LiveRoomCallListener {
        void onCall(AgoraDialog dialog);
    }

    public interface AudioRoomCallListener {
        void onCall(AgoraDialog dialog);
    }

    public interface LantaRenCallListener {
        void onCall(AgoraDialog dialog);
    }
}
