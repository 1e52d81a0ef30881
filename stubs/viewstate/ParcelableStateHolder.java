// Stand-in for a Play services parcel class: androidx.activity.result.a_2 builds it for id 9
// from its parcel constructor. It carries no fields.
package viewstate;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStateHolder implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(9);

    public ParcelableStateHolder(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
