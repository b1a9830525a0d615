/*
 * Checks the login-info check that ApiCheckAppLoginInfo sends through ApiWizard. The request
 * helper fires the call with a device id and waits on a latch for either callback. It records
 * success in the caller's array and returns the sender that came back. A first call must parse the
 * server's JSON into LoginInfoData and send a GET carrying os=android. A second call, after the
 * server is set to answer 503, must end in onError.
 */
package com.renrito.network.api.userinfo;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.renrito.common.UrlConfig;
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
 * A Volley-style ApiSender request (the login-info check AppLoginManager sends) goes through
 * LegacyApiUtils and the app's Retrofit client to the shop server, and its JSON comes back as the
 * app's LoginInfoData; an HTTP error reaches the listener's onError.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCheckAppLoginInfoTest {
    /**
     * The flag array is set only in onSuccess. The sender is kept from either callback, so the
     * return value is never null once the latch has opened.
     */
    private ApiSender request(String url, boolean[] success) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        CountDownLatch done = new CountDownLatch(1);
        ApiSender[] answered = new ApiSender[1];
        ApiWizard.getInstance().getApiCheckAppLoginInfo().requestCheckAppLoginInfo(context, url, "device-7",
                new ApiWizard.IApiResponse() {
                    @Override public void onSuccess(ApiSender sender) { success[0] = true; answered[0] = sender; done.countDown(); }
                    @Override public void onError(ApiSender sender) { answered[0] = sender; done.countDown(); }
                });
        assertTrue(done.await(20, SECONDS));
        return answered[0];
    }

    @Test
    public void loginInfoCheckReachesTheServerAndIsParsedIntoLoginInfoData() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        UrlConfig.setWmpInitUrl(server.baseUrl());
        ApiManager.getInstance().initialize(RuntimeEnvironment.getApplication(), "Mozilla/5.0 (Linux; Android) App/1.0");
        String url = server.baseUrl() + "api/member/checkAppLoginInfo.json";
        // The server puts this status in its answer; the check below expects it parsed as the
        // LoginStatus.DORMANT enum value.
        server.set("loginStatus", "DORMANT");

        boolean[] success = {false};
        LoginInfoData info = (LoginInfoData) request(url, success).getDataInfo().getData();
        assertTrue(success[0]);
        // The server builds the user id from the device id passed in: "device-7" comes back as
        // "member-device-7".
        assertEquals("member-device-7", info.getData().getUserId());
        assertEquals(LoginStatus.DORMANT, info.getData().getLoginStatus());
        // requests() holds the request lines the server received; the last one belongs to this
        // call. The line is also the assertion message, so a failure shows it.
        String sent = server.requests().get(server.requests().size() - 1);
        assertTrue(sent, sent.startsWith("GET /api/member/checkAppLoginInfo.json?") && sent.contains("os=android"));

        server.answer("/api/member/checkAppLoginInfo.json", 503, "{}");
        // The flag stays false because a 503 goes to onError, which never sets it.
        boolean[] answered = {false};
        request(url, answered);
        assertEquals(false, answered[0]);
    }
}
