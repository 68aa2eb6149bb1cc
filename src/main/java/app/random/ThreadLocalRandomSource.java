package app.random;

import java.util.Random;

/**
 * Thread-local random source.
 * <p>
 * Thread local allows us getRandom Random without lock, because each thread
 * has its own Random.
 *
 */
public final class ThreadLocalRandomSource extends RandomIntSource {

    /**
     * Each thread gets its own Random on first access, so no Random is shared between threads.
     */
    public final RandomThreadLocal randomStorage = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        return randomStorage.get();
    }
}
