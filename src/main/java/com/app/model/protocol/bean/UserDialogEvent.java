package com.app.model.protocol.bean;

import java.io.Serializable;

public class UserDialogEvent implements Serializable {

    private int userId;
    private String sceneID;

    private String scene;

    public UserDialogEvent(String scene, String sceneID, int userId) {
        this.scene = scene;
        this.sceneID = sceneID;
        this.userId = userId;
    }

    public boolean isGroup() {
        return "group".equals(scene);
    }

    public boolean isLive() {
        return "live".equals(scene);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSceneID() {
        return sceneID;
    }
}
