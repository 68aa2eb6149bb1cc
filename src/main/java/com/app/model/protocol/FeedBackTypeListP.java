package com.app.model.protocol;

import com.app.model.protocol.bean.FeedBackType;
import java.util.List;

public class FeedBackTypeListP extends BaseProtocol {

    private List<FeedBackType> options;

    public List<FeedBackType> getOptions() {
        return options;
    }
}
