package com.app.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;

import app.api.ApiFactory;
import base.ImageLoader;

/**
 * After a gift is sent, the "send again" button: each tap sends one more of the same gift to
 * the same user within a few seconds, and the button counts the combo. It hides when the time
 * runs out.
 */
public class GiftComboView extends LinearLayout {

    public static final long COMBO_TIME = 3000;

    public ImageView giftImage;
    public TextView countText;
    public Gift gift;
    public String receiverId;
    public String from = "";
    public int mode;
    public int count = 1;
    public ImageLoader imageLoader = new ImageLoader(-1);
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public GiftComboView(Context context) {
        this(context, null);
    }

    public GiftComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        giftImage = new ImageView(context);
        addView(giftImage, new LayoutParams(DisplayHelper.dp2px(36), DisplayHelper.dp2px(36)));
        countText = new TextView(context);
        countText.setTextColor(Color.parseColor("#FFDF5A"));
        countText.setTextSize(16);
        addView(countText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAgain();
            }
        });
    }

    /**
     * Where the gifts are sent from (the scene the server records).
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Starts a combo for the gift just sent; the receiver is the gift's own when none is given.
     */
    public void showCombo(Gift gift, User receiver, String receiverId, int mode) {
        this.gift = gift;
        this.mode = mode;
        if (receiverId != null) {
            this.receiverId = receiverId;
        } else if (receiver != null) {
            this.receiverId = String.valueOf(receiver.getId());
        } else if (gift != null) {
            this.receiverId = String.valueOf(gift.getReceiver_id());
        }
        count = 1;
        imageLoader.displayImage(gift == null ? null : gift.getImage_url(), giftImage);
        countText.setText("x" + count);
        setVisibility(VISIBLE);
        restartTimer();
    }

    public void restartTimer() {
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, COMBO_TIME);
    }

    public void sendAgain() {
        if (gift == null) {
            return;
        }
        count++;
        countText.setText("x" + count);
        restartTimer();
        ApiFactory.giftApi().sendGift(receiverId, gift.getId(), from, 1, new RequestDataCallback<Gift>());
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }
}
