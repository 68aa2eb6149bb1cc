/*
 * Lets the user record a voice clip as an audio tag and submits each finished recording through
 * AudioTagPresenter, which reports back through the AudioTagView callbacks. onCreateContent binds
 * the views, addViewAction wires the change button and the recorder listener, and onAfterCreate
 * starts the presenter. getOptionSuccess shows the presenter's tag text and applies its duration
 * limits to the recorder. onError shows a delayed toast and closes the screen.
 */
package c.y.l.m.editinfo.subinfo.audiotag;

import audiotag.AudioTagPresenter;
import audiotag.AudioTagView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.audio.player.AudioEventListener;
import app.base.BasePresenter2;

import c.y.l.m.editinfo.R;

import com.app.activity.BaseWidget;
import com.bravatro.kiwi.view.VoiceRecordView;

import app.listener.NormalClickListener;

import videocall.VideoCallManager;

/**
 * Screen for recording an audio tag and submitting it through AudioTagPresenter; implements
 * AudioTagView so the presenter can report back.
 */
public class AudioTagCylWidget extends BaseWidget implements AudioTagView {

    public TextView contentView, changeView;
    public VoiceRecordView voiceRecordView;

    public AudioTagPresenter presenter;
    /**
     * Path and length of the latest recording: onProgress sets them, and onReady, onBuffer and
     * onStop reset them to an empty string and 0.
     */
    public String audioPath;
    public long audioDuration;

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // The change button re-runs getOptionSuccess, which shows the presenter's tag text
            // again and re-applies the recorder limits.
            if (v.getId() == R.id.tv_change) {
                getOptionSuccess();
            }
        }
    };

    public AudioEventListener voiceListener = new AudioEventListener() {
        @Override
        public void onReady() {
            audioPath = "";
            audioDuration = 0;
        }

        @Override
        public boolean shouldRetry() {
            // Returns true when VideoCallManager.tryStartCall reports false, and false when it
            // succeeds.
            return !VideoCallManager.getInstance().tryStartCall();
        }

        @Override
        public void onBuffer(int audioSecond) {
            // Shows a too-short notice formatted with the given seconds and drops the stored clip.
            showToast(getString(R.string.audio_tag_too_short, audioSecond));
            audioPath = "";
            audioDuration = 0;
        }

        @Override
        public void onStop() {
            audioPath = "";
            audioDuration = 0;
        }

        @Override
        public void onFailed(String error) {

        }

        @Override
        public void onProgress(String path, long duration) {
            audioPath = path;
            audioDuration = duration;
            // Each reported recording is submitted straight away, with no separate confirm step.
            presenter.submitAudio(audioPath, audioDuration);
        }
    };

    public AudioTagCylWidget(Context context) {
        super(context);
    }

    public AudioTagCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioTagCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        changeView.setOnClickListener(clickListener);

        voiceRecordView.setVoiceListener(voiceListener);
    }

    @Override
    public void onError(final String message) {
        // The toast is posted 300 ms later on a Handler bound to the calling thread's looper,
        // while finish runs straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        },300);
        finish();
    }

    @Override
    public void getOptionSuccess() {
        String tagText = presenter.getTagText();
        contentView.setText(tagText);
        // Without an audio config only the tag text is shown, and the recorder keeps its own
        // limits.
        if (presenter.getAudioConfig() == null) {
            return;
        }
        if (presenter.getAudioConfig().getMin_duration() > 0) {
            // Each limit is applied only when it is positive and is scaled by 1000, so a
            // min_duration of 3 becomes 3000.
            voiceRecordView.setMinAudioTime(presenter.getAudioConfig().getMin_duration() * 1000);
        }
        if (presenter.getAudioConfig().getMax_duration() > 0) {
            voiceRecordView.setMaxAudioTime(presenter.getAudioConfig().getMax_duration() * 1000);
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new AudioTagPresenter(this);
        }
        return presenter;
    }

    public void close() {
        finish();
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // presenter is dereferenced here, so getPresenter must already have created it.
        presenter.init();
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_audio_tag_cyl);

        voiceRecordView = findViewById(R.id.voice_record_view);
        contentView = findViewById(R.id.tv_content);
        changeView = findViewById(R.id.tv_change);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guards against destruction before onCreateContent has bound the recorder.
        if (voiceRecordView != null) {
            voiceRecordView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and consumes the event instead of passing it on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
