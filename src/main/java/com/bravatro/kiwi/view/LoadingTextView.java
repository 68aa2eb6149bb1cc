package com.bravatro.kiwi.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows it is waiting: dots count up behind it until stopped.
 */
public class LoadingTextView extends AppCompatTextView {

    public String baseText = "";
    public int dots = 0;
    public boolean loading = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!loading) {
                return;
            }
            dots = (dots + 1) % 4;
            StringBuilder text = new StringBuilder(baseText);
            for (int i = 0; i < dots; i++) {
                text.append('.');
            }
            LoadingTextView.super.setText(text, BufferType.NORMAL);
            handler.postDelayed(this, 400);
        }
    };

    public LoadingTextView(Context context) {
        super(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        baseText = getText() == null ? "" : getText().toString();
        if (!loading) {
            loading = true;
            handler.post(tick);
        }
    }

    public void stopLoading() {
        loading = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (handler != null) {
            stopLoading();
        }
        super.setText(text, type);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoading();
        super.onDetachedFromWindow();
    }
}
