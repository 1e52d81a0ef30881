// Stand-in for a Play services parcel class: androidx.activity.result.a_2 reads it for id 16
// in the tagged field layout of parcelreader.ParcelReader, and writeToParcel writes that layout.
package requests;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.ParcelWriter;

public final class ParcelableActionState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(16);

    private final int int1;
    private final String string2;
    private final String string3;
    private final ParcelableActionState actionState4;
    private final IBinder binder5;

    public ParcelableActionState(
            int int1, String string2, String string3, ParcelableActionState actionState4,
            IBinder binder5) {
        this.int1 = int1;
        this.string2 = string2;
        this.string3 = string3;
        this.actionState4 = actionState4;
        this.binder5 = binder5;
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
        ParcelWriter.write(parcel, 3, string3, flags);
        ParcelWriter.write(parcel, 4, actionState4, flags);
        ParcelWriter.write(parcel, 5, binder5, flags);
        ParcelWriter.end(parcel, start);
    }
}
