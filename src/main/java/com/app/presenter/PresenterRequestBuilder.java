package com.app.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The load requests that PresenterRequestManager hands out.
 */
public class PresenterRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    public PresenterRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                                   @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
