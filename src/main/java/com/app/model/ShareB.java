package com.app.model;

import android.graphics.Bitmap;

import app.upload.WeexCallback;

/**
 * What to share and where: a link (title, content, url, icon) or an image, to friends or to
 * moments. callback hears the outcome.
 */
public class ShareB {
    public String title;
    public String content;
    public String url;
    public String uri;
    public String icon;
    public boolean mements;
    public boolean shareImg;
    public Bitmap img_bitmap;
    public Bitmap compress_bitmap;
    public WeexCallback callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(Object content) {
        this.content = content == null ? null : String.valueOf(content);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMements(boolean mements) {
        this.mements = mements;
    }

    public void setShareImg(boolean shareImg) {
        this.shareImg = shareImg;
    }

    public void setImg_bitmap(Bitmap img_bitmap) {
        this.img_bitmap = img_bitmap;
    }

    public void setCompress_bitmap(Bitmap compress_bitmap) {
        this.compress_bitmap = compress_bitmap;
    }
}
