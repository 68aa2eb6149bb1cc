package com.app.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.app.activity.CoreActivity;
import com.app.model.protocol.bean.Location;
import com.app.util.MLog;

import app.api.ProtocolUrlView;
import network.NetCallback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Adds the server side to BaseRuntimeData: the server address that every request goes to, the
 * session and the common fields sent with each request. The address is a setting: the system
 * property app.server.url, or SERVER_URL set before the first request.
 */
public class RuntimeData extends BaseRuntimeData {
    public static String SERVER_URL = System.getProperty("app.server.url", "http://127.0.0.1:18080");

    private static RuntimeData instance;

    public AppConfig appConfig;
    public UrlManager urlManager = new UrlManager();
    public boolean isInit = false;
    public boolean isNetUsable = true;
    public String sid = "";
    public String cid = "";
    public String themeVersion = "0";
    public String lang = "zh";
    public Location location;
    public ProtocolUrlView weexAdapter;
    public final String appSessionId = UUID.randomUUID().toString();
    public final Map<String, String> commonFields = new LinkedHashMap<String, String>();
    public final Map<String, NetCallback> netCallbacks = new HashMap<String, NetCallback>();

    public static synchronized RuntimeData getInstance() {
        if (instance == null) {
            instance = new RuntimeData();
        }
        return instance;
    }

    public static synchronized void setInstance(RuntimeData data) {
        if (data != null) {
            instance = data;
        }
    }

    public void init(Context context, AppConfig appConfig) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.appConfig = appConfig;
        if (this.context instanceof Application) {
            ActivitiesManager.getInstance().register((Application) this.context);
        }
        if (appConfig != null) {
            updateCommonField("version_code", String.valueOf(appConfig.version_code));
            updateCommonField("fr", appConfig.channel);
            updateCommonField("code", appConfig.xCode);
        }
        updateCommonField("lang", lang);
        isInit = true;
    }

    public AppConfig getAppConfig() {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        return appConfig;
    }

    public String getCurrentServerUrl() {
        return urlManager.getServerUrl();
    }

    /**
     * The full address of a server path; a full address is returned as it is.
     */
    public String getURL(String path) {
        if (path == null) {
            path = "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String server = getCurrentServerUrl();
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return path.startsWith("/") ? server + path : server + "/" + path;
    }

    public String getURL(String path, boolean isOpenEmpty) {
        if (TextUtils.isEmpty(path) && isOpenEmpty) {
            return "";
        }
        return getURL(path);
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
        isLogin = !TextUtils.isEmpty(sid);
    }

    public String getCid() {
        return cid;
    }

    public String getThemeVersion() {
        return themeVersion;
    }

    public void setThemeVersion(String themeVersion) {
        this.themeVersion = themeVersion;
    }

    public String getLang() {
        return lang;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public ProtocolUrlView getWeexAdapter() {
        return weexAdapter;
    }

    public String getAppSessionId() {
        return appSessionId;
    }

    public CoreActivity getCurrentCoreActivity() {
        Activity activity = getCurrentActivity();
        return activity instanceof CoreActivity ? (CoreActivity) activity : null;
    }

    public synchronized void updateCommonField(String key, String value) {
        if (value == null) {
            commonFields.remove(key);
        } else {
            commonFields.put(key, value);
        }
    }

    /**
     * The query string of the fields every request carries: the session and user, then the app's
     * version, channel and language.
     */
    public synchronized String getCommonFieldString() {
        StringBuilder sb = new StringBuilder();
        append(sb, "sid", sid);
        append(sb, "user_id", getUserId());
        for (Map.Entry<String, String> e : commonFields.entrySet()) {
            append(sb, e.getKey(), e.getValue());
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('&');
        }
        try {
            sb.append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            sb.append(key).append('=').append(value);
        }
    }

    public void addStatisticalEvent(String event, String data) {
        MLog.i("statistic", event + ":" + data);
    }

    public void addStatisticalEvent(String event, HashMap<String, Object> data) {
        MLog.i("statistic", event + ":" + data);
    }

    public void registerNetCallback(String key, NetCallback callback) {
        synchronized (netCallbacks) {
            netCallbacks.put(key, callback);
        }
    }

    public void unRegisterNetCallback(String key) {
        synchronized (netCallbacks) {
            netCallbacks.remove(key);
        }
    }

    /**
     * Ends the session: the user, sid and login flag are cleared.
     */
    public void exit() {
        sid = "";
        user = null;
        userId = "";
        isLogin = false;
    }

    public void logout() {
        exit();
    }

    public boolean getBoolean(String key) {
        return context != null && context.getSharedPreferences("runtime_data", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        if (context != null) {
            context.getSharedPreferences("runtime_data", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        }
    }
}
