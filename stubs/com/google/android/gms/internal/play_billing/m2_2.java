// Stand-in for the Play Billing library's Parcel helper: an object travels after an int that says
// whether it is present (a is the flag of an absent one).
package com.google.android.gms.internal.play_billing;

import android.os.Parcel;
import android.os.Parcelable;

public final class m2_2 {
    public static final int a = 0;

    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == a ? null : creator.createFromParcel(parcel);
    }
}
