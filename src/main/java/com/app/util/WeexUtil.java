package com.app.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Helpers of the app's web pages: where the downloaded theme pages live, and whether a url
 * names its host.
 */
public class WeexUtil {

    /**
     * Folder that the theme zip unpacks into.
     */
    public static String getWeexJsPath() {
        return FileUtil.getPrivatePath() + "/theme";
    }

    /**
     * True when the url (with any scheme) starts with a host name, as in "browser://www.x.com/a".
     */
    public static boolean hasDomainName(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String rest = url.contains("://") ? url.substring(url.indexOf("://") + 3) : url;
        String host = Uri.parse("http://" + rest).getHost();
        return host != null && host.contains(".");
    }
}
