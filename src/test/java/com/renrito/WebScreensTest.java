package com.renrito;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.renrito.cart.UnionViewPagerCartWebActivity;
import com.renrito.webview.WebFragmentActivityTest;
import com.renrito.wmpwebmanager.cart.CartManager;
import com.renrito.wmpwebmanager.webview.union.UnionLoginWebFragmentActivity;
import com.renrito.wmpwebmanager.webview.union.UnionPaymentWebFragmentActivity;
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity;
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.dialog2.WmpAlertDialogFragment;
import app.login.AppLoginManager;
import app.util3.AppUtils2;
import app.util3.WmpDomains;
import preference.PreferenceHelper;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web screens reached from the main screen: a server-defined bottom tab's web page, the login web and its sign-up web,
 * the payment web (its card-app link, its back key's questions, the in-app review request; its purchase bridge acts on the shop's own pages only), the cart web, an event page (whose close button closes it), a
 * shop-in-shop page; a page's logout reaches the login-state broadcast's receivers.
 */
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
        Activity login = loginWeb();
        assertEquals(UnionLoginWebFragmentActivity.class, login.getClass());
        Uri page = Uri.parse(shadowOf(SearchTest.webView(login)).getLastLoadedUrl());
        assertEquals(server.baseUrl() + "m/login", page.buildUpon().clearQuery().build().toString());
    }

    @Test
    public void loginPagesSignupLinkOpensTheMemberJoinWeb() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity login = loginWeb();
        // The login page's "회원가입" (open_web, type 1): the member-join web at the init answer's join page.
        WebView page = SearchTest.webView(login);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, SearchTest.links(server.baseUrl() + "m/login", "cmd=open_web").get(0)));
        Activity join = LaunchMain.settle(login, 5000);
        assertEquals(UnionWebLauncher.WebType.MemberJoinWeb.name(), join.getIntent().getStringExtra("INTENT_NAME_WEB_TYPE"));
        Uri loaded = Uri.parse(shadowOf(SearchTest.webView(join)).getLastLoadedUrl());
        assertEquals(server.baseUrl() + "m/join", loaded.buildUpon().clearQuery().build().toString());
        assertNotNull(loaded.getQueryParameter("app_version"));
    }

    @Test
    public void dealPagesBuyLinkOpensThePaymentWebWhichHandsTheCardAppLinkOnAndLogsTheCompletedOrder() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity payment = paymentWeb(server.baseUrl() + "m/order");
        assertEquals(UnionPaymentWebFragmentActivity.class, payment.getClass());
        WebView page = SearchTest.webView(payment);
        assertEquals(server.baseUrl() + "m/order", shadowOf(page).getLastLoadedUrl());

        // The page's ISP link: the card app isn't installed, so its store page opens.
        String isp = "intent://pay?order=1#Intent;scheme=ispmobile;package=kvp.jjy.MispAndroid320;end";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, isp));
        assertEquals(Uri.parse("market://details?id=kvp.jjy.MispAndroid320"), LaunchMain.next(payment).getData());

        // The payment's last page (orderComplete): the app checks the result and logs the purchase with the init
        // answer's purchaseComplete URL; after it the back key goes to the main screen.
        String done = SearchTest.links(server.baseUrl() + "m/order", "orderComplete").get(0);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, done);
        LaunchMain.settle(payment, 2000);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /api/order/complete.json") && r.contains("purchaseNo=20261217001")));
        // The same order's last page again (a reload) logs nothing more.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, done);
        LaunchMain.settle(payment, 1000);
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("GET /api/order/complete.json")).count());
        payment.onBackPressed();
        assertEquals(MainTabActivity.class.getName(), LaunchMain.next(payment).getComponent().getClassName());
    }

    @Test
    public void backOnTheUnpaidOrderSaysItIsGoingOnWhileLoadingAndOnceLoadedAsksBeforeClosing() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        FragmentActivity payment = (FragmentActivity) paymentWeb(server.baseUrl() + "m/order");
        WebView page = SearchTest.webView(payment);
        payment.onBackPressed();
        WmpAlertDialogFragment alert = alert(payment);
        assertTrue(SetupTest.texts(alert.requireView()).contains("결제가 진행중입니다. 잠시만 기다려주십시오."));
        alert.dismissNow();
        // The page has loaded: the back key asks whether to cancel the payment, and its 확인 closes the screen.
        shadowOf(page).getWebViewClient().onPageFinished(page, server.baseUrl() + "m/order");
        payment.onBackPressed();
        alert = alert(payment);
        assertTrue(SetupTest.texts(alert.requireView()).contains("결제를 취소하시겠습니까?"));
        ((View) SearchTest.find(alert.requireView(), TextView.class, v -> "확인".contentEquals(v.getText())).getParent()).performClick();
        assertTrue(payment.isFinishing());
    }

    static WmpAlertDialogFragment alert(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof WmpAlertDialogFragment) {
                DataBindingUtil.findBinding(f.requireView()).executePendingBindings();
                return (WmpAlertDialogFragment) f;
            }
        }
        throw new AssertionError("no alert on " + screen.getClass().getSimpleName());
    }

    @Test
    public void purchaseBridgeAnswersOnlyTheShopsOwnPages() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity payment = paymentWeb(server.baseUrl() + "m/order");
        Object bridge = shadowOf(SearchTest.webView(payment)).getJavascriptInterface("WmpPurchaseInterface");
        // The stub server's pages (127.0.0.1) are none of the shop's own domains: no device id, no contact picker.
        assertEquals("", WebFragmentActivityTest.callFromPage(bridge, "getExtractId"));
        WebFragmentActivityTest.callFromPage(bridge, "getContact", "onContact");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void purchaseBridgeOnTheShopsOwnOrderPageGivesTheHashedDeviceIdAndThePickedContact() throws Exception {
        ShopServer.shared().reset();
        // The shop's own order page (the web view here fetches nothing; the bridge checks the page's address).
        Activity payment = paymentWeb("https://m.market.example/m/order");
        WebView page = SearchTest.webView(payment);
        Object bridge = shadowOf(page).getJavascriptInterface("WmpPurchaseInterface");
        Settings.Secure.putString(payment.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The page gets the device id's SHA-256, never the id itself.
        assertEquals("b82efc46c073d9d8f6dfd0ad738a7074df7789847dd8f041c62e96000323260c", WebFragmentActivityTest.callFromPage(bridge, "getExtractId"));

        // The page's contact button opens the phone's contact picker; the picked contact goes to the page's callback.
        WebFragmentActivityTest.callFromPage(bridge, "getContact", "onContact");
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(payment).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(payment).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        assertEquals("onContact('Kim+Minji','010-1234-5678')", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void completedOrderAsksPlaysReviewServiceOnceItsPageHasLoaded() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity payment = paymentWeb(server.baseUrl() + "m/order");
        // The completed order's page has loaded: 1.3 s later the app asks the served Play review library for its flow.
        assertTrue(completeAndLoadAsksForReview(payment));
        // No Play Store answers here (the library fails the request), so the app keeps no shown time: a later order asks again.
        assertEquals(-1L, PreferenceHelper.getPrefer(payment).getLong(REVIEW_SHOWN, -1L));
    }

    @Test
    public void reviewIsAskedAgainOnlySixtyDaysAfterItWasShown() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity payment = paymentWeb(server.baseUrl() + "m/order");
        long day = 24 * 3600 * 1000L;
        PreferenceHelper.getPrefer(payment).edit().putLong(REVIEW_SHOWN, System.currentTimeMillis() - 59 * day).commit();
        assertFalse(completeAndLoadAsksForReview(payment));
        PreferenceHelper.getPrefer(payment).edit().putLong(REVIEW_SHOWN, System.currentTimeMillis() - 61 * day).commit();
        assertTrue(completeAndLoadAsksForReview(payment));
    }

    static final String REVIEW_SHOWN = "inapp_review_guide_popup_display_time";

    /** The order page's last link (orderComplete) followed and its page loaded; answers whether Play's review flow was asked for. */
    static boolean completeAndLoadAsksForReview(Activity payment) throws Exception {
        WebView page = SearchTest.webView(payment);
        ShadowLog.clear();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, SearchTest.links(ShopServer.shared().baseUrl() + "m/order", "orderComplete").get(0));
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        return ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("requestInAppReview (com.renrito)"));
    }

    @Test
    public void gnbCartOpensTheCartWebWhoseTabsShowTheServersCount() throws Exception {
        ShopServer server = ShopServer.shared().reset().set("cartQty", "3");
        MainTabActivity main = mainScreen();
        CookieManager.getInstance().setCookie(WmpDomains.getWmpCookieSyncDomain(), "setGM=member");
        gnbButton(main, "장바구니").performClick();
        Activity cart = LaunchMain.settle(main, 5000);
        assertEquals(UnionViewPagerCartWebActivity.class, cart.getClass());

        // The init answer's cart tabs; the first shows the server's cart page.
        TabLayout tabs = SearchTest.find(cart.getWindow().getDecorView(), TabLayout.class, v -> true);
        assertEquals(2, tabs.getTabCount());
        assertEquals(server.baseUrl() + "m/cart", shadowOf(SearchTest.webView(cart)).getLastLoadedUrl());
        // On resume CartManager asked the server: 3 items, none of them mart items, so only the first tab has its dot,
        // and the main screen's GNB shows the count.
        LaunchMain.settle(cart, 1000);
        assertEquals(View.VISIBLE, tabDot(tabs, 0));
        assertEquals(View.GONE, tabDot(tabs, 1));
        assertEquals("3", cartBadge(main).getText().toString());
    }

    @Test
    public void pageLogoutBroadcastsTheLoginStateAndTheCartBadgeClears() throws Exception {
        ShopServer.shared().reset().set("cartQty", "4");
        MainTabActivity main = mainScreen();
        CookieManager.getInstance().setCookie(WmpDomains.getWmpCookieSyncDomain(), "setGM=member");
        CartManager.INSTANCE.requestApiForCount();
        LaunchMain.settle(main, 1000);
        assertEquals("4", cartBadge(main).getText().toString());

        // A deal page's logout button: WmpGlobalInterface.doLogout() logs out, and the login-state broadcast has the
        // main screen's CartManager receiver ask again (0 while logged out): the badge goes.
        Activity detail = SearchTest.openDealPage(main);
        WebView page = SearchTest.webView(detail);
        WebFragmentActivityTest.callFromPage(shadowOf(page).getJavascriptInterface("WmpGlobalInterface"), "doLogout", false);
        LaunchMain.settle(detail, 1000);
        assertFalse(AppLoginManager.getInstance().isLogin(main));
        assertEquals(0, CartManager.INSTANCE.getCartCount());
        assertEquals(View.GONE, cartBadge(main).getVisibility());
    }

    @Test
    public void eventLinkOpensTheEventPageWhoseCloseButtonClosesIt() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        // An event link (type 17, depth 1, in a shop mode) as a banner or an NP event link hands it on.
        String event = "{\"type\":17,\"value\":\"" + server.baseUrl() + "m/event/3\",\"depth\":1,\"mode\":4}";
        assertTrue(AppUtils2.doEventWebLink(main, "renrito://doEvent?renrito_json_action=" + Uri.encode(event)));
        Activity web = LaunchMain.settle(main, 5000);
        assertEquals(UnionWebFragmentActivity.class, web.getClass());
        WebView page = SearchTest.webView(web);
        assertEquals(server.baseUrl() + "m/event/3", shadowOf(page).getLastLoadedUrl());
        // The page's "닫기" button: WmpGlobalInterface.closeWebView() closes the screen.
        WebFragmentActivityTest.callFromPage(shadowOf(page).getJavascriptInterface("WmpGlobalInterface"), "closeWebView");
        assertTrue(web.isFinishing());
    }

    @Test
    public void shopInShopLinkOpensTheShopPageInTheUnionWeb() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        // A shop-in-shop link (event type 22, as the home's banners and the video ads' landing give it) without a name.
        String shop = "{\"type\":22,\"value\":\"" + server.baseUrl() + "m/shop/5\"}";
        assertTrue(AppUtils2.doEventWebLink(main, "renrito://doEvent?renrito_json_action=" + Uri.encode(shop)));
        Activity web = LaunchMain.settle(main, 5000);
        assertEquals(UnionWebFragmentActivity.class, web.getClass());
        assertEquals(UnionWebLauncher.WebType.WonderWeb.name(), web.getIntent().getStringExtra("INTENT_NAME_WEB_TYPE"));
        assertEquals(server.baseUrl() + "m/shop/5", shadowOf(SearchTest.webView(web)).getLastLoadedUrl());
        // A page of another host than the shop's own gets the shop-in-shop title.
        assertNotNull(SearchTest.find(web.getWindow().getDecorView(), TextView.class, v -> "원더쇼핑".contentEquals(v.getText())));
    }

    /** The payment web, opened as a deal page's buy button opens it: the app's event link to the order page {@code url} (type 17, depth 2, in a shop mode). */
    static Activity paymentWeb(String url) throws Exception {
        Activity detail = SearchTest.openDealPage(LaunchMain.launch(null, 20000));
        String order = "{\"type\":17,\"value\":\"" + url + "\",\"depth\":2,\"mode\":4}";
        WebView deal = SearchTest.webView(detail);
        assertTrue(shadowOf(deal).getWebViewClient().shouldOverrideUrlLoading(deal, "renrito://doEvent?renrito_json_action=" + Uri.encode(order)));
        return LaunchMain.settle(detail, 5000);
    }

    /** The main screen from the program's start, its permission notice confirmed. */
    static MainTabActivity mainScreen() throws Exception {
        MainTabActivity main = (MainTabActivity) LaunchMain.launch(null, 20000);
        SearchTest.confirmPermissionNotice(main);
        return main;
    }

    /** The login web, opened as a guest opens it: the GNB's message icon. */
    static Activity loginWeb() throws Exception {
        Activity main = mainScreen();
        gnbButton(main, "포스트").performClick();
        return LaunchMain.settle(main, 5000);
    }

    static int tabDot(TabLayout tabs, int index) {
        return tabs.getTabAt(index).getCustomView().findViewById(R.id.cart_tab_dot).getVisibility();
    }

    static TextView cartBadge(Activity main) {
        return main.getWindow().getDecorView().findViewById(R.id.cart_count_textview);
    }

    static View gnbButton(Activity main, String description) {
        View button = SearchTest.find(main.getWindow().getDecorView(), View.class, v -> description.contentEquals(String.valueOf(v.getContentDescription())));
        assertNotNull("no GNB button " + description, button);
        return button;
    }

    /** The phone's contacts as the picker hands one back: a picked phone entry's name and number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[] {"Kim Minji", "010-1234-5678"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
