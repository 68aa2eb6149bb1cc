// Stand-in for the CameraX preview view (the camera device is not rebuilt): an empty preview; a picture request reports that no camera is available.
package com.lorretec.cameraview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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
        if (callback != null) {
            callback.onError(new IllegalStateException(opened ? "no camera on this host" : "camera not opened"));
        }
    }

    public void release() {
        opened = false;
    }
}
