/*
 * Mirrors upload state into the WebViewModel's progress flag and, when an upload finishes, loads
 * the bundle's "script" string into the web view.
 */
package app.review2;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import app.upload.PhotoUploader;
import app.web.fragment.WebViewModel;

final class PhotoUploadListener implements PhotoUploader.UploadListener
{
	final WebViewModel viewModel;
	final WebView webView;

	PhotoUploadListener(final WebViewModel viewModel, final WebView webView)
	{
		this.viewModel = viewModel;
		this.webView = webView;
	}

	@Override
	public void onUploadStarted()
	{
		viewModel.getProgressObservableBoolean().set(true);
	}

	@Override
	public void onUploadFinished(Bundle data)
	{
		if(webView != null && data != null)
		{
			String script = data.getString("script");

			if(!TextUtils.isEmpty(script))
				webView.loadUrl(script);
		}

		// Progress is cleared even when the bundle or web view is null.
		viewModel.getProgressObservableBoolean().set(false);
	}
}
