package com.bravatro.kiwi.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of a chat list: tells its listener each time a layout pass is complete (to
 * keep the newest message in view).
 */
public class ChatScrollLayoutManager extends ScrollLayoutManager {

    public interface LayoutListener {
        void onLayoutCompleted(RecyclerView.State state);
    }

    public LayoutListener layoutListener;

    public ChatScrollLayoutManager(Context context) {
        super(context);
    }

    public ChatScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setLayoutListener(LayoutListener listener) {
        this.layoutListener = listener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (layoutListener != null) {
            layoutListener.onLayoutCompleted(state);
        }
    }
}
