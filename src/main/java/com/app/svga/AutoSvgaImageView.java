package com.app.svga;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An SVGAImageView that plays what it loads.
 */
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
