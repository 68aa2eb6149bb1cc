// The project's name for APNG4Android's byte writer as its ByteBufferWriter uses it (the served frameanimation library's Writer asks for methods under other names): a writer that can be closed.
package com.github.penfeizhou.animation.io;

public interface ByteWriter {
    void close();
}
