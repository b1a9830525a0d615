/*
 * Feeds URLs to PaymentAppLauncher.processShouldOverrideUrlLoading as a WebView client would and
 * checks what it starts. An app-scheme payment link is taken over: the method returns true, sets
 * the AtomicBoolean and starts an ACTION_VIEW intent carrying the exact URL. An https page returns
 * false and stays in the WebView. When no app can take the link, the method still returns true but
 * leaves the flag false and shows a dialog whose positive button opens the app's store page and
 * steps the WebView back.
 */
package payment;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order/payment web: a card or ISP payment link starts the card app by intent, or offers to install it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentAppLauncherTest {

    @Test
    public void startsTheCardAppOfAPaymentLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean started = new AtomicBoolean();
        String url = "hdcardappcardansimclick://appcard?acctid=7";
        // True tells the WebView the link was handled, so the WebView must not load it itself.
        assertTrue(PaymentAppLauncher.processShouldOverrideUrlLoading(activity, new WebView(activity), url, started));
        assertTrue(started.get());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        // Web pages stay in the web view.
        assertFalse(PaymentAppLauncher.processShouldOverrideUrlLoading(activity, new WebView(activity), "https://127.0.0.1/m/order", started));
    }

    @Test
    public void startsTheCardAppOfALinkCarryingAWebReturnUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean started = new AtomicBoolean();
        // The https return_url in the query does not make this a web page; the whole URL, query
        // included, goes to the card app.
        String url = "kb-acp://pay?acctid=7&return_url=https://127.0.0.1/m/order";
        assertTrue(PaymentAppLauncher.processShouldOverrideUrlLoading(activity, new WebView(activity), url, started));
        assertTrue(started.get());
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void offersTheStorePageOfAMissingCardAppAndGoesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        activity.setContentView(webView);
        shadowOf(webView).setCanGoBack(true);
        // With checkActivities on, Robolectric throws on startActivity when no activity resolves
        // the intent, so the card app counts as not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AtomicBoolean started = new AtomicBoolean();
        assertTrue(PaymentAppLauncher.processShouldOverrideUrlLoading(activity, webView, "hdcardappcardansimclick://appcard", started));
        assertFalse(started.get());
        // The dialog is posted, so the looper must run before the dialog can be found.
        shadowOf(Looper.getMainLooper()).idle();

        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("현대 앱카드"));
        // Turned off again so the store intent can start even though nothing resolves the store
        // link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.hyundaicard.appcard", shadowOf(activity).getNextStartedActivity().getDataString());
        // setCanGoBack(true) earlier lets the launcher step back from the payment page, and the
        // invocation count shows that it did.
        assertTrue(shadowOf(webView).getGoBackInvocations() > 0);
    }
}
