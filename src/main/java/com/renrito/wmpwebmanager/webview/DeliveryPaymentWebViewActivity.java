/*
 * Runs payment pages in a web view and tracks how an order ends from the URLs it reports.
 * onOrderStateCheck sets completed or failed flags from path segments, and onProgressChanged keeps
 * a loading flag. handleBackPress reads these flags to go to the main screen, finish, or ask for
 * confirmation. onPaymentSchemeCheck turns non-web URLs into external activity launches or store
 * searches. Dialogs live in fields so that onDestroy can dismiss them.
 */
package com.renrito.wmpwebmanager.webview;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import db.PurchaseInfo;
import log.Logger;
import f7.BackPressListener;
import trace.TraceLogger;
import k4.PaymentConstants;
import na.CustomDialog;
import app.login.AppSession;
import oa.YesOrNoListener;
import ra.NpPaymentLogManager;
import t4.PaymentConfig;
import va.PreferenceUtils;
import za.AppVersionHelper;
import za.HashUtils;

public class DeliveryPaymentWebViewActivity extends DeliveryWebViewActivity implements PaymentWebCallback {

    /**
     * Put into the intent as "screen_option" in onCreate.
     */
    public static final boolean SCREEN_OPTION_TRUE = true;
    private CustomDialog alertDialog = null;
    private CustomDialog confirmDialog = null;
    private Dialog reviewGuideDialog;
    /**
     * True while page progress is at most 98; it picks which back-press dialog appears.
     */
    private boolean loading;

    // 결제 완료 체크용
    private boolean orderCompleted;

    // 결제 실패 체크용
    private boolean orderFailed;

    /**
     * Static and given the activity. Outside PAYMENT pages it falls back to the base back
     * handling. On a payment page, a completed order goes to main, a failed one finishes, and
     * otherwise a dialog is shown.
     */
    public static void handleBackPress(DeliveryPaymentWebViewActivity it) {
        if (PageType.PAYMENT == it.pageType) {
            boolean status = it.orderCompleted;
            if (status) {
                it.moveToMain(it);
            } else {
                boolean fail = it.orderFailed;
                if (fail) {
                    it.finish();
                } else {
                    boolean loading = it.loading;
                    int orderType = it.getBaseMode();

                    if (!it.isFinishing()) {
                        // Dismisses any dialog already showing before the field is replaced, so
                        // repeated back presses do not stack dialogs.
                        if (it.confirmDialog != null && it.confirmDialog.isShowing()) {
                            it.confirmDialog.dismiss();
                        }

                        String title, msg;
                        // Base mode 5 uses reservation wording, and every other mode uses payment
                        // wording.
                        if (5 == orderType) {
                            title = "예매를 종료하시겠습니까?";
                            msg = "예매가 진행중입니다. 잠시만 기다려주십시오.";
                        } else {
                            title = "결제를 취소하시겠습니까?";
                            msg = "결제가 진행중입니다. 잠시만 기다려주십시오.";
                        }

                        // While the page still loads, only a wait message with a confirm button is
                        // shown. Once loaded, a yes/no dialog asks whether to cancel.
                        if (loading) {
                            it.confirmDialog = AppVersionHelper.createConfirmDialog(it, msg, null);
                        } else {
                            it.confirmDialog = AppVersionHelper.createYesOrNoDialog(it, title,
                                new YesOrNoListener(it), null);
                        }

                        if (null != it.confirmDialog) {
                            it.confirmDialog.show();
                        }
                    }
                }
            }
        } else {
            // A static method cannot call super, so it goes through the private bridge at the end
            // of the class.
            it.super$onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super. It registers a BackPressListener around this activity, so that
        // listener decides what back does.
        setOnBackPressedListener(new BackPressListener(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extra is written before super.onCreate, so it is already on the intent when base
        // setup runs.
        getIntent().putExtra("screen_option", SCREEN_OPTION_TRUE);
        super.onCreate(savedInstanceState);
        if (null != wmpWebView) {
            // With multiple windows enabled, the WebView sends window-open requests to the chrome
            // client instead of loading them in place.
            wmpWebView.getSettings().setSupportMultipleWindows(true);
        }

        if (null != wmpWebView) {
            // set enable wmp purchase interfaces
            wmpWebView.enableWmpPurchaseInterface();
        }

        // History back is on only in base mode 5. onNewIntent repeats this check because a new
        // intent may change the mode.
        if (getBaseMode() == 5) {
            setEnableHistoryBack(true);
        } else {
            setEnableHistoryBack(false);
        }

        AppSession.getInstance().getAppActionExecute().onPurchase(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed and then dropped, since a dialog left showing past destroy
        // leaks its window.
        if (null != confirmDialog) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }

        if (null != reviewGuideDialog) {
            if (reviewGuideDialog.isShowing()) {
                reviewGuideDialog.dismiss();
            }
            reviewGuideDialog = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getBaseMode() == 5) {
            setEnableHistoryBack(true);
        } else {
            setEnableHistoryBack(false);
        }
    }

    @Override
    public void onOrderStateCheck(Uri obj) {
        Logger.d(getClass().getName(), "onOrderStateCheck = " + pageType);

        if (obj != null) {
            // Only PAYMENT pages are tracked. Every path segment is scanned, so one URL can set
            // both flags; for example, /order/orderComplete sets orderCompleted.
            if (PageType.PAYMENT == pageType) {
                boolean success = false;
                boolean failed = false;
                List<String> paths = obj.getPathSegments();
                if (paths != null) {
                    Iterator<String> iter = paths.iterator();
                    while (iter.hasNext()) {
                        String path = iter.next();
                        if ("orderComplete".equals(path)) {
                            success = true;
                        }

                        if ("orderFail".equals(path)) {
                            failed = true;
                        }
                    }

                    if (success) {
                        Logger.d(getClass().getName(), "Order Susses");
                        orderCompleted = true;

                        String purchaseNo = obj.getQueryParameter("purchaseNo");
                        if (!TextUtils.isEmpty(purchaseNo)) {
                            // Only the SHA-256 of the latest purchase number is stored under
                            // "PNDC". A repeat of that number skips the payment log and records a
                            // trace instead. The sequence A, B, A still logs A twice, because B
                            // replaced A's hash.
                            String changeTime = HashUtils.getSha256(purchaseNo);

                            String preTime = PreferenceUtils.getPrefer(this).getString("PNDC", "");
                            if (!changeTime.equals(preTime)) {
                                PreferenceUtils.getPrefer(this).edit()
                                    .putString("PNDC", changeTime)
                                    .commit();

                                // NP 주문 로그 남기기
                                NpPaymentLogManager.getInstance()
                                    .requestNpPaymentLog(this, purchaseNo);
                            } else {
                                TraceLogger.logException(
                                    new Throwable("중복")
                                );
                            }

                            // The review guide dialog is built at most once per activity, and only
                            // for a non-empty purchase number. It is created here, not shown.
                            if (reviewGuideDialog == null) {
                                reviewGuideDialog = AppSession.getInstance()
                                    .getAppActionExecute()
                                    .onCreateReviewGuideDialog(this);
                            }
                        }
                    }

                    if (failed) {
                        Logger.d(getClass().getName(), "Order Fail");
                        orderFailed = true;
                    }
                }
            }
        }
    }

    @Override
    public boolean onPaymentSchemeCheck(final WebView view, Uri uri) {

        // Returns true when this method launched something itself, and false to let the web view
        // go on loading the URL.
        String url = null;
        if (uri != null) {
            url = uri.toString();
        }

        if (url == null) {
            return false;
        }

        // URLs matching an excluded prefix are left to the web view before any other check runs.
        if (PaymentConstants.ExcludePaymentWmpScheme != null) {
            for (int i = 0; i < PaymentConstants.ExcludePaymentWmpScheme.length; ++i) {
                String scheme = PaymentConstants.ExcludePaymentWmpScheme[i];
                if (!TextUtils.isEmpty(scheme)) {
                    if (url.startsWith(scheme)) {
                        return false;
                    }
                }
            }
        }

        // The http, https and javascript: URLs stay in the web view, and only other schemes are
        // handed to the system.
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")
            && !url.startsWith("javascript:")) {
            Intent intent;
            try {
                // The URL is parsed as an intent URI, and a malformed one makes the method return
                // false.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException ex) {
                Logger.printStackTrace(ex);
                return false;
            }

            try {
                // For intent: URLs whose target cannot be resolved but that name a package, a
                // store search for that package opens instead. Otherwise the intent's data string
                // opens as a VIEW.
                if (url.startsWith("intent")) {
                    if (getPackageManager().resolveActivity(intent, 0) == null) {
                        String packagename = intent.getPackage();
                        if (packagename != null) {
                            Uri uri2 = Uri.parse("market://search?q=pname:" + packagename);
                            Intent marketIntent = new Intent("android.intent.action.VIEW", uri2);
                            this.startActivity(marketIntent);
                            return true;
                        }
                    }

                    if (intent.getDataString() == null) {
                        return false;
                    }
                    Uri uri1 = Uri.parse(intent.getDataString());
                    Intent viewIntent = new Intent("android.intent.action.VIEW", uri1);
                    this.startActivity(viewIntent);
                } else {
                    Uri uri1 = Uri.parse(intent.getDataString());
                    Intent viewIntent = new Intent("android.intent.action.VIEW", uri1);
                    this.startActivity(viewIntent);
                    if (url.startsWith("ispmobile://")) {
                        finish();
                    }

                    if (url.startsWith("wallet://")) {
                        finish();
                    }
                }
                return true;
            } catch (ActivityNotFoundException ex) {
                Logger.printStackTrace(ex);

                if (url.startsWith("ispmobile://")) {
                    view.loadData("<html><body></body></html>", "text/html", "euc-kr");
                    if (!isFinishing()) {
                        if(null == alertDialog) {
                            alertDialog = AppVersionHelper.createAlertDialog(this,
                                "모바일 ISP 어플리케이션이 설치되어 있지 않습니다. \n설치를 눌러 진행 해 주십시요.\n취소를 누르면 결제가 취소 됩니다.",
                                "설치",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        view.loadUrl(
                                            "http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");
                                        finish();
                                    }
                                }, "취소",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AppVersionHelper.toastShort(
                                            DeliveryPaymentWebViewActivity.this,
                                            "(-1)결제를 취소 하셨습니다.");
                                        finish();
                                    }
                                });
                        }

                        if (alertDialog != null && !alertDialog.isShowing()) {
                            alertDialog.show();
                        }
                    }
                    return false;
                } else {
                    Uri uri1 = Uri.parse(url);
                    boolean isActivityResolved = false;
                    if (uri1 != null) {
                        String scheme = uri1.getScheme();
                        if (!TextUtils.isEmpty(scheme)) {
                            ArrayList<PaymentConfig.PaymentData.PaymentInfo> paymentList
                                = AppSession.getInstance().getPayment();
                            if (paymentList != null) {
                                for (int i = 0; i < paymentList.size(); i++) {
                                    if (!TextUtils.isEmpty(paymentList.get(i).getSchema())) {
                                        if (paymentList.get(i).getSchema()
                                            .startsWith(scheme)) {
                                            String packageName
                                                = paymentList.get(i).getPackageName();
                                            if (!TextUtils.isEmpty(packageName)) {
                                                Uri uri3 = Uri.parse(
                                                    "market://search?q=pname:"
                                                        + packageName);
                                                Intent goMarket
                                                    = new Intent(Intent.ACTION_VIEW, uri3);
                                                try {
                                                    startActivity(goMarket);
                                                } catch (ActivityNotFoundException marketEx) {
                                                    Logger.printStackTrace(marketEx);
                                                }
                                                // Set even if the store launch failed, so the method
                                                // still returns true and the web view does not load
                                                // the URL.
                                                isActivityResolved = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return isActivityResolved;
                }
            }
        }

        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At progress 99 or 100 loading becomes false. At 98 or below it stays true.
        loading = newProgress <= 98;
    }

    @Override
    public void onPurchaseInfo(final Context activity,
                               final PurchaseInfo purchaseInfo) {
        // Purchase info is handed to the session's web command callback unchanged.
        AppSession.getInstance().getWebCommandCallback()
            .onPurchaseInfo(activity, purchaseInfo);
    }

    /**
     * Bridge that lets the static handleBackPress reach the base onBackPressed.
     */
    private void super$onBackPressed() {
        super.onBackPressed();
    }
}
