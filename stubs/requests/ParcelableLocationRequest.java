// Stand-in for a Play services parcel class: androidx.activity.result.ParcelableCreator reads
// it for id 20 in the tagged field layout of parcelreader.ParcelReader.
package requests;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;

public final class ParcelableLocationRequest {
    private final int int1;
    private final long long2;
    private final Bundle bundle3;
    private final int int4;
    private final ArrayList list5;
    private final boolean flag6;
    private final int int7;
    private final boolean flag8;
    private final String string9;
    private final ParcelableStringValue stringValue10;
    private final Location location11;
    private final String string12;
    private final Bundle bundle13;
    private final Bundle bundle14;
    private final ArrayList list15;
    private final String string16;
    private final String string17;
    private final boolean flag18;
    private final ParcelableKeyValuePair keyValuePair19;
    private final int int20;
    private final String string21;
    private final ArrayList list22;
    private final int int23;
    private final String string24;

    public ParcelableLocationRequest(
            int int1, long long2, Bundle bundle3, int int4, ArrayList list5, boolean flag6,
            int int7, boolean flag8, String string9, ParcelableStringValue stringValue10,
            Location location11, String string12, Bundle bundle13, Bundle bundle14,
            ArrayList list15, String string16, String string17, boolean flag18,
            ParcelableKeyValuePair keyValuePair19, int int20, String string21, ArrayList list22,
            int int23, String string24) {
        this.int1 = int1;
        this.long2 = long2;
        this.bundle3 = bundle3;
        this.int4 = int4;
        this.list5 = list5;
        this.flag6 = flag6;
        this.int7 = int7;
        this.flag8 = flag8;
        this.string9 = string9;
        this.stringValue10 = stringValue10;
        this.location11 = location11;
        this.string12 = string12;
        this.bundle13 = bundle13;
        this.bundle14 = bundle14;
        this.list15 = list15;
        this.string16 = string16;
        this.string17 = string17;
        this.flag18 = flag18;
        this.keyValuePair19 = keyValuePair19;
        this.int20 = int20;
        this.string21 = string21;
        this.list22 = list22;
        this.int23 = int23;
        this.string24 = string24;
    }
}
