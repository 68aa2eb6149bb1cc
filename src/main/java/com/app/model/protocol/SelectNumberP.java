package com.app.model.protocol;

import com.app.model.protocol.bean.SelectNumber;
import java.util.List;

public class SelectNumberP extends BaseProtocol {

    private List<SelectNumber> list;

    public List<SelectNumber> getList() {
        return list;
    }

    public void setList(List<SelectNumber> list) {
        this.list = list;
    }
}
