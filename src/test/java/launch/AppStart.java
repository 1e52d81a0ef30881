/*
 * Launches the app's main screen once against a local update server and prints what it shows.
 * start() makes the update folder, starts LocalFileServer on it, passes it to
 * TestSupport.serveUpdates, builds MainActivity and always stops the server in finally. show()
 * first drains the main looper and waits for downloads and settling, then prints the title, tab
 * labels, visible rows, banner text and licence log lines.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;

import app.TestSupport;
import app.billing.ProductConfig;
import app.database.DatabaseUpdater;
import updateserver.LocalFileServer;

import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

/**
 * The host's part of the start: launches MainActivity in Robolectric as a phone shows it and
 * prints the screen's title, tabs and visible rows, then the licence check's log. The update
 * check at the start asks LocalFileServer, which serves the folder of the system property
 * update.folder (default target/updates).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws IOException {
        File folder = new File(System.getProperty("update.folder", "target/updates"));
        // Creates any missing parent folders too; for a folder that already exists it returns
        // false, and that result is ignored.
        folder.mkdirs();
        LocalFileServer server = new LocalFileServer(folder);
        try {
            TestSupport.serveUpdates(server);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views exist before show reads them.
            show(Robolectric.buildActivity(MainActivity.class).setup().get());
        } finally {
            server.stop();
        }
    }

    private static void show(MainActivity activity) {
        // Runs the tasks posted to the main looper during setup before the download wait.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.awaitDownloads();
        TestSupport.settle();
        System.out.println("Title: " + activity.getTitle());
        // Robolectric's TabHost keeps the tab specs itself rather than in the TabWidget.
        StringBuilder line = new StringBuilder();
        // Tabs are matched in DatabaseUpdater's order by the tag String.valueOf(quantity), and an
        // update with no tab is skipped; labels A and B print as "A | B".
        for (ProductConfig language : DatabaseUpdater.getUpdates()) {
            TabHost.TabSpec tab = shadowOf(activity.tabHost).getSpecByTag(String.valueOf(language.quantity));
            if (tab != null) {
                line.append(line.length() == 0 ? "" : " | ").append(shadowOf(tab).getIndicatorLabel());
            }
        }
        System.out.println("Tabs: " + line);
        RecyclerView list = activity.findViewById(R.id.topic_recycler_view);
        // Only rows laid out as children are printed, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + TestSupport.text(list.getChildAt(i)));
        }
        System.out.println("Banner: " + TestSupport.text(activity.findViewById(R.id.ad_fragment_container)));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps tags that start with LICENSE plus the exact tag LicenseChecker.
            if (item.tag.startsWith("LICENSE") || item.tag.equals("LicenseChecker")) {
                System.out.println("Log " + item.tag + ": " + item.msg);
            }
        }
    }
}
