package com.app.model.protocol;

import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.TabMenu;
import java.util.List;

public class LiveRoomP extends CoreListProtocol {

    private List<Banner> banners;
    private String redPacketId;
    private List<Room> rooms;
    private int selectIndex;
    private List<TabMenu> tabs;
    private boolean fromClientUrl;

    public List<Banner> getBanners() {
        return banners;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public List<TabMenu> getTabs() {
        return tabs;
    }

    public boolean isFromClientUrl() {
        return fromClientUrl;
    }
}
