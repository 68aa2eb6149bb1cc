package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.util.FileUtil;
import com.app.util.MLog;

import app.audio.player.AudioEventListener;
import audio.AudioRecorder;

/**
 * Records a voice clip: a tap starts, another stops (or the maximum time does); a recording
 * shorter than the minimum is dropped. Once recorded, a tap plays it back. The listener hears:
 * shouldRetry before a start (false: not now), onReady when recording starts, onBuffer(min
 * seconds) for a too short one, onProgress(path, ms) for a finished one, onStop when it is
 * reset and onFailed on an error.
 */
public class VoiceRecordView extends LinearLayout implements AudioRecorder.RecorderListener {

    public TextView timeText;
    public TextView actionText;
    public TextView tipText;
    public AudioEventListener listener;
    public int maxAudioTime = 60000;
    public int minAudioTime = 3000;
    public long recordingTime = 0;
    public String recordingFilePath;
    public boolean recording = false;
    public boolean canPlay = true;
    public boolean canReset = true;
    public boolean showTime = true;
    public MediaPlayer player;
    public Handler handler = new Handler(Looper.getMainLooper());

    public VoiceRecordView(Context context) {
        this(context, null);
    }

    public VoiceRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Builds the view: the time, the round action button and the tip below.
     */
    public void setup() {
        if (actionText != null) {
            return;
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        timeText = new TextView(getContext());
        timeText.setTextColor(Color.parseColor("#333333"));
        timeText.setTextSize(16);
        addView(timeText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        actionText = new TextView(getContext());
        actionText.setGravity(Gravity.CENTER);
        actionText.setTextColor(Color.WHITE);
        actionText.setBackgroundColor(Color.parseColor("#FF4E6A"));
        actionText.setText("点击录音");
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        addView(actionText, new LayoutParams(size, size));
        tipText = new TextView(getContext());
        tipText.setTextColor(Color.parseColor("#999999"));
        tipText.setTextSize(12);
        addView(tipText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        actionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
        showTime(0);
    }

    /**
     * Whether the recording can be played back, reset and its time shown.
     */
    public void configure(boolean canPlay, boolean canReset, boolean showTime) {
        this.canPlay = canPlay;
        this.canReset = canReset;
        this.showTime = showTime;
        timeText.setVisibility(showTime ? VISIBLE : GONE);
    }

    public void setVoiceListener(AudioEventListener listener) {
        this.listener = listener;
    }

    public void setMaxAudioTime(int millis) {
        this.maxAudioTime = millis;
    }

    public void setMinAudioTime(int millis) {
        this.minAudioTime = millis;
    }

    public int getShortTime() {
        return minAudioTime;
    }

    public void setBottomTipText(String text) {
        tipText.setText(text);
    }

    public void setBottomTipTextColor(int color) {
        tipText.setTextColor(color);
    }

    public void setBottomTipTextSize(int sizeSp) {
        tipText.setTextSize(sizeSp);
    }

    public void onAction() {
        if (recording) {
            stopRecording();
        } else if (hasRecord() && canPlay) {
            if (isPlaying()) {
                stopPlaying();
            } else {
                play();
            }
        } else {
            startRecording();
        }
    }

    public void startRecording() {
        if (listener != null && !listener.shouldRetry()) {
            return;
        }
        recordingFilePath = null;
        recordingTime = 0;
        AudioRecorder recorder = AudioRecorder.getInstance();
        recorder.setAudioDir(FileUtil.getCachePath());
        recorder.setListener(this);
        recorder.requestStart();
    }

    public void stopRecording() {
        if (recording) {
            AudioRecorder.getInstance().stopRecording();
        }
    }

    public void pauseRecording() {
        stopRecording();
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean hasRecord() {
        return !TextUtils.isEmpty(recordingFilePath);
    }

    public long getRecordingTime() {
        return recordingTime;
    }

    public String getRecordingFilePath() {
        return recordingFilePath;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void play() {
        stopPlaying();
        try {
            player = new MediaPlayer();
            player.setDataSource(recordingFilePath);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            player.prepare();
            player.start();
            actionText.setText("停止");
        } catch (Exception e) {
            MLog.e("voice", "play failed " + e);
            stopPlaying();
        }
    }

    public void stopPlaying() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
            player = null;
        }
        actionText.setText(hasRecord() ? "播放" : "点击录音");
    }

    /**
     * Drops the recording and waits for a new one.
     */
    public void reset() {
        stopRecording();
        stopPlaying();
        recordingFilePath = null;
        recordingTime = 0;
        showTime(0);
        actionText.setText("点击录音");
        if (listener != null) {
            listener.onStop();
        }
    }

    public void release() {
        stopRecording();
        stopPlaying();
        AudioRecorder.getInstance().setListener(null);
        handler.removeCallbacksAndMessages(null);
    }

    public void showTime(long millis) {
        long seconds = millis / 1000;
        timeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onRecorderStart(String path) {
        recording = true;
        actionText.setText("停止");
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onRecorderTime(long timeMillis) {
        recordingTime = timeMillis;
        showTime(timeMillis);
        if (timeMillis >= maxAudioTime) {
            stopRecording();
        }
    }

    @Override
    public void onRecorderTime(long timeMillis, int volume) {
        onRecorderTime(timeMillis);
    }

    @Override
    public void onRecorderFinish(String path, long timeMillis) {
        recording = false;
        recordingTime = timeMillis;
        if (timeMillis < minAudioTime) {
            recordingFilePath = null;
            actionText.setText("点击录音");
            if (listener != null) {
                listener.onBuffer(minAudioTime / 1000);
            }
            return;
        }
        recordingFilePath = path;
        actionText.setText(canPlay ? "播放" : "点击录音");
        if (listener != null) {
            listener.onProgress(path, timeMillis);
        }
    }

    @Override
    public void onRecorderError(@Nullable String error) {
        recording = false;
        actionText.setText("点击录音");
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public void onPermissions(boolean granted) {
        if (!granted && listener != null) {
            listener.onFailed("no permission");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
