package com.bravatro.giftanim;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.widget.MagicTextView;

import base.ImageLoader;
import giftdata.GiftMessage;

/**
 * One lane of the gift combo animation: sender, gift and the running count. A lane stays while
 * the same sender keeps sending the same gift, and expires three seconds after the last one.
 */
public class GiftAnimView extends RelativeLayout {
    public static final long SHOW_DURATION = 3000;

    public GiftMessage animMessage;
    public ImageLoader imageLoader = new ImageLoader(-1);
    public MagicTextView numView;

    public GiftAnimView(Context context) {
        this(context, null);
    }

    public GiftAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_gift_anim, this, true);
        numView = findViewById(R.id.mtv_gift_num);
    }

    public GiftMessage getAnimMessage() {
        return animMessage;
    }

    /**
     * Shows the message in this lane; null empties the lane. The count's tag always reads the
     * message's current combo count.
     */
    public void setAnimMessage(final GiftMessage message) {
        this.animMessage = message;
        if (message == null) {
            return;
        }
        message.setExiting(false);
        message.setNumChanged(false);
        if (message.getComboCount() <= 0) {
            message.comboCount = 1;
        }
        message.setUpdateTime(System.currentTimeMillis());
        post(new Runnable() {
            @Override
            public void run() {
                imageLoader.displayImage(message.getSenderAvatar(), (ImageView) findViewById(R.id.iv_avatar));
                imageLoader.displayImage(message.getImageUrl(), (ImageView) findViewById(R.id.iv_gift));
                ((TextView) findViewById(R.id.tv_sender)).setText(message.getSenderNick());
                String content = message.getContent();
                if (TextUtils.isEmpty(content)) {
                    content = "送给 " + (message.getReceiverNick() == null ? "" : message.getReceiverNick()) + " " + message.getGiftName();
                }
                ((TextView) findViewById(R.id.tv_content)).setText(content);
                numView.setTag(new Object() {
                    @Override
                    public String toString() {
                        return String.valueOf(message.getComboCount());
                    }
                });
                numView.setText("x" + message.getComboCount());
            }
        });
    }

    /**
     * True once the lane has shown its gift for three seconds with no new one.
     */
    public boolean isExpired() {
        return animMessage != null && !animMessage.isExiting()
                && System.currentTimeMillis() - animMessage.getUpdateTime() > SHOW_DURATION;
    }

    /**
     * Same sender, receiver and gift, on a lane that is not leaving.
     */
    public boolean isSameGift(GiftMessage gift) {
        if (animMessage == null || gift == null || animMessage.isExiting() || getVisibility() != VISIBLE) {
            return false;
        }
        return animMessage.getSenderId() == gift.getSenderId()
                && animMessage.getReceiverId() == gift.getReceiverId()
                && TextUtils.equals(animMessage.getGiftName(), gift.getGiftName());
    }

    public void startShowAnimation() {
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.anim_gift_in);
        startAnimation(in);
    }

    /**
     * A quick grow and shrink of the count.
     */
    public void playNumberAnimation(View view) {
        ScaleAnimation scale = new ScaleAnimation(1.6f, 1f, 1.6f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        view.startAnimation(scale);
    }
}
