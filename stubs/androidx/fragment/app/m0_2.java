// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator builds
// it for id 5 from its parcel constructor. It carries no fields.
package androidx.fragment.app;

import android.os.Parcel;

public final class m0_2 {
    public m0_2(Parcel parcel) {
    }
}
