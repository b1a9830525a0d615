/*
 * Shows the detail screen for one deal. onCreate reads the deal id and logging extras from the
 * launching intent, and executeParsing requests the deal detail. When the response reaches
 * onDealDetailLoaded, it inflates the native or web-view layout, binds header, price, tab and
 * purchase views, and creates the product-info layout and basket. Four tabs share the single
 * tabContentArea: product info, purchase info web view, branch map and Q&A. Scroll callbacks drive
 * onHeaderScroll, which fades the title bar and slides the info block. Login, coupon, black-deal
 * and review flows come back through onActivityResult by request code, and the share methods work
 * either from the deal or from a review's shareData.
 */
package com.renrito.today;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.maps.MapActivity;
import com.google.gson.JsonParseException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.MainTabActivity;
import com.renrito.R;
import com.renrito.RenritoApplication;
import com.renrito.analytics.ClickEvent;
import com.renrito.analytics.FeatureEvent;
import com.renrito.analytics.NaviLog;
import com.renrito.analytics.tracker.AddToCartTracker;
import com.renrito.analytics.tracker.ViewContentTracker;
import com.renrito.blackdeal.BlackDealActivity;
import com.renrito.common.AccountHelper;
import com.renrito.common.CommonUtils;
import com.renrito.common.DealClickTracker;
import app.util4.DensityUtils;
import com.renrito.common.GuideToast;
import com.renrito.common.GuideType;
import com.renrito.common.LoginCallback;
import com.renrito.common.RecentListPrefs;
import com.renrito.common.ScreenInfo;
import com.renrito.common.ServerConfig;
import com.renrito.common.ShareUtils;
import com.renrito.common.StoryPoster;
import com.renrito.common.UrlPaths;
import com.renrito.data.Deal;
import com.renrito.data.GnbItem;
import com.renrito.eventbus.EventAnalytics;
import com.renrito.eventbus.EventBusHelper;
import com.renrito.eventbus.EventStackIndex;
import com.renrito.eventbus.EventToastMessage;
import com.renrito.intro.Act_Intro;
import com.renrito.login.LoginActivity;
import com.renrito.manager.AppLogManager;
import com.renrito.manager.AppPreferences;
import com.renrito.manager.LoginManager;
import com.renrito.mypage.main.MyPageMain;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.ApiContactsEvent;
import com.renrito.network.api.ApiDealDetail;
import com.renrito.network.api.ApiFavoriteDeal;
import com.renrito.network.api.data.customerreview.ActionLinkList;
import com.renrito.network.api.data.customerreview.DialogCode;
import com.renrito.network.api.data.deal.Branch;
import com.renrito.network.api.data.deal.DealDetail;
import com.renrito.network.api.data.deal.Images;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.network.api.data.deal.OptionInfo;
import com.renrito.network.api.data.deal.OptionInfoExtResultSet;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.network.api.data.displaytype.DisplayType;
import com.renrito.network.api.data.displaytype.DisplayType1;
import com.renrito.network.api.data.displaytype.DisplayType12;
import com.renrito.network.api.data.displaytype.DisplayType2;
import com.renrito.network.api.data.displaytype.DisplayTypeList;
import com.renrito.network.api.data.eventcouponinvitefriendsinfo.ResultSet;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.prefs.AnalyticsHolder;
import com.renrito.recentdeal.RecentDealManager;
import com.renrito.share.ShareApi;
import com.renrito.share.ShareContent;
import com.renrito.share.ShareData;
import com.renrito.share.ShareDialog;
import com.renrito.share.TextLinkShare;
import com.renrito.today.calendar.CalendarView;
import com.renrito.today.option.DetailItem;
import com.renrito.today.option.OptionDealTypes;
import com.renrito.today.option.OptionDetailItem;
import com.renrito.today.optiondialog.DetailOptionDialog;
import com.renrito.today.recyclerview.AbstractRecyclerInfoLayout;
import com.renrito.today.recyclerview.OptionRecyclerInfoLayout;
import com.renrito.today.recyclerview.PlusOptionDetailView;
import com.renrito.today.recyclerview.PlusOptionSelectListener;
import com.renrito.today.recyclerview.PlusProductInfoLayout;
import com.renrito.today.recyclerview.RecyclerOptionDetailView;
import com.renrito.today.recyclerview.RecyclerProductInfoLayout;
import com.renrito.today.review.ReviewActionListener;
import com.renrito.today.review.ReviewStarGradeView;
import com.renrito.today.review.ReviewView;
import com.renrito.today.review.report.ReviewReportView;
import com.renrito.today.sbasket.BasketLayout;
import com.renrito.today.sbasket.BasketOption;
import com.renrito.today.scrollview.ScrollOptionDetailView;
import com.renrito.today.scrollview.ScrollProductInfoLayout;
import com.renrito.today.touch.PressTouchListener;
import com.renrito.tracking.ActivityTracker;
import com.renrito.tracking.PaymentResultNotifier;
import com.renrito.view.BestPickTutorialDialog;
import com.renrito.view.CommonTitleView;
import com.renrito.view.DialogItem;
import com.renrito.view.NoticeLayout;
import com.renrito.view.PointTutorialDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Act_Detail_Network extends MapActivity implements View.OnClickListener, LoginCallback,
		DetailCallback, PlusOptionSelectListener, ReviewActionListener {
	TextView favoriteCountText;
	/**
	 * Null until the first response with result 1 or 1000 reaches onDealDetailLoaded, so click
	 * handling, purchase-button logic and most getters check it before use; onClick ignores every
	 * click while it is null.
	 */
	DealDetail dealDetail;
	private NumberFormat numberFormat;
	/**
	 * Restarted on every successful load with the deal's remaining seconds; the previous timer is
	 * cancelled first, and onDestroy cancels and clears it.
	 */
	CountDownTimer remainTimer;
	ImageButton favoriteButton;
	LinearLayout favoriteArea;
	ImageButton purchaseButton;
	Button expandButton;
	Button topButton;
	Button callButton;
	View tabArea;
	LinearLayout tab1Area;
	LinearLayout tab2Area;
	LinearLayout tab3Area;
	LinearLayout tab4Area;
	LinearLayout tabContentArea;
	LinearLayout callArea;
	MapViewLayout mapViewLayout;
	BasketLayout basketLayout;
	QnALayout qnaLayout;
	LinearLayout expandTopBorder;
	LinearLayout ejectTabBorder;
	RelativeLayout detailTabBorder;
	ScrollWebView expandWebView;
	ScrollWebView purchaseInfoWebView;
	Dialog progressDialog;
	ShareData shareData;
	PurchaseBar purchaseBar;
	/**
	 * Created by createScrollListener for the recycler product layouts; onWindowFocusChanged
	 * passes it to the recycler content view and onDestroy passes it again before the layout is
	 * released.
	 */
	private android.support.v7.widget.ay scrollListener;
	ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	AlertDialog.Builder errorDialogBuilder;
	AlertDialog messageDialog;
	private DetailOptionDialog optionDialog;
	/**
	 * Records whether the latest requestFavorite call asked to register or to unregister the
	 * favorite, so the response handler can tell which mode it is answering.
	 */
	boolean favoriteRequested;
	/**
	 * Set from the deal's favorite flag ("1" means favorited) in initButtons; updateFavoriteButton
	 * copies it into the button's selected state.
	 */
	boolean favorited;
	/**
	 * Built lazily by setProductInfo and released and nulled in releaseDetail, so the next
	 * setProductInfo builds a fresh one. Its concrete class decides touch forwarding, scroll
	 * listeners, expand-button visibility and the Plus option handling.
	 */
	AbstractProductInfoLayout productInfoLayout;
	TextView saleEndDayText;
	LinearLayout expandViewBorder;
	RelativeLayout infoBorder;
	LinearLayout purchaseArea;
	View purchaseTopLine;
	LinearLayout saleEndTimeBorder;
	private Button productInfoExpandButton;
	LinearLayout qtySaledArea;
	ProgressBar expandProgress;
	/**
	 * The logging extras feed request parameters in executeParsing. Defaults mark a value as
	 * absent: logNo 0, logService and logType -1. Only a positive number or service, or a
	 * non-negative type, is sent.
	 */
	private String locationId;
	String searchKeyword;
	private String searchSubKeyword;
	private int logNo;
	int logService;
	private int logType;
	private String logSource;
	/**
	 * Taken from the sticky EventBusDealDetail in onResume; onDestroy clears it and removes the
	 * sticky event.
	 */
	EventAnalytics.EventBusDealDetail analyticsEvent;
	/**
	 * Views bound by ButterKnife stay null until onDealDetailLoaded inflates the main layout and
	 * calls ButterKnife.bind, so code that runs before the first load must not rely on them.
	 */
	@Bind(R.id.detail_review_star_grade_view)
	ReviewStarGradeView detail_review_star_grade_view;
	@Bind(R.id.detail_vw_review_report)
	ReviewReportView detail_vw_review_report;
	CommonTitleView titleView;
	ImageView titleShadow;
	FrameLayout rootLayout;
	LinearLayout headerLayout;
	DetailImageHeader imageHeader;
	RelativeLayout priceBorder;
	ScrollStickyView stickyView;
	TextView dcPercentageText;
	/**
	 * DEAL_ID
	 */
	String dealId;
	private String optionId;
	/**
	 * Launch flag from the intent; the value 23 makes onDealDetailLoaded open the basket
	 * automatically for an open deal with time remaining.
	 */
	int paramFlag;
	Context context;
	@Bind(R.id.detail_vw_review)
	ReviewView reviewView;
	TextView nameText;
	TextView summaryText;
	TextView dcRateText;
	TextView originPriceText;
	TextView priceText;
	TextView priceWonText;
	TextView qtySaledText;
	TextView saleEndTimeText;
	/**
	 * 카카오 세션 콜백
	 */
	private final com.kakao.auth.o kakaoSessionCallback = new DetailSessionCallback(this);
	/**
	 * Position of this screen in the app-wide stack of detail screens. It is saved in the instance
	 * state so a recreated activity keeps its number instead of taking a new one; 0 means not yet
	 * assigned.
	 */
	private int stackIndex = 0;
	DisplayImageOptions imageOptions = null;
	/**
	 * 0 selects left title button type 1, and any other value selects type 2.
	 */
	private int backButtonType = 0;
	ScrollStickyView mapStickyView = null;
	Handler handler = null;
	boolean plusTutorialShown = false;
	ImageView blackDealTail = null;
	RelativeLayout blackDealBanner = null;
	RelativeLayout mainBlackDealBanner = null;
	/**
	 * 1 when the black-deal mission is complete; it picks the black-deal purchase images in
	 * updatePurchaseButtons and the basket's mission-complete state.
	 */
	int blackDealCompleteYn = 0;
	ImageView tabShadow = null;
	/**
	 * Last alpha given to setShadowAlpha. It starts at -1 so the first call, even with alpha 0, is
	 * applied rather than skipped as unchanged.
	 */
	private int titleAlpha = -1;
	NoticeLayout noticeLayout = null;
	/**
	 * Holds the sender of the response that triggered the error dialog, kept together with the
	 * dialog so the failed request stays available after it is shown.
	 */
	ApiSender errorSender = null;
	private RelativeLayout optionDetailContainer = null;
	private OptionDetailView optionDetailView = null;
	/**
	 * lastScrollTime and lastScrollY hold the previous sample for onProductScroll's speed estimate
	 * (milliseconds per pixel).
	 */
	long lastScrollTime = 0L;
	int lastScrollY = 0;
	private Rect displayRect = null;
	/**
	 * Ensures the first option-view click event is sent once per activity instance.
	 */
	private boolean optionSelectLogged = false;
	/**
	 * Header scroll offset recorded while the product tab is selected; the Plus horizontal
	 * selector resets it to 0 when the selected group changes.
	 */
	int productInfoScrollY = 0;
	/**
	 * 0 means not yet measured, so getHeaderHeight recomputes it. onDealDetailLoaded resets it
	 * after rebinding views, and native layouts keep it at 0.
	 */
	int cachedHeaderHeight = 0;
	/**
	 * From the "isFinish" extra; when true, onResume notifies the payment result.
	 */
	private boolean finishOnResume = false;
	/**
	 * Registered in onCreate for the order-success action. onDestroy unregisters and nulls it so
	 * the unregister happens once.
	 */
	private BroadcastReceiver orderReceiver = new OrderSuccessReceiver(this);
	/**
	 * relateKey names an entry in the main data storage that onRecommendLoaded updates.
	 * relateIndex is read from the intent only when the key is non-empty, otherwise it stays -1. A
	 * non-empty key also sends recommend_type "0" instead of "1".
	 */
	String relateKey = "";
	int relateIndex = -1;
	/**
	 * Registered only while the expand view is open (setExpandViewVisible(true)) and unregistered
	 * when it closes, so rotation changes matter only in that view.
	 */
	private ContentObserver rotationObserver = new RotationObserver(this, new Handler());

	@Override
	protected boolean isRouteDisplayed() {
		// Required by MapActivity; the map layout shows branch markers only, so no route is
		// reported.
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration comes before the EventStackIndex post below, so this instance receives its
		// own index event as well as those of other detail screens.
		EventBusHelper.register(this);
		EventBusHelper.registerSticky(this);

		// A restored index wins. A fresh launch, or a restore that saved 0, takes the next number
		// from the application counter.
		if (savedInstanceState != null) {
			stackIndex = savedInstanceState.getInt("stack_index");
		}
		if (stackIndex == 0) {
			stackIndex = RenritoApplication.getInstance().nextStackIndex();
		}
		// Every registered detail screen gets this event, and onEventMainThread(EventStackIndex)
		// finishes any screen whose stored index is over the application's stack limit; a new
		// screen can therefore close older ones.
		EventBusHelper.post(new EventStackIndex(stackIndex));

		overridePendingTransition(R.anim.anim_right_to_center, R.anim.anim_center_to_left);
		RenritoApplication.setCurrentActivity(this);

		// 카카오톡 세션 체크.
		com.kakao.auth.x.a().a(this.kakaoSessionCallback);

		if (!ScreenInfo.getInstance().isInitialized()) {
			finish();
		}
		setContentView(R.layout.detail_main);
		context = this;
		handler = new Handler();

		// Built once; its cancel listener gets this activity, and later network calls reuse the
		// same dialog.
		if (progressDialog == null) {
			progressDialog = CommonUtils.createProgressDialog(context, new ProgressCancelListener(this));
		}
		boolean executeType;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			dealId = bundle.getString("param_dealid");
			// checkDealId trims dealId and, for an empty or non-numeric id, finishes or shows an
			// alert and returns false. With false the remaining extras are still read, but no
			// views are set up and no request is sent.
			executeType = checkDealId();
			finishOnResume = bundle.getBoolean("isFinish", false);
			paramFlag = bundle.getInt("param_flag");
			backButtonType = bundle.getInt("param_back_button_type", 0);
			locationId = bundle.getString("param_locid");
			searchKeyword = bundle.getString("param_search_keyword");
			searchSubKeyword = bundle.getString("param_search_sub_keyword");
			// Extras that are missing take the defaults that executeParsing treats as absent: 0
			// for the log number and -1 for service and type.
			logNo = getIntent().getExtras().getInt("param_log_no", 0);
			logService = getIntent().getExtras().getInt("param_log_service", -1);
			logType = getIntent().getExtras().getInt("param_log_type", -1);
			logSource = bundle.getString("param_log_source");
			optionId = bundle.getString("param_option_id");
			relateKey = bundle.getString("param_relate_key");
			// The index is meaningful only with a key. Without one it stays -1, and
			// onRecommendLoaded never indexes with it because the storage lookup depends on the
			// key.
			if (!TextUtils.isEmpty(relateKey)) {
				relateIndex = bundle.getInt("param_relate_index");
			}
			// The deal is stored in the recent list only when the screen info is initialized;
			// otherwise the recent key is unavailable.
			if (ScreenInfo.getInstance().isInitialized()) {
				RecentListPrefs.saveRecent(dealId, this, ScreenInfo.getInstance().getRecentKey(), "recent");
			}

			// NAVI LOG
			NaviLog.getInstance().log(getClass().getSimpleName() + " : " + dealId);
		} else {
			// NAVI LOG
			NaviLog.getInstance().log(getClass().getSimpleName());
			finish();
			executeType = false;
		}

		if (executeType) {

			new StringBuilder(">> backButtonType = ").append(backButtonType);
			titleView = (CommonTitleView) findViewById(R.id.commonTitleView);

			// Example: an intent with param_back_button_type 1 gets left button type 2; a missing
			// extra gives 0 and type 1.
			if (backButtonType == 0) {
				titleView.setButtonLeftType(1);
			} else {
				titleView.setButtonLeftType(2);
			}

			titleView.setButtonRightType(106);
			// The title bar starts fully transparent over the image header; onHeaderScroll raises
			// its alpha to 255 as the content scrolls past the header.
			titleView.setTitleBgAlpha(0);
			titleView.setOnClickListener(new TitleClickListener(this));

			ImageView shadowView = (ImageView) titleView.findViewById(R.id.iv_title_bg);
			// A null listener still marks a view clickable in the Android View class, so taps on
			// the title background and shadow are consumed here instead of reaching views
			// underneath.
			shadowView.setOnClickListener(null);

			titleShadow = (ImageView) findViewById(R.id.detail_iv_title_shadow);
			titleShadow.setOnClickListener(null);

			// Because titleAlpha starts at -1, this first call is applied: it makes the shadow
			// VISIBLE and sets alpha 0, since 0 % 3 == 0.
			setShadowAlpha(titleShadow, 0);

			Context currentContext = context;
			// The error dialog builder is created once; its positive button uses the refresh
			// string and a RefreshClickListener on this activity.
			if (currentContext != null && errorDialogBuilder == null) {
				errorDialogBuilder = CommonUtils.buildErrorDialog(currentContext);
				errorDialogBuilder.setPositiveButton(context.getResources().getString(R.string.refresh),
						new RefreshClickListener(this));
			}
			new StringBuilder("++ onCreate executeParsing() deal_id = ").append(dealId);
			executeParsing();
		}
		getClass().getName();

		// The receiver listens for the order-success broadcast for the whole life of the activity;
		// onDestroy removes it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.renrito.URL_ORD_SUCCESS");
		registerReceiver(orderReceiver, intentFilter);

		// Paired with deactivateApp in onDestroy, so app events are counted while this screen
		// exists.
		AppEventsLogger.activateApp(this, getString(R.string.facebook_app_id));
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.getInstance().onActivityStart(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Called on every focus change so the header height is measured once the window has been
		// laid out; the value is cached in cachedHeaderHeight.
		getHeaderHeight();
		// Only web-view (non-native) layouts need this. On focus, the product content gets its
		// scroll listener again: a web view gets a new WebViewScrollListener and focus, and a
		// recycler view gets the shared scrollListener, which is created first if missing.
		if (!isNativeLayout() && hasFocus) {
			if (dealDetail != null && productInfoLayout != null && productInfoLayout.checkLayout(0)
					&& productInfoLayout.getContentView() != null
					&& !(productInfoLayout instanceof AbstractRecyclerInfoLayout)) {
				((ScrollWebView) productInfoLayout.getContentView())
						.setOnScrollChangedListener(new WebViewScrollListener(this));
				productInfoLayout.getContentView().requestFocus();
			} else if (dealDetail != null && productInfoLayout != null
					&& productInfoLayout instanceof AbstractRecyclerInfoLayout && productInfoLayout.checkLayout(0)) {
				if (scrollListener != null) {
					((RecyclerView) productInfoLayout.getContentView()).b(scrollListener);
				} else {
					createScrollListener();
				}
				((RecyclerView) productInfoLayout.getContentView()).a(scrollListener);
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onResume() {
		// 18000000 ms is 5 hours. When the screen was last active more than five hours ago, the
		// app resets ScreenInfo and restarts from the intro screen with MAIN_INIT instead of
		// showing possibly stale deal data. A last-active time of 0 skips the check.
		if (ScreenInfo.getInstance().getLastActiveTime() > 0L
				&& ScreenInfo.getInstance().getLastActiveTime() + 18000000L < System.currentTimeMillis()) {
			ScreenInfo.getInstance().setInitialized(false);
			Intent intent = new Intent(this, Act_Intro.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			Bundle extras = new Bundle();
			extras.putBoolean("MAIN_INIT", true);
			intent.putExtras(extras);
			startActivity(intent);
			finish();
			super.onResume();
		} else {

			// Refreshing the timestamp here and in onPause keeps the five-hour check measured from
			// the last time this screen was in use.
			ScreenInfo.getInstance().setLastActiveTime(System.currentTimeMillis());

			// GNB EVENT
			RenritoApplication.setCurrentActivity(this);
			CommonUtils.loadLoginData(this);
			// Reloads the cart for a logged-in user without the forced flag; requestCart does
			// nothing when logged out.
			requestCart(false);

			// The sticky event survives across screens, so the latest deal-detail analytics posted
			// before this resume is picked up; onDestroy removes it.
			Object cacheData = EventBusHelper.getStickyEvent(EventAnalytics.EventBusDealDetail.class);
			if (cacheData instanceof EventAnalytics.EventBusDealDetail) {
				analyticsEvent = (EventAnalytics.EventBusDealDetail) cacheData;
			}
			new StringBuilder("++ setEventDealDeatailnalytics() : ").append(
					analyticsEvent);

			super.onResume();

			// When launched with isFinish, the payment result is reported on every resume.
			if (finishOnResume) {
				PaymentResultNotifier.getInstance();
				PaymentResultNotifier.notifyPaymentResult(this);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so a recreated activity keeps the same stack position; onCreate reads it back.
		outState.putInt("stack_index", stackIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onPause() {
		// Same timestamp onResume checks against the five-hour limit.
		ScreenInfo.getInstance().setLastActiveTime(System.currentTimeMillis());
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.getInstance().onActivityStop(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering first stops event-bus callbacks while the views below are being torn down.
		EventBusHelper.unregister(this);
		com.kakao.auth.x.a().b(this.kakaoSessionCallback);

		// Cancels the countdown so it stops ticking into a destroyed activity.
		ScreenInfo.getInstance().release();
		if (remainTimer != null) {
			remainTimer.cancel();
			remainTimer = null;
		}
		// Failures while detaching the recycler listener are ignored so the rest of teardown still
		// runs.
		try {
			if (scrollListener != null && productInfoLayout != null && productInfoLayout.getContentView() != null
					&& productInfoLayout.getContentView() instanceof RecyclerView) {
				((RecyclerView) productInfoLayout.getContentView()).b(scrollListener);
			}
		} catch (Exception e) {

		}

		/**
		 * 상세페이지 정보 삭제
		 */
		releaseDetail();

		if (progressDialog != null) {
			progressDialog = null;
		}

		// The null check and the clearing keep unregisterReceiver from running twice for the same
		// receiver.
		if (orderReceiver != null) {
			unregisterReceiver(orderReceiver);
			orderReceiver = null;
		}
		if (analyticsEvent != null) {
			analyticsEvent = null;
		}

		// Removes the sticky analytics event so the next detail screen does not take this deal's
		// data in its onResume.
		EventBusHelper.removeStickyEvent(EventAnalytics.EventBusDealDetail.class);
		AppEventsLogger.deactivateApp(this);

		if (reviewView != null) {
			ReviewView.release();
		}

		// API 16 (JELLY_BEAN) introduced removeOnGlobalLayoutListener; older versions only have
		// removeGlobalOnLayoutListener.
		if (detail_vw_review_report != null && detail_vw_review_report.getLayoutListener() != null) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				detail_vw_review_report.getViewTreeObserver().removeOnGlobalLayoutListener(
						detail_vw_review_report.getLayoutListener());
			} else {
				detail_vw_review_report.getViewTreeObserver().removeGlobalOnLayoutListener(
						detail_vw_review_report.getLayoutListener());
			}
		}

		if (rootLayout != null && globalLayoutListener != null) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
			} else {
				rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
			}
		}
		super.onDestroy();

	}

	/**
	 * 상세페이지 정보 삭제
	 */
	private void releaseDetail() {
		// Called from onDestroy and before a reload in onActivityResult. Clearing the tabs first
		// detaches the content views, then the expand view is closed, which loads a blank page and
		// unregisters the rotation observer. Only after that are the web views detached from their
		// parent and destroyed. productInfoLayout and qnaLayout are nulled so the next load builds
		// new ones.
		clearTabs();

		if (expandViewBorder != null && expandViewBorder.getVisibility() == View.VISIBLE) {
			setExpandViewVisible(false);
		}

		if (expandWebView != null) {
			if (expandViewBorder != null) {
				expandViewBorder.removeView(expandWebView);
			}
			// Each web view is removed from the expand container before its history and cache are
			// cleared and it is destroyed, then the field is nulled so showExpandView or the
			// purchase tab creates a new one.
			expandWebView.setFocusable(true);
			expandWebView.removeAllViews();
			expandWebView.clearHistory();
			expandWebView.clearCache(true);
			expandWebView.destroy();
			expandWebView = null;
		}
		if (purchaseInfoWebView != null) {
			if (expandViewBorder != null) {
				expandViewBorder.removeView(purchaseInfoWebView);
			}
			purchaseInfoWebView.setFocusable(true);
			purchaseInfoWebView.removeAllViews();
			purchaseInfoWebView.clearHistory();
			purchaseInfoWebView.clearCache(true);
			purchaseInfoWebView.destroy();
			purchaseInfoWebView = null;
		}

		if (productInfoLayout != null) {
			// JavaScript and loading are stopped before release so the product web view does no
			// more work after it is dropped.
			stopProductWebView();
			productInfoLayout.release();
			productInfoLayout = null;
		}

		if (qnaLayout != null) {
			QnALayout layout = qnaLayout;
			layout.release(layout);
			qnaLayout = null;
		}

		if (basketLayout != null && basketLayout.getBasketView() != null) {
			basketLayout.getBasketView().clear();
		}
		if (stickyView != null) {
			stickyView.stopStickyView();
		}
	}

	/**
	 * 관심상품 수를 표시한다.
	 *
	 * @param viewable true/false
	 */
	private void setFavoriteCount(String favCount, boolean viewable) {
		// Empty or null text counts as 0. Counts up to 10, or viewable == false, show the plain
		// label; 11 to 9999 show the number with the person suffix; above 9999 the text is capped.
		// Example: "25" gives "25명" and "12000" gives "9999+명". Text that is not a number leaves
		// the view unchanged.
		try {
			int favCnt = (favCount != null && !favCount.equals("")) ? Integer.parseInt(favCount) : 0;
			if (favoriteCountText != null) {
				if (favCnt <= 10 || !viewable) {
					favoriteCountText.setText("찜하기");
				} else {
					if (favCnt <= 9999) {
						favoriteCountText.setText(favCount + "명");
					} else if (favCnt > 9999) {
						favoriteCountText.setText("9999+명");
					}
				}
			}
		} catch (NumberFormatException nfe) {
			nfe.getMessage();
		}
	}

	/**
	 * The layout is chosen once. View type 2, or a missing type (default 2), uses
	 * ProductInfoLayout. A native layout with a map-height deal uses ScrollProductInfoLayout with
	 * its own expand button. Otherwise, on API 11+, types 1 and 3 use OptionRecyclerInfoLayout, 4
	 * uses RecyclerProductInfoLayout and 5 uses PlusProductInfoLayout; anything else falls back to
	 * ProductInfoLayout. Example: type 4 on API 21 in web-view mode gives the recycler travel
	 * layout plus a scroll listener.
	 */
	private void setProductInfo(DealDetail dealDetail2) {
		if (productInfoLayout == null) {
			boolean supportRecyclerProductInfo = isNativeLayout();
			// The choice reads the dealDetail field while setInfo gets the parameter; callers pass
			// the same object.
			boolean isMapDeal = ApiDealDetail.hasHeight(dealDetail);

			if (CommonUtils.toInt(dealDetail.getViewType(), 2) == 2) {
				productInfoLayout = new ProductInfoLayout(context);
			} else if (supportRecyclerProductInfo && isMapDeal) {
				productInfoLayout = new ScrollProductInfoLayout(context);

				// 확대보기 버튼 세팅
				productInfoExpandButton = (Button) productInfoLayout.findViewById(R.id.btn_p_product_info_expand);
				productInfoExpandButton.setOnClickListener(this);
			} else {
				int viewType;
				if (dealDetail.getViewType() != null) {
					viewType = CommonUtils.toInt(dealDetail.getViewType(), 1);
				} else {
					viewType = 1;
				}
				// API 10 and below do not get the recycler layouts, so on those versions every
				// type falls through to ProductInfoLayout.
				boolean isSupportRecyclerLayout = (10 < Build.VERSION.SDK_INT);
				if (viewType == 1 && isSupportRecyclerLayout) {// 일반딜
					productInfoLayout = new OptionRecyclerInfoLayout(context);
					createScrollListener();
				} else if (viewType == 4 && isSupportRecyclerLayout) {
					// 여행
					productInfoLayout = new RecyclerProductInfoLayout(context);
					createScrollListener();
				} else if (viewType == 5 && isSupportRecyclerLayout) { // PlusDeal
					productInfoLayout = new PlusProductInfoLayout(context);
				} else if (viewType == 3 && isSupportRecyclerLayout) {
					productInfoLayout = new OptionRecyclerInfoLayout(context);
					createScrollListener();
				} else {// 일반
					productInfoLayout = new ProductInfoLayout(context);
				}
			}
			productInfoLayout.setInfo(dealDetail2);
		}
		// Runs on every call, including when the layout already exists, so tab-1 clicks refresh
		// the expand button.
		updateExpandButton(true);
	}

	private void createScrollListener() {
		scrollListener = new ProductScrollListener(this);
	}

	/**
	 * 지점 탭 표시 여부와 구매 버튼 상태를 설정하고 첫 탭을 선택한다.
	 */
	final void initButtons() {
		// The branch tab and its margins are hidden only when the branch list exists and is empty;
		// a null list keeps them visible. Selecting tab 1 here changes only the tab colors and
		// indicator, not the content.
		if (dealDetail != null) {
			favorited = dealDetail.getIsFavDeal().equals("1");
			// 지점보기
			if (dealDetail.getBranches() != null && dealDetail.getBranches().size() == 0) {
				tab3Area.setVisibility(View.GONE);
				findViewById(R.id.ll_detail_tab3_left_margin).setVisibility(View.GONE);
				findViewById(R.id.ll_detail_tab3_right_margin).setVisibility(View.GONE);
			} else {
				tab3Area.setVisibility(View.VISIBLE);
				findViewById(R.id.ll_detail_tab3_left_margin).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_detail_tab3_right_margin).setVisibility(View.VISIBLE);
			}
		}
		updatePurchaseButtons();
		selectTab(tab1Area);
	}

	/**
	 * 관심상품 셋팅
	 */
	public final void updateFavoriteButton() {
		if (favorited) {
			favoriteButton.setSelected(true);
		} else {
			favoriteButton.setSelected(false);
		}
	}

	final void requestInviteFriendsInfo() {

		// No dialog is shown once the activity is finishing, because showing a dialog on a
		// finishing activity's window can fail.
		if (progressDialog != null && !isFinishing()) {
			progressDialog.show();
		}
		ApiWizard.getIntance().getApiContactsEvent()
				.getEventInviteFriendsInfo(this, dealId, ApiContactsEvent.EventType.BlackDealV2,
						new InviteFriendsInfoListener(this));

	}

	/**
	 * 관심상품 설정 변경
	 *
	 * @param isRequest 요청이냐 취소냐
	 */
	private void requestFavorite(boolean isRequest) {

		// The button's selected state decides the mode in onClick; the response goes to
		// FavoriteDealListener, which reads favoriteRequested.
		ApiFavoriteDeal.RegMode regMode;

		if (isRequest) {
			favoriteRequested = true;
			regMode = ApiFavoriteDeal.RegMode.reg;
		} else {
			favoriteRequested = false;
			regMode = ApiFavoriteDeal.RegMode.unreg;
		}

		ApiWizard.getIntance().getApiFavoriteDeal()
				.getFavoriteDeal(this, dealId, regMode, new FavoriteDealListener(this));
	}

	/**
	 * 블랙딜 미션 완료 여부를 인텐트에서 읽어 버튼을 다시 설정한다.
	 *
	 * @param intent 인텐트
	 */
	private void applyBlackDealResult(Intent intent) {
		// A result without extras changes nothing. A missing completion extra reads as 0, and
		// initButtons then redraws the purchase buttons with that state.
		if (intent != null && intent.getExtras() != null) {
			blackDealCompleteYn = intent.getExtras().getInt("INTENT_BLACKDEAL_COMPLETE_YN");
			initButtons();
		}
	}

	/**
	 * Hide soft input keyboard
	 */
	private void hideKeyboard() {
		// nameText is used only for its window token; before the layout is bound it is null and
		// nothing is hidden.
		if (nameText != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(nameText.getWindowToken(), 0);
		}
	}

	/**
	 * bForce is forwarded to CartListener; the cart event passes its animation flag through it.
	 */
	private void requestCart(boolean bForce) {
		if (!LoginManager.isLoggedIn(this)) {
			return;
		}
		ApiWizard.getIntance().getApiCart().getCart(this, new CartListener(this, bForce));
	}

	/**
	 * 구매 가능한 딜인지 확인하고, 로그인이 필요하면 로그인 화면을 띄운다.
	 *
	 * @param requestCode 요청 구분 코드
	 */
	final boolean checkPurchasable(int requestCode) {

		// Returns true only for an open deal (time remaining, event flag not "1", status not "1")
		// when the user is logged in, or when requestCode is 22, the purchase button, which opens
		// the basket without login. Other logged-out codes start LoginActivity with request 1001
		// and return false. Any exception, such as a null field, also gives false.
		try {
			if (dealDetail.getRemainTime().intValue() > 0 && !dealDetail.getEventFlag().equals("1")
					&& !dealDetail.getDealStatus().equals("1")) {
				if (!LoginManager.isLoggedIn(context)) {
					if (requestCode != 22) {
						Intent intent = new Intent(context, LoginActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						// The code goes out as flag_check_basket; case 1001 in onActivityResult
						// reads the value back from the result and chooses buy-now (21) or
						// add-to-cart (20).
						intent.putExtra("flag_check_basket", requestCode);

						// able_purchase_deal 0 marks deals the login screen should not treat as
						// purchasable after login: event flags 4 or 2, isAdult "0", price "0",
						// underage theme "1", or a black deal.
						if (Integer.parseInt(dealDetail.getEventFlag()) == 4
								|| Integer.parseInt(dealDetail.getEventFlag()) == 2 || dealDetail.getIsAdult().equals("0")
								|| dealDetail.getPrice().equals("0") || dealDetail.getThemeUnderageFlag().equals("1")
								|| dealDetail.getBlackDealFlag().intValue() == 1) {
							intent.putExtra("able_purchase_deal", 0);
						}

						intent.putExtra("pre_purchase_price", basketLayout.getBasketView().getTotalPrice());
						if (basketLayout.getBasketView().hasRestrictionOption()) {
							intent.putExtra("has_restriction_option", 1);
						}
						startActivityForResult(intent, 1001);
						CommonUtils.applyTransition(context, 2);
					} else {
						return true;
					}
				} else {
					return true;
				}
			}
		} catch (Exception e) {
		}

		return false;
	}

	final void applyRotation() {
		// Reads the system auto-rotate setting. When it is on, RotationCallback runs 200 ms later
		// through a new Handler; when it is off, the expand view is locked to portrait.
		int accerleration = Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0);
		if (accerleration == 1) {
			Handler changeRotateHandler = new Handler(new RotationCallback(this));
			changeRotateHandler.sendEmptyMessageDelayed(0, 200L);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 전화 걸어주기
	 *
	 * @param branches 지점정보
	 */
	private void callBranch(final ArrayList<Branch> branches) {
		// With several branches a chooser lists every name; branches with a phone string of one
		// character or less are shown in grey. With one branch a confirm dialog opens only when
		// its phone is non-empty. An empty or null list does nothing.
		if (branches != null && branches.size() > 0) {
			if (branches.size() > 1) {
				CharSequence[] branchList = new CharSequence[branches.size()];
				for (int i = 0; i < branches.size(); i++) {
					if (branches.get(i).getPhone().length() > 1) {
						branchList[i] = branches.get(i).getName();
					} else {
						SpannableString spanString = new SpannableString(branches.get(i).getName());
						spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#bfc7d5")), 0, branches.get(i)
								.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						SpannableStringBuilder ssb = new SpannableStringBuilder(spanString);
						branchList[i] = ssb;
					}
					new StringBuilder("branch : ").append(branchList[i]);
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("통화하실 지점을 선택해 주세요.");
				builder.setItems(branchList, new BranchSelectListener(this, branches));
				builder.show();
			} else if (branches.size() == 1) {
				if (branches.get(0).getPhone().length() > 0) {
					StringBuilder message = new StringBuilder();
					// The single-branch message takes the name from dealDetail's branch list
					// rather than the parameter; onClick passes that same list.
					message.append('-').append(((Branch) dealDetail.getBranches().get(0)).getName()).append('\n')
							.append("통화하시겠습니까?");
					SpannableStringBuilder message2 = new SpannableStringBuilder(message);
					message2.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
							message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					CommonUtils.showConfirmDialog(context, dealDetail.getMainName(), message2,
							new CallConfirmListener(this, branches));
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait shows the purchase bar and anchors the expand top border above it. Landscape
		// hides the bar and pins the border to the parent bottom. addRule with 0 clears the
		// opposite rule so the two rules never conflict.
		if (expandTopBorder != null) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) expandTopBorder.getLayoutParams();

			switch (newConfig.orientation) {
				case Configuration.ORIENTATION_PORTRAIT:
					if (purchaseArea != null) {
						purchaseArea.setVisibility(View.VISIBLE);
					}
					if (purchaseTopLine != null) {
						purchaseTopLine.setVisibility(View.VISIBLE);
					}
					if (purchaseArea != null) {
						layoutParams.addRule(RelativeLayout.ABOVE, purchaseArea.getId());
					}
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
					break;
				case Configuration.ORIENTATION_LANDSCAPE:
					if (purchaseArea != null) {
						purchaseArea.setVisibility(View.GONE);
					}
					if (purchaseTopLine != null) {
						purchaseTopLine.setVisibility(View.GONE);
					}
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					layoutParams.addRule(RelativeLayout.ABOVE, 0);
					break;
				default:
					break;
			}
			expandTopBorder.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the topmost layer in a fixed order: review report, review list, calendar,
		// basket, expand view, then option detail. Only when none of these handles it does the
		// screen close.
		boolean hasHandler = false;

		if (detail_vw_review_report != null && detail_vw_review_report.getVisibility() == View.VISIBLE) {
			// Presses that come too close together are swallowed without closing anything.
			if (!CommonUtils.checkClickInterval()) {
				return;
			}
			detail_vw_review_report.animateView(detail_vw_review_report, View.GONE);

			// Closing the report reloads the review list from page 0 with the current link key and
			// page count.
			String reAppGetReviewList = dealDetail.getCustomerReview().getActionLinkList().getLinkUri();
			reviewView.requestReviewList(dealId, reAppGetReviewList, 0, reviewView.getLinkKey(),
					reviewView.getPageCount(), false);

			hasHandler = true;
		} else if (reviewView != null && reviewView.getVisibility() == View.VISIBLE) {
			if (!CommonUtils.checkClickInterval()) {
				return;
			}
			reviewView.resetList();
			reviewView.animateView(reviewView, View.GONE);
			hasHandler = true;
		} else {
			CalendarView calendarLayout = (CalendarView) findViewById(R.id.detail_cv_calendar);
			if (calendarLayout != null && calendarLayout.getVisibility() == View.VISIBLE) {
				calendarLayout.hide();
				hasHandler = true;
			} else if (basketLayout != null && basketLayout.isShowing()) {
				basketLayout.hide();
				hasHandler = true;
			} else if (expandViewBorder != null && expandViewBorder.getVisibility() == View.VISIBLE) {
				setExpandViewVisible(false);
				hasHandler = true;
			} else {
				hasHandler = closeOptionDetail();
			}
		}

		if (!hasHandler) {
			// Before finishing, the product web view stops loading. If this screen or the intro is
			// the base of the current task, MainTabActivity is started with CLEAR_TOP and
			// SINGLE_TOP, so leaving the detail screen lands on the main tabs instead of exiting
			// the app.
			stopProductWebView();
			new StringBuilder(">> backIntro this.getClass().getName() = ").append(
					this.getClass().getName());
			String myActivityName = this.getClass().getName();

			ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> mRunningTaskInfos = mActivityManager.getRunningTasks(1);
			if (mRunningTaskInfos != null && mRunningTaskInfos.size() > 0) {
				ActivityManager.RunningTaskInfo ar = mRunningTaskInfos.get(0);
				new StringBuilder(">> ar.baseActivity.getClassName().toString() = ").append(
						ar.baseActivity.getClassName());
				String topActivityName = ar.baseActivity.getClassName();
				if (topActivityName.equalsIgnoreCase(myActivityName)
						|| topActivityName.equalsIgnoreCase(Act_Intro.class.getName())) {
					Intent intent = new Intent(this, MainTabActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			}
			finish();
			CommonUtils.applyFinishTransition(this);
		}
	}

	/**
	 * Native layouts report 0 because their header scrolls with the content. Otherwise the sum of
	 * the header and eject-tab heights is cached on the first non-zero measurement; while the
	 * views are missing or unmeasured the result stays 0 and later calls try again.
	 */
	public final int getHeaderHeight() {
		if (isNativeLayout()) {
			cachedHeaderHeight = 0;
		} else if (cachedHeaderHeight == 0) {
			if (headerLayout != null && ejectTabBorder != null) {
				cachedHeaderHeight = headerLayout.getHeight() + ejectTabBorder.getHeight();
			}
		}
		return cachedHeaderHeight;
	}

	/**
	 * A non-empty developer A/B preference overrides the rule: "B" (any case) forces web-view mode
	 * and any other value forces native. Without it, view types 1 and 3 are native when the
	 * recycler feature is disabled, and API 10 and below is never native. Example: type 3, feature
	 * flag "0", API 21, no preference gives native. A null dealDetail gives false.
	 */
	final boolean isNativeLayout() {
		boolean result = false;
		if (dealDetail != null) {
			int viewType = CommonUtils.toInt(dealDetail.getViewType(), 1);
			boolean isRecyclerView = (viewType == 1 || viewType == 3) && isRecyclerViewEnabled() == false;
			if (10 >= Build.VERSION.SDK_INT) {
				isRecyclerView = false;
			}
			String abTestGroup = AnalyticsHolder.getPreferences().getString("PREF_DEVELOPER_DETAIL_ABTEST", "");
			if (!TextUtils.isEmpty(abTestGroup)) {
				if (!abTestGroup.equalsIgnoreCase("B")) {
					result = true;
				}
			} else {
				result = isRecyclerView;
			}
		}
		return result;
	}

	/**
	 * A missing feature flag, or one that is not a number, counts as enabled (default 1); only 0
	 * disables it.
	 */
	private boolean isRecyclerViewEnabled() {
		int isRecyclerView = 1;
		if (dealDetail.getFeatureFlag() != null) {
			isRecyclerView = CommonUtils.toInt(dealDetail.getFeatureFlag().getIsAndroidRecyclerView(), 1);
		}
		return (isRecyclerView != 0) ? true : false;
	}

	public final AbstractProductInfoLayout getProductInfoLayout() {
		return productInfoLayout;
	}

	public final void resetProductInfoScrollY() {
		productInfoScrollY = 0;
	}

	public final int getProductInfoScrollY() {
		return productInfoScrollY;
	}

	public final ScrollStickyView getStickyView() {
		return stickyView;
	}

	public final int getParamFlag() {
		return paramFlag;
	}

	public final BasketLayout getBasketLayout() {
		return basketLayout;
	}

	public final DealDetail getDealDetail() {
		return dealDetail;
	}

	/**
	 * EventBus 에서 발생한 이벤트를 처리한다.
	 */
	public void onEventMainThread(EventToastMessage.EventPutCartView event) {
		// Reloads the cart with the event's animation flag, closes the basket that added the item,
		// and tracks the add-to-cart with the event's total price once the deal is loaded.
		requestCart(event.animation);
		if (basketLayout != null && basketLayout.isShowing()) {
			basketLayout.hide();
		}

		if (dealDetail != null) {
			new AddToCartTracker(this.getApplicationContext()).setDealId(dealId).setDealName(
					dealDetail.getMainName()).setPrice(event.totalPrice).track();
		}
	}

	public void onEventMainThread(EventStackIndex event) {
		// Fires for every new detail screen's index, including this screen's own. A screen whose
		// index the application reports as over the limit closes itself.
		if (RenritoApplication.getInstance().isOverStackLimit(stackIndex)) {
			finish();
		}
	}

	private void setShadowAlpha(ImageView imageView, int alpha) {
		// Repeated calls with the same alpha do nothing. Values above 255 are capped, and only
		// multiples of 3 are applied, which thins out updates during a scroll: 129 sets 129/255
		// (about 0.506), while 128 is stored but not drawn.
		if (this.titleAlpha != alpha) {
			this.titleAlpha = alpha;
			if (alpha > 255) {
				alpha = 255;
			}
			if (alpha == 0) {
				imageView.setVisibility(View.VISIBLE);
			}
			if (alpha % 3 == 0) {
				float newAlpha = (float) alpha / 255;

				// Views below API 11 have no setAlpha, so a zero-duration AlphaAnimation with
				// fillAfter holds the alpha instead.
				if (Build.VERSION.SDK_INT < 11) {
					AlphaAnimation alphaAnimation = new AlphaAnimation(newAlpha, newAlpha);
					alphaAnimation.setDuration(0);
					alphaAnimation.setFillAfter(true);

					imageView.startAnimation(alphaAnimation);
				} else {
					imageView.setAlpha(newAlpha);
				}
			}
		}
	}

	public final LinearLayout getTabContentArea() {
		return tabContentArea;
	}

	public final void requestStickyLayout() {
		if (stickyView != null) {
			stickyView.requestLayout();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// In web-view mode touches that reach the activity are forwarded to the selected tab's
		// content: the product view (and the recycler layout itself), the purchase web view, or
		// the shared sticky view of the map and Q&A tabs.
		if (!isNativeLayout() && tab1Area != null) {
			if (tab1Area.isSelected() && productInfoLayout != null) {
				if (productInfoLayout instanceof AbstractRecyclerInfoLayout) {
					productInfoLayout.getContentView().onTouchEvent(event);
					productInfoLayout.onTouchEvent(event);
				} else if (productInfoLayout.getContentView() != null) {
					productInfoLayout.getContentView().onTouchEvent(event);
				}
			} else if (tab2Area.isSelected() && purchaseInfoWebView != null) {
				purchaseInfoWebView.onTouchEvent(event);
			} else if ((tab4Area.isSelected() || tab3Area.isSelected()) && mapStickyView != null) {
				mapStickyView.onTouchEvent(event);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		// Every click is ignored until the deal is loaded. An open Plus dropdown is closed first,
		// so any tap elsewhere dismisses it.
		if (dealDetail != null) {

			if (productInfoLayout instanceof PlusProductInfoLayout) {
				if (((PlusProductInfoLayout) productInfoLayout).isDropDownVisible()) {
					((PlusProductInfoLayout) productInfoLayout).hideDropDown();
				}
			}
			switch (v.getId()) {
				case R.id.detail_rl_coupon_download:
					openCouponDownload();
					new ClickEvent("Button Click").action("딜상세").action("쿠폰받기").send();
					break;
				case R.id.ll_fav_area:
				case R.id.ib_p_favorite:
					// Logged-out users go to login with request 1000, and onActivityResult
					// registers the favorite after a successful login. Logged-in users toggle by
					// the button's selected state.
					if (!LoginManager.isLoggedIn(context)) {
						Intent intent = new Intent(context, LoginActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivityForResult(intent, 1000);
						CommonUtils.applyTransition(context, 2);
					} else {
						if (progressDialog != null) {
							progressDialog.show();
						}
						if (favoriteButton.isSelected()) {
							requestFavorite(false);
						} else {
							requestFavorite(true);
							// The label joins the present parts with underscores. Example: service
							// 3, keyword "shoes", deal 123 gives "3_shoes_123"; without a service
							// or keyword it is just "123".
							String EC = "";
							if (logService >= 0) {
								EC += (String.valueOf(logService) + "_");
							}
							if (searchKeyword != null && searchKeyword.length() > 0) {
								EC += (searchKeyword + "_");
							}
							EC += dealId;
							new ClickEvent("Button Click").action("딜상세 매출경로 / 찜하기").label(EC).send();
						}
					}
					break;
				case R.id.ll_call_area:
				case R.id.btn_p_call:
					if (dealDetail.getBranches().size() > 0) {
						callBranch((ArrayList<Branch>) dealDetail.getBranches());
					}
					new ClickEvent("Button Click").action("통화버튼 / 클릭").label(dealId).send();
					break;
				case R.id.detail_ib_purchase:
					// Code 22 lets the basket open without login; checkPurchasable still blocks
					// closed, event-flag-1 or status-1 deals.
					if (checkPurchasable(22)) {
						if (basketLayout != null) {
							basketLayout.show();
						}
					}
					break;
				case R.id.btn_p_expand:
				case R.id.btn_p_product_info_expand:
					showExpandView();
					break;
				case R.id.btn_p_top:
					scrollToTop();
					break;
				case R.id.ll_detail_tab1:
					selectTab(tab1Area);

					// setProductInfo builds the layout only once, so coming back to tab 1 reuses
					// the existing layout and its scroll state.
					setProductInfo(dealDetail);

					showTabContent(v, productInfoLayout);

					postProductTabUpdate();
					updateExpandButton(true);
					logTabClick(tab1Area);
					break;
				case R.id.ll_detail_tab2:
					selectTab(tab2Area);

					// The purchase-info web view is built and loaded only on the first visit, and
					// only when the deal has a purchase-info URL.
					if (purchaseInfoWebView == null) {
						if (dealDetail.getPurchaseInfoUrl() != null && !dealDetail.getPurchaseInfoUrl().equals("")) {
							String purchaseInfoUrl = dealDetail.getPurchaseInfoUrl();
							if (progressDialog != null) {
								progressDialog.show();
							}
							if (purchaseInfoWebView == null) {
								purchaseInfoWebView = new ScrollWebView(this);
								purchaseInfoWebView.getSettings().setDefaultTextEncodingName("UTF-8");
								purchaseInfoWebView.getSettings().setJavaScriptEnabled(true);
								purchaseInfoWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
								purchaseInfoWebView.getSettings().setAppCacheEnabled(false);
								purchaseInfoWebView.clearCache(true);
								purchaseInfoWebView.setWebChromeClient(new DetailWebChromeClient(this));
								purchaseInfoWebView.setOnScrollChangedListener(new PurchaseInfoScrollListener(this));
							}
							purchaseInfoWebView.pageUp(true);
							purchaseInfoWebView.getSettings().setLoadWithOverviewMode(false);
							purchaseInfoWebView.getSettings().setUseWideViewPort(false);
							purchaseInfoWebView.getSettings().setBuiltInZoomControls(false);
							// The URL gains addcopyright=0 for native layouts or 1 otherwise, a
							// white bg, the header height as h in px, and mgtc. Example: with a
							// header height of 300 and a dpToPx result of 900, the h parameter is
							// "h=900px".
							String url = CommonUtils.appendParam(CommonUtils.appendParam(CommonUtils.appendParam(
									isNativeLayout()
											? CommonUtils.appendParam(purchaseInfoUrl, "addcopyright=0")
											: CommonUtils.appendParam(purchaseInfoUrl, "addcopyright=1"),
									"bg=%23FFFFFF"),
									"h=" + DensityUtils.dpToPx(this, ((Act_Detail_Network) context).getHeaderHeight()))
									+ "px", "mgtc=%23fff");
							purchaseInfoWebView.loadUrl(url);
						}
					}

					showTabContent(v, purchaseInfoWebView);

					// The web view must exist here; the purchase tab assumes a purchase-info URL
					// was available on the first visit.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) purchaseInfoWebView
							.getLayoutParams();
					params.topMargin = CommonUtils.dpToPx(15.0F, context);
					tabContentArea.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					postTabUpdate();
					expandButton.setVisibility(View.GONE);
					logTabClick(tab2Area);

					break;
				case R.id.ll_detail_tab3: {
					selectTab(tab3Area);

					if (mapViewLayout == null) {
						// The map layout is built once with the header height, and its branches
						// are set only when the deal has a list.
						mapViewLayout = new MapViewLayout(this, getHeaderHeight());
						if (dealDetail.getBranches() != null) {
							mapViewLayout.setInfo(dealDetail.getMainName(), (ArrayList<Branch>) dealDetail
									.getBranches());
						}
					}

					ViewGroup viewGroup;
					if (isNativeLayout()) {
						viewGroup = mapViewLayout;
					} else {
						// Web-view mode wraps the map in mapStickyView, which the map and Q&A tabs
						// share; its old child is removed before the map is added. The scroll
						// listener is set only when the view is first created, so it stays the
						// listener of whichever tab created it.
						if (mapStickyView == null) {
							mapStickyView = new ScrollStickyView(context, null);
							mapStickyView.setScrollChangedListener(new MapScrollListener(this));
						} else {
							mapStickyView.removeAllViews();
						}
						new StringBuilder(">> mapView.getHeight = ").append(
								mapViewLayout.getHeight());
						mapViewLayout.setVisibleNotice(true);
						mapStickyView.addView(mapViewLayout);
						viewGroup = mapStickyView;
					}

					showTabContent(v, viewGroup);

					postTabUpdate();
					expandButton.setVisibility(View.GONE);
					logTabClick(tab3Area);

					break;
				}
				case R.id.ll_detail_tab4: {
					selectTab(tab4Area);

					// The Q&A layout is created once, and the purchase buttons are redrawn then so
					// a closed deal can disable its input.
					if (qnaLayout == null) {
						qnaLayout = new QnALayout(this, dealId, dealDetail, getHeaderHeight());

						updatePurchaseButtons();
					}
					ViewGroup viewGroup1;
					if (isNativeLayout()) {
						qnaLayout.refresh();
						viewGroup1 = qnaLayout;
					} else {
						if (mapStickyView == null) {
							mapStickyView = new ScrollStickyView(context, null);
							mapStickyView.setScrollChangedListener(new QnaScrollListener(this));
						} else {
							mapStickyView.removeAllViews();
						}
						qnaLayout.setVisibleNotice(true);
						mapStickyView.addView(qnaLayout);

						// Refreshed on every visit so new questions appear.
						qnaLayout.refresh();
						viewGroup1 = mapStickyView;
					}

					showTabContent(v, viewGroup1);

					updateExpandButton(false);
					logTabClick(tab4Area);
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Adds up the basket counts of every selected option except optionId. Quota type 1 also counts
	 * units already bought, and the result is the deal quota minus that total. Example: quota 10,
	 * other options holding 2 and 3, type 1 with 4 bought gives 1. A missing quota reads as 0, so
	 * the result can be negative.
	 */
	private long getRemainQuota(int optionId) {
		int cartOptionCount = 0;
		for (Integer key : basketLayout.getBasketView().getSelectedOptions().keySet()) {
			if (key.intValue() != optionId) {
				cartOptionCount += ((BasketOption) basketLayout.getBasketView().getSelectedOptions().get(key))
						.getCount();
			}
		}

		if (CommonUtils.toInt(dealDetail.getQtySaleQuotaType(), 0) == 1) {
			cartOptionCount += dealDetail.getDealPurchasedQty().intValue();
		}

		long quotaOver = CommonUtils.toLong(dealDetail.getQtySaleQuota(), 0L) - cartOptionCount;

		return quotaOver;
	}

	/**
	 * 확대보기 웹뷰를 띄운다.
	 */
	public final void showExpandView() {
		// on=0 is appended to the expand URL on every open; the web view is created once with wide
		// viewport, overview mode and zoom controls, then reloaded each time.
		String url = dealDetail.getDetailExpandUrl();
		url = CommonUtils.appendParam(url, "on=0");

		expandProgress.setVisibility(View.VISIBLE);

		if (expandWebView == null) {
			expandWebView = new ScrollWebView(this);
			expandWebView.getSettings().setDefaultTextEncodingName("UTF-8");
			expandWebView.getSettings().setJavaScriptEnabled(true);
			expandWebView.setVerticalScrollbarOverlay(true);
			CommonUtils.applyWebViewSettings(expandWebView);
			expandWebView.getSettings().setUseWideViewPort(true);
			expandWebView.getSettings().setLoadWithOverviewMode(true);
			expandWebView.getSettings().setBuiltInZoomControls(true);
			expandWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			expandWebView.getSettings().setAppCacheEnabled(false);
			expandWebView.clearCache(true);
			expandWebView.setWebChromeClient(new DetailWebChromeClient(this));
			expandWebView.setOnScrollChangedListener(new ExpandScrollListener(this));
		}
		expandWebView.pageUp(true);
		expandWebView.loadUrl(url);
		setExpandViewVisible(true);

		new ClickEvent("Button Click").action("확대보기 / 딜상세").send();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		// The first check gets every result first; only when it returns false does the
		// request-code handling below run.
		if (!com.kakao.auth.x.a().a(requestCode, resultCode, resultIntent)) {
			super.onActivityResult(requestCode, resultCode, resultIntent);
			hideKeyboard();

			// The Q&A list is refreshed after any returning activity, whatever the request code.
			if (qnaLayout != null) {
				qnaLayout.refresh();
			}
			switch (requestCode) {
				case 7:
					// Request 7 comes from openBlackDeal. OK continues the purchase and marks the
					// mission complete. A cancel with DETAIL_REFRESH reloads the whole deal; any
					// other cancel only reapplies the completion flag.
					if (resultCode == RESULT_OK) {
						if (basketLayout != null && basketLayout.getBasketView() != null) {
							basketLayout.getBasketView().buyNow();
						}
						applyBlackDealResult(resultIntent);
						refreshBasket();
					} else {
						if (resultIntent != null && resultIntent.getExtras() != null
								&& resultIntent.getExtras().getBoolean("DETAIL_REFRESH", false)) {
							scrollToTop();
							// The old views are released before executeParsing so
							// onDealDetailLoaded rebuilds the product layout and tabs from the new
							// response.
							releaseDetail();

							new StringBuilder("++ onActivityResult executeParsing() deal_id = ").append(
									dealId);
							executeParsing();
						} else {
							applyBlackDealResult(resultIntent);
						}
					}
					break;
				case 110:
					if (resultCode == RESULT_OK) {
						if (titleView != null) {
							titleView.refresh();
						}
					}
					break;
				case 1000:
					if (resultCode == RESULT_OK) {
						if (progressDialog != null) {
							progressDialog.show();
						}
						requestFavorite(true);
					}
					break;
				case 1001:
					// Request 1001 is the login started by checkPurchasable. flag_check_login 10
					// replays the purchase step: basket 21 means buy now (black deals first load
					// invite info) and 20 means add to cart. Flag 11 lets the basket continue its
					// own pending step.
					if (resultCode == RESULT_OK) {
						if (resultIntent != null && resultIntent.getExtras() != null) {
							int check_login = resultIntent.getExtras().getInt("flag_check_login", 0);
							if (check_login == 10) {
								int check_basket = resultIntent.getIntExtra("flag_check_basket", 0);
								if (check_basket == 21) {

									if (basketLayout != null && basketLayout.getBasketView() != null) {
										if (dealDetail.getBlackDealFlag().intValue() == 1) {
											requestInviteFriendsInfo();
										} else {

											basketLayout.getBasketView().buyNow();
										}
									}
								} else if (check_basket == 20) {
									if (basketLayout != null && basketLayout.getBasketView() != null) {
										basketLayout.getBasketView().addToCart();
									}
								}
							} else if (check_login == 11) {
								if (basketLayout != null && basketLayout.getBasketView() != null) {
									basketLayout.getBasketView().continueAfterLogin();
								}
							}
						}
					}
					break;
				case 1003:
					if (mapViewLayout != null) {
						if (dealDetail.getBranches() != null) {
							mapViewLayout.updateBranches((ArrayList<Branch>) dealDetail.getBranches());
						}
					}
					break;
				// Request 1004 reloads the deal whatever the result.
				case 1004:
					if (progressDialog != null) {
						progressDialog.show();
					}
					executeParsing();
					break;

				case 1005:
					// Adult certification: reload only on OK with KEY_ADULT_CERT "Y". Otherwise
					// any certification message mapped to the returned id is shown, and back is
					// pressed to leave the screen.
					if (resultCode == RESULT_OK) {
						if (resultIntent != null && resultIntent.getStringExtra("KEY_ADULT_CERT") != null
								&& "Y".equals(resultIntent.getStringExtra("KEY_ADULT_CERT"))) {

							if (progressDialog != null) {
								progressDialog.show();
							}
							executeParsing();
						}
					} else {
						if (resultIntent != null && resultIntent.getStringExtra("ID_GNB_CERTIFICATION") != null) {
							if (ApiWizard.getIntance().getGnbEnvironment().getCertification().getMessageMap().get(
									resultIntent.getStringExtra("ID_GNB_CERTIFICATION")) != null) {
								AccountHelper.showCertification(context, (ArrayList) ApiWizard.getIntance()
										.getGnbEnvironment().getCertification().getMessageMap().get(
												resultIntent.getStringExtra("ID_GNB_CERTIFICATION")));
							}
						}
						onBackPressed();
					}
					break;
				case 1006:
					if (resultCode == RESULT_OK) {
						if (qnaLayout != null) {
							if (qnaLayout.isEditPending()) {
								qnaLayout.setEnableEditText();
							}
						}
					}
					break;
				case 1007:
					if (resultCode == RESULT_OK) {
						if (dealDetail != null) {
							openCouponDownload();
						}
					}
					break;
				case 1008:
					if (resultCode == RESULT_OK) {
						if (dealDetail != null && reviewView != null) {
							MyPageMain.openOrderList(this);
						}
					}
					break;
				case 1009:
				// Requests 1009 and 1011 (review write or delete) reload the review list whatever
				// the result; 1010, the login from a review report, reloads only on OK.
				case 1011:
					// 리뷰 리스트 다시 셋팅해주는 부분 (상세 리뷰작성/삭제 후에...)
					if (dealDetail != null && reviewView != null) {
						if (dealDetail != null) {
							String reAppGetReviewList = dealDetail.getCustomerReview().getActionLinkList()
									.getLinkUri();
							if (reviewView != null) {
								reviewView.resetList();
								reviewView.setCustomerReview(dealDetail.getCustomerReview());
								reviewView.requestReviewList(dealId, reAppGetReviewList, 0,
										reviewView.getLinkKey(), reviewView.getPageCount(), false);
							}
						}
					}
					break;
				case 1010:
					// 리뷰 리스트 다시 셋팅해주는 부분 (로그인 후에...)
					if (resultCode == RESULT_OK) {
						if (dealDetail != null && reviewView != null) {
							if (dealDetail != null) {
								String reAppGetReviewList = dealDetail.getCustomerReview().getActionLinkList()
										.getLinkUri();
								if (reviewView != null) {
									reviewView.resetList();
									reviewView.setCustomerReview(dealDetail.getCustomerReview());
									reviewView.requestReviewList(dealId, reAppGetReviewList, 0,
											reviewView.getLinkKey(), reviewView.getPageCount(), false);
								}
							}
						}
					}
					break;
				default:
					break;
			}

			// Every result, whatever its request code, is also passed to ShareApi so share flows
			// started from here can finish.
			ShareApi.getInstance().onActivityResult(requestCode, resultCode, resultIntent);
		}
	}

	/**
	 * 쿠폰받기
	 */
	private void openCouponDownload() {

		// Logged-out users log in first with request 1007, and onActivityResult opens the coupons
		// after OK. Example: a template "…?deal=:dealId:" with deal 123 becomes "…?deal=123". An
		// empty template opens nothing.
		if (!LoginManager.isLoggedIn(context)) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivityForResult(intent, 1007);
			CommonUtils.applyTransition(context, 2);
		} else {
			String mCouponDownloadUrl = ApiWizard.getIntance().getGnbEnvironment().getCouponDownload().getUrl();
			if (!TextUtils.isEmpty(mCouponDownloadUrl)) {
				mCouponDownloadUrl = mCouponDownloadUrl.replace(":dealId:", dealId);
				CommonUtils.openWebView(context, "이 상품에 적용 가능한 쿠폰",
						mCouponDownloadUrl, 2);
			}
		}
	}

	public final void reloadDeal() {
		// Opens a new detail screen for the same deal through the click tracker, then closes this
		// one, so the deal is shown fresh.
		DealClickTracker.moveToDeal(this, dealId);
		finish();
	}

	public final void updateExpandButton(boolean buttonVisible) {
		// Below API 11 the floating expand button is always hidden, and the in-layout expand
		// button shows unless the deal is missing or isAdult is "0". From API 11 the Plus layout
		// never shows it; otherwise it shows only when buttonVisible and the deal is not marked
		// isAdult "0", and the in-layout button is hidden.
		if (expandButton != null) {
			if (Build.VERSION.SDK_INT < 11) {
				expandButton.setVisibility(View.GONE);
				if (productInfoExpandButton != null) {
					if (dealDetail == null || dealDetail.getIsAdult().equals("0")) {
						productInfoExpandButton.setVisibility(View.GONE);

					} else {
						productInfoExpandButton.setVisibility(View.VISIBLE);
					}
				}
			} else {
				if (productInfoLayout != null && productInfoLayout instanceof PlusProductInfoLayout) {
					expandButton.setVisibility(View.GONE);
				} else {
					if (buttonVisible) {
						if (dealDetail == null || dealDetail.getIsAdult().equals("0")) {
							expandButton.setVisibility(View.GONE);
						} else {
							expandButton.setVisibility(View.VISIBLE);
						}
					} else {
						expandButton.setVisibility(View.GONE);
					}
					if (productInfoExpandButton != null) {
						productInfoExpandButton.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	public final void postProductTabUpdate() {
		// Both helpers defer work to the current thread's looper with a fresh Handler: the product
		// tab callback runs after 50 ms, and the other tabs' callback after 200 ms.
		Handler handler = new Handler(new ProductTabCallback(this));
		handler.sendEmptyMessageDelayed(0, 50);
	}

	public final void postTabUpdate() {
		Handler handler = new Handler(new ExtraTabCallback(this));
		handler.sendEmptyMessageDelayed(0, 200);
	}

	public final boolean updatePurchaseButtons() {
		if (dealDetail != null) {
			// Call and favorite areas are shown only for non-black deals; the call area also needs
			// telephony and at least one branch.
			if (1 != dealDetail.getBlackDealFlag().intValue()) {
				if (CommonUtils.isTelephonyAvailable(this)
						&& dealDetail.getBranches().size() > 0) {
					callArea.setVisibility(View.VISIBLE);
					new ClickEvent("Banner Impr").action("통화버튼 / 노출").label(dealId).send();
				} else {
					callArea.setVisibility(View.GONE);
				}
				favoriteArea.setVisibility(View.VISIBLE);
			}
			favoriteCountText.setTextColor(getResources().getColor(R.color.detail_favorite_cnt));

			favoriteButton.setEnabled(true);
			favoriteArea.setEnabled(true);

			new StringBuilder(">> productData.getUnitedDealStatus() = ").append(getUnitedDealStatus());
			boolean isLeast1Cnt = hasRemainTime();

			// Picks the purchase image from the combined status. 100 and 101 show buy or entry, or
			// their closed images when time has run out. 102 to 105 are black-deal codes whose
			// image depends on mission completion. 200 to 202 are closed states. Unknown codes,
			// including 0 from a missing status, show closed.
			switch (getUnitedDealStatus()) {
				case 100:
					if (isLeast1Cnt) {
						purchaseButton.setImageResource(R.drawable.btn_bottom_buy);
					} else {
						purchaseButton.setImageResource(R.drawable.btn_bottom_close);
					}
					break;
				case 101:
					if (isLeast1Cnt) {
						purchaseButton.setImageResource(R.drawable.btn_bottom_entry);
					} else {
						purchaseButton.setImageResource(R.drawable.btn_bottom_entry_end);
					}
					break;
				case 102:
				case 103:
					new StringBuilder(">> mBlackDealMissionComplete = + ").append(blackDealCompleteYn);
					if (1 == blackDealCompleteYn) {
						purchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_option_buy);
					} else {
						purchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_buy);
					}
					break;
				case 104:
				case 105:
					new StringBuilder(">> mBlackDealMissionComplete = + ").append(blackDealCompleteYn);
					if (1 == blackDealCompleteYn) {
						purchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_option_chance);
					} else {
						purchaseButton.setImageResource(R.drawable.btn_bottom_blackdeal_chance);
					}
					break;
				case 200:
					purchaseButton.setImageResource(R.drawable.btn_bottom_close);
					break;
				case 201:
					purchaseButton.setImageResource(R.drawable.btn_bottom_entry_end);
					break;
				case 202:
					purchaseButton.setImageResource(R.drawable.btn_bottom_buy_end);
					break;
				default:
					purchaseButton.setImageResource(R.drawable.btn_bottom_close);
					break;
			}

			// Three outcomes: a purchasable status with time left enables buying. Status 202 with
			// time left keeps the normal background but disables the button. Anything else
			// disables purchase and favorite, hides the end time, resets the favorite label, locks
			// Q&A input and closes the basket. Only the first two return true.
			boolean status2 = isPurchasableStatus();
			boolean remainTime = hasRemainTime();
			boolean isSuccess = false;
			if (status2 && remainTime) {
				purchaseButton.setSelected(false);
				purchaseButton.setEnabled(true);
				updateFavoriteButton();
				isSuccess = true;
			} else if (!status2 && remainTime && getUnitedDealStatus() == 202) {
				purchaseButton.setBackgroundResource(R.drawable.btn_bottom_bg_normal);
				purchaseButton.setEnabled(false);
				updateFavoriteButton();
				isSuccess = true;
			} else {
				purchaseButton.setEnabled(false);
				favoriteButton.setEnabled(false);
				favoriteArea.setEnabled(false);

				saleEndTimeBorder.setVisibility(View.GONE);

				setFavoriteCount("0", false);
				if (qnaLayout != null) {
					qnaLayout.disableEditText();
				}

				if (basketLayout != null) {
					basketLayout.hide();
				}
			}
			return isSuccess;
		}
		return false;
	}

	/**
	 * 상품정보 웹뷰의 Javascript 와 로딩을 멈춘다.
	 */
	private void stopProductWebView() {
		// Applies only when the product content is a ScrollWebView; recycler layouts have no page
		// to stop.
		if (productInfoLayout != null && productInfoLayout.getContentView() != null
				&& productInfoLayout.getContentView() instanceof ScrollWebView) {
			((ScrollWebView) productInfoLayout.getContentView()).getSettings().setJavaScriptEnabled(false);
			((ScrollWebView) productInfoLayout.getContentView()).stopLoading();
		}
	}

	public final boolean isPurchasableStatus() {
		// Codes 100 to 105 are the open states. isShareable also accepts 202 but still needs
		// remaining time.
		int viewType = getUnitedDealStatus();
		return (viewType == 100 || viewType == 101 || viewType == 102 || viewType == 103 || viewType == 104
				|| viewType == 105) ? true : false;
	}

	final boolean isShareable() {
		int viewType = getUnitedDealStatus();
		return (viewType == 100 || viewType == 101 || viewType == 102 || viewType == 103 || viewType == 104
				|| viewType == 105 || viewType == 202) && hasRemainTime();
	}

	private boolean hasRemainTime() {
		// Requires the deal to be loaded; an unloaded deal counts as out of time.
		return (dealDetail != null && dealDetail.getRemainTime().intValue() > 0) ? true : false;
	}

	private int getUnitedDealStatus() {
		// A missing deal or status reads as 0, which updatePurchaseButtons treats as closed.
		return (dealDetail != null && dealDetail.getUnitedDealStatus() != null) ? dealDetail.getUnitedDealStatus().intValue() : 0;
	}

	/**
	 * Returns advantagePrice minus productPrice as text; input that is not a number gives "0".
	 * Example: "15000" and "12000" give "3000".
	 */
	private static String subtractPrice(String advantagePrice, String productPrice) {
		int result = 0;
		try {
			result = Integer.parseInt(advantagePrice) - Integer.parseInt(productPrice);
		} catch (NumberFormatException nfe) {
		}
		return String.valueOf(result);
	}

	/**
	 * 딜 상세 정보를 요청한다.
	 */
	private void executeParsing() {
		// The progress dialog is skipped when the activity is already finishing.
		if (progressDialog != null && !((Activity) context).isFinishing()) {
			progressDialog.show();
		}

		AppLogManager.clearLog();
		// "intro" is "1" below API 11 and "0" otherwise.
		String current = Build.VERSION.SDK_INT < 11 ? "1" : "0";
		new StringBuilder("++ executeParsing() deal_id = ").append(dealId);
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("intro", current);
		if (!TextUtils.isEmpty(logSource)) {
			parameters.put("source", logSource);
		}
		// A missing location still sends menu_loc_id "0".
		if (!TextUtils.isEmpty(locationId)) {
			parameters.put("menu_loc_id", locationId);
		} else {
			parameters.put("menu_loc_id", "0");
		}
		try {
			// Keywords are URL-encoded as UTF-8 before sending; the encoding exception cannot
			// occur for UTF-8 and is ignored.
			if (!TextUtils.isEmpty(searchKeyword)) {
				parameters.put("search_keyword", URLEncoder.encode(searchKeyword, "utf-8"));
			}
			if (!TextUtils.isEmpty(searchSubKeyword)) {
				parameters.put("sub_keyword", URLEncoder.encode(searchSubKeyword, "utf-8"));
			}
		} catch (UnsupportedEncodingException e) {
		}

		// The log number is sent under both "no" and "_no". Service 0 is not sent, while type 0 is
		// sent.
		if (logNo > 0) {
			parameters.put("no", String.valueOf(logNo));
			parameters.put("_no", String.valueOf(logNo));
		}

		if (logService > 0) {
			parameters.put("_service", String.valueOf(logService));
		}

		if (logType >= 0) {
			parameters.put("_type", String.valueOf(logType));
		}

		if (!TextUtils.isEmpty(relateKey)) {
			parameters.put("recommend_type", "0");
		} else {
			parameters.put("recommend_type", "1");
		}
		// The response arrives in DealDetailListener, which hands it to onDealDetailLoaded.
		ApiWizard.getIntance().getApiDealDetail()
				.getDealDetail(this, dealId, optionId, parameters, new DealDetailListener(this));

		new StringBuilder("Act_Detail_Network/deal_id=").append(dealId);
	}

	/**
	 * 카카오 로그인 타입 리턴
	 */
	final List<com.kakao.auth.k> getKakaoAuthTypes() {
		// Talk types are added when the first check passes, Story when the second does, and the
		// account type always. The list is then reduced to the types present in the session's g()
		// array, and if nothing survives the account type is used alone, so the result is never
		// empty.
		List<com.kakao.auth.k> loginTypes = new ArrayList<com.kakao.auth.k>();

		if (com.kakao.d.b.d.a(this, com.kakao.auth.x.a().h())) {
			loginTypes.add(com.kakao.auth.k.KAKAO_TALK);
			loginTypes.add(com.kakao.auth.k.KAKAO_TALK_EXCLUDE_NATIVE_LOGIN);
		}

		if (com.kakao.d.b.b_2.a(this, com.kakao.auth.x.a().h())) {
			loginTypes.add(com.kakao.auth.k.KAKAO_STORY);
		}

		loginTypes.add(com.kakao.auth.k.KAKAO_ACCOUNT);

		loginTypes.retainAll(Arrays.asList(com.kakao.auth.x.a().g()));

		if (loginTypes.size() == 0) {
			loginTypes.add(com.kakao.auth.k.KAKAO_ACCOUNT);
		}

		return loginTypes;
	}

	/**
	 * 카카오 로그인Dialog 출력 및 이벤트 처리
	 */
	private void showKakaoLoginDialog(List<com.kakao.auth.k> loginTypes) {
		// Items follow a fixed order (Talk, Story, account) and end with a cancel item that has no
		// login type; LoginTypeClickListener gets the same array to map a tap back to its type.
		List<DialogItem> items = new ArrayList<DialogItem>();
		if (loginTypes.contains(com.kakao.auth.k.KAKAO_TALK)) {
			items.add(new DialogItem(R.string.com_kakao_kakaotalk_account, Integer.valueOf(R.drawable.kakaotalk_icon),
					com.kakao.auth.k.KAKAO_TALK));
		}
		if (loginTypes.contains(com.kakao.auth.k.KAKAO_STORY)) {
			items.add(new DialogItem(R.string.com_kakao_kakaostory_account,
					Integer.valueOf(R.drawable.kakaostory_icon), com.kakao.auth.k.KAKAO_STORY));
		}
		if (loginTypes.contains(com.kakao.auth.k.KAKAO_ACCOUNT)) {
			items.add(new DialogItem(R.string.com_kakao_other_kakaoaccount,
					Integer.valueOf(R.drawable.kakaoaccount_icon), com.kakao.auth.k.KAKAO_ACCOUNT));
		}
		items.add(new DialogItem(R.string.com_kakao_account_cancel, Integer.valueOf(0), null));

		final DialogItem[] itemsArray = items.toArray(new DialogItem[items.size()]);

		LoginTypeAdapter adapter = new LoginTypeAdapter(this, this, itemsArray, itemsArray, items);
		AlertDialog dialog = new AlertDialog.Builder(this).setAdapter(adapter,
				new LoginTypeClickListener(this, itemsArray)).create();

		dialog.show();
	}

	/**
	 * 탭들의 탭 선택 상태를 변경한다.
	 *
	 * @param view 클릭된 탭 View
	 */
	private void selectTab(View view) {
		// The keyboard is hidden and all four tabs are reset before the chosen one is marked, so
		// exactly one tab looks selected.
		hideKeyboard();
		setTabSelected(tab1Area, false);
		setTabSelected(tab2Area, false);
		setTabSelected(tab3Area, false);
		setTabSelected(tab4Area, false);
		setTabSelected(view, true);
	}

	/**
	 * 탭내 View 간의 색상을 변경한다.
	 *
	 * @param view    클릭된 탭 View
	 * @param isPress 선택 유무
	 */
	private void setTabSelected(View view, boolean isPress) {
		// Tab layouts must hold a title TextView as child 0 and an indicator view as child 1
		// whenever they have children; the indicator is VISIBLE only on the selected tab.
		if (view != null && view instanceof LinearLayout) {
			LinearLayout linearLayout = (LinearLayout) view;
			if (linearLayout.getChildCount() > 0) {
				((TextView) (linearLayout.getChildAt(0))).setTextColor(isPress ? getResources().getColor(
						R.color.deal_detail_tab_font_sel) : getResources().getColor(
						R.color.deal_detail_tab_font_nor));
				(linearLayout.getChildAt(1)).setVisibility(isPress ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * 하단 탭 GA
	 *
	 * @param view 클릭된 탭 View
	 */
	private static void logTabClick(View view) {
		// Sends the tab's title text as the event action; tabs without a title send nothing.
		if (view != null && view instanceof LinearLayout) {
			LinearLayout linearLayout = (LinearLayout) view;
			if (linearLayout.getChildCount() > 0) {
				TextView title = (TextView) (linearLayout.getChildAt(0));
				if (title != null) {
					CharSequence value = title.getText();
					if (!TextUtils.isEmpty(value)) {
						new ClickEvent("Button Click").action("딜상세").action("탭 클릭").action(value.toString()).send();
					}
				}
			}
		}
	}

	/**
	 * 주어진 그룹 앞에 있는 3단계 옵션의 개수를 센다.
	 */
	private int countSubOptions(int group) {
		// Counts third-level options under every group before group, only when the contents depth
		// is greater than 2. Example: groups 0 and 1 each with 2 sub-options of 3 children, group
		// 2, gives 12. showOptionDetail adds this to a Plus spinner position for navi type "TS".
		int result = 0;
		int optionDepth = dealDetail.getOptionInfo().getContentsDepth();
		List<OptionData> optionDataList = dealDetail.getOptionInfo().getList();
		if (group > 0 && optionDepth > 2) {
			for (int i = 0; i < group; i++) {
				for (int j = 0; j < optionDataList.get(i).getValue().getSubOptions().size(); j++) {
					SubOption subOption = (SubOption) optionDataList.get(i).getValue().getSubOptions().get(j);
					for (int k = 0; k < subOption.getSubOptions().size(); k++) {
						result++;
					}
				}
			}
		}

		return result;
	}

	/**
	 * 옵션에 대한 상세 정보 뷰를 보여준다.
	 *
	 * @param position 선택된 옵션 인덱스 - PLUS deal 경우에는 선택된 Spinner 의 포지션
	 */
	private void showOptionDetail(int position, boolean doScrollTo) {
		// The first call builds the detail view; later calls only move it to a position, and only
		// when doScrollTo is true.
		if (optionDetailView == null) {
			OptionInfo optionInfo = dealDetail.getOptionInfo();
			boolean isDetailImage = dealDetail.getImgDetailArray() != null
					&& dealDetail.getImgDetailArray().getDetail() != null;
			boolean isNativeDetailImage = true;
			// Native detail images are used only if every option with a value has at least one
			// native image; one option without images switches the whole view to the grid
			// fallback.
			if (optionInfo != null && isDetailImage) {
				List<OptionData> list = optionInfo.getList();
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						OptionData optionData = list.get(i);
						if (optionData != null && optionData.getValue() != null) {
							ArrayList<Images> images = (ArrayList<Images>) optionData.getValue()
									.getNativeDetailImages();
							if (images == null || images.size() <= 0) {
								isNativeDetailImage = false;
								break;
							}
						}
					}
				}
			}

			// View type 5 (Plus) gets PlusOptionDetailView; for navi type "TS" the group index is
			// offset by the nested options before the current Plus index.
			if (CommonUtils.toInt(dealDetail.getViewType(), 1) == 5) {
				int imageBaseWidth = dealDetail.getImgDetailArray().getImageBaseWidth();
				optionDetailView = new PlusOptionDetailView(this);
				int group = position;

				if (dealDetail.getPlusInfo().getPlusType().getNaviType().equals("TS")) {
					group += countSubOptions(((PlusProductInfoLayout) productInfoLayout).getCurrentIndex());
				}
				((PlusOptionDetailView) optionDetailView).setOptionData(
						(ArrayList<OptionData>) dealDetail.getOptionInfo().getList(), group, imageBaseWidth,
						dealDetail.getOptionInfo().getContentsDepth(), dealDetail.getPlusInfo());
			} else if (isNativeDetailImage && ApiDealDetail.hasHeight(dealDetail)) {

				if (dealDetail.getViewType() != null) {
					dealDetail.getViewType().intValue();
				}

				int imageBaseWidth = dealDetail.getImgDetailArray().getImageBaseWidth();

				// When present, the option list map's image base width replaces the deal-level
				// width.
				if (dealDetail != null && dealDetail.getOptionInfo() != null
						&& dealDetail.getOptionInfo().getOptionListMap() != null) {
					imageBaseWidth = dealDetail.getOptionInfo().getOptionListMap().getImageBaseWidth();
				}
				if (isRecyclerViewEnabled() == true) {
					optionDetailView = new RecyclerOptionDetailView(this);
					((RecyclerOptionDetailView) optionDetailView).setOptionData(
							(ArrayList<OptionData>) dealDetail.getOptionInfo().getList(), position,
							imageBaseWidth, dealDetail.getOptionDetailUrl());
				} else {
					optionDetailView = new ScrollOptionDetailView(this);
					((ScrollOptionDetailView) optionDetailView).setOptionData(
							(ArrayList<OptionData>) dealDetail.getOptionInfo().getList(), position,
							imageBaseWidth, dealDetail.getOptionDetailUrl());
				}
			} else {
				// Fallback grid: each option gets the option-detail URL with key=<option key>, and
				// options with fewer than 1 remaining are marked sold out.
				optionDetailView = new OptionDetailView(this);
				String parentUrl = dealDetail.getOptionDetailUrl();
				ArrayList<OptionDetailItem> grid = new ArrayList<OptionDetailItem>();
				ArrayList<OptionData> optionArry = (ArrayList<OptionData>) dealDetail.getOptionInfo()
						.getList();
				if (optionArry != null && optionArry.size() > 0) {
					for (int loop = 0; loop < optionArry.size(); loop++) {
						OptionData option = optionArry.get(loop);
						OptionDetailItem item = new OptionDetailItem();
						String url = CommonUtils.appendParam(parentUrl, "key=" + option.getKey());
						item.setUrl(url);

						if (option.getValue().getRemainCnt() < 1) {
							item.setSoldOut(true);
						} else {
							item.setSoldOut(false);
						}
						grid.add(item);
					}
				}
				optionDetailView.setData(grid, position);
			}
		} else {
			if (doScrollTo) {

				int group = position;
				if (CommonUtils.toInt(dealDetail.getViewType(), 1) == 5) {
					if (dealDetail.getPlusInfo().getPlusType().getNaviType().equals("TS")) {
						group += countSubOptions(((PlusProductInfoLayout) productInfoLayout).getCurrentIndex());
					}
				}
				optionDetailView.setCurrentItem(group);
			}
		}

		if (optionDetailContainer == null) {
			optionDetailContainer = (RelativeLayout) findViewById(R.id.detail_rl_option_detail);
		}

		// Both floating buttons are hidden while the option panel is open; closeOptionDetail
		// restores them.
		expandButton.setVisibility(View.GONE);
		topButton.setVisibility(View.GONE);

		// The view is added only to an empty container, so repeated calls keep a single child.
		if (optionDetailContainer.getChildCount() == 0) {
			optionDetailContainer.addView(optionDetailView);
			optionDetailView.updateNavigation();
		}
	}

	/**
	 * 옵션 상세 보기 상태에서 뒤로 가기 로 돌아가야하는가 체크한다.
	 *
	 * @return boolean
	 */
	public final boolean closeOptionDetail() {
		// Returns true whenever the panel is open, even when the view handled back itself and
		// stays open, so onBackPressed never finishes the screen while options are shown.
		if (optionDetailContainer != null && optionDetailContainer.getChildCount() > 0) {
			if (optionDetailView == null || (optionDetailView != null && optionDetailView.handleBack() == false)) {
				optionDetailContainer.removeAllViews();
				if (Build.VERSION.SDK_INT < 11) {
					expandButton.setVisibility(View.GONE);
				} else {
					if (productInfoLayout != null && productInfoLayout instanceof PlusProductInfoLayout) {
						expandButton.setVisibility(View.GONE);
					} else {
						expandButton.setVisibility(View.VISIBLE);
					}
				}
				topButton.setVisibility(View.VISIBLE);
			}
			return true;
		}
		return false;
	}

	public final boolean isOptionDetailShown() {
		return (optionDetailContainer != null && optionDetailContainer.getChildCount() > 0);
	}

	final void applyBlackDealBanner() {
		// Black deals show the banner, the top margin and bottom stickiness; web-view mode also
		// fills the main banner. Other deals turn bottom stickiness off.
		if (1 == dealDetail.getBlackDealFlag().intValue()) {
			blackDealBanner.setVisibility(View.VISIBLE);
			findViewById(R.id.detail_vw_blackdeal_top_margin).setVisibility(View.VISIBLE);
			setBlackDealBanner(blackDealBanner);
			if (!isNativeLayout()) {
				setBlackDealBanner(mainBlackDealBanner);
			}
			stickyView.useBottomStacky(true);
		} else {
			stickyView.useBottomStacky(false);
		}
	}

	private void setBlackDealBanner(RelativeLayout layout) {
		// Event flag "2" shows the chance image. Otherwise the discount is the black-deal price
		// minus the normal price, formatted with grouping. Example: "15000" and "12000" give
		// "3,000" in a locale that groups by thousands.
		if (dealDetail.getEventFlag().equalsIgnoreCase("2")) {
			layout.findViewById(R.id.ll_blackdeal_discount).setVisibility(View.GONE);
			((ImageView) layout.findViewById(R.id.iv_blackdeal_chance)).setVisibility(View.VISIBLE);
		} else {
			layout.findViewById(R.id.ll_blackdeal_discount).setVisibility(View.VISIBLE);
			layout.findViewById(R.id.iv_blackdeal_chance).setVisibility(View.GONE);
			String discountPrice2 = dealDetail.getPriceBlackDeal();
			String price = dealDetail.getPrice();
			String discountPrice = subtractPrice(discountPrice2, price);
			TextView discountPriceTxt = (TextView) (layout.findViewById(R.id.tv_blackdeal_price));
			TextView blackdealDiscountTxt = (TextView) (layout.findViewById(R.id.tv_blackdeal_price_text));
			discountPriceTxt.setText(formatNumber(discountPrice));

			blackdealDiscountTxt.setText(dealDetail.getPriceBlackDealText());
		}
	}

	@Override
	public final void onTitleListener(int type, Long reviewCode, boolean isEditMode) {
		// Type 12 reports a review (login with request 1010 first). In edit mode only the message
		// for code 100405 is shown; otherwise the report view opens with action link 100407. Type
		// 11 deletes the review. Type 10 opens the review page with link 100408 and request 1011,
		// which reloads the list.
		switch (type) {
			case 12:
				if (!LoginManager.isLoggedIn(context)) {
					Intent intent = new Intent(context, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivityForResult(intent, 1010);
					CommonUtils.applyTransition(context, 2);
				} else {
					if (reviewView != null) {
						if (isEditMode) {
							String message = CommonUtils.findDialogMessage((ArrayList) reviewView.getDialogList2(),
									100405);
							DialogCode.showDialogMessage(this, message, null);
						} else {
							ActionLinkList actionLink = reviewView.getActionLink(100407);
							detail_vw_review_report.setDeclaration(reviewView.getDeclaration(), reviewCode, actionLink,
									reviewView.getDialogList2());
						}
					}
				}
				break;
			case 11:
				reviewView.deleteReview2(reviewCode);
				break;
			case 10:
				if (reviewView != null) {
					ReviewView currentReviewView = this.reviewView;
					long code = reviewCode;
					ActionLinkList actionLink = currentReviewView.getActionLink(100408);
					DealClickTracker.openReviewPage(currentReviewView.getContext(), 1, -1, code,
							actionLink.getLinkUri(), actionLink.getMethod(), actionLink.getTitle(), 1011, "");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public final void onShareListenr(long reviewCode, final long mDealID, final String title, String imageUrl) {

		// Needs non-negative review and deal ids and a non-empty link for action 100409. Setting
		// shareData switches every share method from deal mode to review mode. Example link:
		// "<uri>?type=review&code=5&dealId=9".
		if (reviewView != null && !isFinishing()) {
			if (reviewCode > -1 && mDealID > -1) {
				ActionLinkList actionLink = reviewView.getActionLink(100409);
				if (actionLink != null) {
					if (!TextUtils.isEmpty(actionLink.getLinkUri())) {
						shareData = new ShareData();
						shareData.setTitle(title).setImageUrl(imageUrl);
						shareData.setLink(actionLink.getLinkUri() + "?type=review&code=" + reviewCode + "&dealId=" + mDealID);

						ShareDialog dialog = new ShareDialog(this);
						dialog.setOnShareSelectListener(new ReviewShareSelectListener(this, reviewCode, dialog));

						dialog.setCancelable(true);
						dialog.setCanceledOnTouchOutside(true);
						dialog.show();
					}
				}
			}
		}
	}

	@Override
	public final void optionSelector(int group, boolean hasInfo) {
		// Shows the option detail, then, for deals other than view type 5, moves the basket's
		// option selector to the same group. The first selection per activity is logged.
		showOptionDetail(group, hasInfo);
		if (dealDetail != null) {
			if (dealDetail.getViewType().intValue() != 5) {
				basketLayout.getBasketView().setOptionSelector(group);
			}
		}
		if (!optionSelectLogged && dealDetail != null) {
			optionSelectLogged = true;
			new ClickEvent("Button Click").action("딜상세옵션보기").label(dealDetail.getDealId()).send();
		}
	}

	public final void optionVerticalSelector(int group) {
		showOptionDetail(group, true);
	}

	@Override
	public final void optionView(boolean isShow) {
		// An open option panel takes the full height: the purchase bar is hidden and the panel's
		// ABOVE rule is cleared. Closing it anchors the panel above the purchase top line again.
		if (isShow) {
			purchaseArea.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) optionDetailContainer.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ABOVE, 0);
			optionDetailContainer.setLayoutParams(layoutParams);
		} else {
			purchaseArea.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) optionDetailContainer.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ABOVE, R.id.vw_purchase_top_line);
			optionDetailContainer.setLayoutParams(layoutParams);
		}
	}

	@Override
	public final void optionHorizontalSelector(boolean isInLayoutSticky, int group) {
		new StringBuilder("++ onHorizontalSelector() position = ").append(group).append(
				", isInLayoutSticky = ").append(isInLayoutSticky);
		// For the Plus layout a selection from the sticky bar that changes the current group
		// resets the stored scroll to 0, scrolls to the top, updates the header, changes the
		// index, and runs HorizontalSelectCallback 200 ms later with the group. Every recycler
		// layout then selects the group horizontally.
		if (productInfoLayout instanceof AbstractRecyclerInfoLayout) {
			if (productInfoLayout instanceof PlusProductInfoLayout) {
				((PlusProductInfoLayout) productInfoLayout).hideDropDown();
				if (isInLayoutSticky) {
					int selectedIndex = ((PlusProductInfoLayout) productInfoLayout).getSelectedIndex();
					if (selectedIndex != ((PlusProductInfoLayout) productInfoLayout).getCurrentIndex()) {
						new StringBuilder(">> not equal index mProductInfoScrollY = ")
								.append(productInfoScrollY);
						productInfoScrollY = 0;
						productInfoLayout.scrollToPosition(productInfoScrollY);
						onHeaderScroll(productInfoScrollY);
						((PlusProductInfoLayout) productInfoLayout).setCurrentIndex(selectedIndex);
						Handler handler = new Handler(new HorizontalSelectCallback(this, group));
						handler.sendEmptyMessageDelayed(0, 200);
					}
				}
			}
			productInfoLayout.selectHorizontal(group);
		}
	}

	@Override
	public final void optionHorizontalScroll(int offset) {
		if (productInfoLayout instanceof RecyclerProductInfoLayout) {
			((RecyclerProductInfoLayout) productInfoLayout).setHorizontalScrollViewOffset(offset);
		}
	}

	@Override
	public final void onPlus3DepthSelector(boolean isInLayoutView, int index) {
		new StringBuilder("++ onPlus3DepthSelector() index = ").append(index).append(", isInLayoutView = ")
				.append(isInLayoutView);
		// A selection inside the layout scrolls to that sub-index; one from the dropdown closes it
		// and makes the index current.
		if (isInLayoutView) {
			if (productInfoLayout instanceof PlusProductInfoLayout) {
				((PlusProductInfoLayout) productInfoLayout).scrollToSubIndex(index);
			}
		} else {
			((PlusProductInfoLayout) productInfoLayout).hideDropDown();
			if (productInfoLayout instanceof PlusProductInfoLayout) {
				((PlusProductInfoLayout) productInfoLayout).setCurrentIndex(index);
			}
		}
	}

	@Override
	public final void onPlusOptionSelected(boolean showGuide, String depth1, String depth2, SubOption option) {
		// nextCount is the option's basket count plus one. It is allowed when it fits the option's
		// stock and the deal quota, unless per-option quota type 2 would be exceeded. Example:
		// stock 5, count 2, deal room 10, option quota 4 with 2 bought: 3 + 2 > 4 shows the option
		// alert and nothing is added.
		long nextCount = (basketLayout.getBasketView().getSelectedOptions().containsKey(option.getOptionId())
				? (int) ((BasketOption) basketLayout.getBasketView().getSelectedOptions().get(option.getOptionId()))
						.getCount() : 0L) + 1L;
		long remainCnt = CommonUtils.toLong(option.getRemainCnt());
		boolean isOverQuota;
		if (nextCount <= remainCnt && nextCount <= getRemainQuota(option.getOptionId().intValue())) {
			if (CommonUtils.toInt(dealDetail.getQtySaleQuotaType(), 0) == 2
					&& CommonUtils.toLong(option.getOptionQtySaleQuota()) > 0L && nextCount
					+ CommonUtils.toLong(option.getOptionPurchasedQty())
					> CommonUtils.toLong(option.getOptionQtySaleQuota())) {
				basketLayout.getBasketView().showOptionQuotaAlert();
				isOverQuota = true;
			} else {
				isOverQuota = false;
			}
		} else if (remainCnt > getRemainQuota(option.getOptionId().intValue())) {
			basketLayout.getBasketView().showQuotaAlert();
			isOverQuota = true;
		} else if (remainCnt > 0L) {
			basketLayout.getBasketView().showQuotaAlert();
			isOverQuota = true;
		} else {
			isOverQuota = false;
		}
		if (showGuide && !isOverQuota) {
			GuideToast.show(GuideType.PlusOptionSelect, 2000);
		}
		String optionValue = option.getOptionValue();
		int optionId = option.getOptionId();
		long optionPrice = CommonUtils.toLong(option.getOptionPrice());
		long optionQtySaleQuota = CommonUtils.toLong(option.getOptionQtySaleQuota());
		long optionRemainCnt = option.getRemainCnt();
		// Depth sets the label: above 2 gives "d1 | d2 | value", exactly 2 gives "d1 | value", and
		// depth 1 keeps the value.
		if (dealDetail.getOptionInfo().getDepth().intValue() > 2) {
			optionValue = depth1 + " | " + depth2 + " | " + optionValue;
		} else if (dealDetail.getOptionInfo().getDepth().intValue() == 2) {
			optionValue = depth1 + " | " + optionValue;
		}
		if (!isOverQuota) {
			// A new option enters the basket with count 1 and is marked selected in the Plus
			// layout; an option already there has its count increased.
			if (!basketLayout.getBasketView().getSelectedOptions().containsKey(optionId)) {
				if (productInfoLayout instanceof PlusProductInfoLayout) {
					((PlusProductInfoLayout) productInfoLayout).setOptionSelected(optionId, true);
				}
				basketLayout.getBasketView().addOption(optionValue, optionId, optionPrice, optionRemainCnt, 1L,
						CommonUtils.toLong(dealDetail.getQtySaleQuota(), 0L),
						CommonUtils.toInt(dealDetail.getQtySaleQuotaType(), 0), optionQtySaleQuota,
						CommonUtils.toLong(option.getOptionPurchasedQty()), false);
				basketLayout.getBasketView().setBtnImgEnable(true);
			} else {
				basketLayout.getBasketView().increaseOption(optionId);
			}
		}
	}

	@Override
	public final void onHorizontalRecyclerViewPosition(boolean select, String depth1, SubOption subOption, int offset, int depth3Pos, int depth2Pos) {
		new StringBuilder("++ onHorizontalRecyclerViewPosition() position = ").append(offset)
				.append(", select = ").append(select);
		String optionValue = subOption.getOptionValue();
		int optionId = subOption.getOptionId();
		long optionPrice = CommonUtils.toLong(subOption.getOptionPrice());
		long optionQtySaleQuota = CommonUtils.toLong(subOption.getOptionQtySaleQuota());
		long remainCnt = CommonUtils.toLong(subOption.getRemainCnt());
		// Selecting proceeds only for an option not yet in the basket, and deselecting only for
		// one that is, so repeated events make no duplicates.
		boolean isPossibleToAddOption = select ? !basketLayout.getBasketView().getSelectedOptions().containsKey(
				Integer.valueOf(optionId)) : basketLayout.getBasketView().getSelectedOptions()
				.containsKey(Integer.valueOf(optionId));
		if (isPossibleToAddOption) {
			String option;
			String ec;
			// Depth 3 in the recycler layout labels "item | d1 | value" and logs
			// "group+1_depth2+1_offset+1". Example: group 0, depth2Pos 1, offset 2 gives "1_2_3".
			// Other depths label "d1 | value" with "depth2+1_offset+1".
			if (dealDetail.getOptionInfo().getDepth().intValue() == 3) {
				if (productInfoLayout instanceof RecyclerProductInfoLayout) {
					RecyclerProductInfoLayout recyclerProductInfoLayout = (RecyclerProductInfoLayout) productInfoLayout;
					DetailItem item = recyclerProductInfoLayout.getHorizontalItem(depth3Pos);
					if (item.getValue() instanceof String) {
						option = (String) item.getValue();
					} else {
						option = "";
					}
					int group = item.getGroup();
					optionValue = option + " | " + depth1 + " | " + optionValue;
					ec = (group + 1) + "_" + (depth2Pos + 1) + "_" + (offset + 1);
				} else {
					ec = "";
					option = "";
					optionValue = depth1;
				}
			} else {
				optionValue = depth1 + " | " + optionValue;
				ec = (depth2Pos + 1) + "_" + (offset + 1);
				option = depth1;
			}

			if (select) {
				basketLayout.getBasketView().addOption(optionValue, optionId, optionPrice, remainCnt, 1L,
						CommonUtils.toLong(dealDetail.getQtySaleQuota(), 0L),
						CommonUtils.toInt(dealDetail.getQtySaleQuotaType(), 0), optionQtySaleQuota,
						CommonUtils.toLong(subOption.getOptionPurchasedQty()), false);
			} else {
				basketLayout.getBasketView().removeOption(optionId);
			}

			// A prefix before the first underscore is dropped for the log: "12_Red" becomes "Red".
			// An underscore at index 0 is kept.
			if (option.indexOf("_") > 0) {
				option = option.substring(option.indexOf("_") + 1, option.length());
			}

			new ClickEvent("Button Click").action("Plus").action("골라담기")
					.action("상품 클릭").label(select ? "선택" : "취소").label(ec).label(option).send();
		}
	}

	@Override
	public final void getTestVertical(int position) {
		if (productInfoLayout instanceof RecyclerProductInfoLayout) {
			RecyclerProductInfoLayout root = (RecyclerProductInfoLayout) productInfoLayout;
			root.scrollToVertical(position);
		} else if (productInfoLayout instanceof PlusProductInfoLayout) {
			PlusProductInfoLayout root = (PlusProductInfoLayout) productInfoLayout;
			root.setOptionSelected(position, false);
		}
	}

	@Override
	public final void onOptionClick(boolean select, boolean addable, int clickType, SubOption option, int group,
			ArrayList<String> titles) {
		// Missing titles become empty strings. Click type 0 opens the option detail. Type 1 opens
		// a dialog for options with children (closing any open one), adds an addable option, or
		// removes it. Mart deals show a toast instead of adding an option that is already
		// selected.
		String depth1 = titles != null && titles.size() > 0 && titles.get(0) != null ? titles.get(0) : "";
		String depth2 = titles != null && titles.size() > 1 && titles.get(1) != null ? titles.get(1) : "";
		if (clickType == 0) {
			showOptionDetail(group, true);
		} else if (clickType == 1) {
			if (option.getSubOptions() != null && option.getSubOptions().size() != 0) {
				String unitText = TextUtils.isEmpty(dealDetail.getRemainCntText()) ? "\uac1c"
						: dealDetail.getRemainCntText();
				if (optionDialog != null && optionDialog.isShowing()) {
					optionDialog.dismiss();
				}
				optionDialog = new DetailOptionDialog(context);
				optionDialog.setTitles(titles);
				optionDialog.setUnitText(unitText);
				optionDialog.setContentsDepth(dealDetail.getOptionInfo().getContentsDepth());
				optionDialog.setDepth(dealDetail.getOptionInfo().getDepth().intValue());
				optionDialog.setKind(dealDetail.getOptionInfo().getKind());
				optionDialog.setActivityContext(context);
				optionDialog.setOption(option);
				if (!isFinishing()) {
					optionDialog.show();
				}
			} else if (addable) {
				boolean containsKey = basketLayout.getBasketView().getSelectedOptions()
						.containsKey(option.getOptionId());
				if (dealDetail.isMartDeal() && containsKey) {
					CommonUtils.showToast(context, "\uc774\ubbf8 \uc120\ud0dd\ub41c \uc635\uc158\uc785\ub2c8\ub2e4.");
				} else {
					onPlusOptionSelected(select, depth1, depth2, option);
				}
			} else {
				basketLayout.getBasketView().removeOption(option.getOptionId().intValue());
			}
		}
	}

	protected final void updateBlackDealTail(int margin) {
		// The visible height is the screen minus 56dp footer and 51dp buying bar. Example at
		// density 1: screen 800 gives 693; header 1500 and tab 48 give a threshold of
		// 1500-693-48-51-10 = 698, so a margin of 700 hides the tail and main banner. A header
		// height of 0 keeps them visible.
		int footerHeight = DensityUtils.dpToPx(this, 56.0F);
		int buyingHeight = DensityUtils.dpToPx(this, 51.0F);
		int realDisplayHeight = ScreenInfo.getInstance().getScreenHeight() - footerHeight - buyingHeight;

		if (getHeaderHeight() != 0 && margin > getHeaderHeight() - realDisplayHeight - detailTabBorder.getHeight()
				- buyingHeight - DensityUtils.dpToPx(this, 10.0F)) {
			blackDealTail.setVisibility(View.GONE);
			mainBlackDealBanner.setVisibility(View.GONE);
		} else {
			blackDealTail.setVisibility(View.VISIBLE);
			mainBlackDealBanner.setVisibility(View.VISIBLE);
		}
	}

	private void setExpandViewVisible(boolean buttonVisible) {
		// Opening registers the rotation observer, applies the rotation setting, adds the web view
		// once, hides the sticky view and points the top button at ExpandTopClickListener. Closing
		// reverses each step, locks portrait, loads a blank page, puts the product tab back and
		// runs ExpandCloseCallback after 50 ms.
		if (buttonVisible) {
			getContentResolver().registerContentObserver(
					Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, rotationObserver);

			applyRotation();

			if (expandViewBorder.getChildCount() == 0 && expandViewBorder.getChildAt(0) != expandWebView) {
				expandViewBorder.addView(expandWebView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			expandViewBorder.setVisibility(View.VISIBLE);
			updateExpandButton(false);
			stickyView.setVisibility(View.GONE);
			topButton.setOnClickListener(new ExpandTopClickListener(this));
		} else {
			getContentResolver().unregisterContentObserver(rotationObserver);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			expandViewBorder.setVisibility(View.GONE);
			if (expandWebView != null) {
				expandWebView.loadUrl("about:blank");
			}
			updateExpandButton(true);
			stickyView.setVisibility(View.VISIBLE);
			topButton.setOnClickListener(this);
			showTabContent(tab1Area, productInfoLayout);
			Handler handler = new Handler(new ExpandCloseCallback(this));
			handler.sendEmptyMessageDelayed(0, 50);
		}
	}

	public final String getLocationId() {
		return locationId;
	}

	private void setBlackDealComplete(ResultSet resultSet) {
		// A null result leaves the flag unchanged; "1" in any case marks the mission complete.
		if (resultSet != null) {
			if (resultSet.getCompleteYn().equalsIgnoreCase("1")) {
				blackDealCompleteYn = 1;
			} else {
				blackDealCompleteYn = 0;
			}
		}
	}

	protected final void refreshBasket() {
		if (basketLayout != null) {
			// Marks the mission complete before refreshing, so the basket redraws in the completed
			// state.
			basketLayout.setMissionComplete(true);
			basketLayout.refresh();
		}
	}

	private void scrollToTop() {
		// The product tab scrolls its own layout, and the web-view purchase tab pages up its web
		// view. Map and Q&A scroll the shared sticky view when it exists. Otherwise, and for the
		// native purchase tab, the main sticky view scrolls to 0; with no tab selected nothing
		// moves.
		if (tab1Area.isSelected()) {
			productInfoLayout.scrollToTop();
		} else {
			if (tab2Area.isSelected()) {
				if (!isNativeLayout()) {
					purchaseInfoWebView.pageUp(true);
					return;
				}
			} else {
				if (!tab4Area.isSelected() && !tab3Area.isSelected()) {
					return;
				}
				if (mapStickyView != null) {
					mapStickyView.smoothScrollTo(0, 0);
					return;
				}
			}
			stickyView.smoothScrollTo(0, 0);
		}
	}

	/**
	 * 딜 아이디가 비어 있거나 숫자가 아니면 화면을 닫는다.
	 */
	private boolean checkDealId() {
		// Example: " 123 " is trimmed to "123" and passes. An empty id finishes the screen. A
		// value that fails Integer.parseInt, including one beyond int range such as "3000000000",
		// shows the invalid-deal alert and returns false.
		boolean valid = true;
		if (dealId == null || dealId.length() == 0) {
			finish();
			valid = false;
		}
		if (!TextUtils.isEmpty(dealId)) {
			dealId = dealId.trim();
			try {
				Integer.parseInt(dealId);
			} catch (NumberFormatException e) {
				e.getMessage();
				CommonUtils.buildAlertDialog(this, "\uc720\ud6a8\ud558\uc9c0 \uc54a\uc740 \ub51c\uc785\ub2c8\ub2e4.",
						new InvalidDealListener(this)).show();
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * 스크롤 위치에 따라 헤더 이미지, 타이틀 배경, 탭 그림자를 갱신한다.
	 */
	public final void onHeaderScroll(int scrollY) {
		com.a.a.q.a(imageHeader.getPagerView(), "translationY", new float[]{scrollY / 1.9F}).d().a();
		// The title alpha is scrollY clamped to [0, header height] and scaled to 0..255. Example:
		// header 600 and scroll 300 give 127.
		int headerHeight = ScreenInfo.getInstance().getImageHeaderHeight();
		int alpha = (int) ((float) Math.min(Math.max(scrollY, 0), headerHeight) / headerHeight * 255.0F);
		titleView.setTitleBgAlpha(alpha);
		setShadowAlpha(titleShadow, alpha);
		// The expand top border appears once the scroll passes header height minus tab and title
		// heights.
		if (scrollY < getHeaderHeight() - detailTabBorder.getHeight() - titleView.getHeight()) {
			expandTopBorder.setVisibility(View.GONE);
		} else {
			expandTopBorder.setVisibility(View.VISIBLE);
		}
		if (tab1Area.isSelected()) {
			this.productInfoScrollY = scrollY;
		}
		int tabHeight = detailTabBorder.getHeight();
		// In web-view mode the info block follows the scroll until maxScroll (header minus tab and
		// title heights), then stays at that offset while the tab shadow replaces the title
		// shadow. Below API 11 this uses a negative top margin on stickyView instead.
		if (!isNativeLayout()) {
			int tabBorderHeight = detailTabBorder.getHeight();
			int imageHeaderHeight = ScreenInfo.getInstance().getImageHeaderHeight();
			int shadowAlpha = (int) ((float) Math.min(Math.max(scrollY, 0), imageHeaderHeight) / imageHeaderHeight
					* 255.0F);
			titleView.setTitleBgAlpha(shadowAlpha);
			setShadowAlpha(titleShadow, shadowAlpha);
			if (Build.VERSION.SDK_INT < 11) {
				if (scrollY < getHeaderHeight() - tabBorderHeight - titleView.getHeight()) {
					titleShadow.setVisibility(View.VISIBLE);
					setTabShadowVisibility(View.INVISIBLE);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickyView.getLayoutParams();
					layoutParams.topMargin = -scrollY;
					stickyView.setLayoutParams(layoutParams);
				} else {
					titleShadow.clearAnimation();
					titleShadow.setVisibility(View.INVISIBLE);
					setTabShadowVisibility(View.VISIBLE);
					int maxScroll = getHeaderHeight() - tabBorderHeight - titleView.getHeight();
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickyView.getLayoutParams();
					layoutParams.topMargin = -maxScroll;
					stickyView.setLayoutParams(layoutParams);
				}
			} else if (scrollY < getHeaderHeight() - tabBorderHeight - titleView.getHeight()) {
				titleShadow.setVisibility(View.VISIBLE);
				setTabShadowVisibility(View.INVISIBLE);
				com.a.a.q.a(infoBorder, "translationY", new float[]{-scrollY}).d().a();
			} else {
				titleShadow.setVisibility(View.INVISIBLE);
				setTabShadowVisibility(View.VISIBLE);
				int maxScroll = getHeaderHeight() - tabBorderHeight - titleView.getHeight();
				com.a.a.q.a(infoBorder, "translationY", new float[]{-maxScroll}).d().a();
			}
			if (scrollY < getHeaderHeight() - tabHeight - titleView.getHeight()) {
				titleShadow.setVisibility(View.VISIBLE);
				setTabShadowVisibility(View.INVISIBLE);
			} else {
				titleShadow.setVisibility(View.INVISIBLE);
				setTabShadowVisibility(View.VISIBLE);
			}
		}
	}

	private void showTabContent(View tab, View content) {
		// Clears the area first, so the area always ends with only this tab's content. It is added
		// full width with wrapped height, and null content leaves the area empty.
		clearTabs();
		tab.setSelected(true);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		if (tabContentArea != null && content != null && tabContentArea.getChildCount() == 0) {
			tabContentArea.addView(content, params);
		}
	}

	private void clearTabs() {
		if (tabContentArea != null) {
			tabContentArea.removeAllViews();
		}
		if (tab1Area != null) {
			tab1Area.setSelected(false);
		}
		if (tab2Area != null) {
			tab2Area.setSelected(false);
		}
		if (tab3Area != null) {
			tab3Area.setSelected(false);
		}
		if (tab4Area != null) {
			tab4Area.setSelected(false);
		}
	}

	private String formatNumber(String value) {
		// The format uses the default locale and is created once. Text that is not a number
		// formats as 0. Example: "12345" gives "12,345" where thousands are grouped with commas.
		if (numberFormat == null) {
			numberFormat = NumberFormat.getInstance();
		}
		int number = 0;
		try {
			number = Integer.parseInt(value);
		} catch (NumberFormatException e) {
		}
		return numberFormat.format(number);
	}

	public final void showCalendar(int visibility) {
		CalendarView calendarView = (CalendarView) findViewById(R.id.detail_cv_calendar);
		if (calendarView != null) {
			// 0 is View.VISIBLE: the calendar gets the deal, comes to the front and animates in.
			// Any other value animates it out.
			if (visibility == 0) {
				hideKeyboard();
				calendarView.setDealDetail(dealDetail);
				calendarView.setVisibility(View.VISIBLE);
				calendarView.animateView(calendarView, View.VISIBLE);
				calendarView.bringToFront();
				calendarView.invalidate();
			} else {
				calendarView.animateView(calendarView, View.GONE);
			}
		}
	}

	public final CalendarView getCalendarView() {
		return (CalendarView) findViewById(R.id.detail_cv_calendar);
	}

	public final void setTabShadowVisibility(int visibility) {
		// A request for VISIBLE becomes INVISIBLE for a Plus deal whose layout has navi type other
		// than "NN" and an open dropdown, so the shadow does not overlap it.
		int resolved = visibility == 0 && dealDetail.isPlusDeal() && productInfoLayout instanceof PlusProductInfoLayout
				&& !((PlusProductInfoLayout) productInfoLayout).getNaviType().equals("NN")
				&& ((PlusProductInfoLayout) productInfoLayout).isDropDownVisible() ? View.INVISIBLE : visibility;
		tabShadow.setVisibility(resolved);
	}

	final void confirmKakaoStoryShare() {
		// Deal mode asks only while the deal has time left, or else shows the unavailable message.
		// Review mode asks at once. Failures while building or showing the dialog are ignored.
		if (shareData == null) {
			if (hasRemainTime()) {
				try {
					CommonUtils.buildConfirmDialog(context,
							"\uce74\uce74\uc624\uc2a4\ud1a0\ub9ac\uc5d0 \uc0c1\ud488\uc744 \uacf5\uc720\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",
							new StoryShareConfirmListener(this), new StoryShareCancelListener(this)).show();
				} catch (Exception e) {
				}
			} else {
				ShareUtils.showUnavailable(this);
			}
		} else {
			try {
				CommonUtils.buildConfirmDialog(context,
						"\uce74\uce74\uc624\uc2a4\ud1a0\ub9ac\uc5d0 \uc0c1\ud488\uc744 \uacf5\uc720\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",
						new ReviewStoryShareConfirmListener(this), new ReviewStoryShareCancelListener(this)).show();
			} catch (Exception e) {
			}
		}
	}

	protected final void postKakaoStory() {
		// Deal mode posts a black deal as a link with the "ks" share source, and a normal deal
		// through postDeal. Review mode posts shareData's link.
		if (this.shareData == null) {
			if (1 == dealDetail.getBlackDealFlag().intValue()) {
				if (dealDetail.getBlackDealInfo() != null) {
					String link = ShareUtils.appendShareSource(dealDetail.getBlackDealInfo().getSnsUrl(), "ks");
					String text = ShareUtils.buildBlackDealText(dealDetail.getMainName(), dealDetail.getPriceBlackDeal(),
							dealDetail.getPriceBlackDealText(), link);
					String imageUrl = ShareUtils.getShareImageUrl(dealDetail);
					StoryPoster.getInstance().postLink(context, imageUrl, text, "");
				}
			} else {
				String text = ShareUtils.buildDealText(dealDetail);
				String imageUrl = ShareUtils.getShareImageUrl(dealDetail);
				StoryPoster.getInstance().postDeal(context, dealId, imageUrl, text);
			}
		} else {
			StoryPoster.getInstance().postLink(context, this.shareData.getImageUrl(),
					ShareUtils.buildShareText(this.shareData.getTitle(), this.shareData.getDescription(), -1),
					this.shareData.getLink());
		}
	}

	@Override
	public final void onStoryPosted(boolean success) {
		if (success) {
			CommonUtils.showToast(context, "\ud3ec\uc2a4\ud305\uc5d0 \uc131\uacf5\ud558\uc600\uc2b5\ub2c8\ub2e4.");
		} else {
			CommonUtils.showToast(context, "\ud3ec\uc2a4\ud305\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
		}
	}

	@Override
	public final void onKakaoLoginComplete() {
		confirmKakaoStoryShare();
	}

	/**
	 * 지도/문의 탭 내용이 화면보다 짧을 때 필요한 하단 여백을 계산한다.
	 */
	int getTabBottomPadding() {
		// Padding makes short map or Q&A content fill the visible area. Example: screen 1920, tab
		// 120, title 150, purchase 150 gives 1500 visible; content 1900 minus header 1000 is 900,
		// so padding is 600. Other tabs give 0.
		int padding = 0;
		if (tab3Area.isSelected()) {
			if (mapStickyView != null && mapViewLayout != null) {
				int contentHeight = mapViewLayout.getHeight() - getHeaderHeight();
				int visibleHeight = ScreenInfo.getInstance().getScreenHeight() - detailTabBorder.getHeight()
						- titleView.getHeight() - purchaseArea.getHeight();
				if (contentHeight < visibleHeight) {
					padding = visibleHeight - contentHeight;
				}
			}
		} else if (tab4Area.isSelected() && mapStickyView != null && qnaLayout != null) {
			int contentHeight = qnaLayout.getHeight() - getHeaderHeight();
			int visibleHeight = ScreenInfo.getInstance().getScreenHeight() - detailTabBorder.getHeight()
					- titleView.getHeight() - purchaseArea.getHeight();
			if (contentHeight < visibleHeight) {
				padding = visibleHeight - contentHeight;
			}
		}
		return padding;
	}

	void loadShareImage() {
		// The deal image or the review image is loaded with imageOptions, which stays null until a
		// deal load builds it.
		if (shareData == null) {
			String imageUrl = ShareUtils.getShareImageUrl(dealDetail);
			ImageLoader.getInstance().loadImage(imageUrl, imageOptions, new DealImageLoadListener(this));
		} else {
			ImageLoader.getInstance().loadImage(shareData.getImageUrl(), imageOptions,
					new ShareImageLoadListener(this));
		}
	}

	void onInviteFriendsInfoLoaded(ResultSet resultSet) {
		setBlackDealComplete(resultSet);
	}

	/**
	 * 딜 상세 응답을 받아 화면을 구성한다.
	 */
	void onDealDetailLoaded(ApiSender sender, DealDetail detail) {
		// Nothing happens once the activity is finishing. Result 1 builds the screen, result 1000
		// shows the server message, and any other result shows the error dialog; the progress
		// dialog is dismissed afterwards in every case.
		if (!isFinishing()) {
			int resultCode = CommonUtils.toInt(detail.getResult(), 0);
			if (resultCode == 1) {
				dealDetail = detail;
				if (dealDetail != null && dealDetail.getOptionInfo() != null) {
					new ViewContentTracker(context).setDealId(dealId).setDealName(detail.getMainName()).track();
					boolean isViewable;
					// The deal is hidden only when event flag "4" and adult cert "0" are both
					// present. In that case an uncertified user gets a retry dialog, and views are
					// not built.
					if (dealDetail != null && (dealDetail.getAdultCert() == null || dealDetail.getEventFlag() == null
							|| !dealDetail.getEventFlag().equals("4") || !dealDetail.getAdultCert().equals("0"))) {
						isViewable = true;
					} else {
						if (!CommonUtils.isCertified(this)) {
							CommonUtils.buildConfirmDialog(context,
									"\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\uc791\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",
									new RetryConfirmListener(this), new RetryCancelListener(this)).show();
						}
						isViewable = false;
					}
					if (isViewable) {
						if (1 == dealDetail.getBlackDealFlag().intValue()) {
							try {
								setBlackDealComplete(dealDetail.getBlackDealInfo());
							} catch (JsonParseException e) {
							}
						}
						if (!((Activity) context).isFinishing() && dealDetail != null) {
							if (dealDetail.getCustomerReview() != null && dealDetail.getCustomerReview().getUsePointSave()
									&& dealDetail.getViewType().intValue() != 4) {
								// A tutorial shows once per version: the version from resources
								// must be greater than the stored checked version, and a resource
								// that is not a number counts as 0 and shows nothing.
								int checkedVersion = AppPreferences.get(context)
										.getInt("CHECKED_TUTORIAL_DETAIL_POINT_VERSION", 0);
								String versionText = context.getResources()
										.getString(R.string.tutorial_detail_point_version);
								int tutorialVersion = 0;
								try {
									tutorialVersion = Integer.parseInt(versionText);
								} catch (NumberFormatException e) {
								}
								if (tutorialVersion > checkedVersion) {
									PointTutorialDialog tutorialDialog = new PointTutorialDialog(context);
									tutorialDialog.setOnDismissListener(new PointTutorialDismissListener(this));
									if (!((Activity) context).isFinishing()) {
										tutorialDialog.show();
									}
								}
							} else if (dealDetail.getViewType().intValue() == 4 && 10 < Build.VERSION.SDK_INT) {
								int checkedVersion = AppPreferences.get(context)
										.getInt("CHECKED_TUTORIAL_BEST_PICK_DETAIL_VERSION", 0);
								String versionText = context.getResources()
										.getString(R.string.tutorial_best_pick_detail_version);
								int tutorialVersion = 0;
								try {
									tutorialVersion = Integer.parseInt(versionText);
								} catch (NumberFormatException e) {
								}
								if (tutorialVersion > checkedVersion) {
									BestPickTutorialDialog tutorialDialog = new BestPickTutorialDialog(context);
									tutorialDialog.setOnDismissListener(new BestPickTutorialDismissListener(this));
									if (!((Activity) context).isFinishing()) {
										tutorialDialog.show();
									}
								}
							}
						}
						DealDetail loadedDetail = dealDetail;
						if (loadedDetail != null && loadedDetail.getMainName() != null
								&& loadedDetail.getCommentDetail() != null) {
							boolean nativeLayout = isNativeLayout();
							RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.detail_rl_main);
							// The main layout is inflated only once (checked by its child id) at
							// index 0, then ButterKnife binds the @Bind views; after a reload the
							// existing views are found again by id.
							if (mainLayout != null
									&& (LinearLayout) mainLayout.findViewById(R.id.detail_ll_main_child) == null) {
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
								LayoutInflater inflater = (LayoutInflater) context
										.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								mainLayout.addView(nativeLayout
										? inflater.inflate(R.layout.layout_detail_main_native, null)
										: inflater.inflate(R.layout.layout_detail_main_webview, null), 0, params);
								ButterKnife.bind(this);
							}
							purchaseArea = (LinearLayout) findViewById(R.id.ll_puchars_area);
							purchaseTopLine = findViewById(R.id.vw_purchase_top_line);
							noticeLayout = (NoticeLayout) findViewById(R.id.ll_p_noticelayout);
							if (noticeLayout != null) {
								noticeLayout.setTopMarginVisible(false);
							}
							if (purchaseArea != null) {
								purchaseArea.setOnClickListener(null);
								if (Build.VERSION.SDK_INT >= 16) {
									// Software rendering on API 16+ for the purchase bar.
									purchaseArea.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
								}
							}
							rootLayout = (FrameLayout) findViewById(R.id.detail_root);
							headerLayout = (LinearLayout) findViewById(R.id.ll_detail_header);
							if (imageHeader == null) {
								imageHeader = new DetailImageHeader(this);
								imageHeader.setLayoutParams(new ViewGroup.LayoutParams(-1,
										ScreenInfo.getInstance().getImageHeaderHeight()));
								headerLayout.addView(imageHeader.getContainer(), 0);
							}
							favoriteButton = (ImageButton) findViewById(R.id.ib_p_favorite);
							favoriteButton.setOnClickListener(this);
							favoriteArea = (LinearLayout) findViewById(R.id.ll_fav_area);
							purchaseButton = (ImageButton) findViewById(R.id.detail_ib_purchase);
							purchaseButton.setOnClickListener(this);
							expandTopBorder = (LinearLayout) findViewById(R.id.ll_p_expand_top_border);
							expandButton = (Button) findViewById(R.id.btn_p_expand);
							expandButton.setOnClickListener(this);
							topButton = (Button) findViewById(R.id.btn_p_top);
							topButton.setOnClickListener(this);
							callButton = (Button) findViewById(R.id.btn_p_call);
							callButton.setOnClickListener(this);
							expandViewBorder = (LinearLayout) findViewById(R.id.ll_p_expand_view_border);
							expandProgress = (ProgressBar) findViewById(R.id.pb_p_expand_view_progress);
							infoBorder = (RelativeLayout) findViewById(R.id.detail_rl_info_border);
							nameText = (TextView) findViewById(R.id.tv_p_name);
							summaryText = (TextView) findViewById(R.id.tv_p_summary);
							priceBorder = (RelativeLayout) findViewById(R.id.rl_p_product_price_border);
							dcRateText = (TextView) findViewById(R.id.tv_p_dcRate);
							dcPercentageText = (TextView) findViewById(R.id.tv_p_dcPercentage);
							originPriceText = (TextView) findViewById(R.id.tv_p_originPrice);
							priceText = (TextView) findViewById(R.id.tv_p_price);
							priceWonText = (TextView) findViewById(R.id.tv_p_price_won);
							qtySaledArea = (LinearLayout) findViewById(R.id.ll_p_qtySaled_area);
							qtySaledText = (TextView) findViewById(R.id.tv_p_qtySaled);
							saleEndDayText = (TextView) findViewById(R.id.tv_p_saleEndDay);
							saleEndTimeText = (TextView) findViewById(R.id.tv_p_saleEndTime);
							saleEndTimeBorder = (LinearLayout) findViewById(R.id.ll_saleEndTime_border);
							ejectTabBorder = (LinearLayout) findViewById(R.id.ll_p_eject_tab_border);
							tabShadow = (ImageView) findViewById(R.id.iv_tab_shadow);
							// Reset so the header is measured again against the new views.
							cachedHeaderHeight = 0;
							findViewById(R.id.ll_shared_deal).setOnTouchListener(new PressTouchListener());
							findViewById(R.id.ll_shared_deal).setOnClickListener(new ShareClickListener(this));
							tabContentArea = (LinearLayout) findViewById(R.id.ll_p_tab_area);
							detailTabBorder = (RelativeLayout) findViewById(R.id.rl_p_detail_tab_border);
							detailTabBorder.setOnClickListener(null);
							tabArea = findViewById(R.id.ll_detail_tab_area);
							tab1Area = (LinearLayout) findViewById(R.id.ll_detail_tab1);
							tab2Area = (LinearLayout) findViewById(R.id.ll_detail_tab2);
							tab3Area = (LinearLayout) findViewById(R.id.ll_detail_tab3);
							tab4Area = (LinearLayout) findViewById(R.id.ll_detail_tab4);
							tab1Area.setOnClickListener(this);
							tab2Area.setOnClickListener(this);
							tab3Area.setOnClickListener(this);
							tab4Area.setOnClickListener(this);
							tab1Area.setOnTouchListener(new PressTouchListener());
							tab2Area.setOnTouchListener(new PressTouchListener());
							tab3Area.setOnTouchListener(new PressTouchListener());
							tab4Area.setOnTouchListener(new PressTouchListener());
							callArea = (LinearLayout) findViewById(R.id.ll_call_area);
							favoriteCountText = (TextView) findViewById(R.id.tv_fav_text);
							findViewById(R.id.ll_call_area).setOnClickListener(this);
							findViewById(R.id.ll_fav_area).setOnClickListener(this);
							blackDealTail = (ImageView) findViewById(R.id.iv_blackdeal_tail);
							blackDealTail.setVisibility(View.GONE);
							blackDealBanner = (RelativeLayout) findViewById(R.id.rl_blackdeal_banner);
							blackDealBanner.setVisibility(View.GONE);
							mainBlackDealBanner = (RelativeLayout) findViewById(R.id.detail_rl_main_blackdeal_banner);
							mainBlackDealBanner.setVisibility(View.GONE);
							if (nativeLayout) {
								stickyView = (ScrollStickyView) findViewById(R.id.sv_p_product);
								applyBlackDealBanner();
								stickyView.setStickyChange(new StickyChangeListener(this));
							} else {
								stickyView = (LockableScrollStickyView) findViewById(R.id.detail_sv_header);
								applyBlackDealBanner();
								((LockableScrollStickyView) stickyView).setScrollingEnabled(false);
							}
							stickyView.setClipToPadding(false);
							stickyView.setSmoothScrollingEnabled(false);
							stickyView.setScrollChangedListener(new HeaderScrollListener(this));
							if (rootLayout != null && globalLayoutListener == null) {
								View root = rootLayout;
								globalLayoutListener = new RootLayoutListener(this, root);
								root.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
							}
							// An option-level response with code 0 and a deal type other than
							// TYPE_LIMIT - 1 shows the option's name and prices, and its one-cut
							// detail image goes first in the header images. Otherwise the deal's
							// own name and prices are used. 0x10 is Paint's strike-through flag on
							// the original price.
							if (loadedDetail.getOptionInfoExt() != null
									&& CommonUtils.toInt(loadedDetail.getOptionInfoExt().getCode(), -1) == 0
									&& loadedDetail.getOptionInfoExt().getResultSet() != null
									&& loadedDetail.getOptionInfoExt().getResultSet().getDealType()
											.intValue() != OptionDealTypes.TYPE_LIMIT - 1) {
								OptionInfoExtResultSet resultSet = loadedDetail.getOptionInfoExt().getResultSet();
								String imgOnecutDetail = resultSet.getImgOnecutDetail();
								if (imgOnecutDetail != null && imgOnecutDetail.length() > 0) {
									loadedDetail.getImgOnecut().add(0, imgOnecutDetail);
								}
								nameText.setText(resultSet.getOptionName());
								summaryText.setText(loadedDetail.getMainName());
								originPriceText.setText(formatNumber("" + resultSet.getOptionPriceOrg()) + "\uc6d0");
								originPriceText.setPaintFlags(originPriceText.getPaintFlags() | 0x10);
								priceText.setText(formatNumber("" + resultSet.getOptionPrice()));
								priceWonText.setText("\uc6d0");
							} else {
								nameText.setText(loadedDetail.getMainName());
								summaryText.setText(loadedDetail.getLineSummary());
								originPriceText.setText(formatNumber(loadedDetail.getPriceOrg())
										+ loadedDetail.getPriceOrgText());
								originPriceText.setPaintFlags(originPriceText.getPaintFlags() | 0x10);
								priceText.setText(formatNumber("" + loadedDetail.getPrice()));
								priceWonText.setText(loadedDetail.getPriceText());
							}
							if (loadedDetail.getPrivateFlag().equals("1")) {
								qtySaledArea.setVisibility(View.INVISIBLE);
							} else {
								qtySaledArea.setVisibility(View.VISIBLE);
							}
							qtySaledText.setText(formatNumber(loadedDetail.getQtySaled()));
							loadedDetail.getEventFlag();
							imageOptions = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(false)
									.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
							imageHeader.setImages((ArrayList) loadedDetail.getImgOnecut(), loadedDetail.getEventFlag());
							if (remainTimer != null) {
								remainTimer.cancel();
							}
							int remainSeconds = loadedDetail.getRemainTime();
							// A negative remaining time starts the countdown at 0. The divisors
							// are the seconds in a day, an hour and a minute.
							int seconds = remainSeconds <= 0 ? 0 : remainSeconds;
							remainTimer = new RemainTimeTimer(this, seconds * 1000L, new int[]{86400, 3600, 60}).start();
							String dcText = loadedDetail.getDcText();
							if (dcText != null && !dcText.equals("")) {
								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceBorder
										.getLayoutParams();
								if (dcText.contains("\n")) {
									dcRateText.setTextSize(1, 12.0F);
									layoutParams.bottomMargin = DensityUtils.dpToPx(context, 5.5F);
								} else {
									dcRateText.setTextSize(1, 21.0F);
									layoutParams.bottomMargin = DensityUtils.dpToPx(context, 7.0F);
								}
								dcRateText.setText(dcText);
								dcRateText.setPaintFlags(dcRateText.getPaintFlags() | 0x20);
								dcPercentageText.setVisibility(View.GONE);
							} else {
								dcRateText.setPaintFlags(dcRateText.getPaintFlags() & ~0x20);
								dcRateText.setText(loadedDetail.getDcRate());
								dcRateText.setTextSize(1, 22.0F);
								dcPercentageText.setVisibility(View.VISIBLE);
							}
							if (loadedDetail.getIsShowPriceOrg()) {
								originPriceText.setVisibility(View.VISIBLE);
							} else {
								originPriceText.setVisibility(View.GONE);
							}
							priceBorder.setVisibility(View.VISIBLE);
							if (dealDetail.getCustomerReview() != null
									&& dealDetail.getCustomerReview().getActionLinkList() != null) {
								detail_review_star_grade_view.setDealDetail(dealDetail);
								detail_review_star_grade_view.setOnTouchListener(new PressTouchListener());
								detail_review_star_grade_view.setOnClickListener(new StarGradeClickListener(this));
							} else {
								detail_review_star_grade_view.setVisibility(View.GONE);
							}
							initButtons();
							if (purchaseBar == null) {
								purchaseBar = new PurchaseBar(context, dealId);
								purchaseBar.bind(dealDetail, ejectTabBorder, headerLayout);
							}
							// The stock badge appears when the option response reports between 1
							// and the threshold units left; 0 or more than the threshold hides it.
							int remainThreshold = ApiWizard.getIntance().getApiDealDetail().getRemainThreshold();
							if (dealDetail.getOptionInfoExt() != null
									&& dealDetail.getOptionInfoExt().getResultSet() != null
									&& CommonUtils.toInt(dealDetail.getOptionInfoExt().getCode(), -1) == 0) {
								int qtyLeft = CommonUtils.toInt(dealDetail.getOptionInfoExt().getResultSet()
										.getQtyLeft(), 0);
								if (qtyLeft <= remainThreshold && qtyLeft != 0) {
									findViewById(R.id.detail_ll_inventory).setVisibility(View.VISIBLE);
									((TextView) findViewById(R.id.detail_ll_inventory_left))
											.setText(qtyLeft + "\uac1c");
								} else {
									findViewById(R.id.detail_ll_inventory).setVisibility(View.GONE);
								}
							} else {
								findViewById(R.id.detail_ll_inventory).setVisibility(View.GONE);
							}
							if (nativeLayout) {
								new StringBuilder(">> ############### commonTitleView.getHeight() = ")
										.append(titleView.getHeight());
								stickyView.setView(expandTopBorder, detailTabBorder, CommonUtils.getStatusBarHeight(this),
										titleView.getHeight());
							}
							// The product tab is built and shown once the views are bound; a
							// ScrollProductInfoLayout then lays out against the content area's
							// top.
							setProductInfo(loadedDetail);
							showTabContent(tab1Area, productInfoLayout);
							if (!isFinishing() && productInfoLayout != null && tab1Area.isSelected()
									&& productInfoLayout instanceof ScrollProductInfoLayout) {
								productInfoLayout.checkLayout(tabContentArea.getTop());
							}
							if (nativeLayout) {
								stickyView.smoothScrollTo(0, 0);
							} else if (1 == dealDetail.getBlackDealFlag().intValue()) {
								updateBlackDealTail(0);
							}
							if (purchaseArea != null) {
								purchaseArea.setVisibility(View.VISIBLE);
								purchaseTopLine.setVisibility(View.VISIBLE);
								infoBorder.setVisibility(View.VISIBLE);
							}
							if (1 == dealDetail.getBlackDealFlag().intValue()) {
								favoriteArea.setVisibility(View.GONE);
								callArea.setVisibility(View.GONE);
							} else {
								blackDealTail.setVisibility(View.GONE);
								blackDealBanner.setVisibility(View.GONE);
								blackDealTail.setVisibility(View.GONE);
								findViewById(R.id.detail_vw_blackdeal_top_margin).setVisibility(View.GONE);
							}
							new ClickEvent("Deal Impr").action("\ub51c \ub178\ucd9c").label(dealId).send();
							if (dealDetail.getViewType() != null) {
								if (dealDetail.getViewType().intValue() == 2) {
									new ClickEvent("Banner Impr").action("\uc140\ub9c1\ud234 \ub4f1\ub85d \ub51c")
											.label(dealId).send();
								} else if (dealDetail.getViewType().intValue() == 4 && 10 < Build.VERSION.SDK_INT) {
									new ClickEvent("Deal Char").action("Plus").action("\uace8\ub77c\ub2f4\uae30")
											.action("\ub178\ucd9c").label(dealId).send();
									plusTutorialShown = true;
								}
							}
						}
						// The basket is created once and reconfigured on each load. With launch
						// flag 23 and an open deal it opens automatically; mart deals do this only
						// for view type 4 on API 10 and below. Number and null errors skip the
						// rest of the setup.
						if (basketLayout == null) {
							basketLayout = new BasketLayout(context, rootLayout);
						}
						try {
							basketLayout.setDealId(Integer.parseInt(dealId));
							if (dealDetail != null) {
								basketLayout.setBlackDeal(dealDetail.getBlackDealFlag().intValue(),
										dealDetail.getEventFlag());
							}
							boolean missionComplete = 1 == blackDealCompleteYn;
							basketLayout.setMissionComplete(missionComplete);
							basketLayout.setDealDetail(dealDetail);
							if (dealDetail != null && dealDetail.getDealStatus() != null
									&& dealDetail.getDealStatus().equals("0") && dealDetail.getRemainTime().intValue() > 0
									&& paramFlag == 23) {
								if (!dealDetail.isMartDeal()) {
									if (basketLayout != null && basketLayout.isShowable()) {
										basketLayout.show();
									}
								} else if (dealDetail.getViewType().intValue() == 4 && 10 >= Build.VERSION.SDK_INT
										&& basketLayout != null && basketLayout.isShowable()) {
									basketLayout.show();
								}
							}
							basketLayout.setOnBasketListener(new BasketListener(this));
						} catch (NumberFormatException | NullPointerException e) {
						}
						String favoriteCount = dealDetail.getFavoriteCount();
						// When this user has already favorited the deal, one is added to the
						// server count. Example: "10" is shown as "11명".
						if (dealDetail.getIsFavDeal().equals("1")) {
							setFavoriteCount(String.valueOf(Integer.parseInt(favoriteCount) + 1), true);
						} else {
							setFavoriteCount(favoriteCount, true);
						}
						try {
							// Purchasable deals without event flag "4" enter recent deals with
							// their first image; all others are removed.
							boolean purchasable = updatePurchaseButtons();
							getClass().getName();
							int parsedDealId = Integer.parseInt(dealDetail.getDealId());
							getClass().getName();
							new StringBuilder("Recent Check EventFlag = ").append(dealDetail.getEventFlag());
							if (purchasable && !dealDetail.getEventFlag().equals("4")) {
								if (dealDetail.getImgOnecut() != null && dealDetail.getImgOnecut().size() > 0) {
									RecentDealManager.getInstance()
											.add(parsedDealId, (String) dealDetail.getImgOnecut().get(0));
								}
							} else {
								RecentDealManager.getInstance().remove(parsedDealId);
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					// Click logs are sent for any result-1 response with option info, including
					// deals hidden by the adult check.
					CommonUtils.sendClickLog(this, dealDetail.getDealClickLogUrl());
					CommonUtils.sendClickUserLog(this, dealDetail.getDealClickUserUrl());
					if (dealDetail.getExistOptionDetail()) {
						new ClickEvent("Button Click")
								.action("\ub51c\uc0c1\uc138(\uc635\uc158\uc0c1\uc138\ubcf4\uae30\uac00\ub2a5)")
								.label(dealDetail.getDealId()).send();
					}
					if (dealDetail.isExistBigImage()) {
						new FeatureEvent("\ud070\uc774\ubbf8\uc9c0").label(dealDetail.getDealId()).send();
					}
				} else if (errorDialogBuilder != null) {
					CommonUtils.logApiError("Error", "Deal | Case1", sender, dealId);
					errorSender = sender;
					errorDialogBuilder.show();
				}
			} else if (resultCode == 1000) {
				dealDetail = detail;
				// Result 1000 keeps the detail, shows its message or, without one, the error
				// dialog, and removes the deal from recent deals.
				if (dealDetail != null && !dealDetail.getMsg().equals("")) {
					messageDialog = CommonUtils.buildAlertDialog(context, dealDetail.getMsg(),
							new DealMessageListener(this)).show();
				} else if (errorDialogBuilder != null) {
					CommonUtils.logApiError("Error", "Deal | Case1", sender, dealId);
					errorSender = sender;
					errorDialogBuilder.show();
				}
				try {
					int parsedDealId = Integer.parseInt(dealId);
					RecentDealManager.getInstance().remove(parsedDealId);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else if (errorDialogBuilder != null) {
				CommonUtils.logApiError("Error", "Deal | Case1", sender, dealId);
				errorSender = sender;
				errorDialogBuilder.show();
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	void onFavoriteCountLoaded(String favoriteCount) {
		setFavoriteCount(favoriteCount, true);
	}

	/**
	 * 함께 본 추천 딜 정보를 목록 데이터에 반영한다.
	 */
	void onRecommendLoaded(ApiSender sender) {
		int index = 0;
		com.renrito.network.api.data.search.recommend.ResultSet resultSet = ((DealDetail) sender.getDataInfo()
				.getData()).getRecommend().getResultSet();
		// Updates only with at least 3 together-deals. A display list stores the recommendation on
		// the first deal of item relateIndex in the first type-12 entry. A type-2 entry stores it
		// on deal relateIndex, and layout "B" first clears its pair: index 4 clears 5, and 3
		// clears 2. Missing entries raise index or null errors that skip the update.
		if (resultSet != null && resultSet.getTogetherDeals() != null && resultSet.getTogetherDeals().size() >= 3) {
			try {
				try {
					Object data = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(relateKey);
					boolean updated;
					if (data instanceof DisplayTypeList) {
						ArrayList<DisplayType> displayTypes = ((DisplayTypeList) data).getResultSet();
						DisplayType12 recommendType = null;
						for (; index < displayTypes.size(); index++) {
							DisplayType displayType = displayTypes.get(index);
							if (displayType.getDisplayType() == 12) {
								recommendType = (DisplayType12) displayType;
								break;
							}
						}
						((Deal) ((DisplayType1) (DisplayType) recommendType.getDisplayTypes().get(relateIndex))
								.getDealList().get(0))
								.setReserveObject(((DealDetail) sender.getDataInfo().getData()).getRecommend());
						updated = true;
					} else if (data instanceof DisplayType2) {
						DisplayType2 type = (DisplayType2) data;
						GnbItem layoutItem = ApiWizard.getIntance().getGnbEnvironment().getItem("recommand_layout");
						if ((layoutItem != null && layoutItem.getValue() != null ? layoutItem.getValue() : "A")
								.equalsIgnoreCase("B")) {
							if (relateIndex % 2 == 0) {
								((Deal) type.getDealList().get(relateIndex + 1)).setReserveObject(null);
							} else {
								((Deal) type.getDealList().get(relateIndex - 1)).setReserveObject(null);
							}
						}
						((Deal) type.getDealList().get(relateIndex))
								.setReserveObject(((DealDetail) sender.getDataInfo().getData()).getRecommend());
						updated = true;
					} else {
						updated = false;
					}
					if (updated) {
						// The storage refresh runs 500 ms later on a new Handler.
						new Handler().postDelayed(new RecommendRefreshRunnable(this), 500L);
					}
				} catch (IndexOutOfBoundsException e) {
				}
			} catch (NullPointerException e) {
			}
		}
	}

	void shareKakaoTalk() {
		// Every share method follows the same split: without shareData the deal is shared only
		// when isShareable holds, otherwise the unavailable message shows; with shareData the
		// review is shared. Black deals use the black-deal SNS URL.
		if (shareData == null) {
			if (isShareable()) {
				try {
					if (dealDetail != null && dealDetail.getCommentDetail() != null && !dealId.equals("")) {
						if (1 == dealDetail.getBlackDealFlag().intValue()) {
							if (dealDetail.getBlackDealInfo() != null) {
								String imageUrl = ShareUtils.getShareImageUrl(dealDetail);
								ShareUtils.sendKakaoLink(this, dealDetail.getMainName(), dealDetail.getPriceBlackDeal(),
										dealDetail.getPriceBlackDealText(), dealDetail.getBlackDealInfo().getSnsUrl(), "",
										imageUrl);
							}
						} else {
							ShareUtils.sendKakaoLink(this, dealDetail, dealId);
						}
					}
				} catch (com.kakao.d.a_2 e) {
				}
			} else {
				ShareUtils.showUnavailable(this);
			}
		} else {
			try {
				ShareUtils.sendKakaoLink(this,
						ShareUtils.buildShareText(shareData.getTitle(), shareData.getDescription(), -1),
						shareData.getImageUrl(), shareData.getImageWidth(), shareData.getImageHeight(),
						shareData.getLink());
			} catch (com.kakao.d.a_2 e) {
			}
		}
	}

	void shareKakaoStory() {
		if (shareData == null) {
			if (isShareable()) {
				// When the i() check on the session is true, the story confirmation runs at once.
				// Otherwise a single login type goes straight to the session, and several types
				// open the chooser; onKakaoLoginComplete then asks for confirmation.
				if (com.kakao.auth.x.a().i()) {
					if (this instanceof LoginCallback) {
						confirmKakaoStoryShare();
					}
				} else {
					List<com.kakao.auth.k> authTypes = getKakaoAuthTypes();
					new StringBuilder(">> if(authTypes.size() == ").append(authTypes.size());
					if (authTypes.size() == 1) {
						com.kakao.auth.x.a().a(authTypes.get(0), this);
					} else {
						showKakaoLoginDialog(authTypes);
					}
				}
			} else {
				ShareUtils.showUnavailable(this);
			}
		} else if (com.kakao.auth.x.a().i()) {
			if (this instanceof LoginCallback) {
				onKakaoLoginComplete();
			}
		} else {
			List<com.kakao.auth.k> authTypes = getKakaoAuthTypes();
			if (authTypes.size() == 1) {
				com.kakao.auth.x.a().a(authTypes.get(0), this);
			} else {
				showKakaoLoginDialog(authTypes);
			}
		}
	}

	void shareByShareApi() {
		if (shareData == null) {
			if (isShareable()) {
				ShareApi shareApi = ShareApi.getInstance();
				ShareContent content = null;
				// A missing detail, comment or id leaves content null, and it is still passed to
				// share. Black deals link the SNS URL; other deals link the base URL plus deal
				// path plus id.
				if (dealDetail != null && dealDetail.getCommentDetail() != null && !dealId.equals("")) {
					content = new ShareContent();
					if (1 == dealDetail.getBlackDealFlag().intValue()) {
						if (dealDetail.getBlackDealInfo() != null) {
							content.setLink(dealDetail.getBlackDealInfo().getSnsUrl());
							content.setTitle(ShareUtils.buildBlackDealText(dealDetail.getMainName(),
									dealDetail.getPriceBlackDeal(), dealDetail.getPriceBlackDealText(),
									dealDetail.getBlackDealInfo().getSnsUrl()));
						}
					} else {
						content.setLink(ServerConfig.getBaseUrl() + UrlPaths.getDealPath() + dealId);
						content.setTitle(ShareUtils.buildDealText(dealDetail));
					}
					content.setImageUrl(ShareUtils.getShareImageUrl(dealDetail));
					content.setDescription(dealDetail.getCommentDetail());
				}
				shareApi.share(this, content, new ShareResultCallback(this));
			} else {
				ShareUtils.showUnavailable(this);
			}
		} else {
			ShareContent content = new ShareContent();
			content.setTitle(shareData.getTitle());
			content.setDescription(shareData.getDescription());
			content.setLink(shareData.getLink());
			if (!TextUtils.isEmpty(shareData.getImageUrl())) {
				content.setImageUrl(shareData.getImageUrl());
			}
			ShareApi.getInstance().share(this, content, new ReviewShareResultCallback(this));
		}
	}

	void shareByTextLink() {
		if (shareData == null) {
			if (isShareable()) {
				if (dealDetail != null && dealDetail.getCommentDetail() != null && !dealId.equals("")) {
					// The text is a fixed bracketed prefix, then the name and price (black-deal
					// price for black deals) and a call to action for normal deals. Without time,
					// name or price type it is a single newline.
					StringBuilder builder = new StringBuilder();
					StringBuilder prefixed = builder.append("[딜마트] ");
					DealDetail detail = dealDetail;
					StringBuilder textBuilder = new StringBuilder();
					String text;
					if (detail.getRemainTime().intValue() > 0 && detail.getMainName() != null
							&& detail.getPriceOrgType() != null) {
						if (1 == detail.getBlackDealFlag().intValue()) {
							textBuilder.append("\uce5c\uad6c\uc5d0\uac8c \uc54c\ub9ac\uae30\ub9cc \ud574\ub3c4!\n");
						}
						textBuilder.append(detail.getMainName()).append(" ");
						if (1 == detail.getBlackDealFlag().intValue()) {
							textBuilder.append(detail.getPriceBlackDeal());
							textBuilder.append(detail.getPriceBlackDealText());
						} else {
							textBuilder.append(detail.getPrice());
							textBuilder.append(detail.getPriceText());
						}
						if (1 != detail.getBlackDealFlag().intValue()) {
							textBuilder.append(" >> \uad6c\uacbd\ud558\ub7ec\uac00\uae30");
						}
						text = textBuilder.toString();
					} else {
						text = "\n";
					}
					prefixed.append(text);
					try {
						if (1 == dealDetail.getBlackDealFlag().intValue()) {
							if (dealDetail.getBlackDealInfo() != null) {
								String snsUrl = dealDetail.getBlackDealInfo().getSnsUrl();
								TextLinkShare.share(this, builder.toString(), snsUrl);
							}
						} else {
							String message = builder.toString();
							String currentDealId = dealId;
							TextLinkShare.share(this, message,
									ServerConfig.getBaseUrl() + UrlPaths.getDealPath() + currentDealId);
						}
					} catch (Exception e) {
					}
				}
			} else {
				ShareUtils.showUnavailable(this);
			}
		} else {
			// Review mode passes 135 minus the link length as the text argument, where the other
			// share methods pass -1.
			TextLinkShare.share(this,
					ShareUtils.buildShareText(shareData.getTitle(), shareData.getDescription(),
							135 - shareData.getLink().length()),
					shareData.getLink());
		}
	}

	void shareByApp() {
		if (shareData == null) {
			if (isShareable()) {
				if (dealDetail != null && dealDetail.getCommentDetail() != null && !dealId.equals("")) {
					try {
						if (1 == dealDetail.getBlackDealFlag().intValue()) {
							if (dealDetail.getBlackDealInfo() != null) {
								ShareUtils.shareWithApp(context,
										ShareUtils.buildBlackDealText(dealDetail.getMainName(),
												dealDetail.getPriceBlackDeal(), dealDetail.getPriceBlackDealText(), ""),
										dealDetail.getBlackDealInfo().getSnsUrl());
							}
						} else {
							// Normal deals prefix the text with the fixed bracket label and link
							// the base URL plus deal path plus id.
							ShareUtils.shareWithApp(this, "[딜마트]" + ShareUtils.buildDealText(dealDetail),
									ServerConfig.getBaseUrl() + UrlPaths.getDealPath() + dealId);
						}
					} catch (PackageManager.NameNotFoundException e) {
					}
				}
			} else {
				ShareUtils.showUnavailable(this);
			}
		} else {
			try {
				ShareUtils.shareWithApp(this,
						ShareUtils.buildShareText(shareData.getTitle(), shareData.getDescription(), -1),
						shareData.getLink());
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
	}

	void copyShareUrl() {
		if (shareData == null) {
			if (isShareable()) {
				if (dealDetail != null && dealDetail.getCommentDetail() != null && !dealId.equals("")) {
					boolean copied;
					try {
						// Normal deals copy the deal URL and black deals their SNS URL. A black
						// deal without info copies nothing, and only a successful copy shows the
						// confirmation with the deal id.
						if (1 != dealDetail.getBlackDealFlag().intValue()) {
							copied = ShareUtils.copyToClipboard(this,
									ServerConfig.getBaseUrl() + UrlPaths.getDealPath() + dealId);
						} else if (dealDetail.getBlackDealInfo() != null) {
							copied = ShareUtils.copyToClipboard(this, dealDetail.getBlackDealInfo().getSnsUrl());
						} else {
							copied = false;
						}
					} catch (PackageManager.NameNotFoundException e) {
						copied = false;
					}
					if (copied && !isFinishing()) {
						new AlertDialog.Builder(this)
								.setMessage(getString(R.string.url_copy_complelte_message_with_dealid,
										new Object[]{dealId}))
								.setPositiveButton(R.string.comfirm, new UrlCopyConfirmListener(this)).show();
					}
				}
			} else {
				ShareUtils.showUnavailable(this);
			}
		} else {
			try {
				if (!isFinishing() && ShareUtils.copyToClipboard(this, shareData.getLink())) {
					Toast.makeText(this,
							Html.fromHtml("\uad6c\ub9e4\ud6c4\uae30\uac00 <font color=\"#a7ceff\">\ubcf5\uc0ac</font>\ub418\uc5c8\uc2b5\ub2c8\ub2e4.<br>\uc6d0\ud558\ub294 \uacf3\uc5d0 <font color=\"#a7ceff\">\ubd99\uc5ec\ub123\uae30</font> \ud574\uc8fc\uc138\uc694."),
							Toast.LENGTH_SHORT).show();
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
	}

	void shareByMessage() {
		if (shareData == null) {
			if (isShareable()) {
				if (dealDetail != null && dealDetail.getCommentDetail() != null && !dealId.equals("")) {
					// This share has no black-deal branch: every deal sends its normal deal URL.
					ShareUtils.shareByMessage(this, ShareUtils.buildDealText(dealDetail),
							ServerConfig.getBaseUrl() + UrlPaths.getDealPath() + dealId);
				}
			} else {
				ShareUtils.showUnavailable(this);
			}
		} else {
			ShareUtils.shareByMessage(this,
					ShareUtils.buildShareText(shareData.getTitle(), shareData.getDescription(), -1),
					shareData.getLink());
		}
	}

	void openBlackDeal() {
		// Request 7 returns to onActivityResult, which finishes the purchase or reloads the deal.
		// CLEAR_TOP with REORDER_TO_FRONT brings an existing black-deal screen forward.
		Intent intent = new Intent(this, BlackDealActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("deal_id", dealId);
		bundle.putString("ImgAppOnecut", ShareUtils.getShareImageUrl(dealDetail));
		bundle.putString("title", dealDetail.getMainName());
		bundle.putString("blackDeal_price", dealDetail.getPriceBlackDeal());
		bundle.putString("blackDeal_priceText", dealDetail.getPriceBlackDealText());
		bundle.putString("commentDetail", dealDetail.getCommentDetail());
		bundle.putString("eventFlag", dealDetail.getEventFlag());
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivityForResult(intent, 7);
		CommonUtils.applyTransition(this, 1);
	}

	void onProductScroll(int scrollY) {
		long currentTimeMillis = System.currentTimeMillis();
		// Speed is milliseconds per pixel. Example: 10 ms for 30 px gives 0.33, a fast scroll on
		// API 19+; 50 ms for 20 px gives 2.5, a smooth one. With zero distance the ratio is
		// infinite or NaN, so the scroll counts as smooth.
		long elapsed = currentTimeMillis - lastScrollTime;
		int distance = scrollY - lastScrollY;
		lastScrollY = scrollY;
		lastScrollTime = currentTimeMillis;
		boolean isKitKat = Build.VERSION.SDK_INT >= 19;
		// 스크롤 속도가 빠르면 fast scroll 로 처리한다
		if ((float) elapsed / Math.abs(distance) < 1.0F && isKitKat) {
			if (tab1Area.isSelected()) {
				// The offset subtracts the gap between the content area and the purchase bar tops.
				// This path expects the product layout to be a ScrollProductInfoLayout.
				int offset = scrollY - (tabContentArea.getTop() - purchaseArea.getTop());
				((ScrollProductInfoLayout) productInfoLayout).scrollFast(offset);
			}
		} else if (tab1Area.isSelected()) {
			int offset = scrollY - (tabContentArea.getTop() - purchaseArea.getTop());
			((ScrollProductInfoLayout) productInfoLayout).scrollSmooth(offset);
		}
	}

}
