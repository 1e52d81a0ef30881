// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 11
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package binderstate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableBooleanBinder implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(11);

    private final boolean flag1;
    private final IBinder binder2;

    public ParcelableBooleanBinder(boolean flag1, IBinder binder2) {
        this.flag1 = flag1;
        this.binder2 = binder2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.writeBoolean(parcel, 1, flag1);
        ParcelWriter.write(parcel, 2, binder2, flags);
        ParcelWriter.end(parcel, start);
    }
}
