package com.app.model.protocol.bean;

import android.net.Uri;

import java.io.Serializable;

public class ClientUrl implements Serializable {

    private String url;

    public ClientUrl(String url) {
        this.url = url;
    }

    public String getQuery(String key) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getQueryParameter(key);
    }
}
