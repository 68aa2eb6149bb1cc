package app.hash;

/**
 * A hash over a range of bytes; bits is the width of its result.
 */
public abstract class HashFunction {
    public int bits;
    public int variant;
    public int seed;

    public abstract HashCode hash(byte[] data, int start, int length);
}
