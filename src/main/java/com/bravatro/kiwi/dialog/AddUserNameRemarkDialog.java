package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.User;
import com.bravatro.kiwi.R;

import app.listener.NormalClickListener;

/**
 * Sets the remark name shown for a user instead of their nickname. The current remark is filled
 * in; an unchanged or empty remark is not sent.
 */
public class AddUserNameRemarkDialog extends BaseDialog {
    public EditText remarkEdit;
    public User user;
    public RemarkListener listener;

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_confirm) {
                String remark = remarkEdit.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    showToast(R.string.remark_not_null);
                    return;
                }
                if (user != null && TextUtils.equals(remark,
                        TextUtils.isEmpty(user.getRemark()) ? user.getNickname() : user.getRemark())) {
                    dismiss();
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(remark);
                }
                dismiss();
            } else if (v.getId() == R.id.tv_cancel) {
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
            }
        }
    };

    public AddUserNameRemarkDialog(Context context, User user) {
        super(context, R.style.base_dialog);
        this.user = user;
        setContentView(R.layout.dialog_add_user_name_remark);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        remarkEdit = findViewById(R.id.et_remark);
        if (user != null) {
            remarkEdit.setText(TextUtils.isEmpty(user.getRemark()) ? user.getNickname() : user.getRemark());
            remarkEdit.setSelection(remarkEdit.getText().length());
        }
        setClickListenerById(R.id.tv_confirm, clickListener);
        setClickListenerById(R.id.tv_cancel, clickListener);
    }

    public void setListener(RemarkListener listener) {
        this.listener = listener;
    }

    public interface RemarkListener {
        void onConfirm(String remark);

        default void cancel() {
        }
    }
}
