/*
 * Supplies the drag behaviour for the language list. Rows move only vertically, and each move
 * swaps two entries in the fragment's language list, then saves order and selection. The dragged
 * row is lifted above its neighbours while drawn. Auto-scroll near the edges grows with how far
 * the row is outside the list and how long it has been there. The library callbacks delegate to
 * static helpers that keep the saved elevation in a view tag, so each lift is paired with a
 * restore.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;


public final class ItemTouchCallbackHelper extends ItemTouchHelper.Callback {

	/* Drag Scrolling Variables */
	public final LangSelectFragment fragment;
	/**
	 * Per-frame scroll cap in pixels, where -1 marks it as not yet read from resources.
	 */
	public int maxDragScroll;
	/* Drag scroll speeds up with time as t^5 and with distance as 1 - (1 - t)^5 */
	public static final android.view.animation.Interpolator timeInterpolator = t -> t * t * t * t * t;
	public static final android.view.animation.Interpolator distanceInterpolator = t -> {
		t -= 1.0f;
		return t * t * t * t * t + 1.0f;
	};

	public ItemTouchCallbackHelper(LangSelectFragment fragment) {

		this.fragment = fragment;

		/* Drag Scrolling Variables Initial Values */
		maxDragScroll = -1;
	}

	/**
	 * Restores the elevation saved while dragging and resets the translation of the item.
	 */
	public static void clearView(RecyclerView.ViewHolder viewHolder) {

		View view = viewHolder.itemView;

		Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);

		if (tag instanceof Float) {
			float originalElevation = (Float) tag;
			ViewCompat.setElevation(view, originalElevation);
		}

		// Clearing the tag lets the next drag record a fresh elevation.
		view.setTag(R.id.item_touch_helper_previous_elevation, null);
		view.setTranslationX(0.f);
		view.setTranslationY(0.f);
	}

	/**
	 * Lifts the active item above all other children and moves it by the given offsets.
	 */
	public static void onChildDraw(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
		View view = viewHolder.itemView;
		if (isCurrentlyActive) {
			Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
			// The elevation is saved and raised only on the first active frame of a drag. Later
			// frames find the tag set and only update the translation.
			if (originalElevation == null) {
				originalElevation = ViewCompat.getElevation(view);

				float newElevation = 0;
				int childCount = recyclerView.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View child = recyclerView.getChildAt(i);
					if (child == view) {
						continue;
					}
					final float childElevation = ViewCompat.getElevation(child);
					if (childElevation > newElevation) {
						newElevation = childElevation;
					}
				}
				// This is one above the highest elevation among the other children, so the row
				// draws over them. With all children flat it becomes 1.
				ViewCompat.setElevation(view, newElevation + 1);
				view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
			}
		}

		view.setTranslationX(dX);
		view.setTranslationY(dY);
	}

	public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, long time) {
		// Read lazily because it needs the RecyclerView's resources.
		if (maxDragScroll == -1) {
			Resources resources = recyclerView.getResources();
			maxDragScroll = resources.getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
		}
		final int direction = (int) Math.signum(viewSizeOutOfBounds);
		// Capped at 1, so a row a full view size or more out of bounds scrolls at full distance
		// speed.
		float outOfBoundsRatio = Math.min(1.0F, 1.0F * Math.abs(viewSizeOutOfBounds) / viewSize);
		final int cappedScroll = (int) (direction * maxDragScroll *
				distanceInterpolator.getInterpolation(outOfBoundsRatio));
		final float timeRatio;
		if (time > 2000) {
			timeRatio = 1.0F;
		} else {
			timeRatio = (float) time / 2000f;
		}
		final int value = (int) (cappedScroll * timeInterpolator.
				getInterpolation(timeRatio));
		// Example with a 20 px cap, view size 100, 50 px out and 1000 ms: distance gives 0.96875,
		// so cappedScroll is 19; time gives 0.03125, so value is 0. The row still scrolls one
		// pixel in the out-of-bounds direction.
		if (value == 0) {
			return viewSizeOutOfBounds > 0 ? 1 : -1;
		}
		return value;
	}

	/* The move button starts each drag, so rows only move up and down */
	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
	}

	/**
	 * Long press does not start a drag, so a drag begins only when startDrag is called on the
	 * attached ItemTouchHelper.
	 */
	@Override
	public boolean isLongPressDragEnabled() {
		return false;
	}

	/* Moves the language in the display order and saves order and selection */
	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
		int fromPosition = from.getAdapterPosition();
		int toPosition = to.getAdapterPosition();
		// The helper calls onMove for each position passed, so swapping the two entries keeps the
		// list in step with the adapter, and the order is saved at every step.
		Collections.swap(fragment.languages, fromPosition, toPosition);
		fragment.adapter.notifyItemMoved(fromPosition, toPosition);
		LangSelectFragment.saveSelectedLanguages(fragment);
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		clearView(viewHolder);
		// Clears the fragment's record of the dragged row once the drag is over.
		fragment.draggedHolder = null;
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		onChildDraw(recyclerView, viewHolder, dX, dY, isCurrentlyActive);
	}

	@Override
	public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
		return interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, msSinceStartScroll);
	}
}
