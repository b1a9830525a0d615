/*
 * Runs one session from the program's start: the intro is started until it hands off to the main
 * tab screen, the login check is then run against the stub server and awaited, and its result is
 * checked in the login manager and the saved preferences. The logout half relies on that login,
 * since it checks that the login state, the login flag and the kept cookie are all cleared again.
 */
package com.renrito;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.renrito.net.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import app.cookie.CookieHelper;
import app.login.AppLoginManager;
import preference.PreferenceHelper;
import shopserver.ShopServer;

/**
 * The login session from the program's start: logged out until the web login leaves its cookie,
 * then the login-info check (the init answer's URL) logs the member in and keeps the cookie for
 * auto-login; a 401 answer whose x-wmp-action says LOGOUT logs the member out with its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginSessionTest {
    @Test
    public void loginCheckLogsInAndUnauthorizedAnswerLogsOut() throws Exception {
        ShopServer.shared().reset();
        assertEquals(MainTabActivity.class.getName(), LaunchMain.next(LaunchMain.startIntro()).getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        AppLoginManager login = AppLoginManager.getInstance();
        assertFalse(login.isLogin(app));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7"); // unset under Robolectric
        CookieHelper.setCookie("setGM=member-token"); // left by the web login page
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array, so the anonymous listener can record success.
        boolean[] success = {false};
        login.requestCheckAppLoginInfo(app, null, false, new AppLoginManager.LoginResultListener() {
            @Override public void onLoginFail() { done.countDown(); }
            @Override public void onLoginSusses(boolean isAuthentication) { success[0] = true; done.countDown(); }
        });
        // Polls up to 200 times at 50 ms, about 10 s, idling the main looper so the answer's
        // callbacks run; it stops once either callback counts the latch down.
        for (int i = 0; i < 200 && done.getCount() > 0; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        assertTrue("done=" + done.getCount() + " requests=" + ShopServer.shared().requests(), success[0] && login.isLogin(app));
        // The expected id carries the android_id set above.
        assertEquals("member-device-7", login.getLoginInfoData().getData().getUserId());
        assertTrue(login.isAppLoginState());
        assertTrue(PreferenceHelper.getPrefer(app, "PrefSpace").getString("cookie", "").contains("setGM=member-token"));

        // Calls each registered listener directly with the header map, standing in for a 401
        // answer.
        for (ApiManager.OnUnauthorizedListener l : ApiManager.getInstance().getResponseListener())
            l.onUnauthorized(Collections.singletonMap("x-wmp-action", "{\"action\":\"LOGOUT\",\"msg\":\"%EB%A1%9C%EA%B7%B8%EC%95%84%EC%9B%83\"}"));
        ShadowLooper.idleMainLooper();
        assertFalse(login.isLogin(app) || login.isAppLoginState());
        assertEquals("로그아웃", ShadowToast.getTextOfLatestToast());
        // The default is null, so a removed key would fail here; the cookie must be kept as an
        // empty string.
        assertEquals("", PreferenceHelper.getPrefer(app, "PrefSpace").getString("cookie", null));
    }
}
