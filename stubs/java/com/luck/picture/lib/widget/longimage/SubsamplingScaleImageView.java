// Stand-in for PictureSelector's long-image view: a plain View (long images are shown by the image loader's ImageView).
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SubsamplingScaleImageView extends View {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
