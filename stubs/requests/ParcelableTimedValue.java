// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 22 in the tagged field layout of parcelreader.ParcelReader.
package requests;

public final class ParcelableTimedValue {
    private final int int1;
    private final int int2;
    private final long long4;
    private final String string3;

    public ParcelableTimedValue(int int1, int int2, long long4, String string3) {
        this.int1 = int1;
        this.int2 = int2;
        this.long4 = long4;
        this.string3 = string3;
    }
}
