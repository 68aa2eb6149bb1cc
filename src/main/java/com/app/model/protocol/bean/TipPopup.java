package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class TipPopup implements Serializable {

    private String style;
    private String title;
    private String content;
    private List<Button> buttons;
    private boolean show_close;
    private String title_text;
    private String icon;

    public static final String BUTTON_CLOSE = "close";
    public static final String BUTTON_NO_BACKGROUND = "no_background";
    public static final String BUTTON_BACKGROUND = "background";

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public boolean isShow_close() {
        return show_close;
    }

    public String getTitle_text() {
        return title_text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
