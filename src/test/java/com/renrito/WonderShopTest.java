package com.renrito;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.renrito.webview.WebFragmentActivityTest;
import com.renrito.wondershop.base.DataBindingActivityWithVm;
import com.renrito.wmpwebmanager.webview.union.UnionLoginWebFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadow.api.Shadow;

import app.util2.PreferenceStore;
import app.web.binding.WebFragmentContainerBinding;
import app.util3.AppUtils2;
import constants.AppKeys;
import renrito.com.wondershoplib.WonderShopActivitiy;
import renrito.com.wondershoplib.newstylepart.NewPrireDorActivity;
import renrito.com.wondershoplib.stylepart.PrireDorActivity;
import renrito.com.wondershoplib.stylepart.dialog.FailedLoadWebPageDialog;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop-in-shop library from the main screen: a shop-in-shop page (event link type 22, in the union web) reaches the
 * app through its `andwebview` bridge; the shortcut it pins opens WonderShopActivitiy's shop web, whose page's bridge
 * reaches the app and whose style links open the style webs; an offline page shows the failed-page dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WonderShopTest {

    @Before
    public void freshClickGuard() throws Exception {
        SearchTest.resetClickGuard();
    }

    /** The union web showing the shop-in-shop page {@code url}, opened by its event link from the main screen. */
    static Activity shopWeb(Activity main, String url) throws Exception {
        String shop = "{\"type\":22,\"value\":\"" + url + "\"}";
        assertTrue(AppUtils2.doEventWebLink(main, "renrito://doEvent?renrito_json_action=" + Uri.encode(shop)));
        return LaunchMain.settle(main, 5000);
    }

    /**
     * The shop page's "바로가기 추가" button pins a shortcut to {@code url}; answers its intent (what the launcher starts).
     * The bridge pins shortcuts only for the shop's own site, so that page is one of its addresses (the web view here
     * fetches nothing).
     */
    static Intent pinShortcut(String url) throws Exception {
        WebView page = SearchTest.webView(shopWeb(LaunchMain.launch(null, 20000), "https://m.market.example/shop/5"));
        WebFragmentActivityTest.callFromPage(shadowOf(page).getJavascriptInterface("andwebview"),
                "createCustomShortcut", "shop5", "숍인숍", url, "");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        return pinned("shop5").getIntent();
    }

    static ShortcutInfo pinned(String id) {
        for (ShortcutInfo s : RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
            if (s.getId().equals(id)) return s;
        }
        throw new AssertionError("no pinned shortcut " + id);
    }

    @Test
    public void shopPageLoginButtonOpensTheLoginWebAndOtherSitesPinNoShortcut() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity web = shopWeb(LaunchMain.launch(null, 20000), server.baseUrl() + "m/shop/5");
        Object bridge = shadowOf(SearchTest.webView(web)).getJavascriptInterface("andwebview");
        // A page of another site than the shop's own pins no shortcut.
        WebFragmentActivityTest.callFromPage(bridge, "createCustomShortcut", "shop5", "숍인숍", server.baseUrl() + "m/shop/5", "");
        ShadowLooper.idleMainLooper();
        assertTrue(RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
        WebFragmentActivityTest.callFromPage(bridge, "onClickLoginPage");
        assertEquals(UnionLoginWebFragmentActivity.class, LaunchMain.settle(web, 5000).getClass());
    }

    @Test
    public void shortcutOpensTheShopWebWhosePageReachesTheApp() throws Exception {
        ShopServer.shared().reset();
        // Its bridge pins shortcuts only for the shop's own site (the web view here fetches nothing).
        String url = "https://m.market.example/shop/7";
        Activity shop = LaunchMain.settle(LaunchMain.start(pinShortcut(url)), 3000);
        assertEquals(WonderShopActivitiy.class, shop.getClass());
        WebView page = SearchTest.webView(shop);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        Object bridge = shadowOf(page).getJavascriptInterface("andwebview");
        WebFragmentActivityTest.callFromPage(bridge, "isAppInstalled", "com.renrito");
        ShadowLooper.idleMainLooper();
        assertEquals("window.__WonderShopping.setAppInstalled('true')", shadowOf(page).getLastEvaluatedJavascript());
        WebFragmentActivityTest.callFromPage(bridge, "saveAuth", "token-7");
        assertEquals("token-7", PreferenceStore.getInstance(shop).get(AppKeys.AUTH_TOKEN, ""));
        WebFragmentActivityTest.callFromPage(bridge, "createShortcut");
        ShadowLooper.idleMainLooper();
        assertEquals("tour", pinned("wondershop_tour").getShortLabel().toString());
    }

    /**
     * A shopping page's shop web (view type 10) draws its loading bar and pins a shortcut; another site that a link takes
     * it to pins none.
     */
    @Test
    public void shoppingPagePinsAShortcutButASiteItLinksToPinsNone() throws Exception {
        // This shop web's progress bar animates without end; frames 16 ms apart keep that from looping. A post waits
        // behind a frame that an animating window has asked for, so each call from the page is given one.
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        ShopServer server = ShopServer.shared().reset();
        Activity shop = LaunchMain.settle(LaunchMain.start(pinShortcut("https://m.market.example/shop/7?__wspview_type=10")), 3000);
        assertTrue(((WonderShopActivitiy) shop).getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof app.priredor.ShopWebFragment);
        View bar = shop.findViewById(R.id.progressBar);
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        WebView page = SearchTest.webView(shop);
        Object bridge = shadowOf(page).getJavascriptInterface("andwebview");
        WebFragmentActivityTest.callFromPage(bridge, "createCustomShortcut", "shop7", "숍인숍", "https://m.market.example/shop/7", "");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        pinned("shop7");
        page.loadUrl(server.baseUrl() + "m/shop/8");
        WebFragmentActivityTest.callFromPage(bridge, "createCustomShortcut", "shop8", "숍인숍", server.baseUrl() + "m/shop/8", "");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        assertTrue(RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getPinnedShortcuts().stream().noneMatch(s -> s.getId().equals("shop8")));
    }

    @Test
    public void shopPageStyleLinksOpenTheStyleWebs() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity shop = LaunchMain.settle(LaunchMain.start(pinShortcut(server.baseUrl() + "m/shop/7")), 3000);
        WebView page = SearchTest.webView(shop);
        String style = "{\"type\":20,\"title\":\"스타일\",\"product\":{\"id\":\"7\",\"uri\":\"" + server.baseUrl()
                + "m/product/7\",\"styleUri\":\"" + server.baseUrl() + "m/shop/8\"}}";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "renrito://webview?json_v2=" + Uri.encode(style)));
        Activity styleWeb = LaunchMain.settle(shop, 3000);
        assertEquals(PrireDorActivity.class, styleWeb.getClass());
        assertEquals(server.baseUrl() + "m/shop/8", shadowOf((WebView) styleWeb.findViewById(R.id.top_web_view)).getLastLoadedUrl());

        String newStyle = "{\"type\":50,\"title\":\"스타일\",\"config\":{\"uri\":{\"top\":\"" + server.baseUrl()
                + "m/shop/9\",\"bottom\":\"" + server.baseUrl() + "m/product/9\"}}}";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "renrito://webview?json_v2=" + Uri.encode(newStyle)));
        Activity newStyleWeb = LaunchMain.settle(shop, 3000);
        assertEquals(NewPrireDorActivity.class, newStyleWeb.getClass());
        assertEquals(server.baseUrl() + "m/shop/9", shadowOf((WebView) newStyleWeb.findViewById(R.id.shopWebView)).getLastLoadedUrl());
    }

    @Test
    public void offlineShopPageShowsTheFailedPageDialogWhoseRetryLoadsIt() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        // A page without the title bar (view type 40), the shop web that tells a failed load in its dialog.
        String url = server.baseUrl() + "m/shop/7?__wspview_type=40";
        Intent shortcut = pinShortcut(url);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Activity shop = LaunchMain.settle(LaunchMain.start(shortcut), 3000);
        WebView page = SearchTest.find(shop.getWindow().getDecorView(), WebView.class, v -> true);
        assertNull(shadowOf(page).getLastLoadedUrl());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FailedLoadWebPageDialog && dialog.isShowing());

        ((ShadowNetworkCapabilities) Shadow.extract(caps)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        dialog.findViewById(R.id.reTryBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    /** A screen on the shop's data-binding base (as its home and search screens), its fragments in the layout's container. */
    public static class FragmentScreen extends DataBindingActivityWithVm<WebFragmentContainerBinding, ViewModel> {
        public FragmentScreen() {
            super(R.layout.web_fragment_container, ViewModel.class);
        }

        @Override
        public int getContainerViewId() {
            return R.id.container;
        }
    }

    /** Back on a later fragment shows the first again; Back on the first closes the screen instead of emptying it. */
    @Test
    public void backOnTheFirstFragmentClosesTheScreen() {
        FragmentScreen screen = Robolectric.buildActivity(FragmentScreen.class).setup().get();
        Fragment first = new Fragment();
        screen.addFragment(first, "first");
        screen.addFragment(new Fragment(), "second");
        ShadowLooper.idleMainLooper();
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertSame(first, screen.getSupportFragmentManager().findFragmentById(R.id.container));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue("the first fragment stays and the screen closes", screen.isFinishing());
    }
}
