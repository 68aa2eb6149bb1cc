/*
 * Receives a download's lifecycle: start, total size, byte and percent progress, then failure or
 * completion.
 */
package app.download2;

public interface DownloadListener {
    void onStart();

    void onTotalBytes(long totalBytes);

    void onProgressPercent(float percent);

    void onProgress(long currentBytes);

    void onFailed();

    void onComplete();
}
