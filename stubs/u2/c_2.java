// Stand-in for the Google Mobile Ads SDK's helper that turns a request into the parcel sent to an
// ad loader. The placeholder network needs nothing from the app's context, so the request goes as
// it is.
package u2;

import android.content.Context;

import n2.g1_2;

public final class c_2 {
    public static g1_2 c(Context context, g1_2 request) {
        return request;
    }
}
