package com.app.model.protocol;

import com.app.model.protocol.bean.Menu;
import java.util.List;

public class MenuListP extends BaseProtocol {

    private List<Menu> list;

    public List<Menu> getList() {
        return list;
    }

    public void setList(List<Menu> list) {
        this.list = list;
    }
}
