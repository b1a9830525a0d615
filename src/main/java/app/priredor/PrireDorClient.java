/*
 * The WebViewClient used by each web view of the style detail fragment, including popup windows.
 * It decides where a clicked URL goes: a close command, an app scheme, a deep link or a payment
 * app. Anything else is left for the WebView to load, after the matching back button is enabled.
 * It follows page start and finish to set the page-finished flag and to refresh the nav buttons.
 * On the bottom view it also reschedules the fragment's StyleLoadRunnable. Network and handled
 * HTTP errors hide the view, show the load-error dialog and show the view again 500 ms later.
 */
package app.priredor;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.atomic.AtomicBoolean;

import app.scheme.SchemeUrls;
import app.util2.GsonProvider;
import app.util2.WebViewUtils;
import error.logger.LogHelper;
import log.Logger;
import payment.PaymentAppLauncher;
import renrito.com.wondershoplib.WonderShopActivitiy;
import renrito.com.wondershoplib.data.StyleSchemeData;
import renrito.com.wondershoplib.stylepart.BottomToolBarWebView;

/**
 * 스타일 상세 뷰에서 쓰이는 WebViewCLient.
 */
class PrireDorClient extends WebViewClient {

    /**
     * One client is created per configured web view, all sharing the same fragment.
     */
    PrireDorClient(StyleWebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Read by StyleAddRunnable to reach the hosting activity.
     */
    final StyleWebFragment fragment;

    /**
     * API 24+ entry point; it keeps the request so the redirect check below can be used.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrlOverride(view, request.getUrl().toString(), request);
    }

    /**
     * Legacy entry point; with a null request, handleUrlOverride falls back to the canGoBack()
     * rules.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrlOverride(view, url, null);
    }

    /**
     * URL overriding.
     *
     * @param view       WebView
     * @param url        url
     * @param resRequest WebResourceRequest
     * @return handled url or not.
     */
    private boolean handleUrlOverride(WebView view, String url, WebResourceRequest resRequest) {
        // Any exception in the routing is logged and the method returns false, so the WebView
        // loads the URL itself.
        try {
            // A detached fragment has no context to start activities with, so the WebView handles
            // the URL.
            if (fragment.getContext() == null) {
                return false;
            }

            // Close 호출.
            if (fragment.handleCloseUrl(url) == true) {
                return true;
            }

            // WONDERSHOP SCHEME 처리.
            if (url.startsWith(SchemeUrls.SCHEME_RENRITO) || url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_LIB)) {
                try {
                    Uri uri = Uri.parse(url);
                    String jsonEncoded = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_JSON_V2);
                    // TextUtils.isEmpty treats a missing parameter (null) and an empty one alike.
                    if (TextUtils.isEmpty(jsonEncoded)) {
                        jsonEncoded = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_WSHOP_JSON);
                    }

                    if (TextUtils.isEmpty(jsonEncoded) == true) {
                        Intent intent = new Intent(fragment.getContext(), WonderShopActivitiy.class);
                        intent.setData(uri);
                        fragment.startActivity(intent);
                        return true;
                    }
                } catch (Exception ignored) {
                }
            }

            // Any URL with these prefixes is always reported as handled (true), even when parsing
            // or starting the activity fails.
            if (url.startsWith(SchemeUrls.DEEP_LINK_PREFIX) || url.startsWith(SchemeUrls.SCHEME_RENRITO) || url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_MUSIC)) {

                try {
                    Uri uri = Uri.parse(url);

                    // 상단 화면 요청시만 url 파싱 처리
                    if (view == StyleWebFragment.getTopWebView(fragment)) {
                        String jsonEncoded = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_JSON_V2);
                        if (TextUtils.isEmpty(jsonEncoded)) {
                            jsonEncoded = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_WSHOP_JSON);
                        }

                        if (!TextUtils.isEmpty(jsonEncoded)) {
                            // Gson returns null for an empty document, which skips the push and
                            // leads to the ACTION_VIEW intent.
                            StyleSchemeData schemeData = GsonProvider.INSTANCE.getGson().fromJson(jsonEncoded, StyleSchemeData.class);
                            if (schemeData != null) {
                                schemeData.parseToObject();
                                // Posting defers addStyleFragment until after this WebView
                                // callback returns, on the activity's UI handler.
                                StyleWebFragment.getStyleActivity(fragment).getUiHandler().post(new StyleAddRunnable(PrireDorClient.this, schemeData));

                                return true;
                            }
                        }
                    }

                    // If no activity can take the intent, startActivity throws
                    // ActivityNotFoundException; it is logged, and the URL still counts as
                    // handled.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    LogHelper.except(e);
                }

                return true;
            }

            // 특정 URL에 대한 처리.
            final AtomicBoolean processed = new AtomicBoolean(false);

            if (PaymentAppLauncher.processShouldOverrideUrlLoading(StyleWebFragment.getStyleActivity(fragment), view, url, processed)) {
                return processed.get();
            } else {
                // On API 24+ with a request, a navigation that is not a redirect re-enables the
                // back button of its own view: the style left button for the top view and the left
                // button for the bottom view. The WebView then loads the URL itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && resRequest != null) {

                    if (resRequest.isRedirect() == false) {

                        if (view == StyleWebFragment.getTopWebView(fragment)) {
                            StyleWebFragment.getStyleLeftButton(fragment).setEnabled(true);

                        } else {

                            if (view == StyleWebFragment.getBottomWebView(fragment)) {
                                StyleWebFragment.getLeftButton(fragment).setEnabled(true);

                            }
                        }
                    }

                    return false;
                }

                // This callback runs before the navigation commits, so canGoBack() still reflects
                // the old history. The button is enabled here only when that history was empty,
                // and onPageFinished refreshes it again through refreshNavButtons.
                if (view == StyleWebFragment.getTopWebView(fragment)) {
                    if (view.canGoBack() != true) {
                        StyleWebFragment.getStyleLeftButton(fragment).setEnabled(true);
                    }

                } else {
                    if (view == StyleWebFragment.getBottomWebView(fragment)) {
                        if (view.canGoBack() != true) {
                            StyleWebFragment.getLeftButton(fragment).setEnabled(true);
                        }
                    }
                }

                return false;
            }
        } catch (Exception e) {
            LogHelper.except(e);
        }

        return false;
    }

    /**
     * Called for every subresource, so the script injection is attempted per resource URL.
     */
    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);

        Logger.d(StyleWebFragment.TAG, "onLoadResource, " + url);

        WebViewUtils.injectWShopScriptOnLoadResource(webView, url);
    }

    /**
     * Marks the page finished and recomputes the nav buttons from the new history. For the bottom
     * view it reschedules the scheme-data load, then syncs and injects the script.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (view instanceof BottomToolBarWebView) {
            ((BottomToolBarWebView) view).setPageFinished(true);
        }

        StyleWebFragment.refreshNavButtons(fragment, view);

        // Removing before posting keeps at most one pending StyleLoadRunnable. It fires 50 ms
        // after the last start or finish of a bottom page, so a redirect chain triggers a single
        // token request.
        if (view == StyleWebFragment.getBottomWebView(fragment)) {
            if (StyleWebFragment.getStyleActivity(fragment) != null) {
                StyleWebFragment.getStyleActivity(fragment).getUiHandler().removeCallbacks(StyleWebFragment.getLoadStyleRunnable(fragment));
                StyleWebFragment.getStyleActivity(fragment).getUiHandler().postDelayed(StyleWebFragment.getLoadStyleRunnable(fragment), 50);
            }
        }

        WebViewUtils.webViewSync();
        WebViewUtils.injectWShopScript(view);
    }

    /**
     * Clears the page-finished flag, which onPageFinished sets again.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        Logger.d(StyleWebFragment.TAG, "onPageStarted, " + url);

        if (view instanceof BottomToolBarWebView) {
            ((BottomToolBarWebView) view).setPageFinished(false);
        }

        // Started pages reschedule the same 50 ms load as finished ones, so the pending run keeps
        // moving to the latest event.
        if (view == StyleWebFragment.getBottomWebView(fragment)) {
            if (StyleWebFragment.getStyleActivity(fragment) != null) {
                StyleWebFragment.getStyleActivity(fragment).getUiHandler().removeCallbacks(StyleWebFragment.getLoadStyleRunnable(fragment));
                StyleWebFragment.getStyleActivity(fragment).getUiHandler().postDelayed(StyleWebFragment.getLoadStyleRunnable(fragment), 50);
            }
        }

        WebViewUtils.injectWShopScript(view);
    }

    /**
     * Only connection, host-lookup, I/O and timeout errors are shown. Other error codes leave the
     * page as the WebView rendered it.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        switch (errorCode) {
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_HOST_LOOKUP:
            case WebViewClient.ERROR_IO:
            case WebViewClient.ERROR_TIMEOUT:

                // The view is hidden while the load-error dialog opens and becomes visible again
                // 500 ms later through ErrorViewRunnable.
                view.setVisibility(View.INVISIBLE);
                StyleWebFragment.showLoadError(errorCode, fragment);
                view.postDelayed(new ErrorViewRunnable(view), 500);
                break;
            default:
                break;
        }
    }

    /**
     * Only responses that BaseWebFragment.shouldHandleErrorResponse accepts are shown. The HTTP
     * status, for example 404, goes to the same dialog as a network error code.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        if (StyleWebFragment.isHandledErrorResponse(fragment, request, errorResponse)) {

            int statusCode = errorResponse.getStatusCode();

            view.setVisibility(View.INVISIBLE);
            StyleWebFragment.showLoadError(statusCode, fragment);
            view.postDelayed(new ErrorViewRunnable(view), 500);
        }
    }

    /**
     * Shows the web view again, hidden while the load-error dialog came up.
     */
    static final class ErrorViewRunnable implements Runnable {
        /**
         * The web view to show again; held only until the delayed post runs.
         */
        private final WebView view;

        ErrorViewRunnable(WebView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.setVisibility(View.VISIBLE);
        }
    }
}
