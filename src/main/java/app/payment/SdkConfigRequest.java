/*
 * Requests the app's SDK configuration through the sdkConfig service's obtain action, reporting
 * its own fixed version 5.0.0 instead of the base one.
 */
package app.payment;

import app.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App支持配置
 */
public class SdkConfigRequest extends BaseRequest {
    @Override
    public JSONObject buildJson() throws JSONException {
        return createJson("sdkConfig", "obtain");
    }

    @Override
    public String getVersion() {
        return "5.0.0";
    }
}
