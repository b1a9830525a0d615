/*
 * ScrollView that never takes touch events away from its children.
 */
package com.renrito.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NoInterceptScrollView extends ScrollView {

	public NoInterceptScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Always returns false, so a child under the finger keeps the whole gesture; this view
		// scrolls only from events that reach its own onTouchEvent.
		return false;
	}

}
