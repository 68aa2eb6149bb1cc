// Part of the Ansen shape library stand-in: what each shape view does when its selection changes.
package com.ansen.shape;

import android.view.View;

import app.shape.attrs.ShapeViewAttrs;
import app.shape.drawable.ShapeDrawableHelper;

final class ShapeSelection {

    /**
     * Redraws the background for the new selection. The View constructor calls setSelected before
     * the attributes are read, so null attributes are skipped.
     */
    static void onSelected(View view, ShapeViewAttrs shapeAttrs) {
        if (shapeAttrs != null && shapeAttrs.selectedResetBackground) {
            ShapeDrawableHelper.applyBackground(view, shapeAttrs);
        }
    }
}
