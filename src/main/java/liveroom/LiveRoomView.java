package liveroom;

import app.live.room.LantaRenView2;

import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.RoomChat;

import java.util.List;

/**
 * The audience's live room as app.live.room.LiveRoomPresenter drives it. The presenter's calls
 * that the screen names differently reach the screen's methods through the defaults below.
 */
public interface LiveRoomView extends LantaRenView2 {
    void onKickOut();

    void onReceiveChat(RoomChat roomChat);

    void showVipFullDialog(String message, String extra, Room room);

    void showChatList(List<RoomChat> chatList);

    void updateAirDropActivities(AirDropActivities activities);

    void onBarrageSent(BarrageMessage message);

    void showWhisper(AgoraDialog liveDialog);

    void showWhisperChat(RoomChat roomChat);

    void showOnlineUsers();

    void dismissDialog(Room room);

    void updateValnoTo(LuckyBag bag);

    void removeValnoTo(LuckyBag bag);

    void closeRoom();

    void showVipOnlineNotice(Room room);

    void showPkWhisper();

    void onCallDialog(AgoraDialog dialog);

    void updateChatInputVisibility();

    void checkExitOrLeave();

    @Override
    default void appendChatMessage(RoomChat chat) {
        onReceiveChat(chat);
    }

    @Override
    default void showChatHistory(List<RoomChat> chats) {
        showChatList(chats);
    }

    @Override
    default void showAirDropActivities(AirDropActivities result) {
        updateAirDropActivities(result);
    }

    @Override
    default void showBarrage(BarrageMessage barrage) {
        onBarrageSent(barrage);
    }

    @Override
    default void showWhisper(RoomChat chat) {
        showWhisperChat(chat);
    }

    @Override
    default void dismissDialog() {
        dismissDialog((Room) null);
    }

    @Override
    default void showAgoraLink(AgoraDialog result) {
        onCallDialog(result);
    }

    @Override
    default void showValnoTo(LuckyBag result) {
        updateValnoTo(result);
    }

    @Override
    default void showValnoToResult(LuckyBag result) {
        removeValnoTo(result);
    }

    @Override
    default void showRoomInvite(String avatar, String text, Room liveRoom) {
        showVipFullDialog(avatar, text, liveRoom);
    }

    @Override
    default void showRoomRank(Room liveRoom) {
        showOnlineUsers();
    }

    @Override
    default void showRoomBanner(Room liveRoom) {
        showVipOnlineNotice(liveRoom);
    }

    /**
     * The audience's page has no seat list of its own; the seats come with the room.
     */
    @Override
    default void hideSeats() {
        setSeatCount(0);
    }

    /**
     * The chat stays; the page hides its input with the gift panel.
     */
    @Override
    default void hideChatPanel() {
        hideGiftPanel();
    }

    @Override
    default void showEmptyState() {
        closeRoom();
    }
}
