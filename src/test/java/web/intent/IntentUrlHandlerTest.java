/*
 * Feeds URIs to IntentUrlHandler.shouldOverrideUrlLoading with a Robolectric activity and checks
 * what it starts. An installed app's intent URI is launched through a chooser, a missing app's URI
 * opens its market page, and web URLs and listed schemes stay in the web view.
 */
package web.intent;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How a web page's links to other apps (card/ISP payment apps, stores) leave the web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IntentUrlHandlerTest {
    private static final String ISP = "intent://pay?tid=7#Intent;scheme=ispmobile;package=kvp.jjy.MispAndroid320;end";

    private final Activity activity = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).setup().get();
    private final WebView webView = new WebView(activity);

    @Test
    public void paymentAppIsLaunchedWhenInstalled() throws Exception {
        ComponentName isp = new ComponentName("kvp.jjy.MispAndroid320", "kvp.jjy.MispAndroid320.Pay");
        // Registering the activity and a browsable VIEW filter for the ispmobile scheme lets the
        // shadow package manager resolve the unpacked intent, which is how the app counts as
        // installed here.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(isp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("ispmobile");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(isp, filter);

        assertTrue(new IntentUrlHandler(null).shouldOverrideUrlLoading((androidx.activity.ComponentActivity) activity, null, webView, Uri.parse(ISP)));

        // The handler starts a chooser; the intent it wraps sits in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent launched = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ispmobile://pay?tid=7", launched.getDataString());
    }

    @Test
    public void missingPaymentAppOpensItsStorePage() {
        // Nothing is registered in this test, so the intent resolves to no activity and the
        // handler opens the store page instead.
        assertTrue(new IntentUrlHandler(null).shouldOverrideUrlLoading((androidx.activity.ComponentActivity) activity, null, webView, Uri.parse(ISP)));

        assertEquals("market://details?id=kvp.jjy.MispAndroid320", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void webAndExcludedSchemesStayInTheWebView() {
        // The list names schemes the handler leaves to the web view; shopapp is one of them.
        IntentUrlHandler handler = new IntentUrlHandler(Collections.singletonList("shopapp"));
        assertFalse(handler.shouldOverrideUrlLoading((androidx.activity.ComponentActivity) activity, null, webView, Uri.parse("https://m.market.example/deal/1")));
        assertFalse(handler.shouldOverrideUrlLoading((androidx.activity.ComponentActivity) activity, null, webView, Uri.parse("shopapp://?renrito_json_action=x")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
