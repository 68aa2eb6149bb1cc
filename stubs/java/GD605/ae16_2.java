// Stand-in for Okio's factory under the project's name (see Sj590.Gd30_2): sinks over streams.
package GD605;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

public final class ae16_2 {

    private ae16_2() {
    }

    /** A sink that writes to the stream. */
    public static zk6_2 zk6(OutputStream out) {
        return new zk6_2(out);
    }

    /** A sink that buffers what is written and hands it on to the sink in blocks, and on flush. */
    public static zk6_2 YR1(zk6_2 sink) {
        return new zk6_2(new BufferedOutputStream(sink.xi55()));
    }
}
