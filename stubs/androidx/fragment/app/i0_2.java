// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator builds
// it for id 4 from its parcel constructor. It carries no fields.
package androidx.fragment.app;

import android.os.Parcel;

public final class i0_2 {
    public i0_2(Parcel parcel) {
    }
}
