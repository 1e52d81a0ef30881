// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 13
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package requests;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableKeyValuePair implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(13);

    private final String string1;
    private final String string2;

    public ParcelableKeyValuePair(String string1, String string2) {
        this.string1 = string1;
        this.string2 = string2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.write(parcel, 1, string1, flags);
        ParcelWriter.write(parcel, 2, string2, flags);
        ParcelWriter.end(parcel, start);
    }
}
