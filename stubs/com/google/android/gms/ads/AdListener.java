// Stand-in for the Google Mobile Ads SDK's banner ad listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(j2.j_2 error);
}
