// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 25
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package options;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;
import requests.ParcelableFlagState;

public final class ParcelableViewState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(25);

    private final int int1;
    private final boolean flag2;
    private final int int3;
    private final boolean flag4;
    private final int int5;
    private final ParcelableFlagState flagState6;
    private final boolean flag7;
    private final int int8;
    private final int int9;
    private final boolean flag10;

    public ParcelableViewState(
            int int1, boolean flag2, int int3, boolean flag4, int int5,
            ParcelableFlagState flagState6, boolean flag7, int int8, int int9, boolean flag10) {
        this.int1 = int1;
        this.flag2 = flag2;
        this.int3 = int3;
        this.flag4 = flag4;
        this.int5 = int5;
        this.flagState6 = flagState6;
        this.flag7 = flag7;
        this.int8 = int8;
        this.int9 = int9;
        this.flag10 = flag10;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.writeInt(parcel, 1, int1);
        ParcelWriter.writeBoolean(parcel, 2, flag2);
        ParcelWriter.writeInt(parcel, 3, int3);
        ParcelWriter.writeBoolean(parcel, 4, flag4);
        ParcelWriter.writeInt(parcel, 5, int5);
        ParcelWriter.write(parcel, 6, flagState6, flags);
        ParcelWriter.writeBoolean(parcel, 7, flag7);
        ParcelWriter.writeInt(parcel, 8, int8);
        ParcelWriter.writeInt(parcel, 9, int9);
        ParcelWriter.writeBoolean(parcel, 10, flag10);
        ParcelWriter.end(parcel, start);
    }
}
