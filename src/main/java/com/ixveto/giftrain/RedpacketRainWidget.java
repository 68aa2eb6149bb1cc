package com.ixveto.giftrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.app.activity.BaseWidget;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.InterAction;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.view.BaseView;
import redpacket.RedPacketRenderer;

/**
 * Red packet rain: the renderer draws the falling packets for the rain's duration and the first
 * one tapped robs the rain. The page closes after the answer, or when the rain ends.
 */
public class RedpacketRainWidget extends BaseWidget implements RedPacketRenderer.RenderCallback {
    public BasePresenter presenter;
    public InterAction action;
    public Handler handler = new Handler(Looper.getMainLooper());
    public TextureView textureView;
    public RedPacketRenderer renderer;
    public boolean robbed = false;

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
        textureView = new TextureView(getContext());
        textureView.setOpaque(false);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        renderer = new RedPacketRenderer(getResources());
        renderer.setCallback(this);
        textureView.setSurfaceTextureListener(renderer);
    }

    @Override
    public void addViewAction() {
        textureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int id = renderer.findPacketAt((int) event.getX(), (int) event.getY());
                    if (id >= 0) {
                        renderer.explodePacket(id);
                        rob();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        action = getParam();
        if (action == null) {
            finish();
            return;
        }
        renderer.start();
    }

    @Override
    public void onStarted() {
        int seconds = action.getDuration() > 0 ? action.getDuration() : 10;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                renderer.finishRendering();
            }
        }, seconds * 1000L);
    }

    @Override
    public void onFinished(boolean needFadeOut) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    public final void rob() {
        if (robbed) {
            return;
        }
        robbed = true;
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
        renderer.finishRendering();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
