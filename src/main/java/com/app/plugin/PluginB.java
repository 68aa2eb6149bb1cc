package com.app.plugin;

import android.text.TextUtils;

import com.app.model.CustomerCallback;
import com.app.model.net.DownloadFileHandler;
import com.app.model.net.HTTPCaller;
import com.app.model.net.Header;
import com.app.util.FileUtil;
import com.app.util.MLog;

import java.io.File;

/**
 * A plugin of the app that the server's config names: its key, version and file. load fetches
 * the file into the app's private folder (once a version) and then reports to the plugin
 * manager (0: done, so the next one loads) and to the after-load callback.
 */
public class PluginB {

    public String key;
    public String version;
    public String file_url;
    public int priority;
    public String soName;
    public boolean finished = false;
    public CustomerCallback pluginManagerCallback;
    public CustomerCallback afterLoadCallback;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVersion() {
        return version;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSoName() {
        return soName;
    }

    public void setSoName(String soName) {
        this.soName = soName;
    }

    public void setPluginManagerCallback(CustomerCallback callback) {
        this.pluginManagerCallback = callback;
    }

    public void setAfterLoadCallback(CustomerCallback callback) {
        this.afterLoadCallback = callback;
    }

    public CustomerCallback getAfterSoLoadCallback() {
        return afterLoadCallback;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Where the plugin's file of this version is kept.
     */
    public String getFilePath() {
        String name = TextUtils.isEmpty(soName) ? key + ".so" : soName;
        return FileUtil.getPrivatePath() + "/plugins/" + key + "_" + version + "/" + name;
    }

    public void load(final CustomerCallback callback) {
        File file = new File(getFilePath());
        if (file.exists() || TextUtils.isEmpty(file_url)) {
            onLoaded(file.exists() ? 0 : -1, callback);
            return;
        }
        HTTPCaller.Instance().downloadFile(file_url, new DownloadFileHandler(file_url, file.getAbsolutePath(), 0, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                onLoaded(0, callback);
            }

            @Override
            public void onFailure(int statusCode, byte[] errorResponse) {
                MLog.e("plugin", key + " download failed " + statusCode);
                onLoaded(-1, callback);
            }
        });
    }

    /**
     * The plugin is done (0) or failed; either way the next one may load.
     */
    public void onLoaded(int result, CustomerCallback callback) {
        finished = true;
        if (afterLoadCallback != null) {
            afterLoadCallback.customerCallback(result);
        }
        if (callback != null) {
            callback.customerCallback(result);
        }
        if (pluginManagerCallback != null) {
            pluginManagerCallback.customerCallback(0);
        }
    }
}
