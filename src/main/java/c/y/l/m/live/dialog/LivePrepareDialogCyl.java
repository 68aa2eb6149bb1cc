/*
 * Shows a full-screen pre-broadcast screen with a local camera preview. The constructor wires the
 * views, registers the dialog as the VideoCallManager call handler and attaches the presenter.
 * Once permissions are confirmed, checkPluginAndJoin waits for the plugin, then joins the video
 * channel and builds the preview. The preview uses CallModel with face beautification when a
 * CallModel exists, and plain VideoManager otherwise. Pressing start runs a three-second countdown
 * and then hands control to the presenter, which calls back into onPrepareReady, startLiveRoom,
 * showErrorDialog or showLiveNotice. dismiss undoes the setup and keeps the video engine only when
 * a live room was started.
 */
package c.y.l.m.live.dialog;

import receiver.DialogReceiver;

import app.base.BasePresenter2;
import rtc.AgoraStatusData;
import app.rtc.AgoraStatusCallback;
import rtc.AgoraStatusCallbackDefaults;
import app.video.VideoManager;
import videocall.VideoCallManager;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import c.y.l.m.live.R;

import com.app.dialog.BaseDialog;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.ConfirmDialog.ConfirmDialogListener;
import com.app.dialog.DialogCallbackHelper;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.Room;
import com.app.plugin.PluginB;
import com.faceunity.ui.BeautyControlView;

import app.listener.NormalClickListener;

import io.agora.rtc.mediaio.IVideoSink;

import java.util.List;

import liveprepare.LivePrepareView;
import liveprepare.LivePreparePresenter;

import app.plugin.manager.PluginManager;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

import mvp.CallModel;

import permission.PermissionChecker;

/**
 * 底部的弹窗
 */
public class LivePrepareDialogCyl extends BaseDialog implements LivePrepareView, AgoraStatusCallback, DialogReceiver {

    public View closeButton;
    public View beautyButton;
    public View prepareLiveButton;
    public View optionsView;
    public BeautyControlView beautyControlView;
    public TextView countDownText;
    public RelativeLayout videoContainer;
    public SurfaceView localSurfaceView;
    public ConfirmDialog noticeDialog;
    public Context context;
    public ConfirmDialogListener dialogCallback;
    public LivePreparePresenter presenter;
    /**
     * Set by startLiveRoom just before closing, so dismiss skips VideoManager.release() for a room
     * that is going live.
     */
    public boolean liveStarted = false;
    /**
     * Held so dismiss can cancel a pending countdown; otherwise onFinish could still reach the
     * presenter after the dialog is gone.
     */
    private CountDownTimer countDownTimer;

    public LivePrepareDialogCyl(@NonNull Context context) {
        this(context, R.style.bottom_dialog);
    }

    public LivePrepareDialogCyl(Context context, int themeResId) {
        super(context, themeResId);
        new ConfirmDialogListener() {
            @Override
            public void onItemClick(String item) {
                DialogCallbackHelper.notifyItemClick(this, item);
            }

            @Override
            public void onConfirm(String message, String key) {
                if (!TextUtils.isEmpty(message)) {
                    presenter.getLiveModel().submitInput(message);
                }
                dismiss();
            }

            @Override
            public void onCancel(String message) {
                dismiss();
            }
        };
        // Used for error dialogs: confirm calls dismiss(), and cancel asks the presenter to retry
        // preparation instead of closing.
        dialogCallback = new ConfirmDialogListener() {
            @Override
            public void onItemClick(String item) {
                DialogCallbackHelper.notifyItemClick(this, item);
            }

            @Override
            public void onConfirm(String message, String key) {
                dismiss();
            }

            @Override
            public void onCancel(String message) {
                presenter.retryPrepare();
            }
        };

        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_live_prepare_cyl, null));
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim amount of 0 leaves whatever is behind the full-screen window undimmed.
        lp.dimAmount = 0f;
        window.setAttributes(lp);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        initViews();
        // The registration is undone in dismiss by setting the handler back to null.
        VideoCallManager.getInstance().setCallHandler(this);
        presenter.onAttach();
    }

    @Override
    public void onRequestPermissions(String message) {
         requestPermissions();
    }

    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            // Created lazily on first request, so later calls return the same presenter instance.
            presenter = new LivePreparePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onPrepareReady(Room room) {
        // Null checks cover a callback that arrives before initViews has assigned these views.
        if (prepareLiveButton != null) {
            prepareLiveButton.setClickable(true);
        }
        if (countDownText != null) {
            countDownText.setVisibility(View.GONE);
        }
    }

    // 设置本地视频显示
    public final void setupLocalPreview() {
        CallModel callModel = presenter.getCallModel();
        if (callModel != null) {
            localSurfaceView = callModel.createLocalSurfaceview();
        } else {
            localSurfaceView = VideoManager.getInstance().createRendererView();
        }
        if (localSurfaceView == null) {
            return;
        }
        if (callModel != null) {
            callModel.switchFacingFont();
            callModel.setOnFUControlListener(beautyControlView);
            // The surface is added to the container before the preview is started on it in both
            // branches.
            videoContainer.addView(localSurfaceView);
            callModel.setFaceunityPreview((IVideoSink) localSurfaceView, 1, false, null, -1, 0);
        } else {
            videoContainer.addView(localSurfaceView);
            VideoManager.getInstance().setupLocalVideo(localSurfaceView, 1, false);
        }
    }

    @Override
    public void onClose() {
        presenter.release();
        dismiss();
    }

    @Override
    public void startLiveRoom(Room room) {
        // Starts the live session before closing, and sets liveStarted before close so dismiss
        // does not release the video engine.
        presenter.getLiveModel().startLive(room);
        liveStarted = true;
        close();
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        ConfirmDialog dialog = new ConfirmDialog(context, errorMessage, "", dialogCallback);
        dialog.setCancelText("取消");
        dialog.setCancelColor(getContext().getResources().getColor(R.color.other_color));
        dialog.setConfirmText("确定");
        dialog.setConfirmColor(0xFF9543FE);
        dialog.setButtonStyle(0);
        dialog.show();
    }

    public void startCountDown() {
        // 三秒倒计时,1秒显示间隔
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                countDownText.setVisibility(View.VISIBLE);
                countDownText.setText(String.valueOf(millis / 1000));
            }

            @Override
            public void onFinish() {
                presenter.onCountDownFinished();
            }
        };
        countDownTimer.start();
    }

    public final void checkPluginAndJoin() {
        // checkPlugin returns current availability. When the plugin is not yet available, its
        // callback later re-runs this method to check again, with a progress indicator shown
        // meanwhile.
        boolean available = PluginManager.getInstance().checkPlugin(new RequestDataCallback<PluginB>() {
            @Override
            public void dataCallback(PluginB obj) {
                // Stops the retry if isDismissed() reports true, so a late plugin result does not
                // join a channel for a closed screen.
                if (isDismissed()) {
                    return;
                }

                if (obj != null) {
                    checkPluginAndJoin();
                }
            }
        });
        if (!available) {
            showProgress();
        } else {
            hideProgress();
            // The channel is joined before the local preview is set up.
            VideoManager.getInstance().joinChannel(RuntimeData.getInstance().getAppConfig().agoraId, 1, this);
            setupLocalPreview();
        }
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.iv_close) {
                onClose();
            } else if (v.getId() == R.id.ll_beauty) {
                // The beauty panel replaces the options row only when a CallModel exists;
                // otherwise the options simply hide until a touch restores them.
                optionsView.setVisibility(View.GONE);
                if (presenter.getCallModel() != null) {
                    beautyControlView.setVisibility(View.VISIBLE);
                }
            } else if (v.getId() == R.id.ll_prepare_live) {
                // Blocks a second tap from starting a second countdown. onPrepareReady makes the
                // button clickable again.
                prepareLiveButton.setClickable(false);
                startCountDown();
            }
        }
    };

    public final void initViews() {
        closeButton = findViewById(R.id.iv_close);
        optionsView = findViewById(R.id.ll_options);
        beautyButton = findViewById(R.id.ll_beauty);
        prepareLiveButton = findViewById(R.id.ll_prepare_live);
        countDownText = findViewById(R.id.tv_count_down_timer);

        closeButton.setOnClickListener(clickListener);
        beautyButton.setOnClickListener(clickListener);
        prepareLiveButton.setOnClickListener(clickListener);

        beautyControlView = findViewById(R.id.beauty_control_view);
        // The beauty button and panel are shown only when the presenter has a CallModel, matching
        // the beautified preview path.
        if (presenter.getCallModel() != null) {
            beautyControlView.onResume();
            beautyButton.setVisibility(View.VISIBLE);
        } else {
            beautyControlView.setVisibility(View.GONE);
            beautyButton.setVisibility(View.GONE);
        }
        videoContainer = findViewById(R.id.video_view_container);
        // 3秒后才允许关闭和开播
        closeButton.setEnabled(false);
        prepareLiveButton.setEnabled(false);
        // The delayed task re-enables the close button only while the dialog is still showing. The
        // start button is re-enabled whenever this view still exists.
        closeButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closeButton != null && isShowing()) {
                    closeButton.setEnabled(true);
                }
                if (prepareLiveButton != null) {
                    prepareLiveButton.setEnabled(true);
                }
            }
        }, 3000);
    }

    public void close() {
        dismiss();
    }

    @Override
    public synchronized void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        VideoManager.getInstance().stopPreviewDefault();
        if (!liveStarted) {
            VideoManager.getInstance().release();
        }
        VideoCallManager.getInstance().setCallHandler(null);
        super.dismiss();
        if (videoContainer != null) {
            videoContainer.removeAllViews();
            localSurfaceView = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the dialog itself close an open beauty panel and bring back the
        // options row.
        if (beautyControlView.getVisibility() == View.VISIBLE) {
            beautyControlView.setVisibility(View.GONE);
            optionsView.setVisibility(View.VISIBLE);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 显示开播直播通知
     */
    @Override
    public void showLiveNotice(Room room) {
        if (room == null) {
            return;
        }
        // A single notice dialog is created once and reused; later notices only replace its
        // message.
        if (noticeDialog == null) {
            noticeDialog = new ConfirmDialog(context, R.layout.dialog_live_notice_cyl, room.getLive_notice(), null);
        } else {
            noticeDialog.setMessage(room.getLive_notice());
        }
        noticeDialog.show();
    }

    @Override
    public void agoraStatus(int quality, int upLinkQuality, String errorCode, AgoraStatusData status) {
        // Delegates to AgoraStatusCallbackDefaults with this dialog as the target.
        AgoraStatusCallbackDefaults.agoraStatus(this, quality, upLinkQuality, errorCode, status);
    }

    @Override
    public void agoraStatus(int upLinkQuality, int errorCode, String message) {

    }

    @Override
    public void onDialogReceived(AgoraDialog dialog) {

    }

    public void requestPermissions() {
        PermissionRequester.getInstance().request(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                // The camera and microphone permissions are re-checked even after the grant
                // callback, and the channel is joined only when both are held.
                if (new PermissionChecker().checkPermissions(getContext(), "android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
                    System.out.println("tester  真的有权限");
                    checkPluginAndJoin();
                } else {
                    showToast("请在权限管理中开启相机和录音相关权限！");
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<PermissionItem> deniedPermissionList) {

            }

            @Override
            public void onForceDenied(int requestCode) {
                // A forced denial closes the screen. A plain denial takes no action and leaves it
                // open.
                dismiss();
            }
        });
    }
}
