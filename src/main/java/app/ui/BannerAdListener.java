/*
 * Reacts to the banner's load result: success sets the fragment's isVisibleAd and shows the
 * AdView, failure hides the whole ad block in the given view.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

/**
 * The banner's listener: a loaded ad is shown and marks the fragment's ad visible; a failed load
 * hides the ad block.
 */
public final class BannerAdListener extends AdListener {
    public final AdFragment fragment;
    public final AdView adView;
    public final View view;

    public BannerAdListener(AdFragment fragment, AdView adView, View view) {
        this.fragment = fragment;
        this.adView = adView;
        this.view = view;
    }

    @Override
    public final void onAdLoaded() {
        // isVisibleAd is set only on success; a failed load never clears it in this class.
        fragment.isVisibleAd = true;
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(j2.j_2 error) {
        // GONE frees the block's space in the layout, not just the banner's.
        view.findViewById(R.id.ad_block).setVisibility(View.GONE);
    }
}
