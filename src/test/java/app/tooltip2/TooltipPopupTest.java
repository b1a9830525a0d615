/*
 * Shows a TooltipPopup against a TextView anchor in a Robolectric activity. It checks the rendered
 * text, then that a click on its title view closes it.
 */
package app.tooltip2;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.renrito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Tooltips: the category screens' tooltip shows its (HTML) text under its anchor and closes on its close button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TooltipPopupTest {

    @Test
    public void showsItsTextAndClosesOnTheCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        // Setting the anchor as the content view attaches it to the activity's window, which it
        // needs in order to show a popup against it.
        activity.setContentView(anchor);
        TooltipPopup popup = new TooltipPopup(activity, "<b>최근 본</b> 상품 추천");
        popup.showPopup(anchor);
        assertTrue(popup.isShowing());
        // The tag view shows the text without the b tags, so the HTML is rendered rather than
        // shown raw.
        assertEquals("최근 본 상품 추천", ((TextView) popup.getContentView().findViewById(R.id.tag)).getText().toString());

        // The title view is the close control: a click on it dismisses the popup.
        popup.getContentView().findViewById(R.id.title).performClick();
        assertFalse(popup.isShowing());
    }
}
