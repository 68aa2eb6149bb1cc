/*
 * Thin static wrappers over Android Log for the error and info levels. The formatted variants turn
 * {} placeholders into %s and run String.format with the English locale. They log nothing when the
 * format is null, and when formatting fails they log an error text instead of throwing.
 */
package app.log2;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

public class AppLog {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static <T> void errorFormatted(String tag, String format, T... args) {
        if (format != null) {
            Log.e(tag, formatMessage(format, args));
        }
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static <T> void infoFormatted(String tag,String format, T... args) {
        if (format != null) {
            Log.i(tag, formatMessage(format, args));
        }
    }

    public static <T> String formatMessage(String s, T[] objects) {
        try {
            // Each literal {} becomes %s, so "id={} name={}" with args 7 and "a" formats to "id=7
            // name=a".
            s = s.replaceAll("\\{\\}", "%s");
            s = String.format(Locale.ENGLISH, s, objects);
        } catch (PatternSyntaxException e) {
            s = "log message error : " + e.getMessage();
        } catch (IllegalFormatException e) {
            // A format that needs more arguments than it gets, such as two {} with one arg, raises
            // an IllegalFormatException and ends up here.
            s = "log message error : " + e.getMessage();
        }
        return s;
    }
}
