package audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.app.model.BaseRuntimeData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.audio.amr.PcmToAmrConverter;

/**
 * Records with AudioRecord where MediaRecorder fails to start: 16 kHz mono PCM goes into a WAV
 * file, which is turned into AMR when the recording stops. The callback hears the state, the
 * loudness and the elapsed time, and gets the AMR file at the end.
 */
public class AudioRecordManager {
    public static final int SAMPLE_RATE = 16000;

    public enum RecordState {
        IDLE, RECORDING, STOPPED
    }

    public interface RecordCallback {
        void onStateChange(RecordState state);

        void onVolume(int volume);

        void onFinish(String filePath, long durationMs);

        void onError(String errorMsg);

        void onTime(long durationMs, int volume);
    }

    public static AudioRecordManager instance;

    public static synchronized AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public RecordCallback recordCallback;
    public volatile boolean recording = false;
    private volatile int session;
    public String recordPath;
    public String wavPath;
    public long startTime;

    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The AMR file the current recording ends up in.
     */
    public String getRecordPath() {
        return recordPath;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        File dir = new File(BaseRuntimeData.getInstance().getContext().getCacheDir(), "audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = String.valueOf(System.currentTimeMillis());
        wavPath = new File(dir, name + ".wav").getAbsolutePath();
        recordPath = new File(dir, name + ".amr").getAbsolutePath();
        recording = true;
        startTime = System.currentTimeMillis();
        final int id = ++session;
        final String wav = wavPath;
        final String amr = recordPath;
        final long start = startTime;
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(id, wav, amr, start);
            }
        }).start();
    }

    public void stopRecord() {
        recording = false;
    }

    public void record() {
        record(session, wavPath, recordPath, startTime);
    }

    private void record(final int id, final String wavPath, final String recordPath, final long startTime) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = null;
        FileOutputStream out = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 1280));
            out = new FileOutputStream(wavPath);
            out.write(new byte[44]);
            audioRecord.startRecording();
            notifyState(RecordState.RECORDING);
            byte[] buffer = new byte[Math.max(bufferSize, 1280)];
            while (recording && id == session) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                out.write(buffer, 0, read);
                int volume = volumeOf(buffer, read);
                if (recordCallback != null) {
                    recordCallback.onVolume(volume);
                    recordCallback.onTime(System.currentTimeMillis() - startTime, volume);
                }
            }
        } catch (Exception e) {
            if (id == session) {
                recording = false;
            }
            if (recordCallback != null) {
                recordCallback.onError(e.getMessage());
            }
            return;
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (Exception ignored) {
                }
                audioRecord.release();
            }
            PcmToAmrConverter.closeQuietly(out);
        }
        notifyState(RecordState.STOPPED);
        final long duration = System.currentTimeMillis() - startTime;
        try {
            writeWavHeader(wavPath);
        } catch (IOException e) {
            if (recordCallback != null) {
                recordCallback.onError(e.getMessage());
            }
            return;
        }
        PcmToAmrConverter.convertWavAsync(wavPath, recordPath, recordCallback, new PcmToAmrConverter.ConvertCallback() {
            @Override
            public void onConverted(String path, long convertedDuration) {
                new File(wavPath).delete();
                if (recordCallback == null) {
                    return;
                }
                if (path == null || path.isEmpty()) {
                    recordCallback.onError("convert failed");
                } else {
                    recordCallback.onFinish(path, duration);
                }
            }
        });
    }

    public void notifyState(RecordState state) {
        if (recordCallback != null) {
            recordCallback.onStateChange(state);
        }
    }

    /**
     * Loudness of the chunk, 0..100.
     */
    public static int volumeOf(byte[] buffer, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (long) sample * sample;
        }
        if (samples == 0) {
            return 0;
        }
        double rms = Math.sqrt(sum / (double) samples);
        return (int) Math.min(100, rms * 100 / 32768);
    }

    public static void writeWavHeader(String path) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "rw");
        try {
            long dataLength = file.length() - 44;
            int byteRate = SAMPLE_RATE * 2;
            file.seek(0);
            file.writeBytes("RIFF");
            file.writeInt(Integer.reverseBytes((int) (dataLength + 36)));
            file.writeBytes("WAVEfmt ");
            file.writeInt(Integer.reverseBytes(16));
            file.writeShort(Short.reverseBytes((short) 1));
            file.writeShort(Short.reverseBytes((short) 1));
            file.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            file.writeInt(Integer.reverseBytes(byteRate));
            file.writeShort(Short.reverseBytes((short) 2));
            file.writeShort(Short.reverseBytes((short) 16));
            file.writeBytes("data");
            file.writeInt(Integer.reverseBytes((int) dataLength));
        } finally {
            file.close();
        }
    }
}
