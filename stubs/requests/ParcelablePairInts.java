// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 17 in the tagged field layout of parcelreader.ParcelReader.
package requests;

public final class ParcelablePairInts {
    private final int int1;
    private final int int2;

    public ParcelablePairInts(int int1, int int2) {
        this.int1 = int1;
        this.int2 = int2;
    }
}
