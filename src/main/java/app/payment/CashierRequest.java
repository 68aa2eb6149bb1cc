/*
 * Builds the request body for the cashier service's main action, identical in content to the main
 * cashier request.
 */
package app.payment;

import app.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierRequest extends BaseRequest {
    @Override
    public JSONObject buildJson() throws JSONException {
        return createJson("cashier", "main");
    }
}
