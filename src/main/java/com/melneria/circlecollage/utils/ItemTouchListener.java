/*
 * Feeds each intercepted event over a RecyclerView item to a GestureDetector. The detector returns
 * true only for the up event that ends a single tap, so the callback fires once per tap with the
 * view under the finger and its adapter position. The list then intercepts that event.
 * onTouchEvent and disallow requests are ignored, because nothing is ever claimed before the tap
 * ends.
 */
package com.melneria.circlecollage.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a RecyclerView item with the item's view and adapter position.
 */
public class ItemTouchListener implements RecyclerView.OnItemTouchListener {

	public interface ItemClickCallback {
		void onItemClick(View view, int position);
	}

	private final ItemClickCallback callback;
	private final GestureDetector gestureDetector;

	public ItemTouchListener(Context context, ItemClickCallback callback) {
		this.callback = callback;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Returning true here is what makes gestureDetector.onTouchEvent report true for a
				// tap's up event. Other gestures report false.
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
		View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
		// Events that fall outside every item never reach the detector, so a tap counts only if it
		// starts and ends over items.
		if (child != null && gestureDetector.onTouchEvent(event)) {
			callback.onItemClick(child, recyclerView.getChildAdapterPosition(child));
			return true;
		}
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
