// Stand-in for the Play Store's in-app billing service, kept in memory. It reads the request
// Parcels the billing client writes and answers Bundles. It sells the app's full version, its two
// subscriptions, copy ability and unlock topics, and takes no payment: no purchase is owned and a
// buy request ends without a purchase, unless a test adds one with addOwnedPurchase.
package com.android.vending;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.play_billing.i1_2;
import com.google.android.gms.internal.play_billing.m2_2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import app.settings.AppConfig;

public final class PlayStoreService extends Binder {
    private static final int PAGE_SIZE = 20;
    private static final ArrayList<HashMap<String, Object>> purchases = new ArrayList<>();
    private static ArrayList<JSONObject> products;

    /** For tests only: makes the product with this id owned, as if it had been paid for. */
    public static synchronized void addOwnedPurchase(String productId) {
        JSONObject product = findProduct(productId);
        purchases.add(map("orderId", "GPA." + (purchases.size() + 1), "productId", productId,
                "purchaseTime", System.currentTimeMillis(), "purchaseState", 0,
                "purchaseToken", UUID.randomUUID().toString(), "acknowledged", false,
                "autoRenewing", product.optString("type").equals("subs")));
    }

    /** For tests only: forgets every owned purchase, so that nothing is owned. */
    public static synchronized void forgetOwnedPurchases() {
        purchases.clear();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(i1_2.DESCRIPTOR);
        data.readInt();
        data.readString();
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        synchronized (PlayStoreService.class) {
            switch (code) {
                case 2: {
                    String type = data.readString();
                    ArrayList<String> ids = ((Bundle) m2_2.a(data, Bundle.CREATOR)).getStringArrayList("ITEM_ID_LIST");
                    ArrayList<String> details = new ArrayList<>();
                    for (JSONObject product : products()) {
                        if (product.optString("type").equals(type) && ids.contains(product.optString("productId"))) {
                            details.add(product.toString());
                        }
                    }
                    answer.putStringArrayList("DETAILS_LIST", details);
                    break;
                }
                case 3:
                case 8: {
                    String productId = data.readString();
                    String type = data.readString();
                    JSONObject product = findProduct(productId);
                    if (product == null || !product.optString("type").equals(type)) {
                        answer.putInt("RESPONSE_CODE", 4);
                        answer.putString("DEBUG_MESSAGE", "Item is not available for purchase.");
                    } else if (findPurchase("productId", productId) != null) {
                        answer.putInt("RESPONSE_CODE", 7);
                        answer.putString("DEBUG_MESSAGE", "Item is already owned.");
                    } else {
                        answer.putInt("RESPONSE_CODE", 3);
                        answer.putString("DEBUG_MESSAGE", "Payment is not taken: this store takes no payments.");
                    }
                    break;
                }
                case 4:
                case 11: {
                    String type = data.readString();
                    String token = data.readString();
                    ArrayList<HashMap<String, Object>> owned = new ArrayList<>();
                    for (HashMap<String, Object> purchase : purchases) {
                        if (findProduct((String) purchase.get("productId")).optString("type").equals(type)) {
                            owned.add(purchase);
                        }
                    }
                    int from = token == null ? 0 : Integer.parseInt(token);
                    int to = Math.min(owned.size(), from + PAGE_SIZE);
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<String> jsons = new ArrayList<>();
                    ArrayList<String> signatures = new ArrayList<>();
                    for (HashMap<String, Object> purchase : owned.subList(from, to)) {
                        ids.add((String) purchase.get("productId"));
                        jsons.add(new JSONObject(purchase).toString());
                        signatures.add("");
                    }
                    answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ids);
                    answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", jsons);
                    answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                    if (to < owned.size()) {
                        answer.putString("INAPP_CONTINUATION_TOKEN", String.valueOf(to));
                    }
                    break;
                }
                case 5:
                case 12:
                case 902: {
                    HashMap<String, Object> purchase = findPurchase("purchaseToken", data.readString());
                    int responseCode = purchase == null ? 8 : 0;
                    if (purchase == null) {
                        answer.putString("DEBUG_MESSAGE", "Item is not owned.");
                    } else if (code == 902) {
                        purchase.put("acknowledged", true);
                    } else {
                        purchases.remove(purchase);
                    }
                    if (code == 5) {
                        reply.writeNoException();
                        reply.writeInt(responseCode);
                        return true;
                    }
                    answer.putInt("RESPONSE_CODE", responseCode);
                    break;
                }
                default:
                    return false;
            }
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }

    private static ArrayList<JSONObject> products() {
        if (products == null) {
            String base = "ru.devstudio.code_samples" + AppConfig.getProductSuffix();
            products = new ArrayList<>();
            products.add(new JSONObject(map("productId", base + ".full_version", "type", "inapp", "title", "Full version",
                    "price", "$2.99", "price_amount_micros", 2990000L, "price_currency_code", "USD")));
            products.add(new JSONObject(map("productId", base + ".full_version_subscription_1", "type", "subs", "title", "Full version, 1 month",
                    "price", "$0.99", "price_amount_micros", 990000L, "price_currency_code", "USD", "subscriptionPeriod", "P1M")));
            products.add(new JSONObject(map("productId", base + ".full_version_subscription_3", "type", "subs", "title", "Full version, 3 months",
                    "price", "$1.99", "price_amount_micros", 1990000L, "price_currency_code", "USD", "subscriptionPeriod", "P3M")));
            products.add(new JSONObject(map("productId", base + ".code_copy_ability", "type", "inapp", "title", "Copy ability",
                    "price", "$0.99", "price_amount_micros", 990000L, "price_currency_code", "USD")));
            products.add(new JSONObject(map("productId", base + ".unlock_topics", "type", "inapp", "title", "Unlock topics",
                    "price", "$0.99", "price_amount_micros", 990000L, "price_currency_code", "USD")));
        }
        return products;
    }

    private static JSONObject findProduct(String productId) {
        for (JSONObject product : products()) {
            if (product.optString("productId").equals(productId)) {
                return product;
            }
        }
        return null;
    }

    private static HashMap<String, Object> findPurchase(String key, String value) {
        for (HashMap<String, Object> purchase : purchases) {
            if (purchase.get(key).equals(value)) {
                return purchase;
            }
        }
        return null;
    }

    private static HashMap<String, Object> map(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
