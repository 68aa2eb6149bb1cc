/*
 * Adapts a subclass-supplied ByteBuffer to the Reader interface: each openReader call wraps a
 * fresh openBuffer result in a ByteBufferReader.
 */
package app.animation.source;

import com.github.penfeizhou.animation.io.ByteBufferReader;
import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class ByteBufferSource implements ReaderSource {

    @Override
    public Reader openReader() throws IOException {
        return new ByteBufferReader(openBuffer());
    }

    public abstract ByteBuffer openBuffer();
}
