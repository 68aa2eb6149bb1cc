package audio;

/**
 * Facade (门面模式) 统一管理音频相关能力：
 * <ul>
 *     <li>录音启动/停止/释放</li>
 *     <li>播放文件/资源、停止、释放</li>
 *     <li>状态查询</li>
 * </ul>
 * 使用示例：
 * <pre>{@code
 * AudioFacade facade = AudioFacade.getInstance();
 * facade.startRecording(dir, listener);
 * facade.playOnce(path, listener);
 * }</pre>
 */
public final class AudioFacade {

    private AudioFacade() {
    }

    /**
     * The holder class defers creating the instance until getInstance is first called.
     */
    private static class AudioFacadeHolder {
        private static AudioFacade instance = new AudioFacade();
    }

    public static AudioFacade getInstance() {
        return AudioFacadeHolder.instance;
    }

    // ---------- 录音 ----------

    /**
     * 设置录音目录并开始录音（先进入权限申请流程）。
     */
    public void startRecording(String audioDir, AudioRecorder.RecorderListener listener) {
        // Directory and listener are set first because requestStart refuses to start without a
        // directory and reports everything through the listener.
        AudioRecorder recorder = AudioRecorder.getInstance();
        recorder.setAudioDir(audioDir);
        recorder.setListener(listener);
        recorder.requestStart();
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        AudioRecorder.getInstance().stopRecording();
    }

    public boolean isRecording() {
        return AudioRecorder.getInstance().isRecording();
    }

    public void releaseRecorder() {
        AudioRecorder.getInstance().release();
    }

    // ---------- 播放 ----------

    /**
     * 播放命令（支持本地文件与 asset://），默认不重复播放。
     *
     * @param source 音频路径或 asset://name
     */
    public void playOnce(String source, AudioPlayer.PlaybackListener listener) {
        play(source, false, listener);
    }

    /**
     * 播放命令（支持本地文件与 asset://）。
     *
     * @param source   音频路径或 asset://name
     * @param loopPlay 是否循环
     */
    public void play(String source, boolean loopPlay, AudioPlayer.PlaybackListener listener) {
        // Low priority, so this is ignored while a higher-priority sound holds the player.
        AudioPlayer.getInstance().playWithPriority(source, loopPlay, AudioPlayer.PRIORITY_LOW, listener);
    }

    /**
     * 播放应用内的 Asset 音效。
     */
    public void playAsset(String fileName, boolean loop, int priority) {
        AudioPlayer.getInstance().playAsset(fileName, loop, priority);
    }

    public void stopPlayback() {
        AudioPlayer.getInstance().stop();
    }

    public void releasePlayer() {
        AudioPlayer.getInstance().release();
    }

    public boolean isPlaying() {
        // Returns false when the player was never created or its state query throws.
        return AudioPlayer.getInstance().isPlaying2();
    }

    public AudioPlayer getPlayer() {
        return AudioPlayer.getInstance();
    }

    /**
     * 快捷播放接口。
     *
     * @param source       音频路径或 asset://name
     * @param loop         是否循环
     * @param priority     播放优先级，数字越高越优先
     * @param useAssetFlag true 表示传入的是 Asset 文件名
     */
    public void playAudio(String source, boolean loop, int priority, boolean useAssetFlag) {
        if (useAssetFlag) {
            AudioPlayer.getInstance().playAsset(source, loop, priority);
        } else {
            // The null listener replaces the current one, so the previous caller gets no further
            // callbacks.
            AudioPlayer.getInstance().playWithPriority(source, loop, priority, null);
        }
    }
}
