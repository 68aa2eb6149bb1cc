// Stand-in for the FaceUnity beauty renderer (beauty effects are not rebuilt): there is nothing to initialise.
package com.faceunity;

import android.content.Context;

public final class FURenderer {

    private FURenderer() {
    }

    public static void initFURenderer(Context context) {
    }
}
