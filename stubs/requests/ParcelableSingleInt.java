// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 24
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package requests;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableSingleInt implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(24);

    private final int int2;

    public ParcelableSingleInt(int int2) {
        this.int2 = int2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.writeInt(parcel, 2, int2);
        ParcelWriter.end(parcel, start);
    }
}
