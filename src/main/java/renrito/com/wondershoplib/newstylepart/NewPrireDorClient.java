/*
 * Navigation and page client for the fragment's main web view. It routes URLs like
 * LegacyWebViewClient but first gives up when the fragment has no context. Ordinary links may
 * enable the left button and, when valid, go to the fragment's child URL handling. Page start
 * shows the loading bar and extends the fragment's loading timeout. Page finish updates the
 * navigation buttons, reloads the product view and extends the timeout again. Network and HTTP
 * errors hide the view, report their code to the fragment and post a delayed CallbackTask on the
 * view.
 */
package renrito.com.wondershoplib.newstylepart;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.atomic.AtomicBoolean;

import error.logger.LogHelper;
import log.Logger;
import payment.PaymentAppLauncher;
import app.scheme.SchemeUrls;
import app.util2.GsonProvider;
import app.util2.WebViewUtils;
import renrito.com.wondershoplib.WonderShopActivitiy;
import renrito.com.wondershoplib.data.StyleSchemeData;
import renrito.com.wondershoplib.stylepart.PrireDorActivity;

final class NewPrireDorClient extends WebViewClient {
    public static final int STATUS_NONE = 0;
    final NewPrireDorFragment owner;

    NewPrireDorClient(NewPrireDorFragment owner) {
        this.owner = owner;
    }

    @Override
    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl().toString(), request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url, null);
    }

    /**
     * Returns true only when the URL was consumed. An exception thrown outside the inner handlers
     * is logged, and the web view then loads the URL.
     */
    private boolean handleUrl(WebView view, String url, WebResourceRequest request) {
        try {
            // A detached fragment has no context to start activities with, so the web view keeps
            // the load.
            if (this.owner.getContext() == null) {
                return false;
            }
            if (this.owner.handleCloseCommand(url)) {
                return true;
            }
            // Without a JSON payload, renrito and library links open the shop activity with the
            // raw URI. With a payload, or when parsing throws, they fall through to the check
            // below.
            if (url.startsWith(SchemeUrls.SCHEME_RENRITO) || url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_LIB)) {
                try {
                    Uri uri = Uri.parse(url);
                    // The JSON_V2 parameter takes priority, and WSHOP_JSON is the fallback when it
                    // is missing or empty.
                    String jsonData = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_JSON_V2);
                    if (TextUtils.isEmpty(jsonData)) {
                        jsonData = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_WSHOP_JSON);
                    }
                    if (TextUtils.isEmpty(jsonData)) {
                        Intent intent = new Intent(this.owner.getContext(), WonderShopActivitiy.class);
                        intent.setData(uri);
                        this.owner.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }
            // Links that reach here are always consumed. Unlike in LegacyWebViewClient, any
            // non-null parsed payload returns true, even when its type matches none of the three
            // activities.
            if (url.startsWith(SchemeUrls.DEEP_LINK_PREFIX) || url.startsWith(SchemeUrls.SCHEME_RENRITO) || url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_MUSIC)) {
                try {
                    Uri uri = Uri.parse(url);
                    String jsonData = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_JSON_V2);
                    if (TextUtils.isEmpty(jsonData)) {
                        jsonData = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_WSHOP_JSON);
                    }
                    if (!TextUtils.isEmpty(jsonData)) {
                        StyleSchemeData data = GsonProvider.INSTANCE.getGson().fromJson(jsonData, StyleSchemeData.class);
                        if (data != null) {
                            data.parseToObject();
                            if (data.type == StyleSchemeData.SchemeType.NEW_STYLE.getValue()) {
                                Intent intent = new Intent(this.owner.getContext(), NewPrireDorActivity.class);
                                intent.putExtra("style_scheme_data", data);
                                this.owner.startActivity(intent);
                                return true;
                            } else if (data.type == StyleSchemeData.SchemeType.STYLE.getValue()) {
                                Intent intent = new Intent(this.owner.getContext(), PrireDorActivity.class);
                                intent.putExtra("style_scheme_data", data);
                                this.owner.startActivity(intent);
                                return true;
                            } else if (data.type == StyleSchemeData.SchemeType.SHOOPPING.getValue()) {
                                Intent intent = new Intent(this.owner.getContext(), WonderShopActivitiy.class);
                                intent.setData(uri);
                                this.owner.startActivity(intent);
                            }
                            return true;
                        }
                    }
                    // Reached when there is no payload or the JSON parses to null. A failing
                    // start, such as one with no app for the link, is only logged.
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse(url));
                    this.owner.startActivity(i);
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
                return true;
            }
            // A true result from the payment launcher means it dealt with the URL, and its flag
            // then says whether to override. A false result continues to the back button and child
            // URL steps.
            AtomicBoolean urlOverrideFlag = new AtomicBoolean(false);
            if (NewPrireDorFragment.getHostActivity(this.owner) != null && PaymentAppLauncher.processShouldOverrideUrlLoading(NewPrireDorFragment.getHostActivity(this.owner), view, url, urlOverrideFlag)) {
                return urlOverrideFlag.get();
            }
            // Before API 24, or through the string overload, there is no redirect information, so
            // any navigation with history enables the left button. Otherwise redirects do not
            // enable it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || request == null) {
                if (view.canGoBack()) {
                    NewPrireDorFragment.getLeftButton(this.owner).setEnabled(true);
                }
            } else if (!request.isRedirect() && view.canGoBack()) {
                NewPrireDorFragment.getLeftButton(this.owner).setEnabled(true);
            }
            // Only URLs that URLUtil accepts as valid go to openChildUrl. The method still returns
            // false, so the web view loads them as well.
            if (URLUtil.isValidUrl(url)) {
                NewPrireDorFragment.openChildUrl(this.owner, url);
            }
        } catch (Exception e) {
            LogHelper.except(e);
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.d(NewPrireDorFragment.TAG, "onPageStarted, " + url);
        // The loading timeout is extended here and again on finish, so each page start and finish
        // pushes it out.
        NewPrireDorFragment.extendLoadingTimeout(this.owner);
        NewPrireDorFragment.showLoadingBar(this.owner);
        NewPrireDorFragment.getHostActivity(this.owner);
        WebViewUtils.injectWShopScript(view);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        WebViewUtils.injectWShopScriptOnLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The buttons follow the finished page's history, and the product view is reloaded only
        // while a host activity exists.
        NewPrireDorFragment.updateNavigationButtons(this.owner, view);
        if (NewPrireDorFragment.getHostActivity(this.owner) != null) {
            NewPrireDorFragment.reloadProduct(this.owner);
        }
        NewPrireDorFragment.extendLoadingTimeout(this.owner);
        WebViewUtils.webViewSync();
        WebViewUtils.injectWShopScript(view);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Timeout, I/O, connect and host lookup failures.
        if (errorCode == -8 || errorCode == -7 || errorCode == -6 || errorCode == -2) {
            // The view is hidden before the fragment handles the code, and a CallbackTask in mode
            // 1 runs on the view 500 ms later.
            view.setVisibility(View.INVISIBLE);
            NewPrireDorFragment.handleError(errorCode, this.owner);
            view.postDelayed(new CallbackTask(view, 1), 500);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        // Only responses that the fragment's checkResponse accepts are treated as errors. Their
        // status code, for example 404, then takes the same path as a network error code.
        if (NewPrireDorFragment.checkResponse(this.owner, request, response)) {
            int statusCode = response.getStatusCode();
            view.setVisibility(View.INVISIBLE);
            NewPrireDorFragment.handleError(statusCode, this.owner);
            view.postDelayed(new CallbackTask(view, 1), 500);
        }
    }
}
