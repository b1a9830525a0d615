package com.renrito;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renrito.widget.bestdealtype.BestDealTypeWidgetConfigure;
import com.renrito.widget.bestdealtype.BestDealTypeWidgetProvider;
import com.renrito.widget.ordertype.OrderCountTypeWidgetProvider;
import com.renrito.widget.searchtype.SearchTypeWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widgets, called as the AppWidgetManager calls them, against the stub shop server's widget APIs. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {


    @Test
    public void failedBestDealAnswerShowsNetworkFailure() throws Exception {
        LaunchMain.server().reset().answer("/api/widget/best.json", 500, "{}");
        int id = place(BestDealTypeWidgetProvider.class, R.layout.widget_product_type);
        View widget = null;
        for (int i = 0; i < 300 && (widget == null || widget.findViewById(R.id.network_fail_layout).getVisibility() != View.VISIBLE); i++) {
            idle();
            widget = manager().getViewFor(id);
        }
        assertEquals(View.VISIBLE, widget.findViewById(R.id.network_fail_layout).getVisibility());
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
