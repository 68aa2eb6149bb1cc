/*
 * Reads little-endian unsigned integers of 16, 24 and 32 bits and four-character tags from a
 * wrapped Reader. Every read goes through one 4-byte scratch array per thread, so no allocation
 * happens per call. A value is fully assembled before the method returns, so later reads may
 * overwrite the array. readInt24Plus1 is the inverse of LittleEndianWriter.writeInt24MinusOne.
 */
package app.bytes.io;

import android.text.TextUtils;

import com.github.penfeizhou.animation.io.FilterReader;
import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;

public class LittleEndianReader extends FilterReader {
    public LittleEndianReader(Reader reader) {
        super(reader);
    }


    /**
     * The array is shared by every instance used on the same thread and is created on first use by
     * ensureBytes.
     */
    public static ThreadLocal<byte[]> scratchBuffer = new ThreadLocal<byte[]>();

    public static byte[] ensureBytes() {
        byte[] scratchBuffer = LittleEndianReader.scratchBuffer.get();
        if (scratchBuffer == null) {
            scratchBuffer = new byte[4];
            LittleEndianReader.scratchBuffer.set(scratchBuffer);
        }
        return scratchBuffer;
    }

    public int readInt32() throws IOException {
        byte[] bytes = ensureBytes();
        read(bytes, 0, 4);
        // Byte 0 is least significant. Example: bytes 01 02 00 00 give 0x0201 = 513. A set top bit
        // in byte 3 yields a negative int.
        int value = (bytes[0] & 0xFF)
                | ((bytes[1] & 0xFF) << 8)
                | ((bytes[2] & 0xFF) << 16)
                | ((bytes[3] & 0xFF) << 24);
        return value;
    }

    public int readInt16() throws IOException {
        byte[] bytes = ensureBytes();
        read(bytes, 0, 2);
        // Only two bytes are combined, so the result is always in 0..65535 and never negative.
        int value = (bytes[0] & 0xFF)
                | ((bytes[1] & 0xFF) << 8);
        return value;
    }

    public int readInt24Plus1() throws IOException {
        // Example: a stored value of 0 yields 1. This pairs with the writer storing length minus
        // one.
        return 1 + readInt24();
    }

    public boolean matchFourCC(String fourCC) throws IOException {
        // A null, empty or wrong-length tag returns false without reading. The stream only
        // advances when the tag is well formed.
        if (TextUtils.isEmpty(fourCC) || fourCC.length() != 4) {
            return false;
        }
        int ref = readInt32();
        for (int i = 0; i < 4; i++) {
            // Byte i is compared to character i, so the first character must sit in the lowest
            // byte. Example: "RIFF" matches the bytes 'R','I','F','F' in stream order.
            int value = (ref >> (8 * i)) & 0xFF;
            if (value != fourCC.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public int readInt32LE() throws IOException {
        byte[] bytes = ensureBytes();
        read(bytes, 0, 4);
        int value = (bytes[0] & 0xFF)
                | ((bytes[1] & 0xFF) << 8)
                | ((bytes[2] & 0xFF) << 16)
                | ((bytes[3] & 0xFF) << 24);
        return value;
    }

    public int readInt24() throws IOException {
        byte[] bytes = ensureBytes();
        read(bytes, 0, 3);
        // Three bytes give an unsigned value in 0..16777215.
        int value = (bytes[0] & 0xFF)
                | ((bytes[1] & 0xFF) << 8)
                | ((bytes[2] & 0xFF) << 16);
        return value;
    }
}
