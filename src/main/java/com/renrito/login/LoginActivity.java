/*
 * Opens the login web page with query parameters built from the launching intent and reports the
 * outcome back to its caller. onCreate reads purchase and navigation extras into fields, turns
 * them into the login URL and loads it in a LoginWebView. onActivityResult handles request 100,
 * where success may switch page tabs and adds flags to the returned intent while result 2 marks a
 * bypass and is treated as a cancel. It also handles request 200, whose success is returned as
 * result code 200. syncCookieAndLogin hands the web cookie to AccountHelper before starting the
 * app login.
 */
package com.renrito.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ProgressBar;

import com.renrito.PageTab;
import com.renrito.R;
import com.renrito.common.AccountHelper;
import com.renrito.common.BaseAnimUpDownActivity;
import com.renrito.common.CommonUtils;
import com.renrito.common.UrlConfig;
import com.renrito.manager.AppLogManager;
import com.renrito.manager.LoginManager;

/**
 * 로그인 화면에 대한 Activity.
 */
public class LoginActivity extends BaseAnimUpDownActivity
{
	private LoginWebView webView;

	private ProgressBar progressBar;

	private boolean	initialized	= false;

	PageTab pageTab;

	int checkBasketFlag;

	private int ableDeal = 1;

	private int prePurchasePrice = 0;

	private int hasRestrictionOption = 0;

	String couponKey = "";

	long reviewSeq = 0;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getClass().getName();

		if(initialized == false)
		{
			initialized = true;
		}

		if(LoginManager.isLoggedIn(LoginActivity.this))
		{
			finish();
		}

		setContentView(R.layout.login_activity);

		// The PageTab extra holds an ordinal, and a missing extra maps to PageTab.None.
		pageTab = PageTab.values()[getIntent().getIntExtra("PageTab", PageTab.None.ordinal())];
		checkBasketFlag = getIntent().getIntExtra("flag_check_basket", 0);
		ableDeal = getIntent().getIntExtra("able_purchase_deal", 1);
		prePurchasePrice = getIntent().getIntExtra("pre_purchase_price", 0);
		// couponKey becomes null when the extra is absent; the success path checks for null before
		// using it.
		couponKey = getIntent().getStringExtra("coupon_key_value");
		reviewSeq = getIntent().getLongExtra("reviewSeq", 0);
		hasRestrictionOption = getIntent().getIntExtra("has_restriction_option", 0);

		super.pageState = 2;


		webView = (LoginWebView)this.findViewById(R.id.wb_login);
		progressBar = (ProgressBar)findViewById(R.id.pb_login);
		webView.setProgressBar(progressBar);

		String nonMemberOrder = "0"; //비회원 주문
		// Basket flag 21 marks a non-member order and sends nonmember_order=1; every other flag
		// sends 0.
		if(checkBasketFlag == 21)
		{
			nonMemberOrder = "1";
		}

		StringBuilder loginUrl = new StringBuilder();
		// Example: with flag 21, auto-login on and no other extras, the query starts
		// device_type=2&nonmember_order=1&check_auto_login=1&able_purchase_deal=1&pre_purchase_price=0&has_restriction_option=0,
		// followed by app_version and the UTM query from AppLogManager.
		loginUrl.append(UrlConfig.getBaseUrl()).append("/m/member/login").append("?")
				// 디바이스 타입
				.append(LoginWebView.KEY_DEVICE_TYPE).append("=").append(LoginWebView.VAL_DEVICE_TYPE)
				// 비회원 주문 여부
				.append("&").append(LoginWebView.KEY_NON_MEMBER_ORDER).append("=").append(nonMemberOrder)
				// 자동 로그인 여부
				.append("&").append(LoginWebView.KEY_CHECK_AUTO_LOGIN).append("=").append(LoginManager.isAutoLoginEnabled(this)? "1" : "0")
				// 딜가능 여부
				.append("&").append(LoginWebView.KEY_ABLE_PURCHASE_DEAL).append("=").append(ableDeal)
				// 즉시할인가
				.append("&").append(LoginWebView.KEY_PRE_PURCHASE_PRICE).append("=").append(prePurchasePrice)
				// 기간별 옵션 제한용
				.append("&").append(LoginWebView.KEY_HAS_RESTRICTION_OPTION).append("=").append(hasRestrictionOption)
				// 앱 버전 값
				.append("&").append(LoginWebView.KEY_APP_VERSION).append("=").append(CommonUtils.getAppVersion(this))
				// 로그 값 append
				.append("&").append(AppLogManager.buildUtmQuery());

		webView.loadUrl(loginUrl.toString());
		getClass().getName();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onDestroy()
	{
		getClass().getName();
        if(webView != null) {
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.setFocusable(true);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }

        // Temporary data is cleared after the web view is torn down and before the base class
        // destroy.
        CommonUtils.clearTemporaryData(this);

		super.onDestroy();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		getClass().getName();
		getClass().getName();
		getClass().getName();

		switch(requestCode)
		{
			case 100:
				switch(resultCode)
				{
					case RESULT_OK:
						if(PageTab.None != pageTab)
						{
							CommonUtils.moveToPageTab(LoginActivity.this, pageTab);
						}
						Intent returnIntent = getIntent();
						// For basket flags 20 and 21, flag_check_login is set to 10 on the intent
						// that started this screen, and that intent is returned as the result.
						if(checkBasketFlag == 21
							|| checkBasketFlag == 20)
						{
							if(getIntent() != null && getIntent().getExtras() != null)
							{
								if(returnIntent != null)
								{
									returnIntent.putExtras(getIntent().getExtras());
								}
								else
								{
									returnIntent = getIntent();
								}
							}

							returnIntent.putExtra("flag_check_login", 10);
						}

						// A non-empty coupon key is put back on the returned intent.
						if(couponKey != null && couponKey.length() > 0)
						{
							returnIntent = getIntent();
							returnIntent.putExtra("coupon_key_value", couponKey);
						}

						setResult(resultCode, returnIntent);
						finish();

						break;
					// There is no break here: a bypass records the flag and then falls into the
					// cancel branch, returning RESULT_CANCELED with the child's data.
					case 2:
						// 바이패스 시 (취소 처리로 이어짐)
						AccountHelper.setBypassLogin(this, true);

					case RESULT_CANCELED:

						setResult(RESULT_CANCELED, data);
						finish();

						break;
				}
				break;
			case 200:
				// Only RESULT_OK is handled, and the activity then finishes with 200 as its own
				// result code; other results leave it open.
				switch(resultCode)
				{
					case RESULT_OK:
						setResult(requestCode);
						finish();
						break;
				}
				break;
		}
	}

	/**
	 * The web session cookie for the cookie URL is handed to AccountHelper first, so the login
	 * call that follows runs after that sync.
	 */
	protected final void syncCookieAndLogin()
	{
		getClass().getName();
		// 쿠키 동기화
		String cookie = CookieManager.getInstance().getCookie(UrlConfig.getCookieUrl());
		AccountHelper.syncCookie(LoginActivity.this, cookie, true);

		// 로그인.
		AccountHelper.login(this, true, true, "0", new LoginCallback(LoginActivity.this));
	}
}
