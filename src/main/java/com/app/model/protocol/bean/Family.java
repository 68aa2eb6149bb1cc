package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class Family extends BaseProtocol {

    private String avatar_url;
    private boolean sign_in;
    private int id;
    private List<User> members;
    private boolean lastPaged;
    private int total_entries;
    private int user_num;
    private String name;
    private String redPacketId;
    private FamilyVoiceRoomP voice_room;
    private boolean generalError;
    private int status;
    private String descriptions;
    private Level level_info;
    private int voice_room_id;
    private List<Banner> banners;
    private int report_time;
    private int voice_room_report_time;
    private boolean is_support_voice_room;
    private String avatar_frame_url;
    private String active_score_text;
    private String rank_text;
    private TagInfo tag;
    private Button button_info;
    private int voice_room_status;
    private boolean is_join;
    private String rank;
    private int level;
    private String v1_level_icon_url;
    private AvatarFrameInfo avatar_frame_info;
    private int limit_join;
    private int limit_fortune_level;
    private int limit_charm_level;
    private boolean onFamilyList;
    private int role;
    private boolean familyDissolution;
    private String status_text;
    private int week_rank;
    private GuideInfo guide_info;
    private boolean openTourist;
    private String auth_num_text;
    private String update_type;
    private String action;
    private String decorate_url;
    private int auth_type;
    private String level_icon_url;
    private String from;
    private int open_tourist;
    private boolean can_create_voice_room;

    public static final int ROLE_PATRIARCH = 1;
    public static final int ROLE_ELDER = 2;
    public static final int ROLE_MEMBER = 3;
    public static final int ROLE_TOURIST = 4;

    public boolean isPatriarch() {
        return role == ROLE_PATRIARCH;
    }

    public boolean isElder() {
        return role == ROLE_ELDER;
    }

    public boolean isManager() {
        return isPatriarch() || isElder();
    }

    public boolean isInFamily() {
        return role >= ROLE_PATRIARCH && role <= ROLE_MEMBER;
    }

    public boolean isTourist() {
        return role == ROLE_TOURIST;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public boolean isSign_in() {
        return sign_in;
    }

    public void setSign_in(boolean sign_in) {
        this.sign_in = sign_in;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<User> getMembers() {
        return members;
    }

    public void setMembers(List<User> members) {
        this.members = members;
    }

    public boolean isLastPaged() {
        return lastPaged;
    }

    public int getTotal_entries() {
        return total_entries;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public FamilyVoiceRoomP getVoice_room() {
        return voice_room;
    }

    public boolean isGeneralError() {
        return generalError;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public Level getLevel_info() {
        return level_info;
    }

    public int getVoice_room_id() {
        return voice_room_id;
    }

    public void setVoice_room_id(int voice_room_id) {
        this.voice_room_id = voice_room_id;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public int getReport_time() {
        return report_time;
    }

    public void setReport_time(int report_time) {
        this.report_time = report_time;
    }

    public int getVoice_room_report_time() {
        return voice_room_report_time;
    }

    public boolean isIs_support_voice_room() {
        return is_support_voice_room;
    }

    public String getAvatar_frame_url() {
        return avatar_frame_url;
    }

    public String getActive_score_text() {
        return active_score_text;
    }

    public String getRank_text() {
        return rank_text;
    }

    public TagInfo getTag() {
        return tag;
    }

    public void setTag(TagInfo tag) {
        this.tag = tag;
    }

    public Button getButton_info() {
        return button_info;
    }

    public int getVoice_room_status() {
        return voice_room_status;
    }

    public void setVoice_room_status(int voice_room_status) {
        this.voice_room_status = voice_room_status;
    }

    public boolean isIs_join() {
        return is_join;
    }

    public String getRank() {
        return rank;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getV1_level_icon_url() {
        return v1_level_icon_url;
    }

    public AvatarFrameInfo getAvatar_frame_info() {
        return avatar_frame_info;
    }

    public void setAvatar_frame_info(AvatarFrameInfo avatar_frame_info) {
        this.avatar_frame_info = avatar_frame_info;
    }

    public int getLimit_join() {
        return limit_join;
    }

    public void setLimit_join(int limit_join) {
        this.limit_join = limit_join;
    }

    public int getLimit_fortune_level() {
        return limit_fortune_level;
    }

    public void setLimit_fortune_level(int limit_fortune_level) {
        this.limit_fortune_level = limit_fortune_level;
    }

    public int getLimit_charm_level() {
        return limit_charm_level;
    }

    public void setLimit_charm_level(int limit_charm_level) {
        this.limit_charm_level = limit_charm_level;
    }

    public boolean isOnFamilyList() {
        return onFamilyList;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isFamilyDissolution() {
        return familyDissolution;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public int getWeek_rank() {
        return week_rank;
    }

    public GuideInfo getGuide_info() {
        return guide_info;
    }

    public boolean isOpenTourist() {
        return openTourist;
    }

    public String getAuth_num_text() {
        return auth_num_text;
    }

    public void setAuth_num_text(String auth_num_text) {
        this.auth_num_text = auth_num_text;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDecorate_url() {
        return decorate_url;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public String getLevel_icon_url() {
        return level_icon_url;
    }

    public void setLevel_icon_url(String level_icon_url) {
        this.level_icon_url = level_icon_url;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOpen_tourist(int open_tourist) {
        this.open_tourist = open_tourist;
    }

    public boolean isCan_create_voice_room() {
        return can_create_voice_room;
    }

    public void setCan_create_voice_room(boolean can_create_voice_room) {
        this.can_create_voice_room = can_create_voice_room;
    }
}
