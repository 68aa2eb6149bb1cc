package com.app.model.dao.bean;

import com.app.model.RuntimeData;
import com.app.model.dao.DaoManager;
import com.app.model.dao.DaoSession;
import com.app.model.dao.DbOperator;
import com.app.model.protocol.bean.ActivityNotify;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.CallContentTips;
import com.app.model.protocol.bean.CardLoveTree;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.ChatSimpleDialog;
import com.app.model.protocol.bean.Content;
import com.app.model.protocol.bean.ContentTips;
import com.app.model.protocol.bean.DataCard;
import com.app.model.protocol.bean.DynamicComment;
import com.app.model.protocol.bean.Game;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.Image;
import com.app.model.protocol.bean.InteractNormalBean;
import com.app.model.protocol.bean.Recall;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserDynamic;
import com.app.model.protocol.bean.Video;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.JsonUtil;

/**
 * One stored private chat message. Private messages are kept under the negated id of the other
 * user as group id.
 */
public class ChatMsgDM implements Serializable {
    public static final int PAGE_SIZE = 20;

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_TIP = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_PRIVATE_IMAGE = 3;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_PRIVATE_VIDEO = 5;
    public static final int TYPE_GIFT = 6;
    public static final int TYPE_RED_PACKET = 7;
    public static final int TYPE_DIALOG_AUDIO = 8;
    public static final int TYPE_DIALOG_VIDEO = 9;
    public static final int TYPE_TEXT_GIFT = 10;
    public static final int TYPE_TEXT_GIFT_CUPID = 11;
    public static final int TYPE_RING = 12;
    public static final int TYPE_SIMPLE_DIALOG = 13;
    public static final int TYPE_CONTENT_TIPS = 14;
    public static final int TYPE_GAME_FINGER = 15;
    public static final int TYPE_GAME_DICE = 16;
    public static final int TYPE_DYNAMIC = 17;
    public static final int TYPE_ACTIVITY_NOTIFY = 18;
    public static final int TYPE_DYNAMIC_COMMENT = 19;
    public static final int TYPE_CARD_LOVE_TREE = 20;
    public static final int TYPE_INTERACT = 21;
    public static final int TYPE_CALL_CONTENT_TIPS = 22;
    public static final int TYPE_DATA_CARD = 30;

    /** Content types of the server, by message type. */
    private static final Object[][] CONTENT_TYPES = {
            {TYPE_TEXT, "text/normal"}, {TYPE_TIP, "tip/normal"}, {TYPE_IMAGE, "image/normal"},
            {TYPE_PRIVATE_IMAGE, "image/private"}, {TYPE_PRIVATE_VIDEO, "video/private"},
            {TYPE_AUDIO, "audio/normal"}, {TYPE_GIFT, "gift/normal"}, {TYPE_RED_PACKET, "red_packet/normal"},
            {TYPE_DIALOG_AUDIO, "dialog/audio"}, {TYPE_DIALOG_VIDEO, "dialog/video"},
            {TYPE_TEXT_GIFT, "text/gift"}, {TYPE_TEXT_GIFT_CUPID, "text/gift_cupid"}, {TYPE_RING, "ring/normal"},
            {TYPE_SIMPLE_DIALOG, "dialog/simple"}, {TYPE_CONTENT_TIPS, "tip/content"},
            {TYPE_GAME_FINGER, "game/finger"}, {TYPE_GAME_DICE, "game/dice"}, {TYPE_DYNAMIC, "feed/normal"},
            {TYPE_ACTIVITY_NOTIFY, "activity/notify"}, {TYPE_DYNAMIC_COMMENT, "feed/comment"},
            {TYPE_CARD_LOVE_TREE, "card/love_tree"}, {TYPE_INTERACT, "interact/normal"},
            {TYPE_CALL_CONTENT_TIPS, "tip/call_content"}, {TYPE_DATA_CARD, "card/data"}};

    private Long localId;
    private String id;
    private int groupId;
    private int type;
    private String content_type;
    private String content;
    private int status;
    private int read_status;
    private long created_at;
    private int sender_id;
    private User sender;
    private User receiver;
    private String action;
    private String from;
    private String chat_tag;
    private String action_chat_id;
    private String message_id;
    private String description;

    private transient int inputState;
    private transient boolean re_send;

    public ChatMsgDM() {
    }

    public ChatMsgDM(Chat chat) {
        this.id = chat.getId();
        this.content_type = chat.getContent_type();
        initContentType();
        this.content = chat.getContent();
        this.created_at = chat.getCreated_at();
        this.action = chat.getAction();
        this.chat_tag = chat.getChat_tag();
        setSender(chat.getSender());
        setReceiver(chat.getReceiver());
        if (chat.getSender() != null) {
            this.sender_id = chat.getSender().getId();
        }
    }

    private static int findType(String contentType) {
        for (Object[] entry : CONTENT_TYPES) {
            if (entry[1].equals(contentType)) {
                return (Integer) entry[0];
            }
        }
        return -1;
    }

    /** The message type of a content type; text for one not known. */
    public static int typeOf(String contentType) {
        int type = findType(contentType);
        return type < 0 ? TYPE_TEXT : type;
    }

    private static User currentUser() {
        return RuntimeData.getInstance().getUser();
    }

    public static String contentTypeOf(int type) {
        for (Object[] entry : CONTENT_TYPES) {
            if ((Integer) entry[0] == type) {
                return (String) entry[1];
            }
        }
        return null;
    }

    /** Sets the type from the server's content type. */
    public void initContentType() {
        this.type = typeOf(content_type);
    }

    private static ChatMsgDMDao dao() {
        DaoSession session = DaoManager.instance().getDaoSession();
        return session == null ? null : session.getChatMsgDMDao();
    }

    public static DbOperator<ChatMsgDM> dbOperator() {
        return new DbOperator<ChatMsgDM>(dao());
    }

    /** The page of messages with the user that is older than the offset newest ones, oldest first. */
    public static List<ChatMsgDM> getUserMessages(int userId, int offset) {
        ChatMsgDMDao dao = dao();
        if (dao == null) {
            return new ArrayList<ChatMsgDM>();
        }
        List<ChatMsgDM> list = dao.queryBuilder()
                .where(ChatMsgDMDao.Properties.GroupId.eq(-userId))
                .orderDesc(ChatMsgDMDao.Properties.Created_at, ChatMsgDMDao.Properties.LocalId)
                .offset(offset).limit(PAGE_SIZE).list();
        List<ChatMsgDM> result = new ArrayList<ChatMsgDM>(list);
        Collections.reverse(result);
        return result;
    }

    /** Messages of one type with the user that were created before the given time. */
    public static List<ChatMsgDM> getMsgsByType(int userId, int type, long before, int limit, boolean newestFirst) {
        ChatMsgDMDao dao = dao();
        if (dao == null) {
            return new ArrayList<ChatMsgDM>();
        }
        QueryBuilder<ChatMsgDM> qb = dao.queryBuilder().where(ChatMsgDMDao.Properties.GroupId.eq(-userId),
                ChatMsgDMDao.Properties.Type.eq(type), ChatMsgDMDao.Properties.Created_at.lt(before));
        if (newestFirst) {
            qb.orderDesc(ChatMsgDMDao.Properties.Created_at);
        } else {
            qb.orderAsc(ChatMsgDMDao.Properties.Created_at);
        }
        return qb.limit(limit).list();
    }

    public static List<ChatMsgDM> getAllImageMessagesByUserId(int userId) {
        ChatMsgDMDao dao = dao();
        if (dao == null) {
            return new ArrayList<ChatMsgDM>();
        }
        return dao.queryBuilder().where(ChatMsgDMDao.Properties.GroupId.eq(-userId),
                ChatMsgDMDao.Properties.Type.in(TYPE_IMAGE, TYPE_PRIVATE_IMAGE))
                .orderAsc(ChatMsgDMDao.Properties.Created_at).list();
    }

    public static ChatMsgDM findFirstById(String id) {
        ChatMsgDMDao dao = dao();
        if (dao == null || id == null) {
            return null;
        }
        List<ChatMsgDM> list = dao.queryBuilder().where(ChatMsgDMDao.Properties.Id.eq(id)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Inserts the message; false when the store is not open or the insert failed. */
    public boolean create() {
        ChatMsgDMDao dao = dao();
        return dao != null && dao.insert(this) > 0;
    }

    public void update() {
        ChatMsgDMDao dao = dao();
        if (dao != null) {
            if (localId == null) {
                dao.insert(this);
            } else {
                dao.update(this);
            }
        }
    }

    /** Saves the message, on a worker thread when async. */
    public void update(boolean async) {
        if (!async) {
            update();
            return;
        }
        new Thread() {
            @Override
            public void run() {
                update();
            }
        }.start();
    }

    public void delete() {
        ChatMsgDMDao dao = dao();
        if (dao != null && localId != null) {
            dao.delete(this);
        }
    }

    public boolean canRecall() {
        return isSelfSend() && status == 1 && !isRecall() && !isTip()
                && System.currentTimeMillis() - created_at < 2 * 60 * 1000;
    }

    public boolean stateIsRead() {
        return read_status == 3;
    }

    public boolean isSelfSend() {
        User user = currentUser();
        return user != null && user.getId() == getSender_id();
    }

    public boolean isText() {
        return getType() == TYPE_TEXT;
    }

    public boolean isTip() {
        return getType() == TYPE_TIP;
    }

    public boolean isImage() {
        return getType() == TYPE_IMAGE;
    }

    public boolean isPrivateImage() {
        return getType() == TYPE_PRIVATE_IMAGE;
    }

    public boolean isPrivateVideo() {
        return getType() == TYPE_PRIVATE_VIDEO;
    }

    public boolean isAudio() {
        return getType() == TYPE_AUDIO;
    }

    public boolean isGift() {
        return getType() == TYPE_GIFT;
    }

    public boolean isRedPacket() {
        return getType() == TYPE_RED_PACKET;
    }

    public boolean isDialogAudio() {
        return getType() == TYPE_DIALOG_AUDIO;
    }

    public boolean isDialogVideo() {
        return getType() == TYPE_DIALOG_VIDEO;
    }

    public boolean isTextGift() {
        return getType() == TYPE_TEXT_GIFT;
    }

    public boolean isTextGiftcupid() {
        return getType() == TYPE_TEXT_GIFT_CUPID;
    }

    public boolean isRing() {
        return getType() == TYPE_RING;
    }

    public boolean isGameFinger() {
        return getType() == TYPE_GAME_FINGER;
    }

    public boolean isGameDice() {
        return getType() == TYPE_GAME_DICE;
    }

    public boolean isRecall() {
        return "recall".equals(action);
    }

    public boolean isSee() {
        return "see".equals(action);
    }

    public boolean isRead() {
        return "read".equals(action);
    }

    private <T> T contentAs(Class<T> clazz) {
        return JsonUtil.parseObject(content, clazz);
    }

    public String getTextContent() {
        try {
            Content c = contentAs(Content.class);
            if (c != null && c.getContent() != null) {
                return c.getContent();
            }
        } catch (RuntimeException e) {
            // not a JSON object: the content is the text itself
        }
        if (isImage() || isPrivateImage() || isAudio()) {
            return isAudio() ? "[语音]" : "[图片]";
        }
        return content == null ? "" : content;
    }

    public Audio getAudio() {
        return contentAs(Audio.class);
    }

    public Image getImage() {
        return contentAs(Image.class);
    }

    public Video getVideo() {
        return contentAs(Video.class);
    }

    public Game getGame() {
        return contentAs(Game.class);
    }

    public Gift getGift() {
        return contentAs(Gift.class);
    }

    public RedPacket getRedPacket() {
        return contentAs(RedPacket.class);
    }

    public Recall getRecall() {
        return contentAs(Recall.class);
    }

    public UserDynamic getDynamic() {
        return contentAs(UserDynamic.class);
    }

    public ChatSimpleDialog getSimpleDialog() {
        return contentAs(ChatSimpleDialog.class);
    }

    public ContentTips getContentTips() {
        return contentAs(ContentTips.class);
    }

    public ActivityNotify getActivityNotify() {
        return contentAs(ActivityNotify.class);
    }

    public DynamicComment getDynamicComment() {
        return contentAs(DynamicComment.class);
    }

    public CardLoveTree getCardLoveTree() {
        return contentAs(CardLoveTree.class);
    }

    public InteractNormalBean getInteractNormalBean() {
        return contentAs(InteractNormalBean.class);
    }

    public DataCard getDataCard() {
        return contentAs(DataCard.class);
    }

    public CallContentTips getCallContentTips() {
        return contentAs(CallContentTips.class);
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public User getReceiver() {
        return receiver;
    }

    public void setReceiver(User receiver) {
        this.receiver = receiver;
    }

    public long getLocalId() {
        return localId == null ? 0 : localId;
    }

    public Long getLocalIdValue() {
        return localId;
    }

    public void setLocalIdValue(Long localId) {
        this.localId = localId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The stored group id; for a message that came without one, the negated id of the other user
     * of the private chat.
     */
    public int getGroupId() {
        if (groupId == 0) {
            User me = currentUser();
            User other = sender != null && (me == null || sender.getId() != me.getId()) ? sender : receiver;
            if (other != null) {
                return -other.getId();
            }
        }
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /** The message type; a content type the server names wins over the stored number. */
    public int getType() {
        int known = findType(content_type);
        return known < 0 ? type : known;
    }

    public void setType(int type) {
        this.type = type;
        if (content_type == null) {
            content_type = contentTypeOf(type);
        }
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRead_status() {
        return read_status;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getSender_id() {
        return sender_id == 0 && sender != null ? sender.getId() : sender_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public String getSenderJson() {
        return sender == null ? null : JsonUtil.toJSONString(sender);
    }

    public void setSenderJson(String senderJson) {
        this.sender = senderJson == null ? null : JsonUtil.parseObject(senderJson, User.class);
    }

    public String getReceiverJson() {
        return receiver == null ? null : JsonUtil.toJSONString(receiver);
    }

    public void setReceiverJson(String receiverJson) {
        this.receiver = receiverJson == null ? null : JsonUtil.parseObject(receiverJson, User.class);
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getChat_tag() {
        return chat_tag;
    }

    public void setChat_tag(String chat_tag) {
        this.chat_tag = chat_tag;
    }

    public String getAction_chat_id() {
        return action_chat_id;
    }

    public void setAction_chat_id(String action_chat_id) {
        this.action_chat_id = action_chat_id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getInputState() {
        return inputState;
    }

    public void setInputState(int inputState) {
        this.inputState = inputState;
    }

    public boolean isRe_send() {
        return re_send;
    }

    public void setRe_send(boolean re_send) {
        this.re_send = re_send;
    }
}
