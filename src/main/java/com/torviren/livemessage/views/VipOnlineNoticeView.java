package com.torviren.livemessage.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.Room;

/**
 * Notice that a noble user came online, shown over the live room for a moment.
 */
public class VipOnlineNoticeView extends FrameLayout {
    public static final long SHOW_MILLIS = 4000;

    public Handler handler = new Handler(Looper.getMainLooper());
    public TextView textView;

    public VipOnlineNoticeView(Context context) {
        super(context);
        init();
    }

    public VipOnlineNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        textView = new TextView(getContext());
        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setBackgroundColor(0xcca722ff);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        addView(textView);
        setVisibility(GONE);
    }

    public void showNotice(Room room) {
        if (room == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        String content = room.getContent();
        textView.setText(TextUtils.isEmpty(content) ? room.getNickname() + " 上线了" : Html.fromHtml(content));
        setVisibility(VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, SHOW_MILLIS);
    }

    public void hide() {
        handler.removeCallbacksAndMessages(null);
        setVisibility(GONE);
    }

    public void clear() {
        hide();
        textView.setText("");
    }
}
