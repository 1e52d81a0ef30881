// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 29 in the tagged field layout of parcelreader.ParcelReader.
package options;

public final class ParcelableDefaultState {
    private final int int1;
    private final int int2;
    private final int int3;

    public ParcelableDefaultState(int int1, int int2, int int3) {
        this.int1 = int1;
        this.int2 = int2;
        this.int3 = int3;
    }
}
