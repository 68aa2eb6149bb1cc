/*
 * Declares the callbacks a live-room screen implements so a presenter can drive it: adding and
 * listing chat messages, showing gifts, seats, banners, fights, room details and dialogs, and
 * hiding panels. It fixes only method signatures, so all behaviour comes from the implementing
 * class. Several methods take a whole Room, leaving the screen to choose which of its fields to
 * show.
 */
package app.live.room;

import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.LiveRankUser;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.RecommendHot;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.RoomChat;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.WishBanner;

import java.util.List;

import app.view.BaseView;

public interface LantaRenView2 extends BaseView {

    void appendChatMessage(RoomChat chat);

    void showGiftEffect(Gift gift);

    void showUserCard(User user);

    void showGiftSent(Gift gift);

    void setLoading(boolean loading);

    void hideSeats();

    void updateRoomInfo(Room liveRoom);

    /**
     * Both this method and appendChatHistory take a List of RoomChat; the interface itself does
     * not say whether the list replaces or extends what is shown.
     */
    void showChatHistory(List<RoomChat> chats);

    void refreshSeat(int position);

    void showSystemChat(RoomChat chat);

    void showLiveFightStart(LiveFight result);

    void close();


    void showRoomRank(Room liveRoom);

    void showValnoTo(LuckyBag result);


    void showWishBanners(List<WishBanner> result);

    /**
     * Takes the seat count as a plain int; the interface sets no allowed range.
     */
    void setSeatCount(int mic_num);

    void showWhisper(RoomChat chat);

    void showRecommendHot(RecommendHot result);

    void hideRecommend();

    void showRoomMembers(Room liveRoom);

    void showBanners(List<Banner> result);

    /**
     * Pairs a seat position with a string tag; no allowed values are fixed here for either.
     */
    void showSeatStatus(int mic_position,String tag);

    void showLiveFightResult(LiveFight result);

    void showAgoraLink(AgoraDialog result);

    void updateLiveFight(LiveFight result);

    void showGiftChat(RoomChat chat);

    void hideRoomInfo();


    /**
     * The avatar and text arrive as separate strings alongside the Room, so the caller supplies
     * what is displayed.
     */
    void showRoomInvite(String avatar,String text, Room liveRoom);

    void updateRecommendHot(RecommendHot result);
    void showAirDrop(AirDrop result);
    void showAirDropActivities(AirDropActivities result);

    void showRoomBanner(Room liveRoom);

    void showRoomSetting(Room liveRoom);

    void showFightResult(LiveFight result);

    void hideValnoTo();


    void dismissDialog();

    void showAgoraDialog(AgoraDialog agora);

    void hideAgoraDialog();

    void showValnoToResult(LuckyBag result);
    void showRoomOwner(Room liveRoom);
    /**
     * Takes a BarrageMessage, unlike the chat methods, which take RoomChat.
     */
    void showBarrage(BarrageMessage barrage);

    void updateRoomStatus(Room liveRoom);

    void showLiveFightRound(LiveFight result);

    void showRankUser(LiveRankUser result);

    void showPinnedChat(RoomChat chat);

    void showRoomInfo(Room liveRoom);

    void showRoomCover(Room liveRoom);

    void hideGiftPanel();

    void hideBanners();

    void hideChatPanel();

    void appendChatHistory(List<RoomChat> result);

    void showEmptyState();

    void setMicEnabled(boolean enabled);
}
