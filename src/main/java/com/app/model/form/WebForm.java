package com.app.model.form;

/**
 * Opens a web page; backUri is where going back leads when checkBack is set.
 */
public class WebForm extends Form {
    public String url;
    public String title;
    public String backUri;
    public boolean allowSetTitle;
    public boolean checkBack;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAllowSetTitle() {
        return allowSetTitle;
    }

    public void setAllowSetTitle(boolean allowSetTitle) {
        this.allowSetTitle = allowSetTitle;
    }

    public boolean isCheckBack() {
        return checkBack;
    }

    public void setCheckBack(boolean checkBack) {
        this.checkBack = checkBack;
    }
}
