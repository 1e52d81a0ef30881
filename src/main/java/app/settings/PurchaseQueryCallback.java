/*
 * Handles the product-detail list from a purchase query; mode 0 is the in-app pass and any other
 * mode is the subscription pass. A non-empty list is first applied to the ProductCatalog.
 * Purchases of the matching type are then requested with the shared acknowledger, and a completion
 * message is logged.
 */
package app.settings;

import billing.client.BillingManager;

import java.util.ArrayList;

public final class PurchaseQueryCallback implements u1.h_2 {
    public final BillingManager billingClient;
    public final PurchaseAcknowledger purchaseHandler;
    public final int mode;

    public final void a(ArrayList list) {
        int i = this.mode;
        PurchaseAcknowledger acknowledger = this.purchaseHandler;
        BillingManager manager = this.billingClient;
        switch (i) {
            case 0:
                // A null or empty list returns at once, so inAppLoaded keeps its previous value
                // and no purchases are requested for this type.
                if (list != null && list.size() != 0) {
                    ((ProductCatalog) manager.productCatalog).applyDetails(list);
                    manager.billingClient.b("inapp", acknowledger);
                    BillingManager.logQueryComplete();
                    manager.inAppLoaded = true;
                    return;
                }
                return;
            default:
                if (list != null && list.size() != 0) {
                    ((ProductCatalog) manager.productCatalog).applyDetails(list);
                    manager.billingClient.b("subs", acknowledger);
                    BillingManager.logQueryComplete();
                    return;
                }
                return;
        }
    }

    public PurchaseQueryCallback(BillingManager manager, PurchaseAcknowledger acknowledger, int i) {
        this.mode = i;
        this.billingClient = manager;
        this.purchaseHandler = acknowledger;
    }
}
