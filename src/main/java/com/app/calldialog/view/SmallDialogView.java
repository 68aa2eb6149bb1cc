package com.app.calldialog.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.calldialog.R;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.User;

import base.ImageLoader;

/**
 * A second incoming call shown small over the current one. It closes itself with "timeout" when
 * the call's timeout runs out.
 */
public class SmallDialogView extends RelativeLayout {

    public interface SmallDialogCallback {
        void onAccept(AgoraDialog dialog);

        void onClose(AgoraDialog dialog, String reason);
    }

    public SmallDialogCallback callBack;
    public AgoraDialog dialog;
    public ImageLoader imageLoader = new ImageLoader(-1);
    public Handler handler = new Handler(Looper.getMainLooper());

    public SmallDialogView(Context context) {
        this(context, null);
    }

    public SmallDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_call_small_dialog, this, true);
        setVisibility(GONE);
        findViewById(R.id.tv_accept).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AgoraDialog current = dialog;
                dismiss();
                if (callBack != null && current != null) {
                    callBack.onAccept(current);
                }
            }
        });
        findViewById(R.id.tv_reject).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close("reject");
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close("close");
            }
        });
    }

    public void setCallBack(SmallDialogCallback callBack) {
        this.callBack = callBack;
    }

    public void show(AgoraDialog dialog) {
        this.dialog = dialog;
        User sender = dialog.getSender();
        if (sender != null) {
            ((TextView) findViewById(R.id.tv_nickname)).setText(sender.getNickname());
            imageLoader.displayImage(sender.getAvatar_url(), (ImageView) findViewById(R.id.iv_avatar));
        }
        ((TextView) findViewById(R.id.tv_content)).setText(dialog.getBody());
        setVisibility(VISIBLE);
        handler.removeCallbacks(timeoutTask);
        if (dialog.getTimeout() > 0) {
            handler.postDelayed(timeoutTask, dialog.getTimeout() * 1000L);
        }
    }

    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            close("timeout");
        }
    };

    public final void close(String reason) {
        AgoraDialog current = dialog;
        dismiss();
        if (callBack != null && current != null) {
            callBack.onClose(current, reason);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE && dialog != null;
    }

    public void dismiss() {
        handler.removeCallbacks(timeoutTask);
        dialog = null;
        setVisibility(GONE);
    }
}
