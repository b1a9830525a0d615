package com.renrito;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.renrito.wmpwebmanager.webview.union.UnionLoginWebFragmentActivity;
import com.renrito.wmpwebmanager.webview.union.UnionPaymentWebFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util3.AppUtils2;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web screens reached from the main screen: a server-defined bottom tab's web page, the login web, the payment web. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebScreensTest {

    @Before
    public void freshClickGuard() throws Exception {
        SearchTest.resetClickGuard();
    }

    @Test
    public void secondTabLinkShowsTheTabsWebPage() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        String link = "renrito://doCommand?renrito_json_action=" + Uri.encode("{\"type\":7,\"value\":\"13000\"}");
        MainTabActivity main = (MainTabActivity) LaunchMain.launch(LaunchMain.intentFor(link), 25000);
        SearchTest.confirmPermissionNotice(main);
        // The link asks for the main screen with the second tab's menu; it comes to the running main screen.
        Intent menu = LaunchMain.next(main);
        assertEquals(MainTabActivity.PageType.CustomSecond.ordinal(), menu.getIntExtra("EVENT_KEY_LINK_MENU", -1));
        new Instrumentation().callActivityOnNewIntent(main, menu);
        LaunchMain.settle(main, 3000);

        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(MainTabActivity.PageType.CustomSecond.getTag());
        assertFalse(tab.isHidden());
        WebView page = SearchTest.find(tab.requireView(), WebView.class, v -> true);
        assertNotNull("the tab shows no web page", page);
        assertEquals(server.baseUrl() + "m/tab2", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void gnbMessageIconOpensTheLoginWebWhileLoggedOut() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        SearchTest.confirmPermissionNotice((MainTabActivity) main);
        gnbButton(main, "포스트").performClick();
        Activity login = LaunchMain.settle(main, 5000);
        assertEquals(UnionLoginWebFragmentActivity.class, login.getClass());
        Uri page = Uri.parse(shadowOf(SearchTest.webView(login)).getLastLoadedUrl());
        assertEquals(server.baseUrl() + "m/login", page.buildUpon().clearQuery().build().toString());
    }

    @Test
    public void paymentLinkOpensThePaymentWebWhichHandsTheCardAppLinkOn() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        // A page's event link to the order page: type 17, depth 2, in a shop mode.
        String order = "{\"type\":17,\"value\":\"" + server.baseUrl() + "m/order\",\"depth\":2,\"mode\":4}";
        AppUtils2.doEventWebLink(main, "renrito://doEvent?renrito_json_action=" + Uri.encode(order));
        Activity payment = LaunchMain.settle(main, 5000);
        assertEquals(UnionPaymentWebFragmentActivity.class, payment.getClass());
        WebView page = SearchTest.webView(payment);
        assertEquals(server.baseUrl() + "m/order", shadowOf(page).getLastLoadedUrl());

        // The page's ISP link: the card app isn't installed, so its store page opens.
        String isp = "intent://pay?order=1#Intent;scheme=ispmobile;package=kvp.jjy.MispAndroid320;end";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, isp));
        assertEquals(Uri.parse("market://details?id=kvp.jjy.MispAndroid320"), LaunchMain.next(payment).getData());
    }

    static View gnbButton(Activity main, String description) {
        View button = SearchTest.find(main.getWindow().getDecorView(), View.class, v -> description.contentEquals(String.valueOf(v.getContentDescription())));
        assertNotNull("no GNB button " + description, button);
        return button;
    }
}
