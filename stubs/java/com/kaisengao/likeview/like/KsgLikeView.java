// Stand-in for the like-burst view: each like adds one of the given images at the bottom, which floats up and fades out.
package com.kaisengao.likeview.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class KsgLikeView extends FrameLayout {
    private final List<Integer> likeImages = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeImages(Integer... images) {
        Collections.addAll(likeImages, images);
    }

    /** Shows one like. */
    public void addFavor() {
        if (likeImages.isEmpty()) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(likeImages.get(random.nextInt(likeImages.size())));
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        float drift = (random.nextFloat() - 0.5f) * getWidth();
        heart.animate().translationY(-getHeight()).translationX(drift).alpha(0f).setDuration(2000)
                .withEndAction(() -> removeView(heart)).start();
    }
}
