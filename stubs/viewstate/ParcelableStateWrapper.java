// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator builds
// it for id 8 from its parcel constructor. It carries no fields.
package viewstate;

import android.os.Parcel;

public final class ParcelableStateWrapper {
    public ParcelableStateWrapper(Parcel parcel) {
    }
}
