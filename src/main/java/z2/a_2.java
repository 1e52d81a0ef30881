package z2;

import java.util.ArrayList;
import java.util.Set;

import app.billing.RankedEntry;
import app.database.DatabaseUpdater;
import app.database.TopicDatabase;
import app.settings.AppConfig;
import app.settings.Settings2;

/**
 * Loads what the topic list shows.
 */
public abstract class a_2 {
    /**
     * The children of the current parent topic for an empty query, headed at the root by the
     * favourites entry (topic 1000) while there are favourites; otherwise the search results.
     */
    public static ArrayList z(String query) {
        TopicDatabase handle = DatabaseUpdater.getDatabaseHandle();
        if (query.length() > 0) {
            return handle.search(query);
        }
        ArrayList topics = handle.getTopics();
        Set<String> best = Settings2.getBestList(AppConfig.currentId);
        if (handle.parentTopicId == 0 && best.size() > 0) {
            int language = AppConfig.currentId - handle.offset + 1;
            String title = handle.getTopicPath(1000, language, TopicDatabase.getLocaleCode());
            topics.add(0, new RankedEntry(1000, 0, title, "", false, false, best.size(), new ArrayList()));
        }
        return topics;
    }

    /**
     * Gives the bytes of the stored service name as they are; nothing is decoded.
     */
    public static byte[] t(String value) throws d4.a_2 {
        return value.getBytes();
    }
}
