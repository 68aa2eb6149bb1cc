package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class Occupation implements Serializable {

    private String name;
    private List<String> sub_occupations;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getSub_occupations() {
        return sub_occupations;
    }
}
