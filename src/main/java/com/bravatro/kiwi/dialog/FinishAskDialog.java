package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.app.dialog.BaseDialog;
import com.bravatro.kiwi.R;

/**
 * Asks before logging out, with an optional reason. The reason goes to the listener as soon as it
 * is picked; logout happens only on confirm.
 */
public class FinishAskDialog extends BaseDialog {

    public interface OnFinishListener {
        void onConfirm();

        void onReasonSelected(int reason);
    }

    public OnFinishListener listener;

    public FinishAskDialog(Context context, OnFinishListener listener) {
        super(context, R.style.base_dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_finish_ask);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        RadioGroup reasons = findViewById(R.id.rg_reason);
        if (reasons != null) {
            reasons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Reasons are numbered from 1 in the order they are listed.
                    int reason = group.indexOfChild(group.findViewById(checkedId)) + 1;
                    if (FinishAskDialog.this.listener != null && reason > 0) {
                        FinishAskDialog.this.listener.onReasonSelected(reason);
                    }
                }
            });
        }
        findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
        findViewById(R.id.tv_confirm).setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_confirm && listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    };
}
