/*
 * Binds one language row. A tap toggles that language in the fragment's selection, keeping at
 * least one and at most the span count selected, then saves and refreshes the adapter. The move
 * button gets its own touch listener.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.Toast;

import app.billing.ProductConfig;
import app.common.ViewTouchListener;
import app.settings.AppConfig;
import app.settings.Settings2;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;


public final class LangViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	public static final int ZERO_INDEX = 0;

	public final LangSelectFragment fragment;
	public final Boolean selectable;
	public final CheckedTextView checkedText;
	public ProductConfig language;

	public LangViewHolder(LangSelectFragment fragment, View itemView) {
		super(itemView);

		selectable = Settings2.isDarkThemeEnabled();
		this.fragment = fragment;
		itemView.setOnClickListener(this);
		checkedText = itemView.findViewById(R.id.checked_text);

		ImageButton imageButton = itemView.findViewById(R.id.move_button);

		imageButton.setOnTouchListener(new ViewTouchListener(this, 1));
	}

	@Override
	public void onClick(View view) {
		int maxSelectedLanguages = AppConfig.getSpanCount();
		// language must be bound before a tap, since its value keys the selection.
		if (fragment.selectedLanguages.contains(language.quantity)) {
			if (fragment.selectedLanguages.size() > 1) {
				// Boxed so the list removes the value rather than the element at that index.
				fragment.selectedLanguages.remove(Integer.valueOf(language.quantity));
			} else {
				Toast.makeText(fragment.getActivity(), AppConfig.getStringRes(R.string.min_one_lang), Toast.LENGTH_LONG).show();
			}
		} else if (fragment.selectedLanguages.size() < maxSelectedLanguages) {
			fragment.selectedLanguages.add(language.quantity);
		} else {
			String msg = AppConfig.getStringRes(R.string.max_five_lang);
			// With a span count of 5, the "[count]" placeholder becomes 5.
			msg = msg.replace("[count]", maxSelectedLanguages + "");
			Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_LONG).show();
		}
		// Runs even when a toast rejected the tap, so the unchanged list is resaved and refreshed.
		LangSelectFragment.saveSelectedLanguages(fragment);
		fragment.adapter.refresh();
	}
}
