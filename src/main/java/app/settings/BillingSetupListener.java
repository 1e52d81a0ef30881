/*
 * Reacts to the result of a billing connection attempt by starting purchase queries through the
 * BillingManager held in wrappedClient. On success it queries in-app products, then checks whether
 * subscriptions are supported, and only when that check reports OK does it query subscriptions.
 * Both queries share one PurchaseAcknowledger and the catalog's product ids. A non-zero response
 * code leaves it doing nothing.
 */
package app.settings;

import android.view.accessibility.AccessibilityNodeInfo;

import billing.client.BillingClientImpl;
import billing.client.BillingManager;
import billing.client.BillingResult;
import billing.client.BillingResultConstants;

import java.util.ArrayList;

import v0.m0_2;

public final class BillingSetupListener implements m0_2 {
    public final Object wrappedClient;

    public void b(BillingResult billingResult) {
        if (billingResult.responseCode == 0) {
            BillingManager billingManager = (BillingManager) this.wrappedClient;
            u1.g_2 queryParams = new u1.g_2();
            ProductCatalog productCatalog = (ProductCatalog) billingManager.productCatalog;
            queryParams.b = new ArrayList(productCatalog.productIds());
            queryParams.a = "inapp";
            PurchaseAcknowledger acknowledger = new PurchaseAcknowledger(billingManager);
            // Mode 0 marks this callback as the in-app pass; the subscription pass below uses mode
            // 1.
            billingManager.billingClient.c(queryParams.a(), new PurchaseQueryCallback(billingManager, acknowledger, 0));
            BillingClientImpl client = billingManager.billingClient;
            BillingResult featureResult;
            int reason;
            // Checks whether subscriptions can be queried and logs the outcome
            if (!client.a()) {
                // A disconnected client reports reason 2; a connected one reports reason 9,
                // whether or not client.i allows subscriptions.
                featureResult = BillingResultConstants.SERVICE_DISCONNECTED;
                reason = 2;
            } else {
                if (client.i) {
                    featureResult = BillingResultConstants.OK;
                } else {
                    featureResult = BillingResultConstants.FEATURE_NOT_SUPPORTED;
                }
                reason = 9;
            }
            if (featureResult.responseCode != 0) {
                client.eventListener.l(n4.d_2.q0(reason, 5, featureResult));
            } else {
                client.eventListener.m(n4.d_2.y0(5));
            }
            // The same test as responseCode == 0, so subscriptions are queried only when the
            // feature check gave OK.
            if ((featureResult.responseCode == 0 ? 1 : 0) != 0) {
                u1.g_2 queryParams2 = new u1.g_2();
                queryParams2.b = new ArrayList(productCatalog.productIds());
                queryParams2.a = "subs";
                billingManager.billingClient.c(queryParams2.a(), new PurchaseQueryCallback(billingManager, acknowledger, 1));
            }
        }
    }

    public BillingSetupListener(Object obj) {
        this.wrappedClient = obj;
    }

    /**
     * Builds a listener around a CollectionItemInfo with the given row index, row span, column
     * index and column span, heading fixed to false and selected set to z.
     */
    public static BillingSetupListener obtainCollectionItem(int i, int i2, int i3, int i4, boolean z) {
        return new BillingSetupListener(AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, false, z));
    }
}
