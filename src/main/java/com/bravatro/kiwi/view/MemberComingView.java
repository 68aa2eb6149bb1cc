package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.MemberGroup;
import com.app.util.DisplayHelper;

import java.util.LinkedList;

/**
 * The line that tells of members coming into a family chat or voice room, one at a time for a
 * few seconds each.
 */
public class MemberComingView extends FrameLayout {

    public static final long SHOW_TIME = 3000;

    public TextView textView;
    public LinkedList<String> pending = new LinkedList<String>();
    public boolean showing = false;
    public boolean paused = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable next = new Runnable() {
        @Override
        public void run() {
            showing = false;
            showNext();
        }
    };

    public MemberComingView(Context context) {
        this(context, null);
    }

    public MemberComingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setSingleLine(true);
        int padding = DisplayHelper.dp2px(8);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setBackgroundColor(Color.parseColor("#66000000"));
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setVisibility(GONE);
    }

    /**
     * A member came in: the event's text joins the queue.
     */
    public void setData(MemberGroup member) {
        if (member == null || !member.isEnter() || TextUtils.isEmpty(member.getContent())) {
            return;
        }
        pending.add(member.getContent());
        showNext();
    }

    public void showNext() {
        if (showing || paused) {
            return;
        }
        String text = pending.poll();
        if (text == null) {
            setVisibility(GONE);
            return;
        }
        showing = true;
        setVisibility(VISIBLE);
        textView.setText(text);
        handler.postDelayed(next, SHOW_TIME);
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(next);
        showing = false;
        setVisibility(GONE);
    }

    public void resume() {
        paused = false;
        showNext();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        pending.clear();
        showing = false;
        setVisibility(GONE);
    }

    public void destroy() {
        release();
    }
}
