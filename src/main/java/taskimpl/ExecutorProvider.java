package taskimpl;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread pools tasks run on.
 */
public final class ExecutorProvider {
    public static ExecutorService io;
    public static ExecutorService background;

    public static synchronized ExecutorService ioExecutor() {
        if (io == null) {
            io = Executors.newCachedThreadPool();
        }
        return io;
    }

    public static synchronized Executor backgroundExecutor() {
        if (background == null) {
            background = Executors.newSingleThreadExecutor();
        }
        return background;
    }
}
