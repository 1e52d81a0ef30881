// Stand-in for the Play Billing library's SkuDetails: one product as the store describes it, its
// JSON in b.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    public final String a() {
        return b.optString("type");
    }
}
