// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 26
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package options;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableSessionState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(26);

    private final String string1;
    private final boolean flag2;
    private final int int3;
    private final String string4;

    public ParcelableSessionState(String string1, boolean flag2, int int3, String string4) {
        this.string1 = string1;
        this.flag2 = flag2;
        this.int3 = int3;
        this.string4 = string4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.write(parcel, 1, string1, flags);
        ParcelWriter.writeBoolean(parcel, 2, flag2);
        ParcelWriter.writeInt(parcel, 3, int3);
        ParcelWriter.write(parcel, 4, string4, flags);
        ParcelWriter.end(parcel, start);
    }
}
