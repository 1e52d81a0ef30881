/*
 * Drives the main topic screen through Robolectric the way a user would. Each test begins at the
 * root list, and the helpers tap a row, capture the intent that the tap started, pause the current
 * screen and start a new one from that intent, so every level of the topic tree is its own
 * activity kept alive by its controller. Tests then read list rows, window titles, the HTML loaded
 * into the sample WebView, row icons, dialogs and saved preferences. Going back is done by pausing
 * the child and resuming the parent controller by hand, because Robolectric keeps no activity
 * stack of its own.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.QueuedWork;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.database.DatabaseUpdater;
import app.settings.AppConfig;
import app.settings.Settings2;
import ru.ixmelin.obraztsov_develop.codesamples.AboutActivity;
import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

/** The main screen as a user meets it from the start screen, on the bundled topics. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        // Every test starts from TestSupport.reset, so no test may depend on state that another
        // test left behind.
        TestSupport.reset();
    }

    /**
     * Builds and fully sets up the activity, then settles before returning, so callers always read
     * the list after settle. A null intent starts the root level, as the launcher does.
     */
    private static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        TestSupport.settle();
        return screen;
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.topic_recycler_view);
    }

    /**
     * Matches by substring against the visible row texts and returns the child at the same index.
     * This relies on the rows list and the RecyclerView children lining up one to one. The first
     * match wins, so a title contained in an earlier row's text picks that row. When nothing
     * matches it throws with the full row list, which shows what was on screen.
     */
    private static View row(MainActivity activity, String title) {
        List<String> rows = TestSupport.rows(list(activity));
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(title)) {
                return list(activity).getChildAt(i);
            }
        }
        throw new AssertionError(title + " not in " + rows);
    }

    /** Taps a row, pauses its screen and starts the screen the tap asked for. */
    private static ActivityController<MainActivity> open(ActivityController<MainActivity> screen, String title) {
        // The order matters: the tap comes before the started intent is read, and the parent is
        // paused before the child is built, as a real switch between screens would happen.
        row(screen.get(), title).performClick();
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        screen.pause();
        return start(next);
    }

    /**
     * Returns only the HTML most recently passed to loadDataWithBaseURL on the sample WebView.
     * Earlier loads cannot be seen through this helper.
     */
    private static String page(MainActivity activity) {
        WebView web = activity.findViewById(R.id.html_web_view);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Drawables are compared by the resource id they were created from, which is how the tests
     * tell the code and code_new icons apart.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.item_image)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the message of the latest dialog only, so after several dialogs it sees the last one.
     */
    private static String dialogText() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Idling the main looper after the click lets anything the click posted, such as a follow-up
     * dialog or an activity start, happen before the next assertion.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one single-pointer event at height 10 straight to the view, with the down time equal
     * to the event time.
     */
    private static void touch(View view, int action, float x, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 10, 0));
    }

    /** A quick swipe to the right over the list pane. */
    private static void fling(MainActivity activity) {
        View pane = ((Fragment) activity.leftFragment).getView();
        View.OnTouchListener listener = shadowOf(pane).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        // The events call the pane's touch listener directly instead of dispatching them, so only
        // that listener's handling is tested. They are 20 ms apart and move right from x 10 to 100
        // to 300, which is 290 pixels in 40 ms.
        float[] xs = {10, 100, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            listener.onTouch(pane, MotionEvent.obtain(t, t + 20 * i, actions[i], xs[i], 10, 0));
        }
    }

    @Test
    public void browseGoesOneLevelDownPerRowAndBackByUpSwipeOrFling() {
        // Titles join the path with " -> ", so the second level reads "Joins -> More joins", while
        // the first level shows only its own name.
        ActivityController<MainActivity> root = start(null);
        ActivityController<MainActivity> joins = open(root, "Joins");
        assertEquals("Joins", joins.get().getTitle().toString());
        assertEquals(3, TestSupport.rows(list(joins.get())).size());
        ActivityController<MainActivity> more = open(joins, "More joins");
        assertEquals("Joins -> More joins", more.get().getTitle().toString());
        assertTrue(TestSupport.rows(list(more.get())).get(0).contains("Self join"));

        // The home item finishes the current level, after which the test resumes the parent
        // controller by hand.
        assertTrue(shadowOf(more.get()).clickMenuItem(android.R.id.home));
        assertTrue(more.get().isFinishing());
        more.pause();
        joins.resume();
        assertEquals("Joins", joins.get().getTitle().toString());
        View inner = row(joins.get(), "Inner join");
        // A swipe to the right on a row, sent as a down and an up 190 pixels and 50 ms apart with
        // no move between them, is enough to finish the level.
        long t = SystemClock.uptimeMillis();
        touch(inner, MotionEvent.ACTION_DOWN, 10, t);
        touch(inner, MotionEvent.ACTION_UP, 200, t + 50);
        assertTrue(joins.get().isFinishing());

        joins.pause();
        root.resume();
        assertEquals("SQL code samples", root.get().getTitle().toString());
        fling(root.get());
        assertFalse("the root has no level above it", root.get().isFinishing());
        // The same fling on a child level does finish it, so whether a fling finishes depends on
        // the level and not on the gesture.
        ActivityController<MainActivity> basics = open(root, "Basics");
        fling(basics.get());
        assertTrue(basics.get().isFinishing());
    }

    @Test
    public void sampleOpensItsPageOnAPhoneAndLosesTheNewIcon() {
        ActivityController<MainActivity> root = start(null);
        ActivityController<MainActivity> basics = open(root, "Basics");
        // The line-number setting is written before the tap, so the page built for the sample
        // numbers its lines, and the third line carries the "n" span holding 3.
        Settings2.getPrefs().edit().putBoolean("showLineNumbersKey", true).apply();
        row(basics.get(), "Filter with WHERE").performClick();
        Intent intent = shadowOf(basics.get()).getNextStartedActivity();
        // The defaults are the opposite of the expected values, so a missing extra fails.
        // ACTIVITY_INFO is true on a sample page, and NEED_PAY is false for this sample.
        assertTrue(intent.getBooleanExtra("ACTIVITY_INFO", false));
        assertFalse(intent.getBooleanExtra("NEED_PAY", true));
        basics.pause();
        ActivityController<MainActivity> sample = start(intent);
        assertEquals("Filter with WHERE", sample.get().getTitle().toString());
        String html = page(sample.get());
        assertTrue(html.contains("<p>Keeps only the rows that match the condition.</p>"));
        // The SQL is HTML-escaped, so ">" appears in the page as "&gt;".
        assertTrue(html.contains("<span class=\"n\">3 </span>WHERE salary &gt; 1000;"));
        assertTrue(html.contains("<pre>name\nBob</pre>"));
        assertTrue(html.contains(AppConfig.fullVersionUrl));

        sample.pause();
        basics.resume();
        // Icons are read only after settle. The viewed sample has lost code_new, while the
        // unviewed sibling still shows it.
        TestSupport.settle();
        assertEquals(R.drawable.code, icon(row(basics.get(), "Filter with WHERE")));
        assertEquals(R.drawable.code_new, icon(row(basics.get(), "Select all rows")));

        basics.pause();
        root.resume();
        ActivityController<MainActivity> aggregates = open(root, "Aggregates");
        row(aggregates.get(), "Group by").performClick();
        // A sample under Aggregates carries NEED_PAY true. Here the default is false, so a missing
        // extra also fails.
        assertTrue(shadowOf(aggregates.get()).getNextStartedActivity().getBooleanExtra("NEED_PAY", false));
    }

    @Test
    public void viewedSamplesMatchWholeIds() {
        // Views the sample stored as 231 first, then checks that Count rows, stored as 31, still
        // shows the new icon. A match on part of "231" would have hidden it. The stored string
        // lists ids in viewing order, each followed by ";".
        ActivityController<MainActivity> root = start(null);
        open(open(open(root, "Joins"), "More joins"), "Self join").pause();
        root.resume();
        ActivityController<MainActivity> aggregates = open(root, "Aggregates");
        assertEquals(R.drawable.code_new, icon(row(aggregates.get(), "Count rows")));
        open(aggregates, "Count rows").pause();
        assertEquals("231;31;", Settings2.getViewedSamples());
    }

    @Test
    public void listReloadsWhenTheRestoredParentTopicChanges() {
        MainActivity root = start(null).get();
        // Puts id 2, the id that opening Joins stores elsewhere, under the first enabled entry's
        // source, then refreshes. The list reloads with the children of Joins, so its first row
        // becomes Inner join.
        root.topicIds.put(DatabaseUpdater.getEnabledEntries().get(0).source, 2);
        root.refreshTopicState();
        TestSupport.settle();
        assertTrue(TestSupport.rows(list(root)).get(0).contains("Inner join"));
    }

    @Test
    @Config(qualifiers = "w800dp-h600dp")
    public void wideScreenShowsTheSampleInTheRightPaneWhichCanHideTheList() {
        // The w800dp qualifier gives the two-pane layout. There a sample tap loads the right pane
        // in the same activity instead of starting one, so no next intent is recorded.
        ActivityController<MainActivity> basics = open(start(null), "Basics");
        row(basics.get(), "Filter with WHERE").performClick();
        assertNull(shadowOf(basics.get()).getNextStartedActivity());
        assertTrue(page(basics.get()).contains("WHERE salary &gt; 1000;"));
        row(basics.get(), "Select all rows").performClick();
        // A second tap replaces the page. The query's pre block is followed directly by the result
        // table's pre block.
        assertTrue(page(basics.get()).contains("FROM employee;</pre><pre>id | name"));

        View left = basics.get().findViewById(R.id.left_fragment_container);
        // The hide button toggles the list pane between GONE and VISIBLE on each press.
        basics.get().findViewById(R.id.hide_button).performClick();
        assertEquals(View.GONE, left.getVisibility());
        basics.get().findViewById(R.id.hide_button).performClick();
        assertEquals(View.VISIBLE, left.getVisibility());
    }

    @Test
    public void searchBoxRanksTitleThenCodeThenTermsAndClearingRestoresTheList() {
        // Each row reads as the sample title, two spaces, then its topic. For "count", Count rows,
        // whose title matches, comes before Group by, whose title does not. For "rows employee",
        // Select all rows comes before Count rows.
        MainActivity root = start(null).get();
        SearchView box = (SearchView) shadowOf(root).getOptionsMenu().findItem(R.id.menu_topic_search).getActionView();
        // Passing false for submit sets the text without submitting it, so only the query-text
        // listener runs.
        box.setQuery("count", false);
        TestSupport.settle();
        assertEquals(Arrays.asList("Count rows  Aggregates", "Group by  Aggregates"), TestSupport.rows(list(root)));
        box.setQuery("rows employee", false);
        TestSupport.settle();
        assertEquals(Arrays.asList("Select all rows  Basics", "Count rows  Aggregates"), TestSupport.rows(list(root)));
        box.setQuery("no such thing", false);
        TestSupport.settle();
        assertEquals(0, TestSupport.rows(list(root)).size());
        // An empty query brings back the three root topics rather than an empty result.
        box.setQuery("", false);
        TestSupport.settle();
        assertEquals(3, TestSupport.rows(list(root)).size());
    }

    @Test
    public void starAddsTheSampleToFavouritesHeadingTheRootList() throws Exception {
        ActivityController<MainActivity> root = start(null);
        ActivityController<MainActivity> aggregates = open(root, "Aggregates");
        ActivityController<MainActivity> sample = open(aggregates, "Count rows");
        View star = sample.get().findViewById(R.id.best_button);
        // Starring turns the button icon to best. Back at the root, the first row is then
        // Favorites, whose text begins with the count 1.
        star.performClick();
        assertEquals(R.drawable.best, shadowOf(((ImageView) star).getDrawable()).getCreatedFromResId());
        sample.pause();
        root.resume();
        TestSupport.settle();
        assertEquals("1  Favorites", TestSupport.rows(list(root.get())).get(0));

        ActivityController<MainActivity> favourites = open(root, "Favorites");
        assertEquals("Favorites", favourites.get().getTitle().toString());
        assertEquals(Arrays.asList("Count rows  Aggregates"), TestSupport.rows(list(favourites.get())));
        // Tapping the detail text of a favourite row, rather than the row itself, opens the
        // sample's own topic, Aggregates.
        row(favourites.get(), "Count rows").findViewById(R.id.topic_detail_text_view).performClick();
        assertEquals("Aggregates", start(shadowOf(favourites.get()).getNextStartedActivity()).get().getTitle().toString());

        // Starring again from the favourites level removes the sample, and the root's first row
        // goes back to Basics.
        sample = open(favourites, "Count rows");
        sample.get().findViewById(R.id.best_button).performClick();
        sample.pause();
        root.resume();
        TestSupport.settle();
        assertTrue(TestSupport.rows(list(root.get())).get(0).contains("Basics"));
        // QueuedWork.waitToFinish waits for pending apply() writes, so the XML file on disk is up
        // to date before it is read.
        QueuedWork.waitToFinish();
        File prefs = new File(root.get().getApplicationInfo().dataDir, "shared_prefs/UserInfo.xml");
        assertFalse("the removal is saved", new String(Files.readAllBytes(prefs.toPath())).contains("<string>31</string>"));
    }

    @Test
    public void sampleActionsWrapShareCopyAndZoom() {
        ActivityController<MainActivity> sample = open(open(start(null), "Basics"), "Select all rows");
        MainActivity page = sample.get();
        // The wrap button reloads the page with pre-wrap styling and shows a toast with the new
        // state.
        page.findViewById(R.id.new_line_button).performClick();
        assertTrue(page(page).contains("white-space:pre-wrap"));
        assertEquals("Line wrapping on", ShadowToast.getTextOfLatestToast());

        // Without the copy purchase, confirming the share leads to a second dialog that offers
        // purchases. Accepting it starts AboutActivity on tab 2.
        page.findViewById(R.id.send_button).performClick();
        assertEquals("Copy or send this code?", dialogText());
        yes();
        assertEquals("Copying code needs the full version. Open purchases?", dialogText());
        yes();
        Intent about = shadowOf(page).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(2, about.getIntExtra("CURRENT_TAB", -1));
        WebView web = page.findViewById(R.id.html_web_view);
        // Dialogs are reset so that dialogText reads the one raised by the long press, which
        // begins the same flow as the send button.
        ShadowDialog.reset();
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        assertEquals("Copy or send this code?", dialogText());

        // Once the copy product's sku is marked as bought, the send button starts a chooser at
        // once. Its inner intent carries the sample title as the subject and the code as the text.
        Settings2.markInAppKey(AppConfig.licenseManager.copyAbilityProduct.sku);
        page.findViewById(R.id.send_button).performClick();
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Select all rows", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("SELECT * FROM employee;"));

        // Pointers 0 and 1 go from 200 to 300 pixels apart, a spread of 1.5 times. From the
        // default scale of 100 this gives 150, both in the stored text scale and in the WebView
        // zoom.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        for (float apart : new float[]{200, 300}) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[1].x = apart;
            web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertEquals(150, Settings2.getTextScale());
        assertEquals(150, web.getSettings().getTextZoom());
    }
}
