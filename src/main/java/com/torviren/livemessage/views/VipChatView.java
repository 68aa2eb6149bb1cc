package com.torviren.livemessage.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.Room;

import java.util.LinkedList;

/**
 * Entrance banner of a VIP in a live room. Entrances queue and each shows for a few seconds; the
 * voice room's banner queues its texts the same way.
 */
public class VipChatView extends LinearLayout {
    public static final long SHOW_MILLIS = 3000;

    public LinkedList<CharSequence> queue = new LinkedList<>();
    public Handler handler = new Handler(Looper.getMainLooper());
    public TextView textView;
    public boolean showing = false;

    public VipChatView(Context context) {
        super(context);
        init();
    }

    public VipChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        textView = new TextView(getContext());
        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setBackgroundColor(0x99ff8a00);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        addView(textView);
    }

    public void enqueue(Room room) {
        if (room == null) {
            return;
        }
        String content = room.getContent();
        enqueueText(TextUtils.isEmpty(content) ? room.getNickname() + " 进入直播间" : Html.fromHtml(content));
    }

    public void enqueueText(CharSequence text) {
        queue.add(text);
        if (!showing) {
            showNext();
        }
    }

    public void addVipRoom(Room room) {
        enqueue(room);
    }

    public void showNext() {
        CharSequence text = queue.poll();
        if (text == null) {
            showing = false;
            setVisibility(GONE);
            return;
        }
        showing = true;
        setVisibility(VISIBLE);
        textView.setText(text);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNext();
            }
        }, SHOW_MILLIS);
    }

    public void clearAll() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        showing = false;
        setVisibility(GONE);
    }
}
