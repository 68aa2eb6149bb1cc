/*
 * Declares the calls a live-room presenter makes on its screen. They cover room info and counts,
 * barrage and chat messages, hot recommendations, fights, lucky bags, gifts, level upgrades, air
 * drops, rankings and banners. It extends BaseView, so implementers also answer the base view
 * calls. Only showRoomDetail has a body, which forwards to showRoom, so an implementer that does
 * not override it shows room detail the same way as basic room info.
 */
package app.live;

import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.LevelUpgradeInfo;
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

/**
 * <p>
 * 直播间接口
 */
public interface LiveRoomView extends BaseView {
    //展示房间信息
    void showRoom(Room room);

    void showCount(int count);

    //获取房间详情
    default void showRoomDetail(Room room) {
        // By default a room detail is shown exactly as showRoom shows it. Override this only when
        // the detail needs different handling.
        showRoom(room);
    }

    void refreshRoom(Room room);

    //展示大家都在说
    void showBarrage(BarrageMessage messages);

    ///////////////////////////////////////////////////////////////////////////
    // 直播间聊天部分
    ///////////////////////////////////////////////////////////////////////////

    //刷新直播间实时消息
    void showRoomChat(RoomChat roomChats);

    /**
     * Takes a single RoomChat like showRoomChat, but as a separate call, so the two can be handled
     * differently.
     */
    void showSentChat(RoomChat roomChats);

    //刷新历史消息
    void showChatHistory(List<RoomChat> RoomChats);

    //清屏
    void clearScreen();

    //直播间热聊
    void showHotRecommend(RecommendHot HostRecommends);

    /**
     * Takes the same RecommendHot type as showHotRecommend; how the two calls differ is up to the
     * implementation.
     */
    void showHotList(RecommendHot HostRecommends);

    //聊天列表
    void showChatList(List<RoomChat> led);

    //群聊文案公告
    void showChatNotice(RoomChat room);

    //置顶公告
    void showPinnedChat(RoomChat room);

    //空
    void showEmpty();

    //对战
    void showFight(LiveFight fight);

    /**
     * updateFight and endFight take the same LiveFight type as showFight, so one fight object can
     * be passed through all three calls.
     */
    void updateFight(LiveFight fight);

    void endFight(LiveFight fight);

    //幸运袋
    void showValnoTo(LuckyBag valnoTo);

    //幸运袋结果
    void showValnoToResult(LuckyBag valnoTo);

    /**
     * The server closed the room; the page checks the room's state again.
     */
    void closeLive();

    /**
     * The room's status changed: the status banner, or the finish page once the live ended.
     */
    void showChatInput(Room room);

    /**
     * Hands the whole AgoraDialog bean to the view; the view decides what to show from it.
     */
    void onAgoraDialog(AgoraDialog agoraDialog);

    void showUserCard(User user);

    ///////////////////////////////////////////////////////////////////////////
    // 直播间礼物部分
    ///////////////////////////////////////////////////////////////////////////

    void showGift(Gift gift);

    ///////////////////////////////////////////////////////////////////////////
    // 房间菜单部分
    ///////////////////////////////////////////////////////////////////////////

    void showLevelUpgrade(LevelUpgradeInfo info);

    void showRoomMenu(Room room);

    /**
     * Separate from showGift, so a gift can be animated apart from being listed.
     */
    void showGiftAnimation(Gift gift);

    //得到空气投放信息
    void showAirDrop(AirDrop dropUser);

    //空投活动列表信息
    void showAirDropActivities(AirDropActivities activities);

    //隐藏键盘
    void hideKeyboard();

    //主播排名
    void showRankUser(LiveRankUser users);

    void onRefresh();

    void dismissDialog();

    //祈福用户信息
    void showWishBanners(List<WishBanner> banners);

    //广告信息
    void showBanners(List<Banner> banners);
}
