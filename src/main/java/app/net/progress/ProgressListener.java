/*
 * Callback for transfer progress: bytes so far, total length and fraction completed.
 */
package app.net.progress;

public interface ProgressListener {

    void onProgressChanged(long totalBytes, long contentLength, float percent);

}
