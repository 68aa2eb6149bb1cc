package com.app.model.protocol;

import com.app.model.protocol.bean.Topic;
import com.app.model.protocol.bean.TopicTab;
import java.util.List;

public class TopicListP extends BaseProtocol {

    private List<TopicTab> tabs;
    private List<Topic> topics;

    public List<TopicTab> getTabs() {
        return tabs;
    }

    public List<Topic> getTopics() {
        return topics;
    }
}
