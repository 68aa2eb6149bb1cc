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

    public void setCreate_tip(String create_tip) {
        this.create_tip = create_tip;
    }

    public long getMax_duration() {
        return max_duration;
    }

    public void setMax_duration(long max_duration) {
        this.max_duration = max_duration;
    }

    public int getMax_length() {
        return max_length;
    }

    public void setMax_length(int max_length) {
        this.max_length = max_length;
    }

    public long getMin_duration() {
        return min_duration;
    }

    public void setMin_duration(long min_duration) {
        this.min_duration = min_duration;
    }

    public int getMin_length() {
        return min_length;
    }

    public void setMin_length(int min_length) {
        this.min_length = min_length;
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

    public void setRemark_tip(String remark_tip) {
        this.remark_tip = remark_tip;
    }
}
