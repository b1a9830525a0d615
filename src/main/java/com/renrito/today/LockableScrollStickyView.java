/*
 * Scroll view whose scrolling can be switched off; while it is off, the view refuses new touches
 * and passes intercepted events to the Act_Detail_Network activity.
 */
package com.renrito.today;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ScrollView 내의 스크롤 여부를 강제로 설정할 수 있는 뷰.
 * 스크롤이 막혀 있으면 이벤트는 Act_Detail_Network 상에서 실행이 되도록 한다.
 */
public class LockableScrollStickyView extends ScrollStickyView 
{
	private boolean scrollingEnabled = true;
	
	private Context context;
	
	public LockableScrollStickyView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
	}

	public void setScrollingEnabled(boolean state) 
	{
		scrollingEnabled = state;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			if (scrollingEnabled)
			{
				return super.onTouchEvent(event);
			}
			else
			{
				// Returning false for the down event means this view gets no further events of
				// that gesture.
				return false;
			}
		default:
		}

		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) 
	{
		if (!scrollingEnabled)
		{
			// Events are forwarded only above API level 10 and while the activity is not
			// finishing; when locked, interception is always declined.
			if (Build.VERSION_CODES.GINGERBREAD_MR1<Build.VERSION.SDK_INT && context != null && ((Activity)context).isFinishing() == false && context instanceof Act_Detail_Network)
			{
				((Act_Detail_Network)context).onTouchEvent(event);
			}

			return false;
		}
		else
		{
			return super.onInterceptTouchEvent(event);
		}
	}
}
