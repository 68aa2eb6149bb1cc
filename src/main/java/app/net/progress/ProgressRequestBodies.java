/*
 * Checks both arguments and throws IllegalArgumentException on null, then wraps an OkHttp request
 * body so its upload reports progress.
 */
package app.net.progress;

import okhttp3.RequestBody;

/**
 * 上传进度
 */
public class ProgressRequestBodies {

    public static RequestBody wrap(RequestBody requestBody, ProgressListener progressListener) {
        if (requestBody == null) throw new IllegalArgumentException("requestBody == null");
        if (progressListener == null) throw new IllegalArgumentException("progressListener == null");
        return new ProgressRequestBody(requestBody, progressListener);
    }
}
