/*
 * Hosts a checkout page in a cookie-syncing WebView and controls how the screen may be left while
 * paying. onCreate and onNewIntent read the intent extras url, isFinish and isRequestPaymentId
 * into flags. The static helpers take the activity as an argument and work on its fields, checking
 * loaded URLs for payment results or a close parameter. Back presses go through handleBack, which
 * uses finishRequested and paymentInProgress to choose between closing at once, asking the user to
 * wait, or asking whether to cancel. closeWebView tears the WebView down, and onDestroy repeats
 * that teardown for any WebView still held.
 */
package com.renrito.zone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrito.MainTabActivity;
import com.renrito.R;
import com.renrito.analytics.ClickLogger;
import com.renrito.analytics.EventLogger;
import com.renrito.common.BaseAnimUpDownActivity;
import com.renrito.common.CommonUtils;
import com.renrito.event.EventBus;
import com.renrito.home.today.ReviewDialogHelper;
import com.renrito.manager.PaymentIdManager;
import com.renrito.view.CommonTitleView;
import com.renrito.view.SyncCookieWebView;

public class Act_Buy_WebView extends BaseAnimUpDownActivity {

    private static final String KEY_TITLE = "title";

    private final String mobileErrorUrl = "http://m.shop.example/error.html";        // 이 주소는 에러 페이지로 판단.
    private final String desktopErrorUrl = "http://www.shop.example/error.html";
    private final String notFoundUrl = "http://m.shop.example/404/?type=1";
    TextView titleView;
    Button topRightButton;
    ProgressBar progressBar;
    SyncCookieWebView webView;
    boolean fromMainTab;
    AlertDialog pendingDialog, ispInstallDialog;
    boolean paymentInProgress = false;        //결제 수행 중 여부 (true면 백버튼 눌러도 꺼지지 않고 기다리라는 액션 짓도록 함)
    boolean finishRequested = false;            //true면 back 버튼 눌렀을 때 즉시 종료함
    boolean isActive = false;
    /**
     * Both listeners are built once per activity with this activity, for the review dialog created
     * in checkPaymentResultUrl.
     */
    View.OnClickListener reviewClickListener = new ReviewClickListener(this);
    Dialog purchaseDialog = null;
    int dealId = -1;
    /**
     * One flag for both outcomes, so at most one Pay event is logged per activity: after a failure
     * event, a later success URL logs no click or Pay event.
     */
    boolean paymentEventSent = false;
    private boolean suspended = false;
    private boolean finishFromIntent = false;    //인텐트의 isFinish 값
    private boolean requestPaymentId = false; //paymentId 요청 여부
    View.OnClickListener dismissClickListener = new DismissClickListener(this);

    // 리뷰 유도 다이얼로그를 닫고 결과를 전달합니다.
    static void closeReviewDialog(Act_Buy_WebView activity, int result) {
        // The field is cleared after dismissing so later review checks see no dialog.
        if (activity.purchaseDialog != null && activity.purchaseDialog.isShowing()) {
            activity.purchaseDialog.dismiss();
            activity.purchaseDialog = null;
        }
        // The result is forwarded even when no dialog was showing.
        ReviewDialogHelper.handleResult(result);
    }

    /**
     * Returns true and closes only when the URL's first query parameter has the value close; see
     * handleCloseUrl.
     */
    static boolean checkCloseUrl(Act_Buy_WebView activity, String url) {
        return activity.handleCloseUrl(url);
    }

    // 결제 완료/실패 url 인지 확인하고, 완료 시 후속 처리를 수행합니다.
    static boolean checkPaymentResultUrl(Act_Buy_WebView activity, String url) {
        boolean handled = false;
        // Any of the four fragments makes the method return true, but only confirm_cart_order and
        // pg_cart_failed act on it; for example a URL with m/mypage/charge_success returns true
        // and does nothing else.
        if (url != null && (url.contains("m/order/confirm_cart_order") || url.contains("m/mypage/charge_success")
                || url.contains("m/order/pg_cart_failed") || url.contains("m/mypage/charge_failed"))) {
            if (url.contains("m/order/confirm_cart_order")) {
                if (!activity.paymentEventSent) {
                    activity.paymentEventSent = true;
                    new ClickLogger().add("주문/결제완료").send();
                    new EventLogger("Pay").add("결제").add("결제완료").send();
                }
                // An isRequestPaymentId extra of true suppresses the request; otherwise it is made
                // once and the flag blocks repeats on reloads.
                if (!activity.requestPaymentId) {
                    activity.requestPaymentId = true;
                    PaymentIdManager.getInstance();
                    PaymentIdManager.requestPaymentId(activity, url);
                }
                Intent intent = new Intent();
                intent.setAction("com.renrito.URL_ORD_SUCCESS");
                activity.sendBroadcast(intent);
                // With this set, closeWebView on SDK 18 and below routes to MainTabActivity
                // instead of the default back action.
                activity.fromMainTab = true;
                if (ReviewDialogHelper.canShowReviewDialog(activity, activity.purchaseDialog)) {
                    activity.purchaseDialog = ReviewDialogHelper.createReviewDialog(activity, activity.reviewClickListener, activity.dismissClickListener);
                    activity.purchaseDialog.show();
                    new EventLogger("Button Impr").add("결제완료 / 리뷰유도").send();
                }
            } else if (url.contains("m/order/pg_cart_failed") && !activity.paymentEventSent) {
                activity.paymentEventSent = true;
                new EventLogger("Pay").add("결제").add("결제실패").send();
            }
            handled = true;
        }
        return handled;
    }

    static void callSuperOnBackPressed(Act_Buy_WebView activity) {
        activity.superOnBackPressed();
    }

    @Override
    protected void onNewIntent(Intent data) {
        if (data != null) {
            // An intent that arrives while isActive is true makes the next back press close at
            // once.
            if (isActive) {
                finishRequested = true;
            }

            // Both flags are overwritten, so a new intent without these extras resets them to
            // false; finishRequested, once set, stays set.
            finishFromIntent = data.getBooleanExtra("isFinish", false);
            requestPaymentId = data.getBooleanExtra("isRequestPaymentId", false);

            if (finishFromIntent) {
                finishRequested = true;
            }

            // Only a non-null url extra replaces the current page, and only while a WebView still
            // exists.
            if (webView != null && data.getStringExtra("url") != null) {
                webView.loadUrl(data.getStringExtra("url"));
            }
        }
        super.onNewIntent(data);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transitionType = 2;

        setContentView(R.layout.sync_cookie_webview);

        titleView = (TextView) findViewById(R.id.tv_topTitle);
        final Bundle data = getIntent().getExtras();
        titleView.setText(data.getString(KEY_TITLE));
        // dealId stays -1 when the extra is absent.
        dealId = getIntent().getExtras().getInt("deal_id", -1);

        CommonTitleView commonTitleView = (CommonTitleView) findViewById(R.id.commonTitleView);
        commonTitleView.setButtonLeftType(0);
        commonTitleView.setButtonRightType(102);
        progressBar = (ProgressBar) findViewById(R.id.pb_cartwebview);
        topRightButton = (Button) findViewById(R.id.bt_topRight);

        webView = (SyncCookieWebView) findViewById(R.id.wb_synccookie);
        webView.setEnableSyncCookie(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().supportZoom();
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setCacheMode(2);

        if (android.os.Build.VERSION.SDK_INT < 8) {
            // Db 안열수있도록
            webView.getSettings().setDatabaseEnabled(false);
        } else {
            // On SDK 21 and above, mixed content and third-party cookies are allowed so payment
            // pages that load content or set cookies from other hosts keep working.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
        }

        webView.setWebChromeClient(new CartChromeClient(this, (byte) 0));
        webView.setWebViewClient(new CartWebViewClient(this));

        // Clears any pending dialog before the ISP install dialog is built.
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }

        // The dialog is only created here; this activity never shows it itself.
        ispInstallDialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert).setMessage("모바일 ISP 어플리케이션이 설치되어 있지 않습니다. \n설치를 눌러 진행 해 주십시요.\n취소를 누르면 결제가 취소 됩니다.")
                .setPositiveButton("설치", new InstallPositiveListener(this))
                .setNegativeButton("취소", new InstallNegativeListener(this))
                .create();

        finishFromIntent = getIntent().getBooleanExtra("isFinish", false);

        // isFinish makes the first back press close without asking.
        if (getIntent() != null && finishFromIntent) {
            finishRequested = true;
        }
        requestPaymentId = getIntent().getBooleanExtra("isRequestPaymentId", false);
        // The initial page comes from the url extra.
        webView.loadUrl(getIntent().getExtras().getString("url"));

        topRightButton.setOnClickListener(new TopRightClickListener(this));

        String from = getIntent().getStringExtra("ga_from");
        // Entry source is logged only when ga_from is present and non-empty.
        if (from != null && from.length() > 0) {
            new ClickLogger().add("주문/결제하기").add(from).send();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity receives events only between onStart and onStop.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 200 is handled: on RESULT_OK its KEY_SCRIPT string is loaded into
            // the page, and other results are ignored.
            case 200: {
                if (RESULT_OK == resultCode && null != webView && null != data && null != data.getStringExtra("KEY_SCRIPT")) {
                    //모바일 ISP, 안심클릭 호출 후 콜백에 대한 처리
                    webView.loadUrl(data.getStringExtra("KEY_SCRIPT"));

                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 백버튼 눌렀을 동작을 정의합니다.
     */
    final void handleBack() {
        //종료 요청된 이후에는 즉시 closeWebview
        if (this.finishRequested) {
            // finishRequested is checked first, so it takes precedence over a payment in progress.
            closeWebView();
            CommonUtils.afterWebViewClosed(this);
        } else if (this.paymentInProgress) {
            AlertDialog askKill = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("결제가 진행중입니다. 잠시만 기다려주십시오.")
                    .setNegativeButton("확인", new LoadingDismissListener(this))        //현재로는 버튼 하나임
                    .create();
            // Showing is skipped once the activity is finishing, since a dialog needs a live
            // window.
            if (!isFinishing()) askKill.show();
        } else {
            AlertDialog askKill = new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage("결제를 취소하시겠습니까?").setPositiveButton(R.string.yes, new CancelPositiveListener(this))
                    .setNegativeButton(R.string.no, new CancelNegativeListener(this)).create();
            if (!isFinishing()) askKill.show();
        }

    }

    //닫기 후 복귀 url 확인 처리
    private boolean handleCloseUrl(String url) {
        // Starts true, so an exception thrown while closing still counts as a close URL.
        boolean isClose = true;
        try {

            final String[] urls = url.split("\\?");          //? 를 기준으로 짜름

            if (urls.length > 1 && urls[1] != null && !urls[1].equals("")) {

                final String[] keys = urls[1].split("\\&");   //파라미터 단위로 = 을 기준으로 짜르고 처리 함. ex.) key1=value1&key2=value2

                if (keys.length > 0) {

                    final String[] key = keys[0].split("\\=");        //value 단위로 짜름

                    if (1 < key.length && key[1].equals("close")) {        //파라미터에 close 값이 있는지 확인
                        try {
                            closeWebView();
                            CommonUtils.afterWebViewClosed(this);
                        } catch (Exception e) {
                            // 닫기 처리 중 오류가 나도 닫기 url 로 처리함
                        }
                    } else {
                        isClose = false;
                    }
                } else {
                    isClose = false;
                }
            } else {
                isClose = false;
            }
        } catch (Exception e) {
            // Any failure while parsing, such as a null url, is treated as not a close URL.
            isClose = false;
        }

        return isClose;
    }

    /**
     * 웹뷰를 닫는 처리를 수행합니다.
     */
    @SuppressLint("NewApi")
    final void closeWebView() {
        // Above SDK 18 the WebView is torn down first, and the activity finishes 300 ms later
        // through the posted runnable.
        if (android.os.Build.VERSION.SDK_INT > 18) {
            if (webView != null) {

                // JavaScript is turned off before stopping the load so scripts on the page cannot
                // run during teardown.
                webView.getSettings().setJavaScriptEnabled(false);                //Javascript진행을 막음
                webView.stopLoading();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.setFocusable(true);
                webView.removeAllViews();
                webView.clearHistory();
                webView.clearCache(true);

                webView.destroy();
                // Clearing the field makes onDestroy skip a second destroy and makes onNewIntent
                // skip loading.
                webView = null;
            }
            new Handler().postDelayed(new DelayedFinishRunnable(this), 300);

        } else {
            if (fromMainTab) {
                final Intent intent = new Intent(this, MainTabActivity.class);
                intent.putExtra("INTENT_KEY_MAIN_CLEAR", true);
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainTabActivity and removes the
                // activities above it, with INTENT_KEY_MAIN_CLEAR passed along.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                // Calls the superclass directly so the confirmation in handleBack is not shown
                // again.
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }

        // Runs only if closeWebView has not already destroyed the WebView.
        if (webView != null) {
            // 부모 뷰로부터 웹뷰를 제거
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.setFocusable(true);
            webView.removeAllViews();
            webView.clearHistory();
            webView.clearCache(true);

            webView.destroy();
            webView = null;
        }
        isActive = false;

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While isFinish was set, every resume hands the payment result to PaymentResultNotifier.
        if (finishFromIntent) {
            com.renrito.event.PaymentResultNotifier.getInstance();
            com.renrito.event.PaymentResultNotifier.handleResult(this);
        }
    }

    /**
     * Gives the static helper access to the default back behaviour, which bypasses the override
     * that routes through handleBack.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
