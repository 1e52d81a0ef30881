// Stand-in for a Play services parcel class: androidx.activity.result.a_2 builds it for id 8
// from its parcel constructor. It carries no fields.
package viewstate;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStateWrapper implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(8);

    public ParcelableStateWrapper(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
