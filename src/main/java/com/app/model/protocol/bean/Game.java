package com.app.model.protocol.bean;

import java.io.Serializable;

public class Game implements Serializable {

    private String content;
    private String result;
    private boolean oenResult;
    private boolean twoResult;
    private boolean threeResult;
    private boolean fourResult;
    private boolean fiveResult;
    private boolean sixResult;
    private int status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isOenResult() {
        return oenResult;
    }

    public boolean isTwoResult() {
        return twoResult;
    }

    public boolean isThreeResult() {
        return threeResult;
    }

    public boolean isFourResult() {
        return fourResult;
    }

    public boolean isFiveResult() {
        return fiveResult;
    }

    public boolean isSixResult() {
        return sixResult;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
