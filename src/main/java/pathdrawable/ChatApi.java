package pathdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws SVG path data filled, scaled to fit its bounds; its content size is the size of the paths.
 */
public class ChatApi {
    private final List<Path> paths = new ArrayList<>();
    private final RectF pathBounds = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int left;
    private int top;
    private int right;
    private int bottom;

    public ChatApi() {
        paint.setColor(Color.DKGRAY);
    }

    public void setPaths(String... data) {
        paths.clear();
        pathBounds.setEmpty();
        RectF rect = new RectF();
        for (String d : data) {
            Path path = PathParser.createPathFromPathData(d);
            path.computeBounds(rect, true);
            pathBounds.union(rect);
            paths.add(path);
        }
    }

    public void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getContentWidth() {
        return Math.round(pathBounds.width());
    }

    public int getContentHeight() {
        return Math.round(pathBounds.height());
    }

    public void draw(Canvas canvas) {
        if (paths.isEmpty() || pathBounds.width() <= 0 || pathBounds.height() <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(left, top);
        canvas.scale((right - left) / pathBounds.width(), (bottom - top) / pathBounds.height());
        canvas.translate(-pathBounds.left, -pathBounds.top);
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }
}
