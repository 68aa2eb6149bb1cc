package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class TopicSquareP extends BaseProtocol {

    private List<TopicSquare> talks;
    private boolean lastPaged;
    private List<LoveStory> love_stories;
    private String client_url;

    public List<TopicSquare> getTalks() {
        return talks;
    }

    public void setTalks(List<TopicSquare> talks) {
        this.talks = talks;
    }

    public boolean isLastPaged() {
        return lastPaged;
    }

    public List<LoveStory> getLove_stories() {
        return love_stories;
    }

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }
}
