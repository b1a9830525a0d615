/*
 * A main-looper callback that runs ScrollToItemTask on the UI thread, with the index and smooth
 * flag from setCategorySelected, but only when the selector's context is an Activity that is not
 * finishing.
 */
package com.renrito.gnb.selector.scroll;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class ScrollPostCallback implements Handler.Callback {
	
	final ScrollNormalSelector selector;
	final int index;
	final boolean smooth;
	
	ScrollPostCallback(ScrollNormalSelector selector, int index, boolean smooth) {
		this.selector = selector;
		this.index = index;
		this.smooth = smooth;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if (selector.getContext() instanceof Activity && !((Activity) selector.getContext()).isFinishing()) {
				((Activity) selector.getContext()).runOnUiThread(new ScrollToItemTask(this));
		}
		return false;
	}
}
