// Stand-in for the Play Billing library's array-backed immutable list (shaded RegularImmutableList).
package com.google.android.gms.internal.play_billing;

public final class o2_2 extends q2_2 {
    o2_2(Object[] items) {
        super(items);
    }
}
