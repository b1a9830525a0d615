/*
 * Hosts the web pages for deals, products, promotions, events, payment and sign-up, and feeds the
 * page's order and non-member purchase events to the shared web command callback. On create or new
 * intent, the deal id, non-member flag and page type are read from the intent first, and the title
 * bar and controls are then set up from that intent. For deal and product pages, a local broadcast
 * receiver records whether the cart should be refreshed, and each later onResume runs the page's
 * cart script while that flag is set. The non-member purchase URL and the joined flag are kept
 * between calls, and the URL also survives instance-state saving.
 */
package com.renrito.wmpwebmanager.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrito.GaLogger;
import com.renrito.LogHelper;
import com.renrito.wmpwebmanager.webview.union.DealIntentReader;
import db.NonMemberInfo;
import log.Logger;
import login.LoginManager;
import navigation.LoginNavigator;

public class DeliveryWebViewActivity extends WmpWebViewActivity implements DeliveryEvents, WebViewEvents.WebViewCallbacks
{
	public static final String	ACTION_RESERVE_CART_UPDATE = "ACTION_RESERVE_CART_UPDATE";  //. 예약형 장바구니 변경 반영

	public static final String NP_ORDER_CART    = "CART";
	public static final String NP_ORDER_PROD    = "PROD";
	public static final String NP_ORDER_SUSSES	= "orderComplete";
	public static final String NP_ORDER_FAIL = "orderFail";
	public static final String NP_DEAL_STATUS_SALE = "A"; //. 정상동작
	public static final String NP_DEAL_STATUS_SOLD_OUT = "S"; //. 완판딜
	public static final String NP_DEAL_STATUS_PENDING = "P"; //. 판매시간 시작 전
	public static final String NP_DEAL_STATUS_HIDE = "N"; //. 미노출딜
	public static final String NP_DEAL_STATUS_END =  "F"; //. 판매종료 됨

	public static final String	CART_UPDATE_JAVASCRIPT = "javascript:onResumeCart()";

	public static final String NP_ORDER_SUSSES_PURCHASE_PARAM = "purchaseNo";

	//. 완료창 닫기
	public static final String ORDER_SUSSES_MOVE_TO_HOME = "0";
	//. 주문 내역확인
	public static final String ORDER_SUSSES_MOVE_TO_MYPAGE = "1";

	//. 비회원 모바일 주문 완료창에서 주문번호를 체크하는 명령어
	public static final String PURCHASE_NUMBER_DUPLICATE_CHECK = "PNDC";

	public static final String KEY_IS_NONE_MEMBER = "is_none_member";

	public static final String KEY_DEPTH     = "key_depth";
	public static final String  KEY_TYPE      = "key_type";
	public static final String  KEY_PAGE_TYPE = "key_page_type";
	public static final String KEY_SHOW_TITLE = "isShowTitle";

	public static final int NP_PROMOTION = 0;
	public static final int NP_EVENT = 1;
	public static final int NP_DEAL = 0; // 단품
	public static final int NP_PRODUCT = 1; // 구매
	public static final int NP_PURCHASE  = 2; // 결제

	public static final String NP_Y = "Y";
	public static final String NP_N = "N";

	public static final boolean ORDER_SUSSES_IS_NONE_MEMBER = true;

	/**
	 * Depth matches the numeric NP_ constants: 0 for deal, promotion and the tour and culture
	 * products, 1 for product and event, 2 for payment, and -1 for pages with no depth, such as
	 * sign-up and modify.
	 */
	public enum PageType
	{
		NONE(-1),
		DEAL(0),
		PRODUCT(1),
		PROMOTION(0),
		EVENT(1),
		PAYMENT(2),
		SIGN_UP(-1),
		MODIFY(-1),
		TOUR_PRODUCT(0),
		CULTURE_PRODUCT(0),
		;
		
		int depth;
		
		PageType(int depth) {
			this.depth = depth;
		}
		
		public int getDepth() {
			return this.depth;
		}
	};

	/**
	 * These three fields are filled only by parseIntent; a null intent leaves the earlier values
	 * as they were.
	 */
	protected String dealId;
	protected boolean noneMemberPurchase;
	protected PageType pageType;
	private View progressBar;

	/**
	 * Set by the page through onSaveNoneMemberPurchaseUrl and used by onPurchaseNoneMember; kept
	 * across recreation under "KEY_NON_MEMBER_PURCHASE_URL".
	 */
	private String nonMemberPurchaseUrl;
	/**
	 * Set by onJoinDone and cleared by moveToMain, so onClearToMain sends the user to main at most
	 * once per join.
	 */
	private boolean joined;

	/**
	 * Written only by the broadcast receiver; the value stays as the last broadcast set it and is
	 * read on each onResume.
	 */
	private boolean reserveCartUpdate;

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		Logger.d(getClass().getName(), "onSaveInstanceState");

		// An empty URL is not saved, so the restore in onCreate then gets null.
		if (!TextUtils.isEmpty(nonMemberPurchaseUrl)) {
			outState.putString("KEY_NON_MEMBER_PURCHASE_URL", nonMemberPurchaseUrl);
		}
	}

	/**
	 * This can run more than once, because onNewIntent calls it again; the title and controls are
	 * rebuilt each time from the new intent's extras, and an absent extra counts as false or null.
	 */
	private void setupFromIntent(Intent intent)
	{
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}

		setOnProgressChanged(this);

		boolean isShowTitle = false;
		String title = null;
		boolean isShowTopButton = false;

		if (intent != null) {
			isShowTitle = intent.getBooleanExtra(KEY_SHOW_TITLE, false);
			title = intent.getStringExtra("title");
			isShowTopButton = intent.getBooleanExtra("KEY_SHOW_TOP_BUTTON", false);
		}

		onNativeControl(isShowTopButton, false, this.swipeRefreshEnabled, isShowTitle, title, null, null);

		// The null check keeps a second call from registering a second receiver; onDestroy
		// unregisters it.
		if ((PageType.DEAL == pageType || PageType.PRODUCT == pageType) && broadcastReceiver == null) {
			broadcastReceiver = new DeliveryWebViewBroadcastReceiver();
			LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(ACTION_RESERVE_CART_UPDATE));
		}
	}

	private void parseIntent(Intent intent)
	{
		if (intent != null) {
			DealIntentReader reader = new DealIntentReader(intent);
			dealId = reader.getDealId();
			noneMemberPurchase = reader.isNoneMemberPurchase();
			pageType = reader.getPageType();
		}
	}

	public String getDealId()
	{
		return dealId;
	}

	public boolean getNoneMemberPurchase()
	{
		return noneMemberPurchase;
	}

	public PageType getPageType()
	{
		return pageType;
	}

	/**
	 * For example, an EVENT page returns true and a DEAL page returns false; the result is also
	 * logged each time.
	 */
	public boolean isEnableGaLog()
	{
		// 이벤트, 프로모션 페이지는 ga로그대상이 아님. webview에서 ga사용함.
		boolean enableGa = false;
		if (pageType == PageType.EVENT
				|| pageType == PageType.PROMOTION) {
			enableGa = true;
		}

		GaLogger.logValue("isEnableGaLog = ", enableGa, getClass().getName());

		return enableGa;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Parsed before super.onCreate so that dealId, noneMemberPurchase and pageType are already
		// set while the superclass sets itself up.
		parseIntent(getIntent());

		super.onCreate(savedInstanceState);

		progressBar = getWmpProgressBar();
		if (progressBar!=null) {
			wmpWebView.setProgressBar(progressBar);
		}

		// Only a recreated activity has saved state; a fresh start keeps the URL null until the
		// page reports one.
		if (savedInstanceState != null) {
			nonMemberPurchaseUrl = savedInstanceState.getString("KEY_NON_MEMBER_PURCHASE_URL");
		}

		setupFromIntent(getIntent());

		// pageType must be set by now, since a switch on a null enum value throws
		// NullPointerException.
		switch (pageType) {
			case PROMOTION:
			case EVENT:
				// The cart button is added to promotion and event titles only when the login
				// manager reports no open user activity.
				if (!LoginManager.getInstance().hasOpenUserActivity()) {
					if (titleView != null) {
						titleView.setCartButton(this);
					}
					if(nativeControlHandler != null){
						nativeControlHandler.setTitleCartType(true);
					}
				}
				break;

			default:
				break;
		}
	}

    @Override
	protected void onDestroy()
	{
		super.onDestroy();

		if (broadcastReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
			broadcastReceiver = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		// The new intent is parsed before super.onNewIntent, as in onCreate, and setIntent makes
		// later getIntent calls return it instead of the launch intent.
		parseIntent(intent);

		super.onNewIntent(intent);

		setIntent(intent);

		setupFromIntent(intent);
	}

	@Override
	public void onPurchaseNoneMember()
	{
		Logger.d(getClass().getName(), "Do Purchase is None Member Url = " + nonMemberPurchaseUrl);

		// With no saved URL, nothing opens here, but the callback is still told.
		if (!TextUtils.isEmpty(nonMemberPurchaseUrl)) {
			LoginNavigator.showNPNonMemberBuyPage(this, nonMemberPurchaseUrl);
		}

		if(webCommandCallback != null) {
			webCommandCallback.onPurchaseNoneMember();
		}
	}

	@Override
	public void onSaveNoneMemberPurchaseUrl(String url)
	{
		nonMemberPurchaseUrl = url;

		if(webCommandCallback != null) {
			webCommandCallback.onSaveNoneMemberPurchaseUrl(url);
		}
	}

	@Override
	public void onSussesMoveToPage(Context context,
								   boolean isNoneMemberPurchase, String orderSussesToMovePage, boolean orderSussesIsNoneMember)
	{
		Logger.d(getClass().getName(), "onSussesMoveToPage");
		Logger.d(getClass().getName(), "orderSussesToMovePage = "+orderSussesToMovePage);
		Logger.d(getClass().getName(), "orderSussesIsNoneMember = "+orderSussesIsNoneMember);
		GaLogger.logValue("isNoneMemberPurchase = ", isNoneMemberPurchase, getClass().getName());

		if(webCommandCallback != null) {
			webCommandCallback.onSussesMoveToPage(this, isNoneMemberPurchase, orderSussesToMovePage, orderSussesIsNoneMember);
		}
	}

	@Override
	public void onLoadRecentDeal(WebView view,
								 final String dealName)
	{
		LogHelper.logValue("onLoadRecentDeal = ", dealName, getClass()
				.getName());

		if(webCommandCallback != null) {
			webCommandCallback.onLoadRecentDeal(view, dealName);
		}
	}

	@Override
	public void onNPDealInfo(Context context, PageType pageType, final String dealId,
			NonMemberInfo nonMemberInfo)
	{
		Logger.d(getClass().getName(), "onNPDealInfo");

		if(webCommandCallback != null) {
			webCommandCallback.onNPDealInfo(context, pageType, dealId, nonMemberInfo);
		}
	}

	@Override
	public void onNPCartInfo(Context context, final String message, NonMemberInfo nonMemberInfo)
	{
		Logger.d(getClass().getName(), "onNPCartInfo");

		if(webCommandCallback != null) {
			webCommandCallback.onNPCartInfo(context, message, nonMemberInfo);
		}
	}

	@Override
	public void onJoinDone(Context context, PageType pageType, final String dealId)
	{
		Logger.d(getClass().getName(), "onJoinDone");

		// Recorded before the callback runs, so a later onClearToMain sees the join even when no
		// callback is set.
		joined = true;

		if(webCommandCallback != null) {
			webCommandCallback.onJoinDone(context, pageType, dealId);
		}
	}

	@Override
	public void onReceivedError(PageType pageType, WebView view, int errorCode, String description, String failingUrl)
	{
		Logger.d(getClass().getName(), "onReceivedError");

		if (webCommandCallback != null) {
			webCommandCallback.onReceivedError(pageType, view, errorCode, description, failingUrl);
		}
	}

	@Override
	public void onProgressChanged(WebView webView, int progress)
	{
		// Hides the bar only once progress reaches 99 or 100; for example, 98 leaves it showing.
		if (progressBar != null && progress > 98) {
			progressBar.setVisibility(View.GONE);
			if (wmpWebView != null) {
				wmpWebView.activeProgress(false);
			}
		}
	}

	@Override
	public boolean onClearToMain(Context context)
	{
		Logger.d(getClass().getName(),
				"onClearToMain = " + joined);

		// Returns true only when a join was recorded; moveToMain then clears the flag, so an
		// immediate second call returns false.
		if (joined) {
			moveToMain(context);
			return true;
		}

		return false;
	}

	@Override
	public void moveToMain(Context context) {
		joined = false;

		if (webCommandCallback != null) {
			webCommandCallback.moveToMain(context);
		}
	}

	@Override
	public void startMyPageNoneMemberMode(Activity activity, int resultCode)
	{
		if (webCommandCallback != null) {
			webCommandCallback.startMyPageNoneMemberMode(activity, resultCode);
		}
	}

	@Override
	public void startNoneMemberBuy(Activity activity)
	{
		if (webCommandCallback != null) {
			webCommandCallback.startNoneMemberBuy(activity);
		}
	}

	@Override
	protected void onResume() {
		Logger.d(getClass().getName(), "onResume reserveUpdateCart = " + reserveCartUpdate);

		// The script is loaded before super.onResume, and again on every resume while the flag
		// stays true.
		if (reserveCartUpdate && wmpWebView != null && !TextUtils.isEmpty(CART_UPDATE_JAVASCRIPT)) {
			wmpWebView.loadUrl(CART_UPDATE_JAVASCRIPT);
		}

		switch (this.pageType) {
			case SIGN_UP:
				// A sign-up page closes itself once the user is logged in, for example after
				// coming back from a login screen.
				if (LoginManager.getInstance().isLogin(this)) {
					finish();
				}
				break;

			default:
				break;
		}

		super.onResume();
	}

	/**
	 * Registered only for ACTION_RESERVE_CART_UPDATE, yet it checks the action again; an intent
	 * with no extras leaves the flag unchanged.
	 */
	public class DeliveryWebViewBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (ACTION_RESERVE_CART_UPDATE.equals(action)) {
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						setReserveCartUpdate(bundle.getBoolean(KEY_RESERVE_CART_UPDATE, false));
					}
				}
			}
		}
	}

	public static final String KEY_RESERVE_CART_UPDATE = "KEY_RESERVE_CART_UPDATE";
	private DeliveryWebViewBroadcastReceiver broadcastReceiver;

	private void setReserveCartUpdate(boolean enable) {
		reserveCartUpdate = enable;
	}
}
