package app.taskqueue;

import java.util.logging.Logger;

/**
 * Holds the clock and the logger of its task queues, and guards their state with its own monitor;
 * a queue whose first task changes wakes the threads that wait on it.
 */
public final class TaskRunner {

    /** Where the runner takes the time from. */
    public interface Backend {
        long nanoTime();
    }

    public static final class LoggerHolder {
        private static final Logger logger = Logger.getLogger(TaskRunner.class.getName());

        public static Logger getLogger() {
            return logger;
        }
    }

    public final Backend backend;

    public TaskRunner(Backend backend) {
        this.backend = backend;
    }

    public Backend getBackend() {
        return backend;
    }

    /** Called with the runner's monitor held. */
    public void notifyQueueChanged(TaskQueue queue) {
        notifyAll();
    }
}
