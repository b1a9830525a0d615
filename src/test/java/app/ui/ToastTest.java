/*
 * Shows the app's two custom toasts in a Robolectric activity and reads the latest one through
 * ShadowToast. It checks the toast's gravity, text and, for the shortcut toast, its duration.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.renrito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Toasts: the app's custom toasts show their text across the bottom of the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastTest {

    /**
     * Used by both tests. It asserts that the latest toast sits at the bottom stretched across the
     * full width, then returns the text of its messageTv view. It can only find a toast that was
     * shown earlier in the same test.
     */
    private static String shownText() {
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, toast.getGravity());
        return ((TextView) toast.getView().findViewById(R.id.messageTv)).getText().toString();
    }

    @Test
    public void userActionFailToastShowsTheMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UserActionFailToast(activity).show("다시 시도해 주세요");
        assertEquals("다시 시도해 주세요", shownText());
    }

    @Test
    public void shortcutCompleteToastShowsAStringResourceForLong() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The text comes from a string resource id, resolved against the activity; true asks for
        // the long duration.
        new ShortcutCompleteToast(activity).show(R.string.app_name, true);
        assertEquals(activity.getString(R.string.app_name), shownText());
        // LENGTH_LONG confirms that the true flag chose the long duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
