/*
 * Sends the intro's app-init POST to the local ShopServer stub through ApiWizard and parses the
 * raw answer with AppInitInfo.doParseOld. The parsed result is then read back from the init info
 * that the ApiWizard singleton holds. The server's switches change its answer between requests, so
 * one test covers the normal, repair and forced-update answers. Because that init info is shared,
 * each assertion reads it right after the parse it belongs to.
 */
package app.init;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.renrito.data.AppInitInfo;
import com.renrito.data.init.InitAppInfoNecessaryException;
import com.renrito.net.ApiManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

import shopserver.ShopServer;

/**
 * The intro's app-init request (a POST ApiSender through ApiWizard, as Act_Intro.requestAppInit sends it) reaches the
 * shop server, and its answer, parsed by AppInitInfo.doParseOld into ApiWizard's init info as the intro does, carries
 * the variables the intro's outcomes read: underRepair.status "1" (repair screen), updateInfo.status 2 (forced
 * update); a required section missing throws InitAppInfoNecessaryException with those flags already readable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitParserTest {

    /**
     * Blocks the test thread until either callback fires, then returns the response body. On error
     * the latch also opens, but answered[0] stays null, so the final line throws instead of
     * returning.
     */
    private String requestInit(ShopServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ApiManager needs initializing with a context and user agent before a request goes out.
        ApiManager.getInstance().initialize(app, "Mozilla/5.0 (Linux; Android) App/1.0");
        CountDownLatch done = new CountDownLatch(1);
        ApiSender[] answered = new ApiSender[1];
        // The arguments mirror the intro's call. Here only the URL and the response listener vary.
        ApiSender sender = new ApiSender(app, true, 1, server.baseUrl() + "api/app/v2/initAppInfo.json", null, null, 0, null,
                new ApiWizard.INetworkResponse() {
                    @Override public void onError(ApiSender s) { done.countDown(); }
                    @Override public void onSuccess(ApiSender s) { answered[0] = s; done.countDown(); }
                });
        ApiWizard.getIntance().volleyRequest(sender);
        // The 20 s wait bounds the test; if it runs out, await returns false and the assertion
        // fails.
        assertTrue(done.await(20, SECONDS));
        return answered[0].getApiInfo().getResponse();
    }

    @Test
    public void initAnswerCarriesRepairAndUpdateStatesAndRequiredSectionsAreChecked() throws Exception {
        // reset() puts the shared server back to its default answers, so switches set by other
        // tests don't leak in.
        ShopServer server = ShopServer.shared().reset();
        AppInitInfo.Companion.doParseOld(requestInit(server));
        AppInitInfo normal = ApiWizard.getIntance().getAppInitInfo();
        assertEquals("0", normal.getAppConfiguration().getUnderRepair().getStatus());
        assertEquals(0, normal.getAppConfiguration().getUpdateInfo().getStatus());

        // set returns the server, so both switches chain; the next request already reflects them.
        server.set("underRepair", "1").set("updateStatus", "2");
        AppInitInfo.Companion.doParseOld(requestInit(server));
        AppInitInfo repair = ApiWizard.getIntance().getAppInitInfo();
        assertEquals("1", repair.getAppConfiguration().getUnderRepair().getStatus());
        assertEquals(2, repair.getAppConfiguration().getUpdateInfo().getStatus());

        // Renaming the key in the raw JSON text removes the domains section and leaves the rest of
        // the answer intact.
        String withoutDomains = requestInit(server).replace("\"domains\"", "\"domainsGone\"");
        try {
            AppInitInfo.Companion.doParseOld(withoutDomains);
            fail("a missing domains section must be refused");
        } catch (InitAppInfoNecessaryException e) {
            // After the refusal the shared init info still reads update status 2.
            assertEquals(2, ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getUpdateInfo().getStatus());
        }
    }
}
