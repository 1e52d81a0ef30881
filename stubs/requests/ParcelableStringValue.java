// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 18
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package requests;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableStringValue implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(18);

    private final String string15;

    public ParcelableStringValue(String string15) {
        this.string15 = string15;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.write(parcel, 15, string15, flags);
        ParcelWriter.end(parcel, start);
    }
}
