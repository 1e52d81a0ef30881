// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 13 in the tagged field layout of parcelreader.ParcelReader.
package requests;

import android.os.Parcelable;
import androidx.activity.result.ParcelableCreator;

public final class ParcelableKeyValuePair {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(13);

    private final String string1;
    private final String string2;

    public ParcelableKeyValuePair(String string1, String string2) {
        this.string1 = string1;
        this.string2 = string2;
    }
}
