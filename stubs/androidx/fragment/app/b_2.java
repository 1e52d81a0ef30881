// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator builds
// it for id 3 from its parcel constructor. It carries no fields.
package androidx.fragment.app;

import android.os.Parcel;

public final class b_2 {
    public b_2(Parcel parcel) {
    }
}
