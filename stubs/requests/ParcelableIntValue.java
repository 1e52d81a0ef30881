// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 14 in the tagged field layout of parcelreader.ParcelReader.
package requests;

public final class ParcelableIntValue {
    private final int int2;

    public ParcelableIntValue(int int2) {
        this.int2 = int2;
    }
}
