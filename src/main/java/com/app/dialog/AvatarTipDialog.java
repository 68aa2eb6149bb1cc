/*
 * A bottom-anchored, full-width tip dialog with OK and cancel buttons that share one click
 * listener, which tells them apart by view id. OK dismisses the dialog and then calls
 * confirmListener if one is set. Cancel, the back key or a touch outside only dismiss it.
 */
package com.app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.app.base.R;

import app.listener.ConfirmListener;
import app.listener.NormalClickListener;

/*
 * 完善个人资料之更改头像温馨提示
 */
public class AvatarTipDialog extends BaseDialog {
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // Any other view id is ignored. The dialog is already dismissed when confirm runs.
            if (v.getId() == R.id.tv_ok) {
                AvatarTipDialog.this.dismiss();
                if (confirmListener != null) {
                    confirmListener.confirm(AvatarTipDialog.this);
                }
            } else if (v.getId() == R.id.tv_cancel) {
                AvatarTipDialog.this.dismiss();
            }
        }
    };

    public AvatarTipDialog(Context context) {
        // The default theme is bottom_dialog.
        this(context, R.style.bottom_dialog);
    }

    public AvatarTipDialog(Context context, int theme) {
        super(context, theme);
        // The layout must be set before the findViewById calls below; otherwise they return null
        // and setOnClickListener throws.
        setContentView(R.layout.dialog_editinfo_avatartip);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Cancelling by back key or outside touch never reaches confirmListener.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        // clickListener is a field initializer, so it is already assigned when this constructor
        // body runs.
        findViewById(R.id.tv_ok).setOnClickListener(this.clickListener);
        findViewById(R.id.tv_cancel).setOnClickListener(this.clickListener);

    }

    /**
     * It is null until set, and then OK only dismisses.
     */
    public ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
