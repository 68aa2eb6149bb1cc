package detail;

/**
 * One entry of the voice room's detail settings panel. The checked flag is the current state of
 * switch entries (mic, silence).
 */
public class DetailAction {
    public static final String NOTICE = "notice";
    public static final String EFFECTS = "effects";
    public static final String MIC = "mic";
    public static final String SILENCE = "silence";
    public static final String MIC_MODE = "mic_mode";
    public static final String MUSIC = "music";
    public static final String RED_PACKET = "red_packet";
    public static final String ROOM_INFO = "room_info";
    public static final String USER_CARD = "user_card";
    public static final String VOICE_MODE = "voice_mode";
    public static final String VISITOR_MODE = "visitor_mode";
    public static final String ROOM_PERMISSION = "room_permission";
    public static final String DETAIL = "detail";
    public static final String AUCTION_HISTORY = "auction_history";

    public String type;
    public String title;
    public boolean checked;

    public DetailAction(String type, String title, boolean checked) {
        this.type = type;
        this.title = title;
        this.checked = checked;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isNoticeItem() {
        return NOTICE.equals(type);
    }

    public boolean isEffectsItem() {
        return EFFECTS.equals(type);
    }

    public boolean isMicItem() {
        return MIC.equals(type);
    }

    public boolean isSilenceItem() {
        return SILENCE.equals(type);
    }

    public boolean isMicModeItem() {
        return MIC_MODE.equals(type);
    }

    public boolean isMusicItem() {
        return MUSIC.equals(type);
    }

    public boolean isRedPacketItem() {
        return RED_PACKET.equals(type);
    }

    public boolean isRoomInfoItem() {
        return ROOM_INFO.equals(type);
    }

    public boolean isUserCardItem() {
        return USER_CARD.equals(type);
    }

    public boolean isVoiceModeItem() {
        return VOICE_MODE.equals(type);
    }

    public boolean isVisitorModeItem() {
        return VISITOR_MODE.equals(type);
    }

    public boolean isRoomPermissionItem() {
        return ROOM_PERMISSION.equals(type);
    }

    public boolean isDetailItem() {
        return DETAIL.equals(type);
    }

    public boolean isAuctionHistoryItem() {
        return AUCTION_HISTORY.equals(type);
    }

    @Override
    public String toString() {
        return "DetailAction{type='" + type + "', title='" + title + "', checked=" + checked + "}";
    }
}
