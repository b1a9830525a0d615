/*
 * Checks SchemeUrls.isSupportJavascript, which decides per URL whether a page gets the app's
 * scripts. It covers allowed hosts, a look-alike host, a non-http URL and null.
 */
package app.scheme;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Web pages get the app's scripts only on the shop's own hosts (BaseJavaInterface.isValidWmpDomain, ShopWebFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchemeUrlsTest {
    @Test
    public void scriptsOnlyOnFamilyHosts() {
        // The mixed-case host still passes, so the host comparison ignores case.
        assertTrue(SchemeUrls.INSTANCE.isSupportJavascript("https://m.Market.example/deal/1"));
        assertTrue(SchemeUrls.INSTANCE.isSupportJavascript("https://partner.example"));
        // This host ends in the same text as an allowed one but not at a dot boundary, and it is
        // refused.
        assertFalse(SchemeUrls.INSTANCE.isSupportJavascript("https://evilmarket.example/"));
        assertFalse(SchemeUrls.INSTANCE.isSupportJavascript("about:blank"));
        // A null URL answers false rather than throwing.
        assertFalse(SchemeUrls.INSTANCE.isSupportJavascript(null));
    }
}
