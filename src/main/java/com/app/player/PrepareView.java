package com.app.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * A video's cover: a thumbnail that hides while the video plays.
 */
public class PrepareView extends FrameLayout implements BaseVideoController.ControlComponent {
    private final ImageView thumbView;

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getThumbView() {
        return thumbView;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        thumbView.setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? View.GONE : View.VISIBLE);
    }
}
