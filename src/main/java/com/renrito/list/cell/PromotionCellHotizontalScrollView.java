/*
 * Horizontal scroll view that reports each new horizontal scroll offset to one optional
 * ScrollChangeListener, reusing the listener type from HorizontalScrollViewEx.
 */
package com.renrito.list.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.renrito.gnb.selector.scroll.HorizontalScrollViewEx.ScrollChangeListener;

public class PromotionCellHotizontalScrollView extends HorizontalScrollView{

	public PromotionCellHotizontalScrollView(Context context) {
		super(context);
	}

	public PromotionCellHotizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PromotionCellHotizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	ScrollChangeListener scrollChangeListener;
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only the new left offset is passed on, and the vertical and old offsets are dropped.
		// With no listener set, scrolling is not reported.
		if (scrollChangeListener != null) {
			scrollChangeListener.onScrollChange(l);
		}
	}
	
	/**
	 * Only one listener is held, and setting a new one replaces it. Passing null stops reports.
	 */
	public void setScrollChangeListener(ScrollChangeListener listener){
		scrollChangeListener = listener;
	}
	
}
