package com.module.voiceroom.gifthead;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.SeatUser;
import com.bumptech.glide.Glide;
import com.module.lantaren.newviews.LantaRenView1;
import com.module.lantaren.newviews.VoiceMicSeatView1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the icon of a gift over the seats of its receivers for a moment.
 */
public class GiftHitHeadView extends FrameLayout {
    public static final long SHOW_MILLIS = 1500;

    public List<ImageView> icons = new ArrayList<>();

    public GiftHitHeadView(Context context) {
        super(context);
    }

    public GiftHitHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showGift(Gift gift, LantaRenView1 hallView) {
        if (gift == null || TextUtils.isEmpty(gift.getImage_url()) || hallView == null) {
            return;
        }
        Map<Integer, SeatUser> seats = hallView.getSeatMap();
        if (seats == null || gift.getUser_ids() == null) {
            return;
        }
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        for (Object id : gift.getUser_ids()) {
            SeatUser seatUser = seats.get(toInt(id));
            VoiceMicSeatView1 seatView = hallView.findSeatView(seatUser);
            if (seatView == null) {
                continue;
            }
            int[] location = new int[2];
            seatView.getLocationOnScreen(location);
            final ImageView icon = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.START);
            params.leftMargin = location[0] - origin[0] + (seatView.getWidth() - size) / 2;
            params.topMargin = location[1] - origin[1];
            addView(icon, params);
            icons.add(icon);
            Glide.with(icon).load(gift.getImage_url()).into(icon);
            icon.setScaleX(0.3f);
            icon.setScaleY(0.3f);
            icon.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeView(icon);
                    icons.remove(icon);
                }
            }, SHOW_MILLIS);
        }
    }

    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
