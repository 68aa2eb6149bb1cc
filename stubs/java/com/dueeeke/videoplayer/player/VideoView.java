// Stand-in for the DKPlayer video view (not on Maven Central): it plays a URL in an android.widget.VideoView and reports the play states to its listeners and controller.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    protected android.widget.VideoView surface;
    protected String url;
    protected boolean looping;
    protected boolean mute;
    protected int screenScaleType;
    protected int playState = STATE_IDLE;
    protected int playerState = PLAYER_NORMAL;
    protected BaseVideoController controller;
    private final List<OnStateChangeListener> listeners = new ArrayList<>();

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DKPlayer draws on a TextureView, which takes no focus; android's VideoView asks for it,
        // and a list would scroll to the row that plays
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        listeners.clear();
        addOnStateChangeListener(listener);
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public boolean isFullScreen() {
        return playerState == PLAYER_FULL_SCREEN;
    }

    public void stopFullScreen() {
        setPlayerState(PLAYER_NORMAL);
    }

    public void start() {
        if (url == null || url.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        if (playState == STATE_PAUSED && surface != null) {
            surface.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (surface == null) {
            surface = new android.widget.VideoView(getContext());
            addView(surface, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        surface.setOnPreparedListener(mp -> {
            mp.setLooping(looping);
            if (mute) {
                mp.setVolume(0f, 0f);
            }
            setPlayState(STATE_PREPARED);
            surface.start();
            onFirstPlay();
            setPlayState(STATE_PLAYING);
        });
        surface.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        surface.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
            setPlayState(STATE_ERROR);
            onPlayError(what);
            return true;
        });
        surface.setVideoURI(url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url));
        setPlayState(STATE_PREPARING);
    }

    public void pause() {
        if (surface != null && playState == STATE_PLAYING) {
            surface.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void release() {
        if (surface != null) {
            surface.stopPlayback();
            removeView(surface);
            surface = null;
        }
        if (playState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    protected void onFirstPlay() {
    }

    protected void onPlayError(int what) {
    }

    protected void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    protected void setPlayerState(int state) {
        playerState = state;
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(state);
        }
    }
}
