package com.app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.model.net.DownloadFileHandler;
import com.app.model.net.HTTPCaller;
import com.app.model.net.Header;

import java.io.File;
import java.util.UUID;

import app.upload.WeexCallback;

/**
 * Downloads a file (a voice, an animation) into the cache once; the callback gets the local
 * path on the main thread, or "" when the download failed.
 */
public class DownloadUtil {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void load(final String url, final WeexCallback callback) {
        if (TextUtils.isEmpty(url)) {
            deliver(callback, "");
            return;
        }
        if (!url.startsWith("http")) {
            deliver(callback, new File(url).exists() ? url : "");
            return;
        }
        final String path = FileUtil.getCacheFilePath(url);
        if (new File(path).exists()) {
            deliver(callback, path);
            return;
        }
        final String tmpPath = path + "." + UUID.randomUUID() + ".tmp";
        HTTPCaller.Instance().downloadFile(url, new DownloadFileHandler(url, tmpPath, 0, false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                File tmp = new File(tmpPath);
                deliver(callback, tmp.renameTo(new File(path)) ? path : "");
            }

            @Override
            public void onFailure(int statusCode, byte[] errorResponse) {
                new File(tmpPath).delete();
                deliver(callback, "");
            }
        });
    }

    public static void deliver(final WeexCallback callback, final String path) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.weexCallback(path, null);
            }
        });
    }
}
