package com.renrito;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Home tab's GNB pager: each page type the code handles shows its module from the stub server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabTest {

    @Test
    public void wpickPageListsTheFeedDeals() throws Exception {
        String texts = textsAfter(null);
        assertTrue(texts, texts.contains("Pick 1 deal 1"));
    }

    @Test
    public void bestPageListsTheBestDeals() throws Exception {
        String texts = textsAfter("베스트");
        assertTrue(texts, texts.contains("Best deal 1"));
    }

    @Test
    public void eventPageShowsTheEventDealsWebPage() throws Exception {
        ShopServer.shared().reset();
        Activity a = LaunchMain.launch(null, 20000);
        LaunchMain.click(a, "이벤트");
        a = LaunchMain.settle(a, 5000);
        WebView web = find(a.getWindow().getDecorView(), WebView.class);
        assertTrue("no web view on the event page", web != null);
        assertEquals(ShopServer.shared().baseUrl() + "m/event/deals1", web.getUrl());
    }

    private static String textsAfter(String gnbTab) throws Exception {
        ShopServer.shared().reset();
        Activity a = LaunchMain.launch(null, 20000);
        assertEquals(MainTabActivity.class, a.getClass());
        if (gnbTab != null) {
            LaunchMain.click(a, gnbTab);
            a = LaunchMain.settle(a, 5000);
        }
        StringBuilder texts = new StringBuilder();
        StartTest.collectTexts(LaunchMain.layout(a.getWindow().getDecorView()), texts);
        return texts.toString();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
