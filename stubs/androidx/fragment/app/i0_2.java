// Stand-in for a Play services parcel class: androidx.activity.result.a_2 builds it for id 4
// from its parcel constructor. It carries no fields.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class i0_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(4);

    public i0_2(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
