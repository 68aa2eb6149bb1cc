/*
 * Contract for objects that open a new Reader on demand.
 */
package app.animation.source;

import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;

public interface ReaderSource {
    Reader openReader() throws IOException;
}
