package app.taskqueue;

/**
 * The task queues' debug lines: the queue, what happened and the task.
 */
public final class TaskLogger {

    public static void debug(Task task, TaskQueue queue, String message) {
        TaskRunner.LoggerHolder.getLogger().fine(queue.getName() + " " + message + ": " + task);
    }

    /** A delay in nanoseconds, in whole s, ms or µs: 2500000 gives "3 ms". */
    public static String formatDuration(long nanos) {
        if (Math.abs(nanos) >= 1_000_000_000L) {
            return Math.round(nanos / 1e9) + " s";
        }
        if (Math.abs(nanos) >= 1_000_000L) {
            return Math.round(nanos / 1e6) + " ms";
        }
        return Math.round(nanos / 1e3) + " µs";
    }
}
