// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 19
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package requests;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableFlagState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(19);

    private final boolean flag2;
    private final boolean flag3;
    private final boolean flag4;

    public ParcelableFlagState(boolean flag2, boolean flag3, boolean flag4) {
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.writeBoolean(parcel, 2, flag2);
        ParcelWriter.writeBoolean(parcel, 3, flag3);
        ParcelWriter.writeBoolean(parcel, 4, flag4);
        ParcelWriter.end(parcel, start);
    }
}
