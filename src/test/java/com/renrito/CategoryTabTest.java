package com.renrito;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import android.webkit.CookieManager;

import app.category.favorite.FavoriteStoreModifyDialogFragment;
import app.category.tabs.CategoryFavoriteFragment;
import app.category3.CategoryFragmentTag;
import app.category3.CategoryViewType;
import app.category3.PreferenceKey;
import app.databinding3.CategoryListBinding;
import app.databinding3.CategoryListBinding3;
import app.databinding3.CategoryStoreBinding2;
import app.databinding3.FavoriteAddedItemBinding;
import app.databinding3.FavoriteAddedItemBinding2;
import com.google.gson.reflect.TypeToken;
import category.list.CategoryListFragment;
import com.renrito.category.favorite.ui.main.data.FavoriteData;
import com.renrito.category.favorite.ui.main.data.FavoriteLink;
import com.renrito.category.main.CategoryExhibitActivity;
import com.renrito.category.npcategorylist.ui.childwheel.NpCategoryChildWheelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import app.util3.WmpDomains;
import preference.PreferenceHelper;

import shopserver.ShopServer;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bottom menu → Category: the category tab lists the shop's categories (server's category main answer); a category opens its children. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryTabTest {

    @Before
    public void freshClickGuard() {
        SearchTest.resetClickGuard();
    }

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

    /** An NP category list's sort popup and option filter ask for the list again with the chosen sort and filter; its end asks for the next page. */
    @Test
    public void npListPagingSortAndFilter() throws Exception {
        ShopServer.shared().reset();
        Activity main = HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리");
        click(main, "패션의류");
        main = click(main, "여성의류");
        CategoryListBinding bar = DataBindingUtil.findBinding(main.findViewById(R.id.tv_total_count_title));
        bar.wonderSortLayout.performClick();
        HistoryTabTest.settled(main);
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(SetupTest.texts(sorts), LaunchMain.tap(sorts, "낮은가격순"));
        HistoryTabTest.settled(main);
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/category/classification.json") && r.contains("sort=LOW_PRICE")));

        bar = DataBindingUtil.findBinding(main.findViewById(R.id.tv_total_count_title));
        bar.wonderOptionFilterLayout.performClick();
        HistoryTabTest.settled(main);
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/category/classification.json") && r.contains("freeShip=Y") && r.contains("sort=LOW_PRICE")));

        RecyclerView list = SearchTest.find(main.getWindow().getDecorView(), RecyclerView.class,
                r -> r.getAdapter() != null && r.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        HistoryTabTest.settled(main);
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/category/deals.json") && r.contains("page=2")));
    }

    /**
     * An NP list's child categories: their row heads the list, and once the list scrolls past it the row's strip
     * stays fixed above the deals (the sticky bar); back at the top the bar is empty again.
     */
    @Test
    public void npListChildCategoriesStickAboveTheDeals() throws Exception {
        ShopServer.shared().reset();
        Activity main = HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리");
        click(main, "패션의류");
        main = click(main, "여성의류");
        CategoryListBinding3 list = DataBindingUtil.findBinding(main.findViewById(R.id.rc_main_category_list));
        assertTrue(SetupTest.texts(list.rcMainCategoryList), words(list.rcMainCategoryList).contains("세부분류 4"));
        assertEquals(0, list.vgNpSearchFixStickyBg.getChildCount());

        list.rcMainCategoryList.scrollBy(0, 1200);
        HistoryTabTest.settled(main);
        String bar = words(list.vgNpSearchFixStickyBg);
        assertTrue(bar, bar.contains("세부분류 1"));

        list.rcMainCategoryList.scrollBy(0, -100000);
        HistoryTabTest.settled(main);
        assertEquals(0, list.vgNpSearchFixStickyBg.getChildCount());
    }

    /**
     * An NP list's load states: a failed answer shows the error popup, whose "다시 시도" asks again; a category
     * without deals shows "판매중인 상품이 없습니다."; when a chosen filter leaves none, the list says "선택하신 조건의
     * 상품이 없습니다." and its button clears the filter and asks again.
     */
    @Test
    public void npListErrorAndEmptyStates() throws Exception {
        ShopServer server = ShopServer.shared().reset().answer("/api/category/classification.json", 500, "{}");
        Activity main = HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리");
        click(main, "패션의류");
        main = click(main, "여성의류");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(HistoryTabTest.shown(main), error != null && error.isShowing());

        server.answer("/api/category/classification.json", 200, "{\"data\": {\"order\": [\"allProd\"], \"allProd\": {\"data\": "
                + "{\"deals\": [], \"checkFilter\": [{\"idx\": 0, \"name\": \"무료배송\", \"type\": \"freeShip\", \"value\": \"Y\"}]}}}}");
        assertTrue(LaunchMain.tap(error.getWindow().getDecorView(), "다시 시도"));
        main = HistoryTabTest.settled(main);
        assertEquals(server.requests().toString(), 2, server.requests().stream()
                .filter(r -> r.startsWith("GET /api/category/classification.json")).count());
        assertTrue(HistoryTabTest.shown(main), SetupTest.texts(main).contains("판매중인 상품이 없습니다."));

        CategoryListBinding bar = DataBindingUtil.findBinding(main.findViewById(R.id.tv_total_count_title));
        bar.wonderOptionFilterLayout.performClick();
        main = HistoryTabTest.settled(main);
        View empty = find(main.getWindow().getDecorView(), "선택하신 조건의 상품이 없습니다.");
        assertTrue(HistoryTabTest.shown(main), empty != null);
        ((ViewGroup) empty.getParent()).getChildAt(1).performClick();
        HistoryTabTest.settled(main);
        List<String> asked = server.requests().stream().filter(r -> r.startsWith("GET /api/category/classification.json")).collect(Collectors.toList());
        assertTrue(asked.toString(), asked.get(asked.size() - 2).contains("freeShip=Y") && !asked.get(asked.size() - 1).contains("freeShip=Y"));
    }

    /**
     * An NP category list made again with its screen (a rotation: its view model is kept) tracks deal impressions
     * on the list it now shows, not on the destroyed one.
     */
    @Test
    public void npListMadeAgainTracksImpressionsOnItsNewList() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.launch(null, 15000);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, CategoryListFragment.Companion.create(
                CategoryListFragment.CategoryLinkType.DIVISION, "101", "여성의류", "패션의류", "100", 0, 0, null, null, null), "list").commitNow();
        HistoryTabTest.settled(host.get());

        host.recreate();
        HistoryTabTest.settled(host.get());
        CategoryListFragment list = (CategoryListFragment) host.get().getSupportFragmentManager().findFragmentByTag("list");
        assertSame(list.getBinding().rcMainCategoryList, list.getCategoryViewModel().getNpCategoryListImpressionLogHelper().getRecyclerView());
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

    /**
     * An exhibit banner's category link (CATEGORY_GROUP, menu type 4) goes on where the home GNB holds its loc id:
     * the fashion exhibit opens the category screen with that group's list.
     */
    @Test
    public void exhibitBannerOpensItsCategoryList() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity exhibit = click(HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리"), "기획전 전체보기");
        View banner = ((RecyclerView) exhibit.findViewById(R.id.rv_banner)).getChildAt(0);
        banner = SearchTest.find(banner, View.class, View::hasOnClickListeners);
        banner.performClick();
        Activity list = HistoryTabTest.settled(exhibit);
        assertTrue(String.valueOf(list), list instanceof CategoryTabActivity);
        assertTrue(server.requests().toString(), server.requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/category/classification.json") && r.contains("=100")));
    }

    /**
     * The category main's store tab lists the shop's stores; for a member, its "찜한 스토어" header lists the wished
     * stores and its edit button opens the store favourites' dialog, where removing a store and saving sends the
     * change to the init answer's modify URL.
     */
    @Test
    public void storeTabFavouriteStoresAreEdited() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 15000);
        CookieManager.getInstance().setCookie(WmpDomains.getWmpCookieSyncDomain(), "setGM=member");
        main = HistoryTabTest.clickMenu(main, "카테고리");
        HistoryTabTest.tab(main.getWindow().getDecorView(), "스토어");
        main = HistoryTabTest.settled(main);
        assertTrue(HistoryTabTest.shown(main), HistoryTabTest.requested("GET /api/category/store.json") && SetupTest.texts(main).contains("산지직송몰"));

        CategoryStoreBinding2 store = DataBindingUtil.findBinding(main.findViewById(R.id.rc_store));
        store.rlStoreHeader.tvTabCategoryFavorite.performClick();
        main = HistoryTabTest.settled(main);
        assertTrue(HistoryTabTest.shown(main), HistoryTabTest.requested("POST /api/wish/stores.json")
                && SetupTest.texts(store.rlStoreHeader.rvCategoryFavoriteList).contains("찜스토어1"));
        store.rlStoreHeader.tvModify.performClick();
        main = HistoryTabTest.settled(main);

        FavoriteStoreModifyDialogFragment edit = (FavoriteStoreModifyDialogFragment) ((FragmentActivity) main)
                .getSupportFragmentManager().findFragmentByTag(FavoriteStoreModifyDialogFragment.TAG);
        assertEquals(3, edit.binding.flFavorStoreContainer.getChildCount());
        FavoriteAddedItemBinding row = DataBindingUtil.findBinding(edit.binding.flFavorStoreContainer.findViewWithTag("P901"));
        row.llFavoriteAddedItemDelete.performClick();
        HistoryTabTest.settled(main);
        assertEquals(2, edit.binding.flFavorStoreContainer.getChildCount());
        edit.binding.tvSave.performClick();
        HistoryTabTest.settled(main);
        assertTrue(server.requests().toString(), HistoryTabTest.requested("POST /api/category/storeModify.json"));
    }

    /**
     * The category tab's favourites: "찜한 카테고리" → 편집 opens the edit dialog with the shop's categories; tapping a
     * category adds it (the count shows it), tapping it again removes it, and 저장 (with its confirmation dialog) puts
     * the chosen ones into the tab's favourite list and the preferences.
     */
    @Test
    public void favouriteCategoriesAreAddedRemovedAndSaved() throws Exception {
        ShopServer.shared().reset();
        Activity main = HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리");
        main = click(click(main, "찜한 카테고리"), "편집");
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        DialogFragment edit = (DialogFragment) fm.findFragmentByTag("category_favorite_edit_dialog");
        View sheet = edit.requireDialog().getWindow().getDecorView();
        for (String name : new String[]{"여성의류", "남성의류", "여성의류"}) {
            categoryRow(sheet, name).performClick();
            HistoryTabTest.settled(main);
        }
        assertTrue(SetupTest.texts(sheet), SetupTest.texts(sheet).contains("1 / 10"));

        LaunchMain.tap(sheet, "저장");
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(SetupTest.texts(saved.getWindow().getDecorView()).contains("저장되었습니다."));
        LaunchMain.tap(saved.getWindow().getDecorView(), "확인");
        HistoryTabTest.settled(main);
        assertTrue(!edit.isAdded());
        CategoryFavoriteFragment favourites = (CategoryFavoriteFragment) fm.findFragmentByTag(CategoryFragmentTag.Category.getFragmentTagName());
        String shown = SetupTest.texts(favourites.binding.rvCategoryFavoriteList);
        assertTrue(shown, shown.contains("남성의류") && !shown.contains("여성의류"));
        List<?> kept = PreferenceHelper.INSTANCE.getPreferenceList(main, PreferenceKey.CategoryFavorite.getPreferenceName(),
                new TypeToken<List<FavoriteData>>() {}.getType());
        assertEquals(1, kept.size());

        View row = find(favourites.binding.rvCategoryFavoriteList, "남성의류");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        HistoryTabTest.settled(main);
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/category/classification.json") && r.contains("cateCd=102")));
    }

    /**
     * The favourites' dialogs: a kept favourite whose category the shop no longer lists says so when tapped; the
     * edit dialog refuses an eleventh favourite, and its clear-all button asks first, then empties the choice.
     */
    @Test
    public void favouriteDialogsForAChangedCategoryTheLimitAndClearAll() throws Exception {
        ShopServer.shared().reset();
        List<FavoriteData> gone = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            FavoriteData f = new FavoriteData("900", CategoryViewType.AddedItem);
            f.setCateCd("90" + i);
            f.setTitle("옛 분류 " + i);
            f.setFavoriteType(PreferenceKey.CategoryFavorite);
            f.setFavoriteLink(new FavoriteLink(CategoryListFragment.CategoryLinkType.DIVISION, "90" + i, "900", "옛 분류 " + i, "옛 그룹"));
            gone.add(f);
        }
        PreferenceHelper.INSTANCE.putPreferenceList(RuntimeEnvironment.getApplication(), PreferenceKey.CategoryFavorite.getPreferenceName(), gone);

        Activity main = click(HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리"), "찜한 카테고리");
        click(main, "옛 분류 1");
        Dialog changed = ShadowDialog.getLatestDialog();
        assertTrue(HistoryTabTest.shown(main), changed.isShowing()
                && SetupTest.texts(changed.getWindow().getDecorView()).contains("카테고리 정보가 변경되어 이전 카테고리로 연결할 수 없습니다."));
        LaunchMain.tap(changed.getWindow().getDecorView(), "확인");

        main = click(main, "편집");
        DialogFragment edit = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("category_favorite_edit_dialog");
        View sheet = edit.requireDialog().getWindow().getDecorView();
        categoryRow(sheet, "여성의류").performClick();
        HistoryTabTest.settled(main);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing() && SetupTest.texts(limit.getWindow().getDecorView()).contains("찜은 최대 10개까지 등록할 수 있습니다."));
        LaunchMain.tap(limit.getWindow().getDecorView(), "확인");
        assertTrue(SetupTest.texts(sheet), SetupTest.texts(sheet).contains("10 / 10"));

        LaunchMain.tap(sheet, "초기화");
        Dialog clear = ShadowDialog.getLatestDialog();
        assertTrue(clear.isShowing() && SetupTest.texts(clear.getWindow().getDecorView()).contains("찜한 카테고리를 모두 삭제하시겠습니까?"));
        LaunchMain.tap(clear.getWindow().getDecorView(), "확인");
        HistoryTabTest.settled(main);
        assertTrue(SetupTest.texts(sheet), SetupTest.texts(sheet).contains("0 / 10"));
    }

    /**
     * A category opened from the menu is listed among the tab's recent categories (kept after going back); its row
     * opens that list again, and its remove button drops it.
     */
    @Test
    public void openedCategoriesAreListedAsRecent() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity main = HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리");
        click(main, "패션의류");
        click(main, "여성의류");
        main.onBackPressed();
        main = HistoryTabTest.settled(main);
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        RecyclerView recent = ((CategoryFavoriteFragment) fm.findFragmentByTag(CategoryFragmentTag.Category.getFragmentTagName())).binding.rvCategoryRecentList;
        View name = find(recent, "여성의류");
        assertTrue(SetupTest.texts(recent), name != null);

        FavoriteAddedItemBinding2 row = DataBindingUtil.findBinding(name);
        row.llMainFavoriteAddedItemNameBorder.performClick();
        HistoryTabTest.settled(main);
        assertEquals(server.requests().toString(), 2, server.requests().stream()
                .filter(r -> r.startsWith("GET /api/category/classification.json") && r.contains("cateCd=101")).count());

        main.onBackPressed();
        main = HistoryTabTest.settled(main);
        CategoryFavoriteFragment tab = (CategoryFavoriteFragment) fm.findFragmentByTag(CategoryFragmentTag.Category.getFragmentTagName());
        row = DataBindingUtil.findBinding(find(tab.binding.rvCategoryRecentList, "여성의류"));
        row.llMainFavoriteAddedItemDelete.performClick();
        HistoryTabTest.settled(main);
        assertTrue(SetupTest.texts(tab.binding.getRoot()), SetupTest.texts(tab.binding.getRoot()).contains("최근 본 카테고리가 없습니다."));
    }

    /** A category name with an emoji: the zero-width spaces go between characters, never inside the emoji. */
    @Test
    public void categoryNameKeepsEmojiWhole() {
        com.renrito.view.EllipsisTextView view = new com.renrito.view.EllipsisTextView(RuntimeEnvironment.getApplication());
        category.list.ui.BindingAdapters.setEllipsText(view, "A\uD83D\uDE00");
        assertEquals("A\u200B\uD83D\uDE00", view.getText().toString());
    }

    /** The texts under {@code v}, without the zero-width spaces that the child-category rows put between letters. */
    static String words(View v) {
        return SetupTest.texts(v).replace("\u200B", "");
    }

    /** The edit dialog's row (clickable) of the category named {@code name}. */
    static View categoryRow(View root, String name) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found)
            if (v.getId() == R.id.tv_category_sub_title) {
                while (!v.hasOnClickListeners()) v = (View) v.getParent();
                return v;
            }
        throw new AssertionError("no row " + name + " in\n" + SetupTest.texts(root));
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
