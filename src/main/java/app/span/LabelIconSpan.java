package app.span;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * An icon with a short label written over it (a role badge such as the room's manager).
 */
public class LabelIconSpan extends IconSpan {

    public String label;

    public LabelIconSpan(Drawable drawable, String label) {
        super(drawable);
        this.label = label;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        Drawable drawable = getDrawable();
        Paint labelPaint = new Paint(paint);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(drawable.getBounds().height() * 0.6f);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        float centerY = y + (metrics.descent + metrics.ascent) / 2f;
        Paint.FontMetrics lm = labelPaint.getFontMetrics();
        canvas.drawText(label, x + drawable.getBounds().width() / 2f, centerY - (lm.ascent + lm.descent) / 2f, labelPaint);
    }
}
