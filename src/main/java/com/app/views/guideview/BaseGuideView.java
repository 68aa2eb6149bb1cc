package com.app.views.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import highlight.HighlightArea;

/**
 * One piece of a guide: a layout shown on the cover next to its anchor. The subclasses move it
 * into place once it is laid out.
 */
public class BaseGuideView {

    public int resourceId;

    public View contentView;

    /**
     * Gap between the anchor and the piece, in pixels.
     */
    public int offset = 0;

    public BaseGuideView(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Adds the layout to the cover, hidden until the subclass has placed it; by default it shows
     * at once, its top-left at the anchor's.
     */
    public void attach(HighlightArea anchor, ViewGroup parent) {
        contentView = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(contentView, params);
        if (getClass() == BaseGuideView.class) {
            contentView.setX(anchor.left);
            contentView.setY(anchor.top + anchor.height + offset);
        } else {
            contentView.setVisibility(View.INVISIBLE);
        }
    }
}
