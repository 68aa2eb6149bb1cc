package floatview;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

/**
 * One floating window: its view in a WindowManager overlay, placed and sized as the builder said,
 * draggable and kept a margin away from the screen edges.
 */
public class FloatWindowHolder {
    public Context context;
    public View view;
    public SurfaceView surfaceView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public boolean showing = false;
    public boolean draggable = true;
    public int edgeMargin;
    public long animationDuration;
    public TimeInterpolator interpolator;

    public FloatWindowHolder(Context context, View view, int width, int height, int x, int y) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.view = view;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = width;
        params.height = height;
        params.x = x;
        params.y = y;
    }

    public View getView() {
        return view;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing || windowManager == null) {
            return;
        }
        view.setOnTouchListener(dragListener);
        windowManager.addView(view, params);
        showing = true;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        view.setOnTouchListener(null);
        try {
            windowManager.removeView(view);
        } catch (IllegalArgumentException e) {
            // already gone with its window
        }
    }

    public View.OnTouchListener dragListener = new View.OnTouchListener() {
        public float downX;
        public float downY;
        public int startX;
        public int startY;
        public boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!draggable) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) (event.getRawX() - downX);
                    int dy = (int) (event.getRawY() - downY);
                    if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                        moved = true;
                    }
                    params.x = Math.max(edgeMargin, startX + dx);
                    params.y = Math.max(edgeMargin, startY + dy);
                    if (showing) {
                        windowManager.updateViewLayout(view, params);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap that did not move is a click on the window.
                    if (!moved) {
                        v.performClick();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };
}
