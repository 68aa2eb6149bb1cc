// The project's name for APNG4Android's filtering reader (not in the served frameanimation library): the library's FilterReader.
package com.github.penfeizhou.animation.io;

public class YR1_2 extends FilterReader {
    public YR1_2(Reader reader) {
        super(reader);
    }
}
