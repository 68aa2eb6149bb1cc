/*
 * Gives each thread its own Random, created on that thread's first get.
 */
package app.random;

import java.util.Random;

/**
 * Random thread local.
 */
public final class RandomThreadLocal extends ThreadLocal<Random> {

    @Override
    public Random initialValue() {
        return new Random();
    }
}
