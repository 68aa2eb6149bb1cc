package com.app.model.protocol.bean;

import java.io.Serializable;

public class RoomGuide implements Serializable {

    private Recharge recharge;
    private String file_url;
    private String file_type;

    /** The guide file is an image when the server says so or its url names an image format. */
    public boolean isImage() {
        if ("image".equals(file_type)) {
            return true;
        }
        String url = file_url == null ? "" : file_url.toLowerCase();
        return url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".webp");
    }

    public Recharge getRecharge() {
        return recharge;
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
