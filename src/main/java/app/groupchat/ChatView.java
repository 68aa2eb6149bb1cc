package app.groupchat;

import android.view.View;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.AbilitiesP;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.LoveTree;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Televisions;
import com.app.model.protocol.bean.User;

import java.util.List;

import app.view.BaseView;

/**
 * The chat screens (one-to-one, system, group, and their audit twins) as their presenters see them.
 * The presenters report under one set of names; each screen implements the event under its own
 * name, so every presenter call below hands on to the names the screens use, and a screen that has
 * no use for an event leaves it.
 */
public interface ChatView extends BaseView {

    // ---- presenter calls ----

    /**
     * The whole message list changed.
     */
    default void notifyDataChanged() {
        refreshAdapter();
        onMessagesUpdated();
        onMessagesRefreshed();
        refreshMessages();
        refreshData();
    }

    /**
     * The list changed; scrollToBottom asks to show the newest message, immediately to skip the
     * delay.
     */
    default void updateMessageList(boolean scrollToBottom, boolean immediately) {
        reloadMessages(scrollToBottom, immediately);
        refreshList(scrollToBottom, immediately);
        scrollListTo(scrollToBottom, immediately);
        scrollOrRefresh(scrollToBottom, immediately);
        onDataChanged(scrollToBottom, immediately);
    }

    default void notifyItemRangeInserted(int positionStart, int itemCount) {
        onItemRangeInserted(positionStart, itemCount);
        notifyItemsInserted(positionStart, itemCount);
    }

    /**
     * Older messages were put in front of the list.
     */
    default void onHistoryInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    default void notifyItemChanged(int position) {
        onItemChanged(position);
        onTypingStatus(position);
    }

    default void addMessages(List<Chat> chats) {
        onMessagesLoaded(chats);
    }

    default void onMessagesLoaded(boolean empty, boolean first) {
        onDataChanged(true, first);
    }

    default void onMessagesReceived() {
        checkNewMessageTip();
    }

    default void onMessageReceived(boolean fromChatUser) {
        onNewMessageState(fromChatUser);
    }

    default void onNewMessage(ChatMsgDM message) {
        onMessageAdded(message);
    }

    /**
     * The chat partner was loaded.
     */
    default void showChatUser(User user) {
        onUserLoaded(user);
        onUserSelected(user);
    }

    /**
     * The chat partner's title (name) is known.
     */
    default void onChatUserLoaded(User user) {
        onTitleUpdated(user);
        setTitleUser(user);
        onUserInfo(user);
        onTitleUserChanged(user);
    }

    default void onRemarkChanged(User user) {
        onUserRemarkChanged(user);
        onUserUpdated(user);
    }

    /**
     * The message went out: the input is emptied.
     */
    default void onMessageSent() {
        clearInput();
        clearContent();
    }

    default void reset() {
        clearInput();
        clearContent();
    }

    /**
     * The chat answered the server: a sent group message, or the chat's own settings.
     */
    default void onChatSent(Chat chat) {
        onMessageSent(chat);
        onChatInfo(chat);
        onChatLoaded(chat);
        onChatChanged(chat);
    }

    default void onChatAdded(Chat chat) {
        onChatUpdated(chat);
    }

    default void onChatSendFailed() {
        notifyDataChanged();
    }

    default void onChatMessage(ChatMsgDM message) {
        onFastReply(message);
    }

    default void onMemberGroup(MemberGroup memberGroup) {
        onMemberEvent(memberGroup);
    }

    default void showTopChat(Chat chat) {
        setTopMessage(chat);
    }

    default void onValnoTo(LuckyBag valnoTo) {
        updateValnoTo(valnoTo);
    }

    default void onValnoToUpdated(LuckyBag valnoTo) {
        updateValnoTo(valnoTo);
    }

    default void showMentionTip() {
        showAtOwnView();
    }

    default void hideMentionTip() {
        onReadStateChanged();
    }

    default void showUserInfo(User user) {
        onAvatarClick(user);
    }

    default void showUserCard(User user) {
        showCategoryDialog(user);
    }

    default void showMemberInfo(User user) {
        showCategoryDialog(user);
    }

    default void showItemMenu(View itemView, int position) {
        onItemClick(itemView, position);
        onMessageClick(itemView, position);
    }

    default void showItemMenu(int position, View itemView) {
        onMessageClick(position, itemView);
    }

    /**
     * A red packet was loaded; the screen opens or shows it.
     */
    default void showRedPacket(RedPacket redPacket, int position) {
        onRedPacketClick(redPacket, position);
        onRedPacketReceived(redPacket, position);
    }

    default void onRedPacketLoaded(RedPacket redPacket, int position) {
        showRedPacket(redPacket, position);
    }

    default void showErrorDialog(int error, String title, String message) {
        showToast(message);
    }

    default void onInteraction(InterAction interAction) {
        updateInterAction(interAction);
        onInterAction(interAction);
        onInteractionReceived(interAction);
        onInteractionAction(interAction);
    }

    default void onAbilitiesLoaded(AbilitiesP abilities, boolean showRules) {
        showAbilityDialog(abilities, showRules);
        onAbilitiesUpdated(abilities, showRules);
    }

    default void showLoveTreePopup(LoveTree loveTree) {
        showLoveFlowerDialog(loveTree);
        onLoveTreeUpdated(loveTree);
    }

    default void showBanners(List<Banner> banners) {
        onBannersLoaded(banners);
    }

    default void onFollowSuccess() {
        hideGuideIfShown();
    }

    default void onUnfollowSuccess() {
    }

    default void setQuickReplyAudio(ChatMsgDM message) {
        onVoiceRecorded(message);
    }

    default void setQuickReplyVisible(boolean visible) {
        setReplyListShown(visible);
    }

    default void onReportSuccess(String reason) {
        showToast(reason);
    }

    default void confirmDeleteMessage(int position) {
    }

    default void closeEmotionPanel() {
    }

    // ---- the screens' own names ----

    default void refreshAdapter() {
    }

    default void onMessagesUpdated() {
    }

    default void onMessagesRefreshed() {
    }

    default void refreshMessages() {
    }

    default void refreshData() {
    }

    default void onListChanged() {
    }

    default void reloadMessages(boolean feedBottom, boolean immediate) {
    }

    default void reloadMessagesToBottom() {
    }

    default void refreshList(boolean scrollToBottom, boolean immediately) {
    }

    default void scrollListTo(boolean animate, boolean fromNotify) {
    }

    default void scrollOrRefresh(boolean scroll, boolean smooth) {
    }

    default void onScrollRequest() {
    }

    default void onDataChanged(boolean requestLayout, boolean scrollToEnd) {
    }

    default void onItemRangeInserted(int positionStart, int itemCount) {
    }

    default void notifyItemsInserted(int positionStart, int itemCount) {
    }

    default void onItemChanged(int position) {
    }

    default void onTypingStatus(int position) {
    }

    default void onMessagesLoaded(List<Chat> messages) {
    }

    default void checkNewMessageTip() {
    }

    default void onNewMessageState(boolean hasNew) {
    }

    default void onMessageAdded(ChatMsgDM message) {
    }

    default void onMessageUpdated(ChatMsgDM message) {
    }

    default void onUserLoaded(User user) {
    }

    default void onUserSelected(User user) {
    }

    default void onTitleUpdated(User user) {
    }

    default void setTitleUser(User user) {
    }

    default void onUserInfo(User user) {
    }

    default void onTitleUserChanged(User user) {
    }

    default void onUserRemarkChanged(User user) {
    }

    default void onUserUpdated(User user) {
    }

    default void clearInput() {
    }

    default void clearContent() {
    }

    default void onMessageSent(Chat chat) {
    }

    default void onMessageSent(String message) {
    }

    default void onChatInfo(Chat chat) {
    }

    default void onChatLoaded(Chat chat) {
    }

    default void onChatChanged(Chat chat) {
    }

    default void onChatUpdated(Chat chat) {
    }

    default void onConversationLoaded(ChatListDM chat) {
    }

    default void onStartChat(ChatListDM chat) {
    }

    default void onFastReply(ChatMsgDM message) {
    }

    default void onMemberEvent(MemberGroup memberGroup) {
    }

    default void setTopMessage(Chat message) {
    }

    default void updateValnoTo(LuckyBag valnoTo) {
    }

    default void onValnoToDeleted(LuckyBag valnoTo) {
    }

    default void showAtOwnView() {
    }

    default void onReadStateChanged() {
    }

    default void onAvatarClick(User user) {
    }

    default void onMentionUser(User user) {
    }

    default void showCategoryDialog(User user) {
    }

    default void showUserInfo(int index) {
    }

    default void onLookInfo(int position) {
    }

    default void onItemClick(View view, int position) {
    }

    default void onMessageClick(View view, int position) {
    }

    default void onMessageClick(int position, View view) {
    }

    default void onRedPacketClick(RedPacket redPacket, int position) {
    }

    default void onRedPacketReceived(RedPacket redPacket, int count) {
    }

    default void updateInterAction(InterAction interAction) {
    }

    default void onInterAction(InterAction interAction) {
    }

    default void onInteractionReceived(InterAction interAction) {
    }

    default void onInteractionAction(InterAction interAction) {
    }

    default void showAbilityDialog(AbilitiesP abilities, boolean shouldShowDialog) {
    }

    default void onAbilitiesUpdated(AbilitiesP abilities, boolean reset) {
    }

    default void showLoveFlowerDialog(LoveTree loveTree) {
    }

    default void onLoveTreeUpdated(LoveTree loveTree) {
    }

    default void onBannersLoaded(List<Banner> banners) {
    }

    default void showTelevisions(Televisions televisions) {
    }

    default void hideGuideIfShown() {
    }

    default void onVoiceRecorded(ChatMsgDM message) {
    }

    default void setReplyListShown(boolean shown) {
    }

    default void getQuickRepliesSuccess() {
    }

    default void onQuickReplyError(String text) {
    }

    default void hideGiftView() {
    }

    default void hideGiftPanel() {
    }

    default void stopAudio() {
    }

    default void openGiftDialog(int userId, String userName, String avatarUrl) {
    }

    default void onPageLoaded() {
    }

    default void onSwitchChanged(boolean checked) {
    }

    default void onDataEmpty() {
    }

    default void onLoadEmpty() {
    }

    default void onLoadMore() {
    }

    default void onLoadingChanged(boolean loading) {
    }

    default void onRoomStatusChanged(int roomStatus) {
    }

    default void onCountChanged(int count) {
    }
}
