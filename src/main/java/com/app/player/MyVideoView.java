package com.app.player;

import android.content.Context;
import android.util.AttributeSet;

import com.app.player.ikj.IjkVideoView;

/**
 * An IjkVideoView that asks its callback whether it may start.
 */
public class MyVideoView extends IjkVideoView {

    public interface PlayerCallback {
        default boolean canPlay() {
            return true;
        }

        default boolean isAutoPlay() {
            return true;
        }
    }

    /** Gives the address to play for a video address, such as a local cached copy. */
    public interface PlayUrlProvider {
        String getPlayUrl(String url);
    }

    private PlayerCallback callback;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        if (callback != null && (!callback.canPlay() || !callback.isAutoPlay())) {
            return;
        }
        super.start();
    }
}
