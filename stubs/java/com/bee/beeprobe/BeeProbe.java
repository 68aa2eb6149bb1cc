// Stand-in for the BeeProbe anti-fraud SDK (anti-fraud SDKs are not rebuilt): it counts typed inputs and reports them with basic device facts.
package com.bee.beeprobe;

import android.os.Build;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class BeeProbe {
    private static final BeeProbe INSTANCE = new BeeProbe();
    private int inputCount;

    public static BeeProbe instance() {
        return INSTANCE;
    }

    public synchronized void inputCounter() {
        inputCount++;
    }

    public synchronized void resetCounter() {
        inputCount = 0;
    }

    public void disableAccessibility(View view) {
        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /** The collected facts as JSON: the input count and, when asked, the device model and system. */
    public synchronized String getInfo(boolean withDevice, boolean withSystem) {
        JSONObject info = new JSONObject();
        try {
            info.put("input_count", inputCount);
            if (withDevice) {
                info.put("model", Build.MODEL);
                info.put("brand", Build.BRAND);
            }
            if (withSystem) {
                info.put("sdk_int", Build.VERSION.SDK_INT);
            }
        } catch (JSONException ignored) {
        }
        return info.toString();
    }
}
