// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 23 in the tagged field layout of parcelreader.ParcelReader.
package requests;

import android.os.Bundle;

public final class ParcelableNamedEntry {
    private final String string1;
    private final long long2;
    private final ParcelableActionState actionState3;
    private final Bundle bundle4;
    private final String string5;
    private final String string6;
    private final String string7;
    private final String string8;

    public ParcelableNamedEntry(
            String string1, long long2, ParcelableActionState actionState3, Bundle bundle4,
            String string5, String string6, String string7, String string8) {
        this.string1 = string1;
        this.long2 = long2;
        this.actionState3 = actionState3;
        this.bundle4 = bundle4;
        this.string5 = string5;
        this.string6 = string6;
        this.string7 = string7;
        this.string8 = string8;
    }
}
