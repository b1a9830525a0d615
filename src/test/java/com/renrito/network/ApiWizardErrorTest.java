/*
 * Checks the error text a Volley-style ApiSender request leaves in apiInfo.errorMessage. The send
 * helper builds a sender on ApiWizard's default client, sets its timeout and waits on a latch
 * until the callback fires. Each call must end in onError. The test first uses a socket that never
 * replies, which must give the timeout text. It then uses a 404 from ShopServer, which must give
 * the 4xx text and keep the body as the response.
 */
package com.renrito.network;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.renrito.R;
import com.renrito.common.UrlConfig;
import com.renrito.net.ApiManager;
import com.renrito.network.api.data.info.ApiSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;

import shopserver.ShopServer;

/**
 * The error a Volley-style ApiSender request (ApiWizard.volleyRequest) leaves for the screen in
 * apiInfo.errorMessage: a request whose answer does not come within its timeout gets the timeout
 * text, an HTTP 4xx the 4xx text with the error body kept as the response.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiWizardErrorTest {
    /**
     * Blocks until the request ends and fails the test unless it ended in onError. The flag is an
     * array because the anonymous listener can only capture effectively final locals.
     */
    private static ApiSender send(String url, int timeout) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        CountDownLatch done = new CountDownLatch(1);
        boolean[] failed = {false};
        ApiSender sender = new ApiSender(context, true, 0, url, null, ApiWizard.getInstance().getDefaultHttpClient(), 0, null,
                new ApiWizard.INetworkResponse() {
                    @Override public void onSuccess(ApiSender s) { done.countDown(); }
                    @Override public void onError(ApiSender s) { failed[0] = true; done.countDown(); }
                });
        sender.getApiInfo().setTimeout(timeout);
        ApiWizard.getInstance().volleyRequest(sender);
        // Waits up to 20 seconds; if neither callback fires, the await returns false and the test
        // fails here.
        assertTrue(done.await(20, SECONDS));
        assertTrue(failed[0]);
        return sender;
    }

    @Test
    public void timeoutAndHttpErrorGiveTheTextsTheScreenShows() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        // Points the app's base URL at the test server before any request is built.
        UrlConfig.setWmpInitUrl(server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        ApiManager.getInstance().initialize(context, "Mozilla/5.0 (Linux; Android) App/1.0");

        // A server that takes the connection and never answers.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ApiSender timedOut = send("http://127.0.0.1:" + silent.getLocalPort() + "/api/slow.json", 300);
            assertEquals(context.getString(R.string.net_error_timeout), timedOut.getApiInfo().getErrorMessage());
        }

        server.answer("/api/member/checkAppLoginInfo.json", 404, "{\"msg\":\"gone\"}");
        // The 404 case passes 0 as the timeout.
        ApiSender notFound = send(server.baseUrl() + "api/member/checkAppLoginInfo.json", 0);
        assertEquals(context.getString(R.string.net_error_4xx), notFound.getApiInfo().getErrorMessage());
        // The error body is still stored as the response even though the call failed.
        assertEquals("{\"msg\":\"gone\"}", notFound.getApiInfo().getResponse());
    }
}
