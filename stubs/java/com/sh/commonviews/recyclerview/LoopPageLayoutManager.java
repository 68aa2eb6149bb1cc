// Stand-in for the common-views page layout manager: a LinearLayoutManager that lays the pages out one after another (no looping).
package com.sh.commonviews.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LoopPageLayoutManager extends LinearLayoutManager {
    public final int flingSpeed;

    public LoopPageLayoutManager(Context context, int orientation, int flingSpeed) {
        super(context, orientation, false);
        this.flingSpeed = flingSpeed;
    }
}
