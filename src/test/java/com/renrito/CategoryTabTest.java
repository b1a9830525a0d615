package com.renrito;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.CategoryListBinding3;
import com.renrito.category.main.CategoryExhibitActivity;
import com.renrito.category.npcategorylist.ui.childwheel.NpCategoryChildWheelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bottom menu → Category: the category tab lists the shop's categories (server's category main answer); a category opens its children. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryTabTest {

    @Test
    public void categoryTabListsCategoriesAndTheirChildren() throws Exception {
        ShopServer.shared().reset();
        Activity main = HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리");
        String texts = SetupTest.texts(main);
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().contains("GET /api/category/main.json"));
        assertTrue(texts, texts.contains("패션의류") && texts.contains("가전디지털"));

        main = click(main, "패션의류");
        texts = SetupTest.texts(main);
        assertTrue(texts, texts.contains("여성의류") && texts.contains("남성의류"));

        main = click(main, "여성의류");
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/category/classification.json") && r.contains("cateCd=101")));
        texts = SetupTest.texts(main);
        assertTrue(texts, texts.contains("카테고리 딜 1"));

    }

    /**
     * The category main's exhibit row opens the exhibit screen with every exhibit banner; an NP category list's
     * title opens the child-category wheel with the same-grade categories, and the one picked there opens its list.
     */
    @Test
    public void exhibitScreenAndChildCategoryWheel() throws Exception {
        ShopServer.shared().reset();
        Activity main = HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리");
        Activity exhibit = click(main, "기획전 전체보기");
        assertTrue(String.valueOf(exhibit), exhibit instanceof CategoryExhibitActivity);
        assertEquals(2, ((RecyclerView) exhibit.findViewById(R.id.rv_banner)).getAdapter().getItemCount());
        exhibit.finish();

        click(main, "패션의류");
        click(main, "여성의류");
        CategoryListBinding3 list = DataBindingUtil.findBinding(main.findViewById(R.id.rc_main_category_list));
        list.vCategoryTitle.performClick();
        Activity wheel = HistoryTabTest.settled(main);
        assertTrue(String.valueOf(wheel), wheel instanceof NpCategoryChildWheelActivity);
        String texts = SetupTest.texts(wheel);
        assertTrue(texts, texts.contains("여성의류") && texts.contains("남성의류") && texts.contains("언더웨어"));
        click(wheel, "남성의류");
        shadowOf(main).receiveResult(wheel.getIntent(), shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());
        HistoryTabTest.settled(main);
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/category/classification.json") && r.contains("cateCd=102")));
    }

    /** Clicks the clickable view holding the text {@code text}. */
    static Activity click(Activity a, String text) throws Exception {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return HistoryTabTest.settled(a);
    }

    static View find(View v, String text) {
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
