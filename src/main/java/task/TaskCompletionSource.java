/*
 * Producer side of a task: setResult or setException completes the TaskState that getTask hands to
 * consumers as a plain Task.
 */
package task;

import taskimpl.TaskState;

public class TaskCompletionSource<TResult> {

    public final TaskState<TResult> task = new TaskState<>();

    public void setException(Exception e){
        task.setException(e);
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }
}
