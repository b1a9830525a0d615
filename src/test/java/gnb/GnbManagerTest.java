/*
 * Fetches the GNB JSON from the stub shop server over plain HTTP, feeds it to the GnbManager
 * singleton and checks the home tab list and a tab index lookup. It then feeds JSON with an empty
 * data object and expects a JSONException. The singleton's state carries from the first call to
 * the second, so the failed parse is also expected to leave no home GNB behind.
 */
package gnb;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** The intro's GNB step: the shop's GNB answer becomes the home tab list; a broken answer fails the step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GnbManagerTest {

    @Test
    public void gnbAnswerGivesHomeTabsAndBrokenAnswerFails() throws Exception {
        String answer;
        // The answer is read whole as UTF-8 text, and try-with-resources closes the stream.
        try (InputStream in = new URL(ShopServer.shared().baseUrl() + "api/app/v2/gnbInfo.json").openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        GnbManager.INSTANCE.parseGnbData(RuntimeEnvironment.getApplication(), answer);
        assertEquals(4, GnbManager.INSTANCE.getHomeGnb().getMenuList().size());
        assertEquals(1, GnbManager.INSTANCE.getLocIndex(23, 2, "베스트"));

        try {
            GnbManager.INSTANCE.parseGnbData(RuntimeEnvironment.getApplication(), "{\"data\":{}}");
            fail("a GNB answer without gnb must fail");
        } catch (JSONException expected) {
            // Checked inside the catch, so the home GNB must be null after the failed parse even
            // though the earlier parse had set it.
            assertNull(GnbManager.INSTANCE.getHomeGnb());
        }
    }
}
