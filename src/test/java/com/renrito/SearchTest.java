package com.renrito;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import androidx.fragment.app.Fragment;

import com.renrito.webview.WebFragmentActivityTest;
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher;

import app.home.listener.PermissionAgreeDialog;
import app.recentsearch.RecentSearchKeywordMgr;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the program's start: the GNB's search box shows the server's search keywords and opens the search
 * web (the init answer's search.web entry and result pages of the stub shop server), as does the bottom menu's
 * search item; the magnifier and a doCommand search link open a keyword's result page; the recent keywords that the
 * search pages keep through the app's search bridge (WmpSearchInterface on the page's web view, called as the page's
 * script calls it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    static final List<String> GNB_KEYWORDS = List.of("운동화", "노트북", "생수", "캠핑의자", "에어프라이어");

    @Before
    public void freshClickGuard() {
        resetClickGuard();
    }

    /**
     * Each test is a fresh start of the app, but the click guard's last click time is process-wide (a static) and
     * from an earlier test's clock: reset before each test whose taps pass the guard.
     */
    static void resetClickGuard() {
        app.util4.ClickGuard.INSTANCE.setGlobalSingleLastClickTime(0L);
    }

    @Test
    public void gnbSearchBoxShowsServerKeywordAndOpensSearchHome() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        TextView hint = keywordHint(main);
        assertNotNull("no GNB search hint with a server keyword", hint);

        hint.performClick();
        WebView page = webView(LaunchMain.settle(main, 5000));
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals(server.baseUrl() + "m/search", url.buildUpon().clearQuery().build().toString());
        assertNull(url.getQueryParameter("keyword"));
        assertNotNull("the search page has no WmpSearchInterface", shadowOf(page).getJavascriptInterface("WmpSearchInterface"));
    }

    @Test
    public void bottomMenuSearchItemOpensSearchHomeWhileTheServerGivesNoThirdTab() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        LaunchMain.click(main, "검색");
        Uri url = Uri.parse(shadowOf(webView(LaunchMain.settle(main, 5000))).getLastLoadedUrl());
        assertEquals(server.baseUrl() + "m/search", url.buildUpon().clearQuery().build().toString());
        assertNull(url.getQueryParameter("keyword"));
    }

    @Test
    public void searchIconOpensTheShownKeywordsResultPageWhichKeepsTheKeyword() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        String keyword = keywordHint(main).getText().toString();
        // The magnifier beside the hint runs the hint keyword's search link (type 7, "7000").
        find(main.getWindow().getDecorView(), ImageView.class, v -> "검색".contentEquals(String.valueOf(v.getContentDescription()))).performClick();
        WebView page = webView(LaunchMain.settle(main, 5000));
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals(server.baseUrl() + "m/search/result", url.buildUpon().clearQuery().build().toString());
        assertEquals(keyword, url.getQueryParameter("keyword"));

        // The result page hands its keyword to the app's recent keywords, as its script does.
        Object bridge = searchBridge(page);
        clearRecent();
        assertEquals(true, call(bridge, "isEnableSearchKeyword"));
        call(bridge, "putSearchKeyword", keyword);
        awaitRecent(bridge, keyword);
    }

    @Test
    public void doCommandSearchLinkOpensItsResultPageAfterThePermissionNotice() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        String link = "renrito://doCommand?renrito_json_action="
                + Uri.encode("{\"type\":7,\"value\":\"7000\",\"param\":{\"search_keyword\":\"운동화\"}}");
        Activity main = LaunchMain.launch(LaunchMain.intentFor(link), 25000);
        assertEquals(MainTabActivity.class, main.getClass());
        // The main screen runs its link once the first start's permission notice is confirmed.
        confirmPermissionNotice((MainTabActivity) main);
        Uri url = Uri.parse(shadowOf(webView(LaunchMain.settle(main, 5000))).getLastLoadedUrl());
        assertEquals(server.baseUrl() + "m/search/result", url.buildUpon().clearQuery().build().toString());
        assertEquals("운동화", url.getQueryParameter("keyword"));
    }

    /**
     * The search web's own links, as its pages give them: a popular keyword of the search home, then the result
     * page's sort, category-filter, next-page and product links. The app's URL handlers let each load in the search
     * web itself (the page's autocomplete, like these lists, is the page's own script against the shop server).
     */
    @Test
    public void searchWebsKeywordSortFilterAndPagingLinksLoadInThePage() throws Exception {
        WebView page = searchHome();
        String popular = links(shadowOf(page).getLastLoadedUrl(), "m/search/result?keyword=").get(0);
        assertEquals("운동화", Uri.parse(popular).getQueryParameter("keyword"));
        assertFalse(popular, shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, popular));

        List<String> links = links(popular, "");
        for (String kind : new String[]{"sort=LOW_PRICE", "category=", "page=2", "m/deal/"}) {
            String link = links.stream().filter(l -> l.contains(kind)).findFirst().orElseThrow(() -> new AssertionError(kind + " in " + links));
            assertFalse(link, shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        }
    }

    /** The links (href) of the page at {@code url} that hold {@code part}, as the stub shop server answers it. */
    static List<String> links(String url, String part) throws Exception {
        String html;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        List<String> out = new java.util.ArrayList<>();
        while (m.find()) if (m.group(1).contains(part)) out.add(m.group(1).replace("&amp;", "&"));
        return out;
    }

    @Test
    public void recentKeywordsAreSavedListedAndDeletedThroughTheSearchPagesBridge() throws Exception {
        Object bridge = searchBridge(searchHome());
        clearRecent();
        call(bridge, "putSearchKeyword", "운동화");
        awaitRecent(bridge, "운동화");
        call(bridge, "putSearchKeyword", "노트북");
        awaitRecent(bridge, "노트북,운동화");
        call(bridge, "putSearchKeyword", "운동화");
        awaitRecent(bridge, "운동화,노트북");
        call(bridge, "removeSearchKeyword", "노트북");
        awaitRecent(bridge, "운동화");
        call(bridge, "clearSearchKeyword");
        awaitRecent(bridge, null);
    }

    @Test
    public void recentKeywordsAreNotSavedWhileSavingIsOff() throws Exception {
        Object bridge = searchBridge(searchHome());
        clearRecent();
        call(bridge, "setEnableSearchKeyword", false);
        awaitEnabled(bridge, false);
        call(bridge, "putSearchKeyword", "생수");
        Thread.sleep(300);
        awaitRecent(bridge, null);
        call(bridge, "setEnableSearchKeyword", true);
        awaitEnabled(bridge, true);
        call(bridge, "putSearchKeyword", "생수");
        awaitRecent(bridge, "생수");
    }

    @Test
    public void recentKeywordsKeepOnlyTheNewestFifty() throws Exception {
        Object bridge = searchBridge(searchHome());
        clearRecent();
        for (int i = 0; i <= 50; i++) {
            call(bridge, "putSearchKeyword", "k" + i);
            awaitNewest(bridge, "k" + i);
        }
        List<String> kept = keywords((String) call(bridge, "getRecentSearchKeyword"));
        assertEquals(50, kept.size());
        assertEquals("k50", kept.get(0));
        assertEquals("k1", kept.get(49));
    }

    /** The search web's entry page, opened from the GNB's search box. */
    static WebView searchHome() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 15000);
        keywordHint(main).performClick();
        return webView(LaunchMain.settle(main, 5000));
    }

    static Object searchBridge(WebView page) {
        Object bridge = shadowOf(page).getJavascriptInterface("WmpSearchInterface");
        assertNotNull("the search page has no WmpSearchInterface", bridge);
        return bridge;
    }

    static Object call(Object bridge, String name, Object... args) throws Exception {
        return WebFragmentActivityTest.callFromPage(bridge, name, args);
    }

    /** Taps the confirm button of the permission notice that the main screen shows on the first start. */
    static void confirmPermissionNotice(MainTabActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionAgreeDialog) {
                ((PermissionAgreeDialog) f).requireDialog().findViewById(R.id.rl_confirm_btn).performClick();
                return;
            }
        }
        throw new AssertionError("no permission notice");
    }

    /**
     * Empties the recent keywords and waits until they are: the bridge's clear and put each run on their own IO
     * coroutine, unordered, so a put right after the bridge's clear can be stored first and then cleared.
     */
    static void clearRecent() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> RecentSearchKeywordMgr.INSTANCE.clear(done));
    }

    /** The recent keywords as the page reads them (newest first, comma-joined), waited for (up to 10 s: the bridge stores on the IO dispatcher, slow on a loaded machine). */
    static void awaitRecent(Object bridge, String expected) throws Exception {
        String got = null;
        for (int i = 0; i < 500; i++) {
            String json = (String) call(bridge, "getRecentSearchKeyword");
            got = json == null ? null : String.join(",", keywords(json));
            if (expected == null ? got == null : expected.equals(got)) return;
            Thread.sleep(20);
        }
        assertEquals(expected, got);
    }

    static void awaitNewest(Object bridge, String expected) throws Exception {
        List<String> got = List.of();
        for (int i = 0; i < 500 && (got.isEmpty() || !expected.equals(got.get(0))); i++) {
            String json = (String) call(bridge, "getRecentSearchKeyword");
            got = json == null ? List.of() : keywords(json);
            if (got.isEmpty() || !expected.equals(got.get(0))) Thread.sleep(20);
        }
        assertEquals(expected, got.isEmpty() ? null : got.get(0));
    }

    static void awaitEnabled(Object bridge, boolean expected) throws Exception {
        for (int i = 0; i < 500 && !Boolean.valueOf(expected).equals(call(bridge, "isEnableSearchKeyword")); i++) Thread.sleep(20);
        assertEquals(expected, call(bridge, "isEnableSearchKeyword"));
    }

    static List<String> keywords(String json) throws Exception {
        org.json.JSONArray array = new org.json.JSONArray(json);
        String[] out = new String[array.length()];
        for (int i = 0; i < out.length; i++) out[i] = array.getJSONObject(i).getString("keyword");
        return List.of(out);
    }

    /** The GNB's search hint, once it shows one of the server's search keywords. */
    static TextView keywordHint(Activity main) throws Exception {
        for (int i = 0; i < 100; i++) {
            TextView found = find(main.getWindow().getDecorView(), TextView.class, v -> GNB_KEYWORDS.contains(v.getText().toString()));
            if (found != null) return found;
            LaunchMain.settle(main, 100);
        }
        return null;
    }

    /** The deal page m/deal/7 of the stub server in the detail web, opened from {@code main} as the app's navigator opens a deal. */
    static Activity openDealPage(Activity main) throws Exception {
        UnionWebLauncher.startUnionWeb(UnionWebLauncher.WebType.DetailWeb, main, null, ShopServer.shared().baseUrl() + "m/deal/7");
        return LaunchMain.settle(main, 10_000);
    }

    static WebView webView(Activity web) {
        WebView view = find(web.getWindow().getDecorView(), WebView.class, v -> true);
        assertNotNull("no web view in " + web.getClass().getName(), view);
        assertTrue(web.getClass().getName() + " loaded nothing", shadowOf(view).getLastLoadedUrl() != null);
        return view;
    }

    static <T extends View> T find(View v, Class<T> type, java.util.function.Predicate<T> test) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v) && test.test(type.cast(v))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }
}
