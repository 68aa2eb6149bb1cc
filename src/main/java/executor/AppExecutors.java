package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background jobs of the app.
 */
public class AppExecutors {
    private static AppExecutors instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
