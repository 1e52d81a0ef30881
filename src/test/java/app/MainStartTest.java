/*
 * Starts the main screen with no intent, as the launcher does, and checks what the first start
 * produces. The bundled SQLite file must exist under the app's databases folder, the title must be
 * the root title, and the list must show the three root topics in this order.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void launcherStartExtractsDataAndListsRootTopics() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        // Only the file's presence is checked here. Its contents are tested through the topics it
        // lists.
        assertTrue(new File(activity.getApplicationInfo().dataDir, "databases/data_sql.sqlite").exists());
        assertEquals("SQL code samples", activity.getTitle().toString());
        List<String> rows = TestSupport.rows(activity.findViewById(R.id.topic_recycler_view));
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).contains("Basics"));
        assertTrue(rows.get(1).contains("Joins"));
        assertTrue(rows.get(2).contains("Aggregates"));
    }
}
