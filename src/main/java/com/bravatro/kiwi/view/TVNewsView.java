package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.model.protocol.bean.Televisions;
import com.app.util.DisplayHelper;
import com.app.views.HtmlTextView;

import java.util.LinkedList;

/**
 * The "TV" news bar of a chat room: news items one after the other, each for its seconds. A tap
 * on the item's user reports the user, a tap on a room link the room.
 */
public class TVNewsView extends FrameLayout {

    public interface NewsCallback {
        void onNewsItemClick(String userId, String text);

        void onNewsRoomClick(String roomId, String type);
    }

    public NewsCallback callback;
    public HtmlTextView textView;
    public LinkedList<Televisions> queue = new LinkedList<Televisions>();
    public Televisions current;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };

    public TVNewsView(Context context) {
        this(context, null);
    }

    public TVNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new HtmlTextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        textView.setSingleLine(true);
        int padding = DisplayHelper.dp2px(8);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        textView.setCallback(new HtmlTextView.LinkCallback() {
            @Override
            public void onLinkClick(View view, String href) {
                if (callback == null || href == null) {
                    return;
                }
                android.net.Uri uri = android.net.Uri.parse(href);
                String roomId = uri.getQueryParameter("room_id");
                if (roomId != null) {
                    callback.onNewsRoomClick(roomId, uri.getQueryParameter("type"));
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && current != null && !current.isAnonymous()) {
                    callback.onNewsItemClick(String.valueOf(current.getUser_id()), current.getContent());
                }
            }
        });
        setVisibility(GONE);
    }

    public void setCallBack(NewsCallback callback) {
        this.callback = callback;
    }

    public void addTelevisions(Televisions news) {
        if (news == null) {
            return;
        }
        queue.add(news);
        if (current == null) {
            scrollToNext();
        }
    }

    /**
     * Shows the next item waiting, or hides the bar when there is none.
     */
    public void scrollToNext() {
        handler.removeCallbacks(nextTask);
        current = queue.poll();
        if (current == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        textView.setHtmlText(current.getNickname() == null ? current.getContent() : current.getNickname() + ": " + current.getContent());
        handler.postDelayed(nextTask, Math.max(3, current.getSeconds()) * 1000L);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        current = null;
    }
}
