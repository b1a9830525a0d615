/*
 * ListView whose drag scrolling can be switched off while taps and other touch actions still reach
 * it.
 */
package com.renrito.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrollControlListView extends ListView
{
	private boolean scrollDisabled;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
		// When disabled, ACTION_MOVE is reported as handled and never dispatched, so the list
		// cannot drag; DOWN and UP still pass, keeping item clicks working.
		return scrollDisabled && ev.getAction() == MotionEvent.ACTION_MOVE ? true : super.dispatchTouchEvent(ev);
	}
	
	public ScrollControlListView(Context context) 
	{
		super(context);
	}
	
	public ScrollControlListView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public void setScrollDisable(boolean scrollDisable) 
	{
		scrollDisabled = scrollDisable;
	}
	
	public final boolean isScrollDisabled() 
	{
		return scrollDisabled;
	}
}
