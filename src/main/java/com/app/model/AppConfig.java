package com.app.model;

import android.app.Activity;
import android.app.Service;

import app.api.AppApi;

/**
 * What the application hands to the framework at start: its pages, ids of the SDKs it uses and
 * the router of app:// functions.
 */
public class AppConfig {
    public String xCode = "";
    public String channel = "";
    public int version_code = 1;
    public String agoraId = "";
    public String sdks = "";
    public String mainPage = "";
    public Class<? extends Activity> mainActivity;
    public Class<? extends Activity> startActivity;
    public Class<? extends Service> service;
    public boolean isForegroundService = false;
    public boolean debug = false;
    public boolean useZip = false;
    public boolean dynamicTab = false;
    public AppApi appFunctionRouter;
    public WeChatConfig weChatConfig;
    public QQConfig qqConfig = new QQConfig("");

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isUseZip() {
        return useZip;
    }

    public boolean isDynamicTab() {
        return dynamicTab;
    }

    public static class WeChatConfig {
        public String appid;
        public String secret;

        public WeChatConfig(String appid, String secret) {
            this.appid = appid;
            this.secret = secret;
        }
    }

    public static class QQConfig {
        public String appid;

        public QQConfig(String appid) {
            this.appid = appid;
        }
    }
}
