package com.bravatro.kiwi.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;

/**
 * The bar over the top of a live or voice room that tells of an incoming call, with refuse and
 * accept. init (or inflate) puts it on the activity's window; hide takes it away.
 */
public class VideoTopTipView extends FrameLayout {

    public interface Callback {
        void onCancel();
    }

    public interface TipCallback extends Callback {
        void onConfirm();
    }

    public Callback callback;
    public int scene;
    public AgoraDialog dialog;
    public TextView contentText;

    public VideoTopTipView(Context context) {
        super(context);
    }

    public VideoTopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the bar from the layout (its tv_content, tv_refuse and tv_accept, when it has them)
     * and puts it at the top of the activity's window.
     */
    public void init(int layoutId, Activity activity) {
        removeAllViews();
        View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        contentText = find(content, "tv_content");
        TextView refuse = find(content, "tv_refuse");
        TextView accept = find(content, "tv_accept");
        if (contentText == null || refuse == null || accept == null) {
            LinearLayout bar = new LinearLayout(getContext());
            bar.setBackgroundColor(Color.parseColor("#CC000000"));
            bar.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DisplayHelper.dp2px(12);
            bar.setPadding(padding, padding, padding, padding);
            contentText = text("", Color.WHITE);
            refuse = text("拒绝", Color.parseColor("#FF4E6A"));
            accept = text("接听", Color.parseColor("#4CD964"));
            bar.addView(contentText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(refuse, new LinearLayout.LayoutParams(DisplayHelper.dp2px(56), ViewGroup.LayoutParams.WRAP_CONTENT));
            bar.addView(accept, new LinearLayout.LayoutParams(DisplayHelper.dp2px(56), ViewGroup.LayoutParams.WRAP_CONTENT));
            content = bar;
        }
        addView(content);
        refuse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        accept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (callback instanceof TipCallback) {
                    ((TipCallback) callback).onConfirm();
                }
            }
        });
        if (getParent() == null) {
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP;
            params.topMargin = DisplayHelper.dp2px(24);
            root.addView(this, params);
        }
        setVisibility(GONE);
    }

    public void inflate(int layoutId, Activity activity) {
        init(layoutId, activity);
    }

    public <T extends View> T find(View content, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) content.findViewById(id);
    }

    public TextView text(String value, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setCallBack(Callback callback) {
        this.callback = callback;
    }

    /**
     * Where the bar shows: 2 a live room, 3 a voice room.
     */
    public void setSence(int scene) {
        this.scene = scene;
    }

    public void showCall(AgoraDialog dialog, int scene) {
        this.scene = scene;
        bindCall(dialog);
    }

    public void bindCall(AgoraDialog dialog) {
        this.dialog = dialog;
        if (contentText != null && dialog != null) {
            User caller = dialog.getSender();
            String name = caller == null ? "" : caller.getNickname();
            contentText.setText(dialog.getBody() != null ? dialog.getBody() : name + " 邀请你通话");
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void release() {
        hide();
        callback = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
