package com.renrito;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.event2.EventNavigator;
import app.login.AppEnvironment;

import com.renrito.event.EventActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab's GNB pager: each page type the code handles shows its module from the stub server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabTest {

    @Test
    public void eachPageShowsItsModule() throws Exception {
        ShopServer.shared().reset();
        Activity a = LaunchMain.launch(null, 20000);
        assertEquals(MainTabActivity.class, a.getClass());
        HomeCellsTest.scrollToText(a, "Pick 1 deal 1"); // WPick feed (menu type 20)
        LaunchMain.click(a, "베스트");
        a = LaunchMain.settle(a, 5000);
        String texts = SetupTest.texts(a);
        assertTrue(texts, texts.contains("Best deal 1")); // NP best (23)
        // the deal's name is laid out with a height: the cell's lines and margins leave it room
        TextView name = SearchTest.find(a.getWindow().getDecorView(), TextView.class,
                v -> v.getId() == R.id.deal_list_title && "Best deal 1".contentEquals(v.getText()));
        assertTrue(texts, name != null && name.getHeight() > 0);
        // and lies on the first screen, above the bottom menu: the cell's picture and its overlays share one square
        int[] nameAt = new int[2], menuAt = new int[2];
        name.getLocationInWindow(nameAt);
        a.findViewById(R.id.compose_compose_bridge_layout).getLocationInWindow(menuAt);
        assertTrue(texts, nameAt[1] + name.getHeight() <= menuAt[1]);
        LaunchMain.click(a, "이벤트");
        a = LaunchMain.settle(a, 5000);
        // the event list's deals web page (12)
        WebView web = SearchTest.find(a.getWindow().getDecorView(), WebView.class, w -> shadowOf(w).getLastLoadedUrl() != null);
        assertTrue(ShopServer.shared().requests().toString(), web != null);
        assertEquals(ShopServer.shared().baseUrl() + "m/event/deals1", shadowOf(web).getLastLoadedUrl());
    }

    /** The init answer's event popup (EventActivity) opens once the first start's permission notice is confirmed; its page opens its link. */
    @Test
    public void eventPopupPageOpensItsLink() throws Exception {
        ShopServer.shared().reset().set("eventPopupKey", "eventPopup");
        AppEnvironment.getInstance().setShowEvent(false); // shown once a process, which outlives each test's app
        SearchTest.resetClickGuard();
        Activity main = LaunchMain.launch(null, 20000);
        SearchTest.confirmPermissionNotice((MainTabActivity) main);
        Activity popup = LaunchMain.settle(main, 8000);
        assertEquals(EventActivity.class, popup.getClass());
        assertEquals("오늘 하루 보지 않기", ((TextView) popup.findViewById(R.id.text_dont_show)).getText().toString()); // close type 2
        View page = SearchTest.find(popup.getWindow().getDecorView(), View.class, v -> "Event page 1".contentEquals(String.valueOf(v.getContentDescription())));
        assertTrue(SetupTest.texts(popup), page != null);
        page.performClick();
        HomeCellsTest.assertDealPage(LaunchMain.settle(popup, 8000), "1101");
    }

    /** The popup's "오늘 하루 보지 않기" closes it and keeps it from a later start of the same day. */
    @Test
    public void eventPopupHiddenForTheDayStaysHidden() throws Exception {
        ShopServer.shared().reset().set("eventPopupKey", "eventPopup");
        AppEnvironment.getInstance().setShowEvent(false);
        Activity main = LaunchMain.launch(null, 20000);
        SearchTest.confirmPermissionNotice((MainTabActivity) main);
        Activity popup = LaunchMain.settle(main, 8000);
        popup.findViewById(R.id.text_dont_show).performClick();
        assertTrue(popup.isFinishing());
        AppEnvironment.getInstance().setShowEvent(false); // a later start: the main screen asks again
        assertFalse(EventNavigator.parseEvent(main));
    }
}
