/*
 * Hosts the banner view of a DealGalleryViewPagerHeader as its only child and forwards auto-scroll
 * switching to that header.
 */
package com.renrito.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SwipingBannerWrapper extends LinearLayout {

	private DealGalleryViewPagerHeader header;
	public SwipingBannerWrapper(Context context) {
		super(context);
	}

	public SwipingBannerWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public SwipingBannerWrapper(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setAudoScroll(boolean bscroll) {
		if (header != null)
			header.setAudoScroll(bscroll);
	}
	
	public void setView(DealGalleryViewPagerHeader view) {
		this.header = view;
		// A null header clears the reference but leaves the current child views in place.
		if (header != null) {
			removeAllViews();
			addView(header.getBannerView());
		}
	}
}
