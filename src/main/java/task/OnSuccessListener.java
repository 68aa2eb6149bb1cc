/*
 * Receives a task's result on success, registered through Task.addOnSuccessListener.
 */
package task;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
