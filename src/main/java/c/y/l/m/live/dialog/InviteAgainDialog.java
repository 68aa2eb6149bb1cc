/*
 * Asks about a live fight rematch and is closed only by its own controls or its countdown.
 * replyMode, set before bindFight, picks the layout. Reply mode shows the fight content as the
 * title with accept and refuse buttons. Otherwise it shows a notice with the content, a rematch
 * button and a close icon. Clicks only record the choice in accepted and dismiss; the listener is
 * told the outcome inside dismiss. show runs a countdown from the fight's seconds that updates the
 * active button's label and dismisses when it ends.
 */
package c.y.l.m.live.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import c.y.l.m.live.R;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.LiveFight;

public class InviteAgainDialog extends BaseDialog {
    public TextView titleText, contentText, responseText, acceptText, refuseText;
    public ImageView closeView;
    public CountDownTimer countDownTimer;
    public InviteResponseListener listener;
    public LiveFight liveFight;
    /**
     * bindFight reads this, so it must be set before bindFight; changing it afterwards leaves the
     * old layout. onTick and dismiss also read it.
     */
    public boolean replyMode = false;
    /**
     * Reset to false on each show, set by the clicks and by the countdown ending, and read once in
     * dismiss.
     */
    public boolean accepted = false;

    /**
     * The rematch button counts as accepting and the close icon as declining; every click then
     * dismisses.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_accept) {
                accepted = true;
            } else if (id == R.id.tv_refuse) {
                accepted = false;
            } else if (id == R.id.tv_response) {
                accepted = true;
            } else if (id == R.id.iv_close) {
                accepted = false;
            }
            dismiss();
        }
    };

    public interface InviteResponseListener {
        void onAccept(LiveFight liveFight);
        void onRefuse(LiveFight liveFight);
        void onTimeout(LiveFight liveFight);
    }

    public InviteAgainDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_live_invite_again_cyl);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        titleText = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);
        responseText = (TextView) findViewById(R.id.tv_response);
        acceptText = (TextView) findViewById(R.id.tv_accept);
        refuseText = (TextView) findViewById(R.id.tv_refuse);
        closeView = (ImageView) findViewById(R.id.iv_close);

        responseText.setOnClickListener(clickListener);
        acceptText.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
        refuseText.setOnClickListener(clickListener);
    }

    public void setListener(InviteResponseListener listener) {
        this.listener = listener;
    }

    public void bindFight(LiveFight fight) {
        // The stored fight supplies the countdown seconds in show and is the argument passed to
        // each listener call.
        this.liveFight = fight;
        if (replyMode) {
            titleText.setText(fight.getContent());
            contentText.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            responseText.setVisibility(View.GONE);
            acceptText.setVisibility(View.VISIBLE);
            refuseText.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("温馨提示");
            contentText.setText(fight.getContent());
            contentText.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);
            responseText.setVisibility(View.VISIBLE);
            acceptText.setVisibility(View.GONE);
            refuseText.setVisibility(View.GONE);
        }
    }

    public void setReplyMode(boolean reply) {
        this.replyMode = reply;
    }

    @Override
    public synchronized void show() {
        super.show();
        // Clears any choice from an earlier showing, so a dismiss that has no click counts as not
        // accepted.
        this.accepted = false;
        if (liveFight != null) {
            int seconds = liveFight.getSeconds();
            // Zero or negative seconds starts no new timer.
            if (seconds > 0) {
                startCountdown(liveFight.getSeconds());
            }
        }
        // Whatever timer is present is cancelled and started again from its full length, which
        // restarts the one startCountdown has just begun.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    public final void startCountdown(int seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Seconds become milliseconds with one tick per second; 10 gives 10000 ms. Labels show the
        // remaining time cut down to whole seconds, so 9400 ms reads 9s.
        this.countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (replyMode) {
                    acceptText.setText(String.format("接受 (%ds)", millisUntilFinished / 1000));
                } else {
                    responseText.setText(String.format("再来一局 (%ds)", millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // 倒计时结束：未操作默认拒绝并关闭
                accepted = false;
                dismiss();
            }
        };
        countDownTimer.start();
    }

    @Override
    public synchronized void dismiss() {
        // The timer is cancelled and dropped first so no tick or finish fires after the dialog is
        // gone. This also covers the call made from onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Reports only when both listener and fight are set. In reply mode, accepted calls
        // onAccept and anything else calls onTimeout. Outside reply mode, accepted calls onRefuse
        // and not accepted calls nothing.
        if (listener != null && liveFight != null) {
            if (accepted) {
                if (replyMode) {
                    listener.onAccept(liveFight);
                } else {
                    listener.onRefuse(liveFight);
                }
            } else {
                if (replyMode) {
                    listener.onTimeout(liveFight);
                }
            }
        }
        super.dismiss();
    }
}
