/*
 * Shows a full-width, centered dialog that cannot be cancelled and counts down ten seconds in a
 * text view, then closes itself and notifies a listener. The timer is created with the instance,
 * started by show(), and cancelled and dropped by dismiss(). So the close callback runs only when
 * the countdown runs out, not when other code dismisses the dialog.
 */
package c.y.l.m.livingcertif.livingcertif;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import c.y.l.m.livingcertif.R;

import com.app.dialog.BaseDialog;

/**
 * 活体认证去审核10秒倒计时
 */
public class CounterDownCylDialog extends BaseDialog {
    public CounterDownCylDialog(Context context) {
        super(context, R.style.base_dialog);
        this.setContentView(R.layout.dialog_counter_down_cyl);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        timeText = findViewById(R.id.tv_time);

        // Shows the starting value before show() starts the timer.
        timeText.setText("10s");
    }

    /**
     * Ten seconds in total, with a tick every second.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if(timeText != null){
                // Integer division drops the fraction, so 9400 ms left shows as "9s".
                timeText.setText(String.format("%ds",millisUntilFinished /1000));
            }
        }
        @Override
        public void onFinish() {
            CounterDownCylDialog.this.dismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // The listener is called only from here, so a dismiss from outside never reaches it.
            if (listener != null) {
                listener.close();
            }
        }
    };
    public TextView timeText;
    public CloseListener listener;

    public interface CloseListener{
        public void close();

    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void dismiss() {
        super.dismiss();
        // After this the timer is null, so show() on the same instance no longer counts down;
        // another countdown needs a new dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public synchronized void show() {
        super.show();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }
}
