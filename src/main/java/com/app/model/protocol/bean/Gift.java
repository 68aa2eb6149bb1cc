package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.io.Serializable;
import java.util.List;

public class Gift extends BaseProtocol {

    private boolean is_selected;
    private boolean select;
    private String image_url;
    private String name;
    private int price;
    private boolean roomGift;
    private boolean groupGift;
    private boolean familyGift;
    private boolean fullLantaRenGift;
    private String svga_url;
    private String banner_svga_url;
    private String type;
    private User sender;
    private User receiver;
    private int num;
    private String content;
    private Object highlight;
    private String from;
    private String id;
    private boolean show_custom_anim;
    private boolean myReceive;
    private int receiver_id;
    private String animation_url;
    private boolean liveFree;
    private boolean liveFreeTimerStopped;
    private long leftTime;
    private int diamond_amount;
    private boolean bag;
    private int max_num;
    private boolean redPacket;
    private boolean luckDraw;
    private String click_url;
    private boolean valnoTo;
    private GuideInfo guide_info;
    private int family_id;
    private String title;
    private String receiver_avatar_url;
    private String receiver_nickname;
    private boolean mySend;
    private int noble_level;
    private String noble_frame_url;
    private int status;
    private int intimacy;
    private String push_type;
    private String room_id;
    private int group_id;
    private boolean recommendHot;
    private List<Integer> user_ids;

    public static class GuideInfo implements Serializable {
        private String image_url;
        private String content;
        private String client_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getClient_url() {
            return client_url;
        }

        public void setClient_url(String client_url) {
            this.client_url = client_url;
        }
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public boolean isRoomGift() {
        return roomGift;
    }

    public boolean isGroupGift() {
        return groupGift;
    }

    public boolean isFamilyGift() {
        return familyGift;
    }

    public boolean isFullLantaRenGift() {
        return fullLantaRenGift;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    public String getBanner_svga_url() {
        return banner_svga_url;
    }

    public void setBanner_svga_url(String banner_svga_url) {
        this.banner_svga_url = banner_svga_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getHighlight() {
        return highlight;
    }

    public void setHighlight(Object highlight) {
        this.highlight = highlight;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShow_custom_anim() {
        return show_custom_anim;
    }

    public boolean isMyReceive() {
        return myReceive;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getAnimation_url() {
        return animation_url;
    }

    public boolean isLiveFree() {
        return liveFree;
    }

    public boolean isLiveFreeTimerStopped() {
        return liveFreeTimerStopped;
    }

    public void setLiveFreeTimerStopped(boolean liveFreeTimerStopped) {
        this.liveFreeTimerStopped = liveFreeTimerStopped;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public int getDiamond_amount() {
        return diamond_amount;
    }

    public boolean isBag() {
        return bag;
    }

    public void setBag(boolean bag) {
        this.bag = bag;
    }

    public int getMax_num() {
        return max_num;
    }

    public boolean isRedPacket() {
        return redPacket;
    }

    public boolean isLuckDraw() {
        return luckDraw;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public boolean isValnoTo() {
        return valnoTo;
    }

    public GuideInfo getGuide_info() {
        return guide_info;
    }

    public int getFamily_id() {
        return family_id;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReceiver_avatar_url() {
        return receiver_avatar_url;
    }

    public String getReceiver_nickname() {
        return receiver_nickname;
    }

    public boolean isMySend() {
        return mySend;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public String getNoble_frame_url() {
        return noble_frame_url;
    }

    public void setNoble_frame_url(String noble_frame_url) {
        this.noble_frame_url = noble_frame_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public String getPush_type() {
        return push_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public boolean isRecommendHot() {
        return recommendHot;
    }

    public List<Integer> getUser_ids() {
        return user_ids;
    }
}
