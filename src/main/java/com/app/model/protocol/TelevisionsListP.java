package com.app.model.protocol;

import com.app.model.protocol.bean.Televisions;
import java.util.List;

public class TelevisionsListP extends BaseProtocol {

    private List<Televisions> televisions;
    private int update_time;

    public List<Televisions> getTelevisions() {
        return televisions;
    }

    public void setTelevisions(List<Televisions> televisions) {
        this.televisions = televisions;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }
}
