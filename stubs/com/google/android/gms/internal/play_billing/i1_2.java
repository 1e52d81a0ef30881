// Stand-in for the Play Billing library's view of the store's billing service (IInAppBillingService).
package com.google.android.gms.internal.play_billing;

import android.os.IInterface;

public interface i1_2 extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
}
