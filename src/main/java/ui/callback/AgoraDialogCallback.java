/*
 * View callbacks for a dialog being shown, updated, dismissed or failing; show and update carry
 * the dialog data.
 */
package ui.callback;

import app.view.BaseView;

import com.app.model.protocol.bean.AgoraDialog;

public interface AgoraDialogCallback extends BaseView {
    void onDialogShow(AgoraDialog data);

    void onDialogUpdate(AgoraDialog data);

    void onDialogDismiss();

    void onDialogError();
}
