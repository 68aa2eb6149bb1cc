package app.hash;

/**
 * The result of a HashFunction, as one or more 64-bit words.
 */
public final class HashCode {
    private final long[] words;

    private HashCode(long[] words) {
        this.words = words;
    }

    public static HashCode fromLongs(long[] words) {
        return new HashCode(words.clone());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (long w : words) {
            sb.append(String.format("%016x", w));
        }
        return sb.toString();
    }
}
