package app.chatmenu;

/**
 * One entry of a chat input's "more" panel: what it does (type), its icon and its label.
 */
public class ChatMenuItem {
    public String type;
    public int iconRes;
    public int textRes;

    public ChatMenuItem(String type, int iconRes, int textRes) {
        this.type = type;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    public String getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextRes() {
        return textRes;
    }
}
