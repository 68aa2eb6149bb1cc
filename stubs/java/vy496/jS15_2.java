// Stand-in for the MTA statistics SDK's JSON helper (analytics are not rebuilt).
package vy496;

import org.json.JSONException;
import org.json.JSONObject;

public final class jS15_2 {

    private jS15_2() {
    }

    /** Puts the value under the key when there is one. */
    public static void kA5(JSONObject json, String key, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            XL10_2.yG26().zQ3(e);
        }
    }
}
