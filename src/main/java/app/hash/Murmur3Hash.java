package app.hash;

public final class Murmur3Hash extends HashFunction {
    public Murmur3Hash(int variant, int seed) {
        this.bits = 32;
        this.variant = variant;
        this.seed = seed;
    }

    @Override
    public HashCode hash(byte[] data, int start, int length) {
        // Each call uses a fresh accumulator with this function's seed, so calls never share state.
        Murmur3Accumulator accumulator = new Murmur3Accumulator(seed);
        accumulator.update(data, start, length);
        long intHash = accumulator.finish();

        return HashCode.fromLongs(new long[]{intHash});
    }
}
