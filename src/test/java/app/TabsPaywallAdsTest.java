/*
 * Drives the main screen under Robolectric to check the language tabs, the rules that lock a
 * topic, the rewarded-ad and buy prompts, and the ad counters kept in shared preferences. Each
 * test starts from TestSupport.reset and builds MainActivity through screen, which also waits for
 * background list loading. It then clicks RecyclerView rows with click and reads the started
 * intents, the row icons and the latest dialog. State passes between steps through the preference
 * keys (topicTryKey, noAdCount, earnedTopics, firstStartKey, lastIdLang) and through static
 * AdFragment fields, so the order of edits and clicks inside a test matters.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Date;

import app.settings.AppConfig;
import app.settings.Settings2;
import app.ui.AdFragment;
import ru.ixmelin.obraztsov_develop.codesamples.AboutActivity;
import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

@RunWith(RobolectricTestRunner.class)
public class TabsPaywallAdsTest {
    /**
     * Compared verbatim with the message view of the showing dialog, to tell the rewarded-ad offer
     * apart from the buy question.
     */
    private static final String REWARD_QUESTION = "Watch a short ad to open this topic?";

    @Before
    public void setUp() {
        // Static app state survives between tests of one run, so without this the ad counters,
        // preferences and open database would leak from the previous test.
        TestSupport.reset();
    }

    private static MainActivity screen(Intent intent) {
        // setup drives the activity through create, start and resume; settle then lets the
        // background list load post its rows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.topic_recycler_view);
    }

    /** Clicks a row and returns the screen it started, or null. */
    private static Intent click(MainActivity activity, int row) {
        RecyclerView list = list(activity);
        // Measuring and laying out the list first is what makes getChildAt(row) return a bound
        // row; an unlaid RecyclerView may have no children at all.
        TestSupport.rows(list);
        list.getChildAt(row).performClick();
        // Runs the click handling posted to the main looper before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each call sees only what this click
        // started; it is null when the click showed a dialog instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int icon(MainActivity activity, int row) {
        RecyclerView list = list(activity);
        TestSupport.rows(list);
        ImageView view = list.getChildAt(row).findViewById(R.id.item_image);
        // Gives the drawable resource id, so a row can be compared with code_new or code_new_lock.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static MainActivity aggregates() {
        // Clicks the third root row of the default language, which is "2  Aggregates" in the tab
        // test, then builds the screen that click started.
        return screen(click(screen(null), 2));
    }

    private static SharedPreferences prefs() {
        return Settings2.getPrefs();
    }

    private static void firstStartMinutesAgo(int minutes) {
        // Back-dates the first start, for example 5 minutes becomes 300000 ms earlier; the long
        // literal keeps the product from overflowing int.
        Settings2.saveDate("firstStartKey", new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    private static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog was made and when the latest one was dismissed, so
        // assertNull(dialog()) proves nothing is showing.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static String dialogText() {
        AlertDialog dialog = dialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void answer(int button) {
        // Throws if no dialog is showing; the idle runs the button's click handler and whatever it
        // starts.
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void languageTabsSwitchTheListBetweenLanguages() {
        MainActivity main = screen(null);
        TabHost tabs = main.tabHost;
        // Tab tags "1" and "2" are the language ids that the later asserts read back from
        // AppConfig.currentId and lastIdLang.
        assertEquals("MySQL", shadowOf(shadowOf(tabs).getSpecByTag("1")).getIndicatorLabel());
        assertEquals("PostgreSQL", shadowOf(shadowOf(tabs).getSpecByTag("2")).getIndicatorLabel());
        assertEquals("1", tabs.getCurrentTabTag());

        // Switching tabs stores the chosen language at once and reloads the list, which settle
        // waits for.
        tabs.setCurrentTabByTag("2");
        TestSupport.settle();
        assertEquals(2, AppConfig.currentId);
        assertEquals(2, prefs().getInt("lastIdLang", -1));
        // Each row text joins the row's visible texts with two spaces, as TestSupport.text builds
        // it.
        assertEquals(Arrays.asList("2  Basics", "1  Joins"), TestSupport.rows(list(main)));

        tabs.setCurrentTabByTag("1");
        TestSupport.settle();
        assertEquals(1, prefs().getInt("lastIdLang", -1));
        assertEquals(Arrays.asList("3  Basics", "4  Joins", "2  Aggregates"), TestSupport.rows(list(main)));
    }

    @Test
    public void lockedSampleOpensWhileTriesLastThenAfterTheRewardedAd() {
        MainActivity topics = aggregates();
        // In the Aggregates list row 0 is free and row 1 is locked.
        assertEquals(R.drawable.code_new, icon(topics, 0));
        assertEquals(R.drawable.code_new_lock, icon(topics, 1));

        // The locked page opens with NEED_PAY set, and the tries count falls from the default 3 to
        // 2.
        Intent page = click(topics, 1);
        assertTrue(page.getBooleanExtra("ACTIVITY_INFO", false));
        assertTrue(page.getBooleanExtra("NEED_PAY", false));
        assertEquals(2, prefs().getInt("topicTryKey", 3));
        // Five minutes back puts the first start past the grace period, so the next two opens each
        // spend a try: 2, 1, then 0.
        firstStartMinutesAgo(5);
        assertNotNull(click(topics, 1));
        assertNotNull(click(topics, 1));
        assertEquals(0, prefs().getInt("topicTryKey", 3));

        // Kept to prove below that watching the ad replaces the loaded rewarded ad.
        Object ad = AdFragment.rewardedAd;
        // With no tries and no grace left, the click starts nothing and shows the offer instead.
        assertNull(click(topics, 1));
        assertEquals(REWARD_QUESTION, dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        page = shadowOf(topics).getNextStartedActivity();
        assertTrue(page.getBooleanExtra("ACTIVITY_INFO", false));
        // After the ad the page opens unpaid, and the topic is recorded in earnedTopics as
        // "1,32|", the language id coming first as the later test shows.
        assertFalse(page.getBooleanExtra("NEED_PAY", true));
        assertEquals("1,32|", prefs().getString("earnedTopics", ""));
        assertNotSame(ad, AdFragment.rewardedAd);
        assertNotNull(AdFragment.rewardedAd);

        // Building the started page from its intent shows the topic title.
        assertEquals("Group by", screen(page).getTitle().toString());

        // the earned row stays open: it opens again with no offer and no try used
        assertNotNull(click(topics, 1));
        assertEquals(0, prefs().getInt("topicTryKey", 3));
    }

    @Test
    public void lockRulesGraceMinutesTriesEarnedTopicsAndAdsMode() {
        MainActivity topics = aggregates();
        // No tries left, so only the grace period can still open the row.
        prefs().edit().putInt("topicTryKey", 0).commit();
        // whole minutes count: one minute after the first start is still the grace period
        firstStartMinutesAgo(1);
        assertNotNull(click(topics, 1));
        firstStartMinutesAgo(2);
        // Two minutes is past the grace period, so with no tries the click is blocked.
        assertNull(click(topics, 1));
        assertEquals(REWARD_QUESTION, dialogText());
        answer(DialogInterface.BUTTON_NEGATIVE);

        // One try opens the row even after the grace period and is used up.
        prefs().edit().putInt("topicTryKey", 1).commit();
        assertNotNull(click(topics, 1));
        assertEquals(0, prefs().getInt("topicTryKey", 3));

        // once ads are due, neither grace nor tries open it
        firstStartMinutesAgo(0);
        // 11 is the highest value noAdCount reaches in the banner test; here full tries and a
        // fresh first start still leave the row locked.
        prefs().edit().putInt("topicTryKey", 3).putInt("noAdCount", 11).commit();
        assertNull(click(topics, 1));

        // an earned topic counts only for its own language
        prefs().edit().putInt("noAdCount", 0).putInt("topicTryKey", 0)
                .putString("earnedTopics", "2,32|").commit();
        // Past grace and with no tries, only an earned entry can unlock the row.
        firstStartMinutesAgo(5);
        // A new screen reloads the list from preferences; an entry for language 2 leaves the
        // language-1 row locked.
        assertEquals(R.drawable.code_new_lock, icon(screen(topics.getIntent()), 1));
        prefs().edit().putString("earnedTopics", "2,32|1,32|").commit();
        // The icons are bound when the list loads, so the screen is rebuilt to see the newly added
        // entry.
        topics = screen(topics.getIntent());
        assertEquals(R.drawable.code_new, icon(topics, 1));
        assertNotNull(click(topics, 1));
    }

    @Test
    public void declinedRewardMakesEveryThirdBlockedClickAskToBuy() {
        MainActivity topics = aggregates();
        prefs().edit().putInt("topicTryKey", 0).commit();
        firstStartMinutesAgo(5);
        String question = topics.getString(R.string.pay_topic_question);

        // Traced sequence: blocked click 1 shows the offer, click 2 the buy question; after that
        // clicks show offer, nothing, offer, nothing, offer and then the buy question again.
        assertNull(click(topics, 1));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(click(topics, 1));
        assertEquals(question, dialogText());
        // Buying leads to AboutActivity, with CURRENT_TAB 2 passed along.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent about = shadowOf(topics).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(2, about.getIntExtra("CURRENT_TAB", -1));

        // Each round is an offer that is declined and then a blocked click that shows no dialog.
        for (int round = 0; round < 2; round++) {
            assertNull(click(topics, 1));
            assertEquals(REWARD_QUESTION, dialogText());
            answer(DialogInterface.BUTTON_NEGATIVE);
            assertNull(click(topics, 1));
            assertNull(dialog());
        }
        // The third offer since the buy question is declined, and the next blocked click asks to
        // buy again.
        assertNull(click(topics, 1));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(click(topics, 1));
        assertEquals(question, dialogText());
    }

    @Test
    public void bannerShowsAndFiveShownStartsResetTheSkipCount() {
        // Built without an intent so the controller can be cycled through later lifecycle calls.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        // The banner container shows the ad's text once the start has settled.
        assertEquals("Ad", TestSupport.text(controller.get().findViewById(R.id.ad_fragment_container)));
        // One start counts one skipped ad.
        assertEquals(1, prefs().getInt("noAdCount", 0));

        // Four restarts leave the count at 7; the fifth resets it to 0.
        prefs().edit().putInt("noAdCount", 7).commit();
        for (int i = 0; i < 4; i++) {
            controller.pause().stop().restart().start().resume();
        }
        assertEquals(7, prefs().getInt("noAdCount", 0));
        controller.pause().stop().restart().start().resume();
        assertEquals(0, prefs().getInt("noAdCount", -1));

        // each new screen counts one skipped ad, up to 11
        prefs().edit().putInt("noAdCount", 10).commit();
        screen(null);
        screen(null);
        // From 10 the first new screen reaches 11, and the second leaves it at 11.
        assertEquals(11, prefs().getInt("noAdCount", 0));
    }

    @Test
    public void everyTenthTopicClickShowsTheInterstitial() {
        MainActivity main = screen(null);
        // Nine clicks over rows 0 to 2 all open a page, an interstitial gets loaded, and noAdCount
        // stays 1.
        for (int i = 0; i < 9; i++) {
            assertNotNull(click(main, i % 3));
        }
        assertNotNull(AdFragment.interstitialAd);
        assertEquals(1, prefs().getInt("noAdCount", 0));
        // The tenth click shows the interstitial, which nulls the static field and lowers
        // noAdCount by 5, from 1 to -4.
        click(main, 0);
        assertNull(AdFragment.interstitialAd);
        assertEquals(-4, prefs().getInt("noAdCount", 0));
    }
}
