package com.app.model.protocol.bean;

import androidx.fragment.app.Fragment;

import com.app.model.form.Form;

public class TabMenu extends Form {

    private boolean fastAudio;
    private boolean anima;
    private boolean fastVideo;
    private String url;
    private String title;
    private String title_color;
    private String sub_head;
    private String bg_url;
    private String icon_url;
    private String style;
    private boolean is_select;
    private int index;
    private boolean is_remind;
    private String code;

    private transient Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void destroy() {
        fragment = null;
    }

    public boolean isFastAudio() {
        return fastAudio;
    }

    public boolean isAnima() {
        return anima;
    }

    public void setAnima(boolean anima) {
        this.anima = anima;
    }

    public boolean isFastVideo() {
        return fastVideo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_color() {
        return title_color;
    }

    public String getSub_head() {
        return sub_head;
    }

    public String getBg_url() {
        return bg_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getStyle() {
        return style;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isIs_remind() {
        return is_remind;
    }

    public String getCode() {
        return code;
    }
}
