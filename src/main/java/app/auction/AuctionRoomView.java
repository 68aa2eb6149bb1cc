/*
 * Declares the callbacks an auction voice-room screen receives for room, auction and seat-user
 * changes. It also declares two queries, getSeatState and getSeatPosition, that let callers read
 * seat data back from the screen.
 */
package app.auction;

import com.app.model.protocol.bean.AuctionInfo;
import com.app.model.protocol.bean.SeatUser;
import com.app.model.protocol.bean.VoiceRoom;

import app.view.BaseView;

/**
 * 竞拍房间视图接口
 */
public interface AuctionRoomView extends BaseView {

    void onRoomLoaded(VoiceRoom room);

    void onAuctionStarted(AuctionInfo auction);

    void onAuctionUpdated(AuctionInfo auction);

    void onSeatUserJoined(SeatUser seatUser);

    void onSeatUserUpdated(SeatUser seatUser);

    void onSeatUserLeft(SeatUser seatUser);

    void onSeatsCleared();

    void onLoading();

    /**
     * The seats are loaded again from the presenter's room.
     */
    void onRefresh();

    int getSeatState(int seatIndex);

    void onLantaRenUpdate(VoiceRoom room);

    void onAuctionInfo(AuctionInfo info);

    void onAuctionInfoRefresh(AuctionInfo info);

    void onRoomRefresh();

    void onRoomViewReady();

    /**
     * AuctionViewUtils.getSeatPosition returns the index unchanged, so an implementation can
     * delegate there for identity numbering.
     */
    int getSeatPosition(int index);

}
