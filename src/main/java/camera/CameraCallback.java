package camera;

import android.graphics.Bitmap;

/**
 * What the camera view reports while taking a picture.
 */
public interface CameraCallback {
    void onPhotoTaken(Bitmap bitmap);

    void onPhotoSaved(String filePath);

    void onError(Exception e);
}
