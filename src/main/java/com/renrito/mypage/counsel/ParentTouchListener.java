package com.renrito.mypage.counsel;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the parent view group from intercepting touches on the list.
 */
final class ParentTouchListener implements View.OnTouchListener
{
	final ViewGroup group;

	ParentTouchListener(final ViewGroup group) {
		this.group = group;
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
		// Asked on every touch so the parent does not take over the list's scroll gestures;
		// returning false lets the list handle the event itself.
		group.requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
