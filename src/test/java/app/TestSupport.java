/*
 * Helpers shared by the Robolectric tests. reset puts the app's static fields back to a fresh
 * start and points the update URLs at a local server over an empty folder. settle and
 * awaitDownloads pump the main looper with real sleeps so that background threads can post their
 * results. text and rows flatten view texts into strings for asserts. Tests call reset in @Before
 * and settle after each action that starts background work.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseUpdater;
import app.database.SearchKey;
import app.download.DatabaseManager;
import app.settings.AppConfig;
import app.settings.CodeLanguage;
import app.settings.Settings2;
import app.ui.AdFragment;
import app.ui.ReviewFragment;
import app.ui.SampleHtmlFragment;
import updateserver.LocalFileServer;

/**
 * Puts the app's process-wide state back to a fresh start: Robolectric keeps static fields
 * between tests of one run.
 */
public final class TestSupport {
    // Serves an empty folder, so the update check at each start finds nothing on this machine.
    private static LocalFileServer updateServer;

    /**
     * Must run before an activity is built in each test, because the app reads these statics at
     * start.
     */
    public static void reset() {
        AppConfig.activity = null;
        AppConfig.currentId = -1;
        AppConfig.currentLocale = "-";
        AppConfig.licenseManager = null;
        AppConfig.licenseStale = false;
        AppConfig.rtl = true;
        Settings2.prefs = null;
        Settings2.viewedSamples.clear();
        DatabaseUpdater.enabledEntries = null;
        // The SearchKey objects are kept but lose their open database and storage state, so the
        // next start reopens them and sees no update in progress.
        for (SearchKey key : DatabaseUpdater.entries) {
            key.database = null;
            key.storage.busy = false;
            key.storage.storage = null;
        }
        DatabaseUpdater.handles.clear();
        DatabaseUpdater.updates.clear();
        DatabaseUpdater.pendingTasks.clear();
        DatabaseManager.activeDownloads = 0;
        try {
            // Created once per JVM and reused, so repeated resets do not open a new server each
            // time.
            if (updateServer == null) {
                updateServer = new LocalFileServer(Files.createTempDirectory("updates").toFile());
            }
        } catch (IOException e) {
            // Wrapped because reset declares no checked exceptions.
            throw new UncheckedIOException(e);
        }
        // Runs on every reset, so URLs that a test pointed at its own server are pointed back
        // here.
        serveUpdates(updateServer);
        AdFragment.loadCount = 0;
        AdFragment.adsEnabled = true;
        AdFragment.adsLoading = false;
        AdFragment.launchCount = 0;
        AdFragment.interstitialAd = null;
        AdFragment.pendingCount = 0;
        AdFragment.pendingTask = null;
        AdFragment.rewardedAd = null;
        SampleHtmlFragment.adCounter = 0;
        ReviewFragment.launchCount = 0;
        ReviewFragment.reviewShownCount = 0;
        // Drops owned purchases so that locked topics are locked again in the next test.
        com.android.vending.PlayStoreService.forgetOwnedPurchases();
    }

    /** Points the app's update URLs at server. */
    public static void serveUpdates(LocalFileServer server) {
        // Only the SQL language entries are redirected: one URL for the version text and one for
        // the data zip.
        DatabaseManager.versionUrls.put(CodeLanguage.SQL, server.url("version_sql.txt"));
        DatabaseManager.dataUrls.put(CodeLanguage.SQL, server.url("update_data_sql.zip"));
    }

    /** Waits real time until the database update downloads have ended. */
    public static void awaitDownloads() {
        // At most 20 rounds of about 2 s each; the loop stops early once no download is active and
        // never fails by itself, so callers assert the count.
        for (int i = 0; i < 20 && DatabaseManager.activeDownloads > 0; i++) {
            settle();
        }
    }

    /** Runs the main looper until background work (list loads, downloads) has reported back. */
    public static void settle() {
        // 40 rounds of idle and a 50 ms sleep, about 2 s; the sleeps give worker threads time to
        // post results that the next idle runs.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted wait is turned into a test failure.
                throw new AssertionError(e);
            }
        }
        // Runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a view and its children. */
    public static String text(View view) {
        // Null or non-visible views add nothing, so hidden parts of a row never reach the asserts.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView gives its text and stops the walk there.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String part = text(group.getChildAt(i));
                if (part.length() > 0) {
                    // Non-empty parts are joined with two spaces, for example "2" and "Basics"
                    // give "2  Basics".
                    sb.append(sb.length() == 0 ? "" : "  ").append(part);
                }
            }
        }
        return sb.toString();
    }

    /** The shown rows of a list, laid out at a tall size so every row is bound. */
    public static List<String> rows(RecyclerView list) {
        // An exact 480 by 4000 px size lets the RecyclerView bind every row that fits in 4000 px;
        // rows past that would not be children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        // Child order is layout order, so the list matches the rows as shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }
}
