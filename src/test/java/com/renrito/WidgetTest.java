package com.renrito;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renrito.widget.bestdealtype.BestDealTypeWidgetConfigure;
import com.renrito.widget.bestdealtype.BestDealTypeWidgetProvider;
import com.renrito.widget.orderbestdealtype.OrderCountAndBestDealTypeWidgetProvider;
import com.renrito.widget.ordertype.OrderCountTypeWidgetProvider;
import com.renrito.widget.searchtype.SearchTypeWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widgets, called as the AppWidgetManager calls them, against the stub shop server's widget APIs. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * Robolectric applies RemoteViews on the calling thread: the widgets' updates from their IO coroutines and
     * Glide's image updates from the main looper would reapply one widget's views at once. The tests read texts,
     * so the deal images are held back.
     */
    @Before
    public void holdImageLoads() {
        com.bumptech.glide.Glide.with(app()).pauseRequests();
    }

    /** Glide is process-wide: a deal image still loading must not reach the next test's AppWidgetManager. */
    @After
    public void stopImageLoads() {
        com.bumptech.glide.Glide.tearDown();
    }

    @Test
    public void bestDealWidgetShowsTheServersDeals() throws Exception {
        LaunchMain.server().reset();
        int id = place(BestDealTypeWidgetProvider.class, R.layout.widget_product_type);
        View widget = waitForText(id, R.id.tvBestPriceOne);
        String first = ((TextView) widget.findViewById(R.id.tvBestPriceOne)).getText().toString();
        assertTrue(first, first.contains("1,900"));
        assertEquals(View.GONE, widget.findViewById(R.id.network_fail_layout).getVisibility());
    }

    @Test
    public void failedBestDealAnswerShowsNetworkFailure() throws Exception {
        ShopServer server = LaunchMain.server().reset().answer("/api/widget/best.json", 500, "{}");
        int id = place(BestDealTypeWidgetProvider.class, R.layout.widget_product_type);
        for (int i = 0; i < 300 && server.requests().stream().noneMatch(r -> r.startsWith("GET /api/widget/best.json")); i++) idle();
        for (int i = 0; i < 50; i++) idle();
        assertEquals(View.VISIBLE, manager().getViewFor(id).findViewById(R.id.network_fail_layout).getVisibility());
    }

    /** A member's order-count update that fails while the device is offline schedules the refresh worker; once online, it asks the widget to refresh. */
    @Test
    public void orderCountFailedOfflineIsRefreshedByTheWorkerOnceOnline() throws Exception {
        // The system creates the manifest's providers (here WorkManager's initializer) before the app; Robolectric leaves it to the test.
        // Robolectric also leaves the app's process name null once <application> holds meta-data (the system sets the
        // package name), and WorkManager schedules nothing outside the default process.
        app().getApplicationInfo().processName = app().getPackageName();
        Robolectric.buildContentProvider(androidx.startup.InitializationProvider.class).create();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ShopServer server = LaunchMain.server().reset().answer("/api/widget/orderCount.json", 500, "{}");
        app.login.AppLoginManager.getInstance().setMemberId(app(), "1001"); // as the login leaves it
        place(OrderCountTypeWidgetProvider.class, R.layout.widget_order_count_type);
        for (int i = 0; i < 300 && shadowOf(cm).getNetworkCallbacks().isEmpty(); i++) idle(); // the worker waits for the network
        shadowOf(app()).clearBroadcastIntents();
        shadowOf(cm).setActiveNetworkInfo(online);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) c.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        Intent refresh = null;
        for (int i = 0; i < 300 && refresh == null; i++) {
            idle();
            refresh = shadowOf(app()).getBroadcastIntents().stream().filter(b -> "com.renrito.widget.EVENT_REFRESH_UI".equals(b.getAction())).findFirst().orElse(null);
        }
        assertNotNull(server.requests().toString(), refresh);
        assertEquals(OrderCountTypeWidgetProvider.class.getName(), refresh.getComponent().getClassName());
    }

    @Test
    public void orderCountWidgetAsksLoggedOutUserToLogIn() throws Exception {
        LaunchMain.server().reset();
        int id = place(OrderCountTypeWidgetProvider.class, R.layout.widget_order_count_type);
        idle();
        View widget = manager().getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.tv_widget_login_msg).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.inc_order_count).getVisibility());
    }

    @Test
    public void orderCountAndBestDealWidgetShowsMembersOrdersAndDeals() throws Exception {
        LaunchMain.server().reset();
        app.login.AppLoginManager.getInstance().setMemberId(app(), "1001"); // as the login leaves it
        int id = place(OrderCountAndBestDealTypeWidgetProvider.class, R.layout.widget_order_count_and_best_deal_type);
        View widget = waitForText(id, R.id.id_7f0a074a); // the first deal's price, drawn once both answers are in
        String deal = ((TextView) widget.findViewById(R.id.id_7f0a074a)).getText().toString();
        assertTrue(deal, deal.contains("1,900"));
        assertEquals("1", ((TextView) widget.findViewById(R.id.tv_widget_new_order_count)).getText().toString());
        assertEquals("4", ((TextView) widget.findViewById(R.id.tv_widget_delivery_complete_count)).getText().toString());
    }

    @Test
    public void searchWidgetOpensTheSearchLink() throws Exception {
        int id = place(SearchTypeWidgetProvider.class, R.layout.wmp_widget_search_type);
        idle();
        manager().getViewFor(id).findViewById(R.id.linearLayoutSearchContent).performClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertTrue(String.valueOf(started), started != null && started.toUri(0).contains("7000"));
    }

    @Test
    public void configureSavesBackgroundAlphaAndRefreshesWidget() throws Exception {
        int id = manager().createWidget(BestDealTypeWidgetProvider.class, R.layout.widget_product_type);
        Activity configure = Robolectric.buildActivity(BestDealTypeWidgetConfigure.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        ((SeekBar) configure.findViewById(R.id.sb_setting_alpha_bg)).setProgress(40);
        configure.findViewById(R.id.tv_info_btn_save).performClick();
        assertTrue(configure.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals(Integer.valueOf(153), ((BestDealTypeWidgetConfigure) configure).loadBGAlphaFromPref(configure, id));
        Intent refresh = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
        assertEquals("com.renrito.widget.EVENT_REFRESH_UI", refresh.getAction());
    }

    /**
     * Places a widget and hands its provider the update broadcast the AppWidgetManager sends, as the system does:
     * a new receiver instance whose onReceive gets the intent (the providers are not in the manifest, see README).
     */
    static int place(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) throws Exception {
        int id = manager().createWidget(provider, layout);
        provider.getDeclaredConstructor().newInstance().onReceive(app(), new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(app(), provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        return id;
    }

    static View waitForText(int id, int textId) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle();
            View v = manager().getViewFor(id);
            if (v != null && ((TextView) v.findViewById(textId)).getText().length() > 0) return v;
        }
        throw new AssertionError("widget " + id + " shows no text in " + textId);
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ShadowAppWidgetManager manager() {
        return shadowOf(AppWidgetManager.getInstance(app()));
    }
}
