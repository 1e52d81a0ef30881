// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 28
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package options;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableRequestState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(28);

    private final int int1000;
    private final int int1;
    private final int int3;
    private final String string2;

    public ParcelableRequestState(int int1000, int int1, int int3, String string2) {
        this.int1000 = int1000;
        this.int1 = int1;
        this.int3 = int3;
        this.string2 = string2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.writeInt(parcel, 1, int1);
        ParcelWriter.write(parcel, 2, string2, flags);
        ParcelWriter.writeInt(parcel, 3, int3);
        ParcelWriter.writeInt(parcel, 1000, int1000);
        ParcelWriter.end(parcel, start);
    }
}
