// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 23
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableNamedEntry implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(23);

    private final String string1;
    private final long long2;
    private final ParcelableActionState actionState3;
    private final Bundle bundle4;
    private final String string5;
    private final String string6;
    private final String string7;
    private final String string8;

    public ParcelableNamedEntry(
            String string1, long long2, ParcelableActionState actionState3, Bundle bundle4,
            String string5, String string6, String string7, String string8) {
        this.string1 = string1;
        this.long2 = long2;
        this.actionState3 = actionState3;
        this.bundle4 = bundle4;
        this.string5 = string5;
        this.string6 = string6;
        this.string7 = string7;
        this.string8 = string8;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel);
        ParcelWriter.write(parcel, 1, string1, flags);
        ParcelWriter.writeLong(parcel, 2, long2);
        ParcelWriter.write(parcel, 3, actionState3, flags);
        ParcelWriter.write(parcel, 4, bundle4, flags);
        ParcelWriter.write(parcel, 5, string5, flags);
        ParcelWriter.write(parcel, 6, string6, flags);
        ParcelWriter.write(parcel, 7, string7, flags);
        ParcelWriter.write(parcel, 8, string8, flags);
        ParcelWriter.end(parcel, start);
    }
}
