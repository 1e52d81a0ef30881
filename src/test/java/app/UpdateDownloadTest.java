/*
 * Exercises the database update chain against a LocalFileServer that serves a temporary folder.
 * publish copies a database, sets a new version and adds a root topic, then zips it and writes the
 * version text. The app fetches both at start or through the About screen's update button. Tests
 * then check the installed version, the listed rows, dialog messages, the busy flag and
 * activeDownloads. setUp re-points the update URLs at this test's server after reset, and tearDown
 * stops it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.common.CommonUtils;
import app.database.DatabaseUpdater;
import app.download.DatabaseManager;
import app.download.DownloadTask;
import app.settings.Settings2;
import updateserver.LocalFileServer;

import ru.ixmelin.obraztsov_develop.codesamples.AboutActivity;
import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalFileServer server;

    @Before
    public void setUp() throws IOException {
        TestSupport.reset();
        server = new LocalFileServer(folder.getRoot());
        // Must follow reset, which points the URLs back at its own empty server.
        TestSupport.serveUpdates(server);
    }

    @After
    public void tearDown() {
        // Stopped after every test, even one that already stopped it.
        server.stop();
    }

    /** Serves version_sql.txt and update_data_sql.zip: the bundled database at version with one more root topic. */
    private void publish(File bundled, String version) throws IOException {
        File db = folder.newFile();
        Files.copy(bundled.toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The version lives in the parameter row with id 1, written as a double.
        sql.execSQL("update parameter set version = ? where id = 1", new Object[]{Double.valueOf(version)});
        // Root topic 4 with an English and a Russian title.
        sql.execSQL("insert into topic values (?, ?, ?, ?, ?)", new Object[]{4, 0, 0, "Window functions", "Оконные функции"});
        // A sample in both languages, so the new topic is listed in each language's tab.
        for (int lang = 1; lang <= 2; lang++) {
            sql.execSQL("insert into example (id_topic, id_lang, example, result) values (?, ?, ?, ?)",
                    new Object[]{4, lang, "select rank() over (order by price) from goods", ""});
        }
        sql.close();
        // The zip holds one entry named update_data_sql.sqlite.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder.getRoot(), "update_data_sql.zip")))) {
            zip.putNextEntry(new ZipEntry("update_data_sql.sqlite"));
            zip.write(Files.readAllBytes(db.toPath()));
        }
        // The plain-text version that the app reads at the version URL.
        Files.write(new File(folder.getRoot(), "version_sql.txt").toPath(), version.getBytes(StandardCharsets.UTF_8));
    }

    /** Waits real time until the download chain has ended. */
    private static void awaitDownloads() {
        TestSupport.awaitDownloads();
        // Fails if downloads are still running after the wait.
        assertEquals(0, DatabaseManager.activeDownloads);
    }

    private static List<String> rows(MainActivity activity) {
        return TestSupport.rows(activity.findViewById(R.id.topic_recycler_view));
    }

    /** Opens the settings from the main menu, presses "update database" and returns to the main screen. */
    private static String pressUpdate(ActivityController<MainActivity> main) {
        // The info menu item starts AboutActivity; main is paused as it would be when leaving.
        shadowOf(main.get()).clickMenuItem(R.id.menu_info);
        main.pause();
        // Builds About from the intent that main started.
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        about.get().findViewById(R.id.update_button).performClick();
        awaitDownloads();
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        // An empty string means no dialog was showing when the downloads ended.
        String message = dialog == null || !dialog.isShowing() ? ""
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // About is closed and main resumed, then settle waits for the list to reload.
        about.pause().stop().destroy();
        main.resume();
        TestSupport.settle();
        return message;
    }

    @Test
    public void firstStartInstallsNewerUpdate() throws IOException {
        File bundled = folder.newFolder();
        // Extracts the bundled asset zip to get data_sql.sqlite as the base for the update.
        CommonUtils.copyStreamTo(RuntimeEnvironment.getApplication().getAssets().open("data_sql.zip"), bundled.getPath());
        publish(new File(bundled, "data_sql.sqlite"), "2.0");
        // A fresh start runs the automatic check, which finds version 2.0.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitDownloads();
        TestSupport.settle();
        // A delta of 0 requires the version to be exactly 2.0.
        assertEquals(2.0, DatabaseUpdater.getDatabaseHandle().getVersion(), 0);
        List<String> rows = rows(activity);
        // Three bundled root topics plus the new one.
        assertEquals(4, rows.size());
        assertTrue(rows.get(3).contains("Window functions"));
    }

    @Test
    public void updateButtonInstallsNewerUpdateAndSameVersionSaysNoUpdate() throws IOException {
        // Nothing is served at the first start, so the automatic check fails quietly.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        awaitDownloads();
        // The installed database copy in the app's data directory.
        File bundled = new File(main.get().getApplicationInfo().dataDir, "databases/data_sql.sqlite");
        // The same version as installed, so the button reports no update and the list keeps three
        // rows.
        publish(bundled, "1.0");
        assertEquals("No updates available", pressUpdate(main));
        assertEquals(3, rows(main.get()).size());

        publish(bundled, "2.0");
        pressUpdate(main);
        List<String> rows = rows(main.get());
        assertEquals(4, rows.size());
        assertTrue(rows.get(3).contains("Window functions"));
    }

    @Test
    public void serverDownSaysInternetProblemAndFreesDatabase() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        awaitDownloads();
        // With the server gone, the version request fails.
        server.stop();
        assertEquals("No internet connection", pressUpdate(main));
        // The database is no longer marked busy after the failed check.
        assertFalse(DatabaseUpdater.getEnabledEntries().get(0).storage.busy);
        assertEquals(3, rows(main.get()).size());
    }

    @Test
    public void startWithinTwoDaysOfTheLastCheckKeepsItsDate() {
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitDownloads();
        // 86400000 ms is one day.
        Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
        Settings2.saveDate("lastUpdateKey", yesterday);
        // A start one day after the last check starts no download.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, DatabaseManager.activeDownloads);
        // 43200000 ms is 12 hours; the stored date is still older than that, so it was not
        // overwritten by this start.
        assertTrue(Settings2.getOrCreateDate("lastUpdateKey", 0).before(new Date(System.currentTimeMillis() - 43200000L)));
    }

    @Test
    public void cancellingTheProgressDialogFreesTheDatabase() {
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitDownloads();
        DatabaseManager db = DatabaseUpdater.getEnabledEntries().get(0).storage;
        // Sets the busy flag and the download count as an update in progress would, so the cancel
        // path has to undo both.
        db.busy = true;
        DatabaseManager.activeDownloads++;
        DownloadTask task = new DownloadTask(true, true);
        task.variant = db.dbName;
        task.manager = db;
        task.installedInfo = db.storage;
        // Arguments are the zip URL and the target path in the database directory.
        task.execute(new String[]{server.url("update_data_sql.zip"), DatabaseUpdater.getDatabaseDir() + "update_data_sql.zip"});
        // Cancels at once, before the download can finish.
        task.progressDialog.cancel();
        awaitDownloads();
        assertFalse(db.busy);
    }
}
