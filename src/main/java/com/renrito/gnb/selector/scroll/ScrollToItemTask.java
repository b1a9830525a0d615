/*
 * Scrolls the selector so the chosen tab's left edge sits SCROLL_MARGIN_LEFT pixels in, either
 * smoothly over 500 ms or at once. It then hides an arrow when the selection jumped between the
 * first and last tab.
 */
package com.renrito.gnb.selector.scroll;

import android.view.View;

class ScrollToItemTask implements Runnable {

	final ScrollPostCallback callback;

	ScrollToItemTask(ScrollPostCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		// The index is checked again because setItem may rebuild itemViews during the 100 ms
		// delay. For example, a tab whose left edge is at 400 px scrolls the view to x = 250.
		if (callback.index < callback.selector.itemViews.size()) {
			if (callback.smooth) {
				callback.selector.scrollView.customSmoothScrollTo(callback.selector.itemViews.get(callback.index).getLeft() - ScrollNormalSelector.SCROLL_MARGIN_LEFT, 0, 500);
			} else {
				callback.selector.scrollView.scrollTo(callback.selector.itemViews.get(callback.index).getLeft() - ScrollNormalSelector.SCROLL_MARGIN_LEFT, 0);
			}
			if(callback.selector.lastSelectedIndex == 0 && callback.index == callback.selector.itemViews.size()-1){
				callback.selector.rightEdgeReached = true;
				callback.selector.rightArrow.setVisibility(View.INVISIBLE);
			}else if(callback.selector.lastSelectedIndex == callback.selector.itemViews.size()-1 ){
				if(callback.index == 0){
					callback.selector.leftEdgeReached = true;
					callback.selector.leftArrow.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
