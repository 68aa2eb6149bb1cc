/*
 * Static helpers that run a Callable through one shared TaskImpl, either on the I/O executor or
 * inline on the calling thread, and that block until a task finishes.
 */
package task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import taskimpl.TaskImpl;

public class Tasks {
    public static TaskImpl impl = new TaskImpl();
    public static <TResult> Task<TResult> callOnIoExecutor(Callable<TResult> callable) {
        return impl.call(
                TaskExecutors.getIoExecutorService(),callable
        );
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable){
        return impl.call(TaskExecutors.getDirectExecutor(),callable);
    }

    /**
     * Rejects the UI thread. An already successful task returns at once. Otherwise one waiter is
     * registered as both the success and the failure listener, the call blocks on its latch until
     * either fires, and then the task goes to getResultOrThrow.
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        TaskImpl.checkNotMainThread(
                "await must not be called on the UI thread");
        if (task.isSuccessful()){
            return TaskImpl.getResultOrThrow(task);
        }
        TaskImpl.TaskWaiter<TResult> waiter = new TaskImpl.TaskWaiter<>();
        task.addOnSuccessListener(waiter).addOnFailureListener(waiter);
        waiter.latch.await();
        return TaskImpl.getResultOrThrow(task);
    }
}
