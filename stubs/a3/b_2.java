// Stand-in for the Google Play services object wrapper: carries the activity an ad is shown on.
package a3;

import android.content.Context;

public final class b_2 {
    public final Context a;

    public b_2(Context a) {
        this.a = a;
    }
}
