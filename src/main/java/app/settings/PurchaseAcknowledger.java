/*
 * Processes the purchases returned by a billing query. Each purchase that is not pending is
 * recorded through PurchaseUtils and then acknowledged through the shared BillingManager.
 */
package app.settings;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import billing.client.BillingManager;

import java.util.Iterator;
import java.util.List;

public final class PurchaseAcknowledger {
    public final BillingManager billingClient;

    public final void acknowledgePurchases(List list) {
        BillingManager manager = billingClient;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // Purchases in state 4 are still pending and are skipped
            if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                PurchaseUtils.registerPurchase(BillingManager.toPurchaseInfo(purchase));
                manager.acknowledge(purchase);
            }
        }
    }

    public final void logAcknowledged() {
        Log.d(BillingManager.TAG, "Purchase acknowledged");
    }

    public PurchaseAcknowledger(BillingManager manager) {
        this.billingClient = manager;
    }
}
