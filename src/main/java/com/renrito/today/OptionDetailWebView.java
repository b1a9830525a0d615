/*
 * Web view for option detail pages; outside the layout editor it installs its own chrome and page
 * clients, and setProgressBar stores a progress bar on the view.
 */
package com.renrito.today;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class OptionDetailWebView extends ScrollWebView {

	ProgressBar progressBar;
	
	public OptionDetailWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if(!isInEditMode())
		{
            setWebChromeClient(new OptionWebChromeClient(this));
            setWebViewClient(new OptionWebViewClient(this));
		}
	}
	
	public void setProgressBar(ProgressBar pb) 
	{
		progressBar = pb;
	}
}
