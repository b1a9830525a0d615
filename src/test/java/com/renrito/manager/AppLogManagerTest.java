/*
 * Schedules AppLogManager's repeating alarm, fires it by hand, and waits for the alive-log request
 * to reach the stub shop server, checking its path and query.
 */
package com.renrito.manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.renrito.common.UrlConfig;
import com.renrito.net.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import shopserver.ShopServer;

/**
 * The app-log receiver of the manifest: the daily alarm AppLogManager schedules sends the alive
 * log to the log host (the stub shop server). The install referrer's download log: StartTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLogManagerTest {
    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each round so queued
     * callbacks run. Returns the first recorded request containing part, or else fails and lists
     * every request seen.
     */
    private static String awaitRequest(ShopServer server, String part) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            for (String r : server.requests()) if (r.contains(part)) return r;
            Thread.sleep(50);
        }
        throw new AssertionError(part + " not requested: " + server.requests());
    }

    @Test
    public void dailyAlarmSendsTheAliveLog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShopServer server = ShopServer.shared().reset();
        // Points the log URL at the stub server so the alive log reaches it; ApiManager is set up
        // with a user agent before anything is sent.
        UrlConfig.setWmpApiLogUrl(server.baseUrl());
        ApiManager.getInstance().initialize(context, "Mozilla/5.0 (Linux; Android) App/1.0");

        AppLogManager.scheduleAlarm(context, 3600);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm must exist and must repeat once a day.
        assertTrue(alarm != null && alarm.interval == AlarmManager.INTERVAL_DAY);
        // Sends the alarm's PendingIntent at once, as the alarm would when it comes due.
        alarm.operation.send();

        String sent = awaitRequest(server, "/aliveLog.php");
        // The request line must start with the path, osType=2 and an empty pcstamp, and must carry
        // os=android somewhere.
        assertTrue(sent, sent.startsWith("GET /aliveLog.php?osType=2&pcstamp=&appVersion=") && sent.contains("os=android"));
    }
}
