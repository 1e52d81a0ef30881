// Stand-in for the Google Mobile Ads SDK's listener told when initialization has finished.
package com.google.android.gms.ads;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
