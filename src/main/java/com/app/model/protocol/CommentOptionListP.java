package com.app.model.protocol;

import com.app.model.protocol.bean.User;
import java.util.List;

public class CommentOptionListP extends BaseProtocol {

    private int amount_diamond;
    private int duration;
    private User user;
    private List<String> options;

    public int getAmount_diamond() {
        return amount_diamond;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<String> getOptions() {
        return options;
    }
}
