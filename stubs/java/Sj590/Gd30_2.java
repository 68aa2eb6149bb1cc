// Stand-in for OkHttp's request body under the project's name (the app's HTTP layer doesn't use OkHttp, and the served OkHttp's RequestBody can't take these member types): a body that knows its length and type and writes itself to a sink.
package Sj590;

import GD605.zk6_2;

import java.io.IOException;

public abstract class Gd30_2 {

    /** The body's length in bytes, or -1 when it is not known. */
    public long contentLength() throws IOException {
        return -1;
    }

    public abstract VJ25_2 contentType();

    public abstract void writeTo(zk6_2 sink) throws IOException;
}
