package util;

public class NumberUtil {

    public static boolean isZero(int value) {
        return value == 0;
    }
}
