// Stand-in for the Play Billing library's Purchase: one owned purchase as the store reports it,
// its JSON in c. The store stand-in signs nothing, so the signature is not kept.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.c = new JSONObject(json);
    }

    public final String getPurchaseToken() {
        return c.optString("purchaseToken");
    }
}
