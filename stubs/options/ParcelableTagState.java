// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 27
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package options;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableTagState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(27);

    private final String string1;
    private final Bundle bundle2;

    public ParcelableTagState(String string1, Bundle bundle2) {
        this.string1 = string1;
        this.bundle2 = bundle2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.write(parcel, 1, string1, flags);
        ParcelWriter.write(parcel, 2, bundle2, flags);
        ParcelWriter.end(parcel, start);
    }
}
