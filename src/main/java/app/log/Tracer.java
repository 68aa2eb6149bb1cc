/*
 * Static hooks for the start, progress and end of a run, each taking a LogSink.
 */
package app.log;

public final class Tracer {

  public static void logStart(LogSink logSink) {
  }

  public static void logProgress(LogSink logSink, int index, double value) {
  }

  public static void logEnd(LogSink logSink) {
  }
}
