// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 15
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package requests;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableTripleValue implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(15);

    private final int int1;
    private final int int2;
    private final String string3;

    public ParcelableTripleValue(int int1, int int2, String string3) {
        this.int1 = int1;
        this.int2 = int2;
        this.string3 = string3;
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
        ParcelWriter.write(parcel, 3, string3, flags);
        ParcelWriter.end(parcel, start);
    }
}
