/*
 * Static helpers that mirror the AuctionRoomView callbacks, each taking the view as its first
 * argument. Every void method has an empty body, so calling one has no effect on the view.
 */
package app.auction;

import com.app.model.protocol.bean.AuctionInfo;
import com.app.model.protocol.bean.VoiceRoom;

/**
 * AuctionRoomView 相关方法的默认空实现
 */
public final class AuctionViewUtils {

    public static void showRoom(AuctionRoomView view, VoiceRoom room) {
    }

    public static void showAuction(AuctionRoomView view, AuctionInfo auction) {
    }

    public static void updateAuction(AuctionRoomView view, AuctionInfo auction) {
    }

    public static void hideAuction(AuctionRoomView view) {
    }

    /**
     * Returns 0 for every view and roomType, so a caller that loops over this count runs no
     * iterations.
     */
    public static int getSeatCount(AuctionRoomView view, int roomType) {
        return 0;
    }

    public static void onLantaRenUpdate(AuctionRoomView view, VoiceRoom room) {
    }

    public static void onAuctionInfo(AuctionRoomView view, AuctionInfo info) {
    }

    public static void onAuctionInfoRefresh(AuctionRoomView view, AuctionInfo info) {
    }

    public static void onRoomRefresh(AuctionRoomView view) {
    }

    /**
     * Seats are numbered in their order on screen.
     */
    public static int getSeatPosition(AuctionRoomView view, int index) {
        // Identity mapping, for example index 3 gives position 3.
        return index;
    }
}
