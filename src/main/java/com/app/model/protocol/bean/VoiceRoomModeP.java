package com.app.model.protocol.bean;

import com.app.model.protocol.CoreListProtocol;

import java.util.List;

public class VoiceRoomModeP extends CoreListProtocol {

    private List<RoomMode> decorates;
    private boolean lastPaged;
    private String name;
    private String image_url;
    private List<RoomMode> product_list;
    private List<TabMenu> tabs;

    public List<RoomMode> getDecorates() {
        return decorates;
    }

    public void setDecorates(List<RoomMode> decorates) {
        this.decorates = decorates;
    }

    public boolean isLastPaged() {
        return lastPaged;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public List<RoomMode> getProduct_list() {
        return product_list;
    }

    public List<TabMenu> getTabs() {
        return tabs;
    }
}
