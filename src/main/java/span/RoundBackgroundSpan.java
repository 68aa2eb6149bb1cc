package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Text on a rounded background (a tag inside a chat line).
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    public int backgroundColor;
    public int radius;
    public int textColor;

    public RoundBackgroundSpan(int backgroundColor, int radius, int textColor) {
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end) + radius * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        float width = paint.measureText(text, start, end) + radius * 2;
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(color);
    }
}
