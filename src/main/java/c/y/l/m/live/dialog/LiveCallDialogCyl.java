/*
 * Shows a full-screen incoming-call prompt that the user cannot dismiss by back press or outside
 * touch, and reports the user's choice to a CallActionListener along with the stored callType. One
 * shared click listener routes every button. Answering leaves the dialog open for the listener to
 * handle, while hanging up dismisses it first and then notifies.
 */
package c.y.l.m.live.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import base.ImageLoader;

import c.y.l.m.live.R;

import com.app.dialog.BaseDialog;

public class LiveCallDialogCyl extends BaseDialog {

    public TextView cancelButton;
    public TextView confirmButton;
    public CallActionListener listener;
    public String callType;
    /**
     * Both answer branches only notify the listener. Both hang-up branches dismiss before
     * notifying. The constructor attaches this listener to tv_cancel and tv_confirm only, so the
     * iv_hang_up and iv_answer branches run only if another caller registers it on those views.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_confirm) {
                if (listener != null) {
                    listener.onAnswer(callType);
                }
            } else if (v.getId() == R.id.tv_cancel) {
                dismiss();
                if (listener != null) {
                    listener.onHangUp(callType);
                }
            } else  if (v.getId() == R.id.iv_hang_up) {
                dismiss();
                if (listener != null) {
                    listener.onHangUp(callType);
                }
            }else if (v.getId() == R.id.iv_answer) {
                if (listener != null) {
                    listener.onAnswer(callType);
                }
            }
        }
    };

    public LiveCallDialogCyl(Context context) {
        super(context, R.style.right_dialog);
        setContentView(R.layout.dialog_live_call_cyl);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Disabling both cancel paths forces the user to pick answer or hang up.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageLoader imageLoader =new ImageLoader(R.mipmap.icon_default_avatar_woman);
        ImageView avatarView = findViewById(R.id.iv_avatar);
        TextView contentView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(clickListener);
        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(clickListener);
    }

    public String getType() {
        // A null callType becomes "", so callers never receive null.
        return callType == null ? "" : callType;
    }

    public interface CallActionListener {
        void onAnswer(String type);

        void onHangUp(String type);
    }
}
