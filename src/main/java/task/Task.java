/*
 * Read-only view of an asynchronous outcome. Callers query completion, success, cancellation, the
 * result or the exception, and add success, failure or completion callbacks. Each add method
 * returns a Task, so calls can be chained, as Tasks.await does.
 */
package task;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(
            OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(
            OnCompleteCallback<TResult> listener);

    public abstract boolean isCanceled();

}
