package app.util;

/**
 * Whether the app's internal checks run (debug builds).
 */
public class Assertions {

    public static boolean enabled = com.app.util.MLog.debug;
}
