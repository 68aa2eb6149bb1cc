/*
 * Drives the play and pause visuals around the shared AudioFacade instance, which does the actual
 * playback. The play and playWithSvg entry points all end in playInternal, which stores the target
 * view, orientation, theme and url in fields and hands the url and playListener to
 * AudioFacade.playOnce. The facade then reports back through playListener, whose handlers switch
 * the attached views between playing and stopped state and forward the event to the optional
 * PlaybackCallback. svgImage and shapeImage are set only by the SVGA entry points, so they stay
 * attached across later plain play calls.
 */
package app.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ansen.shape.AnsenImageView;
import com.app.base.R;
import com.app.model.RuntimeData;
import com.app.svga.SVGAImageView;

import app.api.ApiFactory;
import app.loading.LoadingDialog;
import app.task.ThreadPoolManager;
import audio.AudioFacade;

/**
 * 音频播放器适配薄封装。
 * <p>
 * 负责在 UI 上提供「播放 / 暂停」视觉反馈（声波动画、SVGA 动画与占位图），
 * 真正的播放交给 {@link AudioFacade}。
 * <p>
 * 使用方式：
 * <ul>
 *   <li>{@link #play(Context, String, ImageView, boolean)} —— 播放音频，传入 ImageView 时显示声波动画</li>
 *   <li>{@link #playWithSvg(Context, String, SVGAImageView, String)} —— 用 SVGA 呈现播放状态</li>
 *   <li>{@link #playWithSvgAndImage(Context, String, SVGAImageView, AnsenImageView, String)} —— 同时用 SVGA 与 AnsenImageView 的 selected 状态呈现播放状态</li>
 *   <li>{@link #stopAll()} —— 停止当前播放</li>
 *   <li>{@link #release()} —— 释放 facade 持有的播放器并清空 UI 引用</li>
 * </ul>
 */
public class AudioPlayer {
    /**
     * Built by a task that playInternal posts to the main executor; until that task runs it is
     * null, and both state methods then skip the wave animation.
     */
    public SoundWaveAnimator animator;
    /**
     * Target of the sound-wave animation; playInternal overwrites it on each call, so the SVGA
     * entry points leave it null.
     */
    public ImageView imageView;
    /**
     * Last url given to playInternal; resumeAudio replays it and does nothing while it is null or
     * empty.
     */
    public String currentUrl;
    public PlaybackCallback callback;
    /**
     * Its tag holds the asset key that applyPlayingState plays; in stopped state it shows
     * placeholderRes instead.
     */
    public SVGAImageView svgImage;
    public AnsenImageView shapeImage;

    //默认占位图，仅在svgImage 使用
    public int placeholderRes = R.mipmap.audio_play_placeholder;

    public void setPlaceholder(int placeholder) {
        placeholderRes = placeholder;
    }

    /**
     * Queries the single AudioFacade instance, so the answer reflects whatever it is playing,
     * whichever AudioPlayer started it.
     */
    public boolean isPlaying() {
        return AudioFacade.getInstance().isPlaying();
    }

    /**
     * Every ending event (destroy, complete, stop, error) resets the views and start switches them
     * to playing; each event except destroy is also forwarded to callback when one is set.
     */
    public audio.AudioPlayer.PlaybackListener playListener = new audio.AudioPlayer.PlaybackListener() {
        @Override
        public void onPlayDestroy() {
            applyStoppedState();
        }

        @Override
        public void onPlayStart() {
            applyPlayingState();
            if (callback != null) {
                callback.onPlay();
            }
        }

        @Override
        public void onPlayTime(long currentTime) {
            if (callback != null) {
                // The facade's long position is narrowed to int before it reaches the callback.
                callback.onTime((int) currentTime);
            }
        }

        @Override
        public void onPlayComplete() {
            applyStoppedState();
            if (callback != null) {
                callback.onComplete();
            }
        }

        @Override
        public void onPlayStop() {
            // A stop from the facade reaches the callback as onPause.
            applyStoppedState();
            if (callback != null) {
                callback.onPause();
            }
        }

        @Override
        public void onPlayError(String errorMsg) {
            applyStoppedState();
            if (callback != null) {
                callback.onError(errorMsg);
            }
        }
    };

    public AudioPlayer() {
        this(null);
    }

    public AudioPlayer(PlaybackCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * applyStoppedState runs first because it needs the view references that the following lines
     * clear.
     */
    public void release() {
        applyStoppedState();
        AudioFacade.getInstance().releasePlayer();

        playListener = null;
        imageView = null;
        shapeImage = null;
        currentUrl = null;
    }

    /**
     * Does not touch the views itself; they change only if the facade reports back through
     * playListener.
     */
    public void stopAll() {
        AudioFacade.getInstance().stopPlayback();
    }

    /**
     * The key stored as the view's tag is the asset name applyPlayingState plays later; passing a
     * null view to play also clears any earlier wave target.
     */
    public void playWithSvg(Context context, String url, SVGAImageView image, String key) {
        svgImage = image;
        if (svgImage != null) {
            svgImage.setTag(key);
        }
        play(context, url, null, false);
    }

    public void playWithSvgAndImage(Context context, String url, SVGAImageView image, AnsenImageView image2, String key) {
        svgImage = image;
        shapeImage = image2;
        if (svgImage != null) {
            svgImage.setTag(key);
        }
        if (shapeImage != null) {
            shapeImage.setTag(key);
        }
        play(context, url, null, false);
    }

    /**
     * Uses the wave animation with the default (non-white) theme and the low-volume prompt
     * enabled.
     */
    public void play(Context context, String url, ImageView view, boolean isRight) {
        playAudio(context, url, view, isRight, false);
    }

    /**
     * Calls the facade directly, skipping playInternal, so the block check, the volume prompt and
     * the stored view fields are left as they are.
     */
    public void resumeAudio() {
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        AudioFacade.getInstance().playOnce(currentUrl, playListener);
    }

    /**
     * Synchronized on this player, as is playInternal, so concurrent play calls on one instance
     * run one after another.
     */
    public synchronized void playAudio(Context context, String url, ImageView view, boolean isRight, boolean whiteTheme) {
        playInternal(context, url, view, isRight, whiteTheme, true);
    }

    /**
     * Returns every attached view to idle: wave stopped, SVGA animation stopped with the
     * placeholder image, shape view unselected. Any exception from the views is swallowed, so the
     * listener handlers that call this never throw from here.
     */
    public final void applyStoppedState() {
        try {
            if (animator != null) {
                animator.stop();
            }
            if (svgImage != null) {
                svgImage.stopAnimation(true);
                svgImage.setImageResource(placeholderRes);
            }
            if (shapeImage != null) {
                shapeImage.setSelected(false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts only the visuals that are attached; the wave reuses the orientation and theme stored
     * by the last playInternal call.
     */
    public final void applyPlayingState() {
        if (svgImage != null && svgImage.getTag() instanceof String) {
            svgImage.playAsset((String) svgImage.getTag());
        }
        if (shapeImage != null) {
            shapeImage.setSelected(true);
        }
        if (imageView != null && animator != null) {
            animator.start(imageView, currentIsRight, currentWhiteTheme);
        }
    }

    /**
     * Stored by playInternal so that applyPlayingState, called later from the listener, can start
     * the wave with the same look.
     */
    public boolean currentIsRight;
    public boolean currentWhiteTheme;

    /**
     * A null context falls back to the runtime context; when the common API reports blocked, it
     * returns before any field is updated or playback is requested.
     */
    public synchronized void playInternal(Context context, String url, ImageView view, boolean isRight, boolean whiteTheme, boolean showToast) {
        if (context == null) {
            context = RuntimeData.getInstance().getContext();
        }
        if (ApiFactory.commonApi().isBlocked()) {
            return;
        }
        if (animator == null) {
            // The animator is built in a task on the main executor, so the Handler in its field
            // initializer binds to that executor's thread; until the task runs, playback starts
            // without a wave.
            ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    animator = new SoundWaveAnimator(callback);
                }
            });
        }
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            int cur_volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Only a music-stream volume of 0 with showToast set triggers the prompt, which closes
            // 2000 ms later; playback continues either way.
            if (cur_volume < 1 && showToast) {
                LoadingDialog.showWithState(context, "请调大音量后播放", true, true);
                warnLowVolume();
            }
        }
        // These must be set before playOnce, because onPlayStart reads them through
        // applyPlayingState.
        imageView = view;
        currentIsRight = isRight;
        currentWhiteTheme = whiteTheme;
        currentUrl = url;
        AudioFacade.getInstance().playOnce(url, playListener);
    }

    public final void warnLowVolume() {
        ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        }, 2000);
    }


    /**
     * Receives the forwarded facade events; onPause stands for a facade stop and onTime receives
     * the position truncated to int.
     */
    public interface PlaybackCallback {
        void onComplete();

        void onPlay();

        void onPause();

        void onError(String message);

        void onTime(int time);
    }
}
