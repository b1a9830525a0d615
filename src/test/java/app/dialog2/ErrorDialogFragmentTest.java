/*
 * Shows an ErrorDialogFragment built with ErrorBuilder inside a Robolectric activity. It then
 * feeds key events straight to its dialog and counts how often the close listener runs.
 */
package app.dialog2;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen error dialog and its close listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorDialogFragmentTest {

    /** A press of the back key closes it once; a volume key does not close it. */
    @Test
    public void backKeyClosesItOnceAndAVolumeKeyNot() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the lambda increment the count, because a captured local must
        // be effectively final.
        int[] closes = {0};
        ErrorDialogFragment error = new ErrorDialogFragment.ErrorBuilder().setOnCloseClickListener((d, which) -> closes[0]++).create();
        error.show(activity.getSupportFragmentManager(), "error");
        // show() commits the fragment transaction asynchronously. Idling the main looper runs it,
        // so getDialog() returns the created dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = error.getDialog();
        // Volume down goes first. Had it reached the listener, the count would end at 2 and the
        // check would fail.
        for (int key : new int[] {KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_BACK}) {
            // Each key gets a down and then an up event, as a real press delivers them.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals(1, closes[0]);
    }
}
