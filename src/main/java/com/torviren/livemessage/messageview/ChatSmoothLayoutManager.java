/*
 * Linear layout manager whose smooth scroll moves at a fixed rate per inch of screen, so an
 * animated scroll covers the same physical distance in the same time on any display density;
 * LiveChatRecycleView installs it and uses it for its scrolls to the newest message.
 */
package com.torviren.livemessage.messageview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ChatSmoothLayoutManager extends LinearLayoutManager {

    public ChatSmoothLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // 返回：滑过1px时间的ms
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel is 400 divided by the screen dpi, which makes one inch
                // take 400 ms everywhere: at 160 dpi a pixel takes 2.5 ms, at 480 dpi about 0.83
                // ms. A larger constant gives a slower scroll.
                float MILLISECONDS_PER_INCH = 400f / displayMetrics.densityDpi;
                return MILLISECONDS_PER_INCH;//返回滑动一个像素需要多少毫秒
            }

        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
