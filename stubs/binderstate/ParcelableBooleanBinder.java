// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 11 in the tagged field layout of parcelreader.ParcelReader.
package binderstate;

import android.os.IBinder;

public final class ParcelableBooleanBinder {
    private final boolean flag1;
    private final IBinder binder2;

    public ParcelableBooleanBinder(boolean flag1, IBinder binder2) {
        this.flag1 = flag1;
        this.binder2 = binder2;
    }
}
