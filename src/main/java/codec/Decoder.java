package codec;

/**
 * Decoding of the names that the code keeps hidden. No decoder is shipped for them: decode fails,
 * and each caller takes its failure path.
 */
public class Decoder {

    public static byte[] decode(String text) {
        throw new UnsupportedOperationException("hidden names are not decoded");
    }
}
