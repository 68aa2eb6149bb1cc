package com.app.model;

/**
 * One row of a settings list: its title, what the row does (type) and, for a switch, whether
 * it is on. object holds extra data of the row, such as the current status it toggles.
 */
public class ItemBean {
    private String avatarUrl;
    private String title;
    private String type;
    private boolean placedTop;
    private Object object;

    public ItemBean(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public ItemBean(String avatarUrl, String title, String type) {
        this(title, type);
        this.avatarUrl = avatarUrl;
    }

    public ItemBean(boolean placedTop, String title, String type) {
        this(title, type);
        this.placedTop = placedTop;
    }

    public ItemBean(String title, String type, Object object) {
        this(title, type);
        this.object = object;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public boolean isPlacedTop() {
        return placedTop;
    }

    public void setPlacedTop(boolean placedTop) {
        this.placedTop = placedTop;
    }

    public boolean isInfo() {
        return "user_info".equals(type);
    }

    public boolean isSetRemarkName() {
        return "add_remark".equals(type);
    }

    public boolean isMessagePlaceTop() {
        return "setting_top".equals(type);
    }

    public boolean isInvitationRealAuth() {
        return "invitation_real_auth".equals(type);
    }

    public boolean isShielding() {
        return "change_black".equals(type);
    }

    public boolean isReport() {
        return "report".equals(type);
    }
}
