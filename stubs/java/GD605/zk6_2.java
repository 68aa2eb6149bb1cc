// Stand-in for Okio's buffered sink under the project's name (see Sj590.Gd30_2): bytes written to its stream.
package GD605;

import java.io.IOException;
import java.io.OutputStream;

public class zk6_2 {
    public final OutputStream out;

    public zk6_2(OutputStream out) {
        this.out = out;
    }

    /** The stream the sink writes to. */
    public OutputStream xi55() {
        return out;
    }

    public void flush() throws IOException {
        out.flush();
    }
}
