package com.app.views.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import highlight.HighlightArea;

/**
 * Puts a guide over the activity: pieces next to their anchor views on a dimmed cover that a
 * tap closes. The add* forms are the same, the anchor given as a view or an id.
 */
public class GuideBuilder {

    public Activity activity;
    public List<View> anchors = new ArrayList<View>();
    public List<BaseGuideView> pieces = new ArrayList<BaseGuideView>();
    public boolean light = false;
    public boolean circle = false;
    public int cornerRadius = 0;
    public GuideView.OnDismissListener dismissListener;
    public GuideView guideView;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideBuilder addComponent(View anchor, BaseGuideView piece) {
        if (anchor != null && piece != null) {
            anchors.add(anchor);
            pieces.add(piece);
        }
        return this;
    }

    public GuideBuilder addComponent(int anchorId, BaseGuideView piece) {
        return addComponent(activity.findViewById(anchorId), piece);
    }

    public GuideBuilder attachTo(View anchor, BaseGuideView piece) {
        return addComponent(anchor, piece);
    }

    public GuideBuilder addOverlay(View anchor, BaseGuideView piece) {
        return addComponent(anchor, piece);
    }

    public GuideBuilder addGuide(View anchor, BaseGuideView piece) {
        return addComponent(anchor, piece);
    }

    public GuideBuilder addStyledComponent(View anchor, BaseGuideView piece, HighlightStyle style) {
        setLight(style.isLight(), style == HighlightStyle.CIRCLE);
        return addComponent(anchor, piece);
    }

    public GuideBuilder setLight(boolean light, boolean circle) {
        this.light = light;
        this.circle = circle;
        return this;
    }

    public GuideBuilder setHighlightStyle(HighlightStyle style) {
        return setLight(style.isLight(), style == HighlightStyle.CIRCLE);
    }

    /**
     * Rounds the corners of a rectangular highlight (px).
     */
    public GuideBuilder setCornerRadius(int radius) {
        this.cornerRadius = radius;
        return this;
    }

    public GuideBuilder setLightStyle(LightStyle style) {
        return setLight(style.isLight(), style == LightStyle.CIRCLE);
    }

    public GuideBuilder setLightShape(LightShape shape) {
        return setLight(shape.isLight(), shape == LightShape.CIRCLE);
    }

    public GuideBuilder setShape(HighlightShape shape) {
        return setLight(shape.isLight(), shape == HighlightShape.CIRCLE);
    }

    public GuideBuilder setLightType(LightType type) {
        return setLight(type.isLight(), type == LightType.CIRCLE);
    }

    public GuideBuilder setHighlightShape(GuideShape shape) {
        return setLight(shape.isLight(), shape == GuideShape.CIRCLE);
    }

    public GuideBuilder setOnDismissListener(GuideView.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Builds the cover over the activity's content; show() puts it on screen.
     */
    public GuideView create() {
        guideView = new GuideView(activity);
        if (!light) {
            guideView.setBackgroundColor(Color.parseColor("#99000000"));
        }
        guideView.setHighlight(light, circle);
        guideView.cornerRadius = cornerRadius;
        guideView.setOnDismissListener(dismissListener);
        return guideView;
    }

    public GuideView createGuide() {
        create();
        show();
        return guideView;
    }

    public void show() {
        if (guideView == null) {
            create();
        }
        if (activity == null || activity.isFinishing() || guideView.isShowing()) {
            return;
        }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guideView.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < anchors.size(); i++) {
                    guideView.addGuide(HighlightArea.of(anchors.get(i), guideView), pieces.get(i));
                }
            }
        });
    }

    public boolean isShowing() {
        return guideView != null && guideView.isShowing();
    }

    public void dismiss() {
        if (guideView != null) {
            guideView.dismiss();
        }
    }

    public GuideView build() {
        return create();
    }

    public void start() {
        show();
    }
}
