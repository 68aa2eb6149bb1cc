/*
 * Shows a two-sided live PK session for a viewer: two half-width video panes, a score bar, two
 * contribution lists, a phase countdown, win/lose/tie badges and the opponent's name and avatar.
 * handleEvent is the entry point. END hides and clears everything, PROGRESS and PUNISH redraw the
 * panel from a LiveFight, and WAIT only makes the view visible. showSurface places video into the
 * panes, and the per-side status methods switch the leave and rectify overlays. User actions and
 * some state changes go out through the PkCallback set by setCallBack. The countdown timer, the
 * remote SurfaceView and the static screenWidth are shared state read and replaced by several
 * methods.
 */
package c.y.l.m.live.views;

import base.ImageLoader;
import app.video.VideoManager;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import videocall.DurationFormatter;

import c.y.l.m.live.R;

import com.ansen.shape.AnsenImageView;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;
import com.app.util.MLog;

import app.listener.NormalClickListener;

import app.presenter.LiveState;

import java.util.List;

public class SeeLivePKViewCyl extends RelativeLayout {
	public RelativeLayout rlPkMe;
	public RelativeLayout rlPkOther;
	public View pkTimeLayout;
	public ImageView ivPkTimeTag;
	public TextView tvTime;
	public View contributionProgressLayout;  //贡献值进度条容器
	public View pkContributionLayout;  //贡献gridview容器
	public TextView tvOurContribution;
	public TextView tvOthersContribution;
	public ImageView ivCenterPk;
	public ImageView ivPkMyResult;
	public ImageView ivPkOtherResult;
	public TextView tvOtherTip;
	public AnsenImageView ivOtherMute;
	public View otherInfoLayout;
	public AnsenImageView ivPkOtherAvatar;
	public TextView tvPkOtherNickname;
	public ImageLoader imageLoader;
	/**
	 * Remote renderer made by showSurface for an Integer id. It is reused while non-null and reset
	 * to null by resetView when it is removed from rlPkOther, so the next call builds a fresh one.
	 */
	public SurfaceView surfaceView;

	public RecyclerView rvMyContribution;
	public PkContributionAdapter myContributionAdapter;
	public RecyclerView rvOtherContribution;
	public PkContributionAdapter otherContributionAdapter;
	public ImageView ivOurAce;
	public ImageView ivOtherAce;

	/**
	 * Shorter screen side in pixels, rewritten by every initView. Because it is static, all
	 * instances use the value from the last one built. It drives both pane sizes and the score bar
	 * scale.
	 */
	public static int screenWidth;
	/**
	 * Floor for our score bar's width, and the space always left for the other side. It is
	 * converted from dp once, when the class loads.
	 */
	public static int minBarWidth = DisplayHelper.dp2px(65);
	public View rlMyRectify;
	public View rlOtherRectify;
	public TextView tvMyLeave;
	public TextView tvOtherLeave;

	public TextView tvMyRectify;
	public TextView tvOtherRectify;

	public View viewOtherCover;
	public View rootLayout;

	/**
	 * Outgoing events to the host. Every call site checks callback for null first, so an unset
	 * callback just drops events.
	 */
	public interface PkCallback {
		void onSurfaceRemoved(SurfaceView surfaceView);

		void onFightUpdate(LiveFight fight);

		void onOtherCoverClick();

		void onMicStatus(boolean mute);

		void onToggle(boolean isMyContribution);
	}

	public PkCallback callback;

	public SeeLivePKViewCyl(Context context) {
		this(context, null);
	}

	public SeeLivePKViewCyl(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Every view field is looked up here. Other methods assume this ran and dereference those
		// fields without null checks.
		initView(context);
	}

	public void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_live_pk_cyl, this, true);
		imageLoader = new ImageLoader(-1);
		// Taking the minimum keeps sizes based on the narrow side even when the device is in
		// landscape.
		screenWidth = Math.min(DisplayHelper.getWidthPixels(), DisplayHelper.getHeightPixels());
		rootLayout = view.findViewById(R.id.cl_root);
		rlPkMe = view.findViewById(R.id.rl_pk_me);
		rlPkOther = view.findViewById(R.id.rl_pk_other);
		// Must run after screenWidth, rlPkMe and rlPkOther are set, because adjustSize reads all
		// three.
		adjustSize();
		contributionProgressLayout = view.findViewById(R.id.rl_contribution_progress);
		pkContributionLayout = view.findViewById(R.id.ll_pk_contribution);
		tvOurContribution = view.findViewById(R.id.tv_our_contribution);
		tvOthersContribution = view.findViewById(R.id.tv_others_contribution);
		ivCenterPk = view.findViewById(R.id.iv_center_pk);
		ivPkMyResult = view.findViewById(R.id.iv_pk_my_result);
		ivPkOtherResult = view.findViewById(R.id.iv_pk_other_result);
		tvOtherTip = view.findViewById(R.id.tv_other_tip);
		ivOtherMute = view.findViewById(R.id.iv_other_mute);
		otherInfoLayout = view.findViewById(R.id.ll_other_info);
		ivPkOtherAvatar = view.findViewById(R.id.iv_pk_other_avatar);
		tvPkOtherNickname = view.findViewById(R.id.tv_pk_other_nickname);
		pkTimeLayout = view.findViewById(R.id.rl_pk_time);
		ivPkTimeTag = view.findViewById(R.id.iv_pktime_tag);
		tvTime = view.findViewById(R.id.tv_time);
		rvMyContribution = findViewById(R.id.recyclerview_my_contribution);
		myContributionAdapter = new PkContributionAdapter(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		// Horizontal with reverse layout, so the first user is drawn at the end edge and later
		// users extend back toward the start.
		linearLayoutManager.setReverseLayout(true);
		rvMyContribution.setLayoutManager(linearLayoutManager);
		rvMyContribution.setAdapter(myContributionAdapter);
		rvOtherContribution = findViewById(R.id.recyclerview_other_contribution);
		otherContributionAdapter = new PkContributionAdapter(false);
		// The other side's contributors are laid out in a grid of 4 columns.
		rvOtherContribution.setLayoutManager(new GridLayoutManager(context, 4));
		rvOtherContribution.setAdapter(otherContributionAdapter);
		// Both adapters share one listener. The isMine flag passed to onItemClick tells the host
		// which list was tapped.
		myContributionAdapter.setItemClickListener(contributionListener);
		otherContributionAdapter.setItemClickListener(contributionListener);
		ivOurAce = view.findViewById(R.id.iv_our_ace);
		ivOtherAce = view.findViewById(R.id.iv_other_ace);
		rlMyRectify = view.findViewById(R.id.rl_my_rectify);
		tvMyRectify = view.findViewById(R.id.tv_my_rectify);
		tvMyLeave = view.findViewById(R.id.tv_my_leave);
		rlOtherRectify = view.findViewById(R.id.rl_other_rectify);
		tvOtherRectify = view.findViewById(R.id.tv_other_rectify);
		tvOtherLeave = view.findViewById(R.id.tv_other_leave);
		viewOtherCover = view.findViewById(R.id.view_other_cover);
		// The root gets a listener so taps on empty areas are consumed here. In clickListener,
		// only the cover view produces a callback.
		rootLayout.setOnClickListener(clickListener);
		ivOtherMute.setOnClickListener(clickListener);
		viewOtherCover.setOnClickListener(clickListener);
	}

	/**
	 * Forwards only which side was tapped. The clicked view and user are not passed on.
	 */
	public PkContributionAdapter.ItemClickListener contributionListener = new PkContributionAdapter.ItemClickListener() {
		@Override
		public void onItemClick(View view, User user, boolean isMine) {
			if (callback == null) {
				return;
			}
			callback.onToggle(isMine);
		}
	};

	public NormalClickListener clickListener = new NormalClickListener() {
		@Override
		public void onNormalClick(View view) {
			if (callback == null) {
				return;
			}
			// 根布局的点击只拦截，不处理
			if (view.getId() == R.id.cl_root) {
				return;
			}
			if (view.getId() == R.id.view_other_cover) {
				callback.onOtherCoverClick();
			}
		}
	};

	/**
	 * type is not read. A SurfaceView goes into our pane and an Integer is treated as a remote id
	 * for the other pane; any other object is ignored. The local variable here shadows the
	 * surfaceView field, so the field is not changed.
	 */
	public void showSurface(int type, Object object) {
		if (object instanceof SurfaceView) {//自己的摄像头
			SurfaceView surfaceView = (SurfaceView) object;

			attachSurface(rlPkMe, surfaceView);
			//以下是开启观看对方PK视频流
		} else if (object instanceof Integer) {
			// A renderer is created only when none exists, so repeated calls for the other pane
			// reuse the same SurfaceView until resetView clears it.
			if (surfaceView == null) {
				surfaceView = VideoManager.getInstance().createRendererView();
				VideoManager.getInstance().setupRemoteView(surfaceView, (Integer) object);
			}
			attachSurface(rlPkOther, surfaceView);
		}
	}

	/**
	 * Our label's width is our share of screenWidth, clamped to [minBarWidth, screenWidth -
	 * minBarWidth]. Example: screenWidth 1080, minBarWidth 195, score 30 of 100 gives 324. Score 5
	 * gives 54, which is raised to 195. If total_score is 0 or below, nothing changes, not even
	 * the text.
	 */
	public void updateScore(LiveFight fight) {
		ViewGroup.LayoutParams params = tvOurContribution.getLayoutParams();
		if (fight.getTotal_score() > 0) {
			int width = fight.getScore() * screenWidth / fight.getTotal_score();
			if (width < minBarWidth) {
				params.width = minBarWidth;
			} else if (width > (screenWidth - minBarWidth)) {
				params.width = screenWidth - minBarWidth;
			} else {
				params.width = width;
			}
			tvOurContribution.setText(String.format("我方 %d", fight.getScore()));
			tvOthersContribution.setText(String.format("%d 对方", fight.getOther_score()));
			tvOurContribution.setLayoutParams(params);
		}
	}

	// 两个视频区域各占屏幕宽度的一半
	public final void adjustSize() {
		ViewGroup.LayoutParams params1 = rlPkMe.getLayoutParams();
		params1.width = screenWidth / 2;
		params1.height = (int) (screenWidth * 1.4227 / 2);
		rlPkMe.setLayoutParams(params1);
		ViewGroup.LayoutParams params2 = rlPkOther.getLayoutParams();
		params2.width = screenWidth / 2;
		params2.height = (int) (screenWidth * 1.4227 / 2);
		rlPkOther.setLayoutParams(params2);
	}

	public void setCallBack(PkCallback callBack) {
		this.callback = callBack;
	}

	/**
	 * Stops the countdown first, so onTick cannot write to tvTime after the panel is cleared and
	 * hidden.
	 */
	public void release() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		resetView();
	}

	/**
	 * isMyFight picks which adapter receives the fight's rank list. The other list is left as is.
	 */
	public void updateRanks(LiveFight fight, boolean isMyFight) {
		List<User> users = fight.getRanks();
		if (isMyFight) {
			myContributionAdapter.setUsers(users);
		} else {
			otherContributionAdapter.setUsers(users);
		}
	}

	/**
	 * Always fills the other side's list, whatever the flag says.
	 */
	public void updateOtherRanks(List<User> ranks, boolean b) {
		otherContributionAdapter.setUsers(ranks);
	}

	public void setMuteSelected(boolean b) {
		if (ivOtherMute != null) {
			ivOtherMute.setSelected(b);
		}
	}

	/**
	 * Centers the bar at half width with zero scores. It is called before updateScore so that a
	 * zero total, which updateScore skips, still leaves an even 0 to 0 bar.
	 */
	public void resetScore() {
		ViewGroup.LayoutParams params = tvOurContribution.getLayoutParams();
		params.width = screenWidth / 2;
		tvOurContribution.setLayoutParams(params);
		tvOurContribution.setText(String.format("我方 %d", 0));
		tvOthersContribution.setText(String.format("%d 对方", 0));
	}

	/**
	 * Status 0 hides both overlays. Status 1 shows the leave text and status 2 shows the rectify
	 * layer, each with live_describe. Any other value leaves the overlays as they were.
	 */
	public void updateMyLiveStatus(LiveFight fight) {
		if (fight.getLive_status() == 0) {
			rlMyRectify.setVisibility(View.GONE);
			tvMyLeave.setVisibility(View.GONE);
		} else if (fight.getLive_status() == 1) { //离线
			rlMyRectify.setVisibility(View.GONE);
			tvMyLeave.setVisibility(View.VISIBLE);
			tvMyLeave.setText(fight.getLive_describe());
		} else if (fight.getLive_status() == 2) {
			rlMyRectify.setVisibility(View.VISIBLE);
			tvMyLeave.setVisibility(View.GONE);
			tvMyRectify.setText(fight.getLive_describe());
		}
	}

	/**
	 * The one timer shared by startCountDown, release and handleEvent. Starting a new countdown
	 * cancels the old one.
	 */
	public CountDownTimer countDownTimer;

	/**
	 * Values below 1 return early, without changing the text or cancelling a running timer.
	 * Otherwise the full time is shown at once, e.g. 90 gives formatDuration(90), before the first
	 * tick arrives.
	 */
	public final void startCountDown(int seconds) {
		if (seconds < 1) {
			return;
		}
		tvTime.setText(DurationFormatter.formatDuration(seconds));
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division rounds down, so 89,600 ms left is shown as 89.
				long second = millisUntilFinished / 1000;
				if (tvTime != null) {
					tvTime.setText(DurationFormatter.formatDuration(second));
				}
				if (second == 0) {
					MLog.d("lisi", "ws onTick");
				}
			}

			@Override
			public void onFinish() {
				if (tvTime != null) {
					// Forces a zero display, since the last onTick may not land on 0 seconds.
					tvTime.setText("00:00");
				}
				MLog.d("lisi", "ws onFinish");
			}
		};
		countDownTimer.start();
	}

	/**
	 * The local surface is handed back through onSurfaceRemoved, while the remote one is only
	 * dropped by clearing the field. The whole view ends GONE, and handleEvent makes it visible
	 * again for any non-END event.
	 */
	public final void resetView() {
		if (rlPkMe.getChildAt(0) instanceof SurfaceView) {// 移除上次设置的数据
			// Surfaces are always added at index 0, so only the first child is checked.
			SurfaceView sv = (SurfaceView) rlPkMe.getChildAt(0);
			rlPkMe.removeView(sv);
			if (callback != null) {
				callback.onSurfaceRemoved(sv);
			}
		}
		if (rlPkOther.getChildAt(0) instanceof SurfaceView) {
			SurfaceView sv = (SurfaceView) rlPkOther.getChildAt(0);
			rlPkOther.removeView(sv);
			surfaceView = null;
		}
		contributionProgressLayout.setVisibility(View.GONE);
		pkContributionLayout.setVisibility(View.GONE);
		ivCenterPk.setVisibility(View.GONE);
		ivPkMyResult.setVisibility(View.GONE);
		ivPkOtherResult.setVisibility(View.GONE);
		tvOtherTip.setVisibility(View.GONE);
		ivOtherMute.setVisibility(View.GONE);
		ivOtherMute.setSelected(false);
		otherInfoLayout.setVisibility(View.GONE);
		pkTimeLayout.setVisibility(View.GONE);
		rlOtherRectify.setVisibility(View.GONE);
		tvOtherLeave.setVisibility(View.GONE);
		rlMyRectify.setVisibility(View.GONE);
		tvMyLeave.setVisibility(View.GONE);
		setVisibility(GONE);
	}

	/**
	 * END resets and then cancels the timer. Every other type makes the view visible first, and
	 * WAIT or unknown types do nothing more. Payloads that are not a LiveFight are ignored.
	 */
	public synchronized void handleEvent(int type, Object object) {
		if (type == LiveState.END) {//PK结束
			resetView();
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
		} else {
			setVisibility(VISIBLE);
			if (type == LiveState.WAIT) {//准备开始pk
			} else if (type == LiveState.PROGRESS) {//pk进行中
				if (object instanceof LiveFight) {
					showPkProgress((LiveFight) object);
				}
			} else if (type == LiveState.PUNISH) {//惩罚状态
				if (object instanceof LiveFight) {
					showPunishResult((LiveFight) object);
				}
			}
		}
	}

	/**
	 * Same mapping as updateMyLiveStatus. For the other side it also shows the mute button and
	 * name/avatar only when status is 0, and hides them for 1 and 2.
	 */
	public void updateOtherLiveStatus(LiveFight fight) {
		if (fight.getLive_status() == 0) {
			rlOtherRectify.setVisibility(View.GONE);
			tvOtherLeave.setVisibility(View.GONE);
			ivOtherMute.setVisibility(VISIBLE);
			otherInfoLayout.setVisibility(VISIBLE);
		} else if (fight.getLive_status() == 1) { //对方离线
			rlOtherRectify.setVisibility(View.GONE);
			tvOtherLeave.setVisibility(View.VISIBLE);
			tvOtherLeave.setText(fight.getLive_describe());
			ivOtherMute.setVisibility(View.GONE);
			otherInfoLayout.setVisibility(View.GONE);
		} else if (fight.getLive_status() == 2) {
			rlOtherRectify.setVisibility(View.VISIBLE);
			tvOtherLeave.setVisibility(View.GONE);
			tvOtherRectify.setText(fight.getLive_describe());
			ivOtherMute.setVisibility(View.GONE);
			otherInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The countdown tag switches to the punishment image and counts punish_seconds. Result 0 marks
	 * us as losing and 1 as winning, with the ACE badge and MVP/FAIL adapter types going to the
	 * winner; 2 is a tie with normal types. Other result values keep the previous badges and
	 * types.
	 */
	public final void showPunishResult(LiveFight liveFight) {
		pkTimeLayout.setVisibility(View.VISIBLE);
		ivPkTimeTag.setImageResource(R.mipmap.icon_pk_time_punishment);
		startCountDown(liveFight.getPunish_seconds());

		contributionProgressLayout.setVisibility(View.VISIBLE);
		// The score bar is redrawn only when isFromHttp() is true. Otherwise it keeps the values
		// it already shows.
		if (liveFight.isFromHttp()) {
			resetScore();
			updateScore(liveFight);
		}
		pkContributionLayout.setVisibility(View.VISIBLE);
		ivPkMyResult.setVisibility(View.VISIBLE);
		ivPkOtherResult.setVisibility(View.VISIBLE);
		if (liveFight.getResult() == 0) {
			ivPkMyResult.setImageResource(R.mipmap.icon_pk_lose);
			ivPkOtherResult.setImageResource(R.mipmap.icon_pk_win);
			ivOurAce.setVisibility(View.GONE);
			ivOtherAce.setVisibility(View.VISIBLE);
			myContributionAdapter.type = PkContributionAdapter.TYPE_FAIL;
			otherContributionAdapter.type = PkContributionAdapter.TYPE_MVP;
		} else if (liveFight.getResult() == 1) {
			ivPkMyResult.setImageResource(R.mipmap.icon_pk_win);
			ivPkOtherResult.setImageResource(R.mipmap.icon_pk_lose);
			ivOurAce.setVisibility(View.VISIBLE);
			ivOtherAce.setVisibility(View.GONE);
			myContributionAdapter.type = PkContributionAdapter.TYPE_MVP;
			otherContributionAdapter.type = PkContributionAdapter.TYPE_FAIL;
		} else if (liveFight.getResult() == 2) {
			ivPkMyResult.setImageResource(R.mipmap.icon_pk_tie);
			ivPkOtherResult.setImageResource(R.mipmap.icon_pk_tie);
			ivOurAce.setVisibility(View.GONE);
			ivOtherAce.setVisibility(View.GONE);
			myContributionAdapter.type = PkContributionAdapter.TYPE_NORMAL;
			otherContributionAdapter.type = PkContributionAdapter.TYPE_NORMAL;
		}
		// Both adapters are refreshed after both type fields are set, so each list is redrawn with
		// its new type.
		myContributionAdapter.refresh();
		otherContributionAdapter.refresh();
		ivOtherMute.setVisibility(VISIBLE);
		// mic_status 0 marks the mute button as selected and reports true through onMicStatus.
		ivOtherMute.setSelected(liveFight.getMic_status() == 0);
		if (callback != null) {
			callback.onMicStatus(liveFight.getMic_status() == 0);
		}
		if (callback != null && liveFight.isFromHttp()) {
			callback.onFightUpdate(liveFight);
		}
		otherInfoLayout.setVisibility(VISIBLE);
		// Empty nickname or avatar values keep whatever the previous fight displayed.
		if (!TextUtils.isEmpty(liveFight.getOther_nickname())) {
			tvPkOtherNickname.setText(liveFight.getOther_nickname());
		}
		if (!TextUtils.isEmpty(liveFight.getOther_avatar_url())) {
			imageLoader.load(liveFight.getOther_avatar_url(), ivPkOtherAvatar);
		}
	}

	/**
	 * Returns early if the parent already holds any SurfaceView at index 0, even a different one.
	 * Otherwise the surface is detached from its old parent, because a view can have only one
	 * parent, then inserted at index 0 so sibling views stay on top. Media overlay order draws it
	 * above a non-overlay surface in the same window.
	 */
	public final void attachSurface(ViewGroup parent, SurfaceView surfaceView) {
		if (surfaceView != null) {
			if (parent.getChildAt(0) instanceof SurfaceView) {// 检查是否已经添加了view
				return;
			}
			// 将之前添加过的view从父容器移除
			ViewGroup vp = (ViewGroup) surfaceView.getParent();
			if (vp != null) {
				vp.removeView(surfaceView);
			}
		}
		parent.addView(surfaceView, 0, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		surfaceView.setZOrderMediaOverlay(true);
	}

	/**
	 * Resets both lists to empty with normal types and redraws the score from a zero baseline on
	 * every call.
	 */
	public final void showPkProgress(LiveFight fight) {
		pkTimeLayout.setVisibility(View.VISIBLE);
		ivPkTimeTag.setImageResource(R.mipmap.icon_pk_time_tag);
		startCountDown(fight.getSeconds());
		ivPkMyResult.setVisibility(View.GONE);
		ivPkOtherResult.setVisibility(View.GONE);
		ivCenterPk.setVisibility(View.VISIBLE);
		// Time already played. Example: total 300 and seconds 298 give 2, so the center PK icon
		// hides after 2 seconds. With seconds 300 the value is 0 and the icon stays 3 seconds.
		// With seconds 200 it is 100 and the icon hides at once.
		final int remain = fight.getTotal_seconds() - fight.getSeconds();
		int delaySecond = remain > 0 ? remain : 3;
		if (delaySecond <= 3) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					ivCenterPk.setVisibility(View.GONE);
				}
			}, delaySecond * 1000);
		} else {
			ivCenterPk.setVisibility(View.GONE);
		}
		contributionProgressLayout.setVisibility(View.VISIBLE);
		resetScore();
		updateScore(fight);
		pkContributionLayout.setVisibility(View.VISIBLE);
		ivOurAce.setVisibility(View.GONE);
		ivOtherAce.setVisibility(View.GONE);
		myContributionAdapter.type = PkContributionAdapter.TYPE_NORMAL;
		otherContributionAdapter.type = PkContributionAdapter.TYPE_NORMAL;
		myContributionAdapter.setUsers(null);
		otherContributionAdapter.setUsers(null);
		tvOtherTip.setVisibility(View.GONE);
		ivOtherMute.setVisibility(View.VISIBLE);
		ivOtherMute.setSelected(fight.getMic_status() == 0);
		if (callback != null) {
			callback.onMicStatus(fight.getMic_status() == 0);
		}
		// The fight is passed back to the host only when isFromHttp() is true. The mute state
		// above is reported on every call.
		if (callback != null && fight.isFromHttp()) {
			callback.onFightUpdate(fight);
		}
		otherInfoLayout.setVisibility(VISIBLE);
		if (!TextUtils.isEmpty(fight.getOther_nickname())) {
			tvPkOtherNickname.setText(fight.getOther_nickname());
		}
		if (!TextUtils.isEmpty(fight.getOther_avatar_url())) {
			imageLoader.load(fight.getOther_avatar_url(), ivPkOtherAvatar);
		}
	}
}
