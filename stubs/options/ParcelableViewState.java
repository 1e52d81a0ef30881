// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 25 in the tagged field layout of parcelreader.ParcelReader.
package options;

import requests.ParcelableFlagState;

public final class ParcelableViewState {
    private final int int1;
    private final boolean flag2;
    private final int int3;
    private final boolean flag4;
    private final int int5;
    private final ParcelableFlagState flagState6;
    private final boolean flag7;
    private final int int8;
    private final int int9;
    private final boolean flag10;

    public ParcelableViewState(
            int int1, boolean flag2, int int3, boolean flag4, int int5,
            ParcelableFlagState flagState6, boolean flag7, int int8, int int9, boolean flag10) {
        this.int1 = int1;
        this.flag2 = flag2;
        this.int3 = int3;
        this.flag4 = flag4;
        this.int5 = int5;
        this.flagState6 = flagState6;
        this.flag7 = flag7;
        this.int8 = int8;
        this.int9 = int9;
        this.flag10 = flag10;
    }
}
