package videocall;

import android.text.TextUtils;

import com.app.model.protocol.bean.AgoraDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Incoming calls that arrive while another is up wait here, in order. Each call is handed to the
 * callback once the one before it is dismissed; a call already waiting is not queued twice.
 */
public class DialogQueue {

    public interface DialogCallback {
        void onDialog(AgoraDialog dialog);
    }

    public static final DialogQueue instance = new DialogQueue();

    public final List<AgoraDialog> waiting = new ArrayList<>();
    public AgoraDialog current;
    public DialogCallback dialogCallback;

    public static DialogQueue getInstance() {
        return instance;
    }

    public synchronized void setDialogCallback(DialogCallback callback) {
        this.dialogCallback = callback;
    }

    /**
     * A call that arrives while another is up; it waits for that one to be dismissed.
     */
    public synchronized void enqueue(AgoraDialog dialog) {
        if (dialog == null) {
            return;
        }
        if (current != null && TextUtils.equals(current.getId(), dialog.getId())) {
            return;
        }
        for (AgoraDialog queued : waiting) {
            if (TextUtils.equals(queued.getId(), dialog.getId())) {
                return;
            }
        }
        waiting.add(dialog);
    }

    /**
     * The dialog is done with; the next waiting call, if any, is handed on.
     */
    public void dismissDialog(AgoraDialog dialog) {
        AgoraDialog next = null;
        synchronized (this) {
            if (dialog != null) {
                for (int i = waiting.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals(waiting.get(i).getId(), dialog.getId())) {
                        waiting.remove(i);
                    }
                }
            }
            if (dialog == null || current == null || TextUtils.equals(current.getId(), dialog.getId())) {
                current = waiting.isEmpty() ? null : waiting.remove(0);
                next = current;
            }
        }
        deliver(next);
    }

    public final void deliver(AgoraDialog dialog) {
        DialogCallback callback;
        synchronized (this) {
            callback = dialogCallback;
        }
        if (dialog != null && callback != null) {
            callback.onDialog(dialog);
        }
    }

    public synchronized int size() {
        return waiting.size() + (current == null ? 0 : 1);
    }
}
