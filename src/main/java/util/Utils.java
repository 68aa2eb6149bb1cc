package util;

/**
 * Null checks of the wish dialogs.
 */
public class Utils {

    public static boolean isNull(Object value) {
        return value == null;
    }
}
