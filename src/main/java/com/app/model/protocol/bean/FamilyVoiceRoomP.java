package com.app.model.protocol.bean;

import android.text.TextUtils;

import java.util.List;

public class FamilyVoiceRoomP extends VoiceRoomBaseP {

    private int voice_room_id;
    private boolean allowVisitorJoin;
    private String mode;
    private String upper_mic_pattern;
    private String redirect_url;
    private boolean is_open;
    private String avatar_url;
    private String theme;
    private String description;
    private RoomRank rank_info;
    private long gift_version_code;
    private boolean micFree;
    private String rule_url;
    private List<LuckyBag> lucky_bags;
    private String bg_type;
    private String default_birthday_bg_url;
    private String default_normal_bg_url;
    private String bg_url;
    private boolean insideLantaRen;
    private boolean showMicEmoticon;
    private int family_id;
    private int visitor_pattern_status;
    private int role;

    public boolean isBirthdayMode(String mode) {
        return VoiceRoomPrepare.MODE_BIRTHDAY.equals(mode);
    }

    public boolean isNormalMode(String mode) {
        return TextUtils.isEmpty(mode) || VoiceRoomPrepare.MODE_NORMAL.equals(mode);
    }

    public boolean isMicSequence(String pattern) {
        return "sequence".equals(pattern);
    }

    public boolean isMicFree(String pattern) {
        return "free".equals(pattern);
    }

    public boolean isManager() {
        return role == Family.ROLE_PATRIARCH || role == Family.ROLE_ELDER;
    }

    public boolean isNotManager() {
        return !isManager();
    }

    public int getVoice_room_id() {
        return voice_room_id;
    }

    public void setVoice_room_id(int voice_room_id) {
        this.voice_room_id = voice_room_id;
    }

    public boolean isAllowVisitorJoin() {
        return allowVisitorJoin;
    }

    public void setAllowVisitorJoin(boolean allowVisitorJoin) {
        this.allowVisitorJoin = allowVisitorJoin;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getUpper_mic_pattern() {
        return upper_mic_pattern;
    }

    public void setUpper_mic_pattern(String upper_mic_pattern) {
        this.upper_mic_pattern = upper_mic_pattern;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RoomRank getRank_info() {
        return rank_info;
    }

    public void setRank_info(RoomRank rank_info) {
        this.rank_info = rank_info;
    }

    public long getGift_version_code() {
        return gift_version_code;
    }

    public void setGift_version_code(long gift_version_code) {
        this.gift_version_code = gift_version_code;
    }

    public boolean isMicFree() {
        return micFree;
    }

    public void setMicFree(boolean micFree) {
        this.micFree = micFree;
    }

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }

    public List<LuckyBag> getLucky_bags() {
        return lucky_bags;
    }

    public void setLucky_bags(List<LuckyBag> lucky_bags) {
        this.lucky_bags = lucky_bags;
    }

    public String getBg_type() {
        return bg_type;
    }

    public void setBg_type(String bg_type) {
        this.bg_type = bg_type;
    }

    public String getDefault_birthday_bg_url() {
        return default_birthday_bg_url;
    }

    public void setDefault_birthday_bg_url(String default_birthday_bg_url) {
        this.default_birthday_bg_url = default_birthday_bg_url;
    }

    public String getDefault_normal_bg_url() {
        return default_normal_bg_url;
    }

    public void setDefault_normal_bg_url(String default_normal_bg_url) {
        this.default_normal_bg_url = default_normal_bg_url;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public boolean isInsideLantaRen() {
        return insideLantaRen;
    }

    public void setInsideLantaRen(boolean insideLantaRen) {
        this.insideLantaRen = insideLantaRen;
    }

    public boolean isShowMicEmoticon() {
        return showMicEmoticon;
    }

    public void setShowMicEmoticon(boolean showMicEmoticon) {
        this.showMicEmoticon = showMicEmoticon;
    }

    public int getFamily_id() {
        return family_id;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public int getVisitor_pattern_status() {
        return visitor_pattern_status;
    }

    public void setVisitor_pattern_status(int visitor_pattern_status) {
        this.visitor_pattern_status = visitor_pattern_status;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
