/*
 * Output sink for Logger: one method per log level, plus an error variant that carries a
 * throwable.
 */
package app.log4;

public interface LogPrinter {
    public void error(String tag, String msg);

    public void warn(String tag, String msg);

    public void debug(String tag, String msg);

    public void info(String tag, String msg);

    public void errorThrowable(String tag, String msg, Throwable t);
}
