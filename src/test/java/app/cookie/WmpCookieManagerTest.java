/*
 * Checks that cookies saved through ApiManager's cookie jar appear in the WebView CookieManager
 * and come back for other API paths on the same host. It also checks that saveWmpCookie and
 * restoreWmpCookie bring the two identity cookies back after the web store is wiped. A second test
 * checks that updateWmpCookie copies a stored cookie into preferences for previous version 284 but
 * not for 285.
 */
package app.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;

import com.renrito.net.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import preference.PreferenceHelper;

/**
 * The API's and the web view's cookies are one store (ApiManager's cookie jar over the WebView
 * CookieManager), and WmpCookieManager keeps the member-identity cookies (wmp_pcstamp, wmp-auk)
 * in the preferences so they come back after the web cookies are cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WmpCookieManagerTest {
    @Test
    public void apiCookiesReachTheWebViewAndIdentityCookiesAreRestored() {
        Context context = RuntimeEnvironment.getApplication();
        CookieManager web = CookieManager.getInstance();
        // Starts from an empty web store so that leftovers from other tests cannot satisfy the
        // contains checks.
        web.removeAllCookies(null);
        ApiManager.getInstance().initialize(context, "Mozilla/5.0 (Linux; Android) App/1.0");
        CookieJar jar = ApiManager.getInstance().getCookie();
        HttpUrl api = HttpUrl.get("https://shopapp.example/api/member/check.json");
        jar.saveFromResponse(api, Arrays.asList(Cookie.parse(api, "wmp_pcstamp=PC7; Path=/"), Cookie.parse(api, "wmp-auk=AUK1; Path=/")));

        String cookies = web.getCookie("https://shopapp.example/");
        assertTrue(cookies, cookies.contains("wmp_pcstamp=PC7") && cookies.contains("wmp-auk=AUK1"));
        // Both cookies have Path=/, so a different API path on the host gets both.
        assertEquals(2, jar.loadForRequest(HttpUrl.get("https://shopapp.example/api/cart/count.json")).size());

        WmpCookieManager.saveWmpCookie(context);
        // Wipes only the web store; the copies saved in preferences survive for the restore.
        web.removeAllCookies(null);
        WmpCookieManager.restoreWmpCookie(context);
        cookies = web.getCookie("https://shopapp.example/");
        assertTrue(cookies, cookies.contains("wmp_pcstamp=PC7") && cookies.contains("wmp-auk=AUK1"));
    }

    @Test
    public void upgradeCopiesTheCookiesOnlyFromOlderVersions() {
        Context context = RuntimeEnvironment.getApplication();
        CookieHelper.setCookie("wmp_pcstamp=OLD");
        // 285 is past CODE_284, so nothing is copied and the preference stays unset.
        WmpCookieManager.updateWmpCookie(context, 285, WmpCookieManager.AppVersion.CODE_284);
        assertEquals(null, PreferenceHelper.getPrefer(context).getString("wmp_pcstamp", null));
        // At 284, the cookie set through CookieHelper is copied into preferences under its own
        // name.
        WmpCookieManager.updateWmpCookie(context, 284, WmpCookieManager.AppVersion.CODE_284);
        assertEquals("OLD", PreferenceHelper.getPrefer(context).getString("wmp_pcstamp", null));
    }
}
