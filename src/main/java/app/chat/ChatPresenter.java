/*
 * Drives a one-to-one chat screen by keeping an in-memory, oldest-first list of ChatMsgDM records
 * for the current chat user and reporting changes to a ChatView. Messages are paged in from the
 * local database, merged with messages pushed on the EventBus2 "chat" and "interaction" channels,
 * and sent by first adding a local record with status 0. Media is uploaded before sending, and the
 * server's reply then sets the record to status 1 or -1. The list is shared across worker,
 * main-executor and callback threads, so compound edits run under listLock. A trailing entry with
 * input state 1 is a typing placeholder that other inserts keep last. The chat user id must be set
 * before loading, and onDestroy or setActive(false) clears all per-chat state.
 */
package app.chat;

import app.websocket.EventBus2;

import app.api.ApiFactory;
import app.api.ChatApi2;
import app.api.DynamicUserApi;
import app.api.RedPacketApi;
import app.api.ServiceProvider;

import app.base.BasePresenter;
import app.util.AudioIconUtil;
import app.json.JsonUtil;
import app.data.ResponseData;
import app.db.QueryCallback;
import app.download.DownloadManager;
import app.chatmenu.ChatMenuItem;
import app.task.ThreadPoolManager;
import app.upload.WeexCallback;
import app.view.BaseView;
import app.websocket.ChannelListener;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import audio.AudioFacade;

import c.y.l.m.chat.R;

import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.dao.bean.ChatMsgDMDao;
import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AbilitiesP;
import com.app.model.protocol.BannerListP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.QuickReplyListP;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Content;
import com.app.model.protocol.bean.DialogButton;
import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.Game;
import com.app.model.protocol.bean.Image;
import com.app.model.protocol.bean.InputReport;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.LoveTree;
import com.app.model.protocol.bean.QuickReply;
import com.app.model.protocol.bean.Recall;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Ring;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserDynamic;
import com.app.model.protocol.bean.Video;
import com.app.util.ImageUtil;
import com.app.util.MLog;
import com.app.util.MapUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.query.QueryBuilder;
import app.groupchat.ChatView;

/**
 * Implements ChannelListener so pushed chat and interaction events arrive in onData. Most public
 * methods further down are alternative entry points that forward to the core methods.
 */
public class ChatPresenter extends BasePresenter implements ChannelListener {

    public ChatApi2 chatService;
    /**
     * Red-packet API, used only to fetch a packet's current state in openRedPacket.
     */
    public RedPacketApi bannerService;
    public List<String> pendingIds;

    public ChatView view;
    public DynamicUserApi userService;
    /**
     * Display order is oldest first, and positions here are the adapter positions the view uses.
     * The list may end with a transient typing placeholder (input state 1), which is never written
     * to the database.
     */
    public List<ChatMsgDM> messages;
    /**
     * Rebuilt by refreshExtensionItems whenever the chat user changes, because the menu depends on
     * whether the user id is 1 or 2.
     */
    public List<ChatMenuItem> extensionItems;
    public List<QuickReply> quickReplies;
    public QuickReplyListP quickReplyList;
    public User chatUser;
    public AbilitiesP abilities;
    public ChatListDM chatListItem;
    /**
     * The synchronized list makes single calls atomic, but check-last-then-add or
     * check-last-then-set sequences on the placeholder are not, so those run under this fair lock.
     */
    public ReentrantLock listLock;

    /**
     * Images picked together are sent one at a time. mediaIndex is the one in flight, and
     * sendChatMessage moves on to the next only after the previous send succeeds.
     */
    public List<LocalMedia> mediaList;
    public int mediaIndex = 0;

    /**
     * Newest message that is a candidate for a read receipt. It is set by the history load and by
     * incoming pushes.
     */
    public ChatMsgDM lastMessage;
    public int chatUserId;
    /**
     * Created time and local id of the oldest record loaded. They are set from page results, or
     * from the first message sent into an empty chat, and are logged when paging.
     */
    public long minCreatedAt = 0;
    public long minLocalId = 0;
    /**
     * Created time of the newest message already acknowledged as read; reportReadStatus skips
     * anything not newer than this.
     */
    public long lastReadTime;
    /**
     * Index of the last own message shown as read by the other side, or -1 before markReadUpTo
     * finds one.
     */
    public int unreadPosition = -1;
    /**
     * Passed along with the read report. It is cleared after any successful send or quick reply.
     */
    public boolean secretlySee = false;
    public String logTag = "chat";
    /**
     * Gate for syncProfileCardMessage. It becomes true only after the first history page is
     * appended and is reset with the chat, so the card is never inserted into an unloaded list.
     */
    public boolean profileCardSent = false;

    /**
     * Created without a looper argument, so it runs on the looper of the thread that builds the
     * presenter. Message 1001 coalesces list refreshes and 1004 is the typing-indicator timeout.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1001){
                // Dropping any other queued 1001 messages collapses a burst of refresh requests
                // into a single notifyDataChanged.
                handler.removeMessages(1001);
                view.notifyDataChanged();
            }
            // Posted 5000 ms after the last typing start. If no new typing event reset it, the
            // placeholder is removed.
            if(msg.what==1004){
                //对方正在输入
                removeInputPlaceholder();
            }
        }
    };

    /**
     * Registering here means pushes can arrive as soon as the presenter exists, even before a chat
     * user id is set. onData filters them by chatUserId.
     */
    public ChatPresenter(ChatView view){
        this.view = view;
        this.listLock = new ReentrantLock(true);
        // Wrapped so that single reads from the adapter on the main thread and writes from
        // callbacks do not corrupt the list.
        this.messages = Collections.synchronizedList(new ArrayList<>());
        this.extensionItems = new ArrayList<>();
        this.quickReplies = new ArrayList<>();
        this.userService = ApiFactory.dynamicUserApi();
        this.chatService = ApiFactory.chatApi2();
        this.bannerService = ApiFactory.redPacketApi();
        this.pendingIds = new ArrayList<>();
        EventBus2.getInstance().register(ChatPresenter.class, "chat",true,this);
        EventBus2.getInstance().register(ChatPresenter.class, "interaction",false,this);
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Sets the id first because the chatListItem lookup on the following lines reads chatUserId.
     */
    public void applyUserForm(UserForm form) {
        setChatUserId(form.userid);
        this.secretlySee = form.isSecretlySee();
        this.chatListItem = ChatListDM.findByUserId(chatUserId);
    }

    /**
     * Besides storing the id, this rebuilds the extension menu, marks this user as the open chat
     * in ChatListDM and zeroes that entry's unread count.
     */
    public void setChatUserId(int userId) {
        this.chatUserId = userId;
        refreshExtensionItems();
        MLog.i(logTag, "当前聊天用户：" + userId);
        ChatListDM.setCurrentChatUserId(userId);
        clearUnreadCount();
    }

    /**
     * Creates a local-only tip (type 1, status 1, read status 3), saves it and appends it. It does
     * not refresh the view, so callers such as addDynamicMessage do that themselves.
     */
    public final void addSystemTip(String text) {
        ChatMsgDM tip = new ChatMsgDM();
        tip.setContent(JsonUtil.toJSONString(new Content(text)));
        tip.setStatus(1);
        tip.setType(1);
        tip.setCreated_at(System.currentTimeMillis());
        // Private chat messages are stored under the negated user id as group id
        tip.setGroupId(-chatUserId);
        // The tip is attributed to the logged-in user, with the chat partner as receiver.
        tip.setSender_id(getUser2().getId());
        tip.setSender(getUser2());
        tip.setReceiver(chatUser);
        tip.setRead_status(3);
        tip.create();
        messages.add(tip);
    }

    /**
     * Camera and image are always offered. For chatUserId 1 or 2 the menu stops there, so for
     * example user 2 gets exactly two items. Everyone else also gets red packet, gift, guessing
     * game and dice, plus a conversation item when isSupportFamilyTourist() is true.
     */
    public void refreshExtensionItems() {
        extensionItems.clear();
        extensionItems.add(new ChatMenuItem("camera", R.mipmap.icon_extension_camera, R.string.take_photo));
        extensionItems.add(new ChatMenuItem("image", R.mipmap.icon_extension_image, R.string.image));
        if (!isServiceUser() && !isSystemUser()) {
            if (isSupportFamilyTourist()) {
                extensionItems.add(new ChatMenuItem("conversation", R.mipmap.icon_extension_video, R.string.conversation));
            }
            extensionItems.add(new ChatMenuItem("send_redpacket", R.mipmap.icon_extension_redpacket, R.string.send_redpacket));
            extensionItems.add(new ChatMenuItem("gift", R.mipmap.icon_extension_gift, R.string.gift));
            extensionItems.add(new ChatMenuItem("guessing_game", R.mipmap.icon_guessing_game, R.string.guessing_game));
            extensionItems.add(new ChatMenuItem("dice", R.mipmap.icon_dice, R.string.dice));
        }
    }

    /**
     * User ids 1 and 2 are treated specially here and in deleteMessageAt, which never offers
     * deletion for messages from senders 1 or 2.
     */
    public boolean isSystemUser() {
        return 1 == chatUserId;
    }

    public boolean isServiceUser() {
        return 2 == chatUserId;
    }

    /**
     * Only ever adds the love_flower item, and only once, because the scan detects an existing
     * one. Passing false never removes an existing item.
     */
    public void updateLoveFlowerItem(boolean singers) {
        if (extensionItems == null) {
            return;
        }
        boolean has30003 = false;
        for (int i = 0; i < extensionItems.size(); i++) {
            if (TextUtils.equals(extensionItems.get(i).getType(), "love_flower")) {
                has30003 = true;
            }
        }
        if (singers) {
            if (!has30003) {
                extensionItems.add(new ChatMenuItem("love_flower", R.mipmap.icon_love_flower, R.string.love_flower));
            }
        }
    }

    /**
     * Unregisters from the bus before clearing state so that no push is merged into the list while
     * it is being emptied. exit=true skips the view refresh.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.getInstance().unregister(ChatPresenter.class);
        resetChatState(true);
    }

    /**
     * Sends at most one read receipt per newer incoming message. It returns early when the app is
     * in the background, when there is no lastMessage, or when the message is not newer than
     * lastReadTime; for example, lastReadTime 1000 and created_at 900 returns. It also returns
     * when the message is already read or is our own.
     */
    public void reportReadStatus() {
        if (RuntimeData.getInstance().isBack()) {
            return;
        }
        if (lastMessage == null) {
            return;
        }
        if (lastMessage.getCreated_at() <= lastReadTime) {
            return;
        }
        if (lastMessage.stateIsRead()) {
            MLog.i(logTag, "已读消息 已经上报");
            return;
        }
        if (lastMessage.isSelfSend()) {
            MLog.i(logTag, "自己发送的不上报");
            return;
        }
        // Captured because lastMessage may be replaced by a push before the callback runs; the
        // receipt must update the message that was actually reported.
        final ChatMsgDM reported = lastMessage;
        chatService.setChatEnabled(reported.getId(), secretlySee, new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP result) {
                if (handleResult(result, false)) {
                    if (result.getError() == 0) {
                        if (reported != null) {
                            // Advancing lastReadTime only on success means a failed report is
                            // retried on the next call.
                            lastReadTime = reported.getCreated_at();
                            reported.setStatus(3);
                            reported.update(false);
                        }
                    }
                }
            }
        });
    }

    public void resetView() {
        view.reset();
    }

    /**
     * Runs synchronously on the caller's thread. It uses the number of entries already shown as
     * the offset for the next older page, and the first returned record becomes the new oldest
     * anchor.
     */
    public void loadPrevMessages() {
        MLog.i(logTag, "getPrevMessage,minCreateAt:" + minCreatedAt + "---minLocalId:" + minLocalId + " list size:" + messages.size());
        List<ChatMsgDM> list = ChatMsgDM.getUserMessages(chatUserId, messages.size());
        if (list != null && list.size() > 0) {
            minCreatedAt = list.get(0).getCreated_at();
            minLocalId = list.get(0).getLocalId();
            addMessagesToList(list, true);
        }
        // Called even when nothing older exists, so the view can stop its loading indicator.
        view.requestDataFinish();
    }

    /**
     * Prepend mode is used for older pages; append mode is used for the initial history load.
     */
    public final void addMessagesToList(List<ChatMsgDM> list, boolean addHead) {
        listLock.lock();
        try {
        if (addHead) {
            // Inserting at index 0 shifts every existing position by list.size(), which is why the
            // view gets a range insert instead of a full refresh.
            messages.addAll(0, list);
            view.notifyItemRangeInserted(0, list.size());
        } else {
            messages.addAll(list);
            // With a null target this only recomputes unreadPosition without changing any read
            // status.
            markReadUpTo(null);
            reportReadStatus();
            // The flag is raised right before syncing, so the profile card is inserted only once
            // the initial history is in the list.
            profileCardSent = true;
            syncProfileCardMessage();
            view.updateMessageList(true, false);
        }
        } finally {
            listLock.unlock();
        }
    }

    public void loadHistoryMessages() {
        // The query runs on a worker thread, and addMessagesToList is then posted to the main thread.
        new Thread() {
            @Override
            public void run() {
                // The database query runs on this raw thread, but the list itself is changed only
                // on the main executor.
                MLog.i(logTag, "getMessage userId=" + chatUserId + " size:" + messages.size());
                List<ChatMsgDM> list = ChatMsgDM.getUserMessages(chatUserId, messages.size());
                MLog.i(logTag, "getMessage result userId=" + chatUserId + " size:" + messages.size());
                if (list != null && list.size() > 0) {
                    minCreatedAt = list.get(0).getCreated_at();
                    minLocalId = list.get(0).getLocalId();
                    // The newest loaded record becomes the read-receipt candidate for the
                    // reportReadStatus call inside addMessagesToList.
                    lastMessage = list.get(list.size() - 1);
                }
                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        addMessagesToList(list, false);
                    }
                });
            }
        }.start();
    }

    /**
     * Shows the cached user from ChatListDM right away, unless syncUser is set and there is no
     * cache, in which case a progress indicator is shown. In both cases the user is then fetched
     * from the server, the cache is refreshed and the profile card is resynced.
     */
    public void loadChatUser(boolean syncUser) {
        chatUser = ChatListDM.getChatUser(chatUserId);
        if (syncUser && chatUser == null) {
            view.showProgress();
        } else {
            view.showChatUser(chatUser);
        }
        // The User object itself carries the error fields, so on success chatUser is replaced by
        // the whole response.
        userService.loadUserByPair(String.valueOf(chatUserId), "chat", new RequestDataCallback<User>(false, false, this) {
            @Override
            public void dataCallback(User user) {
                view.requestDataFinish();
                if (handleResult(user, true)) {
                    if (user.getError() == 0) {
                        chatUser = user;
                        ChatListDM.updateUserInfo(chatUser);
                        syncProfileCardMessage();
                        view.onChatUserLoaded(chatUser);
                    } else {
                        view.showToast(user.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * Keeps one profile-card message (looked up as type 30 for this user) in the chat. An existing
     * card only gets its content rewritten; otherwise a new card/data record is created and put at
     * the top of the list.
     */
    public void syncProfileCardMessage() {
        try {
            if (chatUser == null || chatUser.getProfile_card_info() == null || !profileCardSent) {
                return;
            }
            // Only the first match is used, so any further stored cards are left untouched.
            List<ChatMsgDM> list = ChatMsgDM.getMsgsByType(chatUser.getId(), 30, System.currentTimeMillis(), 1, true);
            ChatMsgDM cardDM;
            if (list != null && !list.isEmpty()) {
                cardDM = list.get(0);
                cardDM.setContent(JsonUtil.toJSONString(chatUser.getProfile_card_info()));
                cardDM.update();
            } else {
                cardDM = new ChatMsgDM();
                cardDM.setGroupId(-chatUserId);
                cardDM.setContent_type("card/data");
                cardDM.initContentType();
                cardDM.setContent(JsonUtil.toJSONString(chatUser.getProfile_card_info()));
                cardDM.setStatus(1);
                // With between 1 and 20 messages loaded, the card is dated 5000 ms before the
                // oldest one; for example, 100000 becomes 95000. Otherwise it is dated 5000 ms
                // before the server's now_at, which is converted from seconds to milliseconds.
                if (!messages.isEmpty() && messages.size() < 21) {
                    cardDM.setCreated_at(messages.get(0).getCreated_at() - 5000);
                } else {
                    cardDM.setCreated_at(chatUser.getNow_at() * 1000 - 5000);
                }
                cardDM.setSender_id(chatUser.getId());
                cardDM.setSender(chatUser);
                cardDM.setReceiver(getUser2());
                cardDM.create();
                // Always inserted at index 0, whatever its timestamp.
                messages.add(0, cardDM);
            }
            view.notifyDataChanged();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server creates the card message itself. The reply is stored locally under the negated
     * user id and appended, and the quick-reply bar is shown or hidden as the reply says.
     */
    public void sendProfileCard() {
        if (chatUser == null) {
            return;
        }
        chatService.sendProfileCard(chatUser.getId() + "", new RequestDataCallback<Chat>(this) {
            @Override
            public void dataCallback(Chat data) {
                if (handleResult(data, true)) {
                    if (data.isSuccess()) {
                        ChatMsgDM chatMsg = new ChatMsgDM(data);
                        chatMsg.setGroupId(-getChatUser().getId());
                        chatMsg.setStatus(1);
                        chatMsg.create();
                        getMessages().add(chatMsg);
                        view.notifyDataChanged();
                        setQuickReplyVisible(data.isShow_quick_reply());
                    } else {
                        view.showToast(data.getError_reason());
                    }
                }
            }
        });
    }

    public void saveDraft(String s) {
        ApiFactory.commonApi().saveDraft(s);
    }

    /**
     * Builds the local record for any outgoing type, shows it at once with status 0, saves it, and
     * then either uploads media first or sends right away. Nothing happens while chatUser is null,
     * because the receiver would be missing.
     */
    public void sendMessage(int type, String content, String file_url, long duration, String size, String from, String emoticonId, String emoticon_keyword) {
        if (chatUser == null) {
            return;
        }
        ChatMsgDM chatMsgDM = new ChatMsgDM();
        chatMsgDM.setStatus(0);
        chatMsgDM.setType(type);
        chatMsgDM.setFrom(from);
        // The type predicates decide how content is encoded. Text becomes a Content JSON, images
        // an Image whose local path fills every URL field, and audio or private video get their
        // own beans.
        if (chatMsgDM.isText()) {
            Content textContent = new Content();
            textContent.setContent(content);
            chatMsgDM.setContent(JsonUtil.toJSONString(textContent));
        } else if (chatMsgDM.isImage() || chatMsgDM.isPrivateImage()) {
            Image image = new Image();
            image.setBig_url(file_url);
            image.setPreview_url(file_url);
            image.setLocal_url(file_url);
            image.setSize(size);
            // An emoticon's file_url is already a server file, so it is also stored as
            // file_oss_url and the upload step is skipped later.
            if (!TextUtils.isEmpty(emoticonId)) {
                image.setFile_oss_url(file_url);
                image.setContent(content);
            }
            image.setEmoticon_keyWord(emoticon_keyword);
            image.setEmoticonId(emoticonId);
            chatMsgDM.setContent(JsonUtil.toJSONString(image));
        } else if (chatMsgDM.isAudio()) {
            MLog.i(logTag, "audio message " + chatUserId);
            Audio audio = new Audio();
            audio.setAudio_url(file_url);
            // Milliseconds are turned into whole seconds, with a minimum of 1; for example, 2500
            // gives 2 and 800 gives 1.
            audio.setDuration(duration > 1000 ? duration / 1000 : 1);
            chatMsgDM.setContent(JsonUtil.toJSONString(audio));
        } else if (chatMsgDM.isPrivateVideo()) {
            Video video = new Video();
            video.setVideo_url(file_url);
            video.setPreview_url("file://video" + file_url);
            video.setDuration(duration > 1000 ? duration / 1000 : 1);
            chatMsgDM.setContent(JsonUtil.toJSONString(video));
        }
        // Game messages get a fixed label as content. The actual result comes from the server
        // reply in sendChatMessage.
        if (chatMsgDM.isGameFinger()) {
            Game game = new Game();
            game.setContent("猜拳");
            chatMsgDM.setContent(JsonUtil.toJSONString(game));
        } else if (chatMsgDM.isGameDice()) {
            Game game = new Game();
            game.setContent("骰子");
            chatMsgDM.setContent(JsonUtil.toJSONString(game));
        }
        chatMsgDM.setGroupId(-chatUserId);
        chatMsgDM.setSender_id(getUser2().getId());
        chatMsgDM.setCreated_at(System.currentTimeMillis());
        chatMsgDM.setSender(getUser2());
        chatMsgDM.setReceiver(chatUser);
        if (MLog.debug) {
            MLog.d(logTag, "插入数据库前的chat：" + chatMsgDM.toString());
        }
        try {
            listLock.lock();
            // If the last entry is the typing placeholder, the new message goes before it so the
            // placeholder stays last.
            if (messages.size() > 0 && messages.get(messages.size() - 1).getInputState() == 1) {
                messages.add(messages.size() - 1, chatMsgDM);
            } else {
                messages.add(chatMsgDM);
            }
        } catch (Exception e) {
            MLog.i("chat", "create message " + e.getMessage());
        } finally {
            listLock.unlock();
        }
        view.onMessageSent();
        // Dice and finger-guessing messages are not redrawn yet. Their list refresh and progress
        // dismissal happen after the server returns the result.
        if (!chatMsgDM.isGameDice() && !chatMsgDM.isGameFinger()) {
            view.updateMessageList(true, false);
        }
        // The record is saved only after it is displayed. If the save fails the user gets a toast,
        // but the message stays in the list and the send continues.
        boolean bo = chatMsgDM.create();
        if (!bo) MLog.i("chat", " 插入数据库失败了");
        if (!bo) view.showToast("创建失败");
        // The first message in an empty chat also becomes the paging anchor.
        if (messages != null && messages.size() == 1) {
            try {
                MLog.i(logTag, "getLocalId:" + chatMsgDM.getLocalId());
                minLocalId = chatMsgDM.getLocalId();
                minCreatedAt = chatMsgDM.getCreated_at();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //判断是否需要上传聊天图片
        boolean needUpload = chatMsgDM.isImage() || chatMsgDM.isPrivateImage() || chatMsgDM.isAudio() || chatMsgDM.isPrivateVideo();
        if (needUpload) {
            // Local media goes through the file upload first and is sent from its callback. An
            // emoticon, which is already remote, is sent directly.
            if (TextUtils.isEmpty(emoticonId)) {
                uploadMessageMedia(chatMsgDM);
            } else {
                sendChatMessage(chatMsgDM);
            }
        } else {
            if (chatMsgDM.isGameDice() || chatMsgDM.isGameFinger()) {
                view.showProgress(R.string.loading, false, true);
            }
            sendChatMessage(chatMsgDM);
        }
    }

    /**
     * Despite the name, this sends the path as a normal image message (type 2) through the full
     * send path, which includes the upload. sendChatMessage uses it to continue an image batch.
     */
    public void uploadMedia(String id,String content) {
        sendMediaMessage(id, content, false);
    }

    /**
     * Type 3 is used for private images and type 2 for normal images. size is a "WxH" string, and
     * the content text is empty.
     */
    public void sendMediaMessage(String path, String size, boolean isPrivate) {
        if (isPrivate) {
            sendMessageInternal(3, "", path, 0, size);
        } else {
            sendMessageInternal(2, "", path, 0, size);
        }
    }

    public void sendMediaList(List<LocalMedia> pics) {
        sendMediaAt(pics, false);
    }

    /**
     * pics must hold at least one item, because index 0 is read unconditionally. Only the first
     * image is sent here; the rest follow one by one after each success.
     */
    public void sendMediaAt(List<LocalMedia> pics, boolean isPrivate) {
        mediaList = pics;
        mediaIndex = 0;
        LocalMedia current = pics.get(mediaIndex);
        String desc = describeMedia(current);
        sendMediaMessage(current.getPath(), desc, isPrivate);
    }

    /**
     * Uploads the local file for an image, audio or private-video message. On success it records
     * the returned file id as file_oss_url and sends the message. An empty path returns without
     * changing the message's status.
     */
    public void uploadMessageMedia(ChatMsgDM chat) {
        String path = "";
        if (chat.isImage() || chat.isPrivateImage()) {
            path = chat.getImage().getBig_url();
        } else if (chat.isAudio()) {
            if (chat.getAudio() != null) {
                path = chat.getAudio().getAudio_url();
            }
        } else if (chat.isPrivateVideo()) {
            path = chat.getVideo().getVideo_url();
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }

        ApiFactory.appConfigApi().uploadFile(path, "chat", new WeexCallback() {
            @Override
            public void weexCallback(String id, ResponseData success) {
                // An empty id means the upload failed. The message is saved as failed (-1), and
                // the UI work is posted to the main executor because this callback may run on
                // another thread.
                if (TextUtils.isEmpty(id)) {
                    chat.setStatus(-1);
                    chat.update();
                    ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            view.notifyDataChanged();
                            view.showToast("发送失败！！！");
                        }
                    });
                } else {
                    MLog.i(logTag, "\u963f\u91cc\u4e91\u6587\u4ef61\uff1a" + id);
                    if (chat.isImage() || chat.isPrivateImage()) {
                        Image image = chat.getImage();
                        image.setFile_oss_url(id);
                        // The content JSON is rebuilt from the updated bean, so the saved and sent
                        // content carries the file id.
                        chat.setContent(JsonUtil.toJSONString(image));
                    } else if (chat.isAudio()) {
                        Audio audio = chat.getAudio();
                        audio.setFile_oss_url(id);
                        chat.setContent(JsonUtil.toJSONString(audio));
                    } else if (chat.isPrivateVideo()) {
                        Video video = chat.getVideo();
                        video.setFile_oss_url(id);
                        chat.setContent(JsonUtil.toJSONString(video));
                    }
                    sendChatMessage(chat);
                }
            }
        }, null);
    }

    /**
     * position indexes the message list. The message there must be a red-packet message, since its
     * packet id is read without a null check.
     */
    public void openRedPacket(int position) {
        bannerService.getRedPacket(String.valueOf(getMessage(position).getRedPacket().getId()), new RequestDataCallback<RedPacket>() {
            @Override
            public void dataCallback(RedPacket data) {
                if (handleResult(data, true)) {
                    if (data.isErrorNone()) {
                        updateRedPacketMessage(data, position);
                        view.onRedPacketLoaded(data, position);
                    } else {
                        view.showToast(data.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * This only asks the view to confirm. Messages from senders 1 and 2 are never offered for
     * deletion.
     */
    public void deleteMessageAt(int position) {
        ChatMsgDM chat = getMessage(position);
        if (chat == null) {
            return;
        }
        if (chat.getSender_id() != 1 && chat.getSender_id() != 2) {
            view.confirmDeleteMessage(position);
        }
    }

    /**
     * A message without a server id was never accepted by the server, so it cannot be recalled.
     * The view is told the request finished so any progress UI closes.
     */
    public void recallMessage(final ChatMsgDM chat) {
        if (chat == null) {
            return;
        }
        if (TextUtils.isEmpty(chat.getId())) {
            view.requestDataFinish();
            view.showToast("撤回失败，请稍后再试");
            return;
        }
        chatService.recallChat(chat.getId(), new RequestDataCallback<Chat>() {
            @Override
            public void dataCallback(Chat data) {
                view.requestDataFinish();
                if (handleResult(data, false)) {
                    if (data.getError() == 0) {
                        markRecalled(chat, data);
                        view.notifyDataChanged();
                    } else {
                        view.showToast(data.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * Turns the message into a type 1 tip in place. The original content and type are kept inside
     * the Recall JSON. With a null chat the local text and the current time are used; otherwise
     * the server's text, action and time are used.
     */
    public final void markRecalled(ChatMsgDM dm, Chat chat) {
        if (chat == null) {
            dm.setContent(JsonUtil.toJSONString(new Recall("您撤回了一条消息", dm.getContent(), dm.getType())));
            dm.setAction("recall");
            dm.setCreated_at(System.currentTimeMillis());
        } else {
            dm.setContent(JsonUtil.toJSONString(new Recall(chat.getContent(), dm.getContent(), dm.getType())));
            dm.setAction(chat.getAction());
            dm.setCreated_at(chat.getCreated_at());
        }
        dm.setType(1);
        dm.update();
    }

    /**
     * The server's message is shown as a toast whatever the error code. Only error 0 flips the
     * cached following flag, and chatUser must be loaded by then.
     */
    public void followUser() {
        userService.submitBaseByNumber(chatUserId, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol data) {
                if (handleResult(data, true)) {
                    view.showToast(data.getError_reason());
                    if (data.getError() == 0) {
                        chatUser.setFollowing(true);
                        view.onFollowSuccess();
                    }
                }
            }
        });
    }

    /**
     * Both outcomes show the server's message; only error 0 updates the cached blacking flag.
     */
    public void blockUser() {
        userService.addBlacklist(chatUserId, new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                if (handleResult(data, true)) {
                    if (data.getError() == 0) {
                        chatUser.setBlacking(true);
                        view.showToast(data.getError_reason());
                    } else {
                        view.showToast(data.getError_reason());
                    }
                }
            }
        });
    }

    public void unfollowUser() {
        userService.cancelFollow(chatUserId, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol data) {
                if (handleResult(data, true)) {
                    view.showToast(data.getError_reason());
                    if (data.getError() == 0) {
                        chatUser.setFollowing(false);
                        view.onUnfollowSuccess();
                    }
                }
            }
        });
    }

    public void unblockUser() {
        userService.removeBlacklist(chatUserId, new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                if (handleResult(data, true)) {
                    if (data.getError() == 0) {
                        chatUser.setBlacking(false);
                        view.showToast(data.getError_reason());
                    } else {
                        view.showToast(data.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * Status 1 is read as pinned and toggled to unpinned, and any other value pins the entry.
     * Nothing is sent to the server here.
     */
    public void toggleTop(ChatListDM chatListItem1) {
        if (chatListItem1 == null) {
            return;
        }
        if (chatListItem1.getStatus() == 1) {
            chatListItem1.setToTop(false);
            view.showToast("取消置顶成功");
        } else {
            chatListItem1.setToTop(true);
            view.showToast("置顶成功");
        }
    }

    /**
     * Picks the request from the cached following flag, so the result depends on chatUser being up
     * to date.
     */
    public void toggleFollow() {
        if (chatUser == null) {
            return;
        }
        if (chatUser.isFollowing()) {
            unfollowUser();
        } else {
            followUser();
        }
    }

    public void toggleBlock() {
        if (chatUser == null) {
            return;
        }
        if (chatUser.isBlacking()) {
            unblockUser();
        } else {
            blockUser();
        }
    }

    /**
     * Works only after loadAbilities has cached the abilities. It returns the first button of the
     * given type that carries a tip popup, or null.
     */
    public DialogButton findDialogButton(String sayType) {
        if (abilities == null) {
            return null;
        }
        List<DialogButton> buttons = abilities.getDialog();
        if (buttons != null) {
            for (DialogButton button : buttons) {
                if (button.getTip_popup() != null && TextUtils.equals(sayType, button.getType())) {
                    return button;
                }
            }
        }
        return null;
    }

    public void setRemarkName(final String name) {
        if (chatUser == null) {
            return;
        }
        view.startRequestData();
        userService.submitBaseByPairText(String.valueOf(chatUser.getId()), name, new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol data) {
                view.requestDataFinish();
                if (handleResult(data, true)) {
                    if (data.isSuccess()) {
                        chatUser.setRemark(name);
                        view.onRemarkChanged(chatUser);
                    }
                    view.showToast(data.getError_reason());
                }
            }
        });
    }

    /**
     * Caches the result for findDialogButton. showRules is only passed through to the view.
     */
    public void loadAbilities(final boolean showRules) {
        if (chatUser == null) {
            return;
        }
        userService.loadAbilities(chatUser.getId(), "dialog", new RequestDataCallback<AbilitiesP>() {
            @Override
            public void dataCallback(AbilitiesP data) {
                if (handleResult(data, true)) {
                    if (data.isSuccess()) {
                        abilities = data;
                        view.onAbilitiesLoaded(data, showRules);
                    }
                }
            }
        });
    }

    /**
     * Shows the love-tree popup only when the reply has both a love_tree and a tip popup; a reply
     * with neither is ignored silently.
     */
    public void loadLoveTree() {
        userService.loadAbilities(chatUserId, "love_tree", new RequestDataCallback<AbilitiesP>() {
            @Override
            public void dataCallback(AbilitiesP data) {
                if (handleResult(data, true)) {
                    if (data.isSuccess()) {
                        LoveTree info = data.getLove_tree();
                        if (info == null || info.getTip_popup() == null) {
                            return;
                        }
                        view.showLoveTreePopup(data.getLove_tree());
                    } else {
                        view.showToast(data.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * Plays the ring animation only for ring gifts whose receiver is the logged-in user, so a ring
     * we sent to someone else does not play.
     */
    public final void handleRingGift(ChatMsgDM chat) {
        if (chat == null) return;
        if (!chat.isGift()) return;
        if (!chat.isRing()) return;
        if (chat.getGift() == null) return;
        User receiver = chat.getGift().getReceiver();
        if (receiver == null) return;
        if (receiver.getId() != getUser2().getId()) return;
        Ring ring = new Ring();
        ring.setImage_url(chat.getGift().getImage_url());
        getDataModel().showRing(ring, true);
    }

    public void call(String callType) {
        if (chatUser == null) {
            return;
        }
        ApiFactory.commonApi().call(chatUser, callType);
    }

    /**
     * The size string is "WxH"; for example, 200 and 150 give "200X150". The non-empty emoticon id
     * makes sendMessage skip the upload.
     */
    public void sendEmoticon(EmoticonImage image) {
        sendMessage(2, image.getContent(), image.getFile_url(), 0, image.getWidth() + "X" + image.getHeight(), "", image.getId(), image.getEmoticon_keyword());
    }

    public void sendText(String content) {
        sendMessageInternal(0, content, "", 0, "");
    }

    public void sendCustomMessage(String content, String from) {
        sendMessage(0, content, "", 0, "", from, "", "");
    }

    public void sendMessageOfType(int type) {
        sendMessageInternal(type, "", "", 0, "");
    }

    /**
     * Throttles text input reports to one per reportInterval. For example, last 10000, now 12000
     * and an interval of 5000 give a gap of 2000, so the call is skipped.
     */
    public void sendTextIfAllowed() {
        if (System.currentTimeMillis() - lastSendTime < reportInterval) {
            return;
        }
        lastSendTime = System.currentTimeMillis();
        fetchRemoteMessages(1, "text");
    }

    public void sendMessageInternal(int type, String content, String file_url, long duration, String size) {
        sendMessage(type, content, file_url, duration, size, "", "", "");
    }

    /**
     * reportInterval starts at 5000 ms and is replaced by the server through inputReportCallback.
     */
    public long lastSendTime = 0;
    public long reportInterval = 5000;

    /**
     * Handles the other side's "typing" event. If the placeholder is already last, only the 5000
     * ms timeout is restarted; otherwise an unsaved placeholder from chatUser is appended and the
     * timeout is started.
     */
    public void startInputStatus() {
        listLock.lock();
        try {
            if (messages.size() > 0 && messages.get(messages.size() - 1).getInputState() == 1) {
                //已经有对方输入记录,重制定时器
                handler.removeMessages(1004);
                handler.sendEmptyMessageDelayed(1004, 5000);
            } else {
                // No placeholder is created until the chat user is loaded, because the sender must
                // be set.
                if (chatUser != null) {
                    ChatMsgDM chatMsg = new ChatMsgDM();
                    chatMsg.setInputState(1);
                    chatMsg.setStatus(0);
                    chatMsg.setType(0);
                    Content textContent = new Content();
                    textContent.setContent("");
                    chatMsg.setContent(JsonUtil.toJSONString(textContent));
                    chatMsg.setGroupId(-chatUserId);
                    chatMsg.setSender_id(chatUser.getId());
                    chatMsg.setCreated_at(System.currentTimeMillis());
                    chatMsg.setSender(chatUser);
                    chatMsg.setReceiver(getUser2());
                    if (MLog.debug) {
                        MLog.d(logTag, "插入数据库前的chat：" + chatMsg.toString());
                    }
                    messages.add(chatMsg);
                    view.updateMessageList(false, false);
                    handler.sendEmptyMessageDelayed(1004, 5000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(e.getMessage());
        } finally {
            listLock.unlock();
        }
    }

    /**
     * Despite the name, this only reports our input state (the type as a string, plus the scene)
     * to the server. The shared callback may then change reportInterval.
     */
    public void fetchRemoteMessages(final int type, final String scene) {
        chatService.reportInput(chatUserId,  "" + type,scene,inputReportCallback);
    }

    /**
     * One callback is shared by all input reports. A positive duration, in seconds, becomes the
     * new throttle interval; for example, 3 gives 3000 ms.
     */
    public RequestDataCallback<InputReport> inputReportCallback = new RequestDataCallback<InputReport>() {
        @Override
        public void dataCallback(InputReport data) {
            super.dataCallback(data);
            if (data != null) {
                if (data.getDuration() > 0) {
                    reportInterval = data.getDuration() * 1000;
                }
            }
        }
    };

    public long lastSyncTime = 0;

    /**
     * At most one type 0 report every 1500 ms. For example, calls at 1000 and 2000 send only the
     * first.
     */
    public void fetchMessagesThrottled(final String scene) {
        if (System.currentTimeMillis() - lastSyncTime < 1500) {
            return;
        }
        lastSyncTime = System.currentTimeMillis();
        fetchRemoteMessages(0, scene);
    }

    /**
     * Not throttled, unlike sendTextIfAllowed, which sends the same type 1 report.
     */
    public void reportInputScene(String scene) {
        fetchRemoteMessages(1, scene);
    }

    /**
     * Adds a feed notice at most once per dynamic id, which is checked against the stored
     * messages. Both the system tip and the type 17 card are recorded as sent by the logged-in
     * user.
     */
    public void addDynamicMessage(final UserDynamic dynamic) {
        if (dynamic == null) {
            return;
        }
        ChatMsgDM me = (ChatMsgDM) ChatMsgDM.dbOperator().findFirstBy(new QueryCallback() {
            @Override
            public void setWhereOrOrder(QueryBuilder qb) {
                qb.where(
                        ChatMsgDMDao.Properties.Id.eq(dynamic.getId())
                );
            }
        });
        if (me != null) {
            MLog.i(logTag, "动态已存在，不再添加");
            return;
        }
        // The tip is added before the card so it appears above it.
        addSystemTip("对方发布了动态");
        ChatMsgDM dm = new ChatMsgDM();
        dm.setId(dynamic.getId());
        dm.setAction(dynamic.getClick_url());
        dm.setContent(JsonUtil.toJSONString(dynamic));
        dm.setStatus(1);
        dm.setType(17);
        dm.setCreated_at(System.currentTimeMillis());
        dm.setGroupId(-chatUserId);
        dm.setSender_id(getUser2().getId());
        dm.setSender(getUser2());
        dm.setReceiver(chatUser);
        dm.setRead_status(3);
        dm.create();
        messages.add(dm);
        view.notifyDataChanged();
    }

    public void setLastSendTime(long l) {
        this.lastSendTime = l;
    }

    /**
     * Sends a type 4 message that carries the link and its duration; sendAudio uses this path.
     */
    public void sendLinkMessage(String videoLink, long dur) {
        sendMessageInternal(4, "", videoLink, dur, "");
    }

    /**
     * Cancels the typing timeout, then waits 1000 ms on the main executor before removing the
     * placeholder. Exceptions are swallowed in both places.
     */
    public void removeInputPlaceholder() {
        try {
            if (messages.size() <= 0) {
                return;
            }
            handler.removeMessages(1004);
            ThreadPoolManager.getInstance().getMainExecutor().executeDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        listLock.lock();
                        // Checked again under the lock because the list may have changed during
                        // the delay. A real message may have replaced the placeholder.
                        if (messages.size() <= 0) {
                            return;
                        }
                        if (messages.get(messages.size() - 1).getInputState() == 1) {
                            messages.remove(messages.size() - 1);
                            view.updateMessageList(false, true);
                        }
                    } catch (Exception e) {

                    } finally {
                        listLock.unlock();
                    }
                }
            }, 1000L);
        } catch (Exception e) {

        }
    }

    /**
     * Returns null for a null list or an out-of-range position instead of throwing.
     */
    public ChatMsgDM getMessage(int position) {
        if (messages == null) {
            return null;
        }
        if (position >= 0 && position < messages.size()) {
            MLog.i("devtrace", "size:" + messages.size() + " position:" + position);
            return messages.get(position);
        }
        return null;
    }

    public ChatListDM getChatListItem() {
        return chatListItem;
    }

    public int getChatUserId() {
        return chatUserId;
    }


    public List<ChatMsgDM> getAllImageMessages() {
        return ChatMsgDM.getAllImageMessagesByUserId(chatUserId);
    }

    public User getChatUser() {
        return chatUser;
    }

    /**
     * A time header shows at position 0, or when the gap to the previous message is more than
     * 300000 ms (5 minutes). For example, 0 and 360000 give a gap of 360000, so the header shows.
     */
    public boolean shouldShowTime(int position) {
        ChatMsgDM msg = getMessage(position);
        return position == 0 || (msg != null && msg.getCreated_at() - getMessage(position - 1).getCreated_at() > 5 * 60 * 1000);
    }

    public List<ChatMsgDM> getMessages() {
        return messages;
    }

    public List<ChatMenuItem> getExtensionItems() {
        return extensionItems;
    }

    public List<QuickReply> getQuickRepliesList() {
        return quickReplies;
    }

    public QuickReplyListP getQuickReplyList() {
        return quickReplyList;
    }

    public int getUnreadPosition() {
        return unreadPosition;
    }

    /**
     * Resets the unread counter only when it is above zero.
     */
    public void clearUnreadCount() {
        ChatListDM chatListItem = ChatListDM.findByUserId(chatUserId);
        if (chatListItem != null) {
            if (chatListItem.getUnReadCount() > 0) {
                chatListItem.resetUnReadCount();
            }
        }
    }

    @Override
    public void onResume() {
        // Reports a throttled type 0 "text" input state each time the screen resumes.
        fetchMessagesThrottled("text");
        super.onResume();
    }

    /**
     * For "chat" pushes, every message goes to the view, but only those whose group id equals the
     * negated chat user id change this list. Recalls replace the original, messages that are
     * already read only update read marks, and new unread, non-resent messages are merged.
     */
    @Override
    public void onData(String type, List list) {
        if (TextUtils.equals(type, "chat")) {
            for (int index = 0; index < list.size(); index++) {
                ChatMsgDM groupDM = (ChatMsgDM) list.get(index);
                view.onNewMessage(groupDM);
                if (groupDM.getGroupId() == -chatUserId) {
                    if (groupDM.isRecall()) {
                        replaceRecalledMessage(groupDM);
                    } else {
                        // Messages flagged as seen are skipped entirely for this chat.
                        if (groupDM.isSee()) {
                            continue;
                        }
                        if (!groupDM.isRead()) {
                            if (!groupDM.isRe_send()) {
                                if (MLog.debug) {
                                    MLog.d(logTag, "内容:" + groupDM.getContent() + " 内容类型:" + groupDM.getType());
                                }
                                handleRingGift(groupDM);
                                listLock.lock();
                                // Looks only at the last 50 entries for a duplicate id, so the
                                // same push delivered twice is added once.
                                if ((groupDM.getGroupId() == -chatUserId) && !containsRecentMessage(groupDM.getId())) {
                                    // A trailing typing placeholder is replaced by the other side's message
                                    if (messages.size() > 0 && messages.get(messages.size() - 1).getInputState() == 1) {
                                        // Our own message goes before the placeholder. A message
                                        // from the other side takes the placeholder's slot and
                                        // cancels its timeout, since they have finished typing.
                                        if (groupDM.isSelfSend()) {
                                            messages.add(messages.size() - 1, groupDM);
                                        } else {
                                            handler.removeMessages(1004);
                                            messages.set(messages.size() - 1, groupDM);
                                        }
                                    } else {
                                        messages.add(groupDM);
                                    }
                                    lastMessage = groupDM;
                                }
                                // The flag tells the view whether the message came from the chat
                                // partner.
                                view.onMessageReceived(groupDM.getSender().getId() == chatUserId);
                                listLock.unlock();
                            }
                        } else {//已读
                            markReadUpTo(groupDM);
                        }
                    }
                }
            }
            // The list is refreshed once for the whole batch, and then a receipt is sent for the
            // new lastMessage.
            view.updateMessageList(false, false);
            reportReadStatus();
        } else if (TextUtils.equals(type, "interaction")) {
            // Only the first interaction in the list is handled, and only when it concerns the
            // current chat user.
            InterAction interAction = (InterAction) list.get(0);
            if (interAction.getUser_id() != chatUserId) {
                return;
            }
            //正在输入的状态处理
            if (interAction.isInputtStatus()) {
                if (interAction.getStatus() == 1) {
                    startInputStatus();
                } else {
                    removeInputPlaceholder();
                }
            }
            view.onInteraction(interAction);
        }
    }

    /**
     * Searches backwards over at most the last 50 entries; for example, with 120 entries it checks
     * indices 119 down to 70. An index that fails, for example because the list shrank, is
     * skipped.
     */
    public final boolean containsRecentMessage(String id) {
        int start = messages.size() - 50;
        if (start < 0) {
            start = 0;
        }
        for (int i = messages.size() - 1; i >= start; i--) {
            try {
                if (TextUtils.equals(id, messages.get(i).getId())) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * A non-null target only acts as a flag: every loaded message is then marked read status 3. In
     * both modes unreadPosition becomes the last index holding an own, sent (status 1) text,
     * audio, image or gift that is read.
     */
    public final void markReadUpTo(ChatMsgDM target) {
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            try {
                ChatMsgDM chat = messages.get(i);
                if (target != null) {
                    chat.setRead_status(3);
                }
                boolean isShowRead = (chat.isSelfSend()) && (chat.isAudio() || chat.isText() || chat.isImage() || chat.isGift());
                if (isShowRead && chat.getRead_status() == 3 && chat.getStatus() == 1) {
                    unreadPosition = i;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fetches the recalled original's stored record by action_chat_id. It scans at most the last
     * 10 entries for the same message_id and swaps the stored record in; for example, with 4
     * entries it checks indices 3 to 0.
     */
    public final void replaceRecalledMessage(ChatMsgDM groupDM) {
        if (groupDM != null && groupDM.isRecall()) {
            List<ChatMsgDM> list = messages;
            if (list != null) {
                int totwlSize = list.size();
                int index = Math.min(totwlSize, 10);
                ChatMsgDM chatMsgDM = ChatMsgDM.findFirstById(groupDM.getAction_chat_id());
                // If the original is not in the database, the recall is ignored for the list.
                if (chatMsgDM == null) return;
                for (int i = 0; i < index; i++) {
                    try {
                        ChatMsgDM tempMsgDM = messages.get(totwlSize - i - 1);
                        if (tempMsgDM != null && TextUtils.equals(tempMsgDM.getMessage_id(), chatMsgDM.getMessage_id())) {
                            messages.set(totwlSize - i - 1, chatMsgDM);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onStatus(int status) {
    }

    /**
     * Saves the message at this position. If it is also the chat list entry's last message, its
     * status is copied there so the conversation list shows the same state.
     */
    public void updateMessageStatus(int position) {
        ChatMsgDM chat = getMessage(position);
        chat.update(false);
        ChatListDM chatListDM = ChatListDM.findByUserId(chatUserId);
        if (chatListDM != null && TextUtils.equals(chat.getId(),chatListDM.getLastMsgId())){
            chatListDM.setMsgStatus(chat.getStatus());
            chatListDM.update();
        }
    }

    /**
     * Does nothing when the packet's status is unchanged. Otherwise it copies status, text,
     * description and now_at into the stored packet and rewrites the message content.
     */
    public void updateRedPacketMessage(RedPacket redPacket, int position) {
        ChatMsgDM data = getMessage(position);
        if (data == null) {
            return;
        }
        if (redPacket == null) {
            return;
        }
        RedPacket redPacket1 = data.getRedPacket();
        if (redPacket1 == null) {
            return;
        }
        if (redPacket1.getStatus() == redPacket.getStatus()) {
            return;
        }
        redPacket1.setStatus(redPacket.getStatus());
        redPacket1.setStatus_text(redPacket.getStatus_text());
        redPacket1.setDescription(redPacket.getDescription());
        redPacket1.setNow_at(redPacket.getNow_at());
        getMessage(position).setContent(JsonUtil.toJSONString(redPacket1));
        getMessage(position).update(false);
        view.notifyItemChanged(position);
    }

    /**
     * The result is only logged.
     */
    public void reportRedPacketProgress(){
        ServiceProvider.getAppNavigator().submitForm(
            String.valueOf(chatUserId),
            "red_packet_progress",
            "",
            0, new RequestDataCallback<GeneralResultP>() {
                @Override
                public void dataCallback(GeneralResultP data) {
                    super.dataCallback(data);
                    MLog.d("devnote", "红包倒计时结束上报成功");
                }});

    }

    /**
     * Sends an already saved local record and applies the server's reply to it. A message without
     * a receiver is marked failed (-1) but not saved.
     */
    public final void sendChatMessage(final ChatMsgDM chatMsgDM) {
        if (chatMsgDM == null) {
            return;
        }
        if (chatMsgDM.getReceiver() == null) {
            chatMsgDM.setStatus(-1);
            if (view != null) view.showToast("发送失败");
            return;
        }
        // The record is registered under its local id while the request is in flight and removed
        // when any reply arrives.
        MapUtil.getInstance().put(chatMsgDM.getLocalId(), chatMsgDM);
        //请求接口后的更新内容
        chatService.sendChatMessage(chatMsgDM, new RequestDataCallback<Chat>() {
            @Override
            public void dataCallback(Chat data) {
                handleResult(data, false);
                if (chatMsgDM != null) {
                    MapUtil.getInstance().remove(chatMsgDM.getLocalId());
                }
                // On success the record takes the server's id, created time, tag and status 1.
                // Media keeps its local bean but takes the server URLs, and game messages take the
                // server's content and result.
                if (data != null && data.getError() == 0) {
                    secretlySee = false;
                    chatMsgDM.setChat_tag(data.getChat_tag());
                    chatMsgDM.setStatus(1);
                    chatMsgDM.setCreated_at(data.getCreated_at());
                    MLog.i(logTag, "发送成功 创建时间:" + data.getCreated_at());
                    if (!chatMsgDM.isRe_send()) {
                        chatMsgDM.setCreated_at(data.getCreated_at());
                    }
                    chatMsgDM.setId(data.getId());
                    if (chatMsgDM.isAudio()) {
                        Audio oldAudio = chatMsgDM.getAudio();
                        Audio newAudio = data.getAudio();
                        if (newAudio != null) {
                            oldAudio.setAudio_url(newAudio.getAudio_url());
                        }
                        chatMsgDM.setContent(JsonUtil.toJSONString(oldAudio));
                    } else if (chatMsgDM.isImage() || chatMsgDM.isPrivateImage()) {
                        Image oldImage = chatMsgDM.getImage();
                        Image newImage = data.getImage();
                        if (newImage != null) {
                            oldImage.setPreview_url(newImage.getPreview_url());
                            oldImage.setBig_url(newImage.getBig_url());
                        }
                        chatMsgDM.setContent(JsonUtil.toJSONString(oldImage));
                    } else if (chatMsgDM.isPrivateVideo()) {
                        Video oldVideo = chatMsgDM.getVideo();
                        Video newVideo = data.getVideo();
                        if (newVideo != null) {
                            oldVideo.setVideo_url(newVideo.getVideo_url());
                            oldVideo.setPreview_url(newVideo.getPreview_url());
                        }
                        chatMsgDM.setContent(JsonUtil.toJSONString(oldVideo));
                    } else if (chatMsgDM.isGameFinger() || chatMsgDM.isGameDice()) {
                        Game oldGame = chatMsgDM.getGame();
                        Game newGame = data.getGame();
                        oldGame.setContent(newGame.getContent());
                        oldGame.setResult(newGame.getResult());
                        chatMsgDM.setContent(JsonUtil.toJSONString(oldGame));
                    }
                    if (getUser2() != null && getUser2().getDiamond_info() != null) {
                        // The reply carries the updated diamond balance, which is mirrored into
                        // the logged-in user.
                        getUser2().getDiamond_info().setAmount(data.getDiamond());
                    }
                    if (data.getReceiver() != null) {
                        ChatListDM.updateShowRedPacket(data.getReceiver().getId(), data.getShow_red_packet());
                        // 更新信息
                        ChatListDM.updateUserInfoByChat(data.getReceiver().getId(), data);
                    }

                    setQuickReplyVisible(data.isShow_quick_reply());
                    if (view != null) view.onChatSent(data);
                    //更新聊天列表
                    ChatListDM.updateNewUpdateAt(-chatMsgDM.getGroupId(), data);
                    chatMsgDM.update();
                    if (view != null && (chatMsgDM.isGameDice() || chatMsgDM.isGameFinger())) {
                        view.updateMessageList(true, false);
                        view.hideProgress();
                    }
                    // If the reply is for a different user than the open chat, for example after
                    // switching chats, processing stops here and the image batch does not
                    // continue.
                    if (data.getReceiver() != null && data.getReceiver().getId() != chatUserId) {
                        return;
                    }
                    // Send the next picked image once the previous one went through
                    if (chatMsgDM.isImage() || chatMsgDM.isPrivateImage()) {
                        // For a batch of 3, index 0 leads to 1, then 2, and after the last success
                        // mediaList is cleared and the index reset to 0.
                        if (mediaList != null && mediaIndex < mediaList.size() - 1) {
                            mediaIndex++;
                            uploadMedia(mediaList.get(mediaIndex).getPath(), describeMedia(mediaList.get(mediaIndex)));
                        } else {
                            mediaList = null;
                            mediaIndex = 0;
                        }
                    }
                } else {
                    // Failure marks the message -1 and keeps the server's created time when there
                    // is a reply. A toast is shown only when error_code is -1.
                    chatMsgDM.setStatus(-1);
                    if (data != null && chatMsgDM != null) {
                        chatMsgDM.setCreated_at(data.getCreated_at());
                    }
                    if (view != null) {
                        view.notifyDataChanged();
                        if (chatMsgDM.isGameFinger() || chatMsgDM.isGameDice()) {
                            view.hideProgress();
                        }
                    }
                    if (data != null && data.getError_code() == -1 && view != null) {
                        if (view != null) view.showToast(data.getError_reason());
                    }
                    //更新聊天列表
                    ChatListDM.updateNewUpdateAt(-chatMsgDM.getGroupId(), data);
                    chatMsgDM.update();
                }
            }
        });
    }

    /**
     * Only failed messages (status -1) can be resent; anything else shows a "sending" toast.
     */
    public void resendMessage(int position) {
        if (chatUser == null) {
            view.showToast("发送失败");
            return;
        }
        ChatMsgDM chat = getMessage(position);
        if (chat == null) {
            return;
        }
        if (chat.getStatus() != -1) {
            view.showToast("发送中");
            return;
        }
        // The message is marked as sending and flagged as a resend, with the current chat user as
        // its receiver, before the request goes out.
        chat.setStatus(0);
        chat.setRe_send(true);
        chat.setReceiver(chatUser);
        view.notifyItemChanged(position);
        // Media that never reached the file server has to be uploaded again first
        if (chat.isAudio() && TextUtils.isEmpty(chat.getAudio().getFile_oss_url())
                || chat.isImage() && TextUtils.isEmpty(chat.getImage().getFile_oss_url())
                || chat.isPrivateImage() && TextUtils.isEmpty(chat.getImage().getFile_oss_url())
                || chat.isPrivateVideo() && TextUtils.isEmpty(chat.getVideo().getFile_oss_url())) {
            uploadMessageMedia(chat);
        } else {
            sendChatMessage(chat);
        }
    }

    /**
     * Returns "WxH" from the picker, such as "1080X1920", and falls back to ImageUtil when either
     * dimension is 0.
     */
    public final String describeMedia(LocalMedia media) {
        return (media.getWidth() == 0 || media.getHeight() == 0) ? ImageUtil.getBitmapSize(media.getPath()) : media.getWidth() + "X" + media.getHeight();
    }

    /**
     * The server creates the message from the quick-reply id. Ids below 1 are ignored.
     */
    public void sendQuickReply(final QuickReply reply) {
        if (reply.getId() < 1) {
            return;
        }
        chatService.fetchChatHistory(String.valueOf(chatUserId), reply.getId() + "", new RequestDataCallback<Chat>() {
            @Override
            public void dataCallback(Chat dataResult) {
                if (handleResult(dataResult, false)) {
                    if (dataResult.isErrorNone()) {
                        // 直接发送消息
                        secretlySee = false;
                        setQuickReplyVisible(dataResult.isShow_quick_reply());
                        ChatMsgDM dm = new ChatMsgDM();
                        dm.setGroupId(-chatUserId);
                        dm.setContent_type(dataResult.getContent_type());
                        dm.initContentType();
                        dm.setChat_tag(dataResult.getChat_tag());
                        dm.setId(dataResult.getId());
                        dm.setContent(dataResult.getContent());
                        dm.setStatus(1);
                        dm.setCreated_at(dataResult.getCreated_at());
                        dm.setSender_id(getUser2().getId());
                        dm.setSender(dataResult.getSender());
                        dm.setReceiver(dataResult.getReceiver());
                        if (getUser2() != null && getUser2().getDiamond_info() != null) {
                            getUser2().getDiamond_info().setAmount(dataResult.getDiamond());
                        }
                        // Inserted before a trailing typing placeholder, as in sendMessage, and
                        // saved only after it is displayed.
                        listLock.lock();
                        if (messages.size() > 0 && messages.get(messages.size() - 1).getInputState() == 1) {
                            messages.add(messages.size() - 1, dm);
                        } else {
                            messages.add(dm);
                        }
                        listLock.unlock();
                        view.onMessageSent();
                        view.updateMessageList(true, false);
                        dm.create();
                        // As in sendMessage, the first message in an empty chat becomes the paging
                        // anchor.
                        if (messages != null && messages.size() == 1) {
                            MLog.i(logTag, "getLocalId:" + dm.getLocalId());
                            minLocalId = dm.getLocalId();
                            minCreatedAt = dm.getCreated_at();
                        }
                    } else {
                        view.showToast(dataResult.getError_reason());
                    }
                }
            }
        });

    }

    /**
     * Stops audio, cancels downloads for the "chat" scene, and clears all per-chat fields and
     * lists under the lock.
     */
    public void resetChatState(boolean exit) {
        AudioFacade.getInstance().releasePlayer();
        DownloadManager.getInstance().cancelScene("chat");
        listLock.lock();
        lastMessage = null;
        profileCardSent = false;
        minCreatedAt = 0;
        minLocalId = 0;
        chatUserId = 0;
        lastReadTime = 0;
        if (mediaList != null) {
            mediaList.clear();
        }
        if (pendingIds != null) {
            pendingIds.clear();
        }
        if (messages != null) {
            messages.clear();
        }
        if (!exit) view.updateMessageList(false, true);
        // chatUserId is already 0 here, so ChatListDM no longer treats any chat as open.
        ChatListDM.setCurrentChatUserId(chatUserId);
        setLastSendTime(0);
        listLock.unlock();
    }

    public void disableAppController() {
        getAppController().setEnabled(false);
    }

    public void closeEmotionPanel() {
        view.closeEmotionPanel();
    }

    public void showItemMenu(View view, int position) {
        this.view.showItemMenu(view, position);
    }


    /**
     * Handles the item menu's actions. "copy" shows the success toast even when the message is not
     * text and nothing was copied.
     */
    public void onMenuAction(String action, ChatMsgDM msg) {
        if (action.equals("recall")) {
            recallMessage(msg);
        } else if (TextUtils.equals(action, "copy")) {
            if (msg.isText()) {
                AudioIconUtil.copyText(msg.getTextContent());
            }
            view.showToast(R.string.copy_success);
        } else if (TextUtils.equals(action, "report")) {
            reportMessage(msg);
        } else if (TextUtils.equals(action, "set_quick_reply_audio")) {
            view.setQuickReplyAudio(msg);
        }
    }

    /**
     * Opens the report screen for this user with the chat scene, the collected message ids and the
     * user id in its form.
     */
    public final void reportMessage(ChatMsgDM dm) {
        String ids = collectReportIds(dm);
        HashMap<String, String> form = new HashMap<>();
        form.put("scene", "chat");
        form.put("chat_ids", ids);
        form.put("user_id", "" + chatUserId);
        UserForm file = new UserForm();
        file.setFrom("report_user");
        file.setUserid(chatUserId);
        file.setForm(form);
        getDataModel().openReport(file);
    }

    /**
     * Walks backwards from dm and skips failed sends (status -1) and tips that are not recall
     * notices. It keeps at most 10 ids, oldest first and comma-separated; for example, c, b, a
     * collected in that order give "a,b,c". If dm is not in the list, the result is empty.
     */
    public final String collectReportIds(ChatMsgDM dm) {
        int index = messages.indexOf(dm);
        String ids = "";
        int count = 0;
        for (int i = index; i >= 0; i--) {
            ChatMsgDM chat = messages.get(i);
            if (!(chat.isRecall() || !chat.isTip()) || chat.getStatus() == -1) {
                continue;
            }
            if (MLog.debug) {
                MLog.d(logTag, "内容:" + chat.getContent() + " id:" + chat.getId());
            }
            count++;
            if (count == 1) {
                ids = chat.getId();
            } else {
                ids = chat.getId() + "," + ids;
            }
            //只能举报前面的10条
            if (count == 10) {
                break;
            }
        }
        if (MLog.debug) {
            MLog.d(logTag, "举报id:" + ids);
        }
        return ids;
    }

    /**
     * The visibility comes from each send or quick-reply response.
     */
    public void setQuickReplyVisible(boolean quickReply) {
        view.setQuickReplyVisible(quickReply);
    }

    public void submitReport(String scene, long rid, String explode, String id) {
        chatService.reportMessage(scene, String.valueOf(rid), explode, id, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (handleResult(result, true)) {
                    if (result.isSuccess()) {
                        view.onReportSuccess(result.getError_reason());
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * Replaces the cached quick replies. A successful reply with no items leaves the list empty
     * before the view is notified.
     */
    public void loadQuickReplies() {
        chatService.loadQuickReplyMenu(String.valueOf(chatUserId), new RequestDataCallback<QuickReplyListP>() {
            @Override
            public void dataCallback(QuickReplyListP data) {
                if (handleResult(data, true)) {
                    if (data.isSuccess()) {
                        quickReplyList = data;
                        quickReplies.clear();
                        if (data.getQuick_replies() != null && data.getQuick_replies().size() > 0) {
                            quickReplies.addAll(data.getQuick_replies());
                        }
                        view.getQuickRepliesSuccess();
                    } else {
                        view.showToast(data.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * A successful reply with no banners shows the server message instead of banners.
     */
    public void loadBanners() {
        ApiFactory.appConfigApi().loadBanners("chat_advertise", new RequestDataCallback<BannerListP>() {
            @Override
            public void dataCallback(BannerListP data) {
                if (handleResult(data, true)) {
                    if (data.isSuccess() && data.getBanners() != null && data.getBanners().size() > 0) {
                        view.showBanners(data.getBanners());
                    } else {
                        view.showToast(data.getError_reason());
                    }
                }
            }
        });
    }


    // The chat screens call the presenter under their own names; each of these hands on to the
    // method above that does that job.

    public ChatMsgDM getItem(int position) {
        return getMessage(position);
    }

    public List<ChatMsgDM> getImageMessages() {
        return getAllImageMessages();
    }

    public User getOtherUser() {
        return getChatUser();
    }

    public int getUserId() {
        return getChatUserId();
    }

    public void setChatId(int userId) {
        setChatUserId(userId);
    }

    public void setUserForm(UserForm form) {
        applyUserForm(form);
    }

    public boolean isSystemChat() {
        return isSystemUser();
    }

    public DialogButton getDialogButton(String sayType) {
        return findDialogButton(sayType);
    }

    /**
     * A call button that comes with a tip shows the tip instead of calling.
     */
    public void updateButton(DialogButton button, boolean showRules) {
        if (button != null && button.getTip_popup() != null) {
            getDataModel().showTip(button.getTip_popup());
        }
    }

    /**
     * showRules is forwarded as is.
     */
    public void showDialogButton(DialogButton button, boolean showRules) {
        updateButton(button, showRules);
    }

    /**
     * Leaving the current chat (inactive) clears its state before another user's chat loads.
     */
    public void setActive(boolean active) {
        if (!active) {
            resetChatState(false);
        }
    }

    public void loadChat() {
        loadHistoryMessages();
    }

    /**
     * first loads the newest page on a worker thread; otherwise an older page is prepended
     * synchronously.
     */
    public void loadMessages(boolean first) {
        if (first) {
            loadHistoryMessages();
        } else {
            loadPrevMessages();
        }
    }

    public void loadMoreMessages() {
        loadPrevMessages();
    }

    public void loadChatInfo() {
        loadChatUser(true);
    }

    /**
     * Reports a pending read receipt and then reloads the chat user; firstResume decides whether
     * to show progress when nothing is cached.
     */
    public void refreshChat(boolean firstResume) {
        reportReadStatus();
        loadChatUser(firstResume);
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    public void openUrl(String url) {
        getDataModel().openUrl(url);
    }

    public void receiveRedPacket(int position) {
        openRedPacket(position);
    }

    public void sendTextMessage(String content) {
        sendText(content);
    }

    public void sendPlainText(String content) {
        sendText(content);
    }

    public void sendTypedText(String content, String from) {
        sendCustomMessage(content, from);
    }

    /**
     * Audio goes through sendLinkMessage as a type 4 message, with the path as the link and the
     * duration passed through.
     */
    public void sendAudio(String path, long duration) {
        sendLinkMessage(path, duration);
    }

    public void sendImages(List<LocalMedia> pics) {
        sendMediaList(pics);
    }

    public void sendImage(String path, String size) {
        sendMediaMessage(path, size, false);
    }

    /**
     * Routed the same way as sendImage, as a non-private type 2 message.
     */
    public void sendVideo(String path, String size) {
        sendMediaMessage(path, size, false);
    }

    public void sendGame(int type) {
        sendMessageOfType(type);
    }

    public void showNewestFeed(UserDynamic dynamic) {
        addDynamicMessage(dynamic);
    }

    /**
     * Typing in the input: reported to the other side as this scene ("text", "audio", "image").
     */
    public void sendInputStatus(String scene) {
        reportInputScene(scene);
    }

    public void sendTypingState(String scene) {
        reportInputScene(scene);
    }

    public void startInputting(String scene) {
        reportInputScene(scene);
    }

    /**
     * Sends a throttled type 0 report, at most once every 1500 ms.
     */
    public void stopInputting(String scene) {
        fetchMessagesThrottled(scene);
    }

    public void clearInputStatus(String scene) {
        fetchMessagesThrottled(scene);
    }

    public void startVideoCall() {
        call("video");
    }

    public void toggleBlack() {
        toggleBlock();
    }

    public void updateRemark(String name) {
        setRemarkName(name);
    }

    public void setTop(ChatListDM chatListItem) {
        toggleTop(chatListItem);
    }


    public User getSelfUser() {
        return getUser2();
    }

    public void openLink(String url) {
        openUrl(url);
    }

    /**
     * Stops playback but keeps the player, unlike resetChatState, which releases it.
     */
    public void pauseMediaPlayer() {
        AudioFacade.getInstance().stopPlayback();
    }
}
