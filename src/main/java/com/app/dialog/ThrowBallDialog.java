/*
 * Plays a full-screen animation dialog, built from a ThrowBallDialogInfo, that cannot be
 * cancelled. Its close button stays disabled until a countdown set by the info's close time runs
 * out. Button taps send "close" or "wait" through an InteractionPresenter, and the presenter's
 * result callbacks post an integer to the EventBus and then dismiss. show registers the presenter
 * and starts the animation and the countdown, and dismiss undoes all three, so the two must stay
 * paired.
 */
package com.app.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.base.R;
import com.app.model.protocol.bean.ThrowBallDialogInfo;
import com.app.svga.SVGAImageView;

import org.greenrobot.eventbus.EventBus;

import app.listener.NormalClickListener;
import app.base.BasePresenter2;
import app.base.InteractionPresenter;

import app.view.BaseView;
import view.InteractionView;

public class ThrowBallDialog extends BaseDialog implements InteractionView {

    public InteractionPresenter presenter;

    /**
     * Creates the presenter on the first call. Until then presenter is null, and show and dismiss
     * register or unregister it only once it exists.
     */
    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            presenter = new InteractionPresenter(this);
        }
        return presenter;
    }

    public ThrowBallDialogInfo info;
    public SVGAImageView svgaImage;
    public TextView titleView;
    public TextView subtitleView;
    public AnsenImageView closeButton;
    public TextView bottomContentView;
    public AnsenTextView waitButton;
    /**
     * Created in show and set back to null in dismiss, so the next show builds a new timer from
     * the current info.
     */
    public CountDownTimer countDownTimer;

    public ThrowBallDialog(@NonNull Context context, ThrowBallDialogInfo info) {
        super(context, R.style.base_dialog);
        setupViews(context, info);
    }

    /**
     * A null info dismisses the dialog and leaves info null, which turns show into a no-op. A null
     * window returns before any view is looked up.
     */
    public final void setupViews(@NonNull Context context, @NonNull ThrowBallDialogInfo info) {
        setContentView(R.layout.dialog_throw_ball);
        if (info == null) {
            this.dismiss();
            return;
        }
        this.info = info;
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        svgaImage = findViewById(R.id.svga);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        closeButton = findViewById(R.id.iv_close);
        // Starts both disabled and unselected. The countdown's onFinish turns both on.
        closeButton.setSelected(false);
        closeButton.setEnabled(false);
        bottomContentView = findViewById(R.id.tv_bottom_content);
        waitButton = findViewById(R.id.tv_back_wait);
        // When the tip is empty the wait button is hidden, so close is then the only way to send
        // an interaction.
        if (TextUtils.isEmpty(info.getBackend_wait_tip())) {
            waitButton.setVisibility(View.GONE);
        } else {
            waitButton.setVisibility(View.VISIBLE);
            waitButton.setText(info.getBackend_wait_tip());
        }
        titleView.setText(info.getTitle());
        subtitleView.setText(info.getSub_title());
        bottomContentView.setText(info.getContent());
        closeButton.setOnClickListener(clickListener);
        waitButton.setOnClickListener(clickListener);
    }

    /**
     * The string sent tells the presenter which button was tapped. The dialog is not dismissed
     * here but in onInteractionMessage or onInteractionFinished.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.iv_close) {
                presenter.sendInteraction("close");
            } else if (v.getId() == R.id.tv_back_wait) {
                presenter.sendInteraction("wait");
            }
        }
    };

    @Override
    public synchronized void show() {
        if (info == null) {
            return;
        }
        super.show();
        if (presenter != null) {
            presenter.registerInteraction();
        }
        svgaImage.playAsset("throw_ball.svga");
        // The total is the close time in seconds, with 1000 ms ticks. For example, a close time of
        // 5 gives 5000 ms, so close becomes usable about 5 seconds after show. If a timer already
        // exists it is cancelled and restarted from its full length.
        if (countDownTimer == null) {
            int time = info.getClose_time();
            // The close button only becomes usable once the countdown has finished
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    closeButton.setEnabled(true);
                    closeButton.setSelected(true);
                }
            };
        } else {
            countDownTimer.cancel();
        }
        countDownTimer.start();
    }

    @Override
    public synchronized void dismiss() {
        // After the base dismiss, unregisters the presenter, stops the animation, then cancels the
        // timer and sets it to null. Each step checks for null, so this is also safe when the
        // dialog was set up only partly.
        super.dismiss();
        if (presenter != null) {
            presenter.unregisterInteraction();
        }
        if (svgaImage != null) {
            svgaImage.stopAnimation();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onInteractionMessage(final String message) {
        // The toast is delayed 300 ms on a Handler tied to the calling thread's looper, while the
        // dismiss below runs at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        }, 300);
        // Subscribers can tell the two outcomes apart only by the integer posted: 21 here, and 20
        // when the interaction finishes without a message.
        EventBus.getDefault().post(21);
        dismiss();
    }

    @Override
    public void onInteractionFinished() {
        EventBus.getDefault().post(20);
        dismiss();
    }
}
