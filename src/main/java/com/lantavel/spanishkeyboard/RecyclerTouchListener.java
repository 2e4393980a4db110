/*
 * Builds a GestureDetector around a RecyclerGestureListener that points back at this object, so
 * both share itemListener. Intercepted touches pass through the detector, and only a completed tap
 * on a child is consumed.
 */
package com.lantavel.spanishkeyboard;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on RecyclerView children into item callbacks, passing the child and
 * its adapter position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
	GestureDetector gestureDetector;
	RecyclerItemListener itemListener;

	public interface RecyclerItemListener {
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}

	public RecyclerTouchListener(Context context, RecyclerView recyclerView, RecyclerItemListener recyclerItemListener) {
		itemListener = recyclerItemListener;
		gestureDetector = new GestureDetector(context, new RecyclerGestureListener(this, recyclerView));
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		View child = rv.findChildViewUnder(e.getX(), e.getY());
		// The detector is fed only events that land on a child while a listener is set. Anything
		// that is not a finished tap returns false, which leaves scrolling and child handling to
		// the RecyclerView.
		if (child == null || itemListener == null || !gestureDetector.onTouchEvent(e)) {
			return false;
		}
		itemListener.onItemClick(child, rv.getChildAdapterPosition(child));
		return true;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
