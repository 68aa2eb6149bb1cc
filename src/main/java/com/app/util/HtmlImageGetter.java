package com.app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.app.model.net.RequestDataCallback;

import app.api.ServiceProvider;

/**
 * Shows the &lt;img&gt; of an html text at the given size (dp): the picture is fetched and the
 * text redrawn when it arrives.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    public TextView textView;
    public int width;
    public int height;

    public HtmlImageGetter(TextView textView, int widthDp, int heightDp) {
        this.textView = textView;
        this.width = DisplayHelper.dp2px(widthDp);
        this.height = DisplayHelper.dp2px(heightDp);
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        drawable.setBounds(0, 0, width, height);
        ServiceProvider.getImageLoader().downloadBitmap(source, false, new RequestDataCallback<Bitmap>() {
            @Override
            public void dataCallback(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                BitmapDrawable picture = new BitmapDrawable(textView.getResources(), bitmap);
                drawable.addLevel(1, 1, picture);
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
