package com.app.model.protocol.bean;

import java.io.Serializable;

public class Recall implements Serializable {

    private String content;

    private String recall_content;
    private int recall_type;

    public Recall() {
    }

    public Recall(String content, String recall_content, int recall_type) {
        this.content = content;
        this.recall_content = recall_content;
        this.recall_type = recall_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecall_content() {
        return recall_content;
    }

    public void setRecall_content(String recall_content) {
        this.recall_content = recall_content;
    }

    public int getRecall_type() {
        return recall_type;
    }

    public void setRecall_type(int recall_type) {
        this.recall_type = recall_type;
    }
}
