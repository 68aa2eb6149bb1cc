package com.app.model;

import android.text.TextUtils;

import java.util.List;

/**
 * The server address requests go to. The client config may name other domains; the first one
 * replaces the configured address.
 */
public class UrlManager {
    public String serverUrl;

    public String getServerUrl() {
        return TextUtils.isEmpty(serverUrl) ? RuntimeData.SERVER_URL : serverUrl;
    }

    public void replaceDomain(List<String> domains) {
        if (domains != null && !domains.isEmpty() && !TextUtils.isEmpty(domains.get(0))) {
            serverUrl = domains.get(0);
        }
    }
}
