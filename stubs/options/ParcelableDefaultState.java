// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 29
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package options;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableDefaultState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(29);

    private final int int1;
    private final int int2;
    private final int int3;

    public ParcelableDefaultState(int int1, int int2, int int3) {
        this.int1 = int1;
        this.int2 = int2;
        this.int3 = int3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.writeInt(parcel, 1, int1);
        ParcelWriter.writeInt(parcel, 2, int2);
        ParcelWriter.writeInt(parcel, 3, int3);
        ParcelWriter.end(parcel, start);
    }
}
