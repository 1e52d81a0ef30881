// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator builds
// it for id 9 from its parcel constructor. It carries no fields.
package viewstate;

import android.os.Parcel;

public final class ParcelableStateHolder {
    public ParcelableStateHolder(Parcel parcel) {
    }
}
