/*
 * Binds one locale row; a tap makes its locale the activity's selected one and refreshes the
 * adapter, with nothing saved here.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import app.billing.LocaleItem;

import ru.ixmelin.obraztsov_develop.codesamples.LocalsActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;


public final class LocalsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	public final LocalsActivity activity;
	public final CheckedTextView checkedText;
	/**
	 * Must be set before a tap, since onClick stores it as is.
	 */
	public LocaleItem local;

	public LocalsViewHolder(LocalsActivity activity, View view) {
		super(view);
		this.activity = activity;
		view.setOnClickListener(this);
		checkedText = view.findViewById(R.id.checked_text);
	}

	@Override
	public void onClick(View v) {
		activity.selectedLocale = local;
		activity.adapter.refresh();
	}
}
