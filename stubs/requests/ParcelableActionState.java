// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 16 in the tagged field layout of parcelreader.ParcelReader.
package requests;

import android.os.IBinder;
import android.os.Parcelable;
import androidx.activity.result.ParcelableCreator;

public final class ParcelableActionState {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(16);

    private final int int1;
    private final String string2;
    private final String string3;
    private final ParcelableActionState actionState4;
    private final IBinder binder5;

    public ParcelableActionState(
            int int1, String string2, String string3, ParcelableActionState actionState4,
            IBinder binder5) {
        this.int1 = int1;
        this.string2 = string2;
        this.string3 = string3;
        this.actionState4 = actionState4;
        this.binder5 = binder5;
    }
}
