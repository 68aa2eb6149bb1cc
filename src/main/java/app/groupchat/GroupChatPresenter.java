/*
 * Runs one group chat screen. It keeps the shown message list, a map from each message's server id
 * (or temporary local id) to the message, and a queue of incoming chats that reaches the view in
 * throttled batches. Channel events registered in the constructor arrive in onData, which filters
 * by the current group, updates the pinned message, applies or defers recalls, skips duplicates
 * through addChatIfAbsent and records @mention and red packet positions. Outgoing messages are
 * built locally and shown at once, uploaded first if they carry a local file, then sent. The send
 * callback copies the server's fields back and starts the next image of a batch. setGroup must run
 * before loading or sending, since both read group and lastChatKey.
 */
package app.groupchat;

import app.api.ApiFactory;
import app.api.ChatApi;
import app.api.GiftApi;
import app.api.RedPacketApi;
import app.base.BasePresenter;
import app.task.ThreadPoolManager;
import app.upload.WeexCallback;
import app.util.AudioIconUtil;
import app.view.BaseView;
import app.websocket.ChannelListener;
import app.websocket.EventBus2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import c.y.l.m.groupchat.R;

import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AbilitiesP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GroupChatMessageListP;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Content;
import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.Forbidden;
import com.app.model.protocol.bean.Game;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GroupAbilitie;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.Image;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.Recall;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Televisions;
import com.app.model.protocol.bean.User;
import com.app.util.ImageUtil;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.luck.picture.lib.entity.LocalMedia;

import app.data.ResponseData;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.chatmenu.ChatMenuItem;

/**
 * 描述：群聊Presenter
 */

public class GroupChatPresenter extends BasePresenter implements ChannelListener {

    public ChatView view;
    /**
     * Messages in display order, oldest first. History pages are inserted at index 0, and the row
     * positions passed to notifyItemChanged and the click handlers are indexes into this list.
     */
    public List<Chat> messages;
    /**
     * Keyed by server id, or by the local id as a string for a message sent from this device that
     * has no server id yet. Used to skip duplicate incoming chats and to find the message a recall
     * points at.
     */
    public HashMap<String, Chat> chatMap;
    public List<Chat> pendingRecalls = new ArrayList<>(); //暂存的撤回消息
    /**
     * New chats waiting for flushPending to hand them to the view. This class clears the list only
     * in clearPending and onDestroy, so each flush passes the whole list as it stands.
     */
    public List<Chat> pendingChats; //缓存的消息
    /**
     * Images of a batch send. mediaIndex is the one in flight; the send callback moves it forward
     * and resets both once the last image has been handled.
     */
    public List<LocalMedia> mediaList; //待发送图片集合
    public int mediaIndex = 0;       //当批量发送图片时的位置
    /**
     * This class only counts this list in getMessageCount and clears it in onDestroy; the view
     * reads it through getPastMessages.
     */
    public List<Chat> pastMessages;
    public List<ChatMenuItem> extensionItems; //扩展功能

    /**
     * Last history page received. A null group_chats here tells historyCallback that the next
     * response is a first load; refreshMessages sets it that way.
     */
    public GroupChatMessageListP messageListResult;
    public GroupChat group;
    /**
     * Pinned message the view shows; null means nothing is pinned.
     */
    public Chat topChat;//置顶聊天消息

    /**
     * Set by onPause and cleared by onResume. While true, "chat" channel events and group gifts
     * are dropped.
     */
    public boolean isPaused = false;//是否暂停消息获取
    /**
     * Message id to list position for chats that @ the current user, in arrival order. The first
     * entry is what getFirstMentionIndex returns.
     */
    public LinkedHashMap<String, Integer> mentionIndexes;//@索引记录
    /**
     * Millis of the last flush, or of the moment throttleFlush reopened the gate; every throttle
     * decision measures from it.
     */
    public long lastFlushTime = 0; //上次刷新群聊消息的时间
    /**
     * SharedPreferences key built in setGroup from the group id and user id, so each user keeps a
     * separate last read time for each group.
     */
    public String lastChatKey; //上次聊天时间的key
    /**
     * created_at of the last message read in this group, loaded in setGroup. On first load, only
     * mentions newer than this raise the mention tip.
     */
    public long lastChatTime;  //上次群聊消息的时间戳
    /**
     * Guards chatMap and pendingChats between channel callbacks and sends; the view can take the
     * same lock through getLock.
     */
    public ReentrantLock lock = new ReentrantLock();
    /**
     * Id of the message this user is recalling through recallMessage. handleRecall skips channel
     * recalls for that id, so the server reply in recallMessage is what marks the row.
     */
    public String recallingId = ""; //正在撤回的消息id
    /**
     * While true, onData stores recalls in pendingRecalls instead of applying them.
     */
    public boolean holdMessages = false;//暂停处理撤回消息
    /**
     * Filled by loadAbilities on success; findAbility returns null until it is set.
     */
    public AbilitiesP abilities; //房间权限
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                    if (view != null)
                        view.showTopChat(topChat);
                    break;
            }
        }
    };
    /**
     * Throttle gate for flushes. A flush closes it; throttleFlush reopens it after 1500 ms, and
     * setFlushReady sets it directly.
     */
    public boolean flushReady = true;
    public ChatApi chatApi;
    public RedPacketApi redPacketApi;
    /**
     * GiftApi instance used here only for LuckyBag lookups.
     */
    public GiftApi valnoToApi;

    /**
     * Subscribes to the channel events handled in onData: "group", "gift" and "lucky_bag" through
     * register, the rest through registerBatch. All are filed under this class, which onDestroy
     * unregisters.
     */
    public GroupChatPresenter(ChatView view) {
        super();
        this.view = view;
        messages = new ArrayList<>();
        chatMap = new HashMap<>();
        pendingChats = new ArrayList<>();
        pastMessages = new ArrayList<>();
        extensionItems = new ArrayList<>();
        messageListResult = new GroupChatMessageListP();
        mentionIndexes = new LinkedHashMap<>();
        chatApi = ApiFactory.chatApi();
        redPacketApi = ApiFactory.redPacketApi();
        valnoToApi = ApiFactory.giftApi();
        EventBus2.getInstance().register(GroupChatPresenter.class, "group", false, this);
        EventBus2.getInstance().registerBatch(GroupChatPresenter.class, "group_chats", false, false, this);
        EventBus2.getInstance().register(GroupChatPresenter.class, "gift", false, this);
        EventBus2.getInstance().registerBatch(GroupChatPresenter.class, "red", false, false, this);
        EventBus2.getInstance().registerBatch(GroupChatPresenter.class, "chat", false, false, this);
        EventBus2.getInstance().registerBatch(GroupChatPresenter.class, "television", false, false, this);
        EventBus2.getInstance().register(GroupChatPresenter.class, "lucky_bag", false, this);
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * @Description 设置群
     */
    public void setGroup(GroupChat group) {
        this.group = group;
        // For group 12 and user 34 the key is "12GroupRedLastChat34". getUser2 must return a user
        // here, or this line throws.
        lastChatKey = group.getId() + "GroupRedLastChat" + getUser2().getId();
        lastChatTime = SPManager.getInstance().getLong(lastChatKey);
        // Extension menu is rebuilt each time a group is set.
        initExtensions();
    }

    public GroupChat getGroup() {
        return group;
    }

    /**
     * @Description 设置暂停消息接收
     */
    public void setHoldMessages(boolean hold) {
        // Releasing the hold flushes queued chats first, then replays every recall held while
        // paused and empties pendingRecalls.
        holdMessages = hold;
        if (!hold) {
            // Queued chats go out only if the throttle window allows it; otherwise they wait for a
            // later call.
            throttleFlush();
            for (Chat chat : pendingRecalls) {
                handleRecall(chat);
            }
            pendingRecalls.clear();
        }
    }

    public boolean isHoldMessages() {
        return holdMessages;
    }

    /**
     * @Description 获取扩展任务
     */
    public List<ChatMenuItem> getExtensionItems() {
        return extensionItems;
    }

    /**
     * @Description 初始化扩展功能
     */
    public void initExtensions() {
        // Cleared first so repeated setGroup calls do not stack duplicate menu items; items appear
        // in the order they are added.
        extensionItems.clear();

        extensionItems.add(new ChatMenuItem("send_redpacket", R.mipmap.icon_extension_redpacket,
                R.string.send_redpacket));
        extensionItems.add(new ChatMenuItem("camera", R.mipmap.icon_extension_camera,
                R.string.take_photo));
        extensionItems.add(new ChatMenuItem("image", R.mipmap.icon_extension_image,
                R.string.image));
        extensionItems.add(new ChatMenuItem("guessing_game", R.mipmap.icon_guessing_game,
                R.string.guessing_game));
        extensionItems.add(new ChatMenuItem("dice", R.mipmap.icon_dice, R.string.dice));
    }

    /**
     * @Description 获取指定位置的消息
     */
    public Chat getChat(int index) {
        Chat chat = null;
        try {
            // An index out of range makes getChat return null instead of throwing; the exception
            // is only logged.
            chat = messages.get(index);
        } catch (Exception e) {
            MLog.e("tomas", e.getMessage());
        }
        return chat;
    }

    /**
     * @Description 设置置顶的聊天消息
     */
    public final void updateTopChat(Chat chat) {
        // Checks run in order: an expired pin clears topChat, and a recall of the current pinned
        // message clears it too. Any other chat changes the pin only if it is flagged set-top or
        // has action "top"; then empty content unpins and anything else becomes the new pin.
        if (chat.isTopPast()) {//置顶过期
            topChat = null;
        } else if (chat.isRecall() && topChat != null && TextUtils.equals(chat.getAction_chat_id(),
                topChat.getId())) {//撤回了置顶消息
            topChat = null;
        } else {
            if (!chat.isSetTop() && !TextUtils.equals("top", chat.getAction()))
                return;
            if (TextUtils.isEmpty(chat.getContent()))//取消置顶
                topChat = null;
            else
                topChat = chat;
        }
        // A queued 1002 reads topChat when it runs, so it already picks up this change and no
        // second message is posted.
        if (handler.hasMessages(1002))
            return;
        handler.sendEmptyMessageDelayed(1002, 500);
    }

    /**
     * @Description 用户信息
     */
    public void showUserInfo(User user) {
        if (view == null) return;
        view.showUserInfo(user);
    }

    /**
     * @Description 显示用户卡片
     */
    public void showUserCard(User user) {
        if (view == null) return;
        view.showUserCard(user);
    }

    /**
     * @Description 处理本地撤回消息
     */
    public final void handleRecall(Chat chat) {
        if (chat == null || !chat.isRecall())
            return;

        // A recall names its target in action_chat_id. Targets not in chatMap, and the message
        // being recalled locally, are ignored.
        Chat old = chatMap.get(chat.getAction_chat_id());
        if (old == null || TextUtils.equals(old.getId(), recallingId))
            return;

        // When this user recalled the message, it is marked recalled only if it was sent from this
        // device (local_id > 0). Otherwise its content is just copied into the recall chat.
        // Recalls from anyone else always mark the target.
        if (chat.getSender() != null && getUser2() != null && chat.getSender().getId() == getUser2
                ().getId()) { //自己撤回的情况
            if (old.getLocal_id() > 0) {
                int index = messages.indexOf(old);
                try {
                    // Reading the recall's content object can throw; any exception is swallowed
                    // and the rest of that branch is skipped.
                    chat.setContent(chat.getContentObject().getContent());
                    markRecalled(old, chat);
                    if (index > 0 && view != null)
                        view.notifyItemChanged(index);
                } catch (Exception e) {

                }
            } else {
                chat.setContent(old.getContent());
            }
        } else {
            try {
                chat.setContent(chat.getContentObject().getContent());
                markRecalled(old, chat);
                int index = messages.indexOf(old);
                if (index > 0 && view != null)
                    view.notifyItemChanged(index);
            } catch (Exception e) {

            }
        }
        if (view != null)
            view.notifyDataChanged();
        //如果是艾特消息处理
        if (old.isTextMention() && mentionIndexes.size() > 0 && old.isAtOwn(getUser2().getId())) {
            mentionIndexes.remove(old.getId());
            if (mentionIndexes.size() <= 0 && view != null)
                view.hideMentionTip();

        }
    }

    /**
     * @Description 获取累积的消息进行刷新
     */
    public final synchronized void flushPending() {
        // Synchronized so overlapping throttleFlush calls from the background pool and the channel
        // do not hand the list over twice at once.
        if (pendingChats.size() > 0 && view != null)
            view.addMessages(pendingChats);
    }

    /**
     * @Description 获取历史消息
     */
    public void loadHistory() {
        // Asks for older messages only while the last page held at least one chat; a null or empty
        // last page ends loading at once. The id of the oldest shown message is the paging cursor.
        // If the list is empty, a full reload runs instead.
        view.hideMentionTip();
        if (messageListResult.getGroup_chats() != null && messageListResult.getGroup_chats().size()
                > 0) {
            if (messages != null && !messages.isEmpty()) {
                Chat chat = messages.get(0);
                // An empty cursor is used when the first slot holds null.
                String lastId = chat != null ? chat.getId() : "";

                chatApi.loadGroupChatMessages("" + group.getId(), lastId, historyCallback);
            } else {
                refreshMessages();
            }
        } else {
            view.requestDataFinish();
        }
    }

    /**
     * @Description 历史消息
     */
    public RequestDataCallback<GroupChatMessageListP> historyCallback = new RequestDataCallback<GroupChatMessageListP>() {
        @Override
        public void dataCallback(GroupChatMessageListP result) {
            // Loading is marked finished before the result is checked, so the view's spinner stops
            // on errors too.
            if (view != null)
                view.requestDataFinish();
            if (!handleResult(result, true)) return;
            if (result.getError() == 0) {
                boolean first = false;
                // A null page in the old result marks a first load: the list is cleared so a
                // reload replaces the messages rather than adding to them.
                if (messageListResult.getGroup_chats() == null) {//首次获取
                    messages.clear();
                    first = true;
                }
                messageListResult = result;
                if (result.getGroup_chats() != null) {
                    // The new page goes in front of the messages already shown, keeping its own
                    // order.
                    messages.addAll(0, result.getGroup_chats());
                    int index = 0;
                    // Mentions are collected only on a first load, and only while none are
                    // recorded yet. Because the list was just cleared, the page index equals the
                    // list position. Example: in a 20-chat page, if the third chat @s this user
                    // and is newer than lastChatTime, its id maps to 2.
                    for (Chat chat : result.getGroup_chats()) {
                        //计算每条消息的位置，进行@提醒
                        if (mentionIndexes.size() == 0 && first && chat.isTextMention() && chat
                                .getCreated_at() > lastChatTime && chat.isAtOwn(getUser2().getId
                                ())) {
                            mentionIndexes.put(chat.getId(), index);
                        }
                        index++;
                    }
                    if (mentionIndexes.size() > 0 && view != null)
                        view.showMentionTip();
                }
                // A first load asks the view to show the whole list; later pages report an insert
                // of the page size at position 0.
                if (first && view != null) {
                    view.onMessagesLoaded(messages.isEmpty(), true);
                } else if (result.getGroup_chats() != null) {
                    if (view != null)
                        view.onHistoryInserted(0, result.getGroup_chats().size());
                }
            } else {
                showToast3(result.getError_reason());
            }
        }
    };

    /**
     * @Description 重新加载消息列表
     */
    public void refreshMessages() {
        // Nulling the page makes historyCallback treat the response as a first load; the empty
        // cursor starts paging again.
        messageListResult.setGroup_chats(null);
        chatApi.loadGroupChatMessages("" + group.getId(), "", historyCallback);
    }

    /**
     * @Description 获取消息的数量
     */
    public int getMessageCount() {
        // Total of shown, pending and past messages. New pending chats use this total minus one as
        // their expected position. Example: 30 shown, 0 past, and a chat just queued as the third
        // pending makes the count 33, so it is recorded at position 32.
        int count = 0;
        if (messages != null) {
            count += messages.size();
        }
        if (pendingChats != null) {
            count += pendingChats.size();
        }
        if (pastMessages != null) {
            count += pastMessages.size();
        }
        return count;
    }

    /**
     * @Description 处理加入群消息的通道更新
     */
    @Override
    public void onData(String action, List data) {

        // Dispatches on the channel action. Each branch casts the list items to the type that
        // action carries.
        if (TextUtils.equals(action, "group")) {
            for (int i = 0; i < data.size(); i++) {
                MemberGroup member = (MemberGroup) data.get(i);
                if (view != null)
                    view.onMemberGroup(member);
            }
        } else if (TextUtils.equals(action, "chat")) {//单个消息
            if (isPaused) return;
            for (int i = 0; i < data.size(); i++) {
                ChatMsgDM chatMsgDM = (ChatMsgDM) data.get(i);
                // A missing view ends the whole batch here, not just this item.
                if (view == null) return;
                view.onChatMessage(chatMsgDM);
            }
        } else if (TextUtils.equals(action, "group_chats")) { //多个消息
            // Incoming group chats are dropped until setGroup has run.
            if (group == null)
                return;
            MLog.d("lkv", "GROUP_CHATS ");
            // The lock is held over the whole batch. ReentrantLock lets addChatIfAbsent take it
            // again on the same thread, so this loop and sends cannot interleave map and queue
            // updates.
            lock.lock();
            for (int i = 0; i < data.size(); i++) {
                Chat chat = (Chat) data.get(i);

                if (chat.getGroup_id() != group.getId())
                    continue;
                MLog.d("lkv", "1111GROUP_CHATS " + chat.toString());
                // The pin state is updated before any filtering, so recalls and pin chats can
                // change topChat too.
                updateTopChat(chat);
                MLog.d("lkv", "22222GROUP_CHATS " + chat.toString());
                // Recalls never enter the list: they edit the target message now, or wait in
                // pendingRecalls while held.
                if (chat.isRecall()) { //处理撤回消息
                    if (holdMessages)
                        pendingRecalls.add(chat);
                    else
                        handleRecall(chat);
                    continue;
                }
                // Pin chats only change topChat and are not shown as list rows.
                if (chat.isTop())
                    continue;
                // True when the id is already in chatMap, for example a chat this device sent
                // whose server id was recorded by sendChatMessage, so it is not queued twice.
                if (addChatIfAbsent(chat)) {
                    continue;
                } else {
                    pendingChats.add(chat);
                    if (chat.isTextMention() && chat.isAtOwn(getUser2().getId())) {
                        // The chat was just appended to pendingChats, so its expected list
                        // position is the total count minus one.
                        mentionIndexes.put(chat.getId(), getMessageCount() - 1);
                        // The tip is shown only when the first mention is recorded; later mentions
                        // reuse it.
                        if (mentionIndexes.size() == 1 && view != null)
                            view.showMentionTip();
                    }
                    // Records where this red packet sits so updateRedPacket can go straight to the
                    // row.
                    if (chat.isRedPacket()) {//设置红包消息对应的索引
                        redPacketIndex.put(String.valueOf(chat.getRedPacket().getId()),
                                getMessageCount() - 1);
                    }
                }

            }
            // Released before calling the view, so the view can take the lock through getLock
            // without this thread holding it.
            lock.unlock();
            view.onMessagesReceived();
            throttleFlush();
        } else if (TextUtils.equals(action, "gift")) {
            // Only the first item of a gift or red packet event is read.
            Gift gift = (Gift) data.get(0);
            if (gift.isGroupGift() && !isPaused && group != null && gift.getGroup_id() == group
                    .getId())
                ApiFactory.commonApi().showGift(gift);
        } else if (TextUtils.equals(action, "red")) {
            RedPacket redPacket = (RedPacket) data.get(0);
            MLog.d("lkv", "redPacket \uff1a " + redPacket.getGroup_id() + " getGroupChat().getId() " +
                    " \uff1a " + getGroup().getId());
            // Shown only for user red packets sent from a group, and only when the ids match as
            // strings.
            if (!redPacket.isUserRedPacket() || !redPacket.isFromGroup()) return;
            if (!TextUtils.equals(String.valueOf(getGroup().getId()), String.valueOf(redPacket
                    .getGroup_id())))
                return;
            ApiFactory.commonApi().showRedPacket(redPacket);
        } else if (TextUtils.equals(action, "television")) {
            Televisions televisions = (Televisions) data.get(0);
            if (televisions != null) {
                view.showTelevisions(televisions);
            }
        } else if (TextUtils.equals(action, "lucky_bag")) {
            // Each LuckyBag in the batch is checked; only those with scene "group" and this
            // group's id reach the view.
            if (group == null) return;
            List<LuckyBag> luckyBags = (List<LuckyBag>) data;
            for (LuckyBag valnoTo : luckyBags) {
                if (TextUtils.equals(valnoTo.getScene(), "group") && valnoTo.getScene_id() ==
                        group.getId()) {
                    notifyValnoTo(valnoTo);
                }
            }
        }

    }

    //==================================
    //@紅包特有操作
    //==================================
    public HashMap<String, Integer> redPacketIndex = new HashMap<>();

    public Map<String, Integer> getMentionIndexes() {
        return mentionIndexes;
    }

    /**
     * @Description 点击打开红包
     */
    public void openRedPacket(final int index) {
        // Asks the server for the packet behind the chat at this row, then updates the row's
        // status before the view shows the packet.
        Chat chat = getChat(index);
        if (chat == null) return;
        redPacketApi.getRedPacket(String.valueOf(chat.getRedPacket().getId()), new
                RequestDataCallback<RedPacket>() {
                    @Override
                    public void dataCallback(RedPacket data) {
                        if (!handleResult(data, true)) return;
                        if (data.isErrorNone() && view != null) {
                            updateRedPacketStatus(data, index);
                            view.showRedPacket(data, index);
                        } else {
                            showToast3(data.getError_reason());
                        }
                    }
                });
    }

    /**
     * @Description 更新红包记录
     */
    public void updateRedPacket(RedPacket redPacket) {
        // Without a recorded position, messages are scanned in order and the first chat holding
        // the same packet id is updated. With one, the chat at that position is checked to still
        // hold this packet before it is updated and the record removed.
        if (!redPacketIndex.containsKey(String.valueOf(redPacket.getId()))) { //红包记录中不存在
            for (int i = 0; i < messages.size(); i++) {
                Chat chat = messages.get(i);
                if (chat.isRedPacket() && chat.getRedPacket().getId() == redPacket.getId()) {
                    updateRedPacketStatus(redPacket, i);
                    return;
                }
            }
        } else {
            int packetIndex = redPacketIndex.get(String.valueOf(redPacket.getId()));
            Chat packetChat = getChat(packetIndex);
            RedPacket temp = packetChat != null ? packetChat.getRedPacket() : null;
            if (temp != null && temp.getId() == redPacket.getId()) {
                updateRedPacketStatus(redPacket, packetIndex);
                redPacketIndex.remove(String.valueOf(redPacket.getId()));
            }
        }
    }

    /**
     * @Description 更新红包状态
     */
    public void updateRedPacketStatus(RedPacket redPacket, int index) {
        // Nothing happens when the status has not changed. Otherwise the new fields are copied
        // onto the chat's packet and written back as JSON, so the chat's content carries the new
        // status.
        RedPacket temp = getChat(index).getRedPacket();
        if (temp.getStatus() == redPacket.getStatus()) return;

        temp.setStatus(redPacket.getStatus());
        temp.setStatus_text(redPacket.getStatus_text());
        temp.setDescription(redPacket.getDescription());
        temp.setNow_at(redPacket.getNow_at());
        getChat(index).setContent(JSON.toJSONString(temp));
        if (view != null)
            view.notifyItemChanged(index);
    }

    /**
     * @Description 更新幸运袋记录
     */
    public void updateValnoTo(LuckyBag valnoTo, int index) {
        // Same pattern as updateRedPacketStatus: equal status means no change, else the fields are
        // copied and the row's content rewritten as JSON. A null bag or an empty row is ignored.
        if (valnoTo == null) return;
        Chat chat = getChat(index);
        if (chat == null) return;
        LuckyBag temp = chat.getLuckBag();
        if (temp.getStatus() == valnoTo.getStatus()) return;
        temp.setTitle(valnoTo.getTitle());
        temp.setType(valnoTo.getType());
        temp.setStatus(valnoTo.getStatus());
        temp.setStatus(valnoTo.getStatus());
        temp.setStatus_text(valnoTo.getStatus_text());
        temp.setDescription(valnoTo.getDescription());
        temp.setClient_url(valnoTo.getClient_url());
        getChat(index).setContent(JSON.toJSONString(temp));
        view.notifyItemChanged(index);
    }

    /**
     * @Description 通知幸运袋更新
     */
    public final void notifyValnoTo(LuckyBag valnoTo) {
        if (view != null)
            view.onValnoTo(valnoTo);
    }

    /**
     * @Description 一定时间内只刷新一次，避免界面刷新过快
     */
    public final void throttleFlush() {
        // Flushes when the gate is open, something is pending and at least 500 ms have passed,
        // then closes the gate. A closed gate reopens on a call more than 1500 ms after the last
        // flush; that call does not flush itself. Example: a flush at t=0, a call at t=800 does
        // nothing, a call at t=1600 reopens the gate, and the next call at t>=2100 with pending
        // chats flushes.
        double time2 = System.currentTimeMillis();
        if (flushReady && pendingChats.size() > 0 && time2 - lastFlushTime >= 500.0) {//在允许的刷新时间内
            lastFlushTime = System.currentTimeMillis();
            flushReady = false;
            flushPending();
        } else if (!flushReady && time2 - lastFlushTime > 1500.0) { //已经超过了允许刷新的时间，标记为可以刷新
            flushReady = true;
            lastFlushTime = System.currentTimeMillis();
        }
    }

    /**
     * @Description 判断是否显示时间
     */
    public boolean needTimeHeader(int index) {
        // Row 0 always gets a header. Other rows get one when the gap to the row before exceeds
        // 1000*60*5 = 300000 ms. Example: rows created at 10:00:00 and 10:06:00 differ by 360000
        // ms, so the second row gets a header.
        Chat c = getChat(index);
        return index == 0 || (c != null && getChat(index - 1) != null && c.getCreated_at() -
                getChat(index - 1).getCreated_at() > 1000 * 60 * 5);

    }

    /**
     * @Description 设置聊天的发送状态
     */
    public void setStatus(String status) {
        // onStatusChanged has an empty body, so the status setters have no effect here.
        onStatusChanged(0, status);
    }

    @Override
    public void onStatus(int status) {

    }

    /**
     * @Description 设置行的状态
     */
    public void setStatusMessage(String status) {
        onStatusChanged(1, status);
    }

    public void onStatusChanged(int type, String status) {

    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onPause() {
        // Resets the status, stops single chat and gift handling, and drops queued gift animations
        // before the base class pauses.
        setStatus("text");
        isPaused = true;
        ApiFactory.commonApi().clearGiftQueue();
        super.onPause();
    }

    /**
     * @Description 界面资源销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every channel subscription made in the constructor, then empties the lists so no
        // queued chat reaches a destroyed view.
        EventBus2.getInstance().unregister(GroupChatPresenter.class);
        ApiFactory.commonApi().clearGiftQueue();
        messages.clear();
        pendingChats.clear();
        pastMessages.clear();

    }

    //==================================
    //@发送消息
    //==================================

    /**
     * @Description 保存最后阅读时间
     */
    public void saveLastReadTime() {
        // Stores the created_at of the newest shown message under lastChatKey; setGroup reads it
        // back into lastChatTime.
        if (messages.isEmpty())
            return;
        Chat chat = messages.get(messages.size() - 1);
        if (chat != null)
            SPManager.getInstance().putLong(lastChatKey, chat.getCreated_at());
    }

    /**
     * @Description 发送聊天
     */
    public void sendChat(String type, String content, String url, long duration, String size, int
            top) {

        // The public send methods differ only in which arguments they fill; buildAndSend receives
        // "" for the unused ones.
        buildAndSend(type, content, url, duration, size, top, "", "", "");
    }

    /**
     * @Description 发送聊天
     */
    public void sendChatExtended(String type, String content, String url, long duration, String
            size, int top, String atIds) {

        buildAndSend(type, content, url, duration, size, top, atIds, "", "");
    }

    /**
     * @Description 发送聊天
     */
    public void sendChatWithTag(String type, String content, String url, long duration, String
            size, int top, String tag, String imgContent) {
        buildAndSend(type, content, url, duration, size, top, "", tag, imgContent);
    }

    /**
     * Builds a local chat whose content is JSON matching its content type, registers it under its
     * local id, shows it at once, then uploads or sends it. group must be set.
     */
    public void buildAndSend(String type, String content, String url, long duration, String size,
                             int top, String atIds, String tag, String imgContent) {
        Chat chat = new Chat();
        chat.setTop(top);
        chat.setContent_type(type);
        chat.setMention_ids(atIds);
        // Text, including mention text, is wrapped in a Content object.
        if (chat.isText() || chat.isTextMention()) {
            Content type_content = new Content();
            type_content.setContent(content);
            chat.setContent(JSON.toJSONString(type_content));
        } else if (chat.isImage()) {
            Image image = new Image();
            image.setBig_url(url);
            image.setPreview_url(url);
            image.setLocal_url(url);
            image.setSize(size);

            // A non-empty tag marks an emoticon: its url is already remote, so it is stored as the
            // uploaded url too. resendChat then treats it as uploaded.
            if (!TextUtils.isEmpty(tag)) {
                image.setFile_oss_url(url);

                image.setContent(content);
            }
            image.setEmoticon_keyWord(imgContent);
            image.setEmoticonId(tag);
            chat.setContent(JSON.toJSONString(image));
        } else if (chat.isAudio()) {
            Audio audio = new Audio();
            audio.setAudio_url(url);
            // Milliseconds to whole seconds, at least 1. Example: 3500 gives 3, and 800 gives 1.
            audio.setDuration(duration > 1000 ? duration / 1000 : 1);
            chat.setContent(JSON.toJSONString(audio));
        }
        // Game types are checked separately from the media branches and get fixed labels as their
        // content.
        if (chat.isGameFinger()) {
            Game game = new Game();
            game.setContent("猜拳");
            chat.setContent(JSON.toJSONString(game));
        } else if (chat.isGameDice()) {
            Game game = new Game();
            game.setContent("骰子");
            chat.setContent(JSON.toJSONString(game));
        }
        chat.setCreated_at(System.currentTimeMillis());
        chat.setSender(getUser2());
        chat.setGroup_id(group.getId());
        if (chat.getCreated_at() == 0)
            chat.setCreated_at(System.currentTimeMillis());
        // Current millis serve as a temporary local id and chatMap key until the server id
        // arrives.
        chat.setLocal_id(System.currentTimeMillis());
        chatMap.put(String.valueOf(chat.getLocal_id()), chat);
        // Dice and finger games and pinned sends (top == 1) are not queued now; sendChatMessage
        // queues them once the server replies.
        if (!chat.isGameDice() && !chat.isGameFinger() && top != 1) {
            addPending(chat);
        }
        view.onChatAdded(chat);

        // Text and games are sent at once, with a progress dialog for games. Images and audio
        // upload their file first, except emoticons, which have a tag and are already remote.
        if (!chat.isImage() && !chat.isAudio()) {
            if (chat.isGameDice() || chat.isGameFinger()) {
                view.showProgress(R.string.loading, false, true);
            }
            sendChatMessage(chat);
        } else {
            if (TextUtils.isEmpty(tag))
                uploadChatMedia(chat);
            else
                sendChatMessage(chat);//如果是动画直接发送
        }
    }

    /**
     * @Description 发送文本聊天
     */
    public void sendText(String text) {
        sendChat("text/normal", text, "", 0, "", 0);
    }

    /**
     * @Description 发送带at的文本聊天
     */
    public void sendTextWithAt(String text, int top, String ids) {
        sendChatExtended("text/normal", text, "", 0, "", top, ids);
    }

    /**
     * @Description 发送文本消息
     */
    public void sendTextMention(String text, int top) {

        sendChat("text/normal", text, "", 0, "", top);
    }

    /**
     * @Description 发送音频消息
     */
    public void sendAudio(String url, long duration) {
        sendChat("audio/normal", "", url, duration, "", 0);
    }

    /**
     * Uses the media's own "WxH" size, such as "1080X1920", and falls back to
     * ImageUtil.getBitmapSize when width or height is 0.
     */
    public final String getImageSize(LocalMedia media) {
        return media.getWidth() == 0 || media.getHeight() == 0 ? ImageUtil.getBitmapSize(media
                .getPath()) : (media.getWidth() + "X" + media.getHeight());
    }

    /**
     * @Description 批量发送图片
     */
    public void sendMedia(List<LocalMedia> mediaList) {
        // Sends only the image at mediaIndex; each send callback starts the next, so the images go
        // out one at a time. The list must not be empty.
        this.mediaList = mediaList;
        LocalMedia media = mediaList.get(mediaIndex);
        String size = getImageSize(media);
        sendImage(media.getPath(), size);
    }

    /**
     * @Description 发送照片
     */
    public void sendImage(String url, String size) {
        sendChat("image/normal", "", url, 0, size, 0);
    }

    /**
     * @Description 发送动画
     */
    public void sendEmoticon(EmoticonImage emoticonImage) {
        // Emoticons are sent as images, with their id as the tag and their keyword as the image
        // content.
        sendChatWithTag("image/normal", emoticonImage.getContent(), emoticonImage.getFile_url(),
                0, emoticonImage.getWidth() + "X" + emoticonImage.getHeight(), 0, emoticonImage
                        .getId(), emoticonImage.getEmoticon_keyword());
    }

    /**
     * @Description 上传聊天中文件，包括图片和音频
     */
    public void uploadChatMedia(Chat chat) {
        if (chat == null)
            return;
        // The upload source is the image's big url or the audio url, which hold the local path at
        // this point; an empty path returns with nothing changed.
        String filePath = "";
        if (chat.isImage())
            filePath = chat.getImage().getBig_url();
        else if (chat.isAudio() && chat.getAudio() != null)
            filePath = chat.getAudio().getAudio_url();
        if (TextUtils.isEmpty(filePath))
            return;

        ApiFactory.appConfigApi().uploadFile(filePath, "chat", new WeexCallback() {
            @Override
            public void weexCallback(String url, ResponseData responseData) {
                // An empty url means the upload failed: the chat is marked failed (-1), and the
                // toast and row refresh are posted to the main executor.
                if (TextUtils.isEmpty(url)) {
                    MLog.i("mira", "阿里云上传失败");
                    chat.setStatus(-1);
                    ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            showToast3("上传失败");
                            int position = messages.indexOf(chat);
                            if (position > 0) {
                                if (view != null)
                                    view.notifyItemChanged(position);
                            }
                        }
                    });

                } else {
                    MLog.i("mira", "阿里云文件1：" + url);
                    // On success the remote url is stored in the content JSON before sending, so a
                    // later resend can skip the upload.
                    if (chat.isImage()) {
                        Image photo = chat.getImage();
                        photo.setFile_oss_url(url);
                        chat.setContent(JSON.toJSONString(photo));
                    } else if (chat.isAudio()) {
                        Audio audio = chat.getAudio();
                        audio.setFile_oss_url(url);
                        chat.setContent(JSON.toJSONString(audio));
                    }
                    sendChatMessage(chat);
                }
            }
        }, null);
    }

    /**
     * @Description 重发消息
     */
    public void resendChat(int index) {
        // Marks the row as sending (0) and refreshes it, then uploads again only if the media
        // still lacks a remote url.
        Chat chat = getChat(index);
        if (chat == null)
            return;
        chat.setStatus(0);
        if (view != null)
            view.notifyItemChanged(index);
        MLog.d("mira", "重发消息");
        //文件未上传成功时重新上传
        if (chat.isAudio() && TextUtils.isEmpty(chat.getAudio().getFile_oss_url())
                || chat.isImage() && TextUtils.isEmpty(chat.getImage().getFile_oss_url())) {
            uploadChatMedia(chat);
        } else {
            sendChatMessage(chat);
        }
    }

    /**
     * @Description 设置行的点击事件
     */
    public void onItemLongClick(View itemView, int position) {
        if (view == null) return;
        view.showItemMenu(position, itemView);
    }

    /**
     * @Description 显示消息错误
     */
    public void showMessageError(int error, String title, String message) {
        view.showErrorDialog(error, title, message);
    }

    /**
     * @Description 发送聊天消息
     */
    public final void sendChatMessage(final Chat sentChat) {
        // The callback runs for both outcomes: it updates the chat's status, refreshes its row,
        // ends the game progress and moves an image batch forward.
        chatApi.sendChat(sentChat, new RequestDataCallback<Chat>() {
            @Override
            public void dataCallback(Chat data) {
                handleResult(data, true);
                if (data != null && data.getError() == 0) {
                    //改变发送状态
                    sentChat.setStatus(1);
                    sentChat.getCreated_at();
                    sentChat.setCreated_at(data.getCreated_at());
                    sentChat.setSender(data.getSender());
                    sentChat.setId(data.getId());
                    sentChat.setTag(data.getTag());
                    if (sentChat.isAudio()) {
                        Audio audio = sentChat.getAudio();
                        audio.setAudio_url(data.getAudio().getAudio_url());
                        sentChat.setContent(JSON.toJSONString(audio));
                    } else if (sentChat.isImage()) {
                        Image image = sentChat.getImage();
                        Image image1 = data.getImage();
                        if (image1 != null) {
                            image.setPreview_url(image1.getPreview_url());
                            image.setBig_url(image1.getBig_url());
                        }
                        sentChat.setContent(JSON.toJSONString(image));
                    } else if (sentChat.isGameFinger() || sentChat.isGameDice()) {
                        Game game1 = sentChat.getGame();
                        Game game2 = data.getGame();
                        game1.setContent(game2.getContent());
                        game1.setResult(game2.getResult());
                        sentChat.setContent(JSON.toJSONString(game1));
                        addPending(sentChat);
                    }
                    //刷新置顶消息

                    if (sentChat.getTop() == 1)
                        addPending(sentChat);

                    // Registers the new server id and drops the local id key, so the channel's
                    // copy of this chat is later found in chatMap and skipped.
                    addChatIfAbsent(sentChat);
                    if (view != null)
                        view.onChatSent(data);
                } else {
                    // Failure marks the chat -1, which resendChat and getReportIds check. A toast
                    // appears only for error_code -1.
                    sentChat.setStatus(-1);
                    sentChat.setCreated_at(sentChat.getCreated_at());
                    if (data != null && data.getError_code() == -1)
                        showToast3(data.getError_reason());
                    if (view != null)
                        view.onChatSendFailed();
                }
                //刷新状态
                int index = messages.indexOf(sentChat);
                if (index >= 0 && view != null)
                    view.notifyItemChanged(index);
                //动画消息，设置动画结束
                if ((sentChat.isGameDice() || sentChat.isGameFinger()) && view != null) {
                    view.hideProgress();
                }
                //批量发送图片
                if (sentChat.isImage()) {
                    // The next image is sent whether this one succeeded or not. Example: with 3
                    // images the callbacks move the index 0 to 1 to 2, and the third callback
                    // resets mediaList to null and mediaIndex to 0.
                    if (mediaList != null && mediaIndex < mediaList.size() - 1) {
                        mediaIndex += 1;
                        String path = mediaList.get(mediaIndex).getPath();
                        sendImage(path, getImageSize(mediaList.get(mediaIndex)));
                    } else {
                        mediaList = null;
                        mediaIndex = 0;
                    }
                }
            }
        });
    }

    /**
     * @Description 记录消息，返回消息是否已存在
     */
    public final boolean addChatIfAbsent(Chat chat) {
        // Returns true only if the server id is already mapped; a null chat returns false. A new
        // chat is stored under its id, and for a locally sent chat the local id key is removed.
        boolean exist = true;
        if (chat == null) return false;
        lock.lock();
        Chat existChat = chatMap.get(chat.getId());
        if (existChat == null && chat.getLocal_id() > 0) {
            chatMap.get(String.valueOf(chat.getLocal_id()));
            chatMap.put(chat.getId(), chat);
            chatMap.remove(String.valueOf(chat.getLocal_id()));
        }
        if (existChat == null) {
            exist = false;
            chatMap.put(chat.getId(), chat);
        }
        lock.unlock();
        return exist;
    }

    /**
     * @Description 添加到推送中，等待刷新
     */
    public final void addPending(final Chat chat) {
        // The queue is changed under the lock shared with onData, and the flush is attempted after
        // the lock is released.
        lock.lock();
        pendingChats.add(chat);
        lock.unlock();
        throttleFlush();
    }

    //============================
    //@举报
    //============================

    /**
     * @Description 获取被举报消息的id
     */
    public final String getReportIds(Chat chat) {
        // Walks back from the chat's row, collecting up to 10 ids of messages that are recalls or
        // not tips and were not failed sends, joined oldest first. Example: if rows 3, 4 and 5
        // qualify, the result is "id3,id4,id5". A chat not in the list gives "".
        int positon = messages.indexOf(chat);
        String ids = "";
        int index = 0;
        for (int i = positon; i >= 0; i--) {
            Chat target = messages.get(i);
            if (target.isRecall() || !target.isTip()) {//排除掉通知消息
                if (target.getStatus() != -1) {
                    if (++index == 1) {
                        ids = target.getId();
                    } else {
                        ids = target.getId() + "," + ids;
                    }
                    if (index == 10)//最多10条消息
                        break;
                }
            }
        }
        MLog.i("mira", "举报id:" + ids);
        return ids;
    }

    /**
     * @Description 举报聊天
     */
    public final void reportChat(Chat chat) {
        // The report form names the group scene, the collected ids, the sender and the group id;
        // the sender must be set.
        String ids = getReportIds(chat);
        HashMap map = new HashMap<>();
        map.put("scene", "group");
        map.put("chat_ids", ids);
        map.put("user_id", chat.getSender().getId() + "");
        map.put("scene_id", group.getId() + "");
        UserForm form = new UserForm();
        form.setUserid(chat.getSender().getId());
        form.setForm(map);
        getDataModel().report(form);
    }

    /**
     * @Description 处理消息菜单操作
     */
    public void onMenuAction(String action, Chat chat, int index) {
        // The action string must not be null, since the first check calls equals on it.
        if (action.equals("recall")) {
            recallMessage(chat, index);
        } else if (TextUtils.equals(action, "copy")) {
            if (chat.isText()) {
                // Mention text has its markup tags removed before copying.
                if (chat.isTextMention() || !TextUtils.isEmpty(chat.getMention_ids())) { // 若是at消息则去掉html标签
                    AudioIconUtil.copyToClipboard(stripHtml(chat.getContentObject().getContent()));
                } else {
                    AudioIconUtil.copyToClipboard(chat.getContentObject().getContent());
                }
            }
            if (view != null)
                view.showToast(R.string.copy_success);
        } else if (TextUtils.equals(action, "delete")) {
            // Delete removes the chat from this device's list and records only; no server call is
            // made here.
            messages.remove(chat);
            removeChat(chat);
        } else if (TextUtils.equals(action, "report")) {
            reportChat(chat);
        }
    }

    public final void showToast3(String message) {
        if (view != null)
            view.showToast(message);
    }

    public final String stripHtml(String content) {
        // Removes every tag and trims. Example: "<font>@name</font> hi" becomes "@name hi".
        Pattern pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        content = matcher.replaceAll("").trim();
        return content;
    }

    /**
     * @Description 删除一条消息，同时移除@记录
     */
    public void removeChat(Chat chat) {
        // Both map keys are removed, since a chat may still be filed under its local id. The
        // mention tip hides when no mentions remain.
        if (chat != null) {
            chatMap.remove(chat.getId());
            mentionIndexes.remove(chat.getId());
            if (chat.getLocal_id() > 0)
                chatMap.remove(String.valueOf(chat.getLocal_id()));
        }
        if (mentionIndexes.size() < 1)
            if (view != null)
                view.hideMentionTip();

    }

    /**
     * @Description 获取第一条@消息的位置
     */
    public int getFirstMentionIndex() {
        // The first entry in insertion order is the earliest recorded mention; -1 means none.
        if (mentionIndexes == null || mentionIndexes.size() == 0) return -1;
        Map.Entry<String, Integer> entry = mentionIndexes.entrySet().iterator().next();
        if (entry != null)
            return entry.getValue();
        return -1;
    }

    /**
     * @Description 删除指定位置的消息
     */
    public void removeMessage(int index) {
        if (index >= 0 && index < messages.size()) {
            removeChat(messages.remove(index));
        }
    }

    /**
     * @Description 撤回消息
     */
    public void recallMessage(final Chat chat, final int index) {
        // A chat without a server id cannot be recalled yet. recallingId is set only for a real
        // row, so handleRecall leaves that message to this reply.
        if (chat == null || group == null) return;
        if (TextUtils.isEmpty(chat.getId())) {
            showToast3("撤回失败请重试");
            return;
        }
        if (index >= 0)
            recallingId = chat.getId();
        chatApi.loadChat("" + group.getId(), chat.getId(), new RequestDataCallback<Chat>() {
            @Override
            public void dataCallback(Chat data) {
                if (view != null)
                    view.requestDataFinish();
                if (!handleResult(data, false)) return;
                if (data.getError() == 0) {
                    // The server's recall text becomes the content that markRecalled wraps around
                    // the original.
                    data.setContent(data.getContentObject().getContent());
                    markRecalled(chat, data);
                    if (view != null && index > -1)
                        view.notifyItemChanged(index);
                } else {
                    showToast3(data.getError_reason());
                }
            }
        });
    }

    /**
     * @Description 标记为撤回消息
     */
    public final void markRecalled(Chat old, Chat recall) {
        // Keeps the original content inside a Recall JSON and turns the message into a tip. A null
        // recall uses a fixed self-recall text and the action "recall".
        if (recall == null) {
            Recall recall1 = new Recall("您撤回了一条消息", old.getContent(), 1);
            old.setContent(JSON.toJSONString(recall1));
            old.setAction("recall");
        } else {
            Recall recall1 = new Recall(recall.getContent(), old.getContent(), 1);
            old.setContent(JSON.toJSONString(recall1));
            old.setAction(recall.getAction());
        }
        old.setContent_type("tip/normal");
    }

    /**
     * @Description 获取所有的消息
     */
    public List<Chat> getMessages() {
        return messages;
    }

    /**
     * @Description 获取之前的消息
     */
    public List<Chat> getPastMessages() {
        return pastMessages;
    }

    /*****************************
     * @群禁言相关操作
     *****************************/

    /**
     * @Description 获取用户信息
     */
    public void loadUserInfo(int userId) {
        // Each member action below needs a group; the server's message is shown as a toast on
        // failure or, for kick and forbid, on both outcomes.
        if (group == null) return;
        chatApi.getUser(String.valueOf(group.getId()), String.valueOf(userId),
                new RequestDataCallback<User>() {
                    @Override
                    public void dataCallback(User data) {
                        if (!handleResult(data, true)) return;
                        if (data.isSuccess() && view != null)
                            view.showMemberInfo(data);
                        else
                            showToast3(data.getError_reason());
                    }
                });
    }

    /**
     * @Description 踢出房间
     */
    public void kickMember(int userId) {
        if (group == null) return;
        chatApi.loadBaseResult(String.valueOf(group.getId()), String.valueOf(userId), new
                RequestDataCallback<BaseProtocol>() {
                    @Override
                    public void dataCallback(BaseProtocol data) {
                        if (!handleResult(data, true)) return;
                        showToast3(data.getError_reason());
                    }
                });
    }

    /**
     * @Description 禁言用户
     */
    public void forbidMember(int userId) {
        if (group == null) return;
        chatApi.queryForbidden(String.valueOf(group.getId()), String.valueOf(userId), new
                RequestDataCallback<Forbidden>() {
                    @Override
                    public void dataCallback(Forbidden data) {
                        if (!handleResult(data, true)) return;
                        showToast3(data.getError_reason());
                        // On success the new diamond balance from the reply is applied.
                        if (data.isSuccess())
                            setDiamondAmount(data.getDiamond());
                    }
                });
    }

    /**
     * @Description 解除用户禁言
     */
    public void unforbidMember(int userId) {
        if (group == null) return;
        chatApi.checkForbidden(String.valueOf(group.getId()), String.valueOf(userId), new
                RequestDataCallback<Forbidden>() {
                    @Override
                    public void dataCallback(Forbidden data) {
                        if (!handleResult(data, true)) return;
                        showToast3(data.getError_reason());
                        if (data.isSuccess())
                            setDiamondAmount(data.getDiamond());
                    }
                });
    }

    /**
     * @Description 加载用户的房间权限
     */
    public void loadAbilities() {
        if (group == null) return;
        ApiFactory.dynamicUserApi().loadAbilities(group.getId(), "group", new
                RequestDataCallback<AbilitiesP>() {
                    @Override
                    public void dataCallback(AbilitiesP data) {
                        if (!handleResult(data, true)) return;
                        if (data.isSuccess())
                            abilities = data;
                        else
                            showToast3(data.getError_reason());
                    }
                });
    }

    /**
     * @Description 查找操作
     */
    public GroupAbilitie findAbility(String type) {
        // Returns the first group ability whose type matches, or null if none matches or abilities
        // have not loaded.
        if (abilities == null) return null;
        List<GroupAbilitie> abilities = this.abilities.getGroups();
        if (abilities != null) {
            for (GroupAbilitie item : abilities)
                if (TextUtils.equals(type, item.getType()))
                    return item;
        }
        return null;
    }

    /**
     * @Description 标记已读
     */
    public void markGroupRead() {
        if (group == null) return;
        chatApi.markChatRead(String.valueOf(group.getId()));
    }

    public void updateGroup(String groupId, String mute) {
        // A successful reply goes to the data model; a failure goes to the view as a toast.
        chatApi.getGroupChat(groupId, mute, new RequestDataCallback<GroupChat>() {
            @Override
            public void dataCallback(GroupChat data) {
                if (!handleResult(data, true)) return;
                if (data.isSuccess()) {
                    getDataModel().updateGroup(data);
                } else {
                    view.showToast(data.getError_reason());
                }
            }
        });
    }

    public ReentrantLock getLock() {
        return lock;
    }

    /**
     * Sets the gate and then runs throttleFlush on the background pool, so a reopened gate can
     * flush queued chats at once.
     */
    public void setFlushReady(boolean flushReady) {
        this.flushReady = flushReady;
        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
                throttleFlush();
            }
        });
    }

    public void clearPending() {
        pendingChats.clear();
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void openValnoTo(final int index) {
        // The row must exist, since the bag is read before any null check.
        LuckyBag valnoTo = getChat(index).getLuckBag();
        if (valnoTo == null) return;
        valnoToApi.getValnoTo(valnoTo.getId(), new RequestDataCallback<LuckyBag>() {
            @Override
            public void dataCallback(LuckyBag data) {
                if (!handleResult(data, true)) return;
                if (data.isErrorNone()) {
                    updateValnoTo(data, index);
                    notifyValnoToUpdated(data);
                }
                // The server message is shown as a toast whatever the outcome.
                showToast3(data.getError_reason());
            }
        });
    }

    public void refreshValnoTo(LuckyBag valnoTo) {
        valnoToApi.getValnoTo(valnoTo.getId(), new RequestDataCallback<LuckyBag>() {
            @Override
            public void dataCallback(LuckyBag data) {
                if (!handleResult(data, true)) return;
                if (data.isErrorNone()) {
                    notifyValnoToUpdated(data);
                }
                showToast3(data.getError_reason());
            }
        });
    }

    public void notifyValnoToUpdated(LuckyBag valnoTo) {
        if (valnoTo == null)
            return;
        view.onValnoToUpdated(valnoTo);
    }

    // The group chat page calls the presenter under these names; each hands on to the method
    // above that does that job.

    public void loadGroupData() {
        // Loads history, then abilities, then marks the group read; the requests are independent.
        loadHistory();
        loadAbilities();
        markGroupRead();
    }

    public void refresh() {
        refreshMessages();
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    public void release() {
        onDestroy();
    }

    /**
     * Leaving this group (another group's chat is about to open here).
     */
    public void exitGroup() {
        // Saves the last read time before the pending queue is dropped.
        saveLastReadTime();
        clearPending();
    }

    public void enterRoom(String roomId, String type) {
        // A successful reply opens the group's detail page through the data model.
        chatApi.getGroupChat(type, roomId, new RequestDataCallback<GroupChat>() {
            @Override
            public void dataCallback(GroupChat data) {
                if (!handleResult(data, true)) return;
                if (data.isSuccess()) {
                    getDataModel().openGroupChatDetail(data);
                } else {
                    view.showToast(data.getError_reason());
                }
            }
        });
    }

    public void kickOut(int userId) {
        kickMember(userId);
    }

    public void forbidUser(int userId) {
        forbidMember(userId);
    }

    public void cancelForbidUser(int userId) {
        unforbidMember(userId);
    }

    public void mentionUser(User user) {
        view.onMentionUser(user);
    }

    public void reportUser(User user) {
        getDataModel().reportUser(user.getId());
    }

    public void onTopMessageMenu(String action, Chat chat, int index) {
        onMenuAction(action, chat, index);
    }

    public void openClientUrl(String url) {
        getDataModel().openUrl(url);
    }

    public void receiveRedPacket(RedPacket redPacket, int index) {
        updateRedPacketStatus(redPacket, index);
    }

    public void showValnoTo(LuckyBag valnoTo) {
        refreshValnoTo(valnoTo);
    }

    public void resendMessage(int index) {
        resendChat(index);
    }

    public void sendText(String text, int top) {
        sendTextMention(text, top);
    }

    public void sendTextWithMentions(String text, int top, String atUserIds) {
        sendTextWithAt(text, top, atUserIds);
    }

    public void sendImages(List<LocalMedia> mediaList) {
        sendMedia(mediaList);
    }

    public void sendVideo(String path, String size) {
        sendImage(path, size);
    }

    /**
     * Sends a game message, "game/finger" or "game/dice".
     */
    public void sendGame(String type) {
        // Uses the common send path; buildAndSend turns these types into game content.
        sendChat(type, "", "", 0, "", 0);
    }

    /**
     * Group chats show no typing state, so nothing is reported.
     */
    public void sendInputStatus(String scene) {
    }

    /**
     * New messages are laid out only once the list finished its layout.
     */
    public void setScrollRefreshEnabled(boolean enabled) {
        setFlushReady(enabled);
    }

    /**
     * True while recalls are held or the screen is paused.
     */
    public boolean shouldDeferMessages() {
        return isHoldMessages() || isPaused();
    }

    public boolean shouldHideMemberComing() {
        return isPaused();
    }
}
