/*
 * Animates a speech-wave icon on an ImageView by cycling three frames every 500 ms. A
 * java.util.Timer thread advances frameIndex and posts message 1 to frameHandler, which puts the
 * current frame on the view; stop posts message 100, which shows the last frame as the resting
 * image, and cancels the timer. The frame goes into the image when the view already has a drawable
 * and into the background otherwise.
 */
package app.audio.player;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.app.base.R;
import com.app.util.MLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 声波动画帧播放器：用定时器循环切换三帧 drawable 模拟语音播放效果。
 * <p>
 * 资源按 {@link #targetView} 当前是否设置了前景 drawable 分两条路径：
 * <ul>
 *   <li>{@link ImageView#setImageResource} 渲染 —— 左侧多配了一套 {@code *_white} 主题版本</li>
 *   <li>{@code setBackgroundResource} 渲染</li>
 * </ul>
 * 左 / 右朝向由 {@code isRight} 决定。
 */
public class SoundWaveAnimator {
    /**
     * frameIndex wraps by leftFrames.length, so all three arrays must keep the same length.
     */
    public int[] leftFrames = {R.mipmap.icon_sound_left_1, R.mipmap.icon_sound_left_2, R.mipmap.icon_sound_left_3};
    public int[] leftWhiteFrames = {R.mipmap.icon_sound_left_1_white, R.mipmap.icon_sound_left_2_white, R.mipmap.icon_sound_left_3_white};
    public int[] rightFrames = {R.mipmap.icon_sound_right_1, R.mipmap.icon_sound_right_2, R.mipmap.icon_sound_right_3};

    public Timer timer = null;
    public TimerTask timerTask = null;

    public int frameIndex = 0;
    public ImageView targetView;
    public boolean isRight;
    public boolean whiteTheme;

    public SoundWaveAnimator(AudioPlayer.PlaybackCallback callback) {
        super();
    }

    /**
     * Stops any previous run first, so at most one timer runs per animator; frameIndex is not
     * reset and carries on from where the last run stopped.
     */
    public void start(ImageView imageView, boolean isRight, boolean whiteTheme) {
        stop();
        this.targetView = imageView;
        this.isRight = isRight;
        this.whiteTheme = whiteTheme;
        timerTask = new TimerTask() {
            public void run() {
                MLog.i("ansen", "startAudioAnim index:" + frameIndex);
                frameHandler.sendEmptyMessage(1);
                // Example with three frames: index 2 becomes (2 + 1) % 3 = 0, so the frames loop
                // 0, 1, 2, 0.
                frameIndex = (frameIndex + 1) % leftFrames.length;
            }
        };

        timer = new Timer();
        // First tick fires at once (delay 0), then every 500 ms.
        timer.schedule(timerTask, 0, 500);
    }

    public void stop() {
        if (frameHandler != null) {
            frameHandler.sendEmptyMessage(100);
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Cancelling the Timer ends its background thread; a new one is created on the next start.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored until start has set a view.
            if (targetView == null) {
                return;
            }

            if (msg.what == 1) {
                Log.i("ansen", "开始播放 index:" + frameIndex + " mIvAudio:" + targetView);
                // White frames exist only for the left side in image mode; the background path
                // ignores whiteTheme.
                if (targetView.getDrawable() != null) {
                    targetView.setImageResource(!isRight ? (whiteTheme ? leftWhiteFrames[frameIndex] : leftFrames[frameIndex]) : rightFrames[frameIndex]);
                } else {
                    targetView.setBackgroundResource(!isRight ? leftFrames[frameIndex] : rightFrames[frameIndex]);
                }
            } else if (msg.what == 100) {
                if (targetView.getDrawable() != null) {
                    targetView.setImageResource(!isRight ? (whiteTheme ? R.mipmap.icon_sound_left_3_white : R.mipmap.icon_sound_left_3) : R.mipmap.icon_sound_right_3);
                } else {
                    targetView.setBackgroundResource(!isRight ? R.mipmap.icon_sound_left_3 : R.mipmap.icon_sound_right_3);
                }
                removeCallbacks(null);
            }
        }
    };
}
