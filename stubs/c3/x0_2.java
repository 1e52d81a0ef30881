// Stand-in for the Google Mobile Ads SDK's loaded interstitial ad; c is its ad manager.
package c3;

import n2.a0_2;

public final class x0_2 extends p2.a_2 {
    public final a0_2 c = new a0_2();
}
