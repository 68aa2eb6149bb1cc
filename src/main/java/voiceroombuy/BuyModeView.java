package voiceroombuy;

import app.view.BaseView;

import com.app.model.protocol.bean.VoiceRoomModeP;

/**
 * The dialog that buys a room background: it shows the background's price options and closes
 * after a purchase.
 */
public interface BuyModeView extends BaseView {
    void bindRoomInfo(VoiceRoomModeP roomInfo);

    void close();
}
