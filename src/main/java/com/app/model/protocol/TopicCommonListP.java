package com.app.model.protocol;

import com.app.model.protocol.bean.Topic;
import com.app.model.protocol.bean.TopicTab;
import java.util.List;

public class TopicCommonListP extends CoreListProtocol {

    private List<TopicTab> tabs;
    private List<Topic> topics;
    private String source;
    private String category_id;
    private int mode;

    public List<TopicTab> getTabs() {
        return tabs;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
