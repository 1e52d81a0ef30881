// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 28 in the tagged field layout of parcelreader.ParcelReader.
package options;

public final class ParcelableRequestState {
    private final int int1000;
    private final int int1;
    private final int int3;
    private final String string2;

    public ParcelableRequestState(int int1000, int int1, int int3, String string2) {
        this.int1000 = int1000;
        this.int1 = int1;
        this.int3 = int3;
        this.string2 = string2;
    }
}
