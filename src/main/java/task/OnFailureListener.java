/*
 * Receives the exception of a failed task, registered through Task.addOnFailureListener.
 */
package task;

public interface OnFailureListener {
    void onFailure(Exception e);
}
