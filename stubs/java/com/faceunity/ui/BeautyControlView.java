// Stand-in for the FaceUnity beauty panel (beauty effects are not rebuilt): an empty panel that keeps its place in the layout.
package com.faceunity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BeautyControlView extends FrameLayout {
    private boolean hideIvCompare;

    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHideIvCompare(boolean hide) {
        this.hideIvCompare = hide;
    }

    public void onResume() {
    }

    public void save() {
    }
}
