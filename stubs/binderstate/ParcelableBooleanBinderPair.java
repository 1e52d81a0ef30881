// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 12 in the tagged field layout of parcelreader.ParcelReader.
package binderstate;

import android.os.IBinder;

public final class ParcelableBooleanBinderPair {
    private final boolean flag1;
    private final IBinder binder2;
    private final IBinder binder3;

    public ParcelableBooleanBinderPair(boolean flag1, IBinder binder2, IBinder binder3) {
        this.flag1 = flag1;
        this.binder2 = binder2;
        this.binder3 = binder3;
    }
}
