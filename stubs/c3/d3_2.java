// Stand-in for the Google Mobile Ads SDK's relay that hands a loaded rewarded ad to the app's load
// callback.
package c3;

public final class d3_2 {
    public final p2.b_2 callback;
    public final c3_2 ad;

    public d3_2(p2.b_2 callback, c3_2 ad) {
        this.callback = callback;
        this.ad = ad;
    }

    public void onAdLoaded() {
        callback.k(ad);
    }
}
