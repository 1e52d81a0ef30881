// Stand-in for a Play services parcel class: androidx.activity.result.a_2 builds it for id 4
// from its parcel constructor. It carries no fields.
package androidx.fragment.app;

import android.os.Parcel;

public final class i0_2 {
    public i0_2(Parcel parcel) {
    }
}
