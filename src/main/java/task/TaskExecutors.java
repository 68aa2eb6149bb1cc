/*
 * TaskExecutors is a singleton holder of three executors, built once when the class loads. The I/O
 * ExecutorService and the background Executor come from ExecutorProvider, and the direct executor
 * runs each command inline. The static getters read from that shared instance, and Tasks uses them
 * to choose where a callable runs.
 */
package task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import taskimpl.ExecutorProvider;

public final class TaskExecutors {

    public static final TaskExecutors instance = new TaskExecutors();

    public final ExecutorService ioExecutorService;

    public final Executor directExecutor;

    public final Executor backgroundExecutor;

    public TaskExecutors() {
        ioExecutorService = ExecutorProvider.ioExecutor();
        directExecutor = new DirectExecutor();
        backgroundExecutor = ExecutorProvider.backgroundExecutor();
    }

    public static Executor getDirectExecutor() {
        return instance.directExecutor;
    }

    public static Executor getBackgroundExecutor() {
        return instance.backgroundExecutor;
    }

    public static ExecutorService getIoExecutorService() {
        return instance.ioExecutorService;
    }

    /**
     * Runs each command immediately on the calling thread.
     */
    public static final class DirectExecutor implements Executor {
        /**
         * Because commands run synchronously, any exception a command throws reaches the caller of
         * execute.
         */
        @Override
        public final void execute(Runnable command) {
            command.run();
        }
    }
}
