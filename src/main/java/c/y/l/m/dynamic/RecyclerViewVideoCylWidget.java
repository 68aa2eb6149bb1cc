/*
 * Manages one shared IjkVideoView for a list: muted, looping, uncached, with rounded corners and
 * no gestures or loading indicator. The player sits inside an item's player_container. It is
 * released when that item leaves the window, when the widget pauses, or when the player goes idle,
 * and playingIndex then falls back to -1. lastPlayedIndex keeps the index that was playing when
 * the player last went idle. releaseVideo also leaves full screen and forces portrait orientation.
 */
package c.y.l.m.dynamic;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import outline.RoundOutlineProvider;

import com.app.activity.BaseWidget;
import com.app.player.StandardVideoController;
import com.app.player.ikj.IjkVideoView;
import com.app.util.DisplayHelper;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 动态列表的视频widget.
 */
public class RecyclerViewVideoCylWidget extends BaseWidget {

	public IjkVideoView videoView;
	public SwipeRecyclerView recyclerView;
	public StandardVideoController videoController;

	/**
	 * 处于播放状态，默认值为-1
	 */
	public int playingIndex = -1;

	/**
	 * 上一个播放的position
	 */
	public int lastPlayedIndex;

	public RecyclerViewVideoCylWidget(Context context) {
		super(context);
	}

	public RecyclerViewVideoCylWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecyclerViewVideoCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onCreateContent() {
		// This is set on the process-wide manager, so playback is allowed on mobile data for every
		// player it manages.
		VideoViewManager.instance().setPlayOnMobileNetwork(true);

		initVideoView();

		// initData runs before the listener is added, so recyclerView has to be assigned by then.
		initData();
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(@NonNull View view) {

			}

			@Override
			public void onChildViewDetachedFromWindow(@NonNull View view) {
				// Items without a player_container are ignored.
				RelativeLayout player_container = (RelativeLayout) view.findViewById(R.id.player_container);
				if (player_container == null) {
					return;
				}

				View v = player_container.getChildAt(0);
				//对应的item播放的时候进行回收需要释放播放器
				if (v != null && v == videoView && !videoView.isFullScreen()) {
					// Only the item that currently hosts the shared player triggers a release, and
					// a full-screen player keeps running even when its item is recycled.
					releaseVideo();
				}
			}
		});
	}

	public void initVideoView() {
		videoView = new IjkVideoView(getActivity());
		videoView.setCanCache(false);
		videoView.setLooping(true);
		videoView.setMute(true);
		videoView.setOutlineProvider(new RoundOutlineProvider(DisplayHelper.dp2px(5)));
		videoView.setClipToOutline(true);
		videoView.setScreenScaleType(5);
		videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
			@Override
			public void onPlayStateChanged(int playState) {
				//空闲状态时移除播放器并重置状态
				if (playState == 0) {
					// Detaching the view on idle lets the same view be added to another item's
					// container later, since a view can have only one parent.
					removeFromParent(videoView);
					lastPlayedIndex = playingIndex;
					playingIndex = -1;
				}
			}
		});
		videoController = new StandardVideoController(getActivity());
		videoController.setShowLoading(false);
		videoController.setGestureEnabled(false);
		videoController.setFocusable(false);
		videoController.setClickable(false);
		videoView.setVideoController(videoController);
	}

	public void releaseVideo() {
		videoView.release();
		if (videoView.isFullScreen()) {
			videoView.stopFullScreen();
		}
		// This is skipped when the activity is gone or is already locked to portrait.
		if (getActivity() != null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// The index is reset here as well, so the widget reads as not playing even if no idle
		// state change follows the release.
		this.playingIndex = -1;
	}

	@Override
	public void addViewAction() {

	}

	@Override
	public BasePresenter2 getPresenter() {
		return null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing fully releases the player instead of pausing it, and onResume does not restart
		// anything, so playback starts again only once a new item attaches the player.
		stopPlayback();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void stopPlayback() {
		releaseVideo();
	}

	public void initData() {

	}

	public void removeFromParent(View v) {
		if (v == null) {
			return;
		}
		ViewParent parent = v.getParent();
		// Any ViewGroup parent gives up the view.
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(v);
		}
	}
}
