/*
 * Shows one notice. The header renders the title and date as HTML, and a WebView with JavaScript
 * and zoom enabled loads the body from detail_url. Links open inside the same WebView, and the
 * progress bar hides when a page finishes loading. onDestroy detaches the WebView from its parent
 * before destroying it.
 */
package com.renrito.setup;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.BaseActivity;

public class Act_Notice_detail extends BaseActivity {

	TextView titleView;
	WebView contentView;

	ProgressBar progressBar = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();


		// The view is removed from its parent first, then cleared and destroyed, and the field is
		// nulled so nothing uses it afterwards.
		if (contentView != null) {
			if (contentView.getParent() instanceof ViewGroup) {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			}

			contentView.setFocusable(true);
			contentView.removeAllViews();
			contentView.clearHistory();       	
			contentView.destroy();
			contentView = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.notice_detail);

		titleView = (TextView) findViewById(R.id.TV_title);
		progressBar = (ProgressBar) findViewById(R.id.notice_detail_progress);


		// The extras must carry title, date and detail_url; with no extras at all, getExtras
		// returns null and these calls throw.
		titleView.setText(Html.fromHtml(getIntent().getExtras().getString("title") + " " + "<small><font color=#393939>" + getIntent().getExtras().getString("date") + "<font></small>"));

		contentView = (WebView) findViewById(R.id.WV_contents);
		contentView.getSettings().setJavaScriptEnabled(true);		
		contentView.getSettings().setDefaultTextEncodingName("UTF-8");
		contentView.getSettings().setBuiltInZoomControls(true);
		contentView.getSettings().setSupportZoom(true);
		contentView.setWebViewClient(new ContentWebViewClient());
		contentView.setWebChromeClient(new ContentChromeClient());
		contentView.loadUrl(getIntent().getExtras().getString("detail_url"));
	}

	private class ContentWebViewClient extends WebViewClient 
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{		
			// Every link loads in this same view, and returning true keeps it from being handed to
			// another app.
			view.loadUrl(url);

			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) 
		{
			// Runs for each page that finishes, including pages reached through links.
			progressBar.setVisibility(View.GONE);
		}
	}

	private class ContentChromeClient extends WebChromeClient 
	{

	}
}
