// Stand-in for the image slider library's picture slide (the library needs the old support library, which Maven Central does not serve): the slide's picture, loaded with Glide, hands a tap to the slide's listeners.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import slider.BaseSlider;

public class DiscoverySliderView extends BaseSlider {

    public DiscoverySliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView image = new ImageView(getContext());
        image.setScaleType(scaleType);
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(getContext()).load(imageUrl).into(image);
        }
        image.setOnClickListener(v -> notifyClick());
        return image;
    }
}
