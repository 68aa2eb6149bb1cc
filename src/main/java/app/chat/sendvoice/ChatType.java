/*
 * Fixed set of chat screens a voice recording can come from, each carrying a string value.
 */
package app.chat.sendvoice;

/**
 * 聊天页面
 */
public enum ChatType{

    GROUP("GROUP_WIDGET"),
    NORMAL_CHAT("NORMAL_CHAT"),
    FAMILY("FAMILY"),
    SERVICE("SERVICE");

    public final String value;

    ChatType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
