/*
 * Checks TopicDatabase's ranking, listing and title-path rules against the bundled database. setUp
 * resets state, starts MainActivity and settles so that the database handle is open. Tests then
 * insert topics and samples straight through SQL and read them back through search, getTopics and
 * getTopicPath. db.parentTopicId is state set on the handle between calls.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.billing.RankedEntry;
import app.database.DatabaseUpdater;
import app.database.TopicDatabase;
import app.settings.AppConfig;
import app.settings.Settings2;
import app.util.PathUtils;
import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;

/** The data rules under the main screen: search ranking, deep topics, title paths, favourites. */
@RunWith(RobolectricTestRunner.class)
public class TopicRulesTest {
    private TopicDatabase db;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Starting the screen opens the database; getDatabaseHandle is read only after settle.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        db = DatabaseUpdater.getDatabaseHandle();
    }

    private void topic(int id, int parent, String title, String code) {
        SQLiteDatabase sql = db.getDatabase();
        // The same title fills both title columns of the five-column topic row.
        sql.execSQL("insert into topic values (?, ?, 0, ?, ?)", new Object[]{id, parent, title, title});
        if (code != null) {
            // A sample is stored for language 1 only.
            sql.execSQL("insert into example (id_topic, id_lang, example) values (?, 1, ?)", new Object[]{id, code});
        }
    }

    /** Topics 500 ("Level 0") to 510 ("Level 10"), one inside the other, a sample only at the bottom. */
    private void deepChain() {
        for (int level = 0; level <= 10; level++) {
            // Each level's parent is the previous level's id, for example level 3 gets 502; level
            // 0 has parent 0.
            topic(500 + level, level == 0 ? 0 : 499 + level, "Level " + level, level == 10 ? "SELECT 'deepest';" : null);
        }
    }

    private static List<String> ranked(ArrayList<RankedEntry> entries) {
        List<String> out = new ArrayList<>();
        for (RankedEntry entry : entries) {
            // Gives entries like "1 Employee list", the level printed before the name.
            out.add(entry.level + " " + entry.name);
        }
        return out;
    }

    @Test
    public void searchRanksWholeTitleThenCodeThenTermsFreshAndCached() {
        topic(4, 0, "Extras", null);
        topic(41, 4, "List rows", "SELECT * FROM employee ORDER BY id;");
        topic(42, 4, "Staff names", "-- employee   list\nSELECT name FROM staff;");
        topic(43, 4, "Employee list", "SELECT id FROM staff;");
        // Topic 43's title equals the query, 42 holds both words in its code despite the extra
        // spaces, and 41 has them only apart, giving ranks 1, 2, 3.
        List<String> expected = Arrays.asList("1 Employee list", "2 Staff names", "3 List rows");
        assertEquals(expected, ranked(db.search("Employee List")));
        // Lower case gives the same result, so matching ignores case.
        assertEquals(expected, ranked(db.search("employee list")));
        assertEquals(Arrays.asList("1 Count rows", "2 Group by"), ranked(db.search("count")));
        // One unmatched term leaves the result empty.
        assertTrue(db.search("employee nothing").isEmpty());
    }

    @Test
    public void topicsListOnlyBranchesWithASampleAtMostNineLevelsDownAndReadTenLevelsDeep() {
        deepChain();
        for (int level = 0; level <= 9; level++) {
            // A second chain whose only sample sits nine levels below its root.
            topic(600 + level, level == 0 ? 0 : 599 + level, "Step " + level, level == 9 ? "SELECT 'nine down';" : null);
        }
        List<String> root = new ArrayList<>();
        for (Object entry : db.getTopics()) {
            root.add(((RankedEntry) entry).name);
        }
        // Step 0 is listed because its sample is nine levels down; Level 0 is not, because its
        // only sample is ten levels down.
        assertEquals(Arrays.asList("Basics", "Joins", "Aggregates", "Step 0"), root);

        // Lists the children of 509, the deepest topic's parent.
        db.parentTopicId = 509;
        ArrayList<RankedEntry> deepest = db.getTopics();
        assertEquals(1, deepest.size());
        assertEquals("Level 10", deepest.get(0).name);
        List<String> path = deepest.get(0).items;
        // The path holds nine ancestors, nearest first: Level 9 down to Level 1, without Level 0.
        assertEquals(9, path.size());
        assertEquals("Level 9", path.get(0));
        assertEquals("Level 1", path.get(8));
        // A search hit carries the same ancestor path.
        assertEquals(path, ((RankedEntry) db.search("deepest").get(0)).items);
    }

    @Test
    public void titlePathDropsLeadingLevelsToFitThePortraitWidth() {
        deepChain();
        // In portrait only the last two levels fit.
        assertEquals("Level 4 -> Level 5", db.getTopicPath(505, 1, "en"));
        assertEquals("Joins -> More joins", db.getTopicPath(23, 1, "en"));
        // The "ru" locale gives the Russian title.
        assertEquals("Основы", db.getTopicPath(1, 1, "ru"));
        // 1000 gives the favourites title; the favourites test reads the same index.
        assertEquals("Favorites", db.getTopicPath(1000, 1, "en"));
        // An id with no topic gives an empty string.
        assertEquals("", db.getTopicPath(999, 1, "en"));
    }

    @Test
    @Config(qualifiers = "land")
    public void titlePathKeepsMoreLevelsInLandscape() {
        deepChain();
        assertEquals("Level 1 -> Level 2 -> Level 3 -> Level 4 -> Level 5", db.getTopicPath(505, 1, "en"));
    }

    @Test
    public void favouritesHeadTheRootListOfTheirLanguageOnly() {
        assertEquals("Basics", ((RankedEntry) z2.a_2.z("").get(0)).name);
        // The favourites set is stored under a key built from "bestList" and the current language
        // id; its values are topic ids as strings.
        Settings2.getPrefs().edit().putStringSet(PathUtils.withNumber("bestList", AppConfig.currentId),
                new HashSet<>(Arrays.asList("232", "31"))).apply();
        RankedEntry head = (RankedEntry) z2.a_2.z("").get(0);
        assertEquals(1000, head.index);
        assertEquals("Favorites", head.name);
        assertEquals(2, head.size);

        db.parentTopicId = 1000;
        List<String> favourites = new ArrayList<>();
        for (Object entry : z2.a_2.z("")) {
            favourites.add(((RankedEntry) entry).name);
        }
        assertEquals(Arrays.asList("Count rows", "Cross join"), favourites);

        db.parentTopicId = 2;
        assertEquals("Inner join", ((RankedEntry) z2.a_2.z("").get(0)).name);
        db.parentTopicId = 0;
        // Language 2 has no set stored under its key.
        AppConfig.currentId = 2;
        assertFalse("the other language has no favourites", ((RankedEntry) z2.a_2.z("").get(0)).index == 1000);
    }
}
