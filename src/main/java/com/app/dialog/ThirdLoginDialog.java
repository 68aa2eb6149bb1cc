/*
 * Shows a small dialog that reports the user's login choice to a ConfirmListener. The close icon
 * reports cancel, while both the icon and its label report confirm. Every attached tap dismisses
 * the dialog first and then calls back with the dialog itself.
 */
package com.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.app.base.R;

import app.listener.ConfirmListener;

public class ThirdLoginDialog extends BaseDialog {

    public ConfirmListener listener;

    public ThirdLoginDialog(@NonNull Context context, ConfirmListener listener) {
        this(context, R.style.base_dialog, listener);
    }

    public ThirdLoginDialog(Context context, int themeResId, ConfirmListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_third_login);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        this.setCancelable(true);
        // A back press can cancel the dialog but a tap outside cannot. Cancelling with back does
        // not go through clickListener.
        this.setCanceledOnTouchOutside(false);

        this.listener = listener;
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        findViewById(R.id.iv_weixin).setOnClickListener(clickListener);
        findViewById(R.id.tv_weixin).setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dismiss runs before the callback for every attached view, so the listener is
            // always called after the dialog has been asked to close.
            dismiss();
            if (v.getId() == R.id.iv_close) {
                listener.cancel(ThirdLoginDialog.this);
            } else if (v.getId() == R.id.iv_weixin || v.getId() == R.id.tv_weixin) {
                listener.confirm(ThirdLoginDialog.this);
            }
        }
    };
}
