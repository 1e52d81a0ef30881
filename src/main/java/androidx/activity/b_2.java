/*
 * Grants the pending index as earned. It appends an entry for the current id and that index to the
 * "earnedTopics" preference string unless the entry is already there. It then clears the selected
 * flag on adapter rows with that index, stores the index as the database handle's topicId, and
 * opens the topic through the fragment.
 */
package androidx.activity;

import android.content.SharedPreferences;

import app.billing.RankedEntry;
import app.database.DatabaseUpdater;
import app.settings.AppConfig;
import app.settings.Settings2;
import app.ui.AdFragment;
import app.ui.TopicListFragment;

/**
 * Case 9: the reward for a locked sample. Records the pending sample in "earnedTopics" (read by
 * TopicListAdapter) and opens it.
 */
public final class b_2 implements Runnable {
    public final TopicListFragment fragment;
    public final int kind;

    public b_2(TopicListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        int index = AdFragment.pendingCount;
        // Each entry is the id, a comma, the index and a closing bar, and entries are simply
        // joined end to end. For example, id 7 and index 3 give "7,3|".
        String entry = AppConfig.currentId + "," + index + "|";
        String earned = Settings2.getPrefs().getString("earnedTopics", "");
        // An entry already in the string is not written again, so running this twice leaves one
        // copy.
        if (!earned.contains(entry)) {
            SharedPreferences.Editor editor = Settings2.getPrefs().edit();
            editor.putString("earnedTopics", earned + entry);
            editor.apply();
        }

        // The shown row opens from now on too, as a row bound after the record does.
        for (RankedEntry item : fragment.adapter.items) {
            if (item.index == index) item.selected = false;
        }
        DatabaseUpdater.getDatabaseHandle().topicId = index;
        fragment.openTopic(true, false);
    }
}
