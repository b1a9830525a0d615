/*
 * Holds the query parameter names that LoginActivity uses to build the login URL, plus the one
 * fixed device type value, and installs a LoginWebViewClient into a cookie-syncing web view. Both
 * constructors set the client, so the view behaves the same whether it is inflated from a layout
 * or created in code.
 */
package com.renrito.login;

import android.content.Context;
import android.util.AttributeSet;

import com.renrito.view.DefaultSyncCookieWebView;

public class LoginWebView extends DefaultSyncCookieWebView
{
    public static final String KEY_DEVICE_TYPE			= "device_type";
    public static final String VAL_DEVICE_TYPE			= "2";

    public static final String KEY_NON_MEMBER_ORDER	= "nonmember_order";

    public static final String KEY_CHECK_AUTO_LOGIN	= "check_auto_login";

    public static final String	KEY_ABLE_PURCHASE_DEAL	= "able_purchase_deal";

    public static final String	KEY_PRE_PURCHASE_PRICE	= "pre_purchase_price";

    public static final String	KEY_HAS_RESTRICTION_OPTION	= "has_restriction_option";

    public static final String KEY_APP_VERSION	= "app_version";

	public LoginWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setWebViewClient(new LoginWebViewClient(LoginWebView.this));
	}

	public LoginWebView(Context context)
	{
		super(context);
		setWebViewClient(new LoginWebViewClient(LoginWebView.this));
	}
}
