package com.app.model.protocol.bean;

import java.io.Serializable;

public class TopicTab implements Serializable {

    private String category_id;
    private String name;
    private int is_select;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_select() {
        return is_select;
    }
}
