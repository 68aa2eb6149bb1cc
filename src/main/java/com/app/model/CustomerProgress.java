package com.app.model;

/**
 * Told how far an upload has come.
 */
public interface CustomerProgress {
    void onProgress(int current, int total);
}
