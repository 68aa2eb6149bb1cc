package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines that scroll up one after the other (who is calling now, and the like).
 */
public class VerticalScrollTextView extends TextSwitcher {

    public static final long INTERVAL = 2500;

    public List<String> lines = new ArrayList<String>();
    public int index = 0;
    public boolean running = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || lines.isEmpty()) {
                return;
            }
            index = (index + 1) % lines.size();
            setText(lines.get(index));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView view = new TextView(context);
                view.setTextColor(Color.parseColor("#666666"));
                view.setTextSize(12);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setSingleLine(true);
                return view;
            }
        });
        TranslateAnimation in = new TranslateAnimation(0, 0, 40, 0);
        in.setDuration(300);
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -40);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextList(List<String> texts) {
        lines.clear();
        if (texts != null) {
            lines.addAll(texts);
        }
        index = 0;
        if (!lines.isEmpty()) {
            setCurrentText(lines.get(0));
        }
    }

    public void start() {
        if (running || lines.size() < 2) {
            return;
        }
        running = true;
        handler.postDelayed(tick, INTERVAL);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void reset() {
        stop();
        index = 0;
    }

    public void clear() {
        stop();
        lines.clear();
        setCurrentText("");
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
