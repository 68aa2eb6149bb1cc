/*
 * Runs one audio or video call as a full-screen dialog. It builds the call UI from an AgoraDialog,
 * asks for permissions, starts the local preview and joins the channel through VideoManager, then
 * reacts to engine status codes and server call actions until hang-up. Server updates reach it
 * through the presenter held in the static callManager and lead into applyCallState, which either
 * resets the view for an accepted call or calls hangUpOnMainThread. Teardown has two stages:
 * hangUp releases the call and, when connected, leaves dismiss to the leave-channel status.
 * dismissToFloatWindow closes only the dialog, so the call goes on in a floating window.
 */
package com.app.calldialog.dialog;

import cache.DialogStateCache;
import callview.CallDialogView;

import click.ClickGuard;

import app.task.ThreadPoolManager;

import app.video.VideoManager;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import videocall.VideoCallManager;

import videocall.DurationFormatter;

import app.calldialog.presenter.CallDialogPresenter;

import app.api.ApiFactory;
import app.api.ServiceProvider;

import com.app.calldialog.R;
import com.app.calldialog.view.CallAnswerView;
import com.app.calldialog.view.ConnectInfoView;
import com.app.calldialog.view.SmallDialogView;
import com.app.calldialog.view.SpeedDatingView;
import com.app.calldialog.view.TopInfoView;
import com.app.calldialog.view.VideoFunctionView;
import com.app.dialog.ConfirmDialog;
import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.form.VideoForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.ReportHeart;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserItem;
import com.app.player.VideoViewDialog;
import com.app.plugin.PluginB;
import com.app.util.BaseConst;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.HtmlImageGetter;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.SoundManager;
import com.app.util.Util;
import com.app.util.VirateUtil;
import com.app.views.GiftComboView;
import com.dueeeke.videoplayer.player.VideoView;
import com.yhao.floatwindow.FloatActivity;
import com.bravatro.giftview.GiftView;

import io.agora.rtc.mediaio.AgoraSurfaceView;

import java.util.List;

import app.rtc.AgoraStatusCallback;
import app.rtc.ChannelInfo;

import floatview.FloatPermissionCallback;
import floatview.FloatPermissionChecker;
import floatview.FloatWindowHolder;
import floatview.FloatWindowManager;

import org.greenrobot.eventbus.EventBus;

import app.base.BasePresenter2;
import base.ImageLoader;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import permission.PermissionManager;

import app.plugin.manager.PluginManager;

import app.callback.UrlHandler;

/**
 * 音视频通话弹窗：展示通话画面、接听/挂断、悬浮窗切换及礼物赠送
 */
public class VideoChatDialog extends VideoViewDialog implements CallDialogView, AgoraStatusCallback {
	public static DialogStateCache dialogStateCache = new DialogStateCache();
	/**
	 * Action codes passed through requestPermissions(int) to handleCallAction once permissions are
	 * granted. Each one selects a different start path there; for example, ACCEPT_YES applies an
	 * accept and ACCEPT_NORMAL starts the caller's preview.
	 */
	public static final int ACCEPT_NORMAL = 121;
	public static final int ACCEPT_REVERSE = 122;
	public static final int ACCEPTING = 123;
	public static final int ACCEPT_YES = 124;
	public static final int ACCEPT_WAIT = 125;
	public static final int ACCEPT_WAIT_ACCEPT = 126;
	/**
	 * Message codes for timerHandler: the first drives the unanswered-call timeout countdown and
	 * the second drives the connect-wait countdown.
	 */
	private static final int HAND_REFRESH_TIMER = 1001;
	private static final int HAND_CONNECT_WAIT_TIMER = 1002;
	/**
	 * Static, so one presenter lasts across dialog instances and getHelper only rebinds its view.
	 * The constructor already calls isAuthVersion on it, so it must be non-null before a dialog is
	 * built.
	 */
	public static CallDialogPresenter callManager;
	//远程音视频流状态（是否关闭摄像头/静音）
	public boolean remoteMuteVideo = false;
	/**
	 * Copied from agoraDialog in the constructor and written back on each change, so a dialog
	 * rebuilt from the same call data shows the same remote state.
	 */
	public boolean remoteMuteAudio = false;
	// 关闭本地摄像头
	public boolean muteVideo = false;
	// 麦克风静音
	public boolean muteAudio = false;
	// 开启/关闭扬声器
	public boolean speakerOpen = true;
	//控制本地和远程视频画面的显示切换
	public boolean localIsMe = true;
	//标记是否是通话发起方
	public boolean isCaller = false;
	//本地主动结束，忽略对方离线提示
	public boolean handledLocally = false;
	//标记对方已加入
	public boolean peerJoined = false;
	//正在挂断
	public boolean hangingUp = false;
	//已执行过 dismiss
	public boolean hasFinish = false;
	//已上报关闭，挂断时不再重复上报
	public boolean remoteHangUp = false;
	public RelativeLayout giftContainer;
	public View contentView;
	//通话底部功能区
	public VideoFunctionView functionView = null;
	public CallAnswerView answerView = null;
	public SpeedDatingView speedDatingView = null;
	//小对话弹窗（接听/关闭通话弹窗）
	public SmallDialogView smallDialogView = null;
	//当前展示的弹窗数据
	public AgoraDialog agoraDialog;
	//暂存待处理的小对话弹窗
	public AgoraDialog pendingDialog;
	public BalanceInsufficientDialog balanceDialog;
	public GiftView giftView;
	public RelativeLayout bigVideoContainer;
	public RelativeLayout smallVideoContainer;
	public ImageView coverSmall;
	public ImageView bigAvatar;
	public TextView bigCloseText;
	public ImageView smallAvatar;
	public View smallCloseButton;
	public View cameraSettingButton;
	//礼物连送
	public GiftComboView giftComboView;
	public ImageView thumbView;
	//本地预览视频
	public SurfaceView localSurfaceView;
	//整体弹窗布局
	public RelativeLayout rootLayout;
	//远程视频
	public SurfaceView remoteSurfaceView;
	public TextView tipText;
	public TextView timeoutText;
	//语音悬浮窗的计时文字
	public TextView floatTimerText;
	//退到后台的时间点
	public long backgroundSince = 0L;

	/**
	 * Receives data updates and the close and hang-up-finished callbacks; hangUp nulls it at the
	 * end.
	 */
	public CallStateListener stateListener;
	/**
	 * Started from onActivityStop during the calling phase, to dismiss the dialog once the app has
	 * left its activity.
	 */
	public CountDownTimer activityWatchTimer;
	public Activity activity;
	/**
	 * Seconds counted in the unanswered countdown; resetTimers sets it back to 0.
	 */
	public int timeCount;
	/**
	 * Seconds left in the connect-wait countdown, counted down by timerHandler; it ends at -1
	 * after the last tick.
	 */
	public int connectWaitTime;
	/**
	 * Restarted on every show(); if it finishes while the dialog is still up and not hanging up,
	 * it asks the presenter to close the call with timeout.
	 */
	public CountDownTimer showTimer;
	public User remoteUser;
	public TopInfoView topInfoView = null;
	public ConnectInfoView connectInfoView = null;
	// 是否处于沉浸式状态
	public boolean immersive;
	public ConfirmDialog closeGuideDialog = null;
	/**
	 * Set once the automatic switch to immersive mode has happened in onDurationTick, so later
	 * ticks do not repeat it.
	 */
	public boolean immersionApplied;
	public BeautyOptionsDialog beautyDialog;

	/**
	 * Built with the no-argument Handler constructor, so messages run on the looper of the thread
	 * that creates the dialog. Both countdowns stop as soon as VideoManager reports a connection.
	 */
	public Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			int what = message.what;
			if (what == HAND_REFRESH_TIMER) {
				if (VideoManager.getInstance().isConnected()) {
					return;
				}
				// Example with timeout 30: showTimeoutCountdown shows 30, then each tick raises
				// timeCount and shows 30 - timeCount (29, 28, ...). On the tick where timeCount
				// reaches 30, the else branch closes the call, about 30 seconds after the start.
				timeCount++;
				MLog.d("calldebug", " timeCount  " + timeCount + " getTimeout  " + agoraDialog.getTimeout());
				// A timeout of 0 would also reach the else branch, but showTimeoutCountdown does
				// not start this timer when the timeout is 0.
				if (timeCount != agoraDialog.getTimeout() && agoraDialog.getTimeout() != 0) {
					timeoutText.setText(getContext().getString(R.string.call_dialog_timeout_cal,
							"" + (agoraDialog.getTimeout() - timeCount)));
					timerHandler.sendEmptyMessageDelayed(HAND_REFRESH_TIMER, 1000L);
				} else {
					MLog.r("本地 call timeout:" + agoraDialog.getId());
					callManager.closeWithTimeout(agoraDialog.getId(), true);
					// Set after the close has been sent, so hangUp does not send a second close
					// for the same id.
					remoteHangUp = true;
					hangUpOnMainThread();
				}
			} else if (what == HAND_CONNECT_WAIT_TIMER) {
				if (VideoManager.getInstance().isConnected()) {
					return;
				}
				// Example with connect_wait_time 3: the ticks show 3, 2 and 1. The fourth tick,
				// about four seconds after the start, finds 0, clears the server value and rebinds
				// connectInfoView with it.
				if (connectWaitTime == 0) {
					agoraDialog.setConnect_wait_time(0);
					MLog.r(" 连接等待倒计时 完毕 开始通话 timeCount " + connectWaitTime);
					timerHandler.removeMessages(HAND_CONNECT_WAIT_TIMER);
					connectInfoView.bindDialog(agoraDialog);
				} else {
					MLog.r(" 连接等待 开始 倒计时 timeCount " + connectWaitTime);
					connectInfoView.setWaitCountdown(connectWaitTime);
					timerHandler.sendEmptyMessageDelayed(HAND_CONNECT_WAIT_TIMER, 1000L);
				}
				// Runs after both branches, so the finishing tick leaves connectWaitTime at -1; no
				// further message is queued then.
				connectWaitTime--;
			}
		}
	};


	/**
	 * Uses the shared base_dialog theme.
	 */
	public VideoChatDialog(Activity activity, AgoraDialog agoraDialog, CallStateListener stateListener) {
		this(activity, R.style.base_dialog, agoraDialog, stateListener);
	}

	/**
	 * Picks the layout variant from the presenter's version check and makes the window full
	 * screen, undimmed, non-cancellable and screen-on. It then restores the user's saved camera,
	 * mic and speaker choices, finds and wires all sub-views, and ends with setupCallView, which
	 * starts the call flow.
	 */
	public VideoChatDialog(Activity activity, int theme, AgoraDialog agoraDialog, CallStateListener stateListener) {
		super(activity, theme);
		this.agoraDialog = agoraDialog;
		this.activity = activity;
		this.stateListener = stateListener;
		if (callManager.isAuthVersion()) {
			contentView = LayoutInflater.from(activity).inflate(R.layout.fragment_call_dialog_au, null);
		} else {
			contentView = LayoutInflater.from(activity).inflate(R.layout.fragment_call_dialog, null);
		}
		setContentView(contentView);
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.dimAmount = 0.0f;
		window.setAttributes(layoutParams);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		//防锁屏
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Preferences are keyed by the current user id plus a suffix; for example, user 1001 reads
		// "1001open_camera". That key stores the muteVideo flag itself.
		muteVideo = SPManager.getInstance().getBoolean(BaseRuntimeData.getInstance().getUser().getId() + "open_camera", false);
		muteAudio = SPManager.getInstance().getBoolean(BaseRuntimeData.getInstance().getUser().getId() + "mute_audio", false);
		speakerOpen = SPManager.getInstance().getBoolean(BaseRuntimeData.getInstance().getUser().getId() + "open_audio_speaker", true);

		MLog.d("calldebug", "isMuteVideo " + muteVideo);
		// Copies the local choices into agoraDialog so the sub-views bound later read the same
		// values.
		agoraDialog.setMuteVideo(muteVideo);
		agoraDialog.setMuteAudio(muteAudio);
		agoraDialog.setSpeakerOpen(speakerOpen);
		// Which picture is large and the remote mute states come from agoraDialog, so a dialog
		// rebuilt from the same object restores them.
		localIsMe = agoraDialog.isLocalIsMe();
		remoteMuteVideo = agoraDialog.isRemoteMuteVideo();
		remoteMuteAudio = agoraDialog.isRemoteMuteAudio();
		setAudioStateVisible(remoteMuteAudio);

		smallCloseButton = contentView.findViewById(R.id.iv_small_close);
		bigCloseText = (TextView) contentView.findViewById(R.id.tv_big_close);
		rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_root);
		giftView = contentView.findViewById(R.id.giftview);
		giftContainer = (RelativeLayout) contentView.findViewById(R.id.rl_gift_container);
		bigVideoContainer = (RelativeLayout) contentView.findViewById(R.id.big_video_view_container);
		smallVideoContainer = (RelativeLayout) contentView.findViewById(R.id.small_video_view_container);
		RelativeLayout.LayoutParams smallVideoLayout = (RelativeLayout.LayoutParams) smallVideoContainer.getLayoutParams();
		// The small picture takes one fifth of the screen in each direction, e.g. 216 x 468 px on
		// a 1080 x 2340 screen; the cover above it gets the same size.
		smallVideoLayout.width = DisplayHelper.getWidthPixels() / 5;
		smallVideoLayout.height = DisplayHelper.getHeightPixels() / 5;
		smallVideoContainer.setLayoutParams(smallVideoLayout);

		// 点击小窗切换大小画面
		smallVideoContainer.setOnClickListener(clickListener);
		// 点击整体布局切换沉浸式
		rootLayout.setOnClickListener(clickListener);

		coverSmall = (ImageView) contentView.findViewById(R.id.iv_cover_small);
		RelativeLayout.LayoutParams coverLayout = (RelativeLayout.LayoutParams) coverSmall.getLayoutParams();
		coverLayout.width = DisplayHelper.getWidthPixels() / 5;
		coverLayout.height = DisplayHelper.getHeightPixels() / 5;
		coverSmall.setLayoutParams(coverLayout);

		bigAvatar = (ImageView) contentView.findViewById(R.id.iv_big_avatar);
		smallAvatar = (ImageView) contentView.findViewById(R.id.iv_small_avatar);
		tipText = (TextView) contentView.findViewById(R.id.tv_dialog_tip);
		timeoutText = (TextView) contentView.findViewById(R.id.tv_timeout);
		cameraSettingButton = contentView.findViewById(R.id.iv_camera_localsetting);
		cameraSettingButton.setOnClickListener(clickListener);
		topInfoView = (TopInfoView) contentView.findViewById(R.id.view_topinfo);
		connectInfoView = (ConnectInfoView) contentView.findViewById(R.id.view_connect_info);
		functionView = (VideoFunctionView) contentView.findViewById(R.id.view_video_function);
		answerView = (CallAnswerView) contentView.findViewById(R.id.view_call_answer);
		speedDatingView = (SpeedDatingView) contentView.findViewById(R.id.view_speed_dating);
		smallDialogView = (SmallDialogView) contentView.findViewById(R.id.view_small_dialog);

		giftComboView = contentView.findViewById(R.id.gift_combo_view);
		//用于统计送礼来源
		if (agoraDialog.isAudio()) {
			giftComboView.setFrom("dialog_audio");
		} else {
			giftComboView.setFrom("dialog_video");
		}
		// All sub-view callbacks are set before setupCallView runs, so events raised during setup
		// already reach this dialog.
		connectInfoView.setCallBack(connectInfoListener);
		topInfoView.setCallBack(topInfoListener);
		functionView.setCallBack(functionListener);
		answerView.setCallBack(answerListener);
		smallDialogView.setCallBack(smallDialogListener);
		thumbView = (ImageView) contentView.findViewById(R.id.iv_thumb);

		MLog.i("callui", "当前类型:" + agoraDialog.getType());
		setupCallView();
	}

	/**
	 * Only logs; resetCallView calls it after the call connects.
	 */
	public final void changeTopUI() {
		MLog.i("callui", "changeTopUI");
	}

	@Override
	public BasePresenter2 getHelper() {
		if (callManager == null) {
			callManager = new CallDialogPresenter(this);
		} else {
			callManager.setView(this);
		}
		avatarBg = new ImageLoader(-1);
		return callManager;
	}

	@Override
	public void onCallDataUpdated(final AgoraDialog agoraDialog) {
		agoraDialog.setICall(true);
		this.agoraDialog = agoraDialog;
		if (stateListener != null) {
			stateListener.onCallDataUpdated(agoraDialog);
		}
		refreshViews();
		showBackground();
		showDialogTip(agoraDialog.getDialog_tip());
		setRemind(agoraDialog.getRemind());
	}

	public synchronized void onManualCloseDialog(AgoraDialog dialog) {
		// Acts only when the event is for the current call and the current call already has the
		// manual-close flag; the id goes to setLastCloseCallId before the hang-up.
		if (agoraDialog != null && TextUtils.equals(agoraDialog.getId(), dialog.getId()) &&
				agoraDialog.isManual_close_dialog()) {
			agoraDialog.setManual_close_dialog(dialog.isManual_close_dialog());
			callManager.setLastCloseCallId(dialog.getId());
			hangUpOnMainThread();
		}
	}

	/**
	 * Recomputes whether this user placed the call and pushes the local toggles into agoraDialog.
	 * It then dispatches on the action: accept resets the view for a live call; close, cancel,
	 * reject and timeout hang up (the last three after a toast with the body); call restarts the
	 * timers and the ringing UI.
	 */
	public final synchronized void applyCallState() {
		// 更新 data
		if (callManager.getCurrentUser() != null && agoraDialog.getSender() != null) {
			// Compares user ids; if either side is missing, isCaller keeps its earlier value.
			isCaller = agoraDialog.getSender().getId() == callManager.getCurrentUser().getId();
		}
		agoraDialog.setICall(isCaller);
		agoraDialog.setMuteVideo(muteVideo);
		agoraDialog.setMuteAudio(muteAudio);
		agoraDialog.setSpeakerOpen(speakerOpen);
		MLog.r("callui", "changeState action:" + agoraDialog.getAction() + " id:" + agoraDialog.getId());
		if (agoraDialog.isAccept()) {
			//接听后关闭正在展示的小对话弹窗
			if (pendingDialog != null && smallDialogView != null && smallDialogView.isShowing()) {
				smallDialogView.dismiss();
				MLog.d("calldebug", "viewSmallDialog.getId " + smallDialogView.getId());
				callManager.closeWithTimeout(pendingDialog.getId(), true);
			}
			resetCallView();
		} else if (agoraDialog.isClose()) {
			callManager.setLastCloseCallId(agoraDialog.getId());
			hangUpOnMainThread();
		} else if (agoraDialog.isCancel()) {
			showToast(agoraDialog.getBody());
			hangUpOnMainThread();
		} else if (TextUtils.equals(agoraDialog.getAction(), "reject")) {
			showToast(agoraDialog.getBody());
			hangUpOnMainThread();
		} else if (agoraDialog.isCall()) {
			resetTimers();
			setupCallView();
		} else if (TextUtils.equals(agoraDialog.getAction(), "timeout")) {
			showToast(agoraDialog.getBody());
			MLog.r("超时对方未接听,ws 下发timeout后关闭 ");
			hangUpOnMainThread();
		}
	}

	@Override
	public void setRemind(String message) {
		if (topInfoView != null) {
			topInfoView.setRemindText(message);
		}
	}

	/**
	 * Restarts the camera after time in background or in the float window, for video calls that
	 * are not hanging up. With a call model it retries camera permissions when connected and not
	 * in privacy mode; without one it measures the time spent in background.
	 */
	public final void resumeCameraAfterBackground() {
		if (agoraDialog != null && agoraDialog.isAudio()) {
			return;
		}
		if (hangingUp) {
			return;
		}

		if (callManager.getCallModel() != null) {
			if (!ApiFactory.commonApi().isPrivacyMode() && VideoManager.getInstance().isConnected()) {
				callManager.getCallModel().cameraReTryPermissions(true);
			}
		} else {
			// The first status callback seen in background stamps the time, and a later one seen
			// in foreground measures the gap. For example, 3000 ms away is over the 1500 ms limit
			// and switches the camera twice with a 100 ms sleep in between, which blocks the
			// calling thread for that time.
			if (backgroundSince == 0 && RuntimeData.getInstance().isBack()) {
				backgroundSince = System.currentTimeMillis();
			}
			if (backgroundSince > 0 && !RuntimeData.getInstance().isBack()) {
				long switchStamp = System.currentTimeMillis() - backgroundSince;
				backgroundSince = 0;
				agoraDialog.setNarrowDialog(false);
				// 从后台回来超过1500毫秒，来回切换一次摄像头
				if (switchStamp > 1500 && !muteVideo && !ApiFactory.commonApi().isPrivacyMode()) {
					MLog.d("camerafix", "后台切换进来的 ");
					try {
						VideoManager.getInstance().switchCamera();
						Thread.sleep(100);
						VideoManager.getInstance().switchCamera();
					} catch (Exception e) {
					}
				}
			}

			// After a return from the float window (narrowDialog is set by the float click), the
			// camera is switched twice at once without a time check; clearing the flag makes this
			// happen once.
			if (!muteVideo && agoraDialog.isNarrowDialog() && backgroundSince == 0 && !ApiFactory.commonApi().isPrivacyMode()) {
				agoraDialog.setNarrowDialog(false);
				backgroundSince = 0;
				MLog.d("camerafix", "小窗进来的 ");
				VideoManager.getInstance().switchCamera();
				VideoManager.getInstance().switchCamera();
			}
		}
	}

	/*
	  显示悬浮窗（核心入口）
	 */
	public void showFloatWindow() {
		// Audio calls get the small timer-and-avatar window; video calls get the window that
		// carries the local video surface.
		if (agoraDialog.isAudio()) {
			showFloatAudioWindow();
		} else {
			showAnchorFloatWindow();
		}
	}

	/*
	  接通后重置通话界面
	 */
	public final void resetCallView() {
		if (topInfoView != null) {
			topInfoView.setPriceTip("");
		}
		showDialogTip("");
		if (muteVideo) {
			MLog.r("默认关闭摄像头 ");
		} else {
			MLog.r("默认开启摄像头 ");
		}
		resetTimers();
		callManager.stopCallTone();

		changeTopUI();

		// The background player is released and the static background and cover are restored, so
		// no video keeps playing under the call.
		if (videoView != null) {
			videoView.release();
			videoView.setVisibility(View.GONE);
			rootLayout.setBackgroundResource(R.mipmap.bg_call_dialog);
			if (thumbView != null) {
				thumbView.setVisibility(View.VISIBLE);
			}
		}

		if (agoraDialog.isAudio()) {
			joinChannel();
		} else {
			reclaimFloatWindowView();
			setVideoSurfaceView();
		}
		if (agoraDialog.isAudio()) {
			smallVideoContainer.setVisibility(View.INVISIBLE);
			if (localSurfaceView != null) {
				localSurfaceView.setVisibility(View.INVISIBLE);
			}
			if (remoteSurfaceView != null) {
				remoteSurfaceView.setVisibility(View.INVISIBLE);
			}
		} else {
			smallVideoContainer.setVisibility(View.VISIBLE);
		}
		refreshViews();
	}

	/*
	  权限通过后统一分发点
	 */
	public final void handleCallAction(final int action) {
		if (hangingUp) {
			return;
		}
		// If the plugin is not ready, checkPlugin returns false and a progress is shown. The
		// callback then re-enters this method with the same action once the plugin arrives, unless
		// the dialog was dismissed in the meantime.
		boolean result = PluginManager.getInstance().checkPlugin(new RequestDataCallback<PluginB>() {
			@Override
			public void dataCallback(PluginB obj) {
				if (isDismissed()) {
					return;
				}
				if (obj != null) {
					handleCallAction(action);
				}
			}
		});
		// While the plugin loads, a progress is shown and this run ends; the plugin callback
		// starts the method again.
		if (!result) {
			showProgress();
			return;
		} else {
			hideProgress();
		}

		if (VideoManager.getInstance().isConnected()) {
			peerJoined = true;
			MLog.i("callui", "permissonStrictCheck ivDialogClose");
			VideoManager.getInstance().setStatusCallback(this);
		} else {
			setupLocalPreviewOnly();
		}
		synchronized (this) {
			if (action == ACCEPTING) {
				// ACCEPTING only sends the accept answer; ACCEPT_YES is the action onCallAccepted
				// requests.
				callManager.respondDialog(agoraDialog.getId(), "accept");
			} else if (action == ACCEPT_YES) {
				//接听
				synchronized (agoraDialog) {
					// 收到挂断后，防止接听
					if (agoraDialog.isClose()) {
						return;
					}
					applyCallState();
				}
			} else if (action == ACCEPT_REVERSE) {
				startLocalPreview();
				resetCallView();
			} else if (action == ACCEPT_NORMAL) {
				// A dialog that already has an id places no new call; only the preview starts.
				if (TextUtils.isEmpty(agoraDialog.getId())) {
					callManager.call(agoraDialog);
				}
				//发起方加载预览
				startLocalPreview();
			} else if (action == ACCEPT_WAIT) {
				startLocalPreview();
			} else if (action == ACCEPT_WAIT_ACCEPT) {
				if (agoraDialog.isAccept()) {
					startLocalPreview();
					resetCallView();
				} else {
					startLocalPreview();
					startConnectWait();
				}
			}
		}
	}

    /*
        新来电小弹窗展示
     */
	public void showDialog(AgoraDialog agoraDialog) {
		// Shows a second incoming call in the small dialog. While the current call is accepted,
		// the new one is closed at once through closeWithTimeout instead. A shown call is kept in
		// pendingDialog so dismiss can pass it to VideoCallManager.
		if (smallDialogView == null || agoraDialog == null) return;
		if (this.agoraDialog != null && this.agoraDialog.isAccept()) {
			smallDialogView.dismiss();
			callManager.closeWithTimeout(agoraDialog.getId(), false);
			return;
		}
		if (callManager.getCurrentUser() != null && agoraDialog.getSender() != null) {
			agoraDialog.setICall(agoraDialog.getSender().getId() == callManager.getCurrentUser().getId());
		}
		pendingDialog = agoraDialog;
		smallDialogView.show(agoraDialog);
	}

	public final void showTimeoutCountdown() {
		// Starts only when a timeout is set and the call is not a wait call; the first tick comes
		// one second later.
		if (agoraDialog.getTimeout() != 0 && !agoraDialog.isWait()) {
			timeoutText.setVisibility(View.VISIBLE);
			timeoutText.setText(getContext().getString(R.string.call_dialog_timeout_cal, "" + agoraDialog.getTimeout()));
			timerHandler.sendEmptyMessageDelayed(HAND_REFRESH_TIMER, 1000);
		}
	}

	/**
	 * 切到悬浮窗时只关闭弹窗，不结束通话
	 */
	public synchronized void dismissToFloatWindow() {
		// Calls the base dismiss directly, so none of this class's dismiss teardown runs (status
		// callback reset, presenter unbinding, comment prompt) and the call keeps going.
		super.dismiss();
		MLog.d("floatwindow", "fa chu .EventBus.CALL_DIALOG_SHOW_FLOAT_WINDOW");
		EventBus.getDefault().post(62);
	}

	public void startConnectWait() {
		// Starting at 0 means a call without a positive wait time leaves no countdown pending.
		connectWaitTime = 0;
		if (agoraDialog.isWait() && agoraDialog.getConnect_wait_time() > 0) {
			connectWaitTime = agoraDialog.getConnect_wait_time();
			timerHandler.sendEmptyMessageDelayed(HAND_CONNECT_WAIT_TIMER, 1000);
		}
		MLog.r("收到 通话 action == wait  ： " + agoraDialog.getAction());
	}

	/**
	 * 结束通话并释放视频/音频资源
	 */
	public void hangUp() {
		// Runs once, guarded by hangingUp under the dialog lock. It reports the close unless
		// already sent, stops timers, call model, heartbeat and tone, and uploads logs. When
		// connected it only leaves the channel and dismiss waits for the leave status in
		// agoraStatus; otherwise it dismisses at once. Afterwards it releases the presenter,
		// clears views and references, and notifies stateListener.
		MLog.i("callui", "localSurfaceView:" + localSurfaceView);
		synchronized (this) {
			if (hangingUp) {
				return;
			}
			if (closeGuideDialog != null && closeGuideDialog.isShowing()) {
				closeGuideDialog.dismiss();
			}
			hangingUp = true;
			if (!remoteHangUp && agoraDialog != null) {
				callManager.closeWithTimeout(agoraDialog.getId(), false);
			}
			// Registering this dialog again makes the leave-channel status reach agoraStatus, even
			// after a float window replaced the callback with agoraListener or null.
			VideoManager.getInstance().setStatusCallback(this);
			resetTimers();
			MLog.r("hangUp");
			if (callManager.getCallModel() != null) {
				callManager.getCallModel().stop();
			}

			// Log upload and status reports need the call id, so a call that never got one skips
			// them.
			if (agoraDialog != null && !TextUtils.isEmpty(agoraDialog.getId())) {
				MLog.r("reportAgoraLog start");
				callManager.uploadAgoraLog(agoraDialog.getId(), agoraDialog.getUser().getId() + "", agoraDialog.getChannel_no());
				MLog.r("reportAgoraLog end");
				callManager.reportLogStatus(agoraDialog.getId(), agoraDialog.getUser().getId() + "", agoraDialog.getChannel_no());
				if (agoraDialog != null && agoraDialog.isManual_close_dialog()) {
					ApiFactory.appConfigApi().reportEvent("close_free_dialog", agoraDialog.getId(), null);
				}
			}

			callManager.stopCallTone();
			// A connected call plays the end sound; an unconnected one shows the server's
			// after-close tip instead, if it has one.
			if (VideoManager.getInstance().isConnected()) {
				callManager.playCloseSound();
			} else {
				if (agoraDialog != null && !TextUtils.isEmpty(agoraDialog.getClose_after_tip())) {
					showToast(agoraDialog.getClose_after_tip());
				}
			}
			callManager.stopHeartbeat();
			// 已连接时等离开频道的回调再关闭弹窗
			if (VideoManager.getInstance().isConnected()) {
				leaveChannel();
			} else {
				// Without a connection but with a local surface, the channel is left as well
				// before the immediate dismiss.
				if (localSurfaceView != null) {
					leaveChannel();
					dismiss();
				} else {
					dismiss();
				}
			}
			SoundManager.getInstance().resetLevel();

			callManager.release();
			if (stateListener != null) {
				stateListener.close();
			}
			if (beautyDialog != null) {
				beautyDialog.dismiss();
				beautyDialog = null;
			}

			// Clears the permission holder's static reference only while it still points at this
			// dialog.
			if (pub.devrel.easypermissions.PermissionScreenHolder.screen == this) {
				pub.devrel.easypermissions.PermissionScreenHolder.screen = null;
			}

			// Removing all children detaches both surfaces. The containers are nulled afterwards,
			// so code that runs after hangUp must not use them.
			if (bigVideoContainer != null) {
				bigVideoContainer.removeAllViews();
				bigVideoContainer = null;
			}
			if (smallVideoContainer != null) {
				smallVideoContainer.removeAllViews();
				smallVideoContainer = null;
			}
			localSurfaceView = null;
			remoteSurfaceView = null;
			activity = null;
			ServiceProvider.getAppNavigator().put("camera_is_used", Boolean.FALSE);
			// Writes the final camera choice back as the engine's video channel option.
			VideoManager.getInstance().setChannelOption("video", muteVideo);
			EventBus.getDefault().post(42);
			if (stateListener != null) {
				stateListener.onHangUpFinished();
			}
			// Cleared last, so onHangUpFinished is delivered once per call.
			stateListener = null;
		}
	}

    /*
      UI更新
     */
	public final void updateVideoViews() {
		// Video only. It hides the local surface while the camera is off, and when the local
		// picture is in the small window it shows the avatar and close icon there; the camera
		// button's selected state follows muteVideo.
		if (agoraDialog.isAudio()) {
			return;
    	}
		if (localSurfaceView != null) {
			localSurfaceView.setVisibility(muteVideo ? View.INVISIBLE : View.VISIBLE);
		}
		if (localIsMe) {
			smallAvatar.setVisibility(muteVideo ? View.VISIBLE : View.INVISIBLE);
			smallCloseButton.setVisibility(muteVideo ? View.VISIBLE : View.INVISIBLE);
		}
    	cameraSettingButton.setSelected(muteVideo);
	}

	public final void setAudioStateVisible(boolean visible) {
		// Uses the dialog's findViewById, which lets the constructor call it right after
		// setContentView.
		findViewById(R.id.tv_audio_state).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

    /*
      根据通话数据初始化界面
     */
	public final void setupCallView() {
		// Builds the ringing UI from agoraDialog: works out the side, shows tip, reminder,
		// countdown or waiting text, and picks the remote user. It then sets up gifts and the
		// close interceptor, loads the background and requests permissions, which starts the media
		// path.
		if (agoraDialog == null) {
			return;
		}
		MLog.r("VideoChatDialog()" + agoraDialog.getId());
		// Requires a sender and a current user here.
		isCaller = agoraDialog.getSender().getId() == callManager.getCurrentUser().getId();
		agoraDialog.setICall(isCaller);
		showDialogTip(agoraDialog.getDialog_tip());
		setRemind(agoraDialog.getRemind());
		if (isCaller) {
			remoteUser = agoraDialog.getReceiver();
			// Caller side: an opposite call with a tip shows the tip, an opposite call without one
			// shows the countdown, a normal call shows the fixed waiting text, and a wait call
			// hides the timeout line.
			if (TextUtils.equals(agoraDialog.getFr(), "opposite") && !TextUtils.isEmpty(agoraDialog.getDialog_tip())) {
				// 反向通话 会有 动态的提示需要显示
				showDialogTip(agoraDialog.getDialog_tip());
			} else if (TextUtils.equals(agoraDialog.getFr(), "opposite")) {
				showTimeoutCountdown();
			} else if (!agoraDialog.isWait()) {
				timeoutText.setText("正在等待对方接受邀请…");
				timeoutText.setVisibility(View.VISIBLE);
			} else if (agoraDialog.isWait()) {
				timeoutText.setVisibility(View.GONE);
			}
		} else {
			// Receiver side: the price tip is shown when present, and the countdown runs unless
			// this is a wait call.
			if (topInfoView != null && !TextUtils.isEmpty(agoraDialog.getPrice_tip())){
				topInfoView.setPriceTip(agoraDialog.getPrice_tip());
			}
			if (agoraDialog.isWait()) {
				timeoutText.setVisibility(View.GONE);
			} else {
				showTimeoutCountdown();
			}
			remoteUser = agoraDialog.getSender();
		}
		// Without a remote user the rest of the setup, permissions included, is skipped.
		if (remoteUser == null) {
			return;
		}
		giftView.init(getContext(), remoteUser.getId(), null, false);
		if (agoraDialog.isAudio()) {
			giftView.setFr("dialog_audio");
		} else {
			giftView.setFr("dialog_video");
		}
		giftView.setCallback(giftListener);
		callManager.setDialogMode(remoteUser.getId());


		// The handler force-closes or hangs up only while no media connection exists; intercept
		// returns false in every case.
		callManager.registerListener(new UrlHandler() {
			@Override
			public boolean intercept(Object obj) {
				if (!VideoManager.getInstance().isConnected()) {
					MLog.r("拦截弹框关闭");
					forceClose();
				}
				return false;
			}

			@Override
			public void onHandled(Object o) {
				if (!VideoManager.getInstance().isConnected()) {
					hangUpOnMainThread();
				}
			}
		});
		showBackground();
		// Chooses the action code from the call state; a grant continues in handleCallAction.
		requestPermissions();
		refreshViews();
	}

    /*
      创建远程视频展示组件
     */
	public final void createRemoteSurface() {
		// The surface is tagged with the remote user id, so remoteUser must already be set by
		// setupCallView.
		remoteSurfaceView = VideoManager.getInstance().createRendererView();
		if (remoteSurfaceView != null) {
			remoteSurfaceView.setTag(remoteUser.getId());
		}
	}

	@Override
	public void onCallAccepted(AgoraDialog agoraDialog) {
		// 不是当前通话则交给通话管理展示
		if (!TextUtils.equals(agoraDialog.getId(), this.agoraDialog.getId())) {
			VideoCallManager.getInstance().showDialog(agoraDialog);
			return;
		}
		this.agoraDialog.setAction("accept");
		this.agoraDialog.setToken(agoraDialog.getToken());
		this.agoraDialog.setChannel_no(agoraDialog.getChannel_no());
		this.agoraDialog.setIs_support_guess(agoraDialog.isIs_support_guess());
		requestPermissions(ACCEPT_YES);
	}

	/**
	 * 把某个View从父布局中抽离出来，如果没有父布局，则不处理
	 */
	public final void removeViewFromParent(View view) {
		if (view != null && view.getParent() != null) {
			try {
				ViewGroup vp = (ViewGroup) view.getParent();
				vp.removeView(view);
			} catch (Exception exception) {
			}
		}
	}

	/**
	 * Video only and only before a connection. It creates the local surface if needed, puts it at
	 * index 2 of the small container, switches the channel option to video, and starts the preview
	 * through the call model or VideoManager.
	 */
	public final void startLocalPreview() {
		if (agoraDialog.isAudio()) {
			return;
		}
		if (VideoManager.getInstance().isConnected()) {
			MLog.i("chatdialog", "isconnected " + localSurfaceView);
		} else {
			MLog.i("chatdialog", "previewMySelf " + localSurfaceView);
			if (localSurfaceView == null) {
				createLocalSurfaceView();
			}

			if (localSurfaceView.getParent() == null) {
				// Index 2 is the slot that resetVideoContainers and swapVideoViews clear and
				// refill.
				smallVideoContainer.addView(localSurfaceView, 2, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			smallVideoContainer.setVisibility(View.VISIBLE);
			boolean isMuteVideo = isMuteVideo();
			setVideoOrAudioMode(true, isMuteVideo);
			if (callManager.getCallModel() != null) {
				callManager.getCallModel().setFaceunityPreview((AgoraSurfaceView) localSurfaceView, callManager.getCurrentUser().getId(), isMuteVideo, null, -1, 4);
			} else {
				VideoManager.getInstance().setupLocalVideo(localSurfaceView, callManager.getCurrentUser().getId(), isMuteVideo);
			}
			updateVideoViews();
		}
	}

	@Override
	public synchronized void onReverseCall(AgoraDialog agoraDialog) {
		synchronized (this.agoraDialog) {
			if (this.agoraDialog.isClose()) {
				return;
			}
			if (!TextUtils.isEmpty(agoraDialog.getAction())) {
				this.agoraDialog.setAction(agoraDialog.getAction());
			}
			this.agoraDialog.setToken(agoraDialog.getToken());
			this.agoraDialog.setChannel_no(agoraDialog.getChannel_no());
			User old = this.agoraDialog.getReceiver();
			this.agoraDialog.setReceiver(this.agoraDialog.getSender());
			this.agoraDialog.setSender(old);
			this.agoraDialog.setReverseCall(true);
			this.agoraDialog.setDialog_tip(agoraDialog.getDialog_tip());
			this.agoraDialog.setHasReverseUser(true);
			applyCallState();
			if (answerView != null) {
				answerView.refreshReverse();
			}
			if (topInfoView != null) {
				topInfoView.setPriceTip(agoraDialog.getPrice_tip());
			}
		}
	}

	/**
	 * 将本地视频View增加到指定的parent里面
	 *
	 * @param parent
	 * @param index
	 */
	public void attachLocalView(ViewGroup parent, int index) {
		if (parent == null) {
			return;
		}
		View cachedView = parent.getChildAt(index);
		if (cachedView != null) {
			parent.removeView(cachedView);
		}
		if (localSurfaceView == null) {
			createLocalSurfaceView();
		}
		ViewGroup viewParent = (ViewGroup) localSurfaceView.getParent();
		if (viewParent != null) {
			viewParent.removeView(localSurfaceView);
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		parent.addView(localSurfaceView, index, params);
		localSurfaceView.setZOrderMediaOverlay(true);
	}

	/**
	 * With overlay permission the float window shows at once; otherwise a permission activity
	 * asks. On success the window shows only if the call has not been closed or cancelled
	 * meanwhile; on failure any float window with the call tag is dismissed.
	 */
	public final void requestFloatWindowPermission() {
		Context context = RuntimeData.getInstance().getContext();
		if (context == null) {
			return;
		}
		boolean canDraw = FloatPermissionChecker.canDraw(context);
		if (canDraw) {
			showFloatWindow();
		} else {
			FloatActivity.request(context, new FloatPermissionCallback() {
				@Override
				public void onSuccess() {
					MLog.r("callui", "请求悬浮窗权限成功");
					if (agoraDialog != null && !agoraDialog.isClose() && !agoraDialog.isCancel()) {
						showFloatWindow();
					}
				}

				@Override
				public void onFail() {
					MLog.r("callui", "请求悬浮窗权限失败");
					FloatWindowManager.dismiss("floatwindow_call_dialog_tag");
				}
			});
		}
	}

	public final void showDialogTip(String dialogTip) {
		if (TextUtils.isEmpty(dialogTip)) {
			tipText.setVisibility(View.GONE);
		} else {
			// The tip is HTML; HtmlImageGetter loads its embedded images into tipText.
			tipText.setText(Html.fromHtml(dialogTip, new HtmlImageGetter(tipText, 20, 15), null));
			tipText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void refreshCallParties(AgoraDialog dialog) {
		dialog.setICall(true);
		if (dialog.getReceiver() != null) {
			this.agoraDialog.setReceiver(dialog.getReceiver());
		}
		if (dialog.getSender() != null) {
			this.agoraDialog.setSender(dialog.getSender());
		}
		refreshViews();
	}

	/**
	 * Loads the string and hands it to showMessageIf, which shows a toast only when the flag is
	 * true; with false nothing is shown.
	 */
	public final void showStatusResource(int resId, boolean immune) {
		String content = getContext().getResources().getString(resId);
		showMessageIf(content, immune);
	}

	public final void showMessageIf(String message, boolean show) {
		if (show) {
			showToast(message);
		}
	}

	@Override
	public void agoraStatus(int status, int uid, String data) {
		MLog.i("agora:", "status:" + status + " uid:" + uid + " reason:" + data);

		switch (status) {
			case -1: {
				String error = "声网出错了:" + status + " reason:" + data;
				if (MLog.debug) {
					showToast(error);
				}
				MLog.r(error);
				break;
			}
			case 1:
				MLog.r("我加入中");
				showStatusResource(R.string.call_connecting, false);
				break;
			case 2:
				MLog.r("我已加入");
				VideoManager.getInstance().setState(1);
				showStatusResource(R.string.waiting_other_party_join, false);
				// A close that arrived while joining is acted on here, before the join is
				// reported.
				if (agoraDialog.isClose()) {
					hangUpOnMainThread();
					break;
				}
				callManager.reportJoined(agoraDialog.getId(), "" + callManager.getCurrentUser().getId(), agoraDialog.getChannel_no());
				break;
			case 3:
				MLog.r("对方加入");
				peerJoined = true;
				showStatusResource(R.string.call_voice_begin, true);
				callManager.stopCallTone();
				callManager.reportJoined(agoraDialog.getId(), String.valueOf(uid), agoraDialog.getChannel_no());
				callManager.startHeartbeat(agoraDialog.getId());
				break;
			case 4:
				MLog.r("对方离线");
				callManager.reportLeave(agoraDialog.getId(), String.valueOf(uid), agoraDialog.getChannel_no());
				// When this side ended the call (handledLocally), the peer's leave is only
				// reported. Otherwise the call id is cached as ended and the call is closed with
				// reason "timeout" when data is "1", or "passive" for anything else.
				if (!handledLocally) {
					showToast(R.string.call_user_leave);
					callManager.getCache().put("videoCallId" + agoraDialog.getId(), Boolean.TRUE);
					String reason = data.equals("1") ? "timeout" : "passive";
					callManager.closeCall(agoraDialog.getId(), reason);
					remoteHangUp = true;
					hangUpOnMainThread();
				}
				break;
			case 5:
				MLog.r("对方静音");
				remoteMuteAudio = true;
				agoraDialog.setRemoteMuteAudio(true);
				setAudioStateVisible(true);
				break;
			case 6:
				MLog.r("对方取消静音");
				showToast(R.string.remote_audio_mute_cancle);
				remoteMuteAudio = false;
				agoraDialog.setRemoteMuteAudio(false);
				setAudioStateVisible(false);
				break;
			case 11:
				showStatusResource(R.string.call_connecting, false);
				break;
			case 12:
				MLog.r("已连");
				showStatusResource(R.string.call_connected, true);
				break;
			case 13:
				MLog.r("重连");
				showStatusResource(R.string.call_reconnecting, false);
				break;
			case 14:
				MLog.r("连接失败");
				showToast(R.string.call_connect_fail);
				hangUpOnMainThread();
				break;
			case 15:
				MLog.r("操作失败");
				showToast(R.string.call_operate_fail);
				break;
			case 21:
				MLog.r("callui", "界面收到视频第一帧");
				break;
			case 22:
				MLog.r("对方关闭摄像头");
				if (!agoraDialog.isAudio()) {
					remoteMuteVideo = true;
					agoraDialog.setRemoteMuteVideo(true);
					updateRemoteVideoState();
				}
				break;
			case 23:
				MLog.r("对方打开摄像头");
				if (!agoraDialog.isAudio()) {
					remoteMuteVideo = false;
					agoraDialog.setRemoteMuteVideo(false);
					updateRemoteVideoState();
				}
				break;
			case 24: {
				// Here data must hold a number. Role 3 joins the channel unless the call is
				// closed, and while video is banned only audio calls join; role 4 starts the call
				// model.
				int role = Integer.valueOf(data);
				if (role == 3) {
					if (!agoraDialog.isClose() && !ApiFactory.commonApi().isVideoBanned()) {
						joinChannel();
						break;
					}
					if (!agoraDialog.isClose() && agoraDialog.isAudio()) {
						joinChannel();
					}
					break;
				}
				if (role == 4 && callManager.getCallModel() != null) {
					callManager.getCallModel().start();
				}
				break;
			}
			case 32:
				showMessageIf("当前网络不佳,可能影响通话", false);
				// 继续执行 case 25 的加入频道
			case 25:
				joinChannel();
				break;
			case 29:
				MLog.r("警告:" + status + " reason:" + data + " uid:" + uid);
				break;
			case 30:
				MLog.r("加入频道警告:" + data);
				showStatusResource(R.string.call_join_channel_warn, false);
				break;
			case 33:
				MLog.r("beautysdk", "美颜sdk处理视频第一帧完成");
				// Joins only for value 3 on an accepted call that is still open.
				if (Integer.valueOf(data).intValue() == 3 && !agoraDialog.isClose() && agoraDialog.isAccept()) {
					joinChannel();
				}
				break;
			case 35:
				MLog.r("我离开了频道");
				MLog.i("localSurfaceView ", "AGORA_LEAVE_CHANNEL ");
				// A connected hang-up finishes here, since hangUp only leaves the channel in that
				// case.
				dismiss();
				break;
			case 36:
			case 37: {
				MLog.r("摄像头初始化:" + data);
				User user = callManager.getCurrentUser();
				// Only code 37, the failure case, shows a toast.
				if (status == 37 && user != null) {
					showToast("相机打开失败，请重启app，如果还出现请重启手机");
				}
				break;
			}
			case 38:
				// Runs on every quality report, so a return from background is noticed on the next
				// report.
				resumeCameraAfterBackground();
				// A uid of 0 reports this side's network and any other uid the peer's; each side
				// checks bad quality first, then a joined peer, then falls back to the waiting
				// text.
				if (uid == 0) {
					if (data.equals("bad")) {
						showMessageIf("当前网络较差,可能影响通话", false);
						break;
					}
					if (peerJoined) {
						showMessageIf("", true);
						break;
					}
					showStatusResource(R.string.waiting_other_party_join, false);
					break;
				}
				if (data.equals("bad")) {
					showMessageIf("对方网络较差,可能影响通话", false);
					break;
				}
				if (peerJoined) {
					showMessageIf("", true);
					break;
				}
				showStatusResource(R.string.waiting_other_party_join, false);
				break;
			default:
				break;
		}
	}

	/**
	 * Flips which picture is large and records it in agoraDialog. It clears index 2 of both
	 * containers, detaches both surfaces and appends them to the swapped containers. The one in
	 * the small window gets media overlay so it draws above the large one, and then the
	 * placeholders are refreshed.
	 */
	public final void swapVideoViews() {
		localIsMe = !localIsMe;
		if (agoraDialog != null) {
			agoraDialog.setLocalIsMe(localIsMe);
		}
		if (bigVideoContainer.getChildAt(2) != null) {
			bigVideoContainer.removeViewAt(2);
		}
		if (smallVideoContainer.getChildAt(2) != null) {
			smallVideoContainer.removeViewAt(2);
		}
		removeViewFromParent(remoteSurfaceView);
		removeViewFromParent(localSurfaceView);
		if (localIsMe) {
			if (remoteSurfaceView != null) {
				bigVideoContainer.addView(remoteSurfaceView);
				remoteSurfaceView.setZOrderMediaOverlay(false);
			}
			if (localSurfaceView != null) {
				smallVideoContainer.addView(localSurfaceView);
				localSurfaceView.setZOrderMediaOverlay(true);
			}
		} else {
			if (localSurfaceView != null) {
				bigVideoContainer.addView(localSurfaceView);
				localSurfaceView.setZOrderMediaOverlay(false);
			}
			if (remoteSurfaceView != null) {
				smallVideoContainer.addView(remoteSurfaceView);
				remoteSurfaceView.setZOrderMediaOverlay(true);
			}
		}
		refreshVideoViews();
	}

	/**
	 * Ends the call from this side. handledLocally stops the peer's leave from showing a toast,
	 * and remoteHangUp stops hangUp from sending the close again.
	 */
	public final void forceClose() {
		if (stateListener != null) {
			stateListener.close();
		}
		handledLocally = true;
		callManager.closeWithTimeout(agoraDialog.getId(), false);
		remoteHangUp = true;
		hangUpOnMainThread();
	}

	public final void resetTimers() {
		// Removing all callbacks and messages stops both countdowns at once.
		timerHandler.removeCallbacksAndMessages(null);
		timeoutText.setVisibility(View.INVISIBLE);
		timeCount = 0;
	}

	/**
	 * With the remote picture large (localIsMe), a closed remote camera shows the big avatar and
	 * text; otherwise the small avatar and close icon stand in for it.
	 */
	public final void updateRemoteVideoState() {
		thumbView.setImageResource(R.mipmap.bg_call_dialog);

		if (remoteSurfaceView != null) {
			remoteSurfaceView.setVisibility(remoteMuteVideo ? View.INVISIBLE : View.VISIBLE);
		}
		MLog.d("calldebug", "localIsMe: " + localIsMe + "; isRemoteMuteVideo: " + remoteMuteVideo);
		if (localIsMe) {
			if (remoteMuteVideo) {
				bigCloseText.setText(getContext().getString(R.string.opposite_side_close_camera));
			}
			bigAvatar.setVisibility(remoteMuteVideo ? View.VISIBLE : View.INVISIBLE);
			bigCloseText.setVisibility(remoteMuteVideo ? View.VISIBLE : View.INVISIBLE);
		} else {
			smallAvatar.setVisibility(remoteMuteVideo ? View.VISIBLE : View.INVISIBLE);
			smallCloseButton.setVisibility(remoteMuteVideo ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void onJoinChannelFail() {
		// Logs the channel, shows the failure toast and hangs up.
		MLog.r("joinChannelFail:" + agoraDialog.getChannel_no());
		showToast(R.string.call_join_channel_fail);
		hangUpOnMainThread();
	}

    /*
      通话流程（接听、挂断、拒绝、失败、时间更新）
     */
	@Override
	public synchronized void close() {
		// Applies a close action under the agoraDialog lock; applyCallState then records the id
		// and hangs up.
		synchronized (agoraDialog) {
			agoraDialog.setAction("close");
			applyCallState();
		}
	}

	/**
	 * 收回“小窗”中的SurfaceView接着用
	 */
	public final void reclaimFloatWindowView() {
		FloatWindowHolder floatWindowHolder = FloatWindowManager.get("floatwindow_call_dialog_tag");
		if (floatWindowHolder != null) {
			View view = floatWindowHolder.getView();
			// 只有小窗是SurfaceView的时候，才收回
			if (view instanceof SurfaceView) {
				ViewParent parent = view.getParent();
				if (parent instanceof ViewGroup) {
					ViewGroup viewGroup = (ViewGroup) parent;
					viewGroup.removeView(view);
				}
				// The reclaimed surface becomes localSurfaceView, so setVideoSurfaceView takes its
				// reuse branch instead of creating a new one.
				localSurfaceView = (SurfaceView) view;
			}
			// The window is dismissed whether or not a surface was reclaimed.
			FloatWindowManager.dismiss("floatwindow_call_dialog_tag");
		}
	}

	@Override
	public synchronized void dismiss() {
		// Posted on every call, including repeated ones that stop at the guard.
		EventBus.getDefault().post(44);
		MLog.r("dismiss(" + agoraDialog.getId() + ")");
		if (hasFinish) {
			MLog.r("dismissEnd(hasFinish " + agoraDialog.getId() + ")");
			return;
		}
		callManager.registerListener(null);
		if (activityWatchTimer != null) {
			activityWatchTimer.cancel();
		}
		if (showTimer != null) {
			showTimer.cancel();
		}
		if (isShowing()) {
			super.dismiss();
		}
		VideoManager.getInstance().setStatusCallback(null);
		if (peerJoined && agoraDialog.isCan_comment()) {
			ApiFactory.commonApi().showCallComment(agoraDialog.getId());
		}
		peerJoined = false;
		hasFinish = true;
		// 语音悬浮窗仍在显示时保留界面回调
		if (floatTimerText == null || !agoraDialog.isAudio() || FloatWindowManager.get("floatwindow_call_dialog_tag") == null
				|| !FloatWindowManager.get("floatwindow_call_dialog_tag").isShowing()) {
			callManager.setView(null);
		}
		MLog.r("dismissEnd(" + agoraDialog.getId() + ")");
		if (pendingDialog != null && smallDialogView.isShowing()) {
			hideSmallDialog();
			VideoCallManager.getInstance().showDialog(pendingDialog);
		}
		if (balanceDialog != null) {
			balanceDialog.dismiss();
		}
	}

	public void hideSmallDialog() {
		MLog.d("calldebug", "hideSmallDialog " + (smallDialogView == null));
		MLog.d("calldebug", "smallAgoraDialog " + pendingDialog);
		if (smallDialogView != null && pendingDialog != null) {
			smallDialogView.dismiss();
		}
	}

	/**
	 * Moves the local surface into a draggable float window sized and placed as fractions of the
	 * screen, showing a cover while the camera is off. It then closes only the dialog and passes
	 * engine status to agoraListener, so remote mute changes are still tracked.
	 */
	public void showAnchorFloatWindow() {
		final Context context = RuntimeData.getInstance().getContext();
		if (context == null) {
			MLog.d("callflow", "showAnchorFloatWindow context == null ");
			return;
		}
		View view = LayoutInflater.from(context).inflate(R.layout.layout_float_anchor, null);
		final ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
		final ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_float_cover_small);
		MLog.d("calldebug", "showAnchorFloatWindow isRemoteMuteVideo: " + remoteMuteVideo);
		if (muteVideo) {
			iv_cover.setVisibility(View.VISIBLE);
		}
		RelativeLayout rl_floatvideo_container = (RelativeLayout) view.findViewById(R.id.rl_floatvideo_container);
		attachLocalView(rl_floatvideo_container, 1);
		MLog.e("============ ", "view count " + rl_floatvideo_container.getChildCount());
		view.setOnClickListener(floatClickListener);
		iv_close.setOnClickListener(floatClickListener);
		MLog.r("callui", "开始显示悬浮窗");
		FloatWindowManager.with(context).setView(view).setSurfaceView(localSurfaceView).setWidthRatio(0, 0.25f).setHeightRatio(0, 0.32f).
				setXRatio(0, 0.75f).setYRatio(0, 0.28f).setEdgeMargin(3, 0, 10).setAnimation(500, new BounceInterpolator()).
				setDraggable(true).setTag("floatwindow_call_dialog_tag").show();
		dismissToFloatWindow();
		VideoManager.getInstance().setStatusCallback(agoraListener);
	}

	public void leaveChannel() {
		MLog.r("leaveChannel");
		callManager.stopHeartbeat();
		VideoManager.getInstance().leaveChannel();
	}

	@Override
	public void onReportHeart(ReportHeart heart) {
		if (heart != null && heart.getRecharge() != null) {
			Recharge recharge = heart.getRecharge();
			if (recharge.isDialogSoon()) {
				if (topInfoView != null) {
					topInfoView.showRecharge(recharge);
					return;
				}
			}
			if (recharge.isDialogCountDown() || recharge.isDialogBalanceRemind()) {
				if (activity != null) {
					if (balanceDialog != null) {
						balanceDialog.dismiss();
					}
					balanceDialog = new BalanceInsufficientDialog(activity, heart);
					balanceDialog.show();
				}
			}
		}
	}

	/**
	 * On first use it creates the local surface, places both surfaces, configures preview and
	 * remote view together and joins. When a local surface already exists, for example one
	 * reclaimed from the float window, it only places them again, enables local video, sets the
	 * remote view and joins.
	 */
	public final void setVideoSurfaceView() {
		int uid = callManager.getCurrentUser().getId();
		int suid = remoteUser.getId();
		if (remoteSurfaceView == null) {
			createRemoteSurface();
		}
		MLog.i("setVideoSurfaceView");
		if (localSurfaceView == null) {
			createLocalSurfaceView();
			resetVideoContainers();
			refreshVideoViews();
			boolean isMuteVideo = isMuteVideo();
			MLog.r("setFaceunityPreview");

			if (callManager.getCallModel() != null) {
				callManager.getCallModel().setFaceunityPreview((AgoraSurfaceView) localSurfaceView, uid, isMuteVideo, remoteSurfaceView, suid, 3);
			} else {
				VideoManager.getInstance().applyFullConfig(localSurfaceView, uid, isMuteVideo, remoteSurfaceView, suid, 3);
			}
			joinChannel();
		} else {
			MLog.i("setVideoSurfaceView 333");
			resetVideoContainers();
			refreshVideoViews();
			boolean isMuteVideo = isMuteVideo();
			VideoManager.getInstance().enableLocalVideo(isMuteVideo);
			VideoManager.getInstance().setupRemoteView(remoteSurfaceView, suid);
			joinChannel();
		}
	}

	/*
	  同步扬声器开关状态
	 */
	public final void applySpeakerState() {
		// Stores the choice in the call, in the user's preferences and in the engine, then rebinds
		// the views.
		if (agoraDialog != null) {
			agoraDialog.setSpeakerOpen(speakerOpen);
		}
		SPManager.getInstance().putBoolean(BaseRuntimeData.getInstance().getUser().getId() + "open_audio_speaker", speakerOpen);
		VideoManager.getInstance().setSpeakerphone(speakerOpen);
		refreshViews();
	}

	/*
	  通话计时回调
	 */
	@Override
	public void onDurationTick(int elapsedSeconds) {
		// Values below 1 are shown as 0.
		String duration = DurationFormatter.formatDuration(elapsedSeconds < 1 ? 0L : elapsedSeconds);
		connectInfoView.setElapsedText(duration);

		if (!immersionApplied && elapsedSeconds > 5) {
			if (agoraDialog.getHeartbeat_challenge_info() == null || callManager.isClosed()) {
				setImmersiveMode(true);
				immersionApplied = true;
			}
		}

		MLog.d("callDuration", "videoCall.isAudio() =" + agoraDialog.isAudio() + "//tvFloatWindowTimer =" + (floatTimerText == null ? false : true));
		if (FloatWindowManager.get("floatwindow_call_dialog_tag") != null) {
			MLog.d("callDuration", "FLOATWINDOW_CALL_DIALOG =" + FloatWindowManager.get("floatwindow_call_dialog_tag").isShowing());
		} else {
			MLog.d("callDuration", "FLOATWINDOW_CALL_DIALOG = null");
		}
		// 纯音频且悬浮窗显示中
		if (floatTimerText != null && agoraDialog.isAudio() && FloatWindowManager.get("floatwindow_call_dialog_tag") != null && FloatWindowManager.get("floatwindow_call_dialog_tag").isShowing()) {
			floatTimerText.setText(duration);
		}
	}

	@Override
	public synchronized void onCommentFinished(boolean canComment) {
		synchronized (agoraDialog) {
			agoraDialog.setCan_comment(canComment);
			close();
		}
	}

	@Override
	public void requestDataFinish() {
		super.requestDataFinish();
	}

	/**
	 * 根据通话状态申请权限
	 */
	public void requestPermissions() {
		if (TextUtils.equals(agoraDialog.getAction(), "accept")) {
			requestPermissions(ACCEPT_REVERSE);
			if (agoraDialog.isCloseSmallWindow()) {
				coverSmall.setVisibility(View.VISIBLE);
			}
		} else {
			if (agoraDialog.isWait()) {
				requestPermissions(ACCEPT_WAIT_ACCEPT);
			} else {
				if (isCaller && TextUtils.equals(agoraDialog.getFr(), "opposite") && agoraDialog.hasReverseUser()) {
					requestPermissions(ACCEPT_WAIT);
				} else if (!isCaller || !TextUtils.equals(agoraDialog.getFr(), "opposite") || agoraDialog.hasReverseUser()) {
					if (isCaller) {
						requestPermissions(ACCEPT_NORMAL);
					}
				}
			}
			User user = callManager.getCurrentUser();
			// Throw-ball calls follow the user's own sound and vibration settings; other calls
			// stop the tone for wait calls and play the connecting sound otherwise.
			if (TextUtils.equals(agoraDialog.getFr(), "throw_ball")) {
				// 扔球进来的，需要自己处理震动和声音逻辑
				if (user.getNotify_sound_status() == 1) {
					callManager.playConnectingSound();
				}
				if (user.getNotify_vibration_status() == 1) {
					VirateUtil.vibrate(activity, BaseConst.OTHER.CHAT_VIBRATE_PATTERN, -1);
				}
			} else {
				if (agoraDialog.isWait()) {
					callManager.stopCallTone();
				} else {
					callManager.playConnectingSound();
				}
			}
		}
	}

	/*
	  开关本地视频
	 */
	public final void toggleLocalVideo() {
		// Flips muteVideo, stores it in the call and in the "open_camera" preference, updates the
		// placeholder and tells the engine.
		muteVideo = !muteVideo;
		if (agoraDialog != null) {
			agoraDialog.setMuteVideo(muteVideo);
		}
		MLog.r("本地视频流状态" + (muteVideo ? "关闭" : "开启"));
		refreshViews();
		SPManager.getInstance().putBoolean(BaseRuntimeData.getInstance().getUser().getId() + "open_camera", muteVideo);
		updateVideoPlaceholder();
		VideoManager.getInstance().enableLocalVideo(muteVideo);
	}

	public final void createLocalSurfaceView() {
		// The surface comes from the call model when one exists, otherwise from VideoManager, and
		// is tagged with the current user id.
		if (callManager.getCallModel() != null) {
			localSurfaceView = callManager.getCallModel().createLocalSurfaceview();
		} else {
			localSurfaceView = VideoManager.getInstance().createRendererView();
		}
		if (localSurfaceView != null) {
			localSurfaceView.setTag(callManager.getCurrentUser().getId());
		}
		MLog.i("createLocalSurfaceview:" + localSurfaceView);
	}

	public void joinChannel() {
		// Does nothing while hanging up. If already connected it only marks the peer as joined;
		// otherwise it builds ChannelInfo from the call data, joins, and for audio calls applies
		// the speaker and mic state.
		if (hangingUp) {
			return;
		}
		MLog.r("joinChannel:" + agoraDialog.getChannel_no());
		if (VideoManager.getInstance().isConnected()) {
			peerJoined = true;
			MLog.r("already connected:" + agoraDialog.getChannel_no());
		} else {
			peerJoined = false;
			ChannelInfo info = new ChannelInfo();
			info.channelName = agoraDialog.getChannel_no();
			info.uid = callManager.getCurrentUser().getId();
			info.token = agoraDialog.getToken();
			info.encryptionKey = agoraDialog.getType();
			info.publishing = muteVideo;
			VideoManager.getInstance().joinWithInfo(info);
			if (agoraDialog.isAudio()) {
				applySpeakerState();
				applyMuteAudio();
			}
		}
	}

	@Override
	public synchronized void show() {
		MLog.r("show()");
		super.show();

		callManager.updateViewTime();

		if (showTimer == null) {
			int delayTime = agoraDialog.getDelay_time();
			if (delayTime < 0) {
				delayTime = 2;
			}
			showTimer = new CountDownTimer(delayTime * 1000, 1000) {
				@Override
				public void onFinish() {
					if (isShowing() && !hangingUp) {
						callManager.closeWithTimeout(agoraDialog.getId(), false);
					}
				}

				@Override
				public void onTick(long millisUntilFinished) {

				}
			};
		} else {
			showTimer.cancel();
		}
		showTimer.start();
		MLog.r("showEnd");
	}

	/**
	 * Shows a 90 x 46 dp window with the timer and avatar, its left edge at screen width minus 105
	 * dp and 85 dp from the top. It then closes only the dialog and clears the engine callback;
	 * floatTimerText keeps the timer text for onDurationTick.
	 */
	public void showFloatAudioWindow() {
		Context context = RuntimeData.getInstance().getContext();
		if (context == null) {
			return;
		}
		View view = LayoutInflater.from(context).inflate(R.layout.layout_float_audio, null);
		floatTimerText = (TextView) view.findViewById(R.id.tv_timer);
		floatTimerText.setText(callManager.getElapsedText());
		ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
		avatarBg.displayAvatar(remoteUser.getAvatar_url(), ivAvatar, BaseUtil.getDefaultAvatar(remoteUser.getSex()));
		view.setOnClickListener(floatClickListener);
		MLog.r("calldebug", "开始显示悬浮窗");
		FloatWindowManager.with(context).setView(view).setWidth(Util.dip2px(90)).setHeight(Util.dip2px(46)).
				setX(DisplayHelper.getWidthPixels() - Util.dip2px(105)).setY(Util.dip2px(85)).
				setEdgeMargin(3, 15, 15).setAnimation(500, new BounceInterpolator()).
				setDraggable(true).setTag("floatwindow_call_dialog_tag").show();
		dismissToFloatWindow();
		VideoManager.getInstance().setStatusCallback(null);
	}

	/**
	 * 通话背景图
	 */
	public void showBackground() {
		// Does nothing without bg_url. A video background plays in player_container while the
		// cover shows the video's image until playback starts; any other type shows bg_url in the
		// cover.
		MLog.i("callui", "是否有背景图:" + agoraDialog.getBg_url());
		if (!TextUtils.isEmpty(agoraDialog.getBg_url())) {
			String url = agoraDialog.getBg_url();
			MLog.i("callui", "背景类型:" + agoraDialog.getBg_type());
			if (TextUtils.equals(agoraDialog.getBg_type(), "video")) {
				url = agoraDialog.getBg_video_image_url();
				ViewGroup parent = contentView.findViewById(R.id.player_container);
				VideoForm form = agoraDialog.getVideoForm();
				form.from = "call_action";
				MLog.i("callui", "视频播放url:" + form.url);
				playVideo(parent, form);
				videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {

					@Override
					public void onPlayerStateChanged(int playerState) {

					}

					@Override
					public void onPlayStateChanged(int playState) {
						// 开始播放后隐藏封面
						if (playState == 3 && thumbView != null) {
							thumbView.setVisibility(View.GONE);
						}
					}
				});
			}
			MLog.i("thumb", url);
			avatarBg.displayImage(url, thumbView, R.mipmap.bg_call_dialog);
		}
	}

	public final void refreshVideoViews() {
		// Refreshes both sides' placeholders after surfaces move.
		updateVideoPlaceholder();
		updateRemoteVideoState();
	}

	/*
	  音频控制
	 */
	public final void applyMuteAudio() {
		// Stores the mic choice in the call, in the "mute_audio" preference and in the engine,
		// then rebinds the views.
		if (agoraDialog != null) {
			agoraDialog.setMuteAudio(muteAudio);
		}
		refreshViews();
		SPManager.getInstance().putBoolean(BaseRuntimeData.getInstance().getUser().getId() + "mute_audio", muteAudio);
		VideoManager.getInstance().muteLocalAudio(muteAudio);
	}

	/*
	  本地画面
	 */
	public final void updateVideoPlaceholder() {
		// Counterpart of updateRemoteVideoState for the local camera: a small local picture shows
		// the small avatar and icon, and a large one shows the big avatar with the
		// own-camera-closed text.
		thumbView.setImageResource(R.mipmap.bg_call_dialog);
		if (localSurfaceView != null) {
			localSurfaceView.setVisibility(muteVideo ? View.INVISIBLE : View.VISIBLE);
		}
		if (localIsMe) {
			smallAvatar.setVisibility(muteVideo ? View.VISIBLE : View.INVISIBLE);
			smallCloseButton.setVisibility(muteVideo ? View.VISIBLE : View.INVISIBLE);
		} else {
			if (muteVideo) {
				bigCloseText.setText(getContext().getString(R.string.you_close_camera));
			}
			bigAvatar.setVisibility(muteVideo ? View.VISIBLE : View.INVISIBLE);
			bigCloseText.setVisibility(muteVideo ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public final void refreshViews() {
		// Rebinds all five sub-views from the same agoraDialog, so changed fields appear only
		// after this runs.
		topInfoView.bindDialog(agoraDialog);
		answerView.bindDialog(agoraDialog);
		functionView.bindDialog(agoraDialog);
		speedDatingView.bindDialog(agoraDialog);
		connectInfoView.bindDialog(agoraDialog);
	}

	// 初始化音视频引擎，女性用户以角色 1 加入
	public final void setupLocalPreviewOnly() {
		int role = !callManager.getCurrentUser().isMan() ? 1 : 0;
		VideoManager.getInstance().init(RuntimeData.getInstance().getAppConfig().agoraId, role, this);
		VideoManager.getInstance().setChannelProfile(1);
		if (!ApiFactory.commonApi().isVideoBanned()) {
			VideoManager.getInstance().setBeautyEffect(callManager.getLightening(), callManager.getSmoothnessPref(), callManager.getRedness());
		}
		// The engine starts in audio mode; startLocalPreview later switches the channel option to
		// video.
		setVideoOrAudioMode(false, true);
	}

	@Override
	public void showAcceptWait() {
		showProgress(R.string.video_chat_accetp_wait, false, false);
	}

	/**
	 * Callable from any thread: it runs hangUp directly on the main thread and otherwise posts it
	 * to the main executor.
	 */
	public synchronized void hangUpOnMainThread() {
		if (Util.isMainThread()) {
			hangUp();
			return;
		}
		ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
			@Override
			public void run() {
				hangUp();
			}
		});
	}

	// 按大小窗归属把本地/远程画面放入对应容器的第 2 层
	public final void resetVideoContainers() {
		// Clearing index 2 first keeps a second surface from being inserted there and pushing the
		// old one up.
		if (bigVideoContainer.getChildAt(2) != null) {
			bigVideoContainer.removeViewAt(2);
		}
		if (smallVideoContainer.getChildAt(2) != null) {
			smallVideoContainer.removeViewAt(2);
		}
		if (localIsMe) {
			if (remoteSurfaceView != null) {
				bigVideoContainer.addView(remoteSurfaceView, 2, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				remoteSurfaceView.setZOrderMediaOverlay(false);
			}
			if (localSurfaceView != null) {
				smallVideoContainer.addView(localSurfaceView, 2, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				localSurfaceView.setZOrderMediaOverlay(true);
			}
		} else {
			if (localSurfaceView != null) {
				bigVideoContainer.addView(localSurfaceView, 2, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				localSurfaceView.setZOrderMediaOverlay(false);
			}
			if (remoteSurfaceView != null) {
				smallVideoContainer.addView(remoteSurfaceView, 2, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				remoteSurfaceView.setZOrderMediaOverlay(true);
			}
		}
	}

	public final boolean isMuteVideo() {
		return muteVideo;
	}

	public final void setVideoOrAudioMode(boolean isVideo, boolean isMuteVideo) {
		// Video mode passes the camera flag; audio mode always passes true.
		if (isVideo) {
			VideoManager.getInstance().setChannelOption("video", isMuteVideo);
		} else {
			VideoManager.getInstance().setChannelOption("audio", true);
		}
	}

	@Override
	public void onActivityStop() {
		super.onActivityStop();
		if (isShowing()) {
			if (agoraDialog.isCall()) {
				if (activityWatchTimer == null) {
					activityWatchTimer = new CountDownTimer(5 * 1000, 100) {

						@Override
						public void onFinish() {
						}

						@Override
						public void onTick(long millisUntilFinished) {
							if (activity != RuntimeData.getInstance().getCurrentActivity() && RuntimeData.getInstance().isBack()) {
								cancel();
								dismiss();
							}
						}
					};
				} else {
					activityWatchTimer.cancel();
				}
				activityWatchTimer.start();
			}
		}
	}

	@Override
	public void onCallConnecting(AgoraDialog dialog) {
		if (!TextUtils.equals(dialog.getId(), agoraDialog.getId())) {
			VideoCallManager.getInstance().showDialog(dialog);
			return;
		}
		agoraDialog.setAction(dialog.getAction());
		agoraDialog.setToken(dialog.getToken());
		agoraDialog.setChannel_no(dialog.getChannel_no());
		agoraDialog.setClose_need_guide(dialog.isClose_need_guide());
		agoraDialog.setClose_guide_content(dialog.getClose_guide_content());
		showDialogTip("正在连接中...");
	}

	@Override
	public void updateConnectInfo(String hint) {
		if (connectInfoView != null && !TextUtils.isEmpty(hint)) {
			connectInfoView.setHint(hint);
		}
	}

	/**
	 * Video only: hides the overlay views so the video fills the screen, and lets functionView
	 * adjust its own state.
	 */
	public final void setImmersiveMode(boolean enable) {
		if (agoraDialog.isAudio()) {
			return;
		}
		immersive = enable;
		MLog.r("通话页面 沉浸式view 状态更新 isImmersion ： " + enable);
		if (enable) {
			topInfoView.setVisibility(View.GONE);
			answerView.setVisibility(View.GONE);
			speedDatingView.setVisibility(View.GONE);
			connectInfoView.setVisibility(View.GONE);
		} else {
			topInfoView.setVisibility(View.VISIBLE);
			answerView.setVisibility(View.VISIBLE);
			connectInfoView.setVisibility(View.VISIBLE);
		}
		functionView.setImmersive(agoraDialog, enable);
	}

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Handles clicks on the small window, which swap the pictures, and on the root layout,
			// which toggles immersion, after a fast-click check.
			int id = v.getId();
			// 还在呼叫中时，小窗不响应点击
			if (smallVideoContainer != null && id == smallVideoContainer.getId() && (agoraDialog == null || agoraDialog.isCall())) {
				return;
			}
			if (ClickGuard.isTooFast()) {
				showToast(R.string.operate_too_fast);
				return;
			}

			if (smallVideoContainer != null && id == smallVideoContainer.getId()) {
				swapVideoViews();
			} else if ((cameraSettingButton == null || id != cameraSettingButton.getId())
					&& id == rootLayout.getId() && callManager.getElapsed() > 5
					&& (agoraDialog.getHeartbeat_challenge_info() == null || callManager.isClosed())) {
				setImmersiveMode(!immersive);
			}
		}
	};
	public View.OnClickListener floatClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The close icon ends the call. Any other click brings the app forward and, after 500
			// ms, moves the local surface back into index 2 of the small container, sets
			// narrowDialog for the camera restart and shows the dialog again through
			// VideoCallManager.
			if (v.getId() == R.id.iv_close) {
				MLog.r("小窗点击关闭通话");
				FloatWindowManager.dismiss("floatwindow_call_dialog_tag");
				rejectCall();
				return;
			}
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
					if (agoraDialog.isAudio()) {
						FloatWindowManager.dismiss("floatwindow_call_dialog_tag");
					}
					agoraDialog.setNarrowDialog(true);
					attachLocalView(smallVideoContainer, 2);
					VideoCallManager.getInstance().showDialog(agoraDialog);
				}
			}, 500);
		}
	};

	// 悬浮窗显示期间记录对方的音视频状态
	public AgoraStatusCallback agoraListener = new AgoraStatusCallback() {

		@Override
		public void agoraStatus(int status, int uid, String data) {
			// Only fields change here, both local and in agoraDialog; no views are touched while
			// the float window is showing.
			switch (status) {
				case 5:
					MLog.r("对方设置静音");
					remoteMuteAudio = true;
					agoraDialog.setRemoteMuteAudio(remoteMuteAudio);
					break;
				case 6:
					MLog.r("对方取消静音");
					remoteMuteAudio = false;
					agoraDialog.setRemoteMuteAudio(remoteMuteAudio);
					break;
				case 22:
					MLog.r("对方关闭摄像头");
					if (!agoraDialog.isAudio()) {
						remoteMuteVideo = true;
						agoraDialog.setRemoteMuteVideo(remoteMuteVideo);
					}
					break;
				case 23:
					MLog.r("对方打开摄像头");
					if (!agoraDialog.isAudio()) {
						remoteMuteVideo = false;
						agoraDialog.setRemoteMuteVideo(remoteMuteVideo);
					}
					break;
				default:
					break;
			}
		}
	};

	public ConnectInfoView.ConnectInfoCallback connectInfoListener = new ConnectInfoView.ConnectInfoCallback() {
		@Override
		public void onHeartbeatChallengeEnd() {
			MLog.r("callflow", "通话心动模式结束，开始正常计时收费，并且更新页面提示语");
			callManager.reportHeartbeat();
			functionView.setDialogNarrowVisible(true);
			topInfoView.finishHeartbeatChallenge(agoraDialog.getHeartbeat_challenge_info());
			connectInfoView.finishHeartbeatChallenge(agoraDialog.getHeartbeat_challenge_info());
			agoraDialog.setHeartbeat_challenge_info(null);
		}

		@Override
		public void onChangeTopic() {
			MLog.r("点了更换话题");
			callManager.fetchTopic();
		}

		@Override
		public void onHeartbeatChallengeStart() {
			functionView.setDialogNarrowVisible(false);
		}
	};

	public TopInfoView.TopInfoCallback topInfoListener = new TopInfoView.TopInfoCallback() {
		@Override
		public void onCloseClick() {
			MLog.r("点了关闭按钮");
			if (agoraDialog != null && agoraDialog.isClose_need_guide()
					&& Util.isActivityUseable(activity)){
				closeGuideDialog = new ConfirmDialog(activity, agoraDialog.getClose_guide_content(), "", new ConfirmDialog.ConfirmListener() {
					@Override
					public void onConfirm(String content, String extra) {
						MLog.r("确认了关闭弹窗");
						forceClose();
					}

					@Override
					public void onCancel(String content) {
						MLog.r("取消了关闭弹窗");
					}
				});
				closeGuideDialog.show();
			} else {
				MLog.r("没有弹窗直接关闭");
				forceClose();
			}
		}
	};

	public VideoFunctionView.FunctionListener functionListener = new VideoFunctionView.FunctionListener() {
		@Override
		public void onMicToggle() {
			muteAudio = !muteAudio;
			applyMuteAudio();
			showToast(muteAudio ? "麦克风已静音" : "麦克风取消静音");
		}

		@Override
		public void onVideoToggle() {
			toggleLocalVideo();
		}

		@Override
		public void onGiftClick() {
			giftView.setupTargetLayout();
			giftView.show2();
		}

		@Override
		public void onFloatWindowClick() {
			requestFloatWindowPermission();
		}

		@Override
		public void onSpeakerToggle() {
			speakerOpen = !speakerOpen;
			applySpeakerState();
			showToast(speakerOpen ? "开启免提" : "关闭免提");
		}

		@Override
		public void onBeautyClick() {
			if (callManager.getCallModel() != null) {
				callManager.getCallModel().switchBeautyCamera();
			} else {
				VideoManager.getInstance().switchCamera();
			}
		}
	};

	public CallAnswerView.CallAnswerListener answerListener = new CallAnswerView.CallAnswerListener() {
		@Override
		public void onAccept() {
			MLog.r("点了接听按钮");
			boolean need = false;
			User user = callManager.getCurrentUser();
			UserItem item = user.getDiamond_info();
			if (item != null) {
				MLog.i("diamond", item.toString());
				if (item.getAmount() > 0) {
					need = true;
				}
			}
			if (!need) {
				callManager.respondDialog(agoraDialog.getId(), "accept");
			} else {
				requestPermissions(ACCEPTING);
			}
		}

		@Override
		public void onReject() {
			if (callManager.getCurrentUser().getId() == agoraDialog.getSender().getId()) {
				MLog.r("自己挂机了");
			} else {
				MLog.r("点了拒接按钮");
			}
			rejectCall();
		}
	};

	public SmallDialogView.SmallDialogCallback smallDialogListener = new SmallDialogView.SmallDialogCallback() {
		@Override
		public void onAccept(AgoraDialog dialog) {
			MLog.r("点了小窗接听按钮关闭");
			rejectCall();
			callManager.handleDialogResponse(dialog, "accept");
		}

		@Override
		public void onClose(AgoraDialog dialog, String reason) {
			MLog.r("点了小窗关闭 " + reason);
			if (TextUtils.isEmpty(reason)) {
				reason = "timeout";
			}
			if (TextUtils.equals(reason, "timeout") ||
					TextUtils.equals(reason, "close")) {
				callManager.closeCall(dialog.getId(), reason);
			} else if (TextUtils.equals(reason, "reject")) {
				callManager.respondSmallDialog(dialog.getId(), reason);
			}
		}
	};

	/**
	 * A caller or a connected call marks the end as local and either answers reject while the
	 * answer view is still answering or closes with closeWithTimeout; an unconnected receiver
	 * answers reject. remoteHangUp then keeps hangUp from sending another close.
	 */
	public final void rejectCall() {
		if (isCaller || VideoManager.getInstance().isConnected()) {
			handledLocally = true;
			if (answerView != null && answerView.isAnswering()) {
				callManager.respondDialog(agoraDialog.getId(), "reject");
			} else {
				callManager.closeWithTimeout(agoraDialog.getId(), false);
			}
		} else {
			callManager.respondDialog(agoraDialog.getId(), "reject");
		}
		remoteHangUp = true;
		hangUpOnMainThread();
	}

	/**
	 * Acts only on updates for the same call id. A wait update replaces the data and rebuilds the
	 * ringing UI. Otherwise, if either action is empty nothing happens; a changed action that is
	 * not call replaces the data and goes through applyCallState.
	 */
	public synchronized void updateCallDialog(AgoraDialog dialog) {
		MLog.r("new", "new action:" + dialog.getAction() + " id:" + dialog.getId());
		MLog.r("old", "old action:" + agoraDialog.getAction() + " id:" + agoraDialog.getId());

		if (TextUtils.equals(agoraDialog.getId(), dialog.getId())) {
			if (dialog.isWait()) {
				agoraDialog = dialog;
				setupCallView();
				return;
			}

			if (TextUtils.isEmpty(agoraDialog.getAction()) || TextUtils.isEmpty(dialog.getAction())) {
				return;
			}
			if (!TextUtils.equals(agoraDialog.getAction(), dialog.getAction()) &&
					!dialog.isCall()) {
				agoraDialog = dialog;
				applyCallState();
			}
		}
	}

	public RelativeLayout getVideoContainer() {
		return bigVideoContainer;
	}

	/**
	 * True while the call runs in the small floating window.
	 */
	public boolean isMinimized() {
		FloatWindowHolder holder = FloatWindowManager.get("floatwindow_call_dialog_tag");
		return holder != null && holder.isShowing();
	}

	/**
	 * Back from the floating window: the local video returns to the dialog, which shows again.
	 */
	public void restore() {
		reclaimFloatWindowView();
		if (!isShowing()) {
			show();
		}
	}

	public RelativeLayout getGiftContainer() {
		return giftContainer;
	}

	/**
	 * Audio calls ask only for audio, video calls for the camera with the action as request code;
	 * only a grant continues the flow, and denials leave the dialog as it is.
	 */
	private void requestPermissions(final int action) {
		PermissionCallback callback = new PermissionCallback() {
			@Override
			public void onPermissionsGranted(int requestCode) {
				handleCallAction(action);
			}

			@Override
			public void onForceDenied(int requestCode) {
			}

			@Override
			public void onPermissionsDenied(int requestCode, List<PermissionItem> list) {
			}
		};
		// 语音通话只申请录音权限
		if (agoraDialog.isAudio()) {
			PermissionManager.getInstance().requestAudio(callback, true);
		} else {
			PermissionManager.getInstance().requestCamera(action, callback);
		}
	}

	//礼物弹窗监听
	public GiftView.GiftCallback giftListener = new GiftView.GiftListener() {
		@Override
		public void onGiftSent(Gift gift) {
			// The gift panel closes before the combo animation starts.
			giftView.dismiss2();
			giftComboView.showCombo(gift, null, null, callManager.getDialogMode());
		}
	};

	/**
	 * Implemented by the dialog's owner: close is called from forceClose and hangUp, and
	 * onHangUpFinished at the end of hangUp.
	 */
	public interface CallStateListener {
		public void onCallDataUpdated(AgoraDialog agoraDialog);

		public void close();

		public void onHangUpFinished();
	}
}
