package com.app.presenter;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options of PresenterRequestManager's loads.
 */
public class PresenterTarget extends RequestOptions {

    /**
     * Takes over the given options and returns this.
     */
    @NonNull
    public PresenterTarget applyOptions(@NonNull BaseRequestOptions<?> options) {
        apply(options);
        return this;
    }
}
