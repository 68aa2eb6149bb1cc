// Stand-in for the Alipay SDK's request base (billing SDKs are not rebuilt).
package app.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the payment service: its action (type and method) and the protocol version.
 */
public abstract class BaseRequest {

    public abstract JSONObject buildJson() throws JSONException;

    public JSONObject createJson(String type, String method) throws JSONException {
        JSONObject action = new JSONObject();
        action.put("type", type);
        action.put("method", method);
        JSONObject json = new JSONObject();
        json.put("action", action);
        json.put("version", getVersion());
        return json;
    }

    public String getVersion() {
        return "1.0.0";
    }
}
