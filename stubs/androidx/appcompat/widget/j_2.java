// Stand-in for two library runnables that the shrinker merged under this name: case 14 is the
// billing client's report of a purchase flow's result, case 18 the licensing library's timeout of
// one licence check.
package androidx.appcompat.widget;

import app.license.LicenseChecker;
import app.license.LicenseTimeoutMonitor;
import billing.client.BillingClientImpl;
import billing.client.BillingResult;

public final class j_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public j_2(Object client, Object result, int kind) {
        this.first = client;
        this.second = result;
        this.kind = kind;
    }

    public j_2(Object monitor, int kind, Object checker) {
        this(monitor, checker, kind);
    }

    @Override
    public void run() {
        if (kind == 14) {
            ((BillingClientImpl) first).reportPurchaseResult((BillingResult) second);
        } else {
            ((LicenseChecker) second).onTimeout((LicenseTimeoutMonitor) first);
        }
    }
}
