package app.platform;

import app.random.IntSource;
import app.random.ThreadLocalRandomSource;

/**
 * What the running platform offers: here the default random source, one Random per thread.
 */
public class PlatformSupport {

    public static final PlatformSupport INSTANCE = new PlatformSupport();

    public IntSource defaultIntSource() {
        return new ThreadLocalRandomSource();
    }
}
