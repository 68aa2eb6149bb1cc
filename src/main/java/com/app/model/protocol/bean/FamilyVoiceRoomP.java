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

    public String getRedirect_url() {
        return redirect_url;
    }

    public boolean isIs_open() {
        return is_open;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RoomRank getRank_info() {
        return rank_info;
    }

    public long getGift_version_code() {
        return gift_version_code;
    }

    public boolean isMicFree() {
        return micFree;
    }

    public String getRule_url() {
        return rule_url;
    }

    public List<LuckyBag> getLucky_bags() {
        return lucky_bags;
    }

    public String getBg_type() {
        return bg_type;
    }

    public String getDefault_birthday_bg_url() {
        return default_birthday_bg_url;
    }

    public String getDefault_normal_bg_url() {
        return default_normal_bg_url;
    }

    public String getBg_url() {
        return bg_url;
    }

    public boolean isInsideLantaRen() {
        return insideLantaRen;
    }

    public boolean isShowMicEmoticon() {
        return showMicEmoticon;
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

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
