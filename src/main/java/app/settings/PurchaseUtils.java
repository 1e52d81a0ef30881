/*
 * Turns an owned purchase's JSON into stored access: an in-app product gets a saved key, a
 * subscription a saved paid-until date.
 */
package app.settings;

import org.json.JSONObject;

import java.util.Calendar;

import app.billing.SkuPurchase;

public final class PurchaseUtils {
    /**
     * Records one owned purchase (its store JSON) so that the product's hasAccess() turns true. An
     * in-app product is marked in "inAppKeyStrings"; a subscription keeps its paid-until date, one
     * subscription period after the purchase time.
     */
    public static void registerPurchase(JSONObject info) {
        String productId = info.optString("productId");
        // initLicense runs first so that licenseManager is there for findProduct.
        AppConfig.initLicense();
        SkuPurchase product = AppConfig.licenseManager.findProduct(productId);
        // Any product type other than "subs" is treated as in-app.
        if (!product.skuDetails.a().equals("subs")) {
            Settings2.markInAppKey(productId);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // purchaseTime is read in milliseconds; a missing field gives 0.
        calendar.setTimeInMillis(info.optLong("purchaseTime"));
        // Same reading of the period as the price line in ItemAdapter: "3" means three months.
        calendar.add(Calendar.MONTH, product.skuDetails.b.optString("subscriptionPeriod").contains("3") ? 3 : 1);
        product.expiry = calendar.getTime();
        // The key carries the product's deviceHash, so each product's date is stored under its own
        // key.
        Settings2.saveDate("subscriptionDate" + product.deviceHash(), product.expiry);
    }

    public static boolean isPaywallAllowed() {
        return AppConfig.isFreeBuild();
    }
}
