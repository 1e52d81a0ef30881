/*
 * Bridges a dialog's cancel event to a download: cancelling the dialog cancels the task and
 * interrupts its running thread.
 */
package app.download;

import android.content.DialogInterface;

public final class DownloadCancelListener implements DialogInterface.OnCancelListener
{
	public final DownloadTask task;
	
	@Override
	public final void onCancel( DialogInterface ignored ) {
		task.cancel(true);
	}

	public DownloadCancelListener( DownloadTask task )
	{
		super();
		this.task = task;
	}
}
