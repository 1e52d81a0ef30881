// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator builds
// it for id 7 from its parcel constructor. It carries no fields.
package viewstate;

import android.os.Parcel;

public final class ParcelableFragmentHolder {
    public ParcelableFragmentHolder(Parcel parcel) {
    }
}
