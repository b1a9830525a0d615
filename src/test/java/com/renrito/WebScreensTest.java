package com.renrito;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Web screens reached from the main screen: a server-defined bottom tab's web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebScreensTest {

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
}
