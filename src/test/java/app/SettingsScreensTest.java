/*
 * Exercises the About screen's tabs and the pickers it opens, checking each change both in the
 * preferences read through Settings2 and in how the main screen or a sample page follows it. Every
 * test starts with a root main screen held in fields. Settings screens are reached from its info
 * menu item and left through backToMain, which finishes them, then pauses and resumes that main
 * screen so it can react. Pickers and pages are built from the intents their screens tried to
 * start, and held buttons are driven by real sleeps while the main looper is idled.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.billing.ProductId;
import app.settings.AppConfig;
import app.settings.Settings2;
import app.ui.CheckedItemHolder;
import app.ui.ReviewFragment;
import ru.ixmelin.obraztsov_develop.codesamples.AboutActivity;
import ru.ixmelin.obraztsov_develop.codesamples.FontsActivity;
import ru.ixmelin.obraztsov_develop.codesamples.LocalsActivity;
import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Kept as a field so tests can pause, resume and finally destroy the same root screen after a
     * settings change.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        TestSupport.settle();
    }

    private AboutActivity openAbout() {
        // The menu click only records an intent. The About screen exists once it has been built
        // from that intent and settled.
        shadowOf(main).clickMenuItem(R.id.menu_info);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        return about;
    }

    /** Leaves a settings screen and brings the main screen back. */
    private void backToMain(android.app.Activity screen) {
        screen.finish();
        // Pause and then resume give the main screen the callbacks it would get on returning, and
        // these tests expect settings to take effect there.
        mainController.pause().resume();
        TestSupport.settle();
    }

    private static MainActivity openRow(MainActivity from, int row) {
        RecyclerView list = from.findViewById(R.id.topic_recycler_view);
        // The index counts laid-out children, so 0 is the first row. TestSupport.rows runs first
        // with its result unused, as in the other places that read children by index.
        TestSupport.rows(list);
        list.getChildAt(row).performClick();
        MainActivity next = Robolectric.buildActivity(MainActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        return next;
    }

    /** Row texts, each with "+" when it shows the check mark. */
    private static List<String> checkedRows(RecyclerView list) {
        TestSupport.settle();
        List<String> rows = TestSupport.rows(list);
        for (int i = 0; i < rows.size(); i++) {
            CheckedTextView text = list.getChildAt(i).findViewById(R.id.checked_text);
            // A row counts as checked when its CheckedTextView has any check-mark drawable, so
            // "English+" means English is the chosen row.
            rows.set(i, rows.get(i) + (text.getCheckMarkDrawable() != null ? "+" : ""));
        }
        return rows;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // The main looper is idled after each event, so handlers posted by the touch, such as
        // repeat steps, run before the next event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void hold(View button, long millis) throws InterruptedException {
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        // Real time passes in 100 ms sleeps with the looper idled after each one. For 800 ms that
        // is eight rounds, t from 0 to 700, before the release.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        touch(button, MotionEvent.ACTION_UP, 5, 5);
        TestSupport.settle();
    }

    private static String pageOf(MainActivity page) {
        WebView web = page.findViewById(R.id.html_web_view);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void menuOpensAboutWithItsTabsBuiltOnce() {
        AboutActivity about = openAbout();
        ShadowTabHost tabs = shadowOf(about.tabHost);
        // Each tag must exist as a spec. The title follows the current tab, from Languages at tab
        // 0 to About at tab 3.
        for (String tag : new String[] {"Languages", "Settings", "Purchases", "About"}) {
            assertNotNull(tag, tabs.getSpecByTag(tag));
        }
        assertEquals("Languages", about.getTitle().toString());
        about.tabHost.setCurrentTab(3);
        assertEquals("About", about.getTitle().toString());
        // a later layout pass must not build the tabs again (that would jump back to tab 0)
        about.tabHost.requestLayout();
        TestSupport.settle();
        assertEquals("About", about.getTitle().toString());
    }

    @Test
    public void textSizeBarAndHeldButtonsStoreTheScale() throws Exception {
        AboutActivity about = openAbout();
        SeekBar bar = about.findViewById(R.id.seek_bar_zoom);
        TextView label = about.findViewById(R.id.font_size_label);
        assertEquals(70, bar.getProgress());
        bar.setProgress(120);
        // Progress and the stored scale differ by 30, so progress 70 is scale 100 and progress 120
        // is scale 150. The label shows 18.00 at 150, which is 12 times 1.5.
        assertEquals(150, Settings2.getTextScale());
        assertEquals("Font size  18.00", label.getText().toString());

        hold(about.findViewById(R.id.plus_button), 800);
        int raised = bar.getProgress();
        assertTrue("held plus steps up by fives: " + raised, raised > 120 && raised % 5 == 0);
        assertEquals(raised + 30, Settings2.getTextScale());
        // Holding minus for 500 ms lowers the bar again, and the stored scale keeps the same
        // offset of 30.
        hold(about.findViewById(R.id.minus_button), 500);
        assertTrue(bar.getProgress() < raised);
        assertEquals(bar.getProgress() + 30, Settings2.getTextScale());

        // a cancelled hold (a scrolling parent takes the gesture) stops the steps too
        touch(about.findViewById(R.id.plus_button), MotionEvent.ACTION_DOWN, 5, 5);
        touch(about.findViewById(R.id.plus_button), MotionEvent.ACTION_CANCEL, 5, 5);
        TestSupport.settle();
        int stopped = bar.getProgress();
        // A second settle must leave the bar unchanged. Any step still scheduled after the cancel
        // would move it.
        TestSupport.settle();
        assertEquals(stopped, bar.getProgress());

        // A value far past the end is clamped, so the scale tops out at 300 and the label at
        // 36.00, which is 12 times 3.
        bar.setProgress(1000);
        assertEquals(300, Settings2.getTextScale());
        assertEquals("Font size  36.00", label.getText().toString());
    }

    @Test
    public void darkSwitchRestartsThemedAndMainFollows() {
        AboutActivity about = openAbout();
        // The dark switch stores the setting, finishes About and starts it again themed, now
        // opening on the Settings tab.
        about.findViewById(R.id.dark_switch).performClick();
        assertTrue(Settings2.isDarkThemeEnabled());
        assertTrue(about.isFinishing());
        Intent restart = shadowOf(about).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), restart.getComponent().getClassName());
        AboutActivity dark = Robolectric.buildActivity(AboutActivity.class, restart).setup().get();
        TestSupport.settle();
        assertTrue(dark.darkTheme);
        assertEquals("Settings", dark.getTitle().toString());

        backToMain(dark);
        // On its next resume the main screen sees the theme change, finishes, and records an
        // intent for a new MainActivity.
        assertTrue(main.isFinishing());
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // the old screen goes away only after the relaunched one has started
        Robolectric.buildActivity(MainActivity.class, relaunch).setup();
        mainController.pause().stop().destroy();
        // After the old instance is destroyed the data file must still be present, because the new
        // instance uses it.
        assertTrue(new File(main.getApplicationInfo().dataDir, "databases/data_sql.sqlite").exists());
    }

    @Test
    public void switchesAreStoredAndHonouredByTheMainScreen() {
        AboutActivity about = openAbout();
        about.findViewById(R.id.show_line_numbers_switch).performClick();
        about.findViewById(R.id.last_id_topic_switch).performClick();
        about.findViewById(R.id.back_button_switch).performClick();
        assertTrue(Settings2.isShowLineNumbers());
        // The back-button switch stores false under showBackBotton, and the Joins level then has
        // no up arrow in its action bar.
        assertFalse(Settings2.getPrefs().getBoolean("showBackBotton", true));
        backToMain(about);

        MainActivity joins = openRow(main, 1);
        assertEquals("Joins", joins.getTitle().toString());
        assertEquals(0, joins.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // With the last-topic switch on, opening Joins stores its id, 2, under lastIdTopic.
        assertEquals(2, Settings2.getPrefs().getInt("lastIdTopic", -1));
        // Line numbers are on, so the first line of the first Joins sample is numbered 1.
        assertTrue(pageOf(openRow(joins, 0)).contains("<span class=\"n\">1 </span>"));

        // the next start of the process reopens the remembered topic
        TestSupport.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        assertEquals("Joins", again.getTitle().toString());
    }

    @Test
    public void localePickerAppliesOnlyOnDone() {
        AboutActivity about = openAbout();
        about.findViewById(R.id.select_local_button).performClick();
        Intent pick = shadowOf(about).getNextStartedActivity();
        LocalsActivity locals = Robolectric.buildActivity(LocalsActivity.class, pick).setup().get();
        RecyclerView list = locals.findViewById(R.id.locals_recycler_view);
        // English starts checked. A tap moves the check mark, but nothing is stored until Done.
        assertEquals(Arrays.asList("English+", "Русский"), checkedRows(list));
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("English", "Русский+"), checkedRows(list));
        // Leaving with back discards the new pick, and the stored locale stays "en".
        locals.onBackPressed();
        assertEquals("en", Settings2.getPrefs().getString("localKey", ""));

        locals = Robolectric.buildActivity(LocalsActivity.class, pick).setup().get();
        list = locals.findViewById(R.id.locals_recycler_view);
        checkedRows(list);
        list.getChildAt(1).performClick();
        // Done stores "ru", updates AppConfig.currentLocale and finishes the picker.
        shadowOf(locals).clickMenuItem(R.id.menu_done);
        assertTrue(locals.isFinishing());
        assertEquals("ru", Settings2.getPrefs().getString("localKey", ""));
        assertEquals("ru", AppConfig.currentLocale);

        backToMain(about);
        List<String> rows = TestSupport.rows(main.findViewById(R.id.topic_recycler_view));
        // After the main screen resumes, its root topics appear in Russian.
        assertTrue(rows.toString(), rows.get(0).contains("Основы"));
    }

    @Test
    public void fontPickerStoresTheFontTheSamplePageUses() {
        AboutActivity about = openAbout();
        about.findViewById(R.id.select_font_button).performClick();
        FontsActivity fonts = Robolectric.buildActivity(FontsActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        RecyclerView list = fonts.findViewById(R.id.locals_recycler_view);
        // Fonts are listed in this order with monospace checked. Picking serif moves the mark, and
        // leaving by home stores the font's name.
        assertEquals(Arrays.asList("monospace+", "default", "sans_serif", "serif"), checkedRows(list));
        list.getChildAt(3).performClick();
        assertEquals(Arrays.asList("monospace", "default", "sans_serif", "serif+"), checkedRows(list));
        shadowOf(fonts).clickMenuItem(android.R.id.home);
        assertEquals("serif", Settings2.getPrefs().getString("fontName", ""));

        backToMain(about);
        // The first sample of the first topic then uses serif as the pre font-family in its page
        // CSS.
        assertTrue(pageOf(openRow(openRow(main, 0), 0)).contains("pre{font-family:serif;"));
    }

    @Test
    public void suffixedFontAsksForTheFullVersionWithoutAPurchase() {
        // No suffixed font ships, so the row is bound here by hand.
        FontsActivity fonts = Robolectric.buildActivity(FontsActivity.class).setup().get();
        RecyclerView list = fonts.findViewById(R.id.locals_recycler_view);
        // View type 0 builds a row holder outside the list. Setting font by hand binds it to a
        // ProductId that carries a file extension.
        CheckedItemHolder holder = (CheckedItemHolder) fonts.adapter.createViewHolder(list, 0);
        holder.font = new ProductId("fira_code", "ttf");
        holder.itemView.performClick();

        // The click leaves selectedFont at monospace and raises the purchase prompt. Accepting it
        // opens About on tab 2, the Purchases tab.
        assertEquals("monospace", fonts.selectedFont.id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This font needs the full version. Open purchases?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent purchases = shadowOf(fonts).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), purchases.getComponent().getClassName());
        assertEquals(2, purchases.getIntExtra("CURRENT_TAB", -1));
    }

    @Test
    public void languagesTabTogglesKeepsOneAndMainTabsFollow() {
        AboutActivity about = openAbout();
        RecyclerView list = about.findViewById(R.id.lang_select_recycler_view);
        // Both languages start checked. Unchecking PostgreSQL leaves MySQL alone, and the stored
        // list becomes "1", MySQL's id.
        assertEquals(Arrays.asList("PostgreSQL+", "MySQL+"), checkedRows(list));
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList("PostgreSQL", "MySQL+"), checkedRows(list));
        assertEquals("1", Settings2.getLangListString());

        // Unchecking the last checked language is refused with a toast, and neither the marks nor
        // the stored list change.
        list.getChildAt(1).performClick();
        assertEquals("At least one language must stay selected", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("PostgreSQL", "MySQL+"), checkedRows(list));
        assertEquals("1", Settings2.getLangListString());

        backToMain(about);
        // After the resume, the main screen's savedSetting matches the stored list.
        assertEquals("1", main.savedSetting);
    }

    @Test
    @Config(qualifiers = "w100dp-h470dp")
    public void languageSelectionStopsAtTheSpanCount() {
        // On a 100dp-wide screen the span count allows one language. The screen starts with only
        // MySQL checked, and checking PostgreSQL as well is refused with the limit toast.
        RecyclerView list = openAbout().findViewById(R.id.lang_select_recycler_view);
        assertEquals(Arrays.asList("PostgreSQL", "MySQL+"), checkedRows(list));
        list.getChildAt(0).performClick();
        assertEquals("You can select at most 1 languages", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("PostgreSQL", "MySQL+"), checkedRows(list));
        assertEquals("1", Settings2.getLangListString());
    }

    @Test
    public void draggingTheMoveButtonSavesTheOrder() {
        AboutActivity about = openAbout();
        RecyclerView list = about.findViewById(R.id.lang_select_recycler_view);
        View row = list.getChildAt(0);
        View move = row.findViewById(R.id.move_button);
        // The touches aim at the centre of the first row's move button in list coordinates, so the
        // drag starts from the handle.
        float x = row.getLeft() + move.getLeft() + move.getWidth() / 2f;
        float y = row.getTop() + move.getTop() + move.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Six moves of a third of a row height each carry the row two heights down before the
        // release.
        for (int step = 1; step <= 6; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + row.getHeight() * step / 3f);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + row.getHeight() * 2);
        // With PostgreSQL dragged below MySQL, the order is saved as ids "1,2", and a reopened
        // list shows MySQL first.
        assertEquals("1,2", Settings2.getPrefs().getString("langOrderKey", ""));
        assertEquals("1,2", Settings2.getLangListString());

        RecyclerView reopened = openAbout().findViewById(R.id.lang_select_recycler_view);
        assertEquals(Arrays.asList("MySQL+", "PostgreSQL+"), checkedRows(reopened));
    }

    @Test
    public void aboutTabShowsVersionsAndOpensStoreAndMail() {
        AboutActivity about = openAbout();
        // The counts read as total, free and a share. 7 of 9 is 77.7, shown as 77%, so the share
        // is truncated, and 3 of 3 is 100%.
        assertEquals("SQL Code Samples Free  1.14  SQL: 1.0  MySQL: 9;  free: 7;  77%\n"
                + "PostgreSQL: 3;  free: 3;  100%  support@example.com  Leave a review",
                TestSupport.text(about.findViewById(R.id.info_container)));
        String store = "market://details?id=ru.ixmelin.obraztsov_develop.codesamples_sql_free";
        about.findViewById(R.id.app_name_text_view).performClick();
        assertEquals(store, shadowOf(about).getNextStartedActivity().getDataString());
        // Tapping the app name opens the store page and also sets isReviewOkKey to true.
        assertTrue(Settings2.getPrefs().getBoolean("isReviewOkKey", false));
        about.findViewById(R.id.leave_review_text_view).performClick();
        assertEquals(store, shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.email_text_view).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        View logo = about.findViewById(R.id.callibri_image_view);
        // Nine taps on the logo leave topicTryKey unset, and only the tenth tap writes 6.
        for (int i = 0; i < 9; i++) {
            logo.performClick();
        }
        assertEquals(-1, Settings2.getPrefs().getInt("topicTryKey", -1));
        logo.performClick();
        assertEquals(6, Settings2.getPrefs().getInt("topicTryKey", -1));
    }

    @Test
    public void reviewPromptFollowsItsRulesAndPanels() {
        // launchDate is shared static state, so its time is saved here and restored in finally for
        // the tests that follow.
        long launched = AppConfig.launchDate.getTime();
        try {
            MainActivity basics = openRow(main, 0);
            View first = openRow(basics, 0).findViewById(R.id.review_container);
            // With fresh state, the first page's review panel has no text.
            assertEquals("", TestSupport.text(first));

            // a day after the saved date, minutes after launch, on the fifth page
            AppConfig.launchDate.setTime(System.currentTimeMillis() - 5 * 60000L);
            Settings2.saveDate("reviweTimeKey", new Date(System.currentTimeMillis() - 2 * 86400000L));
            // launchCount is static and is set just before each page is opened.
            ReviewFragment.launchCount = 4;
            MainActivity page = openRow(basics, 1);
            assertEquals("Do you like this app?  Yes  No", TestSupport.text(page.findViewById(R.id.review_container)));
            // Answering No leads to the message panel and moves the saved date into the future,
            // which keeps the prompt away.
            page.findViewById(R.id.review_first_no).performClick();
            assertEquals("Would you tell us what to improve?  Yes  No",
                    TestSupport.text(page.findViewById(R.id.review_container)));
            assertTrue(Settings2.getOrCreateDate("reviweTimeKey", 0).after(new Date()));
            // Answering Yes there starts a chooser whose inner mail intent carries the subject and
            // the body shown.
            page.findViewById(R.id.review_message_yes).performClick();
            Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            assertEquals("Questions and offers (android, sqlfree)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("...Your suggestions", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

            // The date and count are set again before the second round, so the prompt shows once
            // more.
            Settings2.saveDate("reviweTimeKey", new Date(System.currentTimeMillis() - 2 * 86400000L));
            ReviewFragment.launchCount = 4;
            page = openRow(basics, 2);
            // Yes on the first panel leads to the store question, and Yes there opens a market
            // link.
            page.findViewById(R.id.review_first_yes).performClick();
            assertEquals("Would you rate it in the store?  Yes  No",
                    TestSupport.text(page.findViewById(R.id.review_container)));
            page.findViewById(R.id.review_send_yes).performClick();
            assertTrue(shadowOf(page).getNextStartedActivity().getDataString().startsWith("market://"));
            // After that round, the panel on the next page opened is empty.
            assertEquals("", TestSupport.text(openRow(basics, 0).findViewById(R.id.review_container)));
        } finally {
            AppConfig.launchDate.setTime(launched);
        }
    }
}
