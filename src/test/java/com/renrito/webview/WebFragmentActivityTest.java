package com.renrito.webview;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.web.fragment.WebViewFragment;
import com.renrito.webview.base.CommonWebView;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The common web screen opens a page of the stub shop server and adds the app's JavaScript bridges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebFragmentActivityTest {

    /** Calls a bridge method the way a page does: only methods marked @JavascriptInterface are reachable; of overloads, the one taking as many arguments. */
    public static Object callFromPage(Object bridge, String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length && method.isAnnotationPresent(JavascriptInterface.class)) {
                return method.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void opensThePageAndAddsTheBridges() throws Exception {
        String url = ShopServer.shared().baseUrl() + "m/deal/7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebFragmentActivity.class)
                .putExtra(WebFragmentActivity.INTENT_NAME_WEB_URL, url);
        WebFragmentActivity activity = Robolectric.buildActivity(WebFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(fragment.getBinding());
        CommonWebView webView = fragment.getBinding().wmpWebView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // The deal page hands its back script to WmpAndroidInterface; a back press runs it in the page.
        Object bridge = shadowOf(webView).getJavascriptInterface("WmpAndroidInterface");
        assertEquals(true, callFromPage(bridge, "setBackScript", "onBack()"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("onBack()", shadowOf(webView).getLastEvaluatedJavascript());
    }

    /** Two windows opened before the first add is committed each get their own tag, so the newest one is the current page. */
    @Test
    public void twoQuickOpensGetTheirOwnTags() throws Exception {
        WebFragmentActivity activity = openDealPage();
        WebActivityViewModel model = new ViewModelProvider(activity).get(WebActivityViewModel.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        WebViewFragment first = WebViewFragment.Companion.newInstance(null);
        WebViewFragment second = WebViewFragment.Companion.newInstance(null);
        model.addFragment(manager, first, null, R.id.container, null);
        model.addFragment(manager, second, null, R.id.container, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, manager.findFragmentByTag("WebFragment_1"));
        assertSame(second, manager.findFragmentByTag("WebFragment_2"));
        assertSame(second, model.getCurrentWebViewFragment(manager));
    }

    /** A page closed while its window stays open leaves nothing of itself on the window's lifecycle. */
    @Test
    public void aClosedPageLeavesNothingOnTheWindow() throws Exception {
        WebFragmentActivity activity = openDealPage();
        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
        int observers = lifecycle.getObserverCount();
        WebActivityViewModel model = new ViewModelProvider(activity).get(WebActivityViewModel.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        model.addFragment(manager, WebViewFragment.Companion.newInstance(null), null, R.id.container, ShopServer.shared().baseUrl() + "m/deal/8");
        shadowOf(Looper.getMainLooper()).idle();
        manager.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(observers, lifecycle.getObserverCount());
    }

    /** The web window opened on a deal page of the stub shop, settled. */
    private static WebFragmentActivity openDealPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebFragmentActivity.class)
                .putExtra(WebFragmentActivity.INTENT_NAME_WEB_URL, ShopServer.shared().baseUrl() + "m/deal/7");
        WebFragmentActivity activity = Robolectric.buildActivity(WebFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
