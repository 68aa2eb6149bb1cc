// Stand-in for the CameraX preview view (the camera device is not rebuilt): an empty preview; once opened, a picture is a plain grey frame, saved to a file and handed back.
package com.lorretec.cameraview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import camera.CameraCallback;

public class CameraxView extends FrameLayout {
    private CameraCallback callback;
    private boolean mirrorFront;
    private boolean opened;

    public CameraxView(Context context) {
        super(context);
    }

    public CameraxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    public void setMirrorFront(boolean mirrorFront) {
        this.mirrorFront = mirrorFront;
    }

    public void open(Activity activity) {
        opened = true;
    }

    public void takePicture() {
        if (callback == null) {
            return;
        }
        if (!opened) {
            callback.onError(new IllegalStateException("camera not opened"));
            return;
        }
        Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        callback.onPhotoTaken(frame);
        File file = new File(getContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            callback.onError(e);
            return;
        }
        callback.onPhotoSaved(file.getAbsolutePath());
        callback.onPhotoTaken(frame);
    }

    public void release() {
        opened = false;
    }
}
