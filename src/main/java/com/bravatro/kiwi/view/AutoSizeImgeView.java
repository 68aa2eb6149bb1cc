package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.model.net.RequestDataCallback;

import app.api.ServiceProvider;

/**
 * A tag picture that keeps its height and takes the width the picture's ratio asks for.
 */
public class AutoSizeImgeView extends AppCompatImageView {

    public String imageUrl;

    public AutoSizeImgeView(Context context) {
        super(context);
    }

    public AutoSizeImgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(final String url) {
        imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        ServiceProvider.getImageLoader().downloadBitmap(url, false, new RequestDataCallback<Bitmap>() {
            @Override
            public void dataCallback(Bitmap bitmap) {
                if (bitmap == null || !TextUtils.equals(url, imageUrl)) {
                    return;
                }
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null && params.height > 0 && bitmap.getHeight() > 0) {
                    params.width = params.height * bitmap.getWidth() / bitmap.getHeight();
                    setLayoutParams(params);
                }
                setImageBitmap(bitmap);
            }
        });
    }
}
