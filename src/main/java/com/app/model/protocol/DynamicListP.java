package com.app.model.protocol;

import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.DynamicComment;
import com.app.model.protocol.bean.TabMenu;
import java.util.List;

public class DynamicListP extends CoreListProtocol {

    private List<DynamicComment> feed_comments;
    private List<DynamicComment> feed_likes;
    private List<Dynamic> feeds;
    private int num;
    private List<TabMenu> tabs;
    private int userId;

    public List<DynamicComment> getFeed_comments() {
        return feed_comments;
    }

    public void setFeed_comments(List<DynamicComment> feed_comments) {
        this.feed_comments = feed_comments;
    }

    public List<DynamicComment> getFeed_likes() {
        return feed_likes;
    }

    public void setFeed_likes(List<DynamicComment> feed_likes) {
        this.feed_likes = feed_likes;
    }

    public List<Dynamic> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<Dynamic> feeds) {
        this.feeds = feeds;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<TabMenu> getTabs() {
        return tabs;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
