package app.random;

import app.platform.PlatformSupport;

/**
 * Providers for random integer.
 */
public abstract class IntSource {

    /**
     * Forwards every call to getProvider(), so it always uses whatever PROVIDER holds.
     */
    public static final DelegatingIntSource RANDOM_SOURCE
            = new DelegatingIntSource();

    /**
     * {@link IntSource} instance.
     */
    public static final IntSource PROVIDER = PlatformSupport.INSTANCE.defaultIntSource();

    /**
     * Get an IntSource object.
     *
     * @return An IntSource object.
     */
    public static final IntSource getProvider() {
        return PROVIDER;
    }

    /**
     * Get random int.
     *
     * @return Random int.
     */
    public abstract int nextInt2();

    public static final class DelegatingIntSource extends IntSource {

        public DelegatingIntSource() {
        }

        @Override
        public int nextInt2() {
            // PROVIDER is read on each call, not captured when this object is built.
            return IntSource.getProvider().nextInt2();
        }
    }
}
