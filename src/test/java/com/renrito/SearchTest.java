package com.renrito;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.login.AppSession;
import app.review.bridge.ReviewWebBridge;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the program's start: the GNB's search box shows the server's search keywords and opens the search
 * web (the init answer's search.web entry and result pages of the stub shop server); the recent keywords that the
 * search pages keep through the app's search bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    static final List<String> GNB_KEYWORDS = List.of("운동화", "노트북", "생수", "캠핑의자", "에어프라이어");

    @Test
    public void gnbSearchBoxShowsServerKeywordAndOpensSearchHome() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        TextView hint = keywordHint(main);
        assertNotNull("no GNB search hint with a server keyword", hint);

        hint.performClick();
        Uri page = Uri.parse(loadedUrl(LaunchMain.start(LaunchMain.next(main))));
        assertEquals(server.baseUrl() + "m/search", page.buildUpon().clearQuery().build().toString());
        assertNull(page.getQueryParameter("keyword"));
    }

    @Test
    public void recentKeywordsAreSavedListedAndDeleted() throws Exception {
        LaunchMain.launch(null, 15000);
        ReviewWebBridge bridge = AppSession.getInstance().getAppActionExecute();
        bridge.clearSearchKeyword();
        awaitRecent(bridge, null);
        bridge.putSearchKeyword("운동화");
        awaitRecent(bridge, "운동화");
        bridge.putSearchKeyword("노트북");
        awaitRecent(bridge, "노트북,운동화");
        bridge.putSearchKeyword("운동화");
        awaitRecent(bridge, "운동화,노트북");
        bridge.removeSearchKeyword("노트북");
        awaitRecent(bridge, "운동화");
        bridge.clearSearchKeyword();
        awaitRecent(bridge, null);
    }

    @Test
    public void recentKeywordsAreNotSavedWhileSavingIsOff() throws Exception {
        LaunchMain.launch(null, 15000);
        ReviewWebBridge bridge = AppSession.getInstance().getAppActionExecute();
        bridge.clearSearchKeyword();
        bridge.setEnableSearchKeyword(false);
        awaitEnabled(bridge, false);
        bridge.putSearchKeyword("생수");
        Thread.sleep(300);
        awaitRecent(bridge, null);
        bridge.setEnableSearchKeyword(true);
        awaitEnabled(bridge, true);
        bridge.putSearchKeyword("생수");
        awaitRecent(bridge, "생수");
        bridge.clearSearchKeyword();
    }

    /** The recent keywords as the page reads them (newest first, comma-joined), waited for: the bridge stores in the background. */
    static void awaitRecent(ReviewWebBridge bridge, String expected) throws Exception {
        String got = null;
        for (int i = 0; i < 100; i++) {
            String json = bridge.getRecentSearchKeyword();
            got = json == null ? null : String.join(",", keywords(json));
            if (expected == null ? got == null : expected.equals(got)) return;
            Thread.sleep(20);
        }
        assertEquals(expected, got);
    }

    static void awaitEnabled(ReviewWebBridge bridge, boolean expected) throws Exception {
        for (int i = 0; i < 100 && bridge.isEnableSearchKeyword() != expected; i++) Thread.sleep(20);
        assertEquals(expected, bridge.isEnableSearchKeyword());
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

    static String loadedUrl(Activity web) {
        WebView view = find(web.getWindow().getDecorView(), WebView.class, v -> true);
        assertNotNull("no web view in " + web.getClass().getName(), view);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(web.getClass().getName() + " loaded nothing", url != null);
        return url;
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
