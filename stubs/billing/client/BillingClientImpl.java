// Stand-in for the Play Billing library's client (BillingClientImpl, also named u1.c_2): connects
// to the store stand-in's billing service. The store answers from memory, so the queries run on
// the main looper after the caller returns; calls a caller waits for (h) run on the client's own
// thread. The flags say which service features the connected store supports.
package billing.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.android.billingclient.api.SkuDetails;
import com.android.vending.PlayStoreService;
import com.google.android.gms.internal.play_billing.d0_2;
import com.google.android.gms.internal.play_billing.i1_2;
import com.google.android.gms.internal.play_billing.m2_2;
import com.google.android.gms.internal.play_billing.s_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.settings.PurchaseAcknowledger;

public final class BillingClientImpl {
    /** Gets the result of a buy request that ended without a buy screen. */
    public interface PurchasesListener {
        void onPurchasesUpdated(BillingResult result);
    }

    /** Logs the billing events the client records. */
    public static final class EventLogger {
        public void l(n4.d_2 event) {
            s_2.e("BillingClient", "Billing event failed: " + event);
        }

        public void m(n4.d_2 event) {
            s_2.d("BillingClient", "Billing event succeeded: " + event);
        }
    }

    public final Context context;
    public final String playBillingLibraryVersion = "5.0.0";
    public final EventLogger eventListener = new EventLogger();
    public final Handler c = new Handler(Looper.getMainLooper());
    public i1_2 service;
    public boolean extendedApi;
    public boolean useAltApi;
    public boolean i;
    public boolean k;
    public boolean l;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    private final PurchasesListener purchasesListener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "BillingClient");
        thread.setDaemon(true);
        return thread;
    });

    public BillingClientImpl(Context context, PurchasesListener purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    /** Binds the store's billing service and tells listener on the main looper. */
    public final void startConnection(v0.m0_2 listener) {
        // The service is made in-process, not bound with bindService as in the Play Billing
        // library, so a() is true as soon as this returns.
        service = new d0_2(new PlayStoreService());
        // The store stand-in serves the whole request set, so every feature is on except the
        // alternative billing and the alternative purchases call, which this app does not use.
        extendedApi = i = k = l = n = o = p = q = true;
        c.post(() -> listener.b(BillingResultConstants.OK));
    }

    /** True once the service is bound. */
    public final boolean a() {
        return service != null;
    }

    /** Queries the owned purchases of one type on the main looper; the acknowledger gets them. */
    public final void b(String type, PurchaseAcknowledger acknowledger) {
        c.post(new FutureTask(new BillingTask(this, type, acknowledger, 3)));
    }

    /** Queries the store's details of params' products on the main looper and answers callback. */
    public final void c(u1.g_2 params, u1.h_2 callback) {
        c.post(() -> {
            ArrayList details = null;
            try {
                Bundle extraParams = new Bundle();
                // All product ids go in one request, whereas the Play Billing library sends them
                // in batches of 20.
                extraParams.putStringArrayList("ITEM_ID_LIST", params.b);
                extraParams.putString("playBillingLibraryVersion", playBillingLibraryVersion);
                d0_2 serviceProxy = (d0_2) service;
                Parcel data = serviceProxy.Y();
                data.writeInt(3);
                data.writeString(context.getPackageName());
                data.writeString(params.a);
                data.writeInt(1);
                extraParams.writeToParcel(data, 0);
                Parcel reply = serviceProxy.Z(data, 2);
                Bundle result = (Bundle) m2_2.a(reply, Bundle.CREATOR);
                reply.recycle();
                if (s_2.a("BillingClient", result) == 0) {
                    details = new ArrayList();
                    for (String json : result.getStringArrayList("DETAILS_LIST")) {
                        details.add(new SkuDetails(json));
                    }
                } else {
                    s_2.e("BillingClient", "getSkuDetails() failed: " + s_2.c("BillingClient", result));
                }
            } catch (Exception e) {
                s_2.f("BillingClient", "querySkuDetailsAsync got an exception", e);
            }
            callback.a(details);
        });
    }

    /**
     * Runs task on the client's thread. A task still running after timeoutMs is cancelled and
     * onTimeout, when given, runs on handler.
     */
    public final Future h(Callable task, long timeoutMs, Runnable onTimeout, Handler handler) {
        Future future = executor.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                s_2.e("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    /** Hands the result of a buy request to the app's purchases listener. */
    public final void reportPurchaseResult(BillingResult result) {
        purchasesListener.onPurchasesUpdated(result);
    }
}
