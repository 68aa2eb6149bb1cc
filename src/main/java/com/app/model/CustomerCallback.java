package com.app.model;

/**
 * Told the numeric outcome of a background job.
 */
public interface CustomerCallback {
    void customerCallback(int result);
}
