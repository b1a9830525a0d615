/*
 * Keeps a row of small dots for a promotion banner, one per page. It adds or removes child views
 * until their number matches count, then marks the dot at selectedIndex as selected. It works on
 * the count, dots, selectedIndex and context fields inherited from DealGalleryViewPagerIndicator.
 */
package com.renrito.home.today;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renrito.R;
import app.util4.DensityUtils;
import com.renrito.view.gallery.DealGalleryViewPagerIndicator;

public class HomePomotionBannerCellIndicator extends DealGalleryViewPagerIndicator {

	public HomePomotionBannerCellIndicator(Context context) {
		super(context);
	}

	public HomePomotionBannerCellIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomePomotionBannerCellIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void setCount(int count, int defaultIndex) {
		// A count of zero or less, or a negative selectedIndex, leaves the dots unchanged. The
		// selection comes from the inherited selectedIndex.
		if(count>0&&selectedIndex>=0){
			this.count = count;
			int childCount = getChildCount();
			// Each dot is 6dp square with 3dp on each side, so each one takes 12dp of width.
			int dots_size = DensityUtils.dpToPx(context, 6.0f);
			int dots_margin = DensityUtils.dpToPx(context, 3.0f);	
			if(childCount<this.count){
				int setCount = this.count-childCount;
				for(int i=0;i<setCount;i++){
					View indicator = inflate(context, R.layout.deal_gallery_view_pager_indicator_item_gray, null);
					Button bt_icon = (Button) indicator.findViewById(R.id.deal_gallery_view_pager_indicator_item_bt_icon_gray);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dots_size, dots_size);
					params.setMargins(dots_margin, 0, dots_margin, 0);
					bt_icon.setLayoutParams(params);
					
					dots.add(bt_icon);
					addView(indicator);
				}
			}else if(childCount>this.count){
				// Dots are dropped from the front of both the list and the children. Going from 5
				// to 3 removes the first two, which keeps the list and the child views in the same
				// order.
				int removeCount = childCount-this.count;
				for(int i=0;i<removeCount;i++){
					dots.remove(0);
					removeViewAt(0);
				}
			}
			
			for(int i=0;i<this.count;i++){
				if(selectedIndex==i){
					dots.get(i).setSelected(true);
				}else{
					dots.get(i).setSelected(false);
				}
			}
		}
	}	
}
