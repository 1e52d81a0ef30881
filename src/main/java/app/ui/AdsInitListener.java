/*
 * The start-up callback is empty, so the SDK finishing its start-up changes no state in the app.
 */
package app.ui;

import com.google.android.gms.ads.OnInitializationCompleteListener;

/**
 * Told when the Mobile Ads SDK has started. Nothing waits for it: the ads are requested
 * independently.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
