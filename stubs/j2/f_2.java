// Stand-in for the Google Mobile Ads SDK's ad request: it holds the request parcel a.
package j2;

import n2.g1_2;

public final class f_2 {
    public final g1_2 a;

    public f_2(r1.f_2 builder) {
        this.a = new g1_2();
    }
}
