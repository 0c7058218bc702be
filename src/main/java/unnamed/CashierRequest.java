/*
 * Supplies the request parameters built by buildParams with "cashier" and "main", and marks the
 * request as not needing login.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierRequest extends BaseRequest {
    @Override
    public JSONObject getRequestParams() throws JSONException {
        return buildParams("cashier", "main");
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }
}
