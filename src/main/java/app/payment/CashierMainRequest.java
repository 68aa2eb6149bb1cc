/*
 * Builds the request body for the cashier service's main action by passing the two names to
 * createJson.
 */
package app.payment;

import app.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierMainRequest extends BaseRequest {
    @Override
    public JSONObject buildJson() throws JSONException {
        return createJson("cashier", "main");
    }
}
