package com.app.model.protocol;

import com.app.model.protocol.bean.CallRecord;
import java.util.List;

public class CallRecordListP extends CoreListProtocol {

    private List<CallRecord> dialogs;
    private String operateType;

    public List<CallRecord> getDialogs() {
        return dialogs;
    }

    public void setDialogs(List<CallRecord> dialogs) {
        this.dialogs = dialogs;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
