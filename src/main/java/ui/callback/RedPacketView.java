package ui.callback;

import com.app.model.protocol.bean.RedPacket;

import app.view.BaseView;

/**
 * The red packet dialog as its presenter sees it.
 */
public interface RedPacketView extends BaseView {

    void showRedPacket(RedPacket redPacket);

    void onRedPacketOpened(RedPacket redPacket);

    void onRedPacketReceived(RedPacket redPacket);

    void onRedPacketFailed(RedPacket redPacket);

    /**
     * Nothing was left to take.
     */
    void onRedPacketEmpty();

    void onRedPacketFinished();
}
