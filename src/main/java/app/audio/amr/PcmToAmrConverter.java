/*
 * Converts a WAV file to an AMR file. It skips the header, reads all the PCM into memory as
 * 320-sample chunks, and halves each chunk to 160 samples. Each chunk is encoded in MR515 mode and
 * appended after the AMR magic header. Success reports the destination path and duration through
 * the callback. Any failure reports an empty path and 0. The streams and the encoder are released
 * in every case, and convertWavAsync runs the same work on the thread pool.
 */
package app.audio.amr;

import com.app.util.MLog;
import com.app.util.WavUtils;

import io.kvh.media.amr.AmrEncoder;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.task.ThreadPoolManager;
import audio.AudioRecordManager;

/**
 * <pre>
 *     desc   : wav(pcm)转amr
 * </pre>
 */
public class PcmToAmrConverter {

    /**
     * 将wav文件转换为amr文件
     *
     * @param src              src
     * @param dest             dest
     * @param convertCallback  ConvertCallback
     * @param duration         duration
     */
    public static void convertWavToAmr(String src, String dest, ConvertCallback convertCallback, long duration){
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            MLog.d("PcmConvertAmr", "start wav to pcm");
            fis = new FileInputStream(src);
            //跳过44字节的wav头部，其余均为pcm数据
            fis.skip(44);
            fos = new FileOutputStream(dest);
            //写amr头部
            fos.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
            // The entire file is buffered before encoding starts, so memory use grows with the
            // recording length.
            List<short[]> shortList = new ArrayList<short[]>();
            // 640 bytes give 320 16-bit samples, which downsampleByTwo turns into 160 samples per
            // encoded frame.
            byte[] pcmChunk = new byte[160*4]; //每次读取640Byte
            int readLen;
            while((readLen = fis.read(pcmChunk, 0, pcmChunk.length)) > 0){
                // A short final read is zero-padded, so the last chunk is still a full 320 samples
                // and carries no stale bytes from the previous read.
                Arrays.fill(pcmChunk, readLen, pcmChunk.length, (byte) 0);
                shortList.add(bytesToShorts(pcmChunk));
            }
            //进行编码初始化
            AmrEncoder.init(0);
            //将已有的shorts遍历编码成byte[]
            for (int i = 0; i < shortList.size(); i++) {
                //隔一取一，采样减半
                short[] shorts = downsampleByTwo(shortList.get(i));
                // Sized at twice the sample count, so 320 bytes for a 160-sample frame.
                byte[] outPut = new byte[shorts.length * 2];
                // Frames for which encode returns zero or less are skipped rather than written.
                int encodedByteSize = AmrEncoder.encode(AmrEncoder.Mode.MR515.ordinal(), shorts, outPut);
                if(encodedByteSize > 0){
                    try {
                        // A failed frame write is logged and rethrown, so the conversion
                        // reports failure.
                        fos.write(outPut, 0, encodedByteSize);
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
            }
            //返回
            if(convertCallback != null)
                convertCallback.onConverted(dest, duration);
        } catch (Exception e) {
        	e.printStackTrace();
            MLog.e("PcmConvertAmr", "wav2Amr " + e.getMessage());
            // Failure is signalled by an empty path and zero duration, and callers tell it apart
            // from success that way.
            if(convertCallback != null)
                convertCallback.onConverted("", 0L);
        } finally {

            // Runs on both the success and failure paths. A failure in exit is only printed and
            // does not replace the callback result.
            closeQuietly(fis);
            closeQuietly(fos);
            try {
                AmrEncoder.exit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the duration from the WAV file before converting, so the callback can report it with
     * the output path.
     */
    public static void convertWav(String src, String dest, ConvertCallback convertCallback) {
        //计算时长
        long duration = WavUtils.getWavDuration(src);
        convertWavToAmr(src, dest, convertCallback, duration);
    }


    /**
     * Keeps the samples at even indices. For example, 320 input samples become 160, taken from
     * indices 0, 2, 4 and so on.
     */
    public static short[] downsampleByTwo(short[] tempArr) {
        short[] newArr = new short[tempArr.length / 2];
        int newArrIdx = 0;
        for (int i = 0; i < tempArr.length; i += 2) {
            newArr[newArrIdx] = tempArr[i];
            newArrIdx += 1;
        }
        return newArr;
    }

    /**
     * 小端序字节转short
     */
    public static short[] bytesToShorts(byte[] b){
        // Each pair is low byte then high byte. For example, bytes 0x34, 0x12 give 0x1234. A
        // trailing odd byte is ignored.
        short[] s = new short[b.length / 2];
        for (int i = 0; i < s.length; i++){
            s[i] = (short) (((b[2 * i + 1] & 0xFF) << 8 | (b[i*2] & 0xFF)));
        }
        return s;
    }

    /**
     * Accepts null so it can run in finally before a stream was opened. Close errors are printed,
     * not thrown.
     */
    public static void closeQuietly(Closeable closeable){
        try {
            if(closeable != null)
                closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the output path and duration, or an empty path and 0 when conversion failed.
     */
    public interface ConvertCallback{
        void onConverted(String path, long duration);
    }

    /**
     * 在线程池中异步转换wav文件
     */
    public static void convertWavAsync(final String src, final String dest,
                                       final AudioRecordManager.RecordCallback recordCallBack, final ConvertCallback convertCallback) {
        // Queues the blocking conversion on the shared pool, so the callback is invoked from that
        // task rather than from this call.
        ThreadPoolManager.getInstance().startNewThread(() -> convertWav(src, dest, convertCallback));
    }
}
