/*
 * Wraps an OutputStream so that each write goes to the wrapped stream first and is then reported
 * to a ProgressListener. The report carries a running byte count, the expected total and the
 * fraction done.
 */
package app.net.progress;

import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends OutputStream {
    public final OutputStream out;
    public final ProgressListener listener;
    public long totalBytes;
    public long bytesWritten;

    public ProgressOutputStream(OutputStream out, ProgressListener listener, long totalBytes) {
        this.out = out;
        this.listener = listener;
        this.totalBytes = totalBytes;
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        // A negative total means the length is unknown, so the listener gets -1 for all three
        // values and no count is kept.
        if (totalBytes < 0) {
            listener.onProgressChanged(-1, -1, -1);
            return;
        }
        bytesWritten += 1;
        // The fraction runs from 0 to 1, not 0 to 100: 512 of 2048 bytes gives 0.25.
        listener.onProgressChanged(bytesWritten, totalBytes, bytesWritten * 1.0f / totalBytes);
    }

    public void write(byte bytes[], int off, int len) throws IOException {
        out.write(bytes, off, len);
        if (totalBytes < 0) {
            listener.onProgressChanged(-1, -1, -1);
            return;
        }
        // Adds len, but no more than the array size; for example, len 100 on a 4096-byte array
        // adds 100.
        if (len < bytes.length) {
            bytesWritten += len;
        } else
            bytesWritten += bytes.length;
        listener.onProgressChanged(bytesWritten, totalBytes, bytesWritten * 1.0f / totalBytes);
    }

    public void flush() throws IOException {
        if (out != null)
            out.flush();
    }

    public void close() throws IOException {
        if (out != null)
            out.close();
    }
}
