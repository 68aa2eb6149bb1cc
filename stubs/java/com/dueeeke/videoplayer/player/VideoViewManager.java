// Stand-in for the DKPlayer player registry (not on Maven Central): players kept by tag, and the mobile-network setting.
package com.dueeeke.videoplayer.player;

import java.util.HashMap;
import java.util.Map;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private final Map<String, VideoView> players = new HashMap<>();
    private boolean playOnMobileNetwork;

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        this.playOnMobileNetwork = playOnMobileNetwork;
    }

    public void add(VideoView videoView, String tag) {
        VideoView old = players.put(tag, videoView);
        if (old != null && old != videoView) {
            old.release();
        }
    }
}
