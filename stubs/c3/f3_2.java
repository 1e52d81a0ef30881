// Stand-in for the Google Mobile Ads SDK's callbacks of a rewarded ad: a is the full-screen content
// callback, b the reward listener.
package c3;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class f3_2 {
    public b.a_2 a;
    public OnUserEarnedRewardListener b;
}
