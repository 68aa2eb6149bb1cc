package com.app.player.ikj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * The app's player view: a DKPlayer VideoView that moves into a page's container and reports
 * its states to one callback.
 */
public class IjkVideoView extends VideoView {

    public interface StateChangedCallback {
        default void onPlayStateChanged(IjkVideoView videoView, int playState) {
        }

        default void onPlayerStateChanged(IjkVideoView videoView, int playerState) {
        }

        default void onFirstFrame() {
        }

        default void onPlayStop() {
        }

        default void onError(IjkVideoView videoView, int what) {
        }

        default void onInfo(IjkVideoView videoView, int what) {
        }

        default void onPlayStart() {
        }

        default void onPlayerReleased() {
        }

        default void onStopped() {
        }

        default void onPlayerStateUpdated(IjkVideoView videoView, int playerState) {
        }

        default void onPlayModeChanged(IjkVideoView videoView, int playerState) {
        }
    }

    private StateChangedCallback stateChangedCallback;
    private boolean canCache = true;
    private boolean enableAudioFocus = true;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateChangedCallback(StateChangedCallback callback) {
        this.stateChangedCallback = callback;
    }

    public void setCanCache(boolean canCache) {
        this.canCache = canCache;
    }

    public void setEnableAudioFocus(boolean enableAudioFocus) {
        this.enableAudioFocus = enableAudioFocus;
    }

    /** Moves the player into the container, under the container's other views. */
    public void setPlayerContainer(ViewGroup container, boolean keepOthers) {
        if (getParent() == container) {
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addToContainer(ViewGroup container, boolean keepOthers) {
        setPlayerContainer(container, keepOthers);
    }

    public void setRootView(ViewGroup container) {
        setPlayerContainer(container, true);
    }

    @Override
    protected void onFirstPlay() {
        if (stateChangedCallback != null) {
            stateChangedCallback.onFirstFrame();
        }
    }

    @Override
    protected void onPlayError(int what) {
        if (stateChangedCallback != null) {
            stateChangedCallback.onError(this, what);
        }
    }

    @Override
    protected void setPlayState(int state) {
        super.setPlayState(state);
        if (stateChangedCallback != null) {
            stateChangedCallback.onPlayStateChanged(this, state);
            if (state == STATE_PLAYING) {
                stateChangedCallback.onPlayStart();
            }
            if (state == STATE_IDLE || state == STATE_PLAYBACK_COMPLETED) {
                stateChangedCallback.onPlayStop();
            }
            if (state == STATE_IDLE) {
                stateChangedCallback.onPlayerReleased();
                stateChangedCallback.onStopped();
            }
        }
    }

    @Override
    protected void setPlayerState(int state) {
        super.setPlayerState(state);
        if (stateChangedCallback != null) {
            stateChangedCallback.onPlayerStateChanged(this, state);
            stateChangedCallback.onPlayerStateUpdated(this, state);
            stateChangedCallback.onPlayModeChanged(this, state);
        }
    }
}
