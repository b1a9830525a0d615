/*
 * Login page built on the delivery web view, which closes at once with RESULT_OK if the user is
 * already logged in. An intent with no extras is replaced by a general-mode login intent before
 * setup, and every returned result is reported as OK or CANCELED based on the login state at that
 * moment.
 */
package com.renrito.wmpwebmanager.webview;

import android.content.Intent;
import android.os.Bundle;

import log.Logger;
import login.LoginManager;
import navigation.LoginNavigator;

public class LoginWebViewActivity extends DeliveryWebViewActivity
{
	public static final String KEY_CHECK_LOGIN = "flag_check_login";
	public static final String KEY_CHECK_BASKET = "flag_check_basket";

	public static final String LOGIN_WEBVIEW_TITLE = "로그인";

	public enum LoginMode
	{
		GENERAL,
		NONE_TAB,
		NONE_TAB_OERDER
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		Logger.d(getClass().getName(), "onActivityResult");
		Logger.i(getClass().getName(), "onActivityResult requestCode="+requestCode);
		Logger.i(getClass().getName(), "onActivityResult resultCode="+resultCode);
		Logger.i(getClass().getName(), "onActivityResult data="+data);

		// The result is set from the login state and not from resultCode, so the caller always
		// gets the current login state.
		setResult(LoginManager.getInstance().isLogin(LoginWebViewActivity.this ) ? RESULT_OK : RESULT_CANCELED, getIntent());

		switch (requestCode)
		{
			// Only request 100 closes the activity; other results only update the result.
			case 100:
				finish();
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Intent intent = getIntent();

		// A non-null intent with no extras gets a general-mode login intent, so the setup in
		// super.onCreate has extras to read.
		if (intent != null && intent.getExtras() == null) {
			setIntent(LoginNavigator.getLoginWebIntent(this, intent, LoginMode.GENERAL));
		}

		if (LoginManager.getInstance().isLogin(this)) {
			setResult(RESULT_OK, getIntent());
			finish();
		}

		// super.onCreate still runs after finish(), because an activity must call it before
		// onCreate returns.
		super.onCreate(savedInstanceState);

		if (wmpWebView != null)
		{
			wmpWebView.getSettings().setSupportMultipleWindows(true);
		}
	}
}
