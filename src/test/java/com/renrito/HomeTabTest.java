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
    public void eachPageShowsItsModule() throws Exception {
        ShopServer.shared().reset();
        Activity a = LaunchMain.launch(null, 20000);
        assertEquals(MainTabActivity.class, a.getClass());
        String texts = texts(a);
        assertTrue(texts, texts.contains("Pick 1 deal 1")); // WPick feed (menu type 20)
        LaunchMain.click(a, "베스트");
        a = LaunchMain.settle(a, 5000);
        texts = texts(a);
        assertTrue(texts, texts.contains("Best deal 1")); // NP best (23)
        LaunchMain.click(a, "이벤트");
        a = LaunchMain.settle(a, 5000);
        WebView web = find(a.getWindow().getDecorView(), WebView.class); // the event list's deals web page (12)
        assertTrue("no web view on the event page", web != null);
        assertEquals(ShopServer.shared().baseUrl() + "m/event/deals1", web.getUrl());
    }

    static String texts(Activity a) {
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
