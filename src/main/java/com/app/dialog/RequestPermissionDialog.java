/*
 * Shows a full-screen permission prompt that cannot be cancelled and passes its button taps to a
 * callback supplied by the caller. The constructor inflates the layout, stretches the window to
 * fill the screen and attaches one shared click listener to the start, close and cancel views. The
 * callback is read from the public listener field when a view is tapped, so it can be set after
 * the dialog is built.
 */
package com.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.base.R;

public class RequestPermissionDialog extends BaseDialog {

    public interface PermissionDialogCallback {
        void onOpenStart();
        void close();
    }

    /**
     * Checked on every click. While it is null, taps on any attached view do nothing, and that
     * includes close and cancel.
     */
    public PermissionDialogCallback listener;
    public View phonePermissionView;


    public RequestPermissionDialog(@NonNull Context context) {
        this(context, R.style.base_dialog);
    }

    public RequestPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_request_permission);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Back presses and taps outside cannot dismiss the dialog, so only the close and cancel
        // views can, and only when a callback is set.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        findViewById(R.id.tv_open_start).setSelected(true);

        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvContentLocation = findViewById(R.id.tv_content_location);

        phonePermissionView = findViewById(R.id.ll_phone_permission);

        findViewById(R.id.tv_open_start).setOnClickListener(clickListener);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it. Start only notifies the callback and leaves the dialog open. Close
     * and cancel notify the callback and then dismiss.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            if (v.getId() == R.id.tv_open_start) {
                listener.onOpenStart();
            } else if (v.getId() == R.id.iv_close || v.getId() == R.id.tv_cancel) {
                listener.close();
                dismiss();
            }
        }
    };
}
