package taskimpl;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import task.OnFailureListener;
import task.OnSuccessListener;
import task.Task;

/**
 * Runs callables as tasks and waits for them.
 */
public class TaskImpl {

    /**
     * Releases its latch when the task it listens to succeeds or fails.
     */
    public static final class TaskWaiter<TResult> implements OnSuccessListener<TResult>, OnFailureListener {
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onSuccess(TResult result) {
            latch.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            latch.countDown();
        }
    }

    /**
     * The callable runs on the executor; its value or its exception completes the task.
     */
    public <TResult> Task<TResult> call(Executor executor, final Callable<TResult> callable) {
        final TaskState<TResult> task = new TaskState<>();
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.setResult(callable.call());
                    } catch (Exception e) {
                        task.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    public static void checkNotMainThread(String message) {
        Looper main = Looper.getMainLooper();
        if (main != null && Looper.myLooper() == main) {
            throw new IllegalStateException(message);
        }
    }

    public static <TResult> TResult getResultOrThrow(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new ExecutionException(new IllegalStateException("task canceled"));
        }
        throw new ExecutionException(task.getException());
    }
}
