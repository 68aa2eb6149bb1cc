/*
 * Completion listener that receives the Task. Task's add method takes OnCompleteCallback instead.
 */
package task;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
