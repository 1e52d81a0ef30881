// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator builds
// it for id 2 from its parcel constructor. It carries no fields.
package routestate;

import android.os.Parcel;

public final class ParcelableRouteState {
    public ParcelableRouteState(Parcel parcel) {
    }
}
