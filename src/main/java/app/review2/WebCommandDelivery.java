/*
 * Routes URLs loaded in a WebView to native actions. Each URL from page start or from
 * shouldOverrideUrlLoading goes through handleUrl. handleUrl picks the first query parameter that
 * matches a CommandType key and checks it against the enabled set. It then dispatches to
 * handleAction, to JSON parsing of native-control, deal or dialog data, or to the single
 * WebCommandHandler built in the constructor. On override, URLs that no command consumes go on to
 * payment scheme and order state checks. Login and certification screens started from here report
 * back through onActivityResult, which may reload the page.
 */
package app.review2;

import app.login.AppLoginManager;
import app.login.UserInfo;

import app.cookie.OrderCallbacks;
import app.cookie.WebConstants;
import app.cookie.WebPageCallbacks;
import app.cookie.NativeControlListener;

import app.ad.id.AppUtils;
import app.navigator.WmpNavigator;
import app.touch.ClickHandler;
import app.webcommand.BaseWebClient;
import app.web.fragment.WebViewModel;
import app.wish.ClickConsumer;

import trace.TraceLogger;
import app.dialog.AlertDialogBuilder;
import log.Logger;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renrito.wmpwebmanager.webview.command.WebDialogInfo;
import com.renrito.wmpwebmanager.webview.command.WebNativeControlData;
import com.renrito.wmpwebmanager.webview.data.DealInfo;
import com.renrito.wmpwebmanager.webview.data.WebDealInfo;
import com.renrito.wmpwebmanager.webview.union.UnionAdultWebFragmentActivity;
import com.renrito.wmpwebmanager.webview.union.WebCommandHandler;
import com.renrito.wmpwebmanager.webview.union.WebPageIntent;
import com.renrito.wmpwebmanager.webview.union.WebPageMode;

import java.util.Collections;
import java.util.HashSet;

/**
 * Extends BaseWebClient, which supplies getContext, getFragment and getActivity used below, and
 * the lifecycle callbacks overridden here.
 */
public final class WebCommandDelivery extends BaseWebClient {

    private final Context hostContext;
    /**
     * callback, unionHelper and paymentChecker all point to one WebCommandHandler instance, which
     * is read below as WebPageCallbacks, NativeControlListener and OrderCallbacks respectively.
     */
    private final
    WebCommandHandler callback;
    private final WebCommandHandler unionHelper;
    private final WebCommandHandler paymentChecker;
    private final WebView hostWebView;
    /**
     * Dialog last created by showWebDialog; kept so that a new dialog request or
     * onActivityDestroyed can dismiss it, and cleared after destroy.
     */
    private
    AlertDialogBuilder dialog;
    /**
     * Set when a DEAl_INFO command parses and handed to later CART_INFO commands; stays null until
     * one arrives, and a failed parse keeps the previous value.
     */
    private DealInfo dealInfo;

    /**
     * Holds CommandType constants; a matched type absent from it makes handleUrl return false with
     * no handling. While null, handleUrl fills in a default of four types on first use.
     */
    private HashSet<Object> enableCommandKeySet;

    /**
     * Values of the cmd parameter handled by handleAction, matched exactly against getKey.
     * handleAction reads its query parameters by their own keys, not through the list carried by
     * LOGIN.
     */
    public enum WebAction {
        LOGIN("login", CommandParam.PURCHASE, CommandParam.NONE_MEMEBER_PURCHASE_URL, CommandParam.RELOAD_PARAM),
        CLOSE("close"),
        JOIN_DONE("join_done"),
        WMP_ADULT("wmp_adult");

        private String key = null;
        private CommandParam[] cmd = null;

        WebAction(String sKey) {
            key = sKey;
        }

        WebAction(String sKey, CommandParam... commands) {
            key = sKey;
            cmd = commands;
        }

        public CommandParam[] getCommands() {
            return cmd;
        }

        public String getKey() {
            return key;
        }
    }

    ;

    /**
     * Query parameter names that mark a URL as a command. handleUrl walks them in declaration
     * order, so when a URL carries several, the earliest constant wins; for example, cmd beats
     * wmp_cmd_native_control.
     */
    public enum CommandType {
        CMD("cmd"), // 공통 명령어
        NC("wmp_cmd_native_control"), // Native Control
        DEAl_INFO("wmp_cmd_deal_info"), // 상품정보
        OPEN_DIALOG("wmp_cmd_open_dialog"), // 알럿창 열기
        MOVE_PAGE("wmp_cmd_move_page", CommandParam.IS_NONE_MEMBER), // 페이지 이동
        RD("wmp_cmd_recent_deal"), // 최근 본 딜
        CART_INFO("wmp_cmd_cart_info"), // 장바구니 정보
        STICKY_ANIM_SCRIPT("wmp_cmd_sticky_anim_script");

        ;

        private String key = null;
        private CommandParam[] cmd = null;

        CommandType(String sKey) {
            key = sKey;
        }

        CommandType(String sKey, CommandParam... commands) {
            key = sKey;
            cmd = commands;
        }

        public CommandParam[] getCommands() {
            return cmd;
        }

        public String getKey() {
            return key;
        }
    }

    ;

    /**
     * Keys of extra query parameters read alongside a command, such as the reload parameter
     * appended after login.
     */
    public enum CommandParam {
        PURCHASE("purchase"),
        NONE_MEMEBER_PURCHASE_URL("none_member_purchase_url"),
        IS_NONE_MEMBER("is_none_member"),
        RELOAD_PARAM("reload_param"),
        LOGIN_TYPE("login_type"),
        M_ID("mid");

        private String key = null;

        CommandParam(String sKey) {
            key = sKey;
        }

        public String getKey() {
            return key;
        }
    }

    ;

    /**
     * pageType, dealId and noneMemberPurchase come from the hosting Activity's intent at
     * construction. They stay null or false when the context is not an Activity or it has no
     * intent, and are only passed on to callbacks.
     */
    private
    WebConstants.PageDepth pageType = null;
    private
    String dealId = null;
    private boolean noneMemberPurchase = false;

    /**
     * isEnableAll true enables every CommandType; false leaves the set null, so the default four
     * apply unless setEnableCommandKeySet is called later.
     */
    public WebCommandDelivery(WebView webView, Context context, Fragment fragment, boolean isEnableAll) {
        super(webView, context, fragment);

        hostWebView = webView;
        hostContext = context;

        unionHelper = callback = paymentChecker = new WebCommandHandler(context, fragment);

        if (context instanceof Activity) {
            Intent it = ((Activity) context).getIntent();
            if (it != null) {
                WebPageIntent data = new WebPageIntent(it);

                pageType = data.getPageType();
                dealId = data.getDealId();
                noneMemberPurchase = data.isNoneMemberPurchase();
            }
        }

        if (isEnableAll) {
            // A raw HashSet lets the CommandType values be passed to the HashSet<Object> setter.
            HashSet hs = new HashSet<>();
            Collections.addAll(hs, CommandType.values());

            setEnableCommandKeySet(hs);
        }
    }

    /**
     * Finishes the client's host only when it is an Activity; any other context is left alone.
     */
    public static void finishActivity(WebCommandDelivery client) {
        Context context = client.hostContext;
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Dismisses a still-showing web dialog so it does not outlive the activity. A dismiss failure
     * is only reported to the trace logger, and the reference is dropped either way.
     */
    @Override
    public void onActivityDestroyed(final Activity activity) {
        super.onActivityDestroyed(activity);

        if (this.dialog != null) {
            if (dialog.isShowing()) {
                try {
                    this.dialog.dismiss();
                } catch (Exception e) {
                    TraceLogger.logException(new Throwable("DeliveryWebCommand dismiss Exception2"));
                }
            }
            this.dialog = null;
        }
    }

    /**
     * Handles results of the login screen started by handleAction with request code 10000, and of
     * request code 1005. Every path returns false except a login flag of 11 that reaches the
     * non-member purchase callback.
     */
    @Override
    public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Logger.d(getClass().getName(), "onActivityResult requestCode = " + requestCode);
        Logger.d(getClass().getName(), "onActivityResult resultCode = " + resultCode);

        Context context = hostContext;

        switch (requestCode) {
            // On a successful login result the page is reloaded, but only if the user is now
            // logged in. A reload parameter is appended when the login screen sent one.
            case 10000: {
                String reloadParam = null;

                if (Activity.RESULT_OK == resultCode) {
                    Logger.d(getClass().getName(), "data = " + data);
                    if (data != null && data.getExtras() != null) {
                        int loginResult = data.getExtras().getInt("flag_check_login", 0);
                        Logger.d(getClass().getName(), "Login type result = " + loginResult);

                        // A flag of 11 with a callback present goes to onPurchaseNoneMember and
                        // skips both the reload and the adult-activity handling below.
                        if (11 == loginResult && callback != null) {
                            callback.onPurchaseNoneMember();

                            return true;
                        } else {
                            String paramValue = data.getExtras().getString("key_check_login_web_param");
                            Logger.d(getClass().getName(), "paramValue = " + paramValue);
                            if (!TextUtils.isEmpty(paramValue)) {
                                try {
                                    String orgUrl = hostWebView.getUrl();
                                    Uri.Builder builder = Uri.parse(orgUrl).buildUpon();
                                    // Example: current URL "page?a=1" and paramValue "x" give
                                    // "page?a=1&reload_param=x". If the URL already contains "x"
                                    // anywhere, it is rebuilt unchanged. An exception here, as
                                    // with a null current URL, leaves reloadParam null, so the
                                    // page simply reloads.
                                    if (!orgUrl.contains(paramValue)) {
                                        builder.appendQueryParameter(CommandParam.RELOAD_PARAM.getKey(), paramValue);
                                    }

                                    reloadParam = builder.toString();
                                } catch (Exception e) {
                                    Logger.printStackTrace(e);
                                }
                            }
                        }
                    }

                    if (AppLoginManager.getInstance().isLogin(getContext())) {
                        reloadWebView(reloadParam);
                    }
                }

                // When hosted in UnionAdultWebFragmentActivity, the activity also closes after the
                // login result. On success it closes only if the adult certificate is set, passing
                // the data back with KEY_ADULT_CERT set to "Y"; on any other result code it closes
                // unconditionally.
                if (context instanceof UnionAdultWebFragmentActivity) {
                    Activity activity = getActivity();
                    // With no activity available, false is returned before anything is finished.
                    if (activity == null) {
                        return false;
                    }

                    if (Activity.RESULT_OK == resultCode) {
                        boolean certification = UserInfo.getInstance().getAdultCertificate();
                        Logger.d(getClass().getName(), "UserInfo AdultCertificate Confirm = " + certification);

                        if (certification) {
                            if (data != null) {
                                data.putExtra("KEY_ADULT_CERT", "Y");
                            }

                            activity.setResult(Activity.RESULT_OK, data);
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                }

                return false;
            }

            // On success the page reloads only when the adult certificate is set; on any other
            // result code the host activity behaves as if back were pressed.
            case 1005: {
                if (Activity.RESULT_OK == resultCode) {
                    if (UserInfo.getInstance().getAdultCertificate()) {
                        reloadWebView(null);
                    }
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                    }
                }

                break;
            }
        }

        return false;
    }

    /**
     * At page start only NC commands are handled, and the return value of handleUrl is ignored.
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        Logger.d(getClass().getName(), "onPageStarted Url = " + url);

        handleUrl(webView, url, true);
    }

    /**
     * A true result stops the WebView from loading the URL itself. That happens for consumed
     * commands, or when the payment check claims the URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return handleUrl(webView, url, false);
    }

    /**
     * Forwards load errors together with the page type taken from the intent.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (callback != null) {
            callback.onReceivedError(pageType, webView, errorCode, description, failingUrl);
        }
    }

    /**
     * Runs one cmd action and returns whether the URL load should be overridden: true for every
     * action except CLOSE.
     */
    private boolean handleAction(Uri uri, WebAction action) {
        Context context = hostContext;

        boolean execute = true;
        switch (action) {
            // onClearToMain runs before the login check, so it happens even when the user is
            // already logged in and no login screen opens.
            case LOGIN: {
                if (callback != null) {
                    callback.onClearToMain(getContext());
                }

                if (!AppLoginManager.getInstance().isLogin(context)) {
                    String noneMemberPurchaseUrl = uri.getQueryParameter(CommandParam.NONE_MEMEBER_PURCHASE_URL.getKey());
                    Logger.d(getClass().getName(), "noneMemberPurchaseUrl = " + noneMemberPurchaseUrl);
                    if (callback != null) {
                        callback.onSaveNoneMemberPurchaseUrl(noneMemberPurchaseUrl);
                    }

                    String reloadParam = uri.getQueryParameter(CommandParam.RELOAD_PARAM.getKey());
                    WebPageMode loginType = WebPageMode.GENERAL;

                    // login_type "1" maps to NONE_TAB and "2" to NONE_TAB_OERDER; any other or
                    // missing value keeps GENERAL.
                    String loginTypeStr = uri.getQueryParameter(CommandParam.LOGIN_TYPE.getKey());
                    if (!TextUtils.isEmpty(loginTypeStr)) {
                        switch (loginTypeStr) {
                            case "1":
                                loginType = WebPageMode.NONE_TAB;
                                break;

                            case "2":
                                loginType = WebPageMode.NONE_TAB_OERDER;
                                break;
                        }
                    }

                    // Request code 10000 ties this launch to the matching branch of
                    // onActivityResult.
                    new WmpNavigator.LoginBuilder(context)
                            .setFragment(getFragment())
                            .setRequestCode(10000)
                            .setReloadParam(reloadParam)
                            .setLogintype(loginType)
                            .start();
                }

                break;
            }

            // onClearToMain runs only when either renrito_json_action parameter is non-empty.
            // CLOSE returns false, so the URL continues to the payment checks in handleUrl.
            case CLOSE: {
                String json_action = uri.getQueryParameter("renrito_json_action");
                String json_action_BE = uri.getQueryParameter("renrito_json_action_BE");
                if (!TextUtils.isEmpty(json_action) || !TextUtils.isEmpty(json_action_BE)) {
                    if (callback != null) {
                        callback.onClearToMain(getContext());
                    }
                }

                execute = false;

                break;
            }

            case JOIN_DONE: {
                if (callback != null) {
                    String mid = uri.getQueryParameter(CommandParam.M_ID.getKey());
                    callback.onJoinDone(getContext(), pageType, mid);
                }
                break;
            }

            // When showCertificationWebView returns false, a yes/no dialog offering a restart is
            // shown instead.
            case WMP_ADULT: {
                if (!AppUtils.showCertificationWebView(context, getFragment())) {
                    AppUtils.createYesOrNoDialog(context, "서버와의 통신이 원활하지 않습니다. 다시 시작하시겠습니까?", new ClickConsumer(6), new ClickHandler(this, 4)).show();
                }

                break;
            }
        }

        return execute;
    }

    /**
     * Returns true when the URL was consumed as a command or claimed by the payment scheme check.
     * Any exception is logged and yields the result reached so far.
     */
    private boolean handleUrl(WebView webView, String url, boolean isStart) {
        boolean result = false;

        try {
            Uri uri = Uri.parse(url);

            Logger.d(getClass().getName(), "enableCommandKeySet = " + enableCommandKeySet);
            // Default set when none was given: cmd, native control, dialog and sticky animation.
            // Deal, cart, recent deal and move page commands stay disabled.
            if (enableCommandKeySet == null) {
                enableCommandKeySet = new HashSet<>();
                enableCommandKeySet.add(CommandType.CMD);
                enableCommandKeySet.add(CommandType.NC);
                enableCommandKeySet.add(CommandType.OPEN_DIALOG);
                enableCommandKeySet.add(CommandType.STICKY_ANIM_SCRIPT);
            }
            // Only the first command parameter found is considered; on page start only NC is handled
            CommandHolder holder = null;
            for (CommandType type : CommandType.values()) {
                if (type != null) {
                    String value = uri.getQueryParameter(type.getKey());
                    if (value != null) {
                        if (!isStart || CommandType.NC == type) {
                            holder = new CommandHolder();
                            holder.type = type;
                            holder.value = value;
                        }
                        break;
                    }
                }
            }

            // An empty parameter value, as in "?cmd=", counts as no command, and the URL falls
            // through to the checks below.
            if (holder != null && holder.type != null && !TextUtils.isEmpty(holder.value)) {
                CommandType type = holder.type;
                String value = holder.value;
                Logger.d(getClass().getName(), "Command = " + type);

                // A disabled command returns false at once, so neither the page-start path nor the
                // payment checks see the URL.
                if (enableCommandKeySet.contains(type)) {
                    WebPageCallbacks callback = this.callback;

                    switch (type) {
                        case CMD: {
                            WebAction action = null;
                            // An unknown cmd value leaves result false, so the URL continues to
                            // the payment checks.
                            for (WebAction WebAction : WebAction.values()) {
                                if (WebAction.getKey().equals(value)) {
                                    action = WebAction;
                                    break;
                                }
                            }

                            if (action != null) {
                                result = handleAction(uri, action);
                            }
                            break;
                        }

                        // Native control leaves result false, so on override the URL still goes
                        // through the payment checks.
                        case NC: {
                            handleNativeControl(value);
                            break;
                        }

                        // The callback runs only when the JSON parses, but result is true either
                        // way, so the WebView never loads this URL.
                        case DEAl_INFO: {
                            if (callback != null) {
                                try {
                                    dealInfo = new Gson().fromJson(value, WebDealInfo.class);
                                    callback.onNPDealInfo(getContext(), pageType, dealId, dealInfo);
                                } catch (JsonSyntaxException e) {
                                    Logger.printStackTrace(e);
                                }
                            }

                            result = true;
                            break;
                        }

                        // Passes whatever deal info the latest DEAl_INFO command stored, which may
                        // be null.
                        case CART_INFO: {
                            if (callback != null) {
                                callback.onNPCartInfo(getContext(), value, dealInfo);
                            }

                            result = true;
                            break;
                        }

                        case RD: {
                            if (callback != null) {
                                callback.onLoadRecentDeal(webView, value);
                            }

                            result = true;
                            break;
                        }

                        case OPEN_DIALOG: {
                            showWebDialog(webView, value);

                            result = true;
                            break;
                        }

                        // Boolean.valueOf gives true only for "true" ignoring case; a missing
                        // parameter gives false.
                        case MOVE_PAGE: {
                            String param = uri.getQueryParameter(CommandParam.IS_NONE_MEMBER.getKey());

                            boolean isNone = false;
                            try {
                                isNone = Boolean.valueOf(param);
                            } catch (Exception e) {
                                Logger.printStackTrace(e);
                            }

                            if (callback != null) {
                                callback.onSussesMoveToPage(getContext(), noneMemberPurchase, value, isNone);
                            }

                            result = true;
                            break;
                        }

                        // Consumed with no native action, only so the WebView does not load the
                        // URL.
                        case STICKY_ANIM_SCRIPT: {
                            result = true;
                            break;
                        }
                    }
                } else {
                    return false;
                }
            }

            // Page-start calls and consumed commands never reach the payment checks.
            if (isStart || result) {
                return result;
            }

            OrderCallbacks paymentChecker = this.paymentChecker;
            if (paymentChecker == null) {
                return result;
            }

            // Order state is checked only when the URL is not claimed as a payment scheme.
            result = paymentChecker.onPaymentSchemeCheck(webView, uri);
            if (!result) {
                paymentChecker.onOrderStateCheck(uri);
            }

        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        return result;
    }

    /**
     * A non-empty reloadParam is loaded as the new URL; otherwise the current page reloads.
     * Afterwards the fragment's WebViewModel gets its one-time prevent-reload flag set, and a
     * failure there is logged and ignored.
     */
    private void reloadWebView(String reloadParam) {
        Logger.d(getClass().getName(), "reloadWebView reloadUrl = " + reloadParam);
        WebView webView = hostWebView;
        if (webView != null) {
            Logger.d(getClass().getName(), "WebView Reload Url = " + reloadParam);

            if (!TextUtils.isEmpty(reloadParam)) {
                webView.loadUrl(reloadParam);
            } else {
                webView.reload();
            }

            try {
                ViewModelProvider provider = new ViewModelProvider(getFragment());
                WebViewModel model = provider.get(WebViewModel.class);
                model.setOneTimePreventReloadFlag(true);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    /**
     * Parses the value as WebNativeControlData and applies it. A fragment that implements
     * NativeControlListener takes the call in place of the handler. Invalid JSON is logged and
     * nothing is applied.
     */
    private void handleNativeControl(String value) {
        NativeControlListener controlListener = unionHelper;
        if (controlListener != null) {
            WebNativeControlData controlData = null;

            try {
                controlData = new Gson().fromJson(value, WebNativeControlData.class);
            } catch (JsonSyntaxException e) {
                Logger.printStackTrace(e);
            }

            if (controlData != null) {
                Fragment fm = getFragment();
                if (fm instanceof NativeControlListener) {
                    controlListener = (NativeControlListener) fm;
                }

                controlListener.onNativeControl(controlData.isTopButton(), controlData.isShowBackButton(), controlData.isEnablePullToRefresh(), controlData.isShowTitle(), controlData.getTitleName(),
                        controlData.isTitleBack(), controlData.isTitleClose());
            }
        }
    }

    /**
     * Parses WebDialogInfo JSON and shows an alert whose buttons run the given JavaScript URLs in
     * the WebView. Nothing is shown without an Activity host that is not finishing, or without a
     * message and a positive label.
     */
    private void showWebDialog(WebView webView, String value) {
        Logger.d(getClass().getName(), "WebDialog jsonValue = " + value);

        Context context = hostContext;
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }

        try {
            WebDialogInfo dialogInfo = new Gson().fromJson(value, WebDialogInfo.class);

            String title = dialogInfo.getTitle();
            String message = dialogInfo.getMessage();
            Logger.d(getClass().getName(), "WebDialog title = " + title);
            Logger.d(getClass().getName(), "WebDialog message = " + message);

            String positive_value = dialogInfo.getPositive_value();
            String positive_javascript = dialogInfo.getPositive_javascript();
            Logger.d(getClass().getName(), "WebDialog positiveValue = " + positive_value);
            Logger.d(getClass().getName(), "WebDialog positiveJavascript = " + positive_javascript);

            String negative_value = dialogInfo.getNegative_value();
            String negative_javascript = dialogInfo.getNegative_javascript();
            Logger.d(getClass().getName(), "WebDialog negativeValue = " + negative_value);
            Logger.d(getClass().getName(), "WebDialog negativeJavascript = " + negative_javascript);

            // The negative label and both scripts may be empty; a missing title is passed on as it
            // is.
            if (TextUtils.isEmpty(message) || TextUtils.isEmpty(positive_value)) {
                return;
            }

            // 이전 alertDialog 가 열려 있으면 닫고 새로 연다
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    TraceLogger.logException(new Throwable("DeliverWebCommand dismiss Exception"));
                }
            }

            // The result replaces the field even when creation returns null, and in that case the
            // method ends just below.
            dialog = AppUtils.createAlertDialog(context, title, message, positive_value, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i(getClass().getName(), "WebDialog dialog onClick positiveValue");
                    if (webView != null && dialogInfo != null) {
                        loadJavaScript(webView, positive_javascript);
                    }
                }
            }, negative_value, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i(getClass().getName(), "WebDialog dialog onClick negativeValue");
                    if (webView != null && dialogInfo != null) {
                        loadJavaScript(webView, negative_javascript);
                    }
                }
            });

            Logger.d(getClass().getName(), "WebDialog dialog =" + dialog);
            if (dialog == null) {
                return;
            }

            dialog.setCancelable(true);
            // Cancelling runs the negative script, or the positive one when there is no negative
            // label, so with a single button, cancelling acts like pressing it.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Logger.i(getClass().getName(), "WebDialog dialog onCancel");
                    if (webView != null) {
                        if (TextUtils.isEmpty(negative_value)) {
                            loadJavaScript(webView, positive_javascript);
                        } else {
                            loadJavaScript(webView, negative_javascript);
                        }
                    }
                }
            });

            // A failure to show is logged, and the dialog stays in the field for later dismissal.
            try {
                Logger.d(getClass().getName(), "WebDialog show");
                dialog.show();

            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        } catch (JsonSyntaxException e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Runs a script by loading it as a URL; a null WebView or an empty script does nothing.
     */
    private static void loadJavaScript(WebView webView, String javascript) {
        Logger.i(WebCommandDelivery.class.getName(), "WebDialog webView =" + webView);
        Logger.i(WebCommandDelivery.class.getName(), "WebDialog javaScript =" + javascript);
        if (webView != null && !TextUtils.isEmpty(javascript)) {
            webView.loadUrl(javascript);
        }
    }

    /**
     * Replaces the enabled set used by handleUrl; passing null restores the default set on the
     * next URL.
     */
    public void setEnableCommandKeySet(HashSet<Object> enableSet) {
        enableCommandKeySet = enableSet;
    }

    /**
     * Pairs the matched CommandType with its parameter value while handleUrl decides what to run.
     */
    private static final class CommandHolder {
        private CommandType type;
        private String value;
    }
}
