// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 15 in the tagged field layout of parcelreader.ParcelReader.
package requests;

public final class ParcelableTripleValue {
    private final int int1;
    private final int int2;
    private final String string3;

    public ParcelableTripleValue(int int1, int int2, String string3) {
        this.int1 = int1;
        this.int2 = int2;
        this.string3 = string3;
    }
}
