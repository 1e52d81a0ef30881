/*
 * Downloads one URL to a local file on a background thread, with an optional progress dialog, and
 * then acts on the result according to the file name. A version file is compared with the
 * installed database version. When it is newer, a second task is started for the matching data
 * archive. A downloaded archive is copied into the database directory, and then the handles and
 * tabs are reloaded. Failed and cancelled runs, and handled version or archive results, clear the
 * manager's busy flag and decrement the shared download counter. A version check that chains an
 * archive download leaves that to the chained task.
 */
package app.download;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import app.common.CommonUtils;

import app.database.DatabaseUpdater;
import app.database.TopicDatabase;

import app.settings.AppConfig;
import app.settings.CodeLanguage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public final class DownloadTask extends AsyncTask
{
	public boolean dialogShown = false;
	public final ProgressDialog progressDialog;
	public final boolean showProgress;
	public final boolean showErrors;
	public String variant;
	public DatabaseManager manager;
	public TopicDatabase installedInfo;
	
	
	@Override
	public final Object doInBackground(Object[] brr)
	{
		{
			// Expects two strings: the source URL, then the destination file path. The path is
			// returned on success; null is returned on a non-200 response, on any exception, or on
			// cancellation.
			final String[] params = (String[]) brr;
			
			int total;
			String nameFired = null;
			InputStream in = null;
			OutputStream out = null;
			HttpURLConnection conn = null;

			try
			{
				URL url = new URL( params[0] );
				nameFired = params[1];
				conn = ((HttpURLConnection) url.openConnection());

				conn.connect();
				if ( conn.getResponseCode()
					!= HttpURLConnection.HTTP_OK)
				{
					conn.disconnect();
					return null;
				}

				// Content length is -1 when the server sends none. Progress is then never
				// published, and the dialog stays indeterminate.
				total = conn.getContentLength();

				in = conn.getInputStream();
				File pathName = new File( nameFired );
				// Creates missing parent directories before the output file is opened.
				new File( pathName.getParent() ).mkdirs();
				out = new FileOutputStream( pathName );
			} catch (Exception ex)
			{
				// A setup failure closes whatever was already opened and yields null, which
				// onPostExecute treats as a download error.
				try
				{
					Log.e("ErrDownload", ex.getMessage());
					if ( out != null ) out.close();
					if ( in != null ) in .close();
				} catch ( IOException ignored ) {}
				if ( conn != null )
				{
					conn.disconnect();
				}
				return null;
			}

			try {
				int reads;
				long nread = 0;
				byte[] dataBlock = new byte[4096];

				while (( reads = in.read(dataBlock) ) != -1)
				{
					// Cancellation is checked once per 4096-byte block.
					if ( isCancelled() )
					{
						in.close();
						// a cancelled download is reported as failed
						nameFired = null;
						break;
					}
					nread += reads;
					// The percentage is computed in long because nread*100 would overflow int past
					// about 21 MB. For example, 2048 of 8192 bytes gives 25.
					if ( total > 0)
						publishProgress( new Integer[] {
							(int)( nread * 100 / (long) total) } );
					out.write(dataBlock, 0, reads);
				}
			} catch (Exception re)
			{
				Log.e("ErrDownload",re.getMessage());
				nameFired = null;
			} finally {
				// Closes both streams on every path after setup, including after a cancel has
				// already closed the input.
				try {
					out.close();
					in.close();
				} catch ( IOException ignored ) {}
				conn.disconnect();
			}

			return nameFired;
		}
	}

	@Override
	public final void onPostExecute( Object paramObject )
	{
		{
			final String pathFinished = (String) paramObject;		
			// заходим сюда только когда файл загружен или ошибка
			// но не при прерывании операции
			if ( dialogShown ) try
			{
				progressDialog.dismiss();
			} catch ( Exception ignored ) {}
			dialogShown = false;
			// Null means failure: the manager and counter are released, and the problem is
			// reported only for tasks created with showErrors.
			if ( pathFinished == null )
			{ // ошибка
				if ( manager != null )
					manager.busy = false;
				DatabaseManager.activeDownloads--;
				
				if ( showErrors )
					AppConfig.showMessageDialog(
						AppConfig.activity.getString(
							R.string.db_download ),
						AppConfig.activity.getString(
							R.string.internet_problem ) );
				return;
			}
			// определяем что загрузили, файл обновления или версия?
			String demandedUpdateName = "data" + variant + ".zip";
			// Results are told apart by a file name suffix built from variant; for example, a
			// variant "_1c" would give version_1c.txt and update_data_1c.zip.
			String demandedVersionName = "version" + variant + ".txt";

			if ( pathFinished.endsWith( demandedVersionName ) )
			{
				String versionDataText = null;
				StringBuilder sb =
					new StringBuilder();
				try {
					BufferedReader br = new BufferedReader(
						new FileReader( pathFinished ) );
					String line;
					while (( line = br.readLine() ) != null)
						sb.append(line).append('\n');
					br.close();
					versionDataText = sb.toString();
				} catch (IOException ex) {}
				double version;
				// Double.parseDouble trims surrounding whitespace, so the trailing newline is
				// accepted. An unreadable file, multi-line text or non-numeric text falls back to
				// 0.1.
				try {
					version = Double
						.parseDouble(versionDataText);
				} catch ( Exception ex ) {
					version = 0.1;
				}
				// Only a strictly greater remote version triggers the archive download.
				if ( version > installedInfo.getVersion() )
				{
					String dataDir = DatabaseUpdater
						.getDatabaseDir();
					File storageFile = new File( dataDir,
						"update_" + demandedUpdateName);
					DownloadTask updateTask =
						new DownloadTask(true, showErrors);
					updateTask.variant = this.variant;
					updateTask.manager = this.manager;
					updateTask.installedInfo = this.installedInfo;
					// The archive URL uses dbType if it is a key. Otherwise SqlEN maps to SQL, and
					// any other type maps to Universal. Both URL tables hold the same three keys,
					// so checking versionUrls also answers for dataUrls.
					updateTask.execute(
							new String []
							{ manager.dataUrls.get(
								manager.versionUrls
									.containsKey( manager.dbType ) ?
								manager.dbType :
								(manager.dbType ==
									CodeLanguage.SqlEN ?
								CodeLanguage.SQL
									: CodeLanguage.Universal ) ),
							storageFile.getAbsolutePath() }
						);
					// Returns without releasing busy or the counter; the chained task does that
					// when it finishes.
					return;
				}
				else if ( showErrors &&
					DatabaseManager.activeDownloads < 2 )
				{
					AppConfig.showMessageDialog( "",
						AppConfig.activity.getString(
							R.string.no_update));
				}
			}
			else if ( pathFinished.endsWith(
				( "update_" + demandedUpdateName ) ) )
			{
				File file = new File( pathFinished );
				// A missing archive skips the copy, but the handles and tabs are still reloaded.
				if ( file.exists() )
					try {
						CommonUtils.copyStreamTo(
							new FileInputStream(pathFinished),
							DatabaseUpdater.getDatabaseDir() );
					} catch ( IOException ex ) {
						ex.printStackTrace();
					}
				DatabaseUpdater.initHandles();
					
				if ( AppConfig.activity instanceof MainActivity )
					((MainActivity)
						AppConfig.activity
							).reloadTabsIfStale();
			} else return;
			if ( manager != null )
				manager.busy = false;
			DatabaseManager.activeDownloads--;
		}
	}
	@Override
	public final void onCancelled( Object paramObject )
	{
		// a cancelled download releases busy and the shared counter as a failed one does
		if ( manager != null )
			manager.busy = false;
		DatabaseManager.activeDownloads--;
	}
	@Override
	public final void onProgressUpdate(Object[] values) {
		Integer[] arpercent = (Integer[]) values;
		{
			super.onProgressUpdate(arpercent);
			// The first progress value switches the dialog from indeterminate to a 0 to 100 scale.
			if ( showProgress && dialogShown )
			{
				progressDialog.setIndeterminate(false);
				progressDialog.setMax(100);
				progressDialog.setProgress(arpercent[0]);
			}
		}
	}
	
	@Override
	public final void onPreExecute()
	{
		super.onPreExecute();
		if ( showProgress )
			try {
				progressDialog.show();
				// dialogShown is set only after show succeeds, so onPostExecute dismisses only a
				// dialog that is actually on screen.
				dialogShown = true;
			} catch ( Exception ignored ) {}
	}
	
	public DownloadTask( boolean showProgress, boolean showErrors )
	{
		super();
		this.showProgress = showProgress;
		this.showErrors = showErrors;

		// The dialog is built even when showProgress is false, and AppConfig.activity must already
		// be set at construction.
		progressDialog = new ProgressDialog(AppConfig.activity);
		progressDialog
			.setMessage(AppConfig.activity.getString(R.string.db_download));
		progressDialog.setIndeterminate(true);
		// Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar that can display the percentage.
		progressDialog.setProgressStyle(1);
		// Cancelling the dialog cancels this task through DownloadCancelListener; AsyncTask then
		// calls onCancelled instead of onPostExecute.
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(
			new DownloadCancelListener(this) );
	}
}
