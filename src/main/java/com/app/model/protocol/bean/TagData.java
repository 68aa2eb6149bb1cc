package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class TagData implements Serializable {

    private String tag_title;
    private List<String> list;
    private List<String> options;
    private int max_num;

    public String getTag_title() {
        return tag_title;
    }

    public void setTag_title(String tag_title) {
        this.tag_title = tag_title;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public List<String> getOptions() {
        return options;
    }

    public int getMax_num() {
        return max_num;
    }
}
