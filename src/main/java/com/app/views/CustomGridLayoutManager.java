package com.app.views;

import android.content.Context;

/**
 * Grid of the feed detail pages; its scrolling is switched off while it sits inside an outer
 * scrolling view.
 */
public class CustomGridLayoutManager extends WGridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
