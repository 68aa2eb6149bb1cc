package executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs jobs off the main thread, and hands out the main thread's handler for the way back.
 */
public class TaskExecutor {
    private static TaskExecutor instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public static void execute(Runnable runnable) {
        AppExecutors.getInstance().getExecutor().execute(runnable);
    }

    public Handler mainThread() {
        return mainHandler;
    }
}
