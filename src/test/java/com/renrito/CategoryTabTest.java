package com.renrito;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;

/** Bottom menu → Category: the category tab lists the shop's categories (server's category main answer); a category opens its children. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryTabTest {

    @Test
    public void categoryTabListsCategoriesAndTheirChildren() throws Exception {
        ShopServer.shared().reset();
        Activity main = HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리");
        String texts = HistoryTabTest.texts(main);
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().contains("GET /api/category/main.json"));
        assertTrue(texts, texts.contains("패션의류") && texts.contains("가전디지털"));

        main = click(main, "패션의류");
        texts = HistoryTabTest.texts(main);
        assertTrue(texts, texts.contains("여성의류") && texts.contains("남성의류"));

        main = click(main, "여성의류");
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/category/classification.json") && r.contains("cateCd=101")));
        texts = HistoryTabTest.texts(main);
        assertTrue(texts, texts.contains("카테고리 딜 1"));

    }

    /** Clicks the clickable view holding the text {@code text}. */
    static Activity click(Activity a, String text) throws Exception {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return HistoryTabTest.settled(a);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
