/*
 * Scroll view that passes each new vertical offset to the registered listener before the default
 * scroll handling; any exception thrown by either call is caught and ignored.
 */
package com.renrito.today.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.renrito.today.ScrollChangedListener;

public class ScrollChangedScrollView extends ScrollView 
{
	private ScrollChangedListener scrollListener = null;
	
	public ScrollChangedScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		try {
			if(scrollListener != null)
				scrollListener.onScrollChanged(t);
            super.onScrollChanged(l, t, oldl, oldt);
		} catch (Exception e) {
		}
	}

	
	/**
	 * A null listener turns the forwarding off.
	 */
	public void setOnScrollChangeListener(ScrollChangedListener listener)
	{
		scrollListener = listener;
	}
}
