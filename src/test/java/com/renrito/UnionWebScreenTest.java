package com.renrito;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrito.webview.WebFragmentActivityTest;
import com.renrito.webview.base.CommonWebView;
import com.renrito.wmpwebmanager.cart.CartManager;
import com.renrito.wmpwebmanager.webview.union.UnionAdultWebFragmentActivity;
import com.renrito.wmpwebmanager.webview.union.UnionDetailWebFragmentActivity;
import com.renrito.wmpwebmanager.webview.union.UnionEventWebFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.databinding2.WmpTitleLayoutBinding;
import app.util3.WmpDomains;
import app.web.fragment.WebViewFragment;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Union web screens from the main screen: a deal opens in the detail web screen with the stub server's page, and the
 * page's bridges reach the app: WmpAppInterface.setWebUI sets the title bar, WmpGlobalInterface has CartManager fetch
 * the cart count from the server, which the title bar's cart button shows; WmpAndroidInterface.setBackScript hands the
 * back key to the page. The page's command links (?cmd=, through WebEventDispatcher) open a web of their own and the adult
 * check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UnionWebScreenTest {

    @Test
    public void dealPageOpensAndItsGlobalBridgeReachesTheCartManager() throws Exception {
        ShopServer server = ShopServer.shared().reset().set("cartQty", "5");
        Activity main = LaunchMain.launch(null, 30_000);
        assertEquals(MainTabActivity.class, main.getClass());
        CookieManager.getInstance().setCookie(WmpDomains.getWmpCookieSyncDomain(), "setGM=member");

        // As the app's navigator opens a deal: the detail web screen with the server's deal page.
        String url = server.baseUrl() + "m/deal/7";
        Activity detail = SearchTest.openDealPage(main);
        assertEquals(UnionDetailWebFragmentActivity.class, detail.getClass());
        WebViewFragment fragment = (WebViewFragment) ((UnionDetailWebFragmentActivity) detail)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        CommonWebView webView = fragment.getBinding().wmpWebView;
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(url));

        // On load the page sets the title bar (its name, back, the cart) through WmpAppInterface.setWebUI.
        WebFragmentActivityTest.callFromPage(shadowOf(webView).getJavascriptInterface("WmpAppInterface"), "setWebUI",
                "{\"titleInfo\":{\"titleName\":\"딜 7\",\"leftButtonList\":[\"Back\"],\"rightButtonList\":[\"Cart\"]}}");

        // The page's "장바구니 담기" button: WmpGlobalInterface.updateCartCount() has CartManager ask the server for the count.
        CartManager.INSTANCE.setCartCount(0);
        WebFragmentActivityTest.callFromPage(shadowOf(webView).getJavascriptInterface("WmpGlobalInterface"), "updateCartCount");
        for (int i = 0; i < 250 && CartManager.INSTANCE.getCartCount() != 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(5, CartManager.INSTANCE.getCartCount());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/api/cart/count.json")));
        // The title bar shows the page's title and the cart button with the count.
        WmpTitleLayoutBinding title = fragment.getBinding().wmpWebTitle.getTitleLayoutBinding();
        assertEquals(View.VISIBLE, title.tvTitleContainer.getVisibility());
        assertEquals("딜 7", title.tvTitleName.getText().toString());
        assertEquals("5", SearchTest.find(title.llTitleRight, TextView.class, v -> true).getText().toString());
    }

    @Test
    public void dealPagesBackScriptTakesTheBackKey() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 30_000);
        Activity detail = SearchTest.openDealPage(main);
        WebView page = SearchTest.webView(detail);
        // On load the page asks for the back key (WmpAndroidInterface.setBackScript): the back key runs its script
        // instead of closing the screen.
        assertEquals(true, WebFragmentActivityTest.callFromPage(shadowOf(page).getJavascriptInterface("WmpAndroidInterface"), "setBackScript", "onBack()"));
        detail.onBackPressed();
        assertEquals("onBack()", shadowOf(page).getLastEvaluatedJavascript());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void dealPagesOpenWebCommandOpensTheEventWeb() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity detail = SearchTest.openDealPage(LaunchMain.launch(null, 30_000));
        WebView page = SearchTest.webView(detail);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, dealLink("cmd=open_web")));
        Activity event = LaunchMain.settle(detail, 5000);
        assertEquals(UnionEventWebFragmentActivity.class, event.getClass());
        assertEquals(server.baseUrl() + "m/event/9", shadowOf(SearchTest.webView(event)).getLastLoadedUrl());
    }

    @Test
    public void dealPagesAdultCommandOpensTheAdultCheckWeb() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity detail = SearchTest.openDealPage(LaunchMain.launch(null, 30_000));
        WebView page = SearchTest.webView(detail);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, dealLink("cmd=wmp_adult")));
        Activity adult = LaunchMain.settle(detail, 5000);
        assertEquals(UnionAdultWebFragmentActivity.class, adult.getClass());
        // The init answer's adult-guide page.
        assertEquals(server.baseUrl() + "m/adult", shadowOf(SearchTest.webView(adult)).getLastLoadedUrl());
    }

    /** The link of the stub server's deal page m/deal/7 that holds {@code part}. */
    static String dealLink(String part) throws Exception {
        return SearchTest.links(ShopServer.shared().baseUrl() + "m/deal/7", part).get(0);
    }
}
