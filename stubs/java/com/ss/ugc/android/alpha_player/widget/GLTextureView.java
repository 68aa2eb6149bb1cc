// Stand-in for AlphaPlayer's GL texture view (the alpha video renderer is not rebuilt): a plain TextureView.
package com.ss.ugc.android.alpha_player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLTextureView extends TextureView {

    /** The renderer callbacks of the view; the stand-in calls none. */
    public interface Renderer {
    }

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
