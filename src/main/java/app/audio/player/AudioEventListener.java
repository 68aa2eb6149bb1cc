/*
 * Callback contract for playback events: readiness, failure, buffering percent, stop, per-url
 * progress, plus a retry query.
 */
package app.audio.player;

/**
 * 音频播放状态事件监听器。
 */
public interface AudioEventListener {
    boolean shouldRetry();

    void onReady();

    void onFailed(String error);

    void onBuffer(int percent);

    void onStop();

    void onProgress(String url, long currentPosition);
}
