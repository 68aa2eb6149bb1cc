package startup;

import com.app.util.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Work that waits for the app to come to the front: each task added runs once, on the next
 * run(), in the order it was added.
 */
public class StartupTaskManager {

    public static StartupTaskManager instance;

    public final List<Runnable> tasks = new ArrayList<Runnable>();

    public static synchronized StartupTaskManager getInstance() {
        if (instance == null) {
            instance = new StartupTaskManager();
        }
        return instance;
    }

    public void run() {
        List<Runnable> pending;
        synchronized (this) {
            pending = new ArrayList<Runnable>(tasks);
            tasks.clear();
        }
        for (Runnable task : pending) {
            try {
                task.run();
            } catch (Exception e) {
                MLog.e("startup", "task failed " + e);
            }
        }
    }
}
