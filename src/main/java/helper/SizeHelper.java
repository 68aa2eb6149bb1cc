package helper;

public class SizeHelper {

    /**
     * True when a size in dp is too small to draw, that is below 1.
     */
    public static boolean isTooSmall(int size) {
        return size < 1;
    }
}
