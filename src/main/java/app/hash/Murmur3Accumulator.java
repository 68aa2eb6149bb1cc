/*
 * Computes a 32-bit hash over bytes that may arrive in several pieces. update gathers input into
 * 16-byte blocks and hands each one to processBlock, which mixes it into four int lanes; fewer
 * than 16 leftover bytes wait in buffer for the next call. finish folds the lanes, the total
 * length and the buffered tail into one scrambled value, and changes no field, so more update
 * calls may follow it.
 */
package app.hash;

/**
 * Incrementally accumulates the bytes via {@link #update} and then computes
 * a 32-bit hash of the entire input via {@link #finish}.
 */
public class Murmur3Accumulator
{
    private static final int PRIME1 = 0x9E3779B1;

    private static final int PRIME2 = 0x85EBCA77;

    private static final int PRIME3 = 0xC2B2AE3D;

    private static final int PRIME4 = 0x27D4EB2F;

    private static final int PRIME5 = 0x165667B1;

    public final int seed;

    /**
     * Running lanes, one per 4-byte word of a block; reset seeds them and processBlock overwrites
     * them.
     */
    public final int[] state = new int[4];

    /**
     * Holds bytes not yet mixed; between calls it keeps fewer than 16, counted by bufferLength.
     */
    public final byte[] buffer = new byte[16];

    public int bufferLength;

    public int totalLength;

    /**
     * Creates an accumulator with a seed value of zero.
     */
    public Murmur3Accumulator() {
        this(0);
    }

    public Murmur3Accumulator(int seed)
    {
        this.seed = seed;
        this.reset();
    }

    /**
     * Feeds the next batch of bytes into the calculation.
     */
    public void update(byte[] data, int start, int length)
    {
        // Zero or negative lengths are ignored and leave both counters unchanged.
        if (length <= 0) return;
        int offset = start;
        this.totalLength += length;
        int end = start + length;
        // Example: with 10 bytes buffered, a 5-byte call only appends (15 < 16), while a 20-byte
        // call fills the buffer with 6, mixes it, finds no further full block and buffers the last
        // 14.
        if (bufferLength + length < 16)
        {
            System.arraycopy(data, offset, buffer, bufferLength, length);
            bufferLength += length;
            return;
        }
        if (bufferLength > 0)
        {
            int head = 16 - bufferLength;
            System.arraycopy(data, offset, buffer, bufferLength, head);
            // processBlock sets bufferLength to 0, so if the head used up all input, no stale
            // count remains.
            processBlock(buffer, 0);
            offset += head;
        }
        for (int next = end - 16; offset <= next; offset += 16)
        {
            processBlock(data, offset);
        }
        if (offset < end)
        {
            bufferLength = end - offset;
            System.arraycopy(data, offset, buffer, 0, bufferLength);
        }
    }

    /**
     * Returns the computed hash value.
     */
    public long finish()
    {
        int[] state = this.state;
        // Inputs of 16 bytes or more combine all four lanes; shorter ones never reached
        // processBlock, so state[2] still holds the seed.
        int hash = totalLength >= 16
                ? Integer.rotateLeft(state[0], 1) +
                  Integer.rotateLeft(state[1], 7) +
                  Integer.rotateLeft(state[2], 12) +
                  Integer.rotateLeft(state[3], 18)
                : state[2] + PRIME5;
        hash += totalLength;
        int i = 0;
        // Tail bytes go in 4-byte words first, then singly: 7 buffered bytes give one word from
        // bytes 0 to 3 and single bytes 4, 5 and 6.
        for (int next = bufferLength - 4; i <= next; i += 4)
        {
            int k1 = readInt(buffer, i);
            hash = Integer.rotateLeft(hash + (k1 * PRIME3), 17) * PRIME4;
        }
        for (int b; i < bufferLength; ++i)
        {
            b = buffer[i] & 0xFF;
            hash = Integer.rotateLeft(hash + (b * PRIME5), 11) * PRIME1;
        }

        avalancheMix:
        {
            hash ^= hash >>> 15;
            hash *= PRIME2;
            hash ^= hash >>> 13;
            hash *= PRIME3;
            hash ^= hash >>> 16;
        }

        // The mask yields the int as unsigned, so -1 comes back as 4294967295.
        return (long) hash & 0xFFFFFFFFL;
    }

    /**
     * Each lane takes its own little-endian word from data[start..start+15]; callers must make
     * sure 16 bytes exist there.
     */
    public final void processBlock (byte[] data, int start)
    {
        int
            lane1, lane2, lane3, lane4,
            v1 = state[0],
            v2 = state[1],
            v3 = state[2],
            v4 = state[3],
            k;
        blockMix:
        {
            k = readInt(data, start);
            lane1 = Integer.rotateLeft(v1 + (k * PRIME2), 13) * PRIME1;
            k = readInt(data, start + 4);
            lane2 = Integer.rotateLeft(v2 + (k * PRIME2), 13) * PRIME1;
            k = readInt(data, start + 8);
            lane3 = Integer.rotateLeft(v3 + (k * PRIME2), 13) * PRIME1;
            k = readInt(data, start + 12);
            lane4 = Integer.rotateLeft(v4 + (k * PRIME2), 13) * PRIME1;
        }
        state[0] = lane1;
        state[1] = lane2;
        state[2] = lane3;
        state[3] = lane4;
        bufferLength = 0;
    }

    /**
     * Initializes the four state lanes from the seed.
     */
    public final void reset() {
        int[] state = this.state;
        int seed = this.seed;
        state[0] = seed + PRIME1 + PRIME2;
        state[1] = PRIME2 + seed;
        state[2] = seed;
        state[3] = seed - PRIME1;
    }

    public static int readInt(byte[] array, int offset) {
        // Example: bytes 01 02 03 04 read as 0x04030201.
        long i = readLittleEndian(array, offset, 4);
        return (int) (i & 0xFFFFFFFFL);
    }

    public static long readLittleEndian(byte[] data, int offset, int length)
    {
        if (length > 8)
        {
            throw new IllegalArgumentException("can't read more than eight bytes into a long value");
        }
        long result = 0;
        for (int k = 0; k < length; ++k)
        {
            // Masking with 0xFF stops negative bytes from sign-extending into higher bits.
            result |= ((long) data[offset + k] & 0xFF) << (k * 8);
        }

        return result;
    }
}
