package com.app.util;

import java.io.RandomAccessFile;

/**
 * Reads the length of a PCM wav recording from its header.
 */
public class WavUtils {

    /**
     * Duration in ms, or 0 when the file is not a readable wav.
     */
    public static long getWavDuration(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] header = new byte[44];
            file.readFully(header);
            long length = file.length();
            file.close();
            int byteRate = (header[28] & 0xff) | (header[29] & 0xff) << 8 | (header[30] & 0xff) << 16 | (header[31] & 0xff) << 24;
            if (byteRate <= 0) {
                return 0;
            }
            return (length - 44) * 1000 / byteRate;
        } catch (Exception e) {
            return 0;
        }
    }
}
