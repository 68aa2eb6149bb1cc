/*
 * Holds one crop setup: an outer and an inner rectangle, a scale and a rotation. The constructor
 * sets them together and getters read them, but the fields are public and can also be changed
 * directly.
 */
package app.image.config;

import android.graphics.RectF;

public class CropParams {
    public RectF innerBounds;
    public RectF outerBounds;
    public float rotation;
    public float scale;

    /**
     * Argument order is outer, inner, scale, rotation, which differs from the field order.
     * Swapping the two RectF arguments still compiles.
     */
    public CropParams(RectF outerBounds, RectF innerBounds, float scale, float rotation) {
        this.outerBounds = outerBounds;
        this.innerBounds = innerBounds;
        this.scale = scale;
        this.rotation = rotation;
    }

    public float getRotation() {
        return this.rotation;
    }

    public RectF getInnerBounds() {
        return this.innerBounds;
    }

    public RectF getOuterBounds() {
        return this.outerBounds;
    }

    public float getScale() {
        return this.scale;
    }
}
