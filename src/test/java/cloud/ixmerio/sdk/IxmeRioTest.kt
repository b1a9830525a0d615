package cloud.ixmerio.sdk

import android.app.Application
import android.content.Context
import android.content.pm.ProviderInfo
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import app.event2.EventNavigator
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.provider.IxmeRioAuthProvider
import cloud.ixmerio.sdk.common.provider.IxmeRioDeleteCacheProvider
import cloud.ixmerio.sdk.provider.IxmeRioSDKContentProvider
import com.renrito.network.api.data.category.Link
import ixmerio.IxmeRioManager
import ixmerio.WIxmeRioInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shopserver.ShopServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IxmeRioTest {

    /** The app's side, as WliveBridge: records what the player hands on. */
    private class RecordingBridge : WIxmeRioInterface {
        val products = mutableListOf<String>()
        override fun getSharedUrl(campaignKey: String) = "https://share.example/$campaignKey"
        override fun onLogin(context: Context) {}
        override fun onClickProductDetail(context: Context, url: String) { products += url }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val server = ShopServer.shared()
    private val bridge = RecordingBridge()

    @After
    fun tearDown() {
        server.reset()
        IxmeRio.setEndpoint(null)
        IxmeRio.clearParameters()
    }

    /** Android creates the manifest's providers before Application.onCreate; Robolectric leaves that to the test. */
    private fun startProviders() {
        // As ActivityThread.installProvider does: the provider gets the Application as its context.
        IxmeRioAuthProvider().attachInfo(app, ProviderInfo())
        IxmeRioSDKContentProvider().attachInfo(app, ProviderInfo())
    }

    private fun openPlayer() = playerController().get()

    private fun playerController(): org.robolectric.android.controller.ActivityController<IxmeRioPlayerActivity> {
        startProviders()
        IxmeRioManager.init(app, bridge)
        IxmeRio.setEndpoint(server.baseUrl() + "v1/sdk.html")
        // As the app opens it: an event link of type 24 (home banners, event pages) with the campaign link.
        val link = Link().apply { type = 24; value = "https://live.example/play?ak=AK1&ck=CK1" }
        assertTrue(EventNavigator.doEvent(app, link))
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(IxmeRioPlayerActivity::class.java, intent).setup()
        idle()
        return controller
    }

    private fun idle() = ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

    @Test
    fun sdkStartsWithTheApplicationAndItsProvidersAnswerAsDefined() {
        // The manifest's providers ran at start: the SDK has the app context and a saved guest id.
        startProviders()
        assertEquals(app, IxmeRioCommon.atomicContext.get())
        val ceId = IxmeRioCommon.getCeId()
        assertNotNull(ceId)
        assertEquals(ceId, app.getSharedPreferences("IxmeRio-Preference", 0).getString("key_ce_id", null))
        IxmeRioManager.init(app, bridge)
        assertNotNull(IxmeRio.handler)
        // They serve no data.
        val provider = IxmeRioAuthProvider().apply { attachInfo(app, ProviderInfo()) }
        val thrown = runCatching { provider.query(Uri.parse("content://x/y"), null, null, null, null) }.exceptionOrNull()
        assertTrue(thrown is UnsupportedOperationException)
    }

    /** The manifest's cache provider empties the SDK's cache directory once the app's last activity is destroyed. */
    @Test
    fun theSdkCacheIsDeletedWhenTheAppsLastActivityCloses() {
        IxmeRioDeleteCacheProvider().attachInfo(app, ProviderInfo())
        val player = playerController()
        val cached = File(IxmeRioCommon.getCacheDirectory(app), "clip.exo").apply { writeText("x") }
        player.pause().stop().destroy()
        var waited = 0
        while (cached.exists() && waited < 5000) { Thread.sleep(50); waited += 50 }
        assertFalse(cached.exists())
    }

    @Test
    fun playerOpensItsLandingPageFromTheStubServerAndPlaysTheStream() {
        val activity = openPlayer()
        val loaded = shadowOf(activity.webView()).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith(server.baseUrl() + "v1/sdk.html"))
        assertEquals("CK1", Uri.parse(loaded).getQueryParameter("ck"))
        assertTrue(server.requests().any { it.contains("/v1/live.json") })

        // The page hands over its stream URL; ExoPlayer is prepared with it and told to play.
        val stream = server.baseUrl() + "v1/stream/CK1.m3u8"
        IxmeRioAppInterface(activity.webView(), activity.viewModel()).SET_LIVE_STREAM_URL(stream)
        idle()
        val player = activity.exoPlayer().player!!
        assertEquals(stream, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
    }

    /** An image of the landing page that fails to load (not the main frame) leaves the page shown. */
    @Test
    fun aFailedImageOfTheLandingPageLeavesThePageShown() {
        val view = openPlayer().webView()
        val landing = shadowOf(view).lastLoadedUrl
        val client = shadowOf(view).webViewClient
        // As the WebView reports it: the page starts loading, then one of its images cannot be fetched.
        client.onPageStarted(view, landing, null)
        val image = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://img.example/poster.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        }
        client.onReceivedError(view, image, error)
        assertEquals(landing, shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun bridgeAnswersThePageCalls() {
        val activity = openPlayer()
        val page = IxmeRioAppInterface(activity.webView(), activity.viewModel())
        page.SET_LIVE_STREAM_URL(server.baseUrl() + "v1/stream/CK1.m3u8")
        page.SYSTEM_INIT()
        idle()
        assertTrue(activity.viewModel().isVideoInitialized)

        page.PAUSE_VIDEO()
        idle()
        assertFalse(activity.exoPlayer().player!!.playWhenReady)
        page.PLAY_VIDEO()
        idle()
        assertTrue(activity.exoPlayer().player!!.playWhenReady)

        IxmeRio.setActionTypeOnHandleNavigation(IxmeRio.ActionType.KEEP)
        page.NAVIGATION(" https://shop.example/deal/1 ")
        idle()
        assertEquals(listOf("https://shop.example/deal/1"), bridge.products)
        IxmeRio.setActionTypeOnHandleNavigation(IxmeRio.ActionType.PIP)

        page.CLOSE()
        idle()
        assertTrue(activity.isFinishing)
    }

    /** The live player's controls as the page calls them: mute and unmute, seek (the frame shows, the paused video stays paused), picture-in-picture. */
    @Test
    fun pageControlsMuteSeekAndPictureInPicture() {
        val activity = openPlayer()
        val page = IxmeRioAppInterface(activity.webView(), activity.viewModel())
        page.SET_LIVE_STREAM_URL(server.baseUrl() + "video/ad_banner.mp4")
        idle()
        val player = activity.exoPlayer().player!!

        page.SET_VIDEO_MUTE(true)
        idle()
        assertEquals(0f, player.volume, 0f)
        page.SET_VIDEO_MUTE(false)
        idle()
        assertEquals(1f, player.volume, 0f)

        page.PAUSE_VIDEO()
        idle()
        page.SET_VIDEO_CURRENT_TIME(2f)
        idle()
        assertTrue(player.currentPosition.toString(), player.currentPosition >= 2000)
        assertFalse(player.playWhenReady)
        assertEquals(1f, player.volume, 0f)

        page.ENTER_PIP()
        idle()
        assertTrue(activity.isInPictureInPictureMode)
    }

    @Test
    fun landingUrlCarriesTheKeysAndDropsTheOneTimeReferrer() {
        IxmeRio.setEndpoint("http://127.0.0.1/v1/sdk.html")
        val first = Uri.parse(IxmeRio.makeLandingUrl("AK", "CK", "ref"))
        assertEquals("CK", first.getQueryParameter("ck"))
        assertEquals("ref", first.getQueryParameter("referrer"))
        assertEquals("sdk_direct", first.getQueryParameter("_from"))
        val second = Uri.parse(IxmeRio.makeLandingUrl("AK", "CK", null))
        assertEquals(null, second.getQueryParameter("referrer"))
    }

    /** A logged-in viewer's token goes to the landing page as a JWT, whose segments are base64url. */
    @Test
    fun landingUrlCarriesTheUsersTokenInBase64Url() {
        startProviders()
        IxmeRio.setEndpoint("http://127.0.0.1/v1/sdk.html")
        IxmeRio.setAccessKey("AK1")
        IxmeRioManager.setUser("100001", "김민준")
        val token = Uri.parse(IxmeRio.makeLandingUrl("AK1", "CK1", null)).getQueryParameter("tk")!!
        IxmeRioCommon.setAuthToken(null)
        assertTrue(token, token.matches(Regex("[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+\\.")))
    }
}
