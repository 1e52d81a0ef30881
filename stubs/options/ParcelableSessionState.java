// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 26 in the tagged field layout of parcelreader.ParcelReader.
package options;

public final class ParcelableSessionState {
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
}
