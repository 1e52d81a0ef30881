package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ProductConfig;
import app.settings.Settings2;

import d.s0_2;

import java.util.ArrayList;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

import v0.j1_2;
import v0.u_2;
import v0.v_2;
import v0.w_2;
import v0.x_2;

/* Fragment for selecting and ordering the languages */
public class LangSelectFragment extends Fragment {

	public ItemAdapter adapter;
	/**
	 * The display order is loaded once, when the fragment is constructed. The selection is
	 * reloaded each time the view is created.
	 */
	public final ArrayList languages;
	public ArrayList selectedLanguages;
	public j1_2 draggedHolder = null;
	public x_2 itemTouchHelper;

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
		recyclerView.setLayoutManager(new LinearLayoutManager(k()));
		recyclerView.setAdapter(adapter);

		ItemTouchCallbackHelper callback = new ItemTouchCallbackHelper(this);
		itemTouchHelper = new x_2(callback);

		/* Attach the touch helper to the list, detaching it from a previous one first */
		RecyclerView previousView = itemTouchHelper.p;
		// Nothing is done when the helper is already attached to this list.
		if (previousView != recyclerView) {
			u_2 touchListener = itemTouchHelper.y;
			// The old list is cleaned up through the helper's current reference. This must happen
			// before that reference is replaced with the new list below.
			if (previousView != null) {
				previousView.W(itemTouchHelper);
				RecyclerView attachedView = itemTouchHelper.p;
				attachedView.q.remove(touchListener);
				if (attachedView.r == touchListener) {
					attachedView.r = null;
				}
				ArrayList attachListeners = itemTouchHelper.p.C;
				if (attachListeners != null) {
					attachListeners.remove(itemTouchHelper);
				}
				ArrayList recoverAnimations = itemTouchHelper.n;
				for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
					j1_2 holder = ((v_2) recoverAnimations.get(0)).e;
					ItemTouchCallbackHelper.clearView(holder);
				}
				recoverAnimations.clear();
				itemTouchHelper.u = null;
				itemTouchHelper.v = -1;
				VelocityTracker velocityTracker = itemTouchHelper.r;
				if (velocityTracker != null) {
					// A recycled VelocityTracker must not be used again, so the reference is
					// dropped.
					velocityTracker.recycle();
					itemTouchHelper.r = null;
				}
				w_2 gestureListener = itemTouchHelper.x;
				if (gestureListener != null) {
					gestureListener.a = false;
					itemTouchHelper.x = null;
				}
				if (itemTouchHelper.w != null) {
					itemTouchHelper.w = null;
				}
			}
			itemTouchHelper.p = recyclerView;
			Resources resources = recyclerView.getResources();
			resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
			resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
			// The touch slop is taken from the list's own context, so it is scaled for that
			// display.
			itemTouchHelper.o = ViewConfiguration.get(itemTouchHelper.p.getContext()).getScaledTouchSlop();
			itemTouchHelper.p.g(itemTouchHelper);
			itemTouchHelper.p.q.add(touchListener);
			RecyclerView targetView = itemTouchHelper.p;
			// The list is created on first use, then the helper is added to it.
			if (targetView.C == null) {
				targetView.C = new ArrayList<>();
			}
			targetView.C.add(itemTouchHelper);
			itemTouchHelper.x = new w_2(itemTouchHelper);
			Context context = itemTouchHelper.p.getContext();
			w_2 gestureListener = itemTouchHelper.x;
			itemTouchHelper.w = new s0_2(context, gestureListener, 0);
		}

		return view;
	}

	/**
	 * Rebuilds the selection in display order, keeping only ids present in languages, each once.
	 * For example, order [3, 1, 2] with selection [2, 3] saves [3, 2].
	 */
	public static void saveSelectedLanguages(LangSelectFragment fragment) {
		ArrayList<Integer> pureSelection = new ArrayList<>();
		for (ProductConfig language: (ArrayList<ProductConfig>) fragment.languages) {
			if (fragment.selectedLanguages.contains(language.quantity)) {
				pureSelection.add(language.quantity);
			}
		}
		Settings2.saveLanguageList(pureSelection);
		// The order is saved together with the selection, so the two stay consistent.
		Settings2.saveLanguageOrder(fragment.languages);
	}
}
