package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.settings.AppConfig;

/**
 * Opens an existing database file at version 1. Create, upgrade and downgrade do nothing, so the
 * schema must already be in the file, and a file with a higher version opens without error.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase database) {
        /* Not implemented for this database */
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        /* Not implemented for this database */
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        /* Not implemented for this database */
    }

    public DatabaseHelper(String path) {
        // No cursor factory, so default cursors are used.
        super(AppConfig.activity, path, null, 1);
    }
}
