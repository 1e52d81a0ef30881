/*
 * Holds the language list shown for selection and ordering, along with the selected set, and saves
 * both whenever the selection changes or a row is moved. The order is loaded once when the
 * fragment is constructed, while the selection is reloaded each time the view is built.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ProductConfig;
import app.settings.Settings2;


import java.util.ArrayList;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

import androidx.recyclerview.widget.ItemTouchHelper;

/* Fragment for selecting and ordering the languages */
public class LangSelectFragment extends Fragment {

	public ItemAdapter adapter;
	public final ArrayList languages;
	public ArrayList selectedLanguages;
	public RecyclerView.ViewHolder draggedHolder = null;
	public ItemTouchHelper itemTouchHelper;

	public LangSelectFragment() {
		this.selectedLanguages = new ArrayList<>();
		this.languages = Settings2.getLanguageOrder();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_lang_select, container, false);

		selectedLanguages = Settings2.getLanguageList();
		adapter = new ItemAdapter(this);

		RecyclerView recyclerView = view.findViewById(R.id.lang_select_recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);

		// The drag callback edits languages and adapter in place, so both are set up before it is
		// attached.
		ItemTouchCallbackHelper callback = new ItemTouchCallbackHelper(this);
		itemTouchHelper = new ItemTouchHelper(callback);

		itemTouchHelper.attachToRecyclerView(recyclerView);

		return view;
	}

	public static void saveSelectedLanguages(LangSelectFragment fragment) {
		ArrayList<Integer> pureSelection = new ArrayList<>();
		// Walks the list in display order, so the saved selection follows it: order 3, 1, 2 with
		// selection 1, 3 saves 3, 1. Selected values absent from the list are dropped.
		for (ProductConfig language: (ArrayList<ProductConfig>) fragment.languages) {
			if (fragment.selectedLanguages.contains(language.quantity)) {
				pureSelection.add(language.quantity);
			}
		}
		Settings2.saveLanguageList(pureSelection);
		Settings2.saveLanguageOrder(fragment.languages);
	}
}
