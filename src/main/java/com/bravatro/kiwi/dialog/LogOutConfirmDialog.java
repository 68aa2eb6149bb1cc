package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.User;
import com.bravatro.kiwi.R;

/**
 * Shown when an account that is being deleted signs in: confirm takes the deletion back, cancel
 * goes on to delete it now.
 */
public class LogOutConfirmDialog extends BaseDialog {

    public interface Listener {
        void onCancel();

        void onConfirm();
    }

    public User user;
    public Listener listener;

    public LogOutConfirmDialog(Context context, User user) {
        super(context, R.style.base_dialog);
        this.user = user;
        setContentView(R.layout.dialog_log_out_confirm);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView content = findViewById(R.id.tv_content);
        if (user != null && !TextUtils.isEmpty(user.getError_reason())) {
            content.setText(user.getError_reason());
        }
        findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
        findViewById(R.id.tv_confirm).setOnClickListener(clickListener);
    }

    public void setActionListener(Listener listener) {
        this.listener = listener;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (listener == null) {
                return;
            }
            if (v.getId() == R.id.tv_confirm) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
    };
}
