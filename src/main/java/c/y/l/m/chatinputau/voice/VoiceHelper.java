package c.y.l.m.chatinputau.voice;

import android.media.MediaRecorder;

import java.io.File;

/**
 * Records a voice message into a new file of the given folder. stopRecord hands the file on,
 * cancelRecord throws it away.
 */
public class VoiceHelper {
    public String saveDir;
    public MediaRecorder recorder;
    public String filePath;
    public VoiceCallback callback;

    public static VoiceHelper create(String saveDir) {
        VoiceHelper helper = new VoiceHelper();
        helper.saveDir = saveDir;
        return helper;
    }

    public void setCallback(VoiceCallback callback) {
        this.callback = callback;
    }

    public void startRecord() {
        releaseRecorder();
        try {
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            if (callback != null) {
                callback.onRecordError(e.getMessage());
            }
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        boolean stopped;
        try {
            recorder.stop();
            stopped = true;
        } catch (Exception e) {
            stopped = false;
        }
        releaseRecorder();
        if (callback == null) {
            return;
        }
        if (stopped) {
            callback.onRecordFinished(filePath);
        } else {
            callback.onRecordError("录音失败");
        }
    }

    public void cancelRecord() {
        try {
            if (recorder != null) {
                recorder.stop();
            }
        } catch (Exception ignored) {
        }
        releaseRecorder();
        if (filePath != null) {
            new File(filePath).delete();
            filePath = null;
        }
    }

    /**
     * The current loudness scaled to 1..maxLevel.
     */
    public int getVoiceLevel(int maxLevel) {
        if (recorder == null) {
            return 1;
        }
        try {
            return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception ignored) {
            }
            recorder = null;
        }
    }

    public interface VoiceCallback {
        void onRecordError(String error);

        void onRecordFinished(String filePath);
    }
}
