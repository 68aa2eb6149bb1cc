/*
 * Shows a centred, non-cancelable prompt for an incoming live PK invitation, with the other side's
 * avatar and title, and reports the user's choice to an InviteConfirmListener. update stores the
 * LiveFight. show then builds a countdown from the fight's duration and starts it, and the refuse
 * button's label counts down each second. A button press with a listener and fight set, or the
 * countdown finishing, calls back and then dismisses. dismiss cancels the timer, so a timeout
 * cannot fire after a choice.
 */
package c.y.l.m.live.dialog.pk_invite;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import base.ImageLoader;

import c.y.l.m.live.R;

import com.ansen.shape.AnsenImageView;
import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.LiveFight;
import com.app.util.MLog;

public class LiveInviteConfirmDialogCyl extends BaseDialog {

    public LiveFight fight;

    public TextView acceptButton;

    public TextView refuseButton;

    public AnsenImageView avatarView;

    public ImageView closeButton;

    public TextView titleView;

    public InviteConfirmListener listener;

    public CountDownTimer countDownTimer;

    public ImageLoader avatarLoader;

    public LiveInviteConfirmDialogCyl(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_live_pk_invite_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.dimAmount = 0f;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // The back key and outside taps cannot close it, so the user must answer with a button or
        // let the countdown run out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        acceptButton = findViewById(R.id.tv_accept);
        refuseButton = findViewById(R.id.tv_refuse);
        titleView = findViewById(R.id.tv_title);
        avatarView = findViewById(R.id.iv_avatar);
        closeButton = findViewById(R.id.iv_close);
        // clickListener is a field initializer, which Java runs before this constructor body, so
        // it is already non-null here.
        acceptButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        refuseButton.setOnClickListener(clickListener);
    }

    /**
     * Only builds the timer; show starts it. Any earlier timer is cancelled first, so just one can
     * tick. Example: count 15 gives a 15000 ms timer ticking every 1000 ms.
     */
    public void startCountdown(int count) { //这里是倒计时秒数，可指定
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(count * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (refuseButton != null) {
                    // Integer division truncates, so 9400 ms left shows 拒绝(9).
                    refuseButton.setText(String.format("拒绝(%d)", millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // Without a listener the timeout is not reported, but the dialog still closes
                // below.
                if (listener != null) {
                    MLog.d("pkdebug", " onFinish " + fight.getFight_id());
                    listener.onTimeout(fight);
                }
                LiveInviteConfirmDialogCyl.this.dismiss();
            }
        };
    }

    public void setListener(InviteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void dismiss() {
        // Cancelling and nulling the timer stops a pending onFinish from reporting a timeout after
        // the user already accepted or refused.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }

    @Override
    public synchronized void show() {
        super.show();
        // No fight, or a duration of zero or below, skips building a new countdown, so the dialog
        // stays open until a button is pressed.
        if (fight != null && fight.getDuration() > 0) {
            startCountdown(fight.getDuration());
        }
        // This also starts a timer built by a direct startCountdown call made before show.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // With no listener or fight the press is ignored and the dialog stays open, since it
            // is not cancelable.
            if (listener == null || fight == null) {
                return;
            }
            if (id == R.id.tv_accept) {
                listener.onAccept(fight);
            } else if (id == R.id.tv_refuse) {
                listener.onReject(fight);
            } else if (id == R.id.iv_close) {
                listener.onReject(fight);
            }
            dismiss();
        }

    };

    public interface InviteConfirmListener {

        void onReject(LiveFight fight);

        void onTimeout(LiveFight fight);

        void onAccept(LiveFight fight);

    }

    /**
     * Should run before show, since show reads the stored fight's duration. Each call builds a new
     * image loader with the default avatar resource.
     */
    public void update(LiveFight fight) {
        this.fight = fight;
        this.avatarLoader = new ImageLoader(R.mipmap.icon_default_avatar);
        this.titleView.setText(fight.getTitle());
        this.avatarLoader.loadImage(fight.getOther_avatar_url(), this.avatarView);
    }

}
