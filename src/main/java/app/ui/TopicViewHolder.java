/*
 * Holds one topic row's views and handles its click. A click on a paywalled entry may be stopped
 * with a rewarded-ad prompt. Otherwise it records the choice in the shared TopicDatabase, counts
 * toward an interstitial ad, opens the topic through the fragment and moves the row highlight. One
 * SwipeBackTouchListener is attached to the root, the main layout and the title, so a right swipe
 * on any of them can close the screen. The adapter sets topic before any click, and onClick reads
 * its selected, required and index fields.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c3.l3_2;
import c3.x0_2;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.billing.RankedEntry;
import app.database.DatabaseUpdater;
import app.database.TopicDatabase;
import app.settings.AppConfig;
import app.settings.ProductCatalog;
import app.settings.Settings2;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;


public final class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView arrowView;
    public final TopicListFragment fragment;
    public final ImageView iconView;
    public RankedEntry topic;
    public final RelativeLayout mainLayout;
    public final TextView titleView;
    public final TextView detailView;
    public final TextView countView;

    // Locked samples may offer a rewarded ad; every tenth click shows an interstitial ad.
    @Override
    public final void onClick(View view) {
        // locked ends true when a paywalled entry opens without an unlock; it chooses the icon and
        // is passed to openTopic.
        boolean locked = false;

        if (this.topic.selected && this.topic.required) {
            AppConfig.initLicense();
            if (AppConfig.licenseManager.shouldShowPaywall()) {
                Date date = Settings2.getOrCreateDate("firstStartKey", 0);
                long time = (new Date()).getTime() - date.getTime();
                // At first, unlockRequired means at least 2 minutes have passed since the
                // first-start date.
                boolean unlockRequired = TimeUnit.MINUTES.convert(time, TimeUnit.MILLISECONDS) >= 2;

                SharedPreferences s = Settings2.getPrefs();
                int val = s.getInt("topicTryKey", 3);

                // The double negation reduces to this: an unlock is required when ads should be
                // shown, or when 2 minutes have passed and topicTryKey (default 3) is 0 or less.
                if (!(!Settings2.shouldShowAds() && (!unlockRequired || val > 0)))
                    unlockRequired = true;
                else
                    unlockRequired = false;

                if (unlockRequired) {
                    int index = this.topic.index;

                    androidx.activity.b_2 callback = new androidx.activity.b_2(this.fragment, 9);

                    // With no rewarded ad, or while ads are loading, the flag is cleared and no
                    // prompt appears. Otherwise the index and callback are stored in AdFragment
                    // statics, a confirm dialog is shown with DialogActionListener codes 0 and 1,
                    // and the click ends.
                    if (AdFragment.rewardedAd == null || AdFragment.adsLoading) {
                        AdFragment.adsLoading = false;
                    } else {
                        AdFragment.pendingCount = index;
                        AdFragment.pendingTask = callback;
                        String question = AppConfig.getStringRes(R.string.reward_qestion);

                        DialogActionListener positive = new DialogActionListener(0);
                        DialogActionListener negative = new DialogActionListener(1);
                        AppConfig.showConfirmDialog(question, positive, negative);

                        locked = true;
                    }

                    if (locked) return;

                    AppConfig.initLicense();
                    ProductCatalog catalog = AppConfig.licenseManager;
                    int currentId = AppConfig.currentId;
                    // Every third blocked click, counted modulo 3, calls showSampleQuestion.
                    if ((catalog.sampleType = (catalog.sampleType + 1) % 3) == 0) {
                        ProductCatalog.showSampleQuestion(currentId);
                    }

                    // A blocked click without the ad prompt still returns here, so the topic is
                    // neither made current nor opened.
                    return;
                } else {
                    // Inside the free allowance the entry opens, but it is marked locked.
                    locked = true;
                }
            }

            // Every open of a selected required entry, locked or not, spends one try from
            // topicTryKey, so 3 becomes 2. The count is not floored and can go below zero.
            SharedPreferences s = Settings2.getPrefs();
            int x = s.getInt("topicTryKey", 3);

            SharedPreferences preferences = Settings2.getPrefs();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("topicTryKey", x - 1);
            editor.apply();
        }

        // A required entry becomes the current topicId. Any other entry becomes the parent and
        // resets topicId to 0, so no sample is current.
        if (this.topic.required) {
            TopicDatabase database = DatabaseUpdater.getDatabaseHandle();
            database.topicId = topic.index;
            int resId = locked ? R.drawable.code_lock : R.drawable.code;
            iconView.setImageResource(resId);
        } else {
            TopicDatabase database = DatabaseUpdater.getDatabaseHandle();
            database.parentTopicId = topic.index;
            database.topicId = 0;
        }

        // loadCount is a static in AdFragment, so the count is shared by all rows.
        AdFragment.loadCount = (AdFragment.loadCount + 1) % 10;
        if (AdFragment.loadCount == 0) {
            p2.a_2 interstitialAd = AdFragment.interstitialAd;
            if (interstitialAd != null) {
                androidx.appcompat.app.AppCompatActivity activity = AppConfig.activity;
                x0_2 adImpl = (x0_2) interstitialAd;
                // A null activity is only logged, and the show call still goes ahead with it.
                if (activity == null) {
                    l3_2.e("The activity for show is null, will proceed with show using the context provided when loading the ad.");
                }
                try {
                    n2.a0_2 adManager = adImpl.c;
                    if (adManager != null) {
                        adManager.P(new a3.b_2(activity));
                    }
                } catch (RemoteException e) {
                    l3_2.g(e);
                }
            }
        }

        boolean required = this.topic.required;
        // A required entry is opened here only when the fragment has no listener; when a listener
        // is set, onReload is called below instead.
        if (!required || this.fragment.listener == null) {
            this.fragment.openTopic(required, locked);
        }

        // The previously highlighted row, kept in fragment.rootLayout, is cleared before this row
        // is highlighted and stored in its place.
        View j = this.fragment.rootLayout;
        if (j != null) {
            j.setBackgroundColor(Color.TRANSPARENT);
        }

        this.mainLayout.setBackgroundColor(TopicListFragment.resolveTextColor(this.fragment));
        this.fragment.rootLayout = this.mainLayout;
        ListController listener = this.fragment.listener;
        if (listener != null) {
            listener.onReload();
        }
    }

    public TopicViewHolder(TopicListFragment topicListFragment, final View view) {
        super(view);
        this.fragment = topicListFragment;
        SwipeBackTouchListener listener = new SwipeBackTouchListener(this);
        view.setOnClickListener((View.OnClickListener) this);
        view.setOnTouchListener(listener);
        mainLayout = (RelativeLayout) view.findViewById(R.id.topic_item_main_layout);
        mainLayout.setOnTouchListener(listener);

        titleView = (TextView) view.findViewById(R.id.topic_title_text_view);
        titleView.setOnTouchListener(listener);

        countView = (TextView) view.findViewById(R.id.topic_count);
        detailView = (TextView) view.findViewById(R.id.topic_detail_text_view);
        iconView = (ImageView) view.findViewById(R.id.item_image);
        arrowView = (ImageView) view.findViewById(R.id.arrow_right_image);
    }
}
