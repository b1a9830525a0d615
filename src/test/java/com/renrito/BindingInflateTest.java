package com.renrito;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import android.view.ViewGroup;
import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import java.util.ArrayList;
import java.util.List;

import app.cookie.WebConstants;
import app.login.AppEnvironment;
import com.google.gson.Gson;
import com.renrito.wmpwebmanager.webview.data.WebDealInfo;
import com.renrito.wmpwebmanager.webview.union.WebCommandHandler;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every layout that a data-binding mapper of the app names, and every layout that a data-binding class names in its own
 * inflate, inflates through DataBindingUtil into its binding and binds its views: each view and included binding that
 * the binding holds is there (a missing id leaves its field null).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BindingInflateTest {

    @Before
    public void freshClickGuard() {
        SearchTest.resetClickGuard();
    }

    /** An NP list's best section shows each deal's rank (NpCategoryListDealItemBinding): the first three in the rank colour, the rest in the other. */
    @Test
    public void npBestListShowsTheDealsRanks() throws Exception {
        StringBuilder deals = new StringBuilder();
        for (int n = 1; n <= 4; n++)
            deals.append(n > 1 ? "," : "").append("{\"link\": {\"type\": \"DEAL\", \"value\": \"80").append(n)
                    .append("\"}, \"linkType\": \"DEAL\", \"dispNm\": \"베스트 딜 ").append(n).append("\", \"salePrice\": 1000}");
        ShopServer.shared().reset().answer("/api/category/classification.json", 200, "{\"data\": {\"order\": [\"best\"], \"best\": "
                + "{\"data\": {\"displayInfo\": {\"menuTitle\": \"베스트\"}, \"deals\": [" + deals + "]}}}}");
        Activity main = HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리");
        CategoryTabTest.click(main, "패션의류");
        main = CategoryTabTest.click(main, "여성의류");
        TextView third = (TextView) CategoryTabTest.find(main.getWindow().getDecorView(), "03");
        TextView fourth = (TextView) CategoryTabTest.find(main.getWindow().getDecorView(), "04");
        assertTrue(HistoryTabTest.shown(main), third != null && fourth != null);
        assertEquals(ContextCompat.getColor(main, R.color.rank_text_color_2), third.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.rank_text_color), fourth.getCurrentTextColor());
    }

    /** An NP list with two or more check filters shows them as chips (NpCategoryItemBinding2); a chip's touch asks for the list with its filter and shows it selected. */
    @Test
    public void npListFilterChipsSelectAFilter() throws Exception {
        ShopServer server = ShopServer.shared().reset().answer("/api/category/classification.json", 200, "{\"data\": {\"order\": [\"allProd\"], \"allProd\": {\"data\": "
                + "{\"deals\": [], \"checkFilter\": [{\"idx\": 0, \"name\": \"무료배송\", \"type\": \"freeShip\", \"value\": \"Y\"}, "
                + "{\"idx\": 1, \"name\": \"오늘출발\", \"type\": \"todayShip\", \"value\": \"Y\"}]}}}}");
        Activity main = HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리");
        CategoryTabTest.click(main, "패션의류");
        main = CategoryTabTest.click(main, "여성의류");
        TextView chip = (TextView) CategoryTabTest.find(main.getWindow().getDecorView(), "오늘출발");
        assertTrue(HistoryTabTest.shown(main), chip != null && CategoryTabTest.find(main.getWindow().getDecorView(), "무료배송") != null);
        assertEquals(ContextCompat.getColor(main, R.color.tv_cancel_text_color_2), chip.getCurrentTextColor());

        main = CategoryTabTest.click(main, "오늘출발");
        assertTrue(server.requests().toString(), server.requests().stream()
                .anyMatch(r -> r.startsWith("GET /api/category/classification.json") && r.contains("todayShip=Y")));
        chip = (TextView) CategoryTabTest.find(main.getWindow().getDecorView(), "오늘출발");
        assertEquals(ContextCompat.getColor(main, R.color.tv_cancel_text_color), chip.getCurrentTextColor());
    }

    /** With the init answer's recommend API (its timeout set), the Recently tab's recommendation row (RecentlyViewedSectionBinding) shows its six deals. */
    @Test
    public void recentlyViewedTabShowsTheRecommendedDeals() throws Exception {
        ShopServer.shared().reset().set("recommendTimeout", "5000");
        AppEnvironment.getInstance().setInit(false); // a new process: the intro asks for the init answer again
        Activity main = LaunchMain.launch(null, 15000);
        new WebCommandHandler(main, null).onNPDealInfo(main, WebConstants.PageDepth.DEAL, "7001", new Gson().fromJson(
                "{\"deal_id\":\"7001\",\"status\":\"A\",\"type\":0,\"image_url\":\"x\"}", WebDealInfo.class));
        main = HistoryTabTest.clickMenu(main, "최근본/찜");
        String texts = SetupTest.texts(main);
        assertTrue(HistoryTabTest.shown(main), HistoryTabTest.requested("POST /api/recently/recommend.json")
                && texts.contains("딜 7001") && texts.contains("추천 딜 1") && texts.contains("추천 딜 6"));
    }

    /** A store group of more than eight stores shows the first eight and a fold row (CollapseButtonBindingImpl) that opens the rest and closes them again. */
    @Test
    public void storeGroupOfMoreThanEightStoresFolds() throws Exception {
        StringBuilder stores = new StringBuilder();
        for (int n = 1; n <= 9; n++)
            stores.append(n > 1 ? "," : "").append("{\"partnerIdEnc\": \"P95").append(n).append("\", \"link\": {\"type\": \"PARTNER\", \"value\": \"P95")
                    .append(n).append("\", \"label\": \"가게").append(n).append("\", \"storeNo\": \"95").append(n).append("\"}}");
        ShopServer.shared().reset().answer("/api/category/store.json", 200,
                "{\"data\": {\"storeGroupList\": [{\"storeGroupNm\": \"모든 스토어\", \"storeList\": [" + stores + "]}]}}");
        Activity main = HistoryTabTest.clickMenu(LaunchMain.launch(null, 15000), "카테고리");
        HistoryTabTest.tab(main.getWindow().getDecorView(), "스토어");
        main = HistoryTabTest.settled(main);
        String texts = SetupTest.texts(main);
        assertTrue(texts, texts.contains("가게8") && !texts.contains("가게9") && texts.contains("펼치기"));

        main = CategoryTabTest.click(main, "펼치기");
        texts = SetupTest.texts(main);
        assertTrue(texts, texts.contains("가게9") && texts.contains("접기"));
        main = CategoryTabTest.click(main, "접기");
        assertTrue(SetupTest.texts(main), !SetupTest.texts(main).contains("가게9"));
    }

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingAndBinds() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BaseWmpAppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Class<?> mapper : appClasses("DataBinderMapperImpl")) {
            if (!DataBinderMapper.class.isAssignableFrom(mapper) || mapper.getName().startsWith("androidx.")) continue;
            SparseIntArray lookup = layoutTable(mapper);
            for (int i = 0; i < lookup.size(); i++, count++) {
                String name = context.getResources().getResourceEntryName(lookup.keyAt(i));
                try {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, lookup.keyAt(i), new FrameLayout(context), false);
                    if (binding == null) failed.add(name + ": no binding");
                    else bind(binding, name, failed);
                } catch (Throwable t) {
                    failed.add(name + ": " + rootCause(t));
                }
            }
        }
        assertTrue(failed.size() + " of " + count + " layouts: " + failed, count > 0 && failed.isEmpty());
    }

    /**
     * Each data-binding class's own inflate (its layout, through DataBindingUtil and the mappers) answers that class, bound;
     * but Review3LayoutBinding, which holds no view and no variable, is used by nothing and names a layout that no file,
     * mapper or subclass gives.
     */
    @Test
    public void everyDataBindingClassInflatesItsOwnLayoutAndBinds() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BaseWmpAppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Class<?> type : appClasses("Binding")) {
            if (!ViewDataBinding.class.isAssignableFrom(type) || type.getName().equals("app.databinding3.Review3LayoutBinding")) continue;
            Method inflate;
            try {
                inflate = type.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException none) {
                continue;
            }
            count++;
            try {
                Object binding = inflate.invoke(null, inflater, new FrameLayout(context), false);
                if (!type.isInstance(binding)) failed.add(type.getName() + ": got " + binding);
                else bind((ViewDataBinding) binding, type.getName(), failed);
            } catch (InvocationTargetException e) {
                failed.add(type.getName() + ": " + rootCause(e));
            }
        }
        assertTrue(failed.size() + " of " + count + " data bindings: " + failed, count > 0 && failed.isEmpty());
    }

    /** Names each view and included binding of the binding that the layout did not give. */
    private static void bind(ViewDataBinding binding, String name, List<String> failed) throws Exception {
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isPublic(f.getModifiers()) || Modifier.isStatic(f.getModifiers())) continue;
                if (!View.class.isAssignableFrom(f.getType()) && !ViewBinding.class.isAssignableFrom(f.getType())) continue;
                if (f.get(binding) == null) failed.add(name + ": no " + f.getName());
            }
        }
    }

    private static Throwable rootCause(Throwable t) {
        while (t.getCause() != null && t.getCause() != t) t = t.getCause();
        return t;
    }

    /** The mapper's table of the layouts it maps (its one static SparseIntArray). */
    private static SparseIntArray layoutTable(Class<?> mapper) throws Exception {
        for (Field f : mapper.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == SparseIntArray.class) {
                f.setAccessible(true);
                return (SparseIntArray) f.get(null);
            }
        }
        throw new AssertionError(mapper.getName() + " has no layout table");
    }

    /** The app's compiled classes (not nested) whose simple name holds {@code part}, loaded without running them. */
    private static List<Class<?>> appClasses(String part) throws Exception {
        Path classes = Paths.get(ClassLoader.getSystemClassLoader().getResource("com/renrito/R.class").toURI()).getParent().getParent().getParent();
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) walk::iterator) {
                String simple = file.getFileName().toString();
                if (!simple.endsWith(".class") || simple.contains("$") || !simple.contains(part)) continue;
                String name = classes.relativize(file).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                found.add(Class.forName(name, false, BindingInflateTest.class.getClassLoader()));
            }
        }
        return found;
    }

    /** Every view-binding class of the app (a ViewBinding that no mapper names) inflates its layout through its own inflate and binds. */
    @Test
    public void everyViewBindingClassInflatesItsLayoutAndBinds() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BaseWmpAppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Class<?> type : appClasses("Binding")) {
            if (!ViewBinding.class.isAssignableFrom(type) || ViewDataBinding.class.isAssignableFrom(type)
                    || Modifier.isAbstract(type.getModifiers())) continue;
            count++;
            try {
                Method inflate;
                try {
                    inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, new FrameLayout(context), false);
                } catch (NoSuchMethodException mergeRoot) {
                    type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(context));
                }
            } catch (InvocationTargetException e) {
                failed.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(failed.size() + " of " + count + " view bindings: " + failed, count > 0 && failed.isEmpty());
    }
}
