package com.renrito;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.renrito.webview.WebFragmentActivity;
import com.renrito.wmpwebmanager.webview.union.UnionAuthenticationWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cookie.CookieHelper;
import app.login.AppLoginManager;
import app.util3.WmpDomains;
import preference.PreferenceHelper;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login and authentication webs from the program's start. A class of its own (surefire starts a JVM per class): the member's
 * login before the start would reach other classes' guest tests through the app's API clients.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AuthenticationWebTest {

    /** A member logged in before the start whose account is dormant: the intro's login check opens the authentication web at the answer's status page, posting its token. */
    @Test
    public void dormantMembersLoginCheckOpensTheAuthenticationWeb() throws Exception {
        ShopServer server = ShopServer.shared().reset().set("loginStatus", "DORMANT").set("loginToken", "token-7");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        CookieManager.getInstance().setCookie(WmpDomains.getWmpCookieSyncDomain(), "setGM=member");
        CookieManager.getInstance().setCookie(server.baseUrl(), "setGM=member");

        Activity web = LaunchMain.launch(null, 20000);
        assertEquals(UnionAuthenticationWebViewActivity.class, web.getClass());
        assertEquals(server.baseUrl() + "m/member/status.html", web.getIntent().getStringExtra(WebFragmentActivity.INTENT_NAME_WEB_URL));
        Bundle post = web.getIntent().getBundleExtra(WebFragmentActivity.INTENT_NAME_WEB_POST_DATA);
        assertEquals("token-7", post.getString("loginToken"));
        assertNotNull(SearchTest.find(web.getWindow().getDecorView(), android.widget.TextView.class, v -> "휴면 아이디 안내".contentEquals(v.getText())));
    }

    /** The login web's page, once the member has logged in, asks the app to close it keeping the login (auto-login). */
    @Test
    public void loginPagesCloseCommandChecksTheLoginAndClosesTheLoginWeb() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity login = WebScreensTest.loginWeb();
        WebView page = SearchTest.webView(login);

        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        CookieHelper.setCookie("setGM=member-token"); // left by the page's login form
        String close = SearchTest.links(server.baseUrl() + "m/login", "cmd=close").get(0);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, close));
        LaunchMain.settle(login, 4000);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("/api/member/checkAppLoginInfo.json")));
        assertTrue(AppLoginManager.getInstance().isLogin(login));
        assertTrue(PreferenceHelper.getPrefer(login, "PrefSpace").getBoolean("autoLogin", false));
        assertTrue(login.isFinishing());
    }
}
