/*
 * Records microphone audio to AMR files through one shared MediaRecorder, with AudioRecordManager
 * as a fallback. The calls must come in this order: setAudioDir, setListener, then requestStart,
 * which asks for RECORD_AUDIO permission. Only when permission is granted does startRecorder
 * prepare the file and start recording; a timer thread then reports elapsed time and volume until
 * stopRecording or release clears the recording flag. If starting fails with a message containing
 * "start failed", useFallback is set, and from then on the singleton uses AudioRecordManager for
 * every start, stop and isRecording, because no path in this class clears the flag once it is
 * true.
 */
package audio;

import android.Manifest;
import android.media.MediaRecorder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.app.util.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.permission.PermissionCallback;
import permission.PermissionChecker;
import app.permission.PermissionItem;

/**
 * 音频录制管理器。
 *
 * 主要职责：封装 {@link MediaRecorder} 录制流程，统一权限申请、目录准备与
 * 生命周期回调。
 */
public class AudioRecorder {

    public interface RecorderListener {

        void onRecorderStart(String path);

        void onRecorderTime(long timeMillis); // 录音时间 毫秒

        void onRecorderTime(long timeMillis, int volum); // 录音时间 毫秒

        void onRecorderFinish(String path, long timeMillis);

        void onRecorderError(@Nullable String error);

        void onPermissions(boolean bStatus);
    }

    private static class RecorderHolder {
        private static AudioRecorder instance = new AudioRecorder();
    }

    public static AudioRecorder getInstance() {
        return RecorderHolder.instance;
    }


    private MediaRecorder recorder;

    private String audioDir; // 录音保存目录

    private RecorderListener listener;

    /**
     * Volatile because the timer thread polls it to decide when to stop ticking, while
     * stopRecording and release clear it from other threads.
     */
    private volatile boolean recording = false;

    /**
     * Counted in 100 ms ticks by the timer thread rather than read from a clock, so it only
     * approximates elapsed time.
     */
    private long elapsedMillis = 0;

    /**
     * Path of the latest MediaRecorder output; the file is deleted at the next start, so the
     * listener must use it before recording again.
     */
    private String outputPath;

    /**
     * Once true, startRecorder skips MediaRecorder entirely, and stopRecording and isRecording
     * consult AudioRecordManager.
     */
    private boolean useFallback = false;

    /**
     * 设置录音文件输出目录。
     */
    public void setAudioDir(String dir) {
        audioDir = dir;
    }

    /**
     * 绑定录音过程回调。
     */
    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    /**
     * 启动录音调度流程，内部会先申请权限再开真正开启录制。
     */
    public void requestStart() {
        // Without a directory the request is only printed as a stack trace, and the listener gets
        // no callback.
        if (audioDir != null) {
            requestRecordPermission();
        } else {
            try {
                throw new Exception("请先设置录音存放目录 setAudioDir");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestRecordPermission() {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "麦克风录音", true));
        // Request code 10. The grant callback starts recording before it reports
        // onPermissions(true), so onRecorderStart arrives ahead of the permission result.
        PermissionChecker.getInstance().requestPermissions(10, "", permissionItems, new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                startRecorder();
                if (listener != null) {
                    listener.onPermissions(true);
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<PermissionItem> permissions) {
                if (listener != null) {
                    listener.onPermissions(false);
                }
            }

            @Override
            public void onForceDenied(int requestCode) {

                if (listener != null) {
                    listener.onPermissions(false);
                }
            }
        });
    }


    private void startRecorder() {
        // In fallback mode, handleStartFailure(null) sees the flag and starts AudioRecordManager
        // instead.
        if (useFallback) {
            MLog.d("AudioRecorderManager", "使用audio record录音");
            handleStartFailure(null);
            return;
        }
        ensureRecorder();

        try {
            // The previous recording is removed before each new one, and a new UUID-named .amr
            // file is placed in audioDir, creating the directory if needed.
            deleteOutputFile();
            File dir = new File(audioDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // reset returns a reused recorder to its initial state; the source, format and encoder
            // must then be set in this order before prepare.
            recorder.reset();
            String fileName = UUID.randomUUID().toString() + ".amr";
            File file = new File(dir, fileName);
            outputPath = file.getAbsolutePath();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//MIC
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(outputPath);
            recorder.prepare();
            // The counter is zeroed just before start, so the first reported times begin at 0.
            elapsedMillis = 0;
            recorder.start();
            useFallback = false;
            if (listener != null) {
                listener.onRecorderStart(outputPath);
                listener.onRecorderTime(elapsedMillis);
                listener.onRecorderTime(elapsedMillis, 0);
            }
            MLog.e("AudioRecorderManager", "start recorder time:" + elapsedMillis + " file:" + outputPath);
            // The flag is set only after the start callbacks, and only then is the timer thread
            // launched, since it loops only while the flag is true.
            recording = true;
            new Thread(timerTask).start();
        } catch (Exception e) {
            MLog.i("tbarlow", "录音异常:" + e.toString() + " outpath:" + outputPath);
            MLog.logcat();
            // A start failure whose message contains "start failed" switches to the fallback; any
            // other exception is reported as an error.
            handleStartFailure(e);
            e.printStackTrace();
        }
    }

    /**
     * 停止录音。
     */
    public void stopRecording() {
        // In fallback mode the fallback recorder is stopped here, and its own onFinish callback
        // reports the result, so onRecorderFinish is not sent from this method.
        if (useFallback) {
            AudioRecordManager.getInstance().stopRecord();
        }
        try {
            if (this.recorder != null) {
                // stop is called only while recording, but reset runs in either case so the
                // recorder can be prepared again.
                if (recording) {
                    this.recorder.stop();

                }
                recording = false;

                this.recorder.reset();
                if (listener != null) {
                    if (!useFallback) {
                        listener.onRecorderFinish(outputPath, elapsedMillis);
                    }
                }
                MLog.e("AudioRecorderManager", " stop recorder time:" + elapsedMillis + " file:" + outputPath);
                elapsedMillis = 0;
            }

        } catch (Exception e) {
            // On failure the flag is still cleared and the recorder reset, so a new start is
            // possible; the listener gets onRecorderError instead of onRecorderFinish.
            recording = false;
            if (this.recorder != null) {
                this.recorder.reset();
            }
            if (listener != null) {
                listener.onRecorderError(e.getMessage());
            }
        }
    }

    // 录音期间每 100ms 回调一次录音时长与音量
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Each pass sleeps 100 ms, then adds 100 to elapsedMillis. Volume is maxAmplitude/35
            // capped at 200: an amplitude of 3500 gives 100, and 10000 gives 200. Exceptions are
            // swallowed, so ticking goes on until the flag clears.
            while (recording && !useFallback) {
                try {
                    Thread.sleep(100);
                    elapsedMillis += 100;
                    if (listener != null) {
                        listener.onRecorderTime(elapsedMillis);
                        int maxAmplitude = recorder.getMaxAmplitude();
                        if(recorder != null) {
                            listener.onRecorderTime(elapsedMillis, Math.min(200, maxAmplitude / 35));
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    public boolean isRecording() {
        if (useFallback) {
            return AudioRecordManager.getInstance().isRecording();
        }
        return recording;
    }

    /**
     * 释放 MediaRecorder 及相关状态。
     */
    public void release() {
        // Stops the fallback recorder unconditionally, then detaches callbacks and stops and
        // releases the MediaRecorder; the next start creates a new one through ensureRecorder, and
        // the listener must be set again.
        AudioRecordManager.getInstance().stopRecord();
        if (recorder != null) {
            recorder.setOnErrorListener(null);
            recorder.setOnInfoListener(null);
            recorder.setPreviewDisplay(null);
            try {
                if (recording) {
                    recorder.stop();
                }
                recording = false;
                elapsedMillis = 0;
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder = null;
        }
        listener = null;
    }

    /**
     * The recorder is created lazily and kept across recordings; its error listener only logs, so
     * recorder errors never reach the RecorderListener.
     */
    private void ensureRecorder() {
        if (recorder == null) {
            recorder = new MediaRecorder();

            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mediaRecorder, int i, int i1) {
                    MLog.e("AudioRecorderManager", "onError what:" + i + "; extra:" + i1);

                }
            });
        }
    }


    private void deleteOutputFile() {
        if (outputPath != null) {
            File old = new File(outputPath);
            if (old.exists()) {
                old.delete();
            }
        }
    }

    // MediaRecorder 启动失败时改用 AudioRecordManager 录音，否则回调错误
    private void handleStartFailure(Exception e) {
        // The check is on the exception message text. A null e, which comes from startRecorder in
        // fallback mode, leaves the current flag unchanged.
        if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("start failed")) {
            useFallback = true;
        }
        if (useFallback) {
            useFallback = true;
            // If the fallback is already recording, nothing starts and no callback is sent.
            // Otherwise its callbacks are bridged to the listener, and right after startRecord the
            // listener gets onRecorderStart with the fallback's path, then zero time and zero
            // volume.
            if (!AudioRecordManager.getInstance().isRecording()) {
                AudioRecordManager.getInstance().setRecordCallback(new AudioRecordManager.RecordCallback() {
                    @Override
                    public void onStateChange(AudioRecordManager.RecordState state) {
                        MLog.d("AudioRecorderManager", "onStateChange:" + state);
                    }

                    @Override
                    public void onVolume(int volume) {
                    }

                    @Override
                    public void onFinish(final String filePath, final long durationMs) {
                        if (listener != null) {
                            listener.onRecorderFinish(filePath, durationMs);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        MLog.logcat();
                        if (listener != null) {
                            listener.onRecorderError(" error:" + errorMsg);
                        }
                    }

                    @Override
                    public void onTime(long durationMs, int volume) {
                        if (listener != null) {
                            listener.onRecorderTime(durationMs);
                            listener.onRecorderTime(durationMs, volume);
                        }
                    }
                });
                AudioRecordManager.getInstance().startRecord();
                if (listener != null) {
                    listener.onRecorderStart(AudioRecordManager.getInstance().getRecordPath());
                    listener.onRecorderTime(0);
                    listener.onRecorderTime(0, 0);
                }

            }
        } else {
            // Without the fallback, the listener gets the exception message, or a generic error
            // text when no exception was passed.
            if (listener != null) {
                if (e != null) {
                    listener.onRecorderError(e.getMessage());
                } else {
                    listener.onRecorderError("录音出错");
                }
            }
        }
    }


}
// End of file AudioRecorder.java
