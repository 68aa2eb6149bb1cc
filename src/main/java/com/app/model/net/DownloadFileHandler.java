package com.app.model.net;

import java.io.File;

/**
 * Writes one download to its file path and reports progress, success or failure. A resumable
 * download continues from the size the file already has.
 */
public class DownloadFileHandler {
    public final String url;
    public final String filePath;
    public long totalSize;
    public final boolean resumable;
    public volatile boolean cancelled;

    public DownloadFileHandler(String url, String filePath, long totalSize, boolean resumable) {
        this.url = url;
        this.filePath = filePath;
        this.totalSize = totalSize;
        this.resumable = resumable;
    }

    /**
     * Stops the download at its next block; the part already written stays for a resumable start.
     */
    public void cancel(boolean mayInterrupt) {
        cancelled = true;
    }

    public File getFile() {
        return new File(filePath);
    }

    public void onProgress(long currentSize, long totalSize, float currentPart, float speed) {
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    }

    public void onFailure(int statusCode, byte[] errorResponse) {
    }
}
