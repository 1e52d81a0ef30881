// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator builds
// it for id 1 from its parcel constructor. It carries no fields.
package androidx.appcompat.widget;

import android.os.Parcel;

public final class w0_2 {
    public w0_2(Parcel parcel) {
    }
}
