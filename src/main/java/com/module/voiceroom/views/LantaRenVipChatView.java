package com.module.voiceroom.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.VoiceRoom;

import java.util.LinkedList;

/**
 * Banner for a VIP entering the voice room. Banners queue up and each stays for a few seconds.
 */
public class LantaRenVipChatView extends LinearLayout {
    public static final long SHOW_MILLIS = 3000;

    public LinkedList<VoiceRoom> queue = new LinkedList<>();
    public Handler handler = new Handler(Looper.getMainLooper());
    public TextView textView;
    public boolean showing = false;

    public LantaRenVipChatView(Context context) {
        super(context);
        init();
    }

    public LantaRenVipChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        textView = new TextView(getContext());
        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setBackgroundColor(0x99a722ff);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        addView(textView);
    }

    public void setRoom(VoiceRoom room) {
        if (room == null) {
            return;
        }
        queue.add(room);
        if (!showing) {
            showNext();
        }
    }

    public void showNext() {
        VoiceRoom room = queue.poll();
        if (room == null) {
            showing = false;
            setVisibility(GONE);
            return;
        }
        showing = true;
        setVisibility(VISIBLE);
        textView.setText(TextUtils.isEmpty(room.getContent()) ? "" : Html.fromHtml(room.getContent()));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNext();
            }
        }, SHOW_MILLIS);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        showing = false;
    }
}
