/*
 * Checks that ApiManager's start-up settings reach a real OkHttp call built the way
 * RetrofitFactory builds its clients. The test sets a user agent, a default header and a 401
 * listener on the ApiManager singleton, then sends one request through a client with the manager's
 * cookie jar and a HeaderInterceptor over its default headers. A network interceptor records the
 * request as it leaves. The assertions then compare that request's headers, and the headers the
 * listener collected from the 401 answer.
 */
package com.renrito.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import shopserver.ShopServer;

/**
 * The headers and 401 listener set on ApiManager at start reach every request of the clients
 * RetrofitFactory builds (cookie jar plus HeaderInterceptor over ApiManager's default headers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiManagerHeadersTest {
    @Test
    public void defaultHeadersUserAgentAndUnauthorizedListenerApplyToRequests() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        // The server answers this path with 401, so the response listener fires.
        server.answer("/api/member/check.json", 401, "{}");
        ApiManager manager = ApiManager.getInstance();
        manager.initialize(RuntimeEnvironment.getApplication(), "Mozilla/5.0 (Linux; Android) ExampleMall Android App/1.0");
        manager.addDefaultHeader("Mo-Lab", "lab-7");
        Map<String, String> unauthorized = new HashMap<>();
        // Each map the listener receives is merged in; the test reads the 401 response headers
        // from it.
        manager.addResponseListener(unauthorized::putAll);

        // One-element array so the lambda below can store the request it sees.
        Request[] sent = new Request[1];
        // Network interceptors run after application interceptors, so sent[0] is the request as
        // HeaderInterceptor rewrote it.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(manager.getCookie())
                .addInterceptor(new HeaderInterceptor(manager.getDefaultHeader(), true))
                .addNetworkInterceptor(chain -> chain.proceed(sent[0] = chain.request()))
                .build();
        // The two x-# headers go in here so the checks below can show that HeaderInterceptor
        // translates or removes them before sending.
        Request request = new Request.Builder().url(server.baseUrl() + "api/member/check.json")
                .header("x-#wmpMethod", "DELETE").header("x-#timeout", "5000").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(401, response.code());
        }

        assertEquals("Mozilla/5.0 (Linux; Android) ExampleMall Android App/1.0", sent[0].header("User-Agent"));
        assertEquals("lab-7", sent[0].header("Mo-Lab"));
        assertEquals("DELETE", sent[0].header("x-http-method-override"));
        assertNull(sent[0].header("x-#wmpMethod"));
        assertNull(sent[0].header("x-#timeout"));
        // HashMap keys are case-sensitive, so the listener's map must hold this exact spelling.
        assertEquals("application/json; charset=utf-8", unauthorized.get("Content-type"));
    }
}
