package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.RuntimeData;

import app.websocket.EventBus2;

/**
 * The bar over a chat that shows while the logged-in user's message socket is not connected;
 * it checks every few seconds while it is on screen.
 */
public class WsTipView extends LinearLayout {

    public static final long CHECK_INTERVAL = 3000;

    public TextView textView;
    public Runnable check = new Runnable() {
        @Override
        public void run() {
            boolean disconnected = RuntimeData.getInstance().isLogin && !EventBus2.getInstance().isConnected();
            setVisibility(disconnected ? VISIBLE : GONE);
            postDelayed(this, CHECK_INTERVAL);
        }
    };

    public WsTipView(Context context) {
        this(context, null);
    }

    public WsTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFF0F0"));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#FF4E6A"));
        textView.setTextSize(12);
        textView.setText("网络连接已断开，正在重连…");
        addView(textView);
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(check, CHECK_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(check);
        super.onDetachedFromWindow();
    }
}
