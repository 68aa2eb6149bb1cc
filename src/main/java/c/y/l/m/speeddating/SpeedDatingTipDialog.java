package c.y.l.m.speeddating;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.TipPopup;

import app.listener.NormalClickListener;

/**
 * The notice shown before speed dating starts (its rules, or why a permission is asked). Both
 * buttons report the key the notice was shown with, so the page knows which notice was answered.
 */
public class SpeedDatingTipDialog extends BaseDialog {

    public SpeedDatingTipDialogListener listener;
    public String tapKey = "";

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            dismiss();
            if (listener == null) {
                return;
            }
            if (v.getId() == R.id.tv_exit) {
                listener.onExit(tapKey);
            } else if (v.getId() == R.id.tv_action) {
                listener.onAction(tapKey);
            }
        }
    };

    public SpeedDatingTipDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_speed_dating_tip);
        Window window = getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Only the buttons close it, so the notice always gets an answer.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setClickListenerById(R.id.tv_exit, clickListener);
        setClickListenerById(R.id.tv_action, clickListener);
    }

    public void setListener(SpeedDatingTipDialogListener listener) {
        this.listener = listener;
    }

    public void setContent(TipPopup info, String tapKey) {
        this.tapKey = tapKey;
        if (info == null) {
            return;
        }
        setText((TextView) findViewById(R.id.tv_title), info.getTitle());
        setText((TextView) findViewById(R.id.tv_content), info.getContent());
    }

    public void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    public interface SpeedDatingTipDialogListener {
        void onExit(String buttonTap);

        void onAction(String buttonTap);
    }
}
