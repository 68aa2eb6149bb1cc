package invite;

import com.app.model.protocol.InviteShareP;

import app.view.BaseView;

/**
 * The poster share dialog: it hears when the poster data has loaded.
 */
public interface ChatApi extends BaseView {
    void onInviteShareLoaded(InviteShareP shareInfo);

    /**
     * The dialog is up and asking for its poster.
     */
    void onShown();
}
