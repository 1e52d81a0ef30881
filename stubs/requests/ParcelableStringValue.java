// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 18 in the tagged field layout of parcelreader.ParcelReader.
package requests;

import android.os.Parcelable;
import androidx.activity.result.ParcelableCreator;

public final class ParcelableStringValue {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(18);

    private final String string15;

    public ParcelableStringValue(String string15) {
        this.string15 = string15;
    }
}
