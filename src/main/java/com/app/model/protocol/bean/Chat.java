package com.app.model.protocol.bean;

import android.text.TextUtils;

import com.app.model.RuntimeData;
import com.app.model.protocol.BaseProtocol;

import app.json.JsonUtil;

public class Chat extends BaseProtocol {

    private String action_chat_id;
    private String id;
    private User sender;
    private long local_id;
    private String content;
    private String mention_ids;
    private int status;
    private String content_type;
    private String action;
    private long created_at;
    private int family_id;
    private TagInfo tag;
    private int diamond;
    private boolean show_quick_reply;
    private String chat_tag;
    private User receiver;
    private boolean show_red_packet;
    private int group_id;
    private String top_svga_url;
    private String chat_placeholder;

    private int top;

    private <T> T contentAs(Class<T> clazz) {
        return JsonUtil.parseObject(content, clazz);
    }

    private boolean typeIs(String type) {
        return type.equals(content_type);
    }

    public boolean isText() {
        return typeIs("text/normal");
    }

    public boolean isTextMention() {
        return typeIs("text/mention") || (isText() && "mention".equals(action));
    }

    public boolean isTip() {
        return content_type != null && content_type.startsWith("tip/");
    }

    public boolean isImage() {
        return typeIs("image/normal");
    }

    public boolean isAudio() {
        return typeIs("audio/normal");
    }

    public boolean isGift() {
        return typeIs("gift/normal");
    }

    public boolean isRedPacket() {
        return typeIs("red_packet/normal");
    }

    public boolean isValnoTo() {
        return typeIs("lucky_bag/normal");
    }

    public boolean isGameFinger() {
        return typeIs("game/finger");
    }

    public boolean isGameDice() {
        return typeIs("game/dice");
    }

    public boolean isRoomNotify() {
        return typeIs("room/notify");
    }

    public boolean isTelevision() {
        return typeIs("tv/normal");
    }

    public boolean isRecall() {
        return "recall".equals(action);
    }

    public boolean isTopPast() {
        return "top_past".equals(action);
    }

    public boolean isSetTop() {
        return "set_top".equals(action);
    }

    public boolean isTop() {
        return top == 1;
    }

    public int getTop() {
        return top;
    }

    public boolean isAtOwn(int userId) {
        if (TextUtils.isEmpty(mention_ids)) {
            return false;
        }
        for (String id : mention_ids.split(",")) {
            if (id.trim().equals(String.valueOf(userId))) {
                return true;
            }
        }
        return false;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public boolean isSelfSend() {
        User user = RuntimeData.getInstance().getUser();
        return sender != null && user != null && sender.getId() == user.getId();
    }

    public boolean canRecall() {
        return status != -1 && !isRecall() && !isTip() && System.currentTimeMillis() - created_at < 2 * 60 * 1000;
    }

    public Content getContentObject() {
        return contentAs(Content.class);
    }

    public Image getImage() {
        return contentAs(Image.class);
    }

    public Audio getAudio() {
        return contentAs(Audio.class);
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

    public LuckyBag getLuckBag() {
        return contentAs(LuckyBag.class);
    }

    public String getAction_chat_id() {
        return action_chat_id;
    }

    public void setAction_chat_id(String action_chat_id) {
        this.action_chat_id = action_chat_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(long local_id) {
        this.local_id = local_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMention_ids() {
        return mention_ids;
    }

    public void setMention_ids(String mention_ids) {
        this.mention_ids = mention_ids;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getFamily_id() {
        return family_id;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public TagInfo getTag() {
        return tag;
    }

    public void setTag(TagInfo tag) {
        this.tag = tag;
    }

    public int getDiamond() {
        return diamond;
    }

    public boolean isShow_quick_reply() {
        return show_quick_reply;
    }

    public String getChat_tag() {
        return chat_tag;
    }

    public void setChat_tag(String chat_tag) {
        this.chat_tag = chat_tag;
    }

    public User getReceiver() {
        return receiver;
    }

    public void setReceiver(User receiver) {
        this.receiver = receiver;
    }

    public boolean getShow_red_packet() {
        return show_red_packet;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getTop_svga_url() {
        return top_svga_url;
    }

    public String getChat_placeholder() {
        return chat_placeholder;
    }
}
