/*
 * Starts the main screen as a launcher would, then checks that exactly one refused licence check
 * was logged under the LICENSE tag and that the root topic list still shows its three rows. The
 * log is cleared in setUp so that messages from earlier tests cannot reach that tag.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

@RunWith(RobolectricTestRunner.class)
public class LicenceCheckTest {
    @Before
    public void setUp() {
        TestSupport.reset();
        ShadowLog.clear();
    }

    @Test
    public void startRecordsRefusedCheckAndStillListsTopics() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        List<String> licence = new ArrayList<>();
        // Only the message texts are kept, in log order. A second licence call or any extra text
        // in the message would change the joined string and fail the comparison.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LICENSE")) {
            licence.add(item.msg);
        }
        // policy.LicensePolicy.NOT_LICENSED is 1
        assertEquals("[dontAllow 1]", licence.toString());
        assertEquals(3, TestSupport.rows(activity.findViewById(R.id.topic_recycler_view)).size());
    }
}
