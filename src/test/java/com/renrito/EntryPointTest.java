package com.renrito;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.RemoteMessage;
import com.renrito.intro.Act_Intro;
import com.renrito.manager.AppShortcutHelper;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.category.Param;
import com.renrito.push.RenritoFCMService;
import com.renrito.pushmanager.PushManager;
import com.renrito.pushmanager.TokenRegistrationListener;
import com.renrito.widget.searchtype.SearchTypeWidgetProvider;
import com.renrito.wmpwebmanager.deeplink.app.AppDeepLinkReceiver;
import com.renrito.wmpwebmanager.webview.union.UnionDetailWebFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.util3.AppUtils2;
import preference.PreferenceHelper;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's entry points: links handed to the app and push messages, each followed from its intent to the main screen's intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EntryPointTest {

    static final String DEAL_LINK = "{\"type\":5,\"value\":\"1234\"}";
    static final String NP_DEAL_LINK = "{\"type\":5,\"value\":\"1234\",\"mode\":4}"; // a delivery (NP) deal

    @Test
    public void appSchemeLinkPassesIntroAndMainOpensItsScreen() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        String link = "renrito://doEvent?renrito_json_action=" + Uri.encode(NP_DEAL_LINK);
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
        assertDealPage(LaunchMain.next(tabs));
    }

    static void assertDealPage(Intent page) {
        assertEquals(page.toUri(0), UnionDetailWebFragmentActivity.class.getName(), page.getComponent() == null ? null : page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url_string"), page.getStringExtra("url_string").contains("m/deal/1234"));
    }

    @Test
    public void widgetLinkPassesIntroAndReachesMain() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        int id = WidgetTest.place(SearchTypeWidgetProvider.class, R.layout.wmp_widget_search_type);
        WidgetTest.idle();
        // The widget's search area links the search menu (renrito://doEvent, menu "7000").
        WidgetTest.manager().getViewFor(id).findViewById(R.id.linearLayoutSearchContent).performClick();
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
        assertEquals(ShopServer.shared().baseUrl() + "m/search", page.buildUpon().clearQuery().build().toString());
    }

    @Test
    public void doLinkWhileMainRunsOpensItsScreenWithoutTheIntro() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        LaunchMain.next(LaunchMain.start(new Intent(Intent.ACTION_MAIN).setClassName("com.renrito", Act_Intro.class.getName())));
        MainTabActivity.Companion.setMainRunning(true); // as the main screen's onCreate leaves it
        try {
            Activity receiver = LaunchMain.start(LaunchMain.intentFor("renrito-link://doLink?renrito_json_action=" + Uri.encode(NP_DEAL_LINK))
                    .setClassName("com.renrito", Intent_Reciver.class.getName()));
            Intent page = LaunchMain.next(receiver);
            assertDealPage(page);
            assertTrue(receiver.isFinishing());
        } finally {
            MainTabActivity.Companion.setMainRunning(false);
        }
    }

    @Test
    public void shopDomainLinkPassesIntroAndReachesMainWithItsAction() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        Activity receiver = LaunchMain.start(LaunchMain.intentFor("shopapp://kakaolink?renrito_json_action=" + Uri.encode(DEAL_LINK))
                .setClassName("com.renrito", Intent_Reciver.class.getName()));
        Intent intro = LaunchMain.next(receiver);
        assertEquals(Intent.ACTION_VIEW, intro.getAction());
        Intent main = LaunchMain.next(LaunchMain.start(intro));
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("renrito://doEvent?renrito_json_action=" + DEAL_LINK, main.getStringExtra("doCommand"));
    }

    @Test
    public void externalLinksStartTheOutsideAppsIntent() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        Activity intro = LaunchMain.start(new Intent(Intent.ACTION_MAIN).setClassName("com.renrito", Act_Intro.class.getName()));
        LaunchMain.next(intro); // the init data is in place
        // type 2: a web page in the outside browser
        AppUtils2.doEventWebLink(intro, "renrito://doEvent?renrito_json_action=" + Uri.encode("{\"type\":2,\"value\":\"https://www.example.org/notice\"}"));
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
        Activity receiver = LaunchMain.start(new Intent(Intent.ACTION_VIEW, Uri.parse("renrito://doBranch?deal=1234"))
                .setClassName("com.renrito", AppDeepLinkReceiver.class.getName()));
        Intent main = LaunchMain.next(receiver);
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("INTENT_KEY_MAIN_CLEAR", false));
        assertTrue(receiver.isFinishing());
    }

    @Test
    public void appShortcutPassesIntroAndReachesMainWithItsLink() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        Application app = RuntimeEnvironment.getApplication();
        Link deal = new Link();
        deal.setType(5);
        deal.setValue("1234");
        deal.setName("오늘의 딜");
        deal.setParam(new Param());
        deal.getParam().setShortcutId("1");
        AppShortcutHelper.setAppShortCuts(app, new ArrayList<>(List.of(deal)));

        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals("오늘의 딜", shortcuts.get(0).getShortLabel().toString());
        Activity receiver = LaunchMain.start(shortcuts.get(0).getIntent());
        Intent intro = LaunchMain.next(receiver);
        assertEquals(Act_Intro.class.getName(), intro.getComponent().getClassName());
        Intent main = LaunchMain.next(LaunchMain.start(intro));
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        String action = Uri.parse(main.getStringExtra("doCommand")).getQueryParameter("renrito_json_action");
        assertTrue(action, action.contains("\"value\":\"1234\""));
    }

    @Test
    public void pushMessageBecomesNotificationWhoseTapOpensItsLink() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        Application app = RuntimeEnvironment.getApplication();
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
        Robolectric.buildService(RenritoFCMService.class).create().get().onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("오늘의 특가", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, badgeUpdates.get());

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(Act_Intro.class.getName(), tap.getComponent().getClassName());
        Intent main = LaunchMain.next(LaunchMain.start(tap));
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(DEAL_LINK, Uri.parse(main.getStringExtra("doCommand")).getQueryParameter("renrito_json_action"));
    }

    @Test
    public void fcmTokenIsRegisteredWithTheShopServerAfterTheIntro() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        LaunchMain.next(LaunchMain.start(new Intent(Intent.ACTION_MAIN).setClassName("com.renrito", Act_Intro.class.getName())));
        Application app = RuntimeEnvironment.getApplication();
        // FCM hands its token task to the listener that PushManager.registrationToServer registers.
        new TokenRegistrationListener(app, PushManager.Companion.getNotify(app), null, null).onComplete(Tasks.forResult("fcm-token-1"));
        for (int i = 0; i < 250 && PreferenceHelper.getPrefer(app).getString("push_fcm_token", null) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("fcm-token-1", PreferenceHelper.getPrefer(app).getString("push_fcm_token", null));
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream().anyMatch(r -> r.startsWith("POST /api/push/registToken.json")));
    }
}
