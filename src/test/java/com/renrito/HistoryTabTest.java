package com.renrito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;

import androidx.databinding.DataBindingUtil;

import android.webkit.CookieManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import app.util3.WmpDomains;

import app.databinding3.RecentlyViewedItemBinding2;
import app.databinding3.WishListBinding;
import app.databinding3.RecentlyViewedNpDealBinding;
import app.recent.RecentStoreManager;
import app.recent2.RecentBrandData;
import app.recent2.RecentCatalogData;
import app.recent3.RecentBrandDataManager;
import app.recent3.RecentCatalogDataManager;
import app.wish3.WishCategory;
import app.login.AppSession;
import com.google.gson.Gson;
import com.renrito.wmpwebmanager.webview.data.WebDealInfo;
import com.renrito.wmpwebmanager.webview.javainterface.WebRecentDealConverter;
import com.renrito.wmpwebmanager.webview.union.WebCommandHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.cookie.WebConstants;
import app.recent.RecentDataManager;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Recently viewed: a deal a deal page reports is recorded (RecentDataManager) for the recently-viewed tab; the bottom
 * menu's Compose items are tapped through their semantics (helpers shared with CategoryTabTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryTabTest {

    /** The rows' buttons pass the click guard. */
    @Before
    public void freshClickGuard() {
        SearchTest.resetClickGuard();
    }

    @Test
    public void viewedDealsAreRecorded() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 15000);
        // A deal page reports the deal it shows (WmpProductInterface.setProductInfo hands it to the web command handler).
        for (String id : new String[]{"7001", "7002"})
            new WebCommandHandler(main, null).onNPDealInfo(main, WebConstants.PageDepth.DEAL, id, new Gson().fromJson(
                    "{\"deal_id\":\"" + id + "\",\"status\":\"A\",\"type\":0,\"image_url\":\"x\"}", WebDealInfo.class));
        assertEquals(2, RecentDataManager.getInstance().getRecentData().size());

        main = clickMenu(main, "최근본/찜");
        String texts = SetupTest.texts(main);
        assertTrue(shown(main), texts.contains("딜 7001") && texts.contains("딜 7002"));

        // Delete one: the row's remove button drops the deal from the records and from the list.
        RecentlyViewedNpDealBinding row = DataBindingUtil.findBinding(CategoryTabTest.find(main.getWindow().getDecorView(), "딜 7001"));
        row.tvRecentlyViewedRemove.performClick();
        main = settled(main);
        assertEquals(1, RecentDataManager.getInstance().getRecentData().size());
        texts = SetupTest.texts(main);
        assertTrue(texts, !texts.contains("딜 7001") && texts.contains("딜 7002"));

        // Delete all, as a deal page's bridge does (WmpProductInterface.delRecentViewProduct); the product chip reloads the list.
        new WebRecentDealConverter().delRecentViewProduct(main, true, null);
        tab(main.getWindow().getDecorView(), "상품");
        main = settled(main);
        assertEquals(0, RecentDataManager.getInstance().getRecentData().size());
        texts = SetupTest.texts(main);
        assertTrue(texts, !texts.contains("딜 7002") && texts.contains("최근 본 상품이 없어요."));
    }

    /**
     * A store page reports the store it shows (through the app's action executor); the Recently tab lists it
     * with the store info API's answer, and the row's remove button drops it from the records and the list.
     */
    @Test
    public void viewedStoresAreListed() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 15000);
        // As the page's bridge WmpWebviewInterface.addRecentPartnerMall hands it to the app's action executor.
        AppSession.getInstance().getAppActionExecute().addRecentPartnerMall(main, "몰 P100", "P100", "x", "소개", "x", System.currentTimeMillis());
        main = clickMenu(main, "최근본/찜");
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream()
                .anyMatch(r -> r.startsWith("POST /api/recently/stores.json")));
        String texts = SetupTest.texts(main);
        assertTrue(shown(main), texts.contains("스토어 P100"));

        RecentlyViewedItemBinding2 row = DataBindingUtil.findBinding(CategoryTabTest.find(main.getWindow().getDecorView(), "스토어 P100"));
        row.tvRecentlyViewedRemove.performClick();
        main = settled(main);
        assertTrue(RecentStoreManager.getInstance().getList().isEmpty());
        texts = SetupTest.texts(main);
        assertTrue(texts, !texts.contains("스토어 P100"));
    }

    /** Viewed catalogs read back from the stored set (as after a restart) keep their viewed order, oldest first. */
    @Test
    public void viewedCatalogsKeepTheirOrderWhenReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> viewed = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            viewed.add("C" + i);
            RecentCatalogDataManager.INSTANCE.addCatalog(context, new RecentCatalogData("C" + i, "B" + i, "x", 1700000000000L + i));
        }
        RecentCatalogDataManager.INSTANCE.load(context);
        List<String> read = new ArrayList<>();
        for (RecentCatalogData c : RecentCatalogDataManager.INSTANCE.getCatalogList()) read.add(c.getCatalogSeq());
        RecentCatalogDataManager.INSTANCE.removeAllCatalog(context); // the other cases' Recently tab lists no catalog
        assertEquals(viewed, read);
    }

    /** Viewed brands read back from the stored set (as after a restart) keep their viewed order, oldest first. */
    @Test
    public void viewedBrandsKeepTheirOrderWhenReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> viewed = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            viewed.add("B" + i);
            RecentBrandDataManager.INSTANCE.addBrand(context, new RecentBrandData("브랜드 " + i, "B" + i, "E" + i, "x", "", "x", 1700000000000L + i));
        }
        RecentBrandDataManager.INSTANCE.load(context);
        List<String> read = new ArrayList<>();
        for (RecentBrandData b : RecentBrandDataManager.INSTANCE.getBrandList()) read.add(b.getBrandStoreSeq());
        RecentBrandDataManager.INSTANCE.removeAllBrand(context); // the other cases' Recently tab lists no brand
        assertEquals(viewed, read);
    }

    /**
     * A member's wishes: a recently viewed deal's wish button adds the wish and a second tap removes it (the init
     * answer's setWish/unsetWish); the Recently tab's wish page lists the wished deals a page at a time, and the
     * wished stores.
     */
    @Test
    public void wishesAreAddedRemovedAndListed() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 15000);
        CookieManager.getInstance().setCookie(WmpDomains.getWmpCookieSyncDomain(), "setGM=member");
        new WebCommandHandler(main, null).onNPDealInfo(main, WebConstants.PageDepth.DEAL, "7003", new Gson().fromJson(
                "{\"deal_id\":\"7003\",\"status\":\"A\",\"type\":0,\"image_url\":\"x\"}", WebDealInfo.class));
        main = clickMenu(main, "최근본/찜");
        View shown = CategoryTabTest.find(main.getWindow().getDecorView(), "딜 7003");
        assertTrue(shown(main), shown != null);
        RecentlyViewedNpDealBinding row = DataBindingUtil.findBinding(shown);
        row.ivRecentlyViewedDealWish.performClick();
        main = settled(main);
        assertTrue(ShopServer.shared().requests().toString(), requested("POST /api/review/content/setWish.json"));
        assertEquals(Boolean.TRUE, row.getItem().isWish());
        row.ivRecentlyViewedDealWish.performClick();
        main = settled(main);
        assertTrue(ShopServer.shared().requests().toString(), requested("POST /api/review/content/unsetWish.json"));
        assertEquals(Boolean.FALSE, row.getItem().isWish());

        tab(main.getWindow().getDecorView(), "찜");
        main = settled(main);
        String texts = SetupTest.texts(main);
        assertTrue(shown(main), requested("GET /api/wish/deals.json") && texts.contains("찜딜1"));
        View v = CategoryTabTest.find(main.getWindow().getDecorView(), "찜딜1");
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        RecyclerView list = (RecyclerView) v;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        main = settled(main);
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/wish/deals.json") && r.contains("lastWishNo=20")));

        WishListBinding wish = DataBindingUtil.findBinding(list);
        tab(wish.tlWishCategory, "스토어");
        main = settled(main);
        texts = SetupTest.texts(main);
        assertTrue(shown(main), requested("POST /api/wish/stores.json") && texts.contains("찜스토어1"));
    }

    /**
     * A visit of the Recently tab while logged out resets the wish page to its first category once; after the
     * login the member's chosen category stays when the screen pauses and resumes.
     */
    @Test
    public void wishCategoryStaysChosenWhenTheScreenResumes() throws Exception {
        ShopServer.shared().reset();
        Intent intent = LaunchMain.next(LaunchMain.startIntro());
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class, intent).setup();
        Activity main = clickMenu(LaunchMain.settle(tabs.get(), 5000), "최근본/찜");
        CookieManager.getInstance().setCookie(WmpDomains.getWmpCookieSyncDomain(), "setGM=member");
        tab(main.getWindow().getDecorView(), "찜");
        main = settled(main);
        View v = CategoryTabTest.find(main.getWindow().getDecorView(), "찜딜1");
        assertTrue(shown(main), v != null);
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        WishListBinding wish = DataBindingUtil.findBinding(v);
        tab(wish.tlWishCategory, "스토어");
        main = settled(main);

        tabs.pause().resume();
        main = settled(main);
        assertEquals(WishCategory.STORE.ordinal(), wish.tlWishCategory.getSelectedTabPosition());
        assertTrue(shown(main), SetupTest.texts(main).contains("찜스토어1"));
    }

    static boolean requested(String request) throws Exception {
        return ShopServer.shared().requests().stream().anyMatch(r -> r.startsWith(request));
    }

    /** Taps the tab (of a TabLayout under {@code root}) that shows {@code label}. */
    static void tab(View root, String label) {
        View v = CategoryTabTest.find(root, label);
        while (!(v instanceof TabLayout.TabView)) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the bottom-menu item labelled {@code label} (a Compose button) and lets the app settle. */
    static Activity clickMenu(Activity a, String label) throws Exception {
        SemanticsNode node = find(a.getWindow().getDecorView(), label);
        if (node == null) throw new AssertionError("no menu item " + label);
        AccessibilityAction<?> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        ((Function0<?>) click.getAction()).invoke();
        return settled(a);
    }

    static Activity settled(Activity a) throws Exception {
        a = LaunchMain.settle(a, 5000);
        LaunchMain.layout(a.getWindow().getDecorView());
        return LaunchMain.settle(a, 3000);
    }

    /** What a failed check shows: the screen's texts, an open dialog's and the server's requests. */
    static String shown(Activity a) throws Exception {
        StringBuilder sb = new StringBuilder(SetupTest.texts(a));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) StartTest.collectTexts(d.getWindow().getDecorView(), sb.append("dialog: "));
        return sb.append(ShopServer.shared().requests()).toString();
    }

    private static SemanticsNode find(View v, String label) {
        if (v instanceof RootForTest) {
            SemanticsNode n = find(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
            if (n != null) return n;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode n = find(((ViewGroup) v).getChildAt(i), label);
                if (n != null) return n;
            }
        return null;
    }

    /** The clickable node whose subtree shows {@code label}. */
    private static SemanticsNode find(SemanticsNode node, String label) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode n = find(child, label);
            if (n != null) return n;
        }
        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) return null;
        StringBuilder sb = new StringBuilder();
        StartTest.collectTexts(node, sb);
        return sb.toString().contains(label) ? node : null;
    }
}
