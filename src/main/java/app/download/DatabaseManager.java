package app.download;

import app.database.TopicDatabase;
import app.settings.CodeLanguage;

import app.util.PathUtils;

public final class DatabaseManager
{
	/**
	 * адреса всех находящиеся здесь хранилища на случай
	 * загрузки обновлении для хранилищ запущенных прямо сейчас
	 */
	public static final DownloadUrls versionUrls =
		new DownloadUrls( /*VERSION*/ 0 );
	public static final DownloadUrls dataUrls =
		new DownloadUrls( /*DATA*/ 1 );
	/**
	 * This counter is shared by all managers. onPostExecute decrements it for each finished
	 * download chain.
	 */
	public static int activeDownloads = 0;
	public final CodeLanguage dbType;
	
	public static String databasePath( String dbName )
	{
		return PathUtils.join(
			"data", dbName, ".sqlite" );
	}

	public final String dbName;
	/**
	 * Set while a download chain for this database is running. It is cleared when the chain ends
	 * through the error, no-update or update path.
	 */
	public boolean busy = false;
	public TopicDatabase storage;
	
	public DatabaseManager( String dbName, CodeLanguage dbType )
	{
		this.dbName = dbName;
		this.dbType = dbType;
	}
}
