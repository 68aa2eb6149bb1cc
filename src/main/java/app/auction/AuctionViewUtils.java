package app.auction;

import com.app.model.protocol.bean.AuctionInfo;
import com.app.model.protocol.bean.VoiceRoom;

/**
 * AuctionRoomView 相关方法的默认空实现
 */
public final class AuctionViewUtils {

    /**
     * Every method here is empty.
     */
    public static void showRoom(AuctionRoomView view, VoiceRoom room) {
    }

    public static void showAuction(AuctionRoomView view, AuctionInfo auction) {
    }

    public static void updateAuction(AuctionRoomView view, AuctionInfo auction) {
    }

    public static void hideAuction(AuctionRoomView view) {
    }

    /**
     * Always 0 whatever the room type.
     */
    public static int getSeatCount(AuctionRoomView view, int roomType) {
        return 0;
    }
}
