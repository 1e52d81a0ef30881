/*
 * Shows a banner ad to users who own no license and hides the ad block for those who do, while
 * app-wide ad state lives in static fields. onCreateView may start the Mobile Ads setup through
 * the shared setting manager, raises the stored skipped-ad counter and requests the banner.
 * loadAds fetches a page ad and a rewarded video, each only while its static slot is null. onStart
 * counts consecutive starts with a visible ad and resets the skipped-ad counter after five.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import c3.a1_2;
import c3.c3_2;
import c3.d3_2;
import c3.h3_2;
import c3.l3_2;
import c3.w2_2;

import com.google.android.gms.ads.AdView;

import app.settings.AppConfig;
import app.settings.Settings2;

import n2.g1_2;
import n2.k1_2;
import n2.l1_2;
import n2.m1_2;
import n2.w1_2;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public class AdFragment extends Fragment {
    /**
     * Starts false and is not set in this class; onStart reads it to decide whether launchCount
     * grows or restarts.
     */
    public boolean
    isVisibleAd = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ad, container, false);

        // Show Ad
        AppConfig.initLicense();
        if (!AppConfig.licenseManager.isAnyOwned()) {
            // Initialize the Mobile Ads SDK
            if (adsEnabled) {
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity != null) {
                    AdsInitListener listener = new AdsInitListener();
                    m1_2 settingManager = m1_2.c();
                    boolean startInit = false;
                    // Under the lock on settingManager.a there are three cases. While c is set,
                    // the listener is only queued in b. If neither c nor d is set, this call sets
                    // c, queues the listener and runs the setup below. If d is set, b() is called
                    // and adsEnabled is cleared, so later fragments skip this block.
                    synchronized (settingManager.a) {
                        if (settingManager.c) {
                            settingManager.b.add(listener);
                        } else if (!settingManager.d) {
                            settingManager.c = true;
                            settingManager.b.add(listener);
                            startInit = true;
                        } else {
                            settingManager.b();
                            adsEnabled = false;
                        }
                    }
                    // Only the call that claimed the setup above runs this, under a second lock on
                    // settingManager.e.
                    if (startInit) {
                        synchronized (settingManager.e) {
                            try {
                                settingManager.a(activity);
                                settingManager.f.m(new l1_2(settingManager));
                                settingManager.f.n(new a1_2());
                                j2.n_2 configuration = settingManager.g;
                                // The configuration is sent only when a or b differs from -1; a
                                // RemoteException here is logged and the setup goes on.
                                if (configuration.a != -1 || configuration.b != -1) {
                                    try {
                                        settingManager.f.w(new w1_2(configuration));
                                    } catch (RemoteException e) {
                                        l3_2.d("Unable to set request configuration parcel.", e);
                                    }
                                }
                            } catch (RemoteException e) {
                                l3_2.f("MobileAdsSettingManager initialization failed", e);
                            }
                            c3.j_2.a(activity);
                            // Two flag pairs choose where the rest runs: k1_2 on executor h3_2.a
                            // with mode 0, k1_2 on h3_2.b with mode 1, or settingManager.e on the
                            // current thread when neither pair holds.
                            if ((Boolean) c3.o_2.a.c() && (Boolean) n2.o_2.d.c.a(c3.j_2.k)) {
                                l3_2.b("Initializing on bg thread");
                                h3_2.a.execute(new k1_2(settingManager, activity, 0));
                            } else if ((Boolean) c3.o_2.b.c() && (Boolean) n2.o_2.d.c.a(c3.j_2.k)) {
                                h3_2.b.execute(new k1_2(settingManager, activity, 1));
                            } else {
                                l3_2.b("Initializing on calling thread");
                                settingManager.e(activity);
                            }
                        }
                    }
                }
            }
            // Increase number of skipped Ads each time fragment is created (maximal value is 11)
            int count = Math.min(Settings2.getPrefs().getInt("noAdCount", 0) + 1, 11);
            // The counter is stored even when adsEnabled is false; y() resets it through
            // Settings2.resetNoAdCount.
            SharedPreferences.Editor editor = Settings2.getPrefs().edit();
            // Example: a stored 4 becomes 5, while a stored 11 stays 11 because of the Math.min
            // cap.
            editor.putInt("noAdCount", count);
            editor.apply();

            final AdView adView = (AdView) view.findViewById(R.id.adViewHighPro);
            j2.f_2 adRequest = new j2.f_2(new r1.f_2(18));
            // Any exception while loading is printed and swallowed, so the listener below is still
            // attached and the view is still returned.
            try {
                adView.a(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adView.setAdListener(new BannerAdListener(this, adView, view));
        } else {
            // For license owners the ad container is set to GONE so it takes no layout space; the
            // cast requires ad_block to be a RelativeLayout.
            View adBlock = view.findViewById(R.id.ad_block);
            ((RelativeLayout) adBlock).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * These statics are shared by every AdFragment and by loadAds, so their values outlive any
     * single fragment.
     */
    public static int loadCount = 0;
    public static boolean adsEnabled = true, adsLoading = false;
    public static int launchCount = 0;
    // Ad page
    public static p2.a_2 interstitialAd;
    public static int pendingCount = 0;
    public static Runnable pendingTask;
    // Ad video
    public static c3_2 rewardedAd;


    /**
     * Needs no fragment instance and uses AppConfig.activity as context. Each ad is requested only
     * in a free build, with no owned license, and while its static slot is null, so a held ad is
     * never replaced here.
     */
    public static void loadAds() {
        boolean loadPage = false;
        if (AppConfig.isFreeBuild()) {
            AppConfig.initLicense();
            if (!AppConfig.licenseManager.isAnyOwned() && interstitialAd == null) {
                loadPage = true;
            }
        }
        if (loadPage) {
            // Load page Ad
            j2.f_2 adRequest = new j2.f_2(new r1.f_2(18));
            // interstitialAd is not assigned here, so a second call before it becomes non-null
            // starts another request.
            p2.a_2.a(AppConfig.activity, AppConfig.getStringRes(R.string.banner_ad_page_unit_id), adRequest, new AdLoaderCallback());
        }
        boolean loadVideo = false;
        if (AppConfig.isFreeBuild()) {
            AppConfig.initLicense();
            if (!AppConfig.licenseManager.isAnyOwned() && rewardedAd == null) {
                loadVideo = true;
            }
        }
        if (loadVideo) {
            // Load video Ad
            j2.f_2 adRequest = new j2.f_2(new r1.f_2(18));
            androidx.appcompat.app.AppCompatActivity context = AppConfig.activity;
            String adUnitId = AppConfig.getStringRes(R.string.banner_ad_reward_unit_id);
            RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback();
            b3.g_2.k(context, "Context cannot be null.");
            b3.g_2.k(adUnitId, "AdUnitId cannot be null.");
            b3.g_2.j();
            c3.j_2.a(context);
            // When both flags hold, loading moves to executor h3_2.b through i.g_2 and the method
            // returns; video loading is the last step, so the return skips nothing else.
            if ((Boolean) c3.o_2.i.c()) {
                if ((Boolean) n2.o_2.d.c.a(c3.j_2.l)) {
                    h3_2.b.execute(new i.g_2(context, adUnitId, adRequest, loadCallback, 5));
                    return;
                }
            }
            l3_2.b("Loading on UI thread");
            // Otherwise the rewarded ad is built and loaded on the calling thread, and no load
            // starts when ad.a is null.
            c3_2 ad = new c3_2(context, adUnitId);
            g1_2 requestParcel = adRequest.a;
            try {
                w2_2 adLoader = ad.a;
                if (adLoader != null) {
                    adLoader.q(u2.c_2.c(ad.b, requestParcel), new d3_2(loadCallback, ad));
                }
            } catch (RemoteException e) {
                l3_2.g(e);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Counts consecutive starts that find isVisibleAd true; a single start without a visible
        // ad sets the count back to 0.
        if (isVisibleAd) {
            launchCount++;
        } else {
            launchCount = 0;
        }

        // Refresh number of skipped Ads if showed 5 times
        if (launchCount == 5) {
            launchCount = 0;
            Settings2.resetNoAdCount();
        }
    }
}
