package utils;

public class StringUtils {

    /**
     * Null, or the empty text of the value; a number counts as empty when it is 0.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0;
        }
        return value.toString().length() == 0;
    }
}
