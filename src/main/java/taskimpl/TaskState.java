package taskimpl;

import java.util.ArrayList;
import java.util.List;

import task.OnCompleteCallback;
import task.OnFailureListener;
import task.OnSuccessListener;
import task.Task;

/**
 * A task completed from outside: it ends once, with a result or an exception, and tells every
 * listener, including ones added after it ended.
 */
public class TaskState<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public TResult result;
    public Exception exception;
    public final List<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
    public final List<OnFailureListener> failureListeners = new ArrayList<>();
    public final List<OnCompleteCallback<TResult>> completeListeners = new ArrayList<>();

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public void setResult(TResult result) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            this.result = result;
            complete = true;
        }
        notifyListeners();
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            this.exception = e;
            complete = true;
        }
        notifyListeners();
    }

    public void cancel() {
        synchronized (lock) {
            if (complete) {
                return;
            }
            canceled = true;
            complete = true;
        }
        notifyListeners();
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        synchronized (lock) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        if (isSuccessful()) {
            listener.onSuccess(result);
        }
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        synchronized (lock) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteCallback<TResult> listener) {
        synchronized (lock) {
            if (!complete) {
                completeListeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    public final void notifyListeners() {
        List<OnSuccessListener<TResult>> successes;
        List<OnFailureListener> failures;
        List<OnCompleteCallback<TResult>> completes;
        synchronized (lock) {
            successes = new ArrayList<>(successListeners);
            failures = new ArrayList<>(failureListeners);
            completes = new ArrayList<>(completeListeners);
            successListeners.clear();
            failureListeners.clear();
            completeListeners.clear();
        }
        if (isSuccessful()) {
            for (OnSuccessListener<TResult> listener : successes) {
                listener.onSuccess(result);
            }
        } else if (exception != null) {
            for (OnFailureListener listener : failures) {
                listener.onFailure(exception);
            }
        }
        for (OnCompleteCallback<TResult> listener : completes) {
            listener.onComplete(this);
        }
    }
}
