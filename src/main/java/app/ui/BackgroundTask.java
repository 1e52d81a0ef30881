/*
 * Runs one of two background jobs chosen by the constructor, and the owner kept as Object is cast
 * to match mode. Mode 0, built from SettingsFragment, keeps posting ProgressStepRunnable steps to
 * the UI thread while pendingChange holds, sleeping pinchBaseDistance between steps. Mode 1, built
 * from TopicListAdapter, waits for the search input to settle and then rebuilds the adapter items
 * in onPostExecute.
 */
package app.ui;

import android.os.AsyncTask;

import java.util.Date;

import app.billing.PriorityKey;
import app.database.DatabaseUpdater;
import app.database.TopicDatabase;
import app.settings.AppConfig;

/**
 * Repeats font size steps and delays the topic search
 */

public final class BackgroundTask extends AsyncTask {
    public final Object owner;
    public int mode;

    public BackgroundTask(final TopicListAdapter owner) {
        this.mode = 1;
        this.owner = owner;
    }

    public BackgroundTask(final SettingsFragment owner) {
        this.mode = 0;
        this.owner = owner;
    }

    @Override
    public Object doInBackground(final Object[] objArg) {

        switch (mode) {
            case 0:
                Boolean[] boolArg = (Boolean[]) objArg;
                while (((SettingsFragment) owner).pendingChange) {
                    // Accelerate auto changing progress
                    try {
                        // The delay drops by 10 ms per step until it is 50 or less, so holding
                        // speeds up. Starting at 300, the sleeps are 300, 290 and so on, then stay
                        // at 50. An interrupt is printed and the loop goes on.
                        Thread.sleep(((SettingsFragment) owner).pinchBaseDistance);
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (((SettingsFragment) owner).pinchBaseDistance > 50) {
                        ((SettingsFragment) owner).pinchBaseDistance -= 10;
                    }
                    ((SettingsFragment) owner).requireActivity()
                            .runOnUiThread(new ProgressStepRunnable(this, (boolean) boolArg[0]));
                }
                break;
            default:
                Void[] arg = (Void[]) objArg;
                // Currently displayed code
                TopicDatabase handle = DatabaseUpdater.getDatabaseHandle();
                // The cache key pairs the locale code with a position relative to handle.offset,
                // e.g. currentId 12 with offset 3 gives 10. A cached key shortens the wait to 200
                // ms from 500.
                int code = AppConfig.currentId - handle.offset + 1;
                String query = TopicDatabase.getLocaleCode();
                PriorityKey key = new PriorityKey(query, code);

                int timeLimit = handle.searchCache.containsKey(key) ? 200 : 500;

                // Wait while the time limit has not passed and the query is not empty
                long elapsed;
                // elapsed is measured before each 100 ms sleep, so the loop runs at least once and
                // may end up to 100 ms past the limit. An empty filter ends it early, and a later
                // refreshTime lengthens the wait.
                do {
                    elapsed = new Date().getTime() - ((TopicListAdapter) owner).refreshTime.getTime();
                    try {
                        Thread.sleep(100);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                } while (elapsed < timeLimit &&
                        ((TopicListAdapter) owner).fragment.filter.length() > 0);
                break;
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {

        switch (mode) {
            case 0:
                super.onPostExecute(result);
                break;
            default:
                Void res = (Void) result;
                TopicListAdapter a = ((TopicListAdapter) owner);
                int st = a.items.size();
                // Rebuilt from the current filter on the UI thread once the wait has ended.
                a.items = z2.a_2.z(a.fragment.filter);
                int sz = a.items.size();
                // The removal is reported only when the list shrank, and the change only when the
                // new list is not empty.
                if (st > sz)
                    a.notifyItemRangeRemoved(a.items.size(), st);
                if (a.items.size() > 0)
                    a.notifyItemRangeChanged(0, a.items.size());
                // loading is cleared after the new items are in place.
                a.loading = false;
                break;
        }
    }
}
