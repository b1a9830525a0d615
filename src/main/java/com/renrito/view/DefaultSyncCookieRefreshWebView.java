/*
 * Builds the refreshable web view base around a new DefaultSyncCookieWebView and passes cache mode
 * and progress bar settings through to that inner view.
 */
package com.renrito.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DefaultSyncCookieRefreshWebView extends SyncCookieRefreshWebView {


    public DefaultSyncCookieRefreshWebView(final Context context) {
        super(context, new DefaultSyncCookieWebView(context));
    }

    public DefaultSyncCookieRefreshWebView(final Context context, final AttributeSet attrs) {
        // The attributes go to the wrapper only; the inner web view is built from the context
        // alone.
        super(context, new DefaultSyncCookieWebView(context), attrs);
    }
    
	public void setCacheMode(int mode) {
		if (getRefreshableView() == null)
			return;
		getRefreshableView().getSettings().setCacheMode(mode);		
	}

	public void setProgressBar(View progressBar){
		if(getRefreshableView() instanceof DefaultSyncCookieWebView){
			((DefaultSyncCookieWebView)getRefreshableView()).setProgressBar(progressBar);
		}

	}
}
