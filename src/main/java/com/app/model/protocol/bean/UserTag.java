package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class UserTag implements Serializable {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
