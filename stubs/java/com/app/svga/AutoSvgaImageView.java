// Stand-in for the app's SVGA view that plays what it loads (SVGA is not rendered here; see SVGAImageView).
package com.app.svga;

import android.content.Context;
import android.util.AttributeSet;

public class AutoSvgaImageView extends SVGAImageView {

    public AutoSvgaImageView(Context context) {
        super(context);
    }

    public AutoSvgaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopSvga() {
        stopAnimation(true);
    }
}
