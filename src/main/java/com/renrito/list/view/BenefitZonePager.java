/*
 * A WMViewPager that, when placed inside an InfiniteViewPager, forwards disallow-intercept
 * requests so the outer pager does not take its swipes. After a state restore, it moves to a page
 * chosen with setDefaultItem.
 */
package com.renrito.list.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.renrito.pager.InfiniteViewPager;
import com.renrito.view.gallery.WMViewPager;

public class BenefitZonePager extends WMViewPager {
	
	public BenefitZonePager(Context context) {
		super(context);
	}
	public BenefitZonePager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	int defaultItem = 0;	
	
	@Override
	protected final void requestParentDisallowIntercept(View v, boolean disallowIntercept) {
		// Requests on the ancestor just below the enclosing InfiniteViewPager (or on the pager itself if it is the direct parent)
		ViewParent parent = v.getParent();
		ViewParent current = parent;
		// parent trails current by one step, so when current is the InfiniteViewPager, parent is
		// the view just below it. If no ancestor is an InfiniteViewPager, the loop stops at the
		// root and no request is made.
		while(current!=null&&current instanceof View){
			if (current instanceof InfiniteViewPager) {
				parent.requestDisallowInterceptTouchEvent(disallowIntercept);
				break;
			}
			parent = current;
			current = current.getParent();
		}		
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The restored page is replaced by defaultItem. After restoring, the pager shows
		// defaultItem, which is 0 unless setDefaultItem was called, instead of the saved page.
		super.onRestoreInstanceState(state);
		this.setCurrentItem(defaultItem);
	}
	
	/**
	 * This only stores the index for the next state restore and does not move the pager now.
	 */
	public void setDefaultItem(int index){
		defaultItem = index;
	}
}
