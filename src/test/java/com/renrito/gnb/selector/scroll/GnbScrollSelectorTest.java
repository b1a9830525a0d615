/*
 * Builds a GnbScrollSelector from the home tab list the stub shop server serves, then checks the
 * tabs it draws, which tab starts selected, and what a click reports. The helper parses
 * gnbInfo.json into GnbManager, turns each home menu entry into a CategoryItem2, attaches the
 * selector to an activity and selects the first tab. The test reads each tab as a child of the
 * ll_scroll_bg strip.
 */
package com.renrito.gnb.selector.scroll;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.gnb.GnbItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.category2.CategoryItem2;
import gnb.GnbManager;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GNB selector: the server's home tabs (gnbInfo.json through GnbManager) are shown, and a click reports its position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GnbScrollSelectorTest {

    private static GnbScrollSelector selectorWithServerTabs(List<Integer> clicked) throws Exception {
        // Fetched over a real connection from the shared stub server; the try block closes the
        // stream once the body is read as UTF-8.
        try (InputStream in = new URL(ShopServer.shared().baseUrl() + "api/app/v2/gnbInfo.json").openStream()) {
            GnbManager.INSTANCE.setGnb(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        ArrayList<CategoryItem2> items = new ArrayList<>();
        for (GnbItemInfo info : GnbManager.INSTANCE.getHomeGnb().getMenuList()) {
            // Each item keeps the menu entry's id, name and type, in the order the server lists
            // them.
            CategoryItem2 item = new CategoryItem2(info.getLocId(), info.getLocName());
            item.setType(info.getMenuType());
            items.add(item);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GnbScrollSelector selector = new GnbScrollSelector(activity);
        activity.setContentView(selector);
        selector.setCategoryItems(items);
        // Each reported click appends the Position value from the listener's bundle, so the list
        // holds the clicks in order.
        selector.setOnGnbScrollSelectorEventListener((Bundle args) -> clicked.add(args.getInt("Position")));
        // Selects the first tab before any checks; idling then runs whatever work is queued on the
        // main looper.
        selector.setItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        return selector;
    }

    /**
     * The index-th child of the tab strip, one ViewGroup per tab.
     */
    private static ViewGroup tab(GnbScrollSelector selector, int index) {
        return (ViewGroup) ((ViewGroup) selector.findViewById(R.id.ll_scroll_bg)).getChildAt(index);
    }

    @Test
    public void showsTheServersTabsAndReportsTheClickedOne() throws Exception {
        List<Integer> clicked = new ArrayList<>();
        GnbScrollSelector selector = selectorWithServerTabs(clicked);
        // The stub's gnbInfo.json yields four tabs, and the second one is named 베스트.
        assertEquals(4, ((ViewGroup) selector.findViewById(R.id.ll_scroll_bg)).getChildCount());
        assertEquals("베스트", ((TextView) tab(selector, 1).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(tab(selector, 0).isSelected());

        // ClickGuard's last click time is process-wide: start a day later so no earlier click is near.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        tab(selector, 2).performClick();
        tab(selector, 1).performClick(); // within 300 ms of the first: dropped
        // The test marks the reported position selected itself; afterwards tab 2 is selected and
        // tab 0 no longer is.
        selector.setCategorySelected(clicked.get(0), true);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first click, on tab 2, got past the guard.
        assertEquals(List.of(2), clicked);
        assertTrue(tab(selector, 2).isSelected());
        assertFalse(tab(selector, 0).isSelected());
    }
}
