/*
 * Shows a full-screen, non-cancelable prompt for an InterAction with its title, content text and
 * avatar, and closes it after the action's duration in seconds. Tapping the response area sends an
 * accept reply through GrabBallPresenter, and the close view dismisses. show starts a
 * CountDownTimer that dismisses on finish, and dismiss cancels it, so closing early leaves no
 * timer running. onDismiss, the DismissCallback entry point, also dismisses.
 */
package com.bravatro.kiwi.dialog;

import ui.callback.DismissCallback;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BasePresenter;
import base.ImageLoader;

import com.ansen.shape.AnsenImageView;
import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.InterAction;
import com.bravatro.kiwi.R;

import presenter.GrabBallPresenter;

/**
 * 抢球弹窗
 */
public class GrabBallDialog extends BaseDialog implements DismissCallback {

    public InterAction action;
    public CountDownTimer countDownTimer;
    public AnsenImageView avatarView;
    public TextView priceView;
    public TextView titleView;
    public View acceptLayout; //响应区域
    public View closeView; //关闭区域
    public GrabBallPresenter presenter;

    public ImageLoader imageLoader;

    //点击事件
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ll_response) {
                presenter.respond(action.getDialog_id(), "accept");
            } else {
                dismiss();
            }
        }
    };

    /**
     * Creates the presenter once but a new ImageLoader on every call; initView loads the avatar
     * through this imageLoader.
     */
    @Override
    public BasePresenter getHelper() {
        if (presenter == null) {
            presenter = new GrabBallPresenter(this);
        }
        imageLoader = new ImageLoader();
        return presenter;
    }

    public GrabBallDialog(@NonNull Context context, InterAction action) {
        super(context, R.style.base_dialog);
        initView(context, action);
    }

    /**
     * 初始化布局
     */
    public final void initView(@NonNull Context context, @NonNull InterAction action) {
        setContentView(R.layout.dialog_brab_ball);
        if (action == null) {
            dismiss();
            return;
        }
        this.action = action;
        acceptLayout = findViewById(R.id.ll_response);
        avatarView = (AnsenImageView) findViewById(R.id.iv_avatar);
        priceView = (TextView) findViewById(R.id.tv_dialog_price);
        titleView = (TextView) findViewById(R.id.tv_title);
        closeView = findViewById(R.id.iv_close);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Fills the screen and blocks back and outside cancel, so only the two views, onDismiss or
        // the timer close it.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setClickListener(acceptLayout,clickListener);
        setClickListener(closeView,clickListener);

        titleView.setText(action.getTitle());
        priceView.setText(action.getContent());
        imageLoader.load(action.getAvatar_url(),avatarView,R.mipmap.icon_default_avatar);
    }

    /**
     * Synchronized with show, and cancels the countdown first, so the timer does not later call
     * dismiss on a dialog that was closed by hand.
     */
    @Override
    public synchronized void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    /**
     * Restarts the countdown on every show. Any old timer is cancelled and a new one runs for
     * duration × 1000 ms with 1 s ticks; for example, a duration of 15 closes the dialog after 15
     * s.
     */
    @Override
    public synchronized void show() {
        super.show();
        int timerMillis = action.getDuration();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timerMillis * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                dismiss();
            }

        };
        countDownTimer.start();
    }
}
