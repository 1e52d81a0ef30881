/*
 * Keeps the app's topic databases in its data directory. It picks which SearchKey entries are
 * enabled for the detected product, copies and unpacks their bundled archives, and opens each one
 * as a TopicDatabase, swapping in an update_ copy when that copy passes probing and has a higher
 * version. Two shared static caches are built from those databases: the ProductConfig list with
 * renumbered ids, and the map from those ids to handles. Each is rebuilt when empty or stale, and
 * initHandles sets both stale flags. getDatabaseHandle, getUpdates and getFirstEntryList call
 * extractDatabases first, so the first of them opens the databases when an activity is set.
 */
package app.database;

import android.content.SharedPreferences;

import app.common.CommonUtils;
import app.download.DatabaseManager;
import app.download.DownloadTask;
import app.util.PathUtils;
import app.billing.ProductConfig;
import app.settings.AppConfig;
import app.settings.CodeLanguage;
import app.settings.Settings2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class DatabaseUpdater {
    /**
     * Used by getDatabaseDir when AppConfig.activity is null; the product suffix becomes part of
     * the data directory name.
     */
    public static final String databasesPath = "/data/user/0/ru.ixmelin.example_develop.codesamples" + AppConfig.getProductSuffix() + "/databases";
    /**
     * Filled once by getEnabledEntries and then reused, so later changes to product settings don't
     * alter it.
     */
    public static ArrayList<SearchKey> enabledEntries;
    /**
     * getEnabledEntries keeps this order, so the first enabled entry here is the one mapped to -1
     * and read by getFirstEntryList.
     */
    public static final SearchKey[] entries = {
        new SearchKey("", CodeLanguage.Universal, new DatabaseManager("", CodeLanguage.Universal)),
        new SearchKey("_sql", CodeLanguage.SQL, new DatabaseManager("_sql", CodeLanguage.SQL)),
        new SearchKey("_1c", CodeLanguage._1C, new DatabaseManager("_1c", CodeLanguage._1C))
    };

    /**
     * Languages of all enabled databases, renumbered past the previous databases' highest
     * quantity; rebuilt by getUpdates when empty or updatesStale.
     */
    public static final ArrayList<ProductConfig> updates = new ArrayList<>();
    public static boolean updatesStale = false;

    /**
     * Maps each language's quantity to its details, plus -1 to the first enabled database; rebuilt
     * when empty or handlesStale.
     */
    public static final HashMap<Integer, TopicDatabase> handles = new HashMap<>();
    public static boolean handlesStale = false;
    public static LinkedList pendingTasks = new LinkedList<>();

    /**
     * Starts a download for each enabled, non-busy database when the last run that started one was
     * at least two whole days ago, or always when showToast is set.
     */
    public static void updateDatabases(boolean showToast) {
        int entryCount = getEnabledEntries().size();
        boolean started = false;

        for (int i = 0; i < entryCount; i++) {
            DatabaseManager db = getEnabledEntries().get(i).storage;

            // only the download of the last entry gets the flag
            boolean buzz = showToast && i == entryCount - 1;

            if (db.busy) {
                // already updating that database
                continue;
            }

            // Every entry compares against the same stored date, because the new date is saved
            // only after the loop.
            Date last = Settings2.getOrCreateDate("lastUpdateKey", -5);

            // in days
            long diff = TimeUnit.DAYS.convert(new Date().getTime() - last.getTime(), TimeUnit.MILLISECONDS);

            // DAYS.convert truncates, so 47 hours gives diff 1 and skips this entry, while 48
            // hours gives 2 and downloads; showToast bypasses the check.
            if (diff >= 2 || showToast) {
                // Set before the task starts, so another call while this flag stays set skips the
                // database.
                db.busy = true;
                DatabaseManager.activeDownloads++;
                downloadDatabase(db, buzz);
                started = true;
            }
        }

        // A run where every database was busy or recent leaves the stored date, and so the two-day
        // timer, unchanged.
        if (started) Settings2.saveDate("lastUpdateKey", new Date());
    }

    private static void downloadDatabase(DatabaseManager db, boolean buzz) {
        // getting the version file
        File file = new File(getDatabaseDir(), "version" + db.dbName + ".txt");
        // Writes this database's version file into the database directory and gives the task the
        // manager and its current storage, which initHandles points at the chosen database.
        DownloadTask downloadTask = new DownloadTask(false, buzz);
        downloadTask.variant = db.dbName;
        downloadTask.manager = db;
        downloadTask.installedInfo = db.storage;

        // download correct version file for products, falling back to SQL or universal
        String url = DatabaseManager.versionUrls.get(db.dbType);

        if (url == null) {
            // Only SqlEN falls back to the SQL URL; any other type without its own URL uses the
            // universal one.
            if (db.dbType == CodeLanguage.SqlEN)
                url = DatabaseManager.versionUrls.get(CodeLanguage.SQL);
            else
                url = DatabaseManager.versionUrls.get(CodeLanguage.Universal);
        }

        downloadTask.execute(new String[]{url, file.getAbsolutePath()});
    }

    /**
     * Deletes each file in the database directory that DatabaseFileFilter accepts for the flag; a
     * missing directory means nothing happens, and failed deletes are ignored.
     */
    public static void deleteDatabaseFiles(boolean leaveSmall_zip_version_txt) {
        String path = getDatabaseDir();
        File folder = new File(path);

        if (!folder.exists()) return;

        File[] files = folder.listFiles(new DatabaseFileFilter(leaveSmall_zip_version_txt));
        // listFiles returns null when the path isn't a readable directory.
        if (files != null) {
            for (File temp : files) {
                if (temp != null) {
                    temp.delete();
                }
            }
        }
    }

    /**
     * Builds the list on the first call and returns the same list afterwards; callers that take
     * get(0) rely on at least one entry being enabled.
     */
    public static List<SearchKey> getEnabledEntries() {
        if (enabledEntries != null) {
            return enabledEntries;
        }

        enabledEntries = new ArrayList<>();

        for (SearchKey entry : entries) {
            // Universal is enabled unless the product is SQL or 1C. SQL is enabled for SQL or
            // Universal products, when getSqlFlag is 1, or when isPro is true. 1C is enabled only
            // for 1C. For example, a Universal product gets Universal and SQL, while a 1C product
            // without the flag or pro gets only 1C.
            boolean isEnabled = (entry.source == CodeLanguage.Universal && AppConfig.detectProductType() != CodeLanguage.SQL && AppConfig.detectProductType() != CodeLanguage._1C)
                    || (entry.source == CodeLanguage.SQL && (AppConfig.detectProductType() == CodeLanguage.SQL ||
                            AppConfig.detectProductType() == CodeLanguage.Universal || AppConfig.getSqlFlag() == 1 || AppConfig.isPro()))
                    || (entry.source == CodeLanguage._1C && AppConfig.detectProductType() == CodeLanguage._1C);
            if (isEnabled)
                enabledEntries.add(entry);
        }

        return enabledEntries;
    }

    public static String getDatabaseDir() {
        // The canonical path gets a trailing slash; if resolving it throws, PathUtils.join
        // combines the raw path with "/" instead.
        String name = AppConfig.activity != null
                ? AppConfig.activity.getApplicationInfo().dataDir + "/databases"
                : DatabaseUpdater.databasesPath;
        File file = new File(name);

        try {
            String path = file.getCanonicalPath();
            return path + "/";
        } catch (IOException e) {
            name = PathUtils.join(name, "/");
            return name;
        }
    }

    public static TopicDatabase getDatabaseHandle() {
        extractDatabases();

        // The map is built from getUpdates, which renumbers ids first; a later language with an
        // existing quantity overwrites the earlier one.
        if (handles.size() == 0 || handlesStale) {
            handles.clear();

            for (ProductConfig entry : getUpdates()) {
                handles.put(entry.quantity, entry.details);
            }

            // Put after the loop, so it replaces any language that used -1.
            handles.put(-1, getEnabledEntries().get(0).database);
            handlesStale = false;
        }

        // HashMap.get gives null when currentId has no entry.
        return handles.get(AppConfig.currentId);
    }

    public static ArrayList<ProductConfig> getUpdates() {
        extractDatabases();

        if (updates.size() == 0 || updatesStale) {
            updates.clear();

            for (SearchKey entry : getEnabledEntries()) {
                if (entry == null) continue;

                TopicDatabase db = entry.database;

                if (db == null) continue;

                int offset = 0;

                // the first database gets offset 1 and keeps its own ids
                if (updates.size() != 0) {
                    // must continue with the next free offset
                    offset = -1;
                    for (ProductConfig info : updates) {
                        offset = Math.max(offset, info.quantity);
                    }
                }

                offset += 1;
                // db.offset records the first id assigned to this database, before the loop below
                // advances the counter.
                db.offset = offset;

                // Example: if the first database's languages have quantities 1, 2 and 3, the
                // second database gets offset 4 and its languages become 4, 5 and onward.
                if (offset != 1) {
                    for (ProductConfig info : db.getLanguages()) {
                        info.quantity = offset;
                        offset++;
                    }
                }

                updates.addAll(entry.database.getLanguages());
            }

            // Cleared after the rebuild, so later calls return the cached list until initHandles
            // marks it stale again.
            updatesStale = false;
        }


        return updates;
    }

    /**
     * Does work only while some enabled entry lacks a database; once every entry has one, a call
     * only runs that check.
     */
    public static void extractDatabases() {
        if (hasMissingHandle()) {
            if (AppConfig.activity != null) {
                try {
                    String path = getDatabaseDir();

                    for (SearchKey key : getEnabledEntries()) {
                        File file = new File(path, DatabaseManager.databasePath(key.localeCode));

                        // Copies when the database file is missing, or for every entry when the
                        // stored lastAppVersion is below 14, so installs with an older stored
                        // value get the bundled archives again.
                        if (!file.exists() || Settings2.getPrefs().getInt("lastAppVersion", 0) < 14) {
                            InputStream fd = AppConfig.activity.getAssets().open("data" + key.localeCode + ".zip");
                            CommonUtils.copyStreamTo(fd, getDatabaseDir());
                        }
                    }

                    // Written after the loop, so if a copy throws, the old value stays and the
                    // next call copies again.
                    SharedPreferences.Editor editor = Settings2.getPrefs().edit();
                    editor.putInt("lastAppVersion", 14);
                    editor.apply();

                    // Update archives are unpacked before initHandles opens the files, so it can
                    // find update_ databases.
                    unzipUpdates();
                } catch (IOException e) {
                    // I/O failures become an Error, which catch (Exception) blocks don't catch.
                    throw new Error("ErrorCopyingDataBase " + e.getMessage());
                }
            }

            // Also runs without an activity, but initHandles then returns at once and the entries
            // keep no database.
            initHandles();
        }
    }

    public static void unzipUpdates() {
        // unpack the archives matched by ZipFileFilter
        String path = getDatabaseDir();
        File folder = new File(path);
        // listFiles gives null for a missing directory, and the check below then does nothing.
        File[] existingFiles = folder.listFiles(new ZipFileFilter());

        if (existingFiles != null) {
            for (File temp : existingFiles) {
                if (temp != null) {
                    try {
                        FileInputStream fd = new FileInputStream(temp.getPath());
                        CommonUtils.copyStreamTo(fd, folder.getAbsolutePath());
                    } catch (IOException e) {
                        throw new Error("ErrorUnzipUpdates " + e.getMessage());
                    }
                }
            }


        }
    }

    public static void initHandles() {
        if (AppConfig.activity == null) return;

        for (SearchKey entry : getEnabledEntries()) {
            String databaseName = DatabaseManager.databasePath(entry.localeCode);
            // The bundled database is opened first and kept unless the update copy qualifies.
            entry.database = new TopicDatabase(AppConfig.activity, databaseName, entry.source);

            // check if update is available
            String path = getDatabaseDir();
            File file = new File(path, "update_" + DatabaseManager.databasePath(entry.localeCode));

            if (file.exists()) {
                double updateVersion, databaseVersion;

                TopicDatabase testUpdate = new TopicDatabase(AppConfig.activity, "update_" +
                                DatabaseManager.databasePath(entry.localeCode), entry.source);

                boolean valid = true;
                List<?> locales = new ArrayList<>();
                String description = null;
                List<?> searchResults = new ArrayList<>();
                List<?> topics = new ArrayList<>();

                // Any exception from these probe queries marks the update invalid instead of
                // propagating.
                try {
                    locales = testUpdate.getLocales();
                    description = testUpdate.getExample(true);
                    searchResults = testUpdate.search("let");
                    topics = testUpdate.getTopics();
                } catch (Exception e) {
                    valid = false;
                }

                // Only the locale, example and topic results count; the search only has to not
                // throw. An update needs at least one locale and either an example or a topic.
                valid = valid && locales.size() > 0 && (description != null || topics.size() > 0);
                updateVersion = testUpdate.getVersion();
                databaseVersion = entry.database.getVersion();

                // assign update only if valid AND newer than original
                if (valid && updateVersion > databaseVersion) {
                    // Only a strictly newer version replaces the installed one: an update at 1.2
                    // against an installed 1.2 is ignored.
                    entry.database = testUpdate;
                }
            }

            // Points the manager's storage at the chosen database, so downloadDatabase passes that
            // one as installedInfo.
            entry.storage.storage = entry.database;
        }

        // Both caches are flagged, so the next getDatabaseHandle and getUpdates calls rebuild from
        // the new databases.
        handlesStale = true;
        updatesStale = true;
    }

    /**
     * Opens the databases if needed and returns the first enabled database's locales.
     */
    public static List getFirstEntryList() {
        extractDatabases();
        return getEnabledEntries().get(0).database.getLocales();
    }

    public static boolean hasMissingHandle() {
        // becomes true once an entry or its database is null
        boolean noNull = false;

        for (SearchKey entry : getEnabledEntries()) {
            if (!noNull && entry != null && entry.database != null)
                continue;

            noNull = true;
        }

        return noNull;
    }
}
