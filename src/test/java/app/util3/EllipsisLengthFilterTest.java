/*
 * Applies EllipsisLengthFilter(5) to a TextView and checks what setText leaves in it, for both a
 * long and a short name.
 */
package app.util3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The my-page user name is cut to 5 characters with ".." (MypageMainViewHolder). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EllipsisLengthFilterTest {
    @Test
    public void longNameIsCutWithDotsAndShortNameStays() {
        TextView name = new TextView(RuntimeEnvironment.getApplication());
        // A TextView's input filters also run on setText, not only on typing, so the shown text is
        // already cut.
        name.setFilters(new InputFilter[] {new EllipsisLengthFilter(5)});
        name.setText("abcdefgh");
        // "abcdefgh" has eight characters, over the limit of five: the first five are kept and
        // ".." is appended, giving seven.
        assertEquals("abcde..", name.getText().toString());
        name.setText("abc");
        // Three characters is within the limit, so the text is left unchanged.
        assertEquals("abc", name.getText().toString());
    }
}
