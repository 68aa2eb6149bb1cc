// Stand-in for the SVGA player library's view (not on Maven Central; SVGA is not rendered here): an ImageView with the playback callback and the fill mode that applies when an animation stops.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.svga.SvgaCallback;

public class SVGAImageView extends ImageView {

    /** What stays shown when an animation stops. */
    public enum FillMode {
        Backward, Forward, Clear
    }

    private FillMode fillMode = FillMode.Forward;
    protected SvgaCallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SvgaCallback callback) {
        this.callback = callback;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public FillMode getFillMode() {
        return fillMode;
    }
}
