/*
 * Parses a Facebook log from JSON with Gson and checks that FacebookLogSender.create turns it into
 * a Bundle. The bundle holds only the two plain fields, with their types kept, and none of the
 * underscore-prefixed ones.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;
import com.renrito.analyticsmanager.facebook.data.FacebookLogData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A web page's Facebook log becomes the event bundle: keyed by SerializedName, the "_" fields left out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FacebookLogSenderTest {
    @Test
    public void bundleHoldsTheSerializedFieldsWithoutTheExcludedOnes() throws Exception {
        FacebookLogData data = new Gson().fromJson("{\"_eventName\":\"fb_mobile_content_view\",\"fb_content_id\":\"123\","
                + "\"fb_num_items\":2,\"_valueToSum\":1000.0}", FacebookLogData.class);
        Bundle bundle = new FacebookLogSender().create(data);
        assertEquals("123", bundle.getString("fb_content_id"));
        // fb_num_items stays an int, not a string.
        assertEquals(2, bundle.getInt("fb_num_items"));
        assertFalse(bundle.containsKey("_eventName"));
        assertFalse(bundle.containsKey("_valueToSum"));
        // A size of 2 proves that no other field slipped into the bundle.
        assertEquals(2, bundle.size());
    }
}
