/*
 * Turns an encoded string into a Drawable. StringCodec first decodes the string to bytes, then
 * BitmapFactory decodes those bytes to a Bitmap scaled from a source density to the screen's
 * density.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import codec.StringCodec;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class BitmapLoader {
    public static Drawable decodeDrawable(String bitMapStr, Context context, int density) {
        BitmapDrawable drawable = null;
        ByteArrayInputStream stream = null;
        try {
            stream = new ByteArrayInputStream(StringCodec.decode(bitMapStr));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Without a given source density the image is treated as 240 dpi
            options.inDensity = density > 0 ? density : 240;
            // Scaling is target over source: a 480-density image on a 240 dpi screen comes out at
            // half size.
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bm = BitmapFactory.decodeStream(stream, null, options);
            drawable = new BitmapDrawable(context.getResources(), bm);
        } catch (Throwable th) {
            // Any error ends up here, and the result is still null because drawable is assigned
            // only as the last step.
            closeQuietly(stream);
            return drawable;
        }
        closeQuietly(stream);
        return drawable;
    }

    /**
     * Swallows any error from close, so cleanup never replaces the caller's result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }

    public static Drawable loadDrawable(String imgStr, Context context) {
        // Fixes the source density at 480, so the image is scaled by screen dpi divided by 480.
        return decodeDrawable(imgStr, context, 480);
    }
}
