/*
 * Confirms leaving a live room with three choices: exit, follow and exit, or cancel. Each choice
 * calls the matching ExitListener method when a listener is set, and the dialog then closes in
 * every case. If the room is already followed, the follow option and its divider are hidden and
 * the prompt asks the viewer to stay a little longer. setFollowVisible can later show or hide that
 * option again. The setters let callers change texts and colours after construction.
 */
package c.y.l.m.live.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import c.y.l.m.live.R;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.Room;

public class ExitLiveDialogCyl extends BaseDialog {
    public ExitListener listener;
    public TextView contentText, exitText, cancelText;

    public interface ExitListener {
        void onExit();

        /**
         * Only the audience can follow before leaving; by default leaving is all it does.
         */
        default void onFollowExit() {
            onExit();
        }

        void onCancel();
    }

    public ExitLiveDialogCyl(Context context, Room room) {
        // The window spans the full width with wrap-content height. Back press or an outside touch
        // closes it without going through clickListener.
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_exit_live_cyl);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        contentText = (TextView) findViewById(R.id.tv_content);
        exitText = (TextView) findViewById(R.id.tv_exit);
        cancelText = (TextView) findViewById(R.id.tv_cancel_exit);

        // A null room counts as not followed, so the follow option stays visible.
        if (room != null && room.isFollowing()) {
            findViewById(R.id.tv_follow_exit).setVisibility(View.GONE);
            findViewById(R.id.view_line).setVisibility(View.GONE);
            contentText.setText("确定要退出吗？\n要不再看一会儿吧！");
        }

        findViewById(R.id.tv_exit).setOnClickListener(clickListener);
        findViewById(R.id.tv_follow_exit).setOnClickListener(clickListener);
        findViewById(R.id.tv_cancel_exit).setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.tv_exit) {
                if (listener != null)
                    listener.onExit();
            } else if (v.getId() == R.id.tv_follow_exit) {
                if (listener != null)
                    listener.onFollowExit();
            } else if (v.getId() == R.id.tv_cancel_exit) {
                if (listener != null)
                    listener.onCancel();
            }

            // Runs after any of the three clicks, even when no listener is set, so every click
            // closes the dialog.
            dismiss();
        }
    };

    public void setCancelTextColor(int color) {
        if (cancelText != null)
            cancelText.setTextColor(color);
    }

    public void setCancelText(String cancelv) {
        if (cancelText != null)
            cancelText.setText(cancelv);
    }

    /**
     * Shows or hides the follow button and its divider line together, so the divider never appears
     * alone.
     */
    public void setFollowVisible(boolean visiable) {
        if (visiable) {
            findViewById(R.id.tv_follow_exit).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_follow_exit).setVisibility(View.GONE);
            findViewById(R.id.view_line).setVisibility(View.GONE);
        }
    }

    public void setContentText(String contentv) {
        if (contentText != null)
            contentText.setText(contentv);
    }

    public void setExitText(String exitv) {
        if (exitText != null)
            exitText.setText(exitv);
    }

    public void setExitTextColor(int color) {
        if (exitText != null)
            exitText.setTextColor(color);
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }
}
