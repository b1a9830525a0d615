package com.renrito;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bottom menu with the server's two web tabs: each item, tapped as a user taps it, shows its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BottomMenuServerTabsTest {

    @Test
    public void serverTabsTakeTheSecondAndThirdItems() throws Exception {
        // the intro downloads the init answer's tab icons; with them the server's two web tabs replace Category and Search
        ShopServer.shared().reset().set("tabIconPath", "img/");
        tapAll(new String[][]{{"특가", "customSecond"}, {"쇼핑라이브", "customThird"}, {"홈", "home"}});
    }

    static void tapAll(String[][] items) throws Exception {
        Activity a = LaunchMain.launch(null, 20000);
        assertEquals(MainTabActivity.class, a.getClass());
        for (String[] item : items) {
            LaunchMain.click(a, item[0]);
            a = LaunchMain.settle(a, 4000);
            Fragment page = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(item[1]);
            assertTrue(item[0] + " shows " + item[1], page != null && page.isVisible());
            for (MainTabActivity.PageType other : MainTabActivity.PageType.values()) {
                Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(other.getTag());
                if (!other.getTag().equals(item[1]) && f != null) assertTrue(item[0] + " hides " + other, !f.isVisible());
            }
        }
    }
}
