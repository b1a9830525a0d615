package com.renrito;

import android.app.Activity;
import android.provider.Settings;
import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util3.WmpDomains;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My page of a member logged in before the start. A class of its own (surefire starts a JVM per class): the app's API
 * clients are built once per JVM with the cookie store of the first test, so a member's login would reach the guest
 * tests of {@link MyPageTest}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyPageMemberTest {

    /** Logged in before the start (the login cookie kept, auto-login on): the intro checks the login and my page shows the member's summary. */
    @Test
    public void memberSeesTheSummaryOfTheServer() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        String texts = openMyPageAsMember(server);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /api/member/checkAppLoginInfo.json")));
        assertTrue(texts, texts.contains("홍길동"));
        assertTrue(texts, texts.contains("1,500"));
        assertTrue(MyPageTest.startedOnOpen.toString(), MyPageTest.startedOnOpen.isEmpty());
        // The intro's cookie clear keeps the login cookie (auto-login).
        assertTrue(CookieManager.getInstance().getCookie(WmpDomains.getWmpCookieSyncDomain()).contains("setGM=member"));
    }

    /** A member's page shows the order board (the order status API's counts and purchases) and the recommended deals. */
    @Test
    public void memberSeesOrderBoardAndRecommendedDeals() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        openMyPageAsMember(server);
        MyPageTest.waitFor(() -> MyPageTest.allTexts().contains("추천 보조배터리") && MyPageTest.allTexts().contains("무선 이어폰"));
        String texts = MyPageTest.allTexts();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /api/mypage/orderStatus.json")));
        assertTrue(texts, texts.contains("주문/배송 조회"));
        assertTrue(texts, texts.contains("무선 이어폰"));
        assertTrue(texts, texts.contains("배송중"));
        assertTrue(texts, texts.contains("회원님을 위한 추천 상품"));
        assertTrue(texts, texts.contains("추천 보조배터리"));
        // A count's tap opens its order list page in the web screen.
        androidx.recyclerview.widget.RecyclerView list = MyPageTest.page().getBinding().mypageLayout;
        int row = 0;
        while (row < list.getAdapter().getItemCount() && !(list.findViewHolderForAdapterPosition(row) instanceof app.dashboard.MyPageOrderBoardViewHolder)) MyPageTest.scrollTo(++row);
        SearchTest.resetClickGuard();
        ((app.dashboard.MyPageOrderBoardViewHolder) list.findViewHolderForAdapterPosition(row)).getBinding().rlDeliveryComplete.performClick();
        Activity orders = LaunchMain.settle(MyPageTest.lastMain, 5000);
        android.net.Uri page = android.net.Uri.parse(org.robolectric.Shadows.shadowOf(SearchTest.webView(orders)).getLastLoadedUrl());
        assertEquals(server.baseUrl() + "m/my/order", page.buildUpon().clearQuery().build().toString());
        assertEquals("deliveryComplete", page.getQueryParameter("schType"));
    }

    /** An order whose bundle has no status yet (an empty status list): its tap opens the order page and its product button the deal page. */
    @Test
    public void orderWithoutBundleStatusOpensItsOrderAndDealPages() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        server.answer("/api/mypage/orderStatus.json", 200, "{\"data\": {\"purchaseList\": [{\"purchaseNo\": \"5001\", \"prodNo\": \"1001\", \"prodNm\": \"무선 이어폰\","
                + " \"appOrderLink\": {\"type\": \"WEBVIEW\", \"value\": \"" + server.baseUrl() + "m/my/order/5001\", \"label\": \"주문상세\"},"
                + " \"bundle\": {\"bundleNo\": \"7001\", \"bundleStatus\": []},"
                + " \"prodButton\": [{\"text\": \"재구매\", \"action\": \"rebuy\", \"app\": {\"type\": \"DEAL\", \"value\": \"1001\", \"label\": \"재구매\"}}]}]}}");
        openMyPageAsMember(server);
        MyPageTest.waitFor(() -> MyPageTest.allTexts().contains("무선 이어폰"));
        androidx.recyclerview.widget.RecyclerView list = MyPageTest.page().getBinding().mypageLayout;
        int row = 0;
        while (row < list.getAdapter().getItemCount() && !(list.findViewHolderForAdapterPosition(row) instanceof app.dashboard.MyPageOrderBoardViewHolder)) MyPageTest.scrollTo(++row);
        app.dashboard.MyPageOrderBoardViewHolder.DealItemViewHolder order = (app.dashboard.MyPageOrderBoardViewHolder.DealItemViewHolder)
                ((app.dashboard.MyPageOrderBoardViewHolder) list.findViewHolderForAdapterPosition(row)).getBinding().vpMenuLayout.findViewHolderForAdapterPosition(0);
        SearchTest.resetClickGuard();
        order.getBinding().rlContent.performClick();
        Activity web = LaunchMain.settle(MyPageTest.lastMain, 5000);
        String url = org.robolectric.Shadows.shadowOf(SearchTest.webView(web)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "m/my/order/5001"));
        web.finish();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        SearchTest.resetClickGuard();
        order.getBinding().rlGoToDealLeft.performClick();
        Activity deal = LaunchMain.settle(MyPageTest.lastMain, 5000);
        assertEquals(com.renrito.wmpwebmanager.webview.union.UnionDetailWebFragmentActivity.class, deal.getClass());
        url = org.robolectric.Shadows.shadowOf(SearchTest.webView(deal)).getLastLoadedUrl();
        assertTrue(url, url.contains("/1001"));
    }

    /** A recommended deal's tap opens its deal page (the deal's link) in the detail web screen. */
    @Test
    public void recommendedDealOpensItsDealPage() throws Exception {
        openMyPageAsMember(ShopServer.shared().reset());
        MyPageTest.waitFor(() -> MyPageTest.allTexts().contains("추천 보조배터리"));
        android.view.View deal = MyPageTest.withLabel("추천 보조배터리");
        while (!deal.hasOnClickListeners()) deal = (android.view.View) deal.getParent();
        SearchTest.resetClickGuard();
        deal.performClick();
        Activity page = LaunchMain.settle(MyPageTest.lastMain, 5000);
        assertEquals(com.renrito.wmpwebmanager.webview.union.UnionDetailWebFragmentActivity.class, page.getClass());
        String url = org.robolectric.Shadows.shadowOf(SearchTest.webView(page)).getLastLoadedUrl();
        assertTrue(url, url.contains("/2001"));
    }

    /** The summary's point and coupon counts open the member's point and coupon pages (the zones' links) in the web screen. */
    @Test
    public void pointAndCouponCountsOpenTheirPages() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        openMyPageAsMember(server);
        assertEquals(server.baseUrl() + "m/my/point", zonePage(b -> b.rlMypageMainInfoPoint));
        assertEquals(server.baseUrl() + "m/my/coupon", zonePage(b -> b.rlMypageMainInfoCoupon));
    }

    /** Taps the summary's zone of the shown my page; the page (less its query) that the web screen it opens loads; the web screen then closes. */
    private static String zonePage(java.util.function.Function<app.databinding3.MypageMainBinding, android.view.View> zone) throws Exception {
        MyPageTest.scrollTo(0);
        app.dashboard.MypageMainViewHolder summary = (app.dashboard.MypageMainViewHolder) MyPageTest.page().getBinding().mypageLayout.findViewHolderForAdapterPosition(0);
        SearchTest.resetClickGuard();
        zone.apply(summary.getBinding()).performClick();
        Activity web = LaunchMain.settle(MyPageTest.lastMain, 5000);
        String url = org.robolectric.Shadows.shadowOf(SearchTest.webView(web)).getLastLoadedUrl();
        web.finish();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return android.net.Uri.parse(url).buildUpon().clearQuery().build().toString();
    }

    @Test
    public void membersReviewMenuOpensTheirReviewHome() throws Exception {
        openMyPageAsMember(ShopServer.shared().reset());
        Activity reviews = CustomerCenterTest.tap("나의 구매후기");
        assertTrue(reviews.getClass().getName(), reviews instanceof com.renrito.review3.Review3HostActivity);
        MyPageTest.waitFor(() -> SetupTest.texts(reviews).contains("매일 쓰는 물건 리뷰"));
        assertTrue(SetupTest.texts(reviews), SetupTest.texts(reviews).contains("매일 쓰는 물건 리뷰"));
    }

    /** A member's settings show the logout button; confirming the logout logs the member out and the row offers the login again. */
    @Test
    public void membersSettingsLogOutAfterConfirmation() throws Exception {
        openMyPageAsMember(ShopServer.shared().reset());
        Activity setup = CustomerCenterTest.tap("설정");
        android.widget.TextView button = SetupTest.binding(setup).tvSetupLoginButton;
        assertEquals("로그아웃", button.getText().toString());
        SearchTest.resetClickGuard();
        button.performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(MyPageTest.withText(confirm, "로그아웃 하시겠습니까?").size() > 0);
        MyPageTest.clickButton(confirm, "예");
        MyPageTest.waitFor(() -> !app.login.AppLoginManager.getInstance().isLogin(setup));
        assertFalse(app.login.AppLoginManager.getInstance().isLogin(setup));
        assertEquals("로그인", button.getText().toString());
    }

    /** The debug menu's cookie clear (behind the version label's password) logs the member out. */
    @Test
    public void debugCookieClearLogsTheMemberOut() throws Exception {
        openMyPageAsMember(ShopServer.shared().reset());
        androidx.fragment.app.FragmentActivity setup = (androidx.fragment.app.FragmentActivity) CustomerCenterTest.tap("설정");
        assertEquals("로그아웃", SetupTest.binding(setup).tvSetupLoginButton.getText().toString());
        SetupTest.debugMenu(setup, SetupTest.holdVersion(setup), "Cookie Clear");
        MyPageTest.waitFor(() -> !app.login.AppLoginManager.getInstance().isLogin(setup));
        assertFalse(app.login.AppLoginManager.getInstance().isLogin(setup));
        assertEquals("로그인", SetupTest.binding(setup).tvSetupLoginButton.getText().toString());
        assertFalse(String.valueOf(CookieManager.getInstance().getCookie(WmpDomains.getWmpCookieSyncDomain())).contains("setGM=member"));
    }

    /**
     * A direct-CS link (event type 21, as a page or push hands it to the app) opens a member's CS chat page in the
     * direct-CS web screen, whose back key goes to the page's responseBackPressed().
     */
    @Test
    public void directCsLinkOpensTheChatPageWhichTakesTheBackKey() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        openMyPageAsMember(server);
        String page = server.baseUrl() + "m/cs/talk";
        app.util3.AppUtils2.doEventWebLink(MyPageTest.lastMain, "renrito://doEvent?renrito_json_action=" + android.net.Uri.encode("{\"type\":21,\"value\":\"" + page + "\"}"));
        Activity cs = LaunchMain.settle(MyPageTest.lastMain, 5000);
        assertEquals(com.renrito.wmpwebmanager.webview.union.UnionDirectCsFragmentActivity.class, cs.getClass());
        android.webkit.WebView view = SearchTest.webView(cs);
        assertTrue(org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl(), org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl().startsWith(page));
        cs.onBackPressed();
        assertEquals("responseBackPressed()", org.robolectric.Shadows.shadowOf(view).getLastEvaluatedJavascript());
        assertFalse(cs.isFinishing());
    }

    /** As {@link MyPageTest#openMyPage}, logged in before the start: the login cookie set, auto-login on (the default). */
    static String openMyPageAsMember(ShopServer server) throws Exception {
        logInBeforeStart(server);
        return MyPageTest.openMyPage(server);
    }

    /** A member logged in before the start: the device's android_id and the login cookie set. */
    static void logInBeforeStart(ShopServer server) {
        // A device has an android_id (the login check sends it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // The login page sets it for the shop's domain, which here is both the cookie sync domain and the stub server's.
        CookieManager.getInstance().setCookie(WmpDomains.getWmpCookieSyncDomain(), "setGM=member");
        CookieManager.getInstance().setCookie(server.baseUrl(), "setGM=member");
    }
}
