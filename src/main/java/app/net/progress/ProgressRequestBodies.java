package app.net.progress;

import Sj590.Gd30_2;

/**
 * 上传进度
 */
public class ProgressRequestBodies {

    /**
     * Both arguments are required; a null either way throws IllegalArgumentException.
     */
    public static Gd30_2 wrap(Gd30_2 requestBody, ProgressListener progressListener) {
        if (requestBody == null) throw new IllegalArgumentException("requestBody == null");
        if (progressListener == null) throw new IllegalArgumentException("progressListener == null");
        return new ProgressRequestBody(requestBody, progressListener);
    }
}
