/*
 * Routes navigations from a fragment's web view. Close commands, app scheme links and payment app
 * links are handled natively, and everything else loads in the web view. Both
 * shouldOverrideUrlLoading overloads feed one handleUrl, whose true result means the load was
 * taken over. The shop script is injected when a page starts, on each resource and when it
 * finishes. The first finished page fades out the fragment's curtain view.
 */
package renrito.com.wondershoplib.newstylepart;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.atomic.AtomicBoolean;

import log.Logger;
import payment.PaymentAppLauncher;
import app.scheme.SchemeUrls;
import app.util2.GsonProvider;
import app.util2.ViewUtils;
import app.util2.WebViewUtils;
import renrito.com.wondershoplib.WonderShopActivitiy;
import renrito.com.wondershoplib.data.StyleSchemeData;
import renrito.com.wondershoplib.stylepart.PrireDorActivity;

/**
 * Uses the same scheme routing as NewPrireDorClient, but has no context check, back button,
 * child URL or error handling.
 */
final class LegacyWebViewClient extends WebViewClient {
    final NewPrireDorFragment owner;

    LegacyWebViewClient(NewPrireDorFragment owner) {
        this.owner = owner;
    }

    @Override
    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    /**
     * Returns true when the URL was handled here and the web view must not load it.
     */
    private boolean handleUrl(WebView view, String url) {
        if (this.owner.handleCloseCommand(url)) {
            return true;
        }
        // Renrito or library scheme links without a JSON payload open the shop activity with the
        // raw URI. With a payload, or if parsing throws, they fall through to the check below.
        if (url.startsWith(SchemeUrls.SCHEME_RENRITO) || url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_LIB)) {
            try {
                Uri uri = Uri.parse(url);
                // The JSON_V2 parameter wins, and the WSHOP_JSON one is read only when it is
                // missing or empty.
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
        // Deep links, renrito links with a payload and music links are always consumed here. The
        // payload's type picks the new style, style or shop activity, and any other case goes to a
        // generic VIEW intent.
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
                            return true;
                        }
                    }
                }
                // Reached when there is no payload, the JSON parses to null or the type matches
                // none of the three. A failing startActivity, such as one with no app for the
                // link, is only logged.
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(uri);
                this.owner.startActivity(i);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
            // True even after an exception, so the web view never loads these schemes itself.
            return true;
        }
        // Without a host activity, or when the payment launcher returns false, the web view loads
        // the URL. Otherwise the flag the launcher sets decides.
        AtomicBoolean urlOverrideFlag = new AtomicBoolean(false);
        if (NewPrireDorFragment.getHostActivity(this.owner) == null || !PaymentAppLauncher.processShouldOverrideUrlLoading(NewPrireDorFragment.getHostActivity(this.owner), view, url, urlOverrideFlag)) {
            return false;
        }
        return urlOverrideFlag.get();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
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
        // A visibility of 0 is View.VISIBLE. The "animate" tag is set before the 1500 ms fade
        // starts, so a later page finish does not start a second fade.
        if (NewPrireDorFragment.getCurtainView(this.owner).getVisibility() == 0) {
            Object tag = NewPrireDorFragment.getCurtainView(this.owner).getTag();
            // The curtain is already fading out.
            if (tag != null && tag instanceof String && ((String) tag).equals("animate")) {
                return;
            }
            NewPrireDorFragment.getCurtainView(this.owner).setTag("animate");
            ViewUtils.fadeOutAnimation(NewPrireDorFragment.getCurtainView(this.owner), 1500);
        }
        WebViewUtils.webViewSync();
        WebViewUtils.injectWShopScript(view);
    }
}
