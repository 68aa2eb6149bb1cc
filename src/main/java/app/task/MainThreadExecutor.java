/*
 * Runs tasks on the Android main thread through a Handler bound to the main Looper, either at once
 * or after a delay, and can cancel tasks that are still pending.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void cancel(@NonNull Runnable r) {

        // Removes only pending posts of this exact Runnable; a task that is already running is not
        // stopped.
        handler.removeCallbacks(r);
    }

    @Override
    public void execute(@NonNull Runnable command) {
        handler.post(command);
    }

    public void executeDelayed(@NonNull Runnable r, long delayMillis){
        handler.postDelayed(r,delayMillis);
    }

    public void postDelayed(@NonNull Runnable r, long delayMillis) {
        executeDelayed(r, delayMillis);
    }

    public void removeCallbacks(@NonNull Runnable r) {
        cancel(r);
    }
}
