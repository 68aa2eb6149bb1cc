package com.app.model.protocol;

import com.app.model.protocol.bean.QuickReply;
import java.util.List;

public class QuickReplyListP extends CoreListProtocol {

    private String create_tip;
    private long max_duration;
    private int max_length;
    private long min_duration;
    private int min_length;
    private List<QuickReply> quick_replies;
    private String remark_tip;

    public String getCreate_tip() {
        return create_tip;
    }

    public long getMax_duration() {
        return max_duration;
    }

    public int getMax_length() {
        return max_length;
    }

    public long getMin_duration() {
        return min_duration;
    }

    public int getMin_length() {
        return min_length;
    }

    public List<QuickReply> getQuick_replies() {
        return quick_replies;
    }

    public void setQuick_replies(List<QuickReply> quick_replies) {
        this.quick_replies = quick_replies;
    }

    public String getRemark_tip() {
        return remark_tip;
    }
}
