/*
 * View callbacks for a red packet being received, shown, opened, failing, closed or empty; the
 * first four carry the packet.
 */
package ui.callback;

import app.view.BaseView;

import com.app.model.protocol.bean.RedPacket;

public interface RedPacketCallback extends BaseView {
    void onRedPacketReceived(RedPacket redPacket);

    void showRedPacket(RedPacket redPacket);

    void onRedPacketOpened(RedPacket redPacket);

    void onRedPacketFailed(RedPacket redPacket);

    void onRedPacketClosed();

    void onRedPacketEmpty();
}
