/*
 * Single-method callback through which a Bitmap is handed to the caller once it is ready.
 */
package app.image.callback;

import android.graphics.Bitmap;

public interface BitmapCallback
{
	public void onBitmapReady(Bitmap resource);
}
