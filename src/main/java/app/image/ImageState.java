/*
 * Plain mutable record of image counters, progress, state, start point and bitmap.
 */
package app.image;

import android.graphics.Bitmap;

public class ImageState {
    public int count;
    public float progress;
    public int state;
    public int startX;
    public int startY;
    public Bitmap bitmap;
}
