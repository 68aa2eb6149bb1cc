/*
 * Writes little-endian 24- and 32-bit integers and four-character tags, mirroring
 * LittleEndianReader byte for byte. writeInt24MinusOne stores a value minus one, and the reader's
 * readInt24Plus1 restores it.
 */
package app.bytes.io;

import android.text.TextUtils;

import app.animation.buffer.ByteBufferWriter;

public class LittleEndianWriter extends ByteBufferWriter {

    public void writeFourCC(String fourCC) {
        // An invalid tag still advances four bytes, so the offsets of later fields stay the same.
        if (!TextUtils.isEmpty(fourCC) && fourCC.length() == 4) {
            // Only the low 8 bits of each char are kept.
            writeByte((byte) (fourCC.charAt(0) & 0xFF));
            writeByte((byte) (fourCC.charAt(1) & 0xFF));
            writeByte((byte) (fourCC.charAt(2) & 0xFF));
            writeByte((byte) (fourCC.charAt(3) & 0xFF));
        } else {
            skipBytes(4);
        }
    }

    public void writeInt32(int value) {
        writeByte((byte) (value & 0xFF));
        writeByte((byte) ((value >> 8) & 0xFF));
        writeByte((byte) ((value >> 16) & 0xFF));
        writeByte((byte) ((value >> 24) & 0xFF));
    }


    public void writeInt24(int length) {
        writeByte((byte) (length & 0xFF));
        writeByte((byte) ((length >> 8) & 0xFF));
        writeByte((byte) ((length >> 16) & 0xFF));
    }

    /**
     * Example: 10 is stored as 9. The value 0 becomes -1, which writes FF FF FF.
     */
    public void writeInt24MinusOne(int value) {
        writeInt24(value - 1);
    }

}
