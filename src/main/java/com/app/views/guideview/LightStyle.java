package com.app.views.guideview;

/**
 * How a guide marks its anchor: not at all (NOLIGHT), or by a clear rectangle or circle in the
 * dimmed cover.
 */
public enum LightStyle {
    NOLIGHT,
    RECTANGLE,
    CIRCLE;

    public boolean isLight() {
        return this != NOLIGHT;
    }
}
