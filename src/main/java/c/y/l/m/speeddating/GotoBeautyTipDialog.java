/*
 * Shows a centered, full-width tip dialog that the back key and outside taps cannot close. Its
 * close and confirm buttons share one click handler, which reports the choice to an optional
 * listener and then dismisses the dialog.
 */
package c.y.l.m.speeddating;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.app.dialog.BaseDialog;

import app.listener.NormalClickListener;

public class GotoBeautyTipDialog extends BaseDialog {

    /**
     * Branches on the clicked view's id. The listener is null-checked on each path, so clicks
     * still work when setListener was never called.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.iv_close || v.getId() == R.id.tv_cancel) {
                if (listener != null) {
                    listener.onClose();
                }
            } else if (v.getId() == R.id.tv_confirm) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            // Runs after any callback on every click, so the dialog closes even when no listener
            // is set.
            GotoBeautyTipDialog.this.dismiss();
        }
    };

    public GotoBeautyTipDialogListener listener;
    public void setListener(GotoBeautyTipDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when no listener has been set.
     */
    public static GotoBeautyTipDialogListener getListener(GotoBeautyTipDialog dialog) {
        return dialog.listener;
    }

    public GotoBeautyTipDialog(Context context) {
        super(context, R.style.base_dialog);

        setContentView(R.layout.dialog_goto_beauty_tip);

        Window window = getWindow();
        //设置位置
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The edited attributes take effect only once they are written back to the window.
        window.setAttributes(wl);
        //返回键不关闭弹窗
        setCancelable(false);
        //点击空白部分不关闭弹窗
        setCanceledOnTouchOutside(false);
        //点击事件监听
        setClickListenerById(R.id.iv_close, clickListener);
        setClickListenerById(R.id.tv_confirm, clickListener);
    }

    public interface GotoBeautyTipDialogListener {
        void onClose();
        void onConfirm();
    }
}
