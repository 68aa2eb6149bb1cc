package sharing;

import com.app.model.protocol.InviteShareP;

import app.view.BaseView;

public interface ShareView extends BaseView {
    /**
     * null when the share data could not be loaded.
     */
    void showShareInfo(InviteShareP shareInviteP);

    void onShareSuccess();
}
