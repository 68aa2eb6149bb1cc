/*
 * Exposes an Android raw resource as a StreamSource. The constructor keeps only the application
 * context, and each openStream call opens the resource anew by its id.
 */
package app.animation.source;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class RawResourceSource extends StreamSource {

    public final Context context;
    public final int resId;

    public RawResourceSource(Context context, int resId) {
        this.context = context.getApplicationContext();
        this.resId = resId;
    }

    @Override
    public InputStream openStream() throws IOException {
        return context.getResources().openRawResource(resId);
    }
}
