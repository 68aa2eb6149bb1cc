/*
 * A singleton Logger that writes to the Android log, adding the "unknown:" prefix to every tag, so
 * tag Foo becomes unknown:Foo.
 */
package log;

import android.util.Log;

/**
 * A log just for the Android platform.
 *
 */
public class AndroidLogger implements Logger {
    private static final AndroidLogger instance = new AndroidLogger();
    private String tagPrefix;
    /**
     * Threshold for isLoggable: WARN and higher pass, so DEBUG and INFO count as not loggable.
     */
    private int level = android.util.Log.WARN;

    private AndroidLogger(){
        this.tagPrefix = "unknown";
    }

    public static AndroidLogger getInstance(){
        return instance;
    }

    private String withTagPrefix(String tag){
        if(this.tagPrefix != null) return this.tagPrefix + ":" + tag;
        return tag;
    }

    @Override
    public boolean isLoggable(int level) {
        return (this.level <= level);
    }

    @Override
    public void print(String tag, String msg){
        // Always writes at WARN level, whatever the message.
        printLog(android.util.Log.WARN, tag, msg);
    }

    private void printLog(int level, String tag, String msg){
        android.util.Log.println(level, withTagPrefix(tag), msg);
    }
}
// End of file AndroidLogger.java
