package com.renrito;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrito.media.TestMediaStore;
import com.renrito.media.WmpMediaActivity;
import com.renrito.webview.WebFragmentActivityTest;
import com.renrito.webview.base.CommonWebView;
import com.renrito.wmpwebmanager.cart.CartManager;
import com.renrito.wmpwebmanager.webview.union.UnionAdultWebFragmentActivity;
import com.renrito.wmpwebmanager.webview.union.UnionDetailWebFragmentActivity;
import com.renrito.wmpwebmanager.webview.union.UnionEventWebFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.databinding2.WmpTitleLayoutBinding;
import app.util3.WmpDomains;
import app.web.fragment.WebViewFragment;
import shopserver.ShopServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Union web screens from the main screen: a deal opens in the detail web screen with the stub server's page, and the
 * page's bridges reach the app: WmpAppInterface.setWebUI sets the title bar, WmpGlobalInterface has CartManager fetch
 * the cart count from the server, which the title bar's cart button shows; WmpAndroidInterface.setBackScript hands the
 * back key to the page; WmpProductInterface records the page's deal as viewed. The page's command links (?cmd=, through WebEventDispatcher) open a web of their own, the adult
 * check, and a lowest-price report's photo picker, whose photo is uploaded and handed to the page; its file input opens the
 * app's file chooser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UnionWebScreenTest {

    @Test
    public void dealPageOpensAndItsGlobalBridgeReachesTheCartManager() throws Exception {
        ShopServer server = ShopServer.shared().reset().set("cartQty", "5");
        Activity main = LaunchMain.launch(null, 30_000);
        assertEquals(MainTabActivity.class, main.getClass());
        CookieManager.getInstance().setCookie(WmpDomains.getWmpCookieSyncDomain(), "setGM=member");

        // As the app's navigator opens a deal: the detail web screen with the server's deal page.
        String url = server.baseUrl() + "m/deal/7";
        Activity detail = SearchTest.openDealPage(main);
        assertEquals(UnionDetailWebFragmentActivity.class, detail.getClass());
        WebViewFragment fragment = (WebViewFragment) ((UnionDetailWebFragmentActivity) detail)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        CommonWebView webView = fragment.getBinding().wmpWebView;
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(url));

        // On load the page sets the title bar (its name, back, the cart) through WmpAppInterface.setWebUI.
        WebFragmentActivityTest.callFromPage(shadowOf(webView).getJavascriptInterface("WmpAppInterface"), "setWebUI",
                "{\"titleInfo\":{\"titleName\":\"딜 7\",\"leftButtonList\":[\"Back\"],\"rightButtonList\":[\"Cart\"]}}");

        // The page's "장바구니 담기" button: WmpGlobalInterface.updateCartCount() has CartManager ask the server for the count.
        CartManager.INSTANCE.setCartCount(0);
        WebFragmentActivityTest.callFromPage(shadowOf(webView).getJavascriptInterface("WmpGlobalInterface"), "updateCartCount");
        for (int i = 0; i < 250 && CartManager.INSTANCE.getCartCount() != 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(5, CartManager.INSTANCE.getCartCount());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/api/cart/count.json")));
        // The title bar shows the page's title and the cart button with the count.
        WmpTitleLayoutBinding title = fragment.getBinding().wmpWebTitle.getTitleLayoutBinding();
        assertEquals(View.VISIBLE, title.tvTitleContainer.getVisibility());
        assertEquals("딜 7", title.tvTitleName.getText().toString());
        assertEquals("5", SearchTest.find(title.llTitleRight, TextView.class, v -> true).getText().toString());
    }

    @Test
    public void dealPagesBackScriptTakesTheBackKey() throws Exception {
        ShopServer.shared().reset();
        Activity main = LaunchMain.launch(null, 30_000);
        Activity detail = SearchTest.openDealPage(main);
        WebView page = SearchTest.webView(detail);
        // On load the page asks for the back key (WmpAndroidInterface.setBackScript): the back key runs its script
        // instead of closing the screen.
        assertEquals(true, WebFragmentActivityTest.callFromPage(shadowOf(page).getJavascriptInterface("WmpAndroidInterface"), "setBackScript", "onBack()"));
        detail.onBackPressed();
        assertEquals("onBack()", shadowOf(page).getLastEvaluatedJavascript());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void dealPagesProductBridgeRecordsTheViewedDealForThePage() throws Exception {
        ShopServer.shared().reset();
        Activity detail = SearchTest.openDealPage(LaunchMain.launch(null, 30_000));
        Object bridge = shadowOf(SearchTest.webView(detail)).getJavascriptInterface("WmpProductInterface");
        // On load the page reports its deal (WmpProductInterface.setProductInfo, an NP deal of mode 4): the app records it
        // as viewed, and the page reads the viewed deals back.
        WebFragmentActivityTest.callFromPage(bridge, "setProductInfo", "{\"mode\":4,\"info\":{\"deal_id\":\"7\",\"status\":\"A\",\"type\":0}}");
        String viewed = (String) WebFragmentActivityTest.callFromPage(bridge, "getRecentViewProduct");
        assertTrue(viewed, viewed.contains("{\"type\":\"DEAL\",\"value\":\"7\""));
    }

    @Test
    public void dealPagesOpenWebCommandOpensTheEventWeb() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity event = LaunchMain.settle(followDealLink("cmd=open_web"), 5000);
        assertEquals(UnionEventWebFragmentActivity.class, event.getClass());
        assertEquals(server.baseUrl() + "m/event/9", shadowOf(SearchTest.webView(event)).getLastLoadedUrl());
    }

    @Test
    public void dealPagesAdultCommandOpensTheAdultCheckWeb() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        Activity adult = LaunchMain.settle(followDealLink("cmd=wmp_adult"), 5000);
        assertEquals(UnionAdultWebFragmentActivity.class, adult.getClass());
        // The init answer's adult-guide page.
        assertEquals(server.baseUrl() + "m/adult", shadowOf(SearchTest.webView(adult)).getLastLoadedUrl());
    }

    @Test
    public void dealPagesPhotoCommandUploadsThePickedPhotoAndHandsTheAnswerToThePage() throws Exception {
        ShopServer server = ShopServer.shared().reset();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        TestMediaStore.Companion.install();
        long id = TestMediaStore.Companion.put(resolver, "a.jpg", "Camera", "image/jpeg", 200_000L, 3_000L);
        // The photo's file on the device.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ContentValues row = new ContentValues();
        row.put("_data", photo.getPath());
        resolver.update(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id), row, null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);

        // "최저가 신고 사진 첨부": the photo picker opens; its photo goes back to the page's screen.
        Activity detail = followDealLink("cmd=submit");
        WebView page = SearchTest.webView(detail);
        WmpMediaActivity media = (WmpMediaActivity) LaunchMain.settle(detail, 3000);
        CounselPhotoTest.pickFirst(media);
        shadowOf(detail).receiveResult(media.getIntent(), shadowOf(media).getResultCode(), shadowOf(media).getResultIntent());

        // The photo goes to the init answer's lowestUpload URL; the page's script gets the server's answer.
        for (int i = 0; i < 250 && !String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:onPhoto("); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /api/lowest/upload.json")));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript:onPhoto('{"));
    }

    @Test
    @Config(shadows = UnionWebScreenTest.WebViewFileChooserResult.class)
    public void dealPagesFileInputOpensTheChooserAndHandsThePickedFileToThePage() throws Exception {
        ShopServer.shared().reset();
        // The device's system chooser takes the chooser intent.
        ComponentName chooserApp = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter chooser = new IntentFilter(Intent.ACTION_CHOOSER);
        chooser.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooserApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chooserApp, chooser);
        Activity detail = SearchTest.openDealPage(LaunchMain.launch(null, 30_000));
        WebView page = SearchTest.webView(detail);

        // The page's <input type="file" accept="image/*"> tapped: the web view asks its chrome client for files.
        Uri[][] got = new Uri[1][];
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, v -> got[0] = v, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        }));
        Intent chosen = LaunchMain.next(detail);
        Intent content = chosen.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());

        // The picked photo goes back to the page.
        Uri photo = Uri.parse("content://media/external/images/media/1");
        shadowOf(detail).receiveResult(chosen, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, got[0]);
    }

    @Test
    public void dealPagesFileInputWithoutAcceptOpensTheChooserForAnyFile() throws Exception {
        ShopServer.shared().reset();
        // The device's system chooser takes the chooser intent.
        ComponentName chooserApp = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter chooser = new IntentFilter(Intent.ACTION_CHOOSER);
        chooser.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooserApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chooserApp, chooser);
        Activity detail = SearchTest.openDealPage(LaunchMain.launch(null, 30_000));
        WebView page = SearchTest.webView(detail);

        // A plain <input type="file"> (no accept attribute) tapped: the web view gives one empty accept type.
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, v -> { }, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{""}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        }));
        // The picker offers any file.
        Intent content = LaunchMain.next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("*/*", content.getType());
    }

    /**
     * The device's WebView reading a file chooser's answer (Robolectric has no WebView provider): a picked item's URI,
     * as the platform's FileChooserParams.parseResult gives it.
     */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class WebViewFileChooserResult {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null;
        }
    }

    /** Opens the stub server's deal page from the main screen and follows its link that holds {@code part}; answers the deal page's screen. */
    static Activity followDealLink(String part) throws Exception {
        Activity detail = SearchTest.openDealPage(LaunchMain.launch(null, 30_000));
        WebView page = SearchTest.webView(detail);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, dealLink(part)));
        return detail;
    }

    /** The link of the stub server's deal page m/deal/7 that holds {@code part}. */
    static String dealLink(String part) throws Exception {
        return SearchTest.links(ShopServer.shared().baseUrl() + "m/deal/7", part).get(0);
    }
}
