/*
 * Lets stream-based inputs serve as a ReaderSource by wrapping each stream from the subclass's
 * openStream in a StreamReader.
 */
package app.animation.source;

import com.github.penfeizhou.animation.io.Reader;
import com.github.penfeizhou.animation.io.StreamReader;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamSource implements ReaderSource {

    /**
     * Final and synchronized, so subclasses cannot change how the stream is wrapped, and opens on
     * one instance run one at a time.
     */
    @Override
    public final synchronized Reader openReader() throws IOException {
        return new StreamReader(openStream());
    }

    public abstract InputStream openStream() throws IOException;
}
