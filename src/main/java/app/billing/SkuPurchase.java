/*
 * Decides whether this device may use one SKU. hasAccess checks a saved string of unlocked keys
 * and an expiry date. Both checks rely on deviceHash, which fingerprints the device together with
 * the SKU.
 */
package app.billing;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.android.billingclient.api.SkuDetails;

import app.settings.Settings2;
import app.settings.AppConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import app.util.PathUtils;

public final class SkuPurchase {
    public final String sku;
    public final String label;
    public SkuDetails skuDetails;
    public final String publicKey;
    public Date expiry = new Date();
    public int purchaseState;
    public final double price;
    public final boolean freeTrial;

    public SkuPurchase(String sku, String label, String publicKey, double price, boolean freeTrial) {
        this.sku = sku;
        this.label = label;
        this.publicKey = publicKey;
        // This constructor always starts at state -1; the shorter one delegates with price 0.99
        // and no free trial, then overwrites the state.
        this.purchaseState = -1;
        this.price = price;
        this.freeTrial = freeTrial;
    }

    public SkuPurchase(String sku, String label, String publicKey, int purchaseState) {
        this(sku, label, publicKey, 0.99, false);
        this.purchaseState = purchaseState;
    }

    public final boolean hasAccess() {
        SharedPreferences prefs = Settings2.getPrefs();
        String encoded = prefs.getString("inAppKeyStrings", "");

        String currentDeviceHash = deviceHash();
        // expiry starts at construction time, so it wins only after a future date is assigned;
        // otherwise Settings2.getOrCreateDate supplies the date for "subscriptionDate" plus the
        // device hash.
        Date expiry = this.expiry.after(new Date()) ? this.expiry
                                                    : Settings2.getOrCreateDate("subscriptionDate"
                                                                                + deviceHash(),
                                                                                -5);
        // Access holds if the saved string contains this hash anywhere or the chosen date lies
        // after now.
        return encoded.contains(currentDeviceHash) || expiry.after(new Date());
    }

    public final String deviceHash() {
        StringBuilder idBuilder = new StringBuilder();
        SharedPreferences preferences = Settings2.prefs;
        // ANDROID_ID, the SKU and a fixed constant are joined, so one device hashes differently
        // per SKU.
        String key = PathUtils.join(idBuilder.append(Settings.Secure.getString(AppConfig.activity.getContentResolver(),
                                                                                    Settings.Secure.ANDROID_ID)),
                                        sku, "3-777");
        String encoded = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(key.getBytes());
            byte[] b = md.digest();
            StringBuilder builder = new StringBuilder();
            for (byte value : b) {
                // Masking turns byte -1 into 255, and padding turns 10 into "0a", so the 16-byte
                // MD5 becomes 32 hex characters.
                String hex = Integer.toHexString(value & 0xff);
                if (hex.length() < 2)
                    builder.append("0");
                builder.append(hex);
            }
            encoded = builder.toString();
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encoded;
    }
}
