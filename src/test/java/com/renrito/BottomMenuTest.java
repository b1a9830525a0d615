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

/** The bottom menu of the main tabs: each item, tapped as a user taps it, shows its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BottomMenuTest {

    @Test
    public void eachItemShowsItsPage() throws Exception {
        ShopServer.shared().reset();
        // without downloaded icons for the server's tabs the second item is the category page
        tapAll(new String[][]{{"카테고리", "category"}, {"최근본/찜", "recently"}, {"마이페이지", "mypage"}, {"홈", "home"}});
    }

    private static void tapAll(String[][] items) throws Exception {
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
