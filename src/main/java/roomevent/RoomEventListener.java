package roomevent;

import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.RoomChat;

/**
 * Events pushed into a room over the socket: chats, gifts, air drops, lucky bags, red packets and
 * the connection state.
 */
public interface RoomEventListener {
    void onNewChat(RoomChat roomChat);

    void onGiftHit(Gift gift);

    void onAirDrop(AirDrop result);

    void onAirDropActivities(AirDropActivities result);

    void onValnoToUpdated(LuckyBag bag);

    void onValnoToRemoved(LuckyBag bag);

    void onRedPacketReceived(RedPacket packet);

    void onStatusChanged(String status);

    void onWsSuccess();

    void onNoNetwork();

    void onReconnecting(int diff);
}
