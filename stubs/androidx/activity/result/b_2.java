// Stand-in for a Play services parcel class: androidx.activity.result.a_2 builds it for id 0
// from its parcel constructor. It carries no fields.
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

public final class b_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new a_2(0);

    public b_2(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
