/*
 * Abstract source that turns a path string into a Bitmap.
 */
package app.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapLoader {

	public abstract Bitmap load(String path);
}
