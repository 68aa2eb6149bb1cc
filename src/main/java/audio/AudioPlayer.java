package audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.app.model.RuntimeData;
import com.app.util.MLog;

import app.task.ThreadPoolManager;

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {


    /**
     * Priorities are compared as numbers: a request is accepted only when its priority is at least
     * the current one, so a MUSIC (3) session blocks LOW (1) requests until the priority is reset.
     */
    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_MUSIC = 3;

    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;

    private PlaybackListener listener;
    private int priority = PRIORITY_LOW;
    /**
     * Holds the source of the last prepared playback, so a request for that same source while it
     * plays acts as a stop toggle.
     */
    private String currentSource = "";


    private static class PlayerHolder {
        private static AudioPlayer instance = new AudioPlayer();
    }

    public static AudioPlayer getInstance() {
        return PlayerHolder.instance;
    }

    private AudioPlayer() {
    }

    public boolean isMusicPriority() {
        return PRIORITY_MUSIC == priority;
    }

    /**
     * 播放音频，支持本地文件或 asset:// 协议。
     */
    public void playWithPriority(final String filePath, final boolean repeat, final int targetPriority, PlaybackListener listener) {
        // Rejected requests return silently with no listener callback; for example, while priority
        // 3 is held, a call with targetPriority 1 does nothing.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (targetPriority < priority) {
            return;
        }
        // The priority is raised here, before the async task runs, so a later lower request is
        // rejected even if this one fails or toggles to stop.
        priority = targetPriority;
        // The outgoing listener is told its playback is ending before it is replaced, and it gets
        // no further callbacks after that.
        if (this.listener != null) {
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    this.listener.onPlayStop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.listener = listener;
        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
                // The listener has already been swapped by this point, so when a repeat request
                // toggles to stop, onPlayStop goes to the new listener.
                if (TextUtils.equals(filePath, currentSource) && isPlaying2()) {
                    stop();
                } else {
                    prepareAndPlay(filePath, repeat);
                }
            }
        });

    }

    /**
     * 停止当前播放任务并通知监听。
     */
    public void stop() {
        // Resets the player even when it is not playing, so it can be reused, and drops the
        // priority to LOW; if no player has been created yet, nothing is reported.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();


                }
                mediaPlayer.reset();
                resetPriority();
                if (listener != null) {
                    listener.onPlayStop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 快速查询当前是否在播放。
     */
    public boolean isPlaying2() {
        // An exception from MediaPlayer.isPlaying, such as one thrown in an illegal state, is
        // swallowed and treated as not playing.
        boolean isPlaying = false;
        try {
            if (mediaPlayer != null) {
                isPlaying = mediaPlayer.isPlaying();
            }
        } catch (Exception e) {
        }
        return isPlaying;
    }

    /**
     * 调整播放优先级，仅允许提高。
     */
    public void setPriority(int target) {
        // Lower targets are ignored; resetPriority is the only way to go down.
        if (target < priority) {
            return;
        }
        priority = target;
    }

    /**
     * 恢复低优先级。
     */
    public void resetPriority() {
        priority = PRIORITY_LOW;
    }

    /**
     * 播放 Asset 中的音频文件。
     */
    public void playAsset(String fileName, boolean repeat, int targetPriority) {
        playWithPriority("asset://" + fileName, repeat, targetPriority, null);
    }

    /**
     * 释放资源。
     */
    public void release() {
        // After release the player is null and ensureInitialized recreates it on the next play;
        // the listener receives onPlayDestroy and is then dropped.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (audioManager != null) {
                audioManager.abandonAudioFocus(null);
            }
            if (listener != null) {
                listener.onPlayDestroy();
            }
            listener = null;
        } catch (Exception e) {

        }
        // Runs outside the try block, so the priority drops to LOW even if releasing throws.
        resetPriority();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            mp.reset();
        } catch (Exception e) {

        }

        // A MUSIC priority survives normal completion, so later lower-priority requests stay
        // blocked until stop, release or an error resets it.
        if (priority != PRIORITY_MUSIC) {
            priority = PRIORITY_LOW;
        }
        if (listener != null) {
            listener.onPlayComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (null != mp){
            try {
                mp.reset();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.e("audio_play", "播放出错了：" + e.getMessage());
            }
        }
        MLog.e("audio_play", "播放出错了 what=" + what + " extra:" + extra);
        priority = PRIORITY_LOW;
        if (listener != null) {
            listener.onPlayError("播放出错 what :" + what + "; extra:" + extra);
        }
        // Returning false tells MediaPlayer the error was not handled, which makes it also call
        // onCompletion, so the listener sees onPlayError followed by onPlayComplete.
        return false;
    }

    // 播放期间每 300ms 回调一次播放进度
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The loop ends once playback stops, the player is released or the listener is
                // cleared; each onPrepared starts a new thread running this task.
                while (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    try {
                        if (listener != null) {
                            listener.onPlayTime(mediaPlayer.getCurrentPosition());
                            MLog.d("AudioPlayManager", "onPlayTime");
                            Thread.sleep(300);
                        } else {
                            break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            if (mediaPlayer != null) {
                // Playback starts here, not in prepareAndPlay, and the progress thread is started
                // after start() so that its isPlaying check passes.
                mediaPlayer.start();
            }
            if (progressTask != null) {
                new Thread(progressTask).start();
            }
            if (listener != null) {
                listener.onPlayStart();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the pool thread: it stops and resets the shared player, registers this object as its
     * listener, requests transient audio focus and loads the source synchronously with prepare().
     */
    private void prepareAndPlay(final String filePath, final boolean repeat) {
        ensureInitialized();
        try {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.reset();
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setLooping(repeat);
            // currentSource is recorded before focus is granted, so a refused request still counts
            // as the current source for the toggle check.
            currentSource = filePath;
            int result = this.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // When focus is refused the priority goes back to LOW; onPlayError fires only for
            // REQUEST_FAILED, so a delayed grant produces no callback.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                MLog.d("AudioPlayManager", "申请获取焦点成功");
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (filePath.startsWith("asset://")) {
                    String assetName = filePath.substring(8);
                    AssetFileDescriptor fd;
                    Context context = RuntimeData.getInstance().getContext();
                    fd = context.getAssets().openFd(assetName);
                    try {
                        this.mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    } finally {
                        // The descriptor may be closed as soon as setDataSource returns, since
                        // MediaPlayer does not need the caller's copy afterwards.
                        fd.close();
                    }
                } else {
                    this.mediaPlayer.setDataSource(filePath);
                }
                this.mediaPlayer.prepare();
            } else {
                resetPriority();
                if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED && listener != null) {
                    listener.onPlayError("没有权限");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing asset, a bad path or a prepare error, releases the
            // whole player, so the listener gets onPlayDestroy rather than onPlayError.
            release();
        }
    }
    /**
     * Creates the player lazily and, on first use, gets the AudioManager from the app context,
     * setting normal mode with the speakerphone on.
     */
    private void ensureInitialized() {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        }
        if (this.audioManager == null) {
            Context context = RuntimeData.getInstance().getContext();
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (this.audioManager != null) {
                this.audioManager.setMode(AudioManager.MODE_NORMAL);
                try {
                    this.audioManager.setSpeakerphoneOn(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callbacks run on whichever thread triggers them, including the caller's thread, the pool
     * thread and the progress thread.
     */
    public interface PlaybackListener {
        void onPlayStart();

        void onPlayTime(long millis);

        void onPlayStop();

        void onPlayComplete();

        void onPlayError(String error);

        void onPlayDestroy();
    }
}
// End of file AudioPlayer.java
