/*
 * Holds process-wide logging settings in static fields: an on/off switch, off by default, and the
 * LogPrinter that receives output, which is Android's log by default.
 */
package app.log4;

public final class LogConfig {
    public static boolean enabled = false;
    public static LogPrinter logPrinter = new AndroidLogPrinter();
    public static final LogConfig INSTANCE = new LogConfig();

    public final LogConfig setLogPrinter(LogPrinter logImp) {
        logPrinter = logImp;
        return this;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final LogPrinter getLogPrinter() {
        return logPrinter;
    }

    public final LogConfig setEnabled(boolean enabled) {
        // This writes the static field through the instance, so the setting applies globally and
        // not only to INSTANCE.
        this.enabled = enabled;
        return this;
    }
}
