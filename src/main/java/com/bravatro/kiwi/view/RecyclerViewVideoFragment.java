package com.bravatro.kiwi.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseFragment;
import com.app.player.StandardVideoController;
import com.app.player.ikj.IjkVideoView;
import com.app.util.DisplayHelper;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;

import outline.RoundOutlineProvider;

/**
 * A list page whose rows play videos with one shared, muted player (as RecyclerViewVideoCylWidget
 * does for widgets): the subclass builds its list in initRecyclerView and moves the player into
 * the row it plays; onScrollIdle tells it when the list stops. Leaving the page releases the
 * player.
 */
public abstract class RecyclerViewVideoFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public IjkVideoView videoView;
    public StandardVideoController videoController;

    /**
     * The row that plays, -1 when none.
     */
    public int playingPosition = -1;

    public int lastPlayedPosition = -1;

    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onScrollIdle();
            }
        }
    };

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        initVideoView();
        initRecyclerView();
        if (recyclerView != null) {
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    // A row that scrolls away with the player in it gives the player back.
                    if (videoView != null && isInside(videoView, view) && !videoView.isFullScreen()) {
                        releaseVideo();
                    }
                }
            });
        }
    }

    public abstract void initRecyclerView();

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
                if (playState == 0) {
                    bindPlayerView(videoView);
                    lastPlayedPosition = playingPosition;
                    playingPosition = -1;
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

    public static boolean isInside(View child, View ancestor) {
        ViewParent parent = child.getParent();
        while (parent instanceof View) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * Takes the player out of the row it was in, to be put into another.
     */
    public void bindPlayerView(View player) {
        if (player != null && player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }

    public void releaseVideo() {
        if (videoView == null) {
            return;
        }
        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }
        if (getActivity() != null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        playingPosition = -1;
    }

    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * The list stopped scrolling.
     */
    public void onScrollIdle() {
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseVideo();
    }
}
