/*
 * Writes bytes into a heap ByteBuffer in little-endian order and exposes the write position and
 * backing array so callers can read back what was written. allocate resets the position on every
 * call and grows the buffer only when a larger size is requested.
 */
package app.animation.buffer;

import com.github.penfeizhou.animation.io.ByteWriter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBufferWriter implements ByteWriter {

    public ByteBuffer buffer;

    public ByteBufferWriter() {
        allocate(10240);
    }

    public void writeByte(byte b) {
        // Writing past capacity throws BufferOverflowException because the buffer never grows by
        // itself, so callers must allocate enough room first.
        buffer.put(b);
    }

    public void writeBytes(byte[] b) {
        buffer.put(b);
    }

    public int getPosition() {
        return buffer.position();
    }

    public byte[] getBytes() {
        // Returns the whole backing array, including bytes beyond the current position, so only
        // the first getPosition() bytes were written.
        return buffer.array();
    }

    public void skipBytes(int offset) {
        ((Buffer) buffer).position(getPosition() + offset);
    }

    /** Reuses the buffer when it is large enough, otherwise allocates a new little-endian one. */
    public void allocate(int size) {
        if (this.buffer == null || size > this.buffer.capacity()) {
            this.buffer = ByteBuffer.allocate(size);
            this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        ((Buffer) this.buffer).clear();
    }

    @Override
    public void close() {

    }
}
