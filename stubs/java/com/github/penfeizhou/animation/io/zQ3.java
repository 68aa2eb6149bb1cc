// The project's name for an APNG4Android byte writer (not in the served frameanimation library): a writer that can be closed.
package com.github.penfeizhou.animation.io;

public interface zQ3 {
    void close();
}
