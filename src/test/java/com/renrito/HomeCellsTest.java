package com.renrito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import android.graphics.Rect;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.renrito.home.best.BestListActivity;
import com.renrito.home.wpick.bannerlist.BannerListActivity;
import com.renrito.home.wpick.brandbanner5.BrandBanner5Activity;
import com.renrito.network.api.data.wpick.WPickData;
import com.renrito.utils.ui.LineFeedCharTextView;
import com.renrito.videoplayer.widget.AdBannerTimeLineListViewHolder;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import app.databinding3.BrandBanner5Binding;
import app.login.AppEnvironment;
import app.util3.AppUtils;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home cells (app/ad) of the WPick and best pages render the server's data, and a click opens what the cell's link names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeCellsTest {

    @Before
    public void clearClickGuard() {
        // the app's one-click guard keeps the time of an earlier test's last click (the clock restarts with each test)
        SearchTest.resetClickGuard();
    }

    @Test
    public void cellsOpenWhatTheirLinksName() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        assertDealPage(open(main, "오늘특가"), "901"); // quick menu cell
        scrollToText(main, "Pick 1 deal 1");
        assertDealPage(open(main, "Pick 1 deal 1"), "701"); // WPick deal cell
        LaunchMain.click(main, "베스트");
        LaunchMain.settle(main, 5000);
        scrollToEnd(main.getWindow().getDecorView()); // the more button follows the category's deals
        Activity best = open(main, "All 베스트 더보기");
        assertEquals(BestListActivity.class, best.getClass());
        String texts = SetupTest.texts(best);
        assertTrue(texts, texts.contains("Best 0 list deal 1"));
    }

    /** The WPick feed's other cells show the stub feed's items; a click on each leads where the cell hands it. */
    @Test
    public void feedCellsShowTheirItemsAndOpenTheirLinks() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        View top = scrollToId(main, "wpick_top_banner_count_layout"); // top banner: two banners
        assertEquals("2", ((TextView) top.findViewById(R.id.wpick_banner_num_all)).getText().toString());
        View banner = SearchTest.find(feed(main), View.class, v -> "Top banner 1".equals(String.valueOf(v.getContentDescription())));
        banner.performClick();
        assertDealPage(LaunchMain.settle(main, 8000), "911");
        // time deals: the hour's deals from the time-deal API; the title's "more" opens the section's link
        View timeDeal = scrollTo(main, "a time deal", list -> SearchTest.find(list, TextView.class, t -> t.getText().toString().startsWith("Time deal")));
        assertTrue(timeDeal.isShown());
        main.findViewById(R.id.wpick_time_special_title_more).performClick();
        assertDealPage(LaunchMain.settle(main, 8000), "930");
        scrollToText(main, "Personal deal 1"); // personal deals (the personal API's answer for the feed's position)
        assertDealPage(open(main, "Personal deal 1"), "981");
        scrollToText(main, "Promotion deal 1"); // promotion (product video) cell
        assertDealPage(open(main, "Promotion deal 1"), "941");
        scrollToText(main, "Brand one main"); // brand banner BND1: its title opens the brand's link
        assertDealPage(open(main, "Brand one main"), "951");
        scrollToText(main, "Brand two deal 1"); // BND2: a deal of its grid
        assertDealPage(open(main, "Brand two deal 1"), "962");
    }

    /** Brand banners BND3 and BND4 show the stub feed's items; their title, deals and link slots open what they name. */
    @Test
    public void brandBanners3And4OpenTheirLinks() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        scrollToText(main, "Brand three"); // BND3: the logo text and the main title open the brand's link
        assertDealPage(open(main, "Brand three main"), "1001");
        scrollToId(main, "brand_banner3_item_img").performClick(); // its first deal
        assertDealPage(LaunchMain.settle(main, 8000), "1002");
        RecyclerView items = (RecyclerView) scrollToId(main, "brand_banner3_scroll"); // its third item, a link
        items.scrollToPosition(2);
        LaunchMain.layout(main.getWindow().getDecorView());
        items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.brand_banner3_item_img).performClick();
        assertDealPage(LaunchMain.settle(main, 8000), "1004");
        scrollToText(main, "Brand four"); // BND4: the title (HTML) above its slots, a deal and a link
        scrollToId(main, "brand_banner_4_img_prio1").performClick();
        assertDealPage(LaunchMain.settle(main, 8000), "1011");
        scrollToId(main, "brand_banner_4_img_prio2").performClick();
        assertDealPage(LaunchMain.settle(main, 8000), "1012");
    }

    /** BND5 shows its first four deals, a deal opens its page; its "all" opens BrandBanner5Activity, which loads the banner's list from its next URL. */
    @Test
    public void brandBanner5AllOpensItsDealList() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        scrollToText(main, "Brand five");
        scrollToText(main, "Brand five deal 4");
        assertDealPage(open(main, "Brand five deal 1"), "1021");
        scrollToText(main, "Brand five");
        LaunchMain.click(main, "wpick_brand_banner_5_all");
        Activity all = LaunchMain.settle(main, 8000);
        assertEquals(BrandBanner5Activity.class, all.getClass());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("api/home/brandBanner5.json")));
        assertEquals(String.valueOf(((BrandBanner5Activity) all).getViewModel().getState().getValue()),
                6, ((BrandBanner5Activity) all).getItemDeals().size());
        composeLayout(all);
        assertDealPage(open(all, "Brand five list deal 1"), "1031"); // a row's deal opens its page
    }

    /** BND5 with five deals has two pages; moving a page shows the fifth deal. */
    @Test
    public void brandBanner5OfFiveDealsPagesToItsFifthDeal() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        String feed = served("api/home/wpick.json").replaceAll(",\\s*\\{\"deal\": \\{\"dispNm\": \"Brand five deal [678]\"[^\n]*?\"value\": \"102[678]\"}}}", "");
        assertFalse(feed, feed.contains("Brand five deal 6"));
        server.answer("/api/home/wpick.json", 200, feed);
        Activity main = LaunchMain.launch(null, 20000);
        View cell = (View) scrollToText(main, "Brand five").getParent();
        BrandBanner5Binding banner = DataBindingUtil.getBinding(cell);
        assertEquals("2", banner.wpickBrandBanner5PageTotal.getText().toString());
        LaunchMain.click(main, "wpick_brand_banner_5_next"); // from the first page it moves to the last
        scrollToText(main, "Brand five deal 5");
    }

    /** The rolling banner's "all" opens BannerListActivity with the feed's rolling banners. */
    @Test
    public void rollingBannerAllOpensTheBannerList() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        scrollToId(main, "wpickBigBannerCountLayout").performClick();
        Activity list = LaunchMain.settle(main, 8000);
        assertEquals(BannerListActivity.class, list.getClass());
        assertEquals(List.of("Rolling banner 1", "Rolling banner 2", "Rolling banner 3"), banners(list));
        clickFirstBanner(list);
        assertDealPage(LaunchMain.settle(list, 8000), "921"); // the first row's link
    }

    /** Touches the first row of BannerListActivity's list. */
    private static void clickFirstBanner(Activity list) {
        RootForTest root = composeLayout(list);
        for (SemanticsNode n : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
            androidx.compose.ui.geometry.Rect r = n.getBoundsInRoot(); // the rows are the full-width images (their description is empty)
            if (!n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) || r.getWidth() < 600) continue;
            long t = SystemClock.uptimeMillis();
            float x = (r.getLeft() + r.getRight()) / 2, y = (r.getTop() + r.getBottom()) / 2;
            ((View) root).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            ((View) root).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            return;
        }
    }

    /** A rolling banner whose one entry has no link leaves the cell without pages; the feed goes on to its later cells. */
    @Test
    public void rollingBannerWithoutLinksLeavesTheFeedShown() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        String feed = served("api/home/wpick.json").replaceFirst("(?s)\"bigBanner\": \\[.*?}}],",
                "\"bigBanner\": [{\"imgUrl\": \"" + server.baseUrl() + "img/deal.png\"}],");
        server.answer("/api/home/wpick.json", 200, feed);
        Activity main = LaunchMain.launch(null, 20000);
        scrollToText(main, "Personal deal 1"); // the personal deals follow the rolling banner
        // the cell counts no banner (none has a link)
        assertEquals("0", ((TextView) scrollToId(main, "wpickBigBannerCountLayout").findViewById(R.id.wpick_banner_num_all)).getText().toString());
    }

    /** The top banner's "all" opens the same list screen with the feed's top banners (its banner type 1). */
    @Test
    public void topBannerAllOpensTheBannerListOfTopBanners() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        scrollToId(main, "wpick_top_banner_count_layout").performClick();
        Activity list = LaunchMain.settle(main, 8000);
        assertEquals(BannerListActivity.class, list.getClass());
        assertEquals(List.of("Top banner 1", "Top banner 2"), banners(list));
    }

    /** The banner list recreated with its screen (a rotation) shows each banner once. */
    @Test
    public void bannerListShowsEachBannerOnceAfterItIsRecreated() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        scrollToId(main, "wpickBigBannerCountLayout").performClick();
        ActivityController<BannerListActivity> list = Robolectric.buildActivity(BannerListActivity.class, LaunchMain.next(main)).setup();
        LaunchMain.settle(list.get(), 8000);
        list.recreate();
        LaunchMain.settle(list.get(), 8000);
        assertEquals(List.of("Rolling banner 1", "Rolling banner 2", "Rolling banner 3"), banners(list.get()));
    }

    /** A banner opened from the list is not opened again when the list is recreated afterwards (a rotation). */
    @Test
    public void bannerOpenedBeforeTheListIsRecreatedIsNotOpenedAgain() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        scrollToId(main, "wpickBigBannerCountLayout").performClick();
        ActivityController<BannerListActivity> list = Robolectric.buildActivity(BannerListActivity.class, LaunchMain.next(main)).setup();
        LaunchMain.settle(list.get(), 8000);
        clickFirstBanner(list.get());
        LaunchMain.next(list.get()); // the deal page
        list.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(list.get()).getNextStartedActivity());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * A trend keyword request that fails (HTTP 500; the init names the trend URLs, the feed holds a trend cell) leaves the
     * home feed shown, and no error escapes to the main thread (on a device, a crash).
     */
    @Test
    public void trendKeywordRequestFailureLeavesTheFeed() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        AppEnvironment.getInstance().setInit(false); // a new process: the intro asks for the init answer again
        String base = server.baseUrl();
        server.answer("/api/app/v2/initAppInfo.json", 200, served("api/app/v2/initAppInfo.json").replace("\"urls\": {",
                "\"urls\": {\"trendKeyword\": \"" + base + "api/home/trendKeyword.json\", \"trendAiPlus\": \"" + base + "api/home/trendAiPlus.json\","));
        server.answer("/api/home/wpick.json", 200, served("api/home/wpick.json").replace("\"pickBanner\": [", "\"pickBanner\": [{\"trendRecommend\": {}}, "));
        String deal = "{\"deal\": {\"dispNm\": \"AI deal\", \"salePrice\": 1000, \"mediumImgUrl\": \"" + base + "img/deal.png\"}}";
        server.answer("/api/home/trendAiPlus.json", 200, "{\"data\": [{\"tagName\": \"Trend tag\", \"deals\": [" + String.join(", ", Collections.nCopies(4, deal)) + "]}]}");
        server.answer("/api/home/trendKeyword.json", 500, "{}");
        List<Throwable> uncaught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            Activity main = LaunchMain.launch(null, 20000);
            scrollToText(main, "Pick 1 deal 1");
        } finally {
            thread.setUncaughtExceptionHandler(before);
        }
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("api/home/trendKeyword.json")));
        assertEquals(List.of(), uncaught);
    }

    /** The banners that BannerListActivity lists (its rows' data). */
    static List<String> banners(Activity list) {
        List<String> shown = new ArrayList<>();
        for (WPickData.WPickLink l : ((BannerListActivity) list).getViewModel().getData()) shown.add(l.getLink().getImgAlt());
        return shown;
    }

    /** The YouTube cell shows its data-bound titles (bound on the next frame); its detail area opens the cell's link. */
    @Test
    public void youtubeCellShowsItsTitles() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        View cell = youtubeCell(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder shown = new StringBuilder();
        StartTest.collectTexts(cell, shown);
        String texts = shown.toString().replace("\n", ""); // the title views wrap their text with line feeds
        assertTrue(shown.toString(), texts.contains("YouTube video 1") && texts.contains("YouTube sub 1"));
        cell.findViewById(R.id.deal_list_ll_footer).performClick();
        assertDealPage(LaunchMain.settle(main, 8000), "971");
    }

    /**
     * The YouTube cell's served player (its page's script does not run here: the test calls the player's script bridge as
     * the page does): once ready it cues the cell's video from the second an earlier pause saved; a pause saves the
     * second it reached, and the video's end cues it from the start.
     */
    @Test
    public void youtubeCellCuesItsVideoFromWhereItPaused() throws Exception {
        ShopServer.shared().reset();
        // the binder keeps pauses in AppUtils.appContext's preferences: the Application of the JVM's first test that read it
        SharedPreferences saved = AppUtils.INSTANCE.getAppContext().getSharedPreferences("YOUTUBE_PLAY_SHARED_PREF", Context.MODE_PRIVATE);
        // a pause saved today (the main screen clears what was saved before the day's reset time)
        saved.edit().putLong("YoutubeResetDayTime", System.currentTimeMillis()).putInt("video1", 12).commit();
        Activity main = LaunchMain.launch(null, 20000);
        View player = youtubeCell(main).findViewById(R.id.youtube_player_view);
        // the player loads its page once the system reports the network (a sticky broadcast on a device)
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        WebView page = SearchTest.find(player, WebView.class, w -> true);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("javascript:cueVideo('video1', 12.0)", shadowOf(page).getLastLoadedUrl());

        bridge.sendVideoCurrentTime("20.4");
        bridge.sendStateChange("PAUSED");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(20, saved.getInt("video1", 0));
        bridge.sendStateChange("ENDED");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("javascript:cueVideo('video1', 0.0)", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * The feed's ad video (the stub's variable adVideoKey puts it among the promotion banners): its cell, scrolled into
     * view, plays the video the stub serves through ExoPlayer, and a click on it opens its landing (type 5, a deal).
     */
    @Test
    public void adVideoCellPlaysTheServedVideoAndOpensItsLanding() throws Exception {
        ShopServer.shared().reset().set("adVideoKey", "adVideo");
        // the user's setting "play ad videos: always" (the default plays on Wi-Fi only)
        RuntimeEnvironment.getApplication().getSharedPreferences("PrefSpace", Context.MODE_PRIVATE).edit().putInt("VideoAutoPlay", 0).commit();
        Activity main = LaunchMain.launch(null, 20000);
        RecyclerView list = feed(main);
        AdBannerTimeLineListViewHolder ad = (AdBannerTimeLineListViewHolder) scrollTo(main, "the ad video",
                l -> SearchTest.find(l, AdBannerTimeLineListViewHolder.class, v -> true));
        int[] at = new int[2], top = new int[2];
        ad.getLocationOnScreen(at);
        list.getLocationOnScreen(top);
        // scrolled wholly into view as a user scrolls (a row plays when 85 % of it shows, checked once the list stops)
        list.smoothScrollBy(0, at[1] - top[1] - 100);
        // asked to play, the player fetches the served file over HTTP: up to 20 s on a busy machine
        String video = "GET /video/ad_banner.mp4";
        for (int i = 0; i < 1000 && !(ad.isPlaying() && ShopServer.shared().requests().contains(video)); i++) {
            LaunchMain.layout(list.getRootView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("plays", ad.isPlaying());
        assertTrue(ShopServer.shared().requests().contains(video));
        ad.performClick();
        assertDealPage(LaunchMain.settle(main, 8000), "1234");
    }

    /** Scrolls the home feed to the YouTube cell (its titles' view shown); answers the cell. */
    private static View youtubeCell(Activity main) {
        return scrollTo(main, "the YouTube cell", list -> {
            View t = SearchTest.find(list, LineFeedCharTextView.class, v -> true);
            return t == null ? null : (View) t.getParent();
        });
    }

    /**
     * Runs the frames that a Compose screen's recomposition waits for, then measures and lays out its Compose view (which
     * otherwise measures a changed list only when it is drawn, and Robolectric draws nothing); answers that view.
     */
    static RootForTest composeLayout(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = SearchTest.find(a.getWindow().getDecorView(), View.class, v -> v instanceof RootForTest);
        assertTrue("no Compose view in " + a.getClass().getName(), root != null);
        ((RootForTest) root).measureAndLayoutForTest();
        return (RootForTest) root;
    }

    /** The shown vertical list of the front page (the home feed). */
    static RecyclerView feed(Activity a) {
        Rect r = new Rect();
        RecyclerView list = SearchTest.find(LaunchMain.layout(a.getWindow().getDecorView()), RecyclerView.class,
                v -> v.getLayoutManager() instanceof LinearLayoutManager && v.getGlobalVisibleRect(r)
                        && ((LinearLayoutManager) v.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL);
        assertTrue("no shown list in " + a.getClass().getName(), list != null);
        return list;
    }

    /** Scrolls the home feed from its top until a view of {@code id} (an id name) is shown; answers it. */
    static View scrollToId(Activity a, String id) {
        int res = a.getResources().getIdentifier(id, "id", a.getPackageName());
        return scrollTo(a, id, list -> list.findViewById(res));
    }

    /** Scrolls the home feed from its top until a TextView showing {@code text} is laid out; answers it. */
    static View scrollToText(Activity a, String text) {
        return scrollTo(a, text, list -> SearchTest.find(list, TextView.class, t -> text.contentEquals(t.getText())));
    }

    static View scrollTo(Activity a, String what, java.util.function.Function<RecyclerView, View> look) {
        View v = LaunchMain.scrollTo(feed(a), look);
        if (v == null) throw new AssertionError("no " + what + " in the home feed:\n" + SetupTest.texts(a));
        return v;
    }

    static Activity open(Activity main, String cellText) throws Exception {
        LaunchMain.click(main, cellText);
        return LaunchMain.settle(main, 8000);
    }

    /** What the stub server, as it is set, answers to {@code path} (its data file rendered), to answer a changed copy. */
    static String served(String path) throws Exception {
        try (InputStream in = new URL(ShopServer.shared().baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void assertDealPage(Activity a, String dealId) throws Exception {
        WebView web = SearchTest.find(a.getWindow().getDecorView(), WebView.class, w -> true);
        assertTrue("no web view in " + a.getClass().getName(), web != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ShopServer.shared().baseUrl() + "m/deal/" + dealId));
    }

    private static void scrollToEnd(View v) {
        for (int i = 0; i < 40 && v instanceof RecyclerView && v.canScrollVertically(1); i++) v.scrollBy(0, 500);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollToEnd(((ViewGroup) v).getChildAt(i));
    }
}
