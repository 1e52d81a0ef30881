// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 19 in the tagged field layout of parcelreader.ParcelReader.
package requests;

import android.os.Parcelable;
import androidx.activity.result.ParcelableCreator;

public final class ParcelableFlagState {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(19);

    private final boolean flag2;
    private final boolean flag3;
    private final boolean flag4;

    public ParcelableFlagState(boolean flag2, boolean flag3, boolean flag4) {
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
    }
}
