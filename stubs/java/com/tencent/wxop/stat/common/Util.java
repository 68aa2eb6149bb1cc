// Stand-in for the MTA statistics SDK's JSON helper (analytics are not rebuilt).
package com.tencent.wxop.stat.common;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

    private Util() {
    }

    /** Puts the value under the key when there is one. */
    public static void jsonPut(JSONObject json, String key, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            StatCommonHelper.getLogger().error(e);
        }
    }
}
