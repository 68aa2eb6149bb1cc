/*
 * Writes debug log lines under a fixed log tag, each prefixed with tag and separator, e.g.
 * "pusher-->start". enabled switches the output off.
 */
package util.rom;

import android.util.Log;

public class PushLogger {
    public static String separator = "-->";
    public static String tag = "pusher";
    public static boolean enabled = true;

    public static void logDebug(String message) {
        if (enabled) {
            Log.d("pusher--------", tag + separator + message);
        }
    }
}
