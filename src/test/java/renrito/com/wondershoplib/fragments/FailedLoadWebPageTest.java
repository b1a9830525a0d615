/*
 * Makes the device offline, hosts web fragments in a FragmentActivity and checks the failed-page
 * dialog they raise. A title-bar-less fragment's network check returns false and shows a
 * FailedLoadWebPageDialog with code 408. Retry dismisses it and keeps the activity, while Close or
 * the back key finishes the activity, and only a dialog's first answer counts. No further dialog
 * appears while one is up, and a titled fragment shows none.
 */
package renrito.com.wondershoplib.fragments;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renrito.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import renrito.com.wondershoplib.data.StyleSchemeData.SchemeType;
import renrito.com.wondershoplib.stylepart.dialog.FailedLoadWebPageDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop web's failed-page dialog: a page that can't load offline shows it; Retry checks again, Close leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FailedLoadWebPageTest {

    /** A web fragment without a title bar, the type that shows the dialog (as ShopWebFragment sets it). */
    public static class TitleBarLessWebFragment extends BaseWebFragment {
        /**
         * Returning TITLEBAR_LESS is what makes this fragment show the dialog; TitledWebFragment
         * keeps the inherited type, and the last test expects no dialog from it.
         */
        @Override
        public SchemeType getPrireDorType() {
            return SchemeType.TITLEBAR_LESS;
        }
    }

    /** A web fragment of the default type, with a title bar. */
    public static class TitledWebFragment extends BaseWebFragment {
    }

    private FragmentActivity activity;

    @Before
    public void offline() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so a network check may read the connectivity state.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The device goes offline before the activity exists, and no test turns it back on, so
        // each check here sees no active default network.
        shadowOf(cm).setDefaultNetworkActive(false);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <T extends BaseWebFragment> T host(T fragment) {
        // commitNow attaches the fragment synchronously, so it is ready when returned; it is added
        // by tag alone, without a container view.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "web").commitNow();
        return fragment;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs the work a tap posted on the main looper before the caller asserts on dismissal or
        // finishing; the second test taps without this wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void offlinePageShowsTheDialogAndRetryChecksAgain() {
        TitleBarLessWebFragment fragment = host(new TitleBarLessWebFragment());
        assertFalse(fragment.checkNetworkForUrl("http://127.0.0.1/m/shop.html"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FailedLoadWebPageDialog && dialog.isShowing());
        // Offline is reported as HTTP 408, formatted through the http_error_code string into the
        // status view.
        assertEquals(activity.getString(R.string.http_error_code, 408),
                ((TextView) dialog.findViewById(R.id.statusCodeTv)).getText().toString());

        click(dialog, R.id.reTryBtn);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Still offline: the next check shows a new dialog, and Close there leaves the screen.
        assertFalse(fragment.checkNetworkForUrl("http://127.0.0.1/m/shop.html"));
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        click(again, R.id.closeBtn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheFirstAnswerCountsAndBackActsAsClose() {
        host(new TitleBarLessWebFragment()).checkNetwork();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both taps land on one dialog with no looper idling between them; Close after Retry must
        // not finish the activity.
        dialog.findViewById(R.id.reTryBtn).performClick();
        dialog.findViewById(R.id.closeBtn).performClick();
        assertFalse(activity.isFinishing());

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host(new TitleBarLessWebFragment()).checkNetwork();
        Dialog second = ShadowDialog.getLatestDialog();
        // A single ACTION_DOWN of the back key is enough to act as Close.
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titledWebAndSecondFailureShowNoFurtherDialog() {
        TitleBarLessWebFragment fragment = host(new TitleBarLessWebFragment());
        fragment.showFailedLoadDialog(404, "http://127.0.0.1/a");
        Dialog first = ShadowDialog.getLatestDialog();
        fragment.showFailedLoadDialog(502, "http://127.0.0.1/b");
        // The 502 failure came while the 404 dialog was up, so the latest dialog is still the
        // first.
        assertEquals(first, ShadowDialog.getLatestDialog());

        // Clearing the latest dialog makes a null result below mean the titled fragment showed no
        // dialog of its own.
        ShadowDialog.reset();
        host(new TitledWebFragment()).showFailedLoadDialog(404, "http://127.0.0.1/a");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
