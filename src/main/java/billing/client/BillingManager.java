/*
 * Connects one ProductCatalog to the store through a BillingClientImpl created for the current
 * AppConfig.activity, and acknowledges purchases through the same client. The manager is also the
 * client's purchases listener, so every update the client reports reaches onPurchasesUpdated and
 * is shown as a dialog.
 */
package billing.client;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import app.settings.AppConfig;
import app.settings.BillingSetupListener;
import app.settings.ProductCatalog;
import app.settings.PurchaseAcknowledger;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

/**
 * Owns the billing client of one ProductCatalog. connect() starts the connection; once it is set up,
 * BillingSetupListener queries the catalog's product details and owned purchases.
 */
public final class BillingManager implements BillingClientImpl.PurchasesListener {
    public static final String TAG = "BillingManager";
    public final ProductCatalog productCatalog;
    public final BillingClientImpl billingClient;
    public boolean connected;
    public boolean inAppLoaded;

    public BillingManager(ProductCatalog productCatalog) {
        this.productCatalog = productCatalog;
        // AppConfig.activity must already be set when a manager is built, since the client is
        // created here with it.
        this.billingClient = new BillingClientImpl(AppConfig.activity, this);
    }

    /**
     * The setup result reaches BillingSetupListener later, on the main looper.
     */
    public final void connect() {
        billingClient.startConnection(new BillingSetupListener(this));
        // connected is read right after startConnection, before the setup listener has heard back.
        connected = billingClient.a();
    }

    public final void acknowledge(Purchase purchase) {
        // The outcome goes to a PurchaseAcknowledger bound to this manager.
        billingClient.h(new BillingTask(billingClient, purchase, new PurchaseAcknowledger(this), 1), 30000L, null, billingClient.c);
    }

    public static JSONObject toPurchaseInfo(Purchase purchase) {
        return purchase.c;
    }

    public static void logQueryComplete() {
        Log.d(TAG, "Query complete");
    }

    /**
     * A buy request that ended without a buy screen: the store's answer is shown to the user.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult result) {
        // The dialog's title is the in_app string and its text is the store's debugMessage, which
        // the tests read as "title: message".
        AppConfig.showMessageDialog(AppConfig.getStringRes(R.string.in_app), result.debugMessage);
    }
}
