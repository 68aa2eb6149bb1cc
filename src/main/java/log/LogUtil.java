/*
 * Static helpers that format a message and send it to the shared AndroidLogger only when WARN is
 * loggable, tagged either by a class's simple name or by an explicit tag.
 */
package log;

import java.util.Locale;

public class LogUtil {
    private static Logger logger;
    static {
        logger = AndroidLogger.getInstance();
    }

    public static String getTag(Class<?> clazz){
        return clazz.getSimpleName();
    }

    public static void logByClass(Class<?> clazz, String format, Object... args){
        if(logger.isLoggable(android.util.Log.WARN)){
            String tag = getTag(clazz);
            logger.print(tag, format(format, args));
        }
    }




    public static String format(String format, Object... args) {
        // A null Locale makes String.format apply no localization, so output does not change with
        // the device locale.
        return String.format((Locale) null, format, args);
    }

    public static void logWithTag(String tag, String msg, Object... args){
        if(logger.isLoggable(android.util.Log.WARN)){
            logger.print(tag, format(msg, args));
        }
    }


}
// End of file LogUtil.java
