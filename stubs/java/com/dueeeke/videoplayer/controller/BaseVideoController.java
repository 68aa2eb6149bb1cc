// Stand-in for the DKPlayer controller (not on Maven Central): it hands the player's play state to its control components.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoController extends FrameLayout {

    /** A view that follows the play state, such as a cover that hides while the video plays. */
    public interface ControlComponent {
        void onPlayStateChanged(int playState);
    }

    protected VideoView mediaPlayer;
    private final List<View> components = new ArrayList<>();

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(VideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /** Adds a component; a private one is only told the states and not shown inside the controller. */
    public void addControlComponent(View component, boolean isPrivate) {
        components.add(component);
        if (!isPrivate) {
            if (component.getParent() != null) {
                ((ViewGroup) component.getParent()).removeView(component);
            }
            addView(component);
        }
    }

    public void removeAllControlComponent() {
        for (View component : components) {
            if (component.getParent() == this) {
                removeView(component);
            }
        }
        components.clear();
    }

    public void setPlayState(int playState) {
        for (View component : new ArrayList<>(components)) {
            if (component instanceof ControlComponent) {
                ((ControlComponent) component).onPlayStateChanged(playState);
            }
        }
    }
}
