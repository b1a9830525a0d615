package com.renrito;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrito.home.best.BestListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home cells (app/ad) of the WPick and best pages render the server's data, and a click opens what the cell's link names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeCellsTest {

    @Test
    public void cellsOpenWhatTheirLinksName() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 20000);
        assertDealPage(open(main, "오늘특가"), "901"); // quick menu cell
        assertDealPage(open(main, "Pick 1 deal 1"), "701"); // WPick deal cell
        LaunchMain.click(main, "베스트");
        LaunchMain.settle(main, 5000);
        scrollToEnd(main.getWindow().getDecorView()); // the more button follows the category's deals
        Activity best = open(main, "All 베스트 더보기");
        assertEquals(BestListActivity.class, best.getClass());
        String texts = SetupTest.texts(best);
        assertTrue(texts, texts.contains("Best 0 list deal 1"));
    }

    private static Activity open(Activity main, String cellText) throws Exception {
        LaunchMain.click(main, cellText);
        return LaunchMain.settle(main, 8000);
    }

    private static void assertDealPage(Activity a, String dealId) throws Exception {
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
