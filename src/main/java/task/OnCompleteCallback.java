/*
 * Callback that receives a finished Task. Task.addOnCompleteListener accepts this type.
 */
package task;

public interface OnCompleteCallback<TResult> {
    void onComplete(Task<TResult> task);
}
