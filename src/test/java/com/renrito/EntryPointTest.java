/*
 * Robolectric tests that start the app from each of its entry points and follow the chain of
 * started intents from that entry to the main tab screen. The entry points are scheme links sent
 * to the receiver activity, a widget tap, an app shortcut, the app-link receiver and push
 * messages. Each test chains LaunchMain.start and LaunchMain.next and checks each hop's component,
 * action and extras along the way. The shared local ShopServer records requests, which the tests
 * read to check what the app sent. Tests that change the main screen's static running flag or the
 * RxJava error handler restore them in a finally block, so later tests start clean.
 */
package com.renrito;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.RemoteMessage;
import com.renrito.intro.Act_Intro;
import com.renrito.manager.AppShortcutHelper;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.category.Param;
import com.renrito.push.RenritoFCMService;
import com.renrito.pushmanager.NotificationUpdateJobService;
import com.renrito.pushmanager.PushManager;
import com.renrito.pushmanager.TokenRegistrationListener;
import com.renrito.widget.searchtype.SearchTypeWidgetProvider;
import com.renrito.wmpwebmanager.deeplink.app.AppDeepLinkReceiver;
import com.renrito.wmpwebmanager.webview.union.UnionDetailWebFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.util3.AppUtils2;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import preference.PreferenceHelper;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's entry points: links handed to the app and push messages, each followed from its intent to the main screen's intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EntryPointTest {

    /**
     * A link action of type 5 with value 1234, which assertDealPage expects to end on the page
     * whose URL contains m/deal/1234.
     */
    static final String DEAL_LINK = "{\"type\":5,\"value\":\"1234\"}";
    static final String NP_DEAL_LINK = "{\"type\":5,\"value\":\"1234\",\"mode\":4}"; // a delivery (NP) deal

    /** Each test is a fresh start of the app: the main screen an earlier test started (a static flag) is gone. */
    @Before
    public void noMainRunning() {
        MainTabActivity.Companion.setMainRunning(false);
    }

    @Test
    public void appSchemeLinkPassesIntroAndMainOpensItsScreen() throws Exception {
        // The shared server is reset before anything runs, so later checks on requests() see only
        // this test's traffic.
        ShopServer.shared().reset();
        LaunchMain.server();
        // The JSON action is URI-encoded into the renrito_json_action query, and this exact string
        // must come through unchanged as the doCommand extra of both the intro and the main
        // intent.
        String link = "renrito://doEvent?renrito_json_action=" + Uri.encode(NP_DEAL_LINK);
        // The receiver activity is addressed explicitly by package and class name, so no intent
        // resolution is involved.
        Activity receiver = LaunchMain.start(LaunchMain.intentFor(link).setClassName("com.renrito", Intent_Reciver.class.getName()));
        Intent intro = LaunchMain.next(receiver);
        assertEquals(Act_Intro.class.getName(), intro.getComponent().getClassName());
        assertEquals(link, intro.getStringExtra("doCommand"));
        Intent main = LaunchMain.next(LaunchMain.start(intro));
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(link, main.getStringExtra("doCommand"));
        // The main screen runs its link once the first start's permission notice is confirmed.
        MainTabActivity tabs = (MainTabActivity) LaunchMain.settle(LaunchMain.start(main), 10000);
        SearchTest.confirmPermissionNotice(tabs);
        // Once the notice is confirmed, the next activity the main screen starts is the deal page
        // itself.
        assertDealPage(LaunchMain.next(tabs));
    }

    static void assertDealPage(Intent page) {
        // The failure message is the intent in URI form, so a wrong hop shows in full; a null
        // component compares as null and fails the check instead of throwing.
        assertEquals(page.toUri(0), UnionDetailWebFragmentActivity.class.getName(), page.getComponent() == null ? null : page.getComponent().getClassName());
        // Both deal links carry value 1234, so either one must produce a url_string containing
        // m/deal/1234.
        assertTrue(page.getStringExtra("url_string"), page.getStringExtra("url_string").contains("m/deal/1234"));
    }

    @Test
    public void widgetLinkPassesIntroAndReachesMain() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        int id = WidgetTest.place(SearchTypeWidgetProvider.class, R.layout.wmp_widget_search_type);
        // Idling lets the placed widget render its views before the search area is looked up and
        // clicked.
        WidgetTest.idle();
        // The widget's search area links the search menu (renrito://doEvent, menu "7000").
        WidgetTest.manager().getViewFor(id).findViewById(R.id.linearLayoutSearchContent).performClick();
        // The widget's click starts its activity through the application, so the next started
        // intent is read from the application's shadow rather than from an activity.
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent_Reciver.class.getName(), tap.getComponent().getClassName());
        Intent intro = LaunchMain.next(LaunchMain.start(tap));
        assertEquals(Act_Intro.class.getName(), intro.getComponent().getClassName());
        Intent main = LaunchMain.next(LaunchMain.start(intro));
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        // The main screen runs the link once the first start's permission notice is confirmed: the search entry page.
        MainTabActivity tabs = (MainTabActivity) LaunchMain.settle(LaunchMain.start(main), 10000);
        SearchTest.confirmPermissionNotice(tabs);
        Uri page = Uri.parse(shadowOf(SearchTest.webView(LaunchMain.settle(tabs, 5000))).getLastLoadedUrl());
        // The query is cleared so only the page path is compared, for example baseUrl +
        // "m/search", whatever parameters the app adds.
        assertEquals(ShopServer.shared().baseUrl() + "m/search", page.buildUpon().clearQuery().build().toString());
    }

    @Test
    public void doLinkWhileMainRunsOpensItsScreenWithoutTheIntro() throws Exception {
        ShopServer.shared().reset();
        // The intro runs once so its init data is in place; the main screen it would start is
        // never launched.
        LaunchMain.next(LaunchMain.startIntro());
        MainTabActivity.Companion.setMainRunning(true); // as the main screen's onCreate leaves it
        try {
            Activity receiver = LaunchMain.start(LaunchMain.intentFor("renrito-link://doLink?renrito_json_action=" + Uri.encode(NP_DEAL_LINK))
                    .setClassName("com.renrito", Intent_Reciver.class.getName()));
            Intent page = LaunchMain.next(receiver);
            assertDealPage(page);
            // With the main screen marked as running, the receiver opens the page directly and
            // finishes itself, with no intro hop.
            assertTrue(receiver.isFinishing());
        } finally {
            MainTabActivity.Companion.setMainRunning(false);
        }
    }

    @Test
    public void dealLinkWithANullQueryValueOpensItsPage() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.next(LaunchMain.startIntro());
        MainTabActivity.Companion.setMainRunning(true);
        try {
            // The query map holds a JSON null for ref next to a normal value, and the link must
            // still reach its deal page.
            String link = "{\"type\":5,\"value\":\"1234\",\"mode\":4,\"param\":{\"query\":{\"utm\":\"x\",\"ref\":null}}}";
            Activity receiver = LaunchMain.start(LaunchMain.intentFor("renrito-link://doLink?renrito_json_action=" + Uri.encode(link))
                    .setClassName("com.renrito", Intent_Reciver.class.getName()));
            assertDealPage(LaunchMain.next(receiver));
        } finally {
            MainTabActivity.Companion.setMainRunning(false);
        }
    }

    @Test
    public void shopDomainLinkPassesIntroAndReachesMainWithItsAction() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        // A link in another scheme and host, carrying the same JSON action, takes the same path
        // through the intro.
        Activity receiver = LaunchMain.start(LaunchMain.intentFor("shopapp://kakaolink?renrito_json_action=" + Uri.encode(DEAL_LINK))
                .setClassName("com.renrito", Intent_Reciver.class.getName()));
        Intent intro = LaunchMain.next(receiver);
        assertEquals(Intent.ACTION_VIEW, intro.getAction());
        Intent main = LaunchMain.next(LaunchMain.start(intro));
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("renrito://doEvent?renrito_json_action=" + Uri.encode(DEAL_LINK), main.getStringExtra("doCommand"));
    }

    @Test
    public void externalLinksStartTheOutsideAppsIntent() throws Exception {
        ShopServer.shared().reset();
        Activity intro = LaunchMain.startIntro();
        LaunchMain.next(intro); // the init data is in place
        // type 2: a web page in the outside browser
        AppUtils2.doEventWebLink(intro, "renrito://doEvent?renrito_json_action=" + Uri.encode("{\"type\":2,\"value\":\"https://www.example.org/notice\"}"));
        // Type 2 leaves the app: the started intent is a plain view of the given web address.
        Intent browser = LaunchMain.next(intro);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://www.example.org/notice"), browser.getData());
        // type 4: another app; not installed, so its store page
        AppUtils2.doEventWebLink(intro, "renrito://doEvent?renrito_json_action=" + Uri.encode(
                "{\"type\":4,\"value\":\"intent://open#Intent;scheme=kakaotalk;package=com.kakao.talk;end\",\"option\":{\"packageName\":\"com.kakao.talk\"}}"));
        assertEquals(Uri.parse("market://details?id=com.kakao.talk"), LaunchMain.next(intro).getData());
    }

    @Test
    public void appLinkReceiverHandsTheAppToMain() throws Exception {
        // No server reset is needed here, because this receiver goes straight to the main screen
        // without passing the intro.
        Activity receiver = LaunchMain.start(new Intent(Intent.ACTION_VIEW, Uri.parse("renrito://doBranch?deal=1234"))
                .setClassName("com.renrito", AppDeepLinkReceiver.class.getName()));
        Intent main = LaunchMain.next(receiver);
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        // The main intent carries the flag that asks the main screen to clear, and the receiver
        // finishes itself afterwards.
        assertTrue(main.getBooleanExtra("INTENT_KEY_MAIN_CLEAR", false));
        assertTrue(receiver.isFinishing());
    }

    @Test
    public void branchLinkPassesIntroAsAWeblinkVisitAndReachesMain() throws Exception {
        // The server is kept so the exec log request sent by the intro can be found afterwards.
        ShopServer server = ShopServer.shared().reset();
        LaunchMain.server();
        String link = "renrito://doBranch?deal=1234";
        Intent intro = LaunchMain.next(LaunchMain.start(LaunchMain.intentFor(link).setClassName("com.renrito", Intent_Reciver.class.getName())));
        // A branch link reaches the intro under its own action, with the link as the intent's data
        // rather than as a doCommand extra.
        assertEquals(Act_Intro.INTENT_ACTION_VIEW_DO_BRANCH, intro.getAction());
        assertEquals(link, intro.getDataString());
        Intent main = LaunchMain.next(LaunchMain.start(intro));
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        // The intro counts the start as a web-link visit in its exec log (a plain start is "direct").
        MyPageTest.waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /execLog.php")));
        // If no exec log request is found, the message falls back to the whole request list, so a
        // failure shows what was sent instead.
        String sent = server.requests().stream().filter(r -> r.startsWith("GET /execLog.php")).findFirst().orElse(server.requests().toString());
        // The surrounding ampersands make the check match the exact visitType value, not a prefix
        // of a longer one.
        assertTrue(sent, sent.contains("&visitType=weblink&"));
    }

    @Test
    public void appShortcutPassesIntroAndReachesMainWithItsLink() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        Application app = RuntimeEnvironment.getApplication();
        // A type 5 deal link with a shortcut id, built the same way as links the server hands out
        // for shortcuts.
        Link deal = new Link();
        deal.setType(5);
        deal.setValue("1234");
        deal.setName("오늘의 딜");
        deal.setParam(new Param());
        deal.getParam().setShortcutId("1");
        AppShortcutHelper.setAppShortCuts(app, new ArrayList<>(List.of(deal)));

        // The first dynamic shortcut is the one just set; its intent is started as a launcher tap
        // would start it.
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals("오늘의 딜", shortcuts.get(0).getShortLabel().toString());
        Activity receiver = LaunchMain.start(shortcuts.get(0).getIntent());
        Intent intro = LaunchMain.next(receiver);
        assertEquals(Act_Intro.class.getName(), intro.getComponent().getClassName());
        Intent main = LaunchMain.next(LaunchMain.start(intro));
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        // The JSON action is taken back out of doCommand, and only its deal value is checked.
        String action = Uri.parse(main.getStringExtra("doCommand")).getQueryParameter("renrito_json_action");
        assertTrue(action, action.contains("\"value\":\"1234\""));
    }

    @Test
    public void pushMessageBecomesNotificationWhoseTapOpensItsLink() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        Application app = RuntimeEnvironment.getApplication();
        // The counter is an AtomicInteger because the anonymous receiver can only change state
        // held in a final reference.
        AtomicInteger badgeUpdates = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                badgeUpdates.incrementAndGet();
            }
        }, new IntentFilter("BROADCAST_UPDATE_PUSH_BADGE"));

        RemoteMessage message = new RemoteMessage.Builder("renrito@fcm.googleapis.com").setMessageId("m1")
                .addData("title", "오늘의 특가").addData("content", "지금 확인하세요")
                .addData("allow_target", "1").addData("timestamp", String.valueOf(System.currentTimeMillis()))
                .addData("json", "{\"link\":" + DEAL_LINK + "}").addData("utm", "push_test").build();
        // The service is built and created, then its receive callback is called directly in place
        // of a delivery.
        Robolectric.buildService(RenritoFCMService.class).create().get().onMessageReceived(message);
        // Idling the main looper runs the work the service posted, so the notification and badge
        // broadcast exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("오늘의 특가", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // One message yields exactly one badge-update broadcast.
        assertEquals(1, badgeUpdates.get());

        // The notification's PendingIntent targets the intro directly, skipping the receiver
        // activity.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(Act_Intro.class.getName(), tap.getComponent().getClassName());
        Intent main = LaunchMain.next(LaunchMain.start(tap));
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        // After the intro, doCommand's action equals DEAL_LINK character for character.
        assertEquals(DEAL_LINK, Uri.parse(main.getStringExtra("doCommand")).getQueryParameter("renrito_json_action"));
    }

    @Test
    public void pushTapWhoseReceiptConfirmFailsStillOpensMain() throws Exception {
        // The receipt-confirm endpoint answers 500, so the confirm call the tap triggers fails.
        ShopServer server = ShopServer.shared().reset().answer("/api/push/confirm.json", 500, "{}");
        LaunchMain.server();
        Application app = RuntimeEnvironment.getApplication();
        // The confirm URL an earlier start's intro saved from the init answer.
        PushManager.Companion.setWonderTalkConfirmApiUrl(app, server.baseUrl() + "api/push/confirm.json");
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add); // on a device these errors crash the app
        try {
            RemoteMessage message = new RemoteMessage.Builder("renrito@fcm.googleapis.com").setMessageId("m4")
                    .addData("title", "오늘의 특가").addData("content", "지금 확인하세요").addData("allow_target", "1")
                    .addData("timestamp", String.valueOf(System.currentTimeMillis())).addData("json", "{\"link\":" + DEAL_LINK + "}")
                    .addData("receive_key", "{\"uuid\":\"u1\",\"cmpn_no\":7}").build();
            Robolectric.buildService(RenritoFCMService.class).create().get().onMessageReceived(message);
            shadowOf(Looper.getMainLooper()).idle();
            Intent tap = shadowOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getAllNotifications().get(0).contentIntent).getSavedIntent();
            Intent main = LaunchMain.next(LaunchMain.start(tap));
            assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
            // The failing confirm must still have been sent, so the loop below really waits on its
            // error answer.
            assertTrue(server.requests().toString(), server.requests().contains("POST /api/push/confirm.json"));
            // The loop runs at most 25 rounds of about 20 ms of looper time plus 20 ms of sleep,
            // and stops early as soon as an error is caught.
            for (int i = 0; i < 25 && unhandled.isEmpty(); i++) { // the answer reaches the main thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            assertTrue(unhandled.toString(), unhandled.isEmpty());
        } finally {
            // The global error handler is restored so the other tests run with the default.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void pushReceiptLogIsBatchedAndSentToTheInitAnswersLogUrlWhenTheAppPauses() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Intent main = LaunchMain.next(LaunchMain.startIntro());
        // A controller is kept, not just the activity, so the test can drive pause later.
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class, main).setup();
        LaunchMain.settle(tabs.get(), 5000);
        // Bulk log posts sent so far are the baseline; the push must add no post until the pause,
        // then exactly one.
        long sent = bulkLogs(server);
        RemoteMessage message = new RemoteMessage.Builder("renrito@fcm.googleapis.com").setMessageId("m3")
                .addData("title", "오늘의 특가").addData("allow_target", "1").addData("json", "{\"link\":" + DEAL_LINK + "}")
                .addData("utm", "push_log").build();
        Robolectric.buildService(RenritoFCMService.class).create().get().onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, bulkLogs(server)); // kept in the queue
        tabs.pause(); // the user leaves the app: the lifecycle tracker sends the queue to the init answer's bulkAction URL
        // This polls for up to 250 rounds of 20 ms, about 5 seconds, until a new bulk post
        // appears.
        for (int i = 0; i < 250 && bulkLogs(server) == sent; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(server.requests().toString(), sent + 1, bulkLogs(server));
    }

    static long bulkLogs(ShopServer server) {
        // Exact equality on the request line, so a request that adds a query string or uses
        // another method is not counted.
        return server.requests().stream().filter(r -> r.equals("POST /api/log/bulk.json")).count();
    }

    @Test
    public void pushImageThatFailsToLoadIsAddedByTheDeclaredNotificationUpdateJob() throws Exception {
        // The image endpoint answers 500, so the first attempt builds the notification without a
        // picture.
        ShopServer server = ShopServer.shared().reset().answer("/img/deal.png", 500, "");
        LaunchMain.server();
        Application app = RuntimeEnvironment.getApplication();
        RemoteMessage message = new RemoteMessage.Builder("renrito@fcm.googleapis.com").setMessageId("m2")
                .addData("title", "오늘의 특가").addData("content", "지금 확인하세요").addData("img_addr", server.baseUrl() + "img/deal.png")
                .addData("allow_target", "1").addData("json", "{\"link\":" + DEAL_LINK + "}").build();
        RenritoFCMService fcm = Robolectric.buildService(RenritoFCMService.class).create().get();
        Thread delivery = new Thread(() -> fcm.onMessageReceived(message)); // FCM delivers off the main thread
        delivery.start();
        // The join is bounded at 20 seconds, so a stuck delivery ends the wait instead of hanging
        // the run.
        delivery.join(20000);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(null, shadowOf(notifications).getAllNotifications().get(0).extras.get(Notification.EXTRA_PICTURE));

        // The image is left to a job, which the system runs only for a declared job service.
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        // The manifest must declare the job service with the bind permission, or the system would
        // not run the job.
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, app.getPackageManager().getServiceInfo(job.getService(), 0).permission);
        // The reset drops the 500 answer, so the job's fetch of the image can succeed.
        server.reset();
        NotificationUpdateJobService service = Robolectric.buildService(NotificationUpdateJobService.class).create().get();
        // The system is stood in for by calling onStartJob directly, with parameters that carry
        // only the pending job's id.
        service.onStartJob(jobParameters(job.getId()));
        // The job finishes asynchronously; this waits up to 250 rounds of 20 ms for the service to
        // report it finished.
        for (int i = 0; i < 250 && !shadowOf(service).getIsJobFinished(); i++) Thread.sleep(20);
        assertTrue(notifications.getActiveNotifications()[0].getNotification().extras.get(Notification.EXTRA_PICTURE) instanceof Bitmap);
    }

    /** The parameters the system hands a job (a hidden constructor): the job's id, nothing else. */
    static JobParameters jobParameters(int jobId) throws Exception {
        // The first declared constructor whose first parameter is an IBinder and which takes at
        // least two parameters is used.
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            if (types.length < 2 || types[0] != IBinder.class) continue;
            Object[] args = new Object[types.length];
            boolean idSet = false;
            for (int i = 0; i < types.length; i++) {
                // The first int gets the job id and any later int gets 0; booleans get false and
                // objects stay null. For example, (IBinder, int, Bundle, boolean) becomes (null,
                // jobId, null, false).
                if (types[i] == int.class) { args[i] = idSet ? 0 : jobId; idSet = true; }
                else if (types[i] == boolean.class) args[i] = false;
            }
            // The constructor is hidden, so it is made accessible before the call.
            c.setAccessible(true);
            return (JobParameters) c.newInstance(args);
        }
        // Reached only when no constructor matches, so the test fails with this message instead of
        // using a null.
        throw new AssertionError("no JobParameters constructor");
    }

    @Test
    public void fcmTokenIsRegisteredWithTheShopServerAfterTheIntro() throws Exception {
        ShopServer.shared().reset();
        // The intro runs first so the push settings from the init answer are stored before the
        // token is handed over.
        LaunchMain.next(LaunchMain.startIntro());
        Application app = RuntimeEnvironment.getApplication();
        // FCM hands its token task to the listener that PushManager.registrationToServer registers.
        new TokenRegistrationListener(app, PushManager.Companion.getNotify(app), null, null).onComplete(Tasks.forResult("fcm-token-1"));
        // Registration is asynchronous; this polls for up to about 5 seconds until the token is
        // saved under push_fcm_token.
        for (int i = 0; i < 250 && PreferenceHelper.getPrefer(app).getString("push_fcm_token", null) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(ShopServer.shared().requests().toString(), "fcm-token-1", PreferenceHelper.getPrefer(app).getString("push_fcm_token", null));
        // Both the stored token and a registration POST to the server must be present, each check
        // showing the request list on failure.
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream().anyMatch(r -> r.startsWith("POST /api/push/registToken.json")));
    }
}
