package com.ixveto.giftrain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.activity.BaseWidget;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.InterAction;
import com.app.util.DisplayHelper;

import java.util.Random;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.view.BaseView;

/**
 * Red packet rain: packets fall for the rain's duration and the first one tapped robs the rain.
 * The page closes after the answer, or when the rain ends untouched.
 */
public class RedpacketRainWidget extends BaseWidget {
    public static final int[] PACKETS = {R.mipmap.icon_redpacket_1, R.mipmap.icon_redpacket_2,
            R.mipmap.icon_redpacket_3, R.mipmap.icon_redpacket_4};

    public BasePresenter presenter;
    public InterAction action;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Random random = new Random();
    public boolean robbed = false;
    public long endTime;

    public RedpacketRainWidget(Context context) {
        super(context);
    }

    public RedpacketRainWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedpacketRainWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new BasePresenter() {
                @Override
                public BaseView getView() {
                    return RedpacketRainWidget.this;
                }
            };
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        setBackgroundResource(R.mipmap.icon_red_packet_rain_bg);
    }

    @Override
    public void addViewAction() {
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        action = getParam();
        if (action == null) {
            finish();
            return;
        }
        int seconds = action.getDuration() > 0 ? action.getDuration() : 10;
        endTime = System.currentTimeMillis() + seconds * 1000L;
        handler.post(dropTask);
    }

    public Runnable dropTask = new Runnable() {
        @Override
        public void run() {
            if (robbed) {
                return;
            }
            if (System.currentTimeMillis() >= endTime) {
                finish();
                return;
            }
            dropPacket();
            handler.postDelayed(this, 400);
        }
    };

    public final void dropPacket() {
        final ImageView packet = new ImageView(getContext());
        packet.setImageResource(PACKETS[random.nextInt(PACKETS.length)]);
        int size = DisplayHelper.dp2px(60);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        int width = getWidth() > size ? getWidth() : DisplayHelper.getWidthPixels();
        params.leftMargin = random.nextInt(Math.max(1, width - size));
        params.topMargin = -size;
        addView(packet, params);
        packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rob(packet);
            }
        });
        float distance = (getHeight() > 0 ? getHeight() : DisplayHelper.getHeightPixels()) + size * 2;
        ObjectAnimator fall = ObjectAnimator.ofFloat(packet, "translationY", 0, distance);
        fall.setDuration(2500 + random.nextInt(1500));
        fall.setInterpolator(new LinearInterpolator());
        fall.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(packet);
            }
        });
        fall.start();
    }

    public final void rob(View packet) {
        if (robbed) {
            return;
        }
        robbed = true;
        handler.removeCallbacks(dropTask);
        packet.setVisibility(INVISIBLE);
        showProgress();
        ApiFactory.appConfigApi().loadBaseWithId(String.valueOf(action.getDialog_id()), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol obj) {
                requestDataFinish();
                if (obj != null) {
                    showToast(obj.getError_reason());
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 800);
            }
        });
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
