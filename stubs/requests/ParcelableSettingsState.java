// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 21 in the tagged field layout of parcelreader.ParcelReader.
package requests;

import android.os.Parcelable;
import androidx.activity.result.ParcelableCreator;

public final class ParcelableSettingsState {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(21);

    private final String string2;
    private final int int3;
    private final int int4;
    private final boolean flag5;
    private final int int6;
    private final int int7;
    private final ParcelableSettingsState[] settingsStates8;
    private final boolean flag9;
    private final boolean flag10;
    private final boolean flag11;
    private final boolean flag12;
    private final boolean flag13;
    private final boolean flag14;
    private final boolean flag15;
    private final boolean flag16;

    public ParcelableSettingsState(
            String string2, int int3, int int4, boolean flag5, int int6, int int7,
            ParcelableSettingsState[] settingsStates8, boolean flag9, boolean flag10,
            boolean flag11, boolean flag12, boolean flag13, boolean flag14, boolean flag15,
            boolean flag16) {
        this.string2 = string2;
        this.int3 = int3;
        this.int4 = int4;
        this.flag5 = flag5;
        this.int6 = int6;
        this.int7 = int7;
        this.settingsStates8 = settingsStates8;
        this.flag9 = flag9;
        this.flag10 = flag10;
        this.flag11 = flag11;
        this.flag12 = flag12;
        this.flag13 = flag13;
        this.flag14 = flag14;
        this.flag15 = flag15;
        this.flag16 = flag16;
    }
}
