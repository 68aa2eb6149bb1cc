package floatview;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.app.util.DisplayHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Floating windows by tag. with(context) starts a builder; show() puts the window up under its tag.
 */
public class FloatWindowManager {
    public static final Map<String, FloatWindowHolder> windows = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static FloatWindowHolder get(String tag) {
        return windows.get(tag);
    }

    public static void dismiss(String tag) {
        FloatWindowHolder holder = windows.remove(tag);
        if (holder != null) {
            holder.dismiss();
        }
    }

    public static class Builder {
        public Context context;
        public View view;
        public SurfaceView surfaceView;
        public int width = -2;
        public int height = -2;
        public int x;
        public int y;
        public int edgeMargin;
        public boolean draggable = true;
        public long duration;
        public TimeInterpolator interpolator;
        public String tag = "default_float_window_tag";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setSurfaceView(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        /**
         * A share of the screen width; screenType 0 is the whole screen.
         */
        public Builder setWidthRatio(int screenType, float ratio) {
            this.width = (int) (DisplayHelper.getWidthPixels() * ratio);
            return this;
        }

        public Builder setHeightRatio(int screenType, float ratio) {
            this.height = (int) (DisplayHelper.getHeightPixels() * ratio);
            return this;
        }

        public Builder setXRatio(int screenType, float ratio) {
            this.x = (int) (DisplayHelper.getWidthPixels() * ratio);
            return this;
        }

        public Builder setYRatio(int screenType, float ratio) {
            this.y = (int) (DisplayHelper.getHeightPixels() * ratio);
            return this;
        }

        /**
         * Keeps the window at least margin pixels from the edges while dragged.
         */
        public Builder setEdgeMargin(int mode, int startMargin, int endMargin) {
            this.edgeMargin = Math.max(startMargin, endMargin);
            return this;
        }

        public Builder setAnimation(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public Builder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * A window already up under the same tag is replaced.
         */
        public void show() {
            if (view == null) {
                return;
            }
            dismiss(tag);
            FloatWindowHolder holder = new FloatWindowHolder(context, view, width, height, x, y);
            holder.surfaceView = surfaceView;
            holder.edgeMargin = edgeMargin;
            holder.draggable = draggable;
            holder.animationDuration = duration;
            holder.interpolator = interpolator;
            windows.put(tag, holder);
            holder.show();
        }
    }
}
