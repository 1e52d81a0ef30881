// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 27 in the tagged field layout of parcelreader.ParcelReader.
package options;

import android.os.Bundle;

public final class ParcelableTagState {
    private final String string1;
    private final Bundle bundle2;

    public ParcelableTagState(String string1, Bundle bundle2) {
        this.string1 = string1;
        this.bundle2 = bundle2;
    }
}
