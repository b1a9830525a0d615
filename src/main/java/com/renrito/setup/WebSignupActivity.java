/*
 * Runs member signup in two web views, of which showState makes at most one visible: a
 * cookie-syncing signup view and a notice view. onCreate reads the "title" and "url_string"
 * extras, configures both views and loads the signup page. onBackPressed uses the same
 * currentState, so Back from the notice returns to signup, while Back from signup finishes,
 * optionally moving to the PageTab given in the intent. loginWithCookie copies the web view cookie
 * into account storage and requests login, cancelling signup on any exception. Cookie syncing
 * follows resume and pause, and onDestroy tears both views down.
 */
package com.renrito.setup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.renrito.PageTab;
import com.renrito.R;
import com.renrito.common.AccountHelper;
import com.renrito.common.BaseActivity;
import com.renrito.common.CommonUtils;
import com.renrito.common.ServerUrls;
import com.renrito.event.EventBus;
import com.renrito.manager.LoginManager;
import com.renrito.view.CommonTitleView;
import com.renrito.view.SyncCookieWebView;

/**
 * 회원가입을 위한 Activity
 *
 */
public class WebSignupActivity extends BaseActivity
{
	private SyncCookieWebView signupWebView = null;
	private WebView noticeWebView = null;
	ProgressBar progressBar = null;
	/**
	 * Read as SignupStateSwitch.INDEX[currentState - 1], so it must be 1 or more.
	 */
	private int currentState = SignupState.SIGNUP;
	private CommonTitleView titleView = null;

	/**
	 * Set only by requestFinish and reset to false at the end of onCreate.
	 */
	boolean finishRequested = false;

	// 가입 진행/닫기/완료 주소가 아니면 true
	static boolean isNormalUrl(String url)
	{
		// url must not be null. For example, a URL containing "join/done" returns false, and so
		// does one ending in "?cmd=close".
		return !url.contains("join/app") && !url.contains("?cmd=close") && !url.contains("join/done");
	}

	// 로그인되어 있지 않으면 웹뷰의 쿠키를 저장하고 로그인을 요청한다. 실패하면 가입을 취소한다.
	static void loginWithCookie(WebSignupActivity activity)
	{
		// When already logged in, nothing is saved or requested.
		if (!LoginManager.isLoggedIn(activity))
		{
			try
			{
				// Reads the cookie string the WebView holds for ServerUrls.getCookieUrl() and
				// passes it to the account helper.
				AccountHelper.saveCookie(activity,
						CookieManager.getInstance().getCookie(ServerUrls.getCookieUrl()), false);
				AccountHelper.requestLogin(activity, true, true, "0", new SignupLoginCallback(activity));
			}
			catch (Exception e)
			{
				// Any exception from saving or requesting login ends the activity with
				// RESULT_CANCELED.
				activity.cancelSignup();
			}
		}
	}

	/**
	 * Only sets the flag and always returns true.
	 */
	static boolean requestFinish(WebSignupActivity activity)
	{
		activity.finishRequested = true;
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview_signup);

		// Must precede the CookieSyncManager.getInstance() calls in onResume and onPause, which
		// throw IllegalStateException without it.
		CookieSyncManager.createInstance(this);
		// The signup flag starts cleared on each launch.
		AccountHelper.setSignupFlag(this, false);

		titleView = (CommonTitleView) findViewById(R.id.commonTitleView1);
		// The launching intent must carry an extras bundle, because getExtras() is dereferenced
		// directly here and below.
		if(getIntent().getExtras().getString("title") != null) {
			titleView.setTitleText(getIntent().getExtras().getString("title"));
		}
		progressBar = (ProgressBar) findViewById(R.id.progress);
		signupWebView = (SyncCookieWebView) findViewById(R.id.webViewSignup);
		noticeWebView = (WebView) findViewById(R.id.webViewNotice);
	    setupWebView(signupWebView);
	    setupWebView(noticeWebView);
		if (Build.VERSION.SDK_INT < 8)
		{
			signupWebView.getSettings().setDatabaseEnabled(false);
		}
		
		signupWebView.setWebChromeClient(new SignupChromeClient(this));
		noticeWebView.setWebChromeClient(new SignupChromeClient(this));
		// Only the signup view gets a WebViewClient, so links in the notice view use the default
		// handling.
		signupWebView.setWebViewClient(new SignupWebViewClient(this, signupWebView));

		// Without "url_string", nothing is loaded and the title stays at its default or the
		// "title" extra.
		if(getIntent().getExtras().getString("url_string") != null) {
			String _UrlString = getIntent().getExtras().getString("url_string");
			showState(SignupState.SIGNUP, "", "회원가입");
			signupWebView.loadUrl(_UrlString);
		}

		finishRequested = false;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private static void setupWebView(WebView webView)
	{
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.supportZoom();
		webSettings.setBuiltInZoomControls(false);
		// LOAD_NO_CACHE makes every page load come from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Syncing runs only while in the foreground and is stopped again in onPause.
		CookieSyncManager.getInstance().startSync();
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
			// Request 200: on RESULT_OK, a non-null KEY_SCRIPT string from the result is passed
			// as-is to loadUrl on the signup view.
			case 200:
			{
				if (Activity.RESULT_OK == resultCode && signupWebView != null)
				{
					if (null != data && data.getStringExtra("KEY_SCRIPT") != null)
					{
						signupWebView.loadUrl(data.getStringExtra("KEY_SCRIPT"));
					}
				}
			}
		}
	}
	
	final void finishWithPageTab()
	{
		Intent intent = getIntent();
		// The "PageTab" extra is an ordinal, defaulting to None, and must be a valid index into
		// PageTab.values().
		PageTab pageTab = PageTab.values()[intent.getIntExtra("PageTab", PageTab.None.ordinal())];

		if (PageTab.None != pageTab)
		{
			CommonUtils.moveToTab(this, pageTab);
		}

		// Calls super.onBackPressed, because this class's own override would route back through
		// the state switch.
		super.onBackPressed();
	}

	final void cancelSignup()
	{
		AccountHelper.setSignupFlag(this, false);

		setResult(Activity.RESULT_CANCELED);

		// super is used for the same reason as in finishWithPageTab, so cancelling always closes
		// the activity.
		super.onBackPressed();
	}

	final void showState(int state, String url, String title)
	{
		currentState = state;
		// Both views are hidden first, so only the branch chosen below becomes visible.
		signupWebView.setVisibility(View.GONE);
		noticeWebView.setVisibility(View.GONE);

		switch (SignupStateSwitch.INDEX[currentState - 1])
		{
			case 1: 
			{
				signupWebView.setVisibility(View.VISIBLE);
				break;
			}
			case 2:
			{
				noticeWebView.setVisibility(View.VISIBLE);
				// url is used only in the notice state; signup callers pass "".
				noticeWebView.loadUrl(url);
				break;
			}
		}
		titleView.setTitleText(title);
	}

	@Override
	protected void onDestroy()
	{
		// Loading is stopped before each view is destroyed, and the fields are nulled so later
		// calls see null.
		if(signupWebView != null) {
			signupWebView.stopLoading();
			releaseWebView(signupWebView);
			signupWebView = null;
		}
		if(noticeWebView != null) {
			noticeWebView.stopLoading();
			releaseWebView(noticeWebView);
			noticeWebView = null;
		}
		super.onDestroy();
	}

	private static void releaseWebView(WebView webView)
	{
		if (webView != null)
		{
			// Detaches the view from its parent before destroy so the layout no longer holds it.
			if (webView.getParent() instanceof ViewGroup)
			{
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.setFocusable(true);
			webView.removeAllViews();
			webView.clearHistory();
			webView.destroy();
		}
	}
	@Override
	public void onBackPressed()
	{
		// Signup state finishes the activity, while notice state returns to signup with the "회원가입"
		// title.
		switch (SignupStateSwitch.INDEX[currentState - 1])
		{
			case 1:
			{
				finishWithPageTab();
				break;
			}
			case 2:
			{
				showState(SignupState.SIGNUP, "", "회원가입");
				break;
			}
		}
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		EventBus.getInstance().activityStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		EventBus.getInstance().activityStop(this);
	}
}
