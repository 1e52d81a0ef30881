// Stand-in for the Play Billing library's holder of the shared empty list.
package com.google.android.gms.internal.play_billing;

public final class b_2 {
    public static final q2_2 g = q2_2.d;
}
