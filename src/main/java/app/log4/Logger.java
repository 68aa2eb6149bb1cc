/*
 * Each log method reads LogConfig on every call and forwards to whichever printer is configured at
 * that moment. Nothing is emitted while logging is disabled, and that is the default. Changing the
 * printer or the switch takes effect on the next call.
 */
package app.log4;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    public final void logError(String tag, String msg) {
        // The check runs before the printer lookup, so a disabled config skips all work, even when
        // a printer is set.
        if (!LogConfig.INSTANCE.isEnabled()) {
            return;
        }
        LogPrinter printer = LogConfig.INSTANCE.getLogPrinter();
        // setLogPrinter accepts null, so a null printer silently drops the message instead of
        // throwing.
        if (printer != null) {

            printer.error(tag, msg);
        }

    }

    public final void logErrorThrowable(String tag, String msg, Throwable t) {
        if (!LogConfig.INSTANCE.isEnabled()) {
            return;
        }
        LogPrinter printer = LogConfig.INSTANCE.getLogPrinter();
        if (printer != null) {

            printer.errorThrowable(tag, msg, t);
        }

    }

    public final void logDebug(String tag, String msg) {
        if (!LogConfig.INSTANCE.isEnabled()) {
            return;
        }
        LogPrinter printer = LogConfig.INSTANCE.getLogPrinter();
        if (printer != null) {

            printer.debug(tag, msg);
        }

    }

    public final void logWarn(String tag, String msg) {
        if (!LogConfig.INSTANCE.isEnabled()) {
            return;
        }
        LogPrinter printer = LogConfig.INSTANCE.getLogPrinter();
        if (printer != null) {

            printer.warn(tag, msg);
        }

    }

    public final void logInfo(String tag, String msg) {
        if (!LogConfig.INSTANCE.isEnabled()) {
            return;
        }
        LogPrinter printer = LogConfig.INSTANCE.getLogPrinter();
        if (printer != null) {

            printer.info(tag, msg);
        }

    }
}
