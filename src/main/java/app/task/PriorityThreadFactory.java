/*
 * Creates named threads that apply a fixed Android thread priority to themselves when they start.
 */
package app.task;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public String namePrefix = "my-pool-thread";
    public final int priority;

    public PriorityThreadFactory(int priority, String namePrefix) {
        this.priority = priority;

        // A null or empty prefix keeps the default name.
        if (!TextUtils.isEmpty(namePrefix)) {
            this.namePrefix = namePrefix;
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        return new PriorityThread(r, namePrefix);
    }

    public class PriorityThread extends Thread {
        public PriorityThread(Runnable r, String name) {
            super(r, name);
        }

        @Override
        public void run() {
            // Set inside run because the one-argument setThreadPriority changes the calling
            // thread, which here is the new worker.
            android.os.Process.setThreadPriority(priority);
            super.run();
        }
    }
}
