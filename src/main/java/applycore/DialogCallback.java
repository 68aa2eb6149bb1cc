package applycore;

import app.view.BaseView;
import handler.CallDialogHandler;

import com.app.model.protocol.bean.AgoraDialog;

/**
 * Callbacks of a list dialog (reload done, close, dismiss) and of a call dialog handed to
 * VideoCallManager as its handler. Each side implements only what it uses.
 */
public interface DialogCallback extends BaseView, CallDialogHandler {

    default void onDialogChanged(AgoraDialog dialog) {
    }

    @Override
    default void showCallDialog(AgoraDialog dialog) {
        onDialogChanged(dialog);
    }

    default void onDataUpdate(boolean noData) {
    }

    default void onClose() {
    }

    default void onDismiss() {
    }
}
