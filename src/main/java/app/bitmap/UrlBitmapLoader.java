/*
 * Loads a Bitmap by opening the string as a URL, decoding the stream and closing it afterwards.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class UrlBitmapLoader extends BitmapLoader {

	@Override
	public Bitmap load(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// An I/O failure gives null, and decodeStream also gives null when the data is not an
			// image.
			return null;
		}
	}
}
