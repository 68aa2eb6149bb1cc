package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class Room extends BaseProtocol {

    private String room_notice;
    private int praise_interval_time;
    private int praise_interval_number;
    private String id;
    private int report_time;
    private boolean is_operator;
    private List<WishBanner> wishes;
    private int fight_id;
    private boolean recommendHot;
    private boolean redPacketFlying;
    private String nickname;
    private Level fortune_level_info;
    private int noble_level;
    private String noble_frame_url;
    private String avatar_url;
    private String nameplate_url;
    private String noble_icon_url;
    private String content;
    private String action;
    private String room_id;
    private int receiver_id;
    private boolean onlineNotice;
    private boolean wishList;
    private boolean nobleEnter;
    private boolean openNoble;
    private boolean detail;
    private boolean actionForbidden;
    private boolean permit;
    private boolean setOperator;
    private boolean cancelOperator;
    private boolean kickOut;
    private boolean follow;
    private List<User> contribute_rank;
    private String showName;
    private String location_text;
    private int hot_text;
    private TagInfo tag_info;
    private boolean following;
    private int user_id;
    private String diamond_amount;
    private Level live_level_info;
    private TagInfo hot_rank_info;
    private String online_user_num;
    private int sex;
    private int age;
    private boolean pkFight;
    private int friend_fight_status;
    private int recommend_fight_status;
    private int match_fight_status;
    private boolean liveLevelUpgrade;
    private LevelUpgradeInfo upgrade_info;
    private boolean makingWish;
    private String live_notice;
    private String button_tip;
    private int watch_status;
    private int fight_status;
    private List<String> fast_messages;
    private int status;
    private String describe;
    private String channel_no;
    private long gift_version_code;
    private List<LuckyBag> lucky_bags;
    private RecommendHot recommend_hot;
    private List<TagInfo> side_advertising_info;
    private List<TagInfo> top_advertising_info;
    private String token;
    private String violations_description;
    private RoomGuide guide;
    private boolean liveLeave;
    private int closer_guide_time;
    private boolean liveEnd;
    private boolean is_kick_out;
    private boolean forbidden;
    private String forbidden_text;
    private String flying_price_text;
    private String duration_text;
    private String user_num;
    private boolean noble;
    private String poster_url;
    private String cdn_url;
    private String system_notice;
    private String super_number;

    private boolean isTitle;

    public boolean isTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public int getPraise_interval_time() {
        return praise_interval_time;
    }

    public void setPraise_interval_time(int praise_interval_time) {
        this.praise_interval_time = praise_interval_time;
    }

    public int getPraise_interval_number() {
        return praise_interval_number;
    }

    public void setPraise_interval_number(int praise_interval_number) {
        this.praise_interval_number = praise_interval_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getReport_time() {
        return report_time;
    }

    public void setReport_time(int report_time) {
        this.report_time = report_time;
    }

    public boolean isIs_operator() {
        return is_operator;
    }

    public void setIs_operator(boolean is_operator) {
        this.is_operator = is_operator;
    }

    public List<WishBanner> getWishes() {
        return wishes;
    }

    public void setWishes(List<WishBanner> wishes) {
        this.wishes = wishes;
    }

    public int getFight_id() {
        return fight_id;
    }

    public boolean isRecommendHot() {
        return recommendHot;
    }

    public boolean isRedPacketFlying() {
        return redPacketFlying;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Level getFortune_level_info() {
        return fortune_level_info;
    }

    public void setFortune_level_info(Level fortune_level_info) {
        this.fortune_level_info = fortune_level_info;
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

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getNameplate_url() {
        return nameplate_url;
    }

    public void setNameplate_url(String nameplate_url) {
        this.nameplate_url = nameplate_url;
    }

    public String getNoble_icon_url() {
        return noble_icon_url;
    }

    public void setNoble_icon_url(String noble_icon_url) {
        this.noble_icon_url = noble_icon_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public boolean isOnlineNotice() {
        return onlineNotice;
    }

    public boolean isWishList() {
        return wishList;
    }

    public boolean isNobleEnter() {
        return nobleEnter;
    }

    public boolean isOpenNoble() {
        return openNoble;
    }

    public boolean isDetail() {
        return detail;
    }

    public boolean isActionForbidden() {
        return actionForbidden;
    }

    public boolean isPermit() {
        return permit;
    }

    public boolean isSetOperator() {
        return setOperator;
    }

    public boolean isCancelOperator() {
        return cancelOperator;
    }

    public boolean isKickOut() {
        return kickOut;
    }

    public boolean isFollow() {
        return follow;
    }

    public List<User> getContribute_rank() {
        return contribute_rank;
    }

    public String getShowName() {
        return showName;
    }

    public String getLocation_text() {
        return location_text;
    }

    public int getHot_text() {
        return hot_text;
    }

    public TagInfo getTag_info() {
        return tag_info;
    }

    public void setTag_info(TagInfo tag_info) {
        this.tag_info = tag_info;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getDiamond_amount() {
        return diamond_amount;
    }

    public void setDiamond_amount(String diamond_amount) {
        this.diamond_amount = diamond_amount;
    }

    public Level getLive_level_info() {
        return live_level_info;
    }

    public void setLive_level_info(Level live_level_info) {
        this.live_level_info = live_level_info;
    }

    public TagInfo getHot_rank_info() {
        return hot_rank_info;
    }

    public String getOnline_user_num() {
        return online_user_num;
    }

    public void setOnline_user_num(String online_user_num) {
        this.online_user_num = online_user_num;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public boolean isPkFight() {
        return pkFight;
    }

    public int getFriend_fight_status() {
        return friend_fight_status;
    }

    public void setFriend_fight_status(int friend_fight_status) {
        this.friend_fight_status = friend_fight_status;
    }

    public int getRecommend_fight_status() {
        return recommend_fight_status;
    }

    public void setRecommend_fight_status(int recommend_fight_status) {
        this.recommend_fight_status = recommend_fight_status;
    }

    public int getMatch_fight_status() {
        return match_fight_status;
    }

    public void setMatch_fight_status(int match_fight_status) {
        this.match_fight_status = match_fight_status;
    }

    public boolean isLiveLevelUpgrade() {
        return liveLevelUpgrade;
    }

    public LevelUpgradeInfo getUpgrade_info() {
        return upgrade_info;
    }

    public boolean isMakingWish() {
        return makingWish;
    }

    public String getLive_notice() {
        return live_notice;
    }

    public void setLive_notice(String live_notice) {
        this.live_notice = live_notice;
    }

    public String getButton_tip() {
        return button_tip;
    }

    public int getWatch_status() {
        return watch_status;
    }

    public void setWatch_status(int watch_status) {
        this.watch_status = watch_status;
    }

    public int getFight_status() {
        return fight_status;
    }

    public List<String> getFast_messages() {
        return fast_messages;
    }

    public void setFast_messages(List<String> fast_messages) {
        this.fast_messages = fast_messages;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(String channel_no) {
        this.channel_no = channel_no;
    }

    public long getGift_version_code() {
        return gift_version_code;
    }

    public List<LuckyBag> getLucky_bags() {
        return lucky_bags;
    }

    public RecommendHot getRecommend_hot() {
        return recommend_hot;
    }

    public void setRecommend_hot(RecommendHot recommend_hot) {
        this.recommend_hot = recommend_hot;
    }

    public List<TagInfo> getSide_advertising_info() {
        return side_advertising_info;
    }

    public List<TagInfo> getTop_advertising_info() {
        return top_advertising_info;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getViolations_description() {
        return violations_description;
    }

    public void setViolations_description(String violations_description) {
        this.violations_description = violations_description;
    }

    public RoomGuide getGuide() {
        return guide;
    }

    public void setGuide(RoomGuide guide) {
        this.guide = guide;
    }

    public boolean isLiveLeave() {
        return liveLeave;
    }

    public int getCloser_guide_time() {
        return closer_guide_time;
    }

    public void setCloser_guide_time(int closer_guide_time) {
        this.closer_guide_time = closer_guide_time;
    }

    public boolean isLiveEnd() {
        return liveEnd;
    }

    public boolean isIs_kick_out() {
        return is_kick_out;
    }

    public void setIs_kick_out(boolean is_kick_out) {
        this.is_kick_out = is_kick_out;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public String getForbidden_text() {
        return forbidden_text;
    }

    public String getFlying_price_text() {
        return flying_price_text;
    }

    public void setFlying_price_text(String flying_price_text) {
        this.flying_price_text = flying_price_text;
    }

    public String getDuration_text() {
        return duration_text;
    }

    public void setDuration_text(String duration_text) {
        this.duration_text = duration_text;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public boolean isNoble() {
        return noble;
    }

    public void setNoble(boolean noble) {
        this.noble = noble;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getCdn_url() {
        return cdn_url;
    }

    public void setCdn_url(String cdn_url) {
        this.cdn_url = cdn_url;
    }

    public String getSystem_notice() {
        return system_notice;
    }

    public void setSystem_notice(String system_notice) {
        this.system_notice = system_notice;
    }

    public String getSuper_number() {
        return super_number;
    }
}
