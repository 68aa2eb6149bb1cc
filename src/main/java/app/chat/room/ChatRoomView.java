/*
 * Declares the events a chat room screen receives from its presenter: chat list changes, banners,
 * air drops, family and user details, voice and video dialogs, red packets and room state. The
 * abstract methods carry the work. The default methods map other event names onto them, mostly by
 * direct forwarding, some by falling back to a full refreshRoom, and a few by doing nothing. An
 * implementing view therefore only has to handle the abstract set.
 */
package app.chat.room;

import android.view.View;

import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Televisions;
import com.app.model.protocol.bean.User;

import java.util.List;

import app.view.BaseView;

/**
 * Function: 聊天室视图接口
 */
public interface ChatRoomView extends BaseView {

    void hideRoomList();
    void onChatsLoaded(List<Chat> chats);
    void setControlsEnabled(boolean enabled,boolean visible);
    void showBanners(List<Banner> banners);
    void appendChat(Chat msg);
    void updateCounter(int count, int total);
    void showAirDrop(AirDrop airdrop);
    void saveChatMessage(ChatMsgDM msg);
    void showReplyChat(Chat msg);

    void refreshRoom();
    void showAgoraDialog(AgoraDialog dialog);
    void updateAgoraDialog(AgoraDialog dialog);
    void showFamilyDetail(Family family);
    void showTelevisions(Televisions tv);
    void hideAirDrop();
    void showMessage(int imgResId, String title, String message);
    void showRoomSetting();
    void showUserDetail(User user);
    void showMemberGroup(MemberGroup m);
    void showRoomInfo();
    void showFamily(Family family);
    void showRoomStatus(int status);
    void showOnlineUser(User user);
    void showSystemChat(Chat msg);
    void showFamilyLantaRen(FamilyVoiceRoomP roomInfo);
    void showFamilyLantaRenDialog(FamilyVoiceRoomP roomInfo,AgoraDialog dialog);
    void showAirDropActivities(AirDropActivities dialog);
    void showItemView(int count,View view);
    void showEmptyRoom();
    void showValnoTo(LuckyBag valnoTo);
    void showValnoToResult(LuckyBag valnoTo);
    void showLoading();
    void onRoomClosed();
    void showUserCard(User user);
    void showRedPacket(RedPacket redPacket,int r);
    void showRedPacketResult(RedPacket redPacket);
    void clearChatList();

    // The presenter also reports under these names; each hands on to the matching event above.

    default void notifyChatsChanged() {
        // The list-level change, item change and range insert all ignore their arguments and fall
        // back to a full refreshRoom, so positions are not used.
        refreshRoom();
    }

    default void notifyItemChanged(int position) {
        refreshRoom();
    }

    default void notifyItemRangeInserted(int positionStart, int itemCount) {
        refreshRoom();
    }

    default void onChatAdded(Chat chat) {
        // A new chat is appended, while a sent chat goes through a full refresh instead.
        appendChat(chat);
    }

    default void onChatSent(Chat chat) {
        refreshRoom();
    }

    default void onSendFailed() {
        // Send failure and recall handling have no dedicated event and also trigger a refresh.
        refreshRoom();
    }

    default void onRecallHandled() {
        refreshRoom();
    }

    default void showPendingChats(List<Chat> chats) {
        onChatsLoaded(chats);
    }

    default void showChatMsg(ChatMsgDM msg) {
        saveChatMessage(msg);
    }

    default void showTopChat(Chat chat) {
        showReplyChat(chat);
    }

    default void updateEmptyView(boolean empty, boolean refresh) {
        // Only the empty case acts; false triggers nothing, and the refresh flag is ignored.
        if (empty) {
            showEmptyRoom();
        }
    }

    default void showFamilyInfo(Family family) {
        showFamily(family);
    }

    default void showSignInResult(Family family) {
        // A sign-in result shows the family detail view, not the family summary used by
        // showFamilyInfo.
        showFamilyDetail(family);
    }

    default void onFamilyExited() {
        // Leaving a family is reported as the room being closed.
        onRoomClosed();
    }

    default void showUserInfo(User user) {
        showUserCard(user);
    }

    default void openUserDetail(User user) {
        showUserDetail(user);
    }

    default void updateMemberGroup(MemberGroup memberGroup) {
        showMemberGroup(memberGroup);
    }

    default void showItemMenu(int position, View view) {
        // The position is passed into showItemView's count parameter.
        showItemView(position, view);
    }

    default void showTelevision(Televisions tv) {
        showTelevisions(tv);
    }

    default void showAirdrop(AirDropActivities activities) {
        showAirDropActivities(activities);
    }

    default void showAirDropResult(AirDrop airDrop) {
        showAirDrop(airDrop);
    }

    default void showLantaRen(FamilyVoiceRoomP roomInfo) {
        showFamilyLantaRen(roomInfo);
    }

    default void updateLantaRen(FamilyVoiceRoomP roomInfo, AgoraDialog dialog) {
        showFamilyLantaRenDialog(roomInfo, dialog);
    }

    default void onLantaRenUpdated(int id, String title, String notice) {
        // Id, title and notice are discarded, and the room is refreshed instead.
        refreshRoom();
    }

    default void showVideoDialog(AgoraDialog dialog) {
        // Video and voice both go to the same Agora dialog event.
        showAgoraDialog(dialog);
    }

    default void showVoiceDialog(AgoraDialog dialog) {
        showAgoraDialog(dialog);
    }

    /**
     * closeDialog, onCallAccepted, onReachedBottom and both mention-hint methods have empty
     * bodies, so a view that needs them must override them.
     */
    default void closeDialog() {
    }

    default void onCallAccepted() {
    }

    default void showRedPacketNotice(RedPacket redPacket) {
        showRedPacketResult(redPacket);
    }

    default void onRedPacketOpened(RedPacket redPacket, int position) {
        // The position is handed on as showRedPacket's int argument.
        showRedPacket(redPacket, position);
    }

    default void onReachedBottom() {
    }

    default void showMentionHint() {
    }

    default void hideMentionHint() {
    }
}
