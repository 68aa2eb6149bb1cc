/*
 * Main-thread step of a bitmap share: stores the bitmap as the share's compressed image, then
 * shares it through the callback's helper with its flag.
 */
package com.module.lantaren;

import android.graphics.Bitmap;

class ShareBitmapTask implements Runnable{

    private final ShareBitmapCallback callback;
    private final Bitmap bitmap;

    public ShareBitmapTask(ShareBitmapCallback shareBitmapCallback, Bitmap bitmap) {
        this.callback = shareBitmapCallback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bitmap or share skips everything; a null helper still leaves the bitmap set on
        // the share.
        if (bitmap!=null&&callback.shareB!=null){
            callback.shareB.setCompress_bitmap(bitmap);
            if (callback.helper!=null){
                callback.helper.share(callback.flag,callback.shareB);
            }
        }
    }
}
