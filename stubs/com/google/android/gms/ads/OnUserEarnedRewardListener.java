// Stand-in for the Google Mobile Ads SDK's listener told when the user has earned a reward.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
