package com.app.model.net;

import java.lang.ref.WeakReference;

/**
 * Receives the parsed answer of one request, or null when the request failed. An async callback
 * is called on the request thread, any other on the main looper. A callback tied to an owner
 * (a presenter) is dropped once the owner is gone.
 */
public class RequestDataCallback<T> {
    public static final int STATUS_OK = 0;
    public static final int STATUS_FAILED = -1;

    public boolean isAsync = false;
    public boolean isShowError = true;
    public WeakReference<Object> owner;

    public RequestDataCallback() {
    }

    public RequestDataCallback(Object owner) {
        this(false, true, owner);
    }

    public RequestDataCallback(boolean isAsync) {
        this.isAsync = isAsync;
    }

    public RequestDataCallback(boolean isAsync, boolean isShowError) {
        this.isAsync = isAsync;
        this.isShowError = isShowError;
    }

    public RequestDataCallback(boolean isAsync, boolean isShowError, Object owner) {
        this.isAsync = isAsync;
        this.isShowError = isShowError;
        if (owner != null) {
            this.owner = new WeakReference<Object>(owner);
        }
    }

    public boolean isOwnerGone() {
        return owner != null && owner.get() == null;
    }

    public void dataCallback(T obj) {
    }

    /**
     * Told before a failed request is sent again; message says why it failed.
     */
    public void onRetry(boolean retry, String message) {
    }

    /**
     * Called first with the status of the request: STATUS_OK when the server answered,
     * STATUS_FAILED when no answer came or it could not be read. It hands the answer on to
     * dataCallback(T).
     */
    public void dataCallback(int status, T obj) {
        dataCallback(obj);
    }
}
