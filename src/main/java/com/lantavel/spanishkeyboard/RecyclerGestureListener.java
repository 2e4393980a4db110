/*
 * Feeds the gesture detector owned by RecyclerTouchListener. Taps are reported back as handled,
 * and long presses on a child go to that listener's itemListener along with the child's adapter
 * position.
 */
package com.lantavel.spanishkeyboard;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
	final RecyclerTouchListener outerListener;
	final RecyclerView recyclerView;

	/**
	 * Returning true makes the detector's onTouchEvent report the tap, which triggers the click
	 * callback.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	RecyclerGestureListener(RecyclerTouchListener outerListener, RecyclerView recyclerView) {
		this.outerListener = outerListener;
		this.recyclerView = recyclerView;
	}

	/**
	 * A long press over empty space, or with no listener set, is ignored.
	 */
	@Override
	public void onLongPress(MotionEvent e) {
		View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
		if (child != null && this.outerListener.itemListener != null) {
			this.outerListener.itemListener.onItemLongClick(child, this.recyclerView.getChildAdapterPosition(child));
		}
	}
}
