// Stand-in for a device-id SDK's local store (device-id SDKs are not rebuilt): named values kept in the app's preferences.
package com.baidu.b.e;

import android.content.Context;
import android.content.SharedPreferences;

public class a {
    private final SharedPreferences prefs;

    public a(Context context) {
        this.prefs = context.getSharedPreferences("device_id_store", Context.MODE_PRIVATE);
    }

    public String read(String name) {
        return prefs.getString(name, null);
    }

    public boolean write(String name, String value) {
        return prefs.edit().putString(name, value).commit();
    }
}
