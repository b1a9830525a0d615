package com.renrito;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.renrito.webview.WebFragmentActivity;
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util3.AppUtils2;
import cloud.ixmerio.sdk.IxmeRio;
import cloud.ixmerio.sdk.IxmeRioAppInterface;
import cloud.ixmerio.sdk.IxmeRioPlayerActivity;
import cloud.ixmerio.sdk.common.provider.IxmeRioAuthProvider;
import cloud.ixmerio.sdk.provider.IxmeRioSDKContentProvider;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IxmeRio live player as the program opens it: the Application's IxmeRio init with the app's WliveBridge, then an event link of type 24. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LivePlayerTest {

    @After
    public void tearDown() {
        IxmeRio.setEndpoint(null);
    }

    @Test
    public void eventLinkOpensThePlayerAndItsProductOpensInTheAppsWebScreen() throws Exception {
        Activity intro = ReviewHostTest.intro(false);
        // Android creates the manifest's providers (which hand the SDK its context) at start; Robolectric leaves that to the test.
        new IxmeRioAuthProvider().attachInfo(RuntimeEnvironment.getApplication(), new ProviderInfo());
        new IxmeRioSDKContentProvider().attachInfo(RuntimeEnvironment.getApplication(), new ProviderInfo());
        String base = ShopServer.shared().baseUrl();
        IxmeRio.setEndpoint(base + "v1/sdk.html");

        assertTrue(AppUtils2.doEventWebLink(intro, "renrito://doEvent?renrito_json_action="
                + Uri.encode("{\"type\":24,\"value\":\"https://live.example/play?ak=AK1&ck=CK1\"}")));
        Intent open = LaunchMain.next(intro);
        assertEquals(IxmeRioPlayerActivity.class.getName(), open.getComponent().getClassName());
        IxmeRioPlayerActivity player = (IxmeRioPlayerActivity) LaunchMain.settle(LaunchMain.start(open), 2000);
        String landing = shadowOf(player.webView()).getLastLoadedUrl();
        assertTrue(landing, landing.startsWith(base + "v1/sdk.html") && landing.contains("ck=CK1"));

        // The page shows a product: the player goes to picture-in-picture (brought to front), then the app's bridge opens the product in the app's web screen.
        new IxmeRioAppInterface(player.webView(), player.viewModel()).NAVIGATION(base + "m/deal/1");
        assertEquals(IxmeRioPlayerActivity.class.getName(), LaunchMain.next(player).getComponent().getClassName());
        Intent deal = LaunchMain.next(player);
        assertEquals(UnionWebFragmentActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals(base + "m/deal/1", deal.getStringExtra(WebFragmentActivity.INTENT_NAME_WEB_URL));
    }
}
