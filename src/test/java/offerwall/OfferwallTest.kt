/*
 * Runs the offerwall SDK end to end against the /ofw/ routes of the shared stub server. It covers
 * the list and detail screens, web pages with their JavaScript bridges, joins, postbacks that
 * credit points, deep-link routing and package targeting. Before each test, startSdk points the
 * SDK's URLs at the server, clears the SDK's stored context so initialisation runs on the new
 * Application, and sets the user id u1. Network work runs on real threads, so waitFor pumps the
 * paused main looper and sleeps until a condition holds. The points helper reads the server's
 * balance for u1 to check credits.
 */
package offerwall

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import com.braroto.oss.barista.tabs.ANTabBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import shopserver.ShopServer
import java.net.URL
import java.time.Duration

/** The offerwall jobs against the stub offerwall server (stubs/shopserver, /ofw/). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfferwallTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The shared server is reset as each test instance is built, before startSdk runs.
     */
    private val server = ShopServer.shared().reset()

    @Before
    fun startSdk() {
        // The detail screens resize their image on every layout pass; frames 16 ms apart keep that from looping.
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        // As on a device, a spinner reports a selection at its next layout, not inside setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // Every SDK URL is rooted at the stub's /ofw/ path.
        val base = server.baseUrl() + "ofw/"
        // All five slots get the /ofw/ root except the fourth, the help page, which
        // supportScreenOpensTheHelpPage later finds in the support screen's URL.
        OfferwallSdk.serverInfo = ServerConfig.UrlInfo(base, base, base, base + "help_requests/new?headless=true", base)
        // Each test has a new Application: the SDK is started again on it.
        OfferwallSdk::class.java.getDeclaredField("applicationContext").apply { isAccessible = true }.set(OfferwallSdk, null)
        com.renrito.VellezoOfwSdkInitializer.init(app) // as RenritoApplication.onCreate starts it
        // Every request the tests check carries this uid, and points queries the balance of the
        // same user.
        Offerwall.setUid("u1")
    }

    /**
     * Up to 200 rounds, each moving the main looper's clock 20 ms and then sleeping 25 ms of real
     * time, which comes to about five seconds of wall time and four of looper time before it
     * fails.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(200) {
            // Frames (and the layout barriers they lift) run as the clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(25)
        }
        // The failure message lists every request the server saw, which shows how far the flow
        // got.
        throw AssertionError("timed out: $what; requests: ${server.requests()}")
    }

    /**
     * Pulls the digits after "points": out of the raw JSON with a regex, so an answer containing
     * "points":50 gives 50; the call throws if the field is absent.
     */
    private fun points(): Int =
        Regex("\"points\":(\\d+)").find(URL(server.baseUrl() + "ofw/api/points?uid=u1").readText())!!.groupValues[1].toInt()

    @Test
    fun listShowsTabsAndAdsOfTheAdListApi() {
        // setup runs create, start and resume, so the screen starts fetching its ad list straight
        // away.
        val activity = Robolectric.buildActivity(OfwListActivity::class.java).setup().get()
        val tabBar = activity.findViewById<ANTabBar>(IdRes2.tabBar)
        val pager = activity.findViewById<ViewPager>(IdRes2.pager)
        // The tab count and the second tab's name both come from the stub's ad list answer.
        waitFor("tabs") { pager.adapter?.count == 3 }
        assertEquals("설치형", tabBar.getTabAt(1)?.name)
        val list = activity.findViewById<RecyclerView>(R.id.adListView)
        // Rows exist only once the adapter fills, and titles are then read from laid-out children
        // only, so a row scrolled out of view would not be found.
        waitFor("ads") { (list.adapter?.itemCount ?: 0) > 1 }
        val titles = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.lbl_title)?.text?.toString() }
        assertTrue(titles.toString(), "퍼즐 게임 설치하기" in titles)
    }

    @Test
    fun detailAndWebViewWithBridgesJoinAndCredit() {
        // DeepLinkRouter turns the ad link into the detail screen's intent; the !! is there
        // because a link it cannot route gives null.
        val detailIntent = DeepLinkRouter.process(app, Uri.parse("vellezo://offerwall/ads/101"))!!
        val detail = Robolectric.buildActivity(OfwDetailActivity::class.java, detailIntent).setup().get()
        val cta = detail.findViewById<Button>(IdRes2.btn_call_to_action)
        // The call-to-action text is filled once the ad's detail has loaded, so an empty text
        // means it is still loading.
        waitFor("detail") { cta.text.isNotEmpty() }
        assertTrue(cta.text.toString(), cta.text.startsWith("설치하고"))

        val webIntent = DeepLinkRouter.process(app, Uri.parse("vellezo://inappbrowser?url=${server.baseUrl()}ofw/ads/103"))!!
        val web = Robolectric.buildActivity(OfwDetailWebViewActivity::class.java, webIntent).setup().get()
        val webView = shadowOf(web.findViewById<WebView>(IdRes2.view_web))
        // The loaded URL keeps the ad path and gains a uid query parameter; the failure message
        // shows the actual URL.
        assertTrue(webView.lastLoadedUrl, webView.lastLoadedUrl.contains("ofw/ads/103?") && webView.lastLoadedUrl.contains("uid=u1"))
        assertTrue(webView.getJavascriptInterface(OfwBridge.NAME) is OfwBridge)
        // The page's "참여하기" button calls SharedWeb.participate(103); the server answers with a delayed postback.
        val shared = webView.getJavascriptInterface("SharedWeb")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the bridge's one-second double-tap guard
        // Invoked by reflection because the test holds the bridge only as a plain object;
        // isAccessible allows the call even if the declaring class is not public.
        shared.javaClass.getMethod("participate", Int::class.java).apply { isAccessible = true }.invoke(shared, 103)
        waitFor("join") { server.requests().any { it.startsWith("POST /ofw/api/ads/103/participate") } }
        // Each round of this wait moves the clock a further second on top of waitFor's own step,
        // which gives the server's delayed postback time to be sent.
        waitFor("postback") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            server.requests().any { it.startsWith("POST /ofw/api/postbacks/sdk") }
        }
        // The balance is read back through the server's own points API, not from the SDK.
        assertEquals(50, points())
    }

    /** The list as a user opens an ad: the row's click opens the ad's view_url through the SDK's own link router. */
    @Test
    fun installPostbackCreditsTheJoinedInstallAd() {
        val activity = Robolectric.buildActivity(OfwListActivity::class.java).setup().get()
        var row: android.view.View? = null
        // The ad's row, once the list has laid it out.
        waitFor("ads") {
            // The list is looked up on every round because it may not exist yet in the first ones;
            // returning false keeps the wait going.
            val list = activity.findViewById<RecyclerView>(R.id.adListView) ?: return@waitFor false
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.lbl_title)?.text?.toString() == "퍼즐 게임 설치하기" }
            row != null
        }
        // A real click on the row's view, so the row's own handler does the routing.
        row!!.performClick()
        var intent: Intent? = null
        // Robolectric records started activities instead of launching them, so the detail screen
        // is built by hand from the recorded intent.
        waitFor("detail opened") { intent = shadowOf(activity).nextStartedActivity; intent != null }
        assertEquals(OfwDetailActivity::class.java.name, intent!!.component?.className)
        // The recorded intent is also checked to name the detail screen before that screen is
        // built from it.
        val detail = Robolectric.buildActivity(OfwDetailActivity::class.java, intent).setup().get()
        val cta = detail.findViewById<Button>(IdRes2.btn_call_to_action)
        waitFor("detail") { cta.text.isNotEmpty() }
        cta.performClick()
        waitFor("join") { server.requests().any { it.startsWith("POST /ofw/api/ads/101/participate") } }
        // The install is announced only once the SDK has stored a click key for the package, so
        // the broadcast cannot arrive before the join has finished.
        waitFor("click key stored") { co.vellezo.offerwall.data.source.local.InstallPackages.getClickKey(app, "com.example.puzzle") != null }

        // The package is added to the shadow package manager before PACKAGE_ADDED is sent, so
        // anything reacting to the broadcast finds it installed.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.example.puzzle" })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.puzzle")))
        waitFor("install postback") { server.requests().any { it.startsWith("POST /ofw/api/postbacks/sdk") } }
        assertEquals(300, points())

        // Joining again is refused: the server has credited the ad to this user.
        var failure: VellezoError? = null
        // A direct SDK call that skips the screens; only onFailure records anything, so a success
        // or a transport error would end in the timeout.
        Offerwall.participate(101, object : ApiCallback() {
            override fun onSuccess(body: String) = false
            override fun onError(throwable: Throwable) {}
            override fun onFailure(error: VellezoError) { failure = error }
        })
        waitFor("refusal") { failure != null }
        // The refusal arrives through onFailure, carrying the stub's error code.
        assertEquals(309, failure!!.code)
    }

    /** A join the server refuses with no error body: the detail screen stays up and shows its error dialog. */
    @Test
    fun joinRefusedWithoutAnErrorBodyShowsTheErrorDialog() {
        // Overrides the participate route with status 400 and an empty body, so the screen gets no
        // error JSON to read.
        server.answer("/ofw/api/ads/101/participate", 400, "")
        val detailIntent = DeepLinkRouter.process(app, Uri.parse("vellezo://offerwall/ads/101"))!!
        val detail = Robolectric.buildActivity(OfwDetailActivity::class.java, detailIntent).setup().get()
        val cta = detail.findViewById<Button>(IdRes2.btn_call_to_action)
        waitFor("detail") { cta.text.isNotEmpty() }
        cta.performClick()
        waitFor("join") { server.requests().any { it.startsWith("POST /ofw/api/ads/101/participate") } }
        // getLatestDialog returns the last dialog Robolectric saw; the safe cast gives null, and
        // the wait goes on, when the latest dialog is of another type.
        waitFor("error dialog") { (ShadowDialog.getLatestDialog() as? VellezoDialog)?.isShowing == true }
    }

    /** A detail screen closed while its join is in flight: the join's answer, which comes after, reaches none of the closed screen's callbacks. */
    @Test
    fun detailClosedWhileItsJoinIsInFlightDropsTheAnswer() {
        val heard = mutableListOf<String>()
        // The SDK-wide listener is set before the screen opens; heard stays empty only if neither
        // of its callbacks fires.
        Offerwall.setOfferwallListener(object : OfferwallListener() {
            override fun requestLogin(context: android.content.Context) {}
            override fun onParticipateSuccess() { heard += "success" }
            override fun onError(t: Throwable?) { heard += "error $t" }
        })
        val detailIntent = DeepLinkRouter.process(app, Uri.parse("vellezo://offerwall/ads/101"))!!
        val controller = Robolectric.buildActivity(OfwDetailActivity::class.java, detailIntent).setup()
        val cta = controller.get().findViewById<Button>(IdRes2.btn_call_to_action)
        waitFor("detail") { cta.text.isNotEmpty() }
        cta.performClick()
        // The answer waits for the main thread, which the test does not run until the screen is closed.
        repeat(200) { if (server.requests().none { it.startsWith("POST /ofw/api/ads/101/participate") }) Thread.sleep(25) }
        // A further pause gives the network thread time to hand its answer to the main looper
        // before the screen closes.
        Thread.sleep(200)
        // finish and then pause, stop and destroy take the screen through its whole teardown while
        // the answer is still queued.
        controller.get().finish()
        controller.pause().stop().destroy()
        // Only now does the main looper run, delivering the queued answer after the screen is
        // destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf<String>(), heard)
    }

    /** A page's script sets the user's profile: the WebView hands a String parameter the script's string, an int the number, any other object parameter null. */
    @Test
    fun pageSetsTheUserProfileThroughTheBridge() {
        // single throws if setUserProfile is overloaded or missing, so the test is pinned to
        // exactly one bridge method.
        val setter = OfwBridge::class.java.methods.single { it.name == "setUserProfile" }
        val script = arrayOf<Any>("u2", "woman", 1990)
        // Each parameter gets the script value at its index only when it is a String for a String
        // parameter or an Int for an int; any other pairing gives null.
        val args = setter.parameterTypes.mapIndexed { i, type ->
            script[i].takeIf { (type == String::class.java && it is String) || (type == Int::class.javaPrimitiveType && it is Int) }
        }
        // The bridge is built on a bare WebView, and the spread passes the values in parameter
        // order.
        setter.invoke(OfwBridge(WebView(app)), *args.toTypedArray())
        assertEquals("u2", Offerwall.uid)
        assertEquals(Gender.FEMALE, OfferwallSdk.params.gender)
        assertEquals(1990, OfferwallSdk.params.birthYear)
    }

    /** A page asks for the rewards on offer while the ad list can't be fetched: it gets a failure answer. */
    @Test
    fun availableRewardAnswersThePageWhenTheAdListFails() {
        // The ad list route now answers 500, so the reward lookup has no ad list to work from.
        server.answer("/ofw/api/ads", 500, "")
        val webView = WebView(app)
        Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(webView)
        val bridge = OfwBridge(webView)
        // r1 is the callback name the page passes in; the answer comes back as a script that calls
        // r1.callback.
        bridge.availableReward("r1")
        // Both the stored result and the evaluated script are awaited, since the two may be set at
        // different moments.
        waitFor("answer") { bridge.runAsyncResults["r1"] != null && shadowOf(webView).lastEvaluatedJavascript != null }
        assertEquals("javascript:r1.callback(false)", shadowOf(webView).lastEvaluatedJavascript)
        assertTrue(server.requests().toString(), server.requests().any { it.startsWith("GET /ofw/api/ads") })
    }

    @Test
    fun supportScreenOpensTheHelpPage() {
        // The shadow application records the started activity, which is read here without any
        // activity on screen.
        Offerwall.showHelp()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OfwSupportActivity::class.java.name, started.component?.className)
        val support = Robolectric.buildActivity(OfwSupportActivity::class.java, started).setup().get()
        val url = shadowOf(support.findViewById<WebView>(IdRes2.view_web)).lastLoadedUrl
        // The help URL given to ServerConfig.UrlInfo in startSdk comes back with the uid added.
        assertTrue(url, url.contains("/ofw/help_requests/new?headless=true") && url.contains("uid=u1"))
        assertEquals("이용문의", support.findViewById<TextView>(IdRes2.lbl_title).text.toString())
    }

    @Test
    fun adDeepLinkWithANonNumericIdRoutesNowhere() {
        // Only a numeric ad id routes to the detail screen; abc gives null.
        assertNull(DeepLinkRouter.process(app, Uri.parse("vellezo://offerwall/ads/abc")))
    }

    @Test
    fun deepLinksRouteToTheScreensAndPackageTargetingFiltersAds() {
        // A local helper that throws a NullPointerException if a link routes nowhere or the intent
        // has no component.
        fun target(url: String) = DeepLinkRouter.process(app, Uri.parse(url))!!.component!!.className
        assertEquals(OfwDetailActivity::class.java.name, target("vellezo://offerwall/ads/7"))
        assertEquals(OfwListActivity::class.java.name, target("vellezo://offerwall/ads"))
        // The contact URL routes to the support screen, while another /ofw/ page behind the same
        // inappbrowser link goes to the web detail screen.
        assertEquals(OfwSupportActivity::class.java.name, target("vellezo://inappbrowser?url=" + Uri.encode(Offerwall.getContactUrl())))
        assertEquals(OfwDetailWebViewActivity::class.java.name, target("vellezo://inappbrowser?url=" + Uri.encode(server.baseUrl() + "ofw/ads/103")))

        val ad = co.vellezo.offerwall.data.Ad().apply {
            // The ad shows only when the first package is installed and the second is not, as the
            // three checks trace: with neither installed it is false, with the first only true,
            // with both false.
            filter = co.vellezo.offerwall.data.FiltersInfo().apply { targetPackages = "{com.example.puzzle} && !{com.example.chat}" }
        }
        // isVisible gives a new answer after each install, so it is worked out from the package
        // manager on every read.
        assertEquals(false, ad.isVisible)
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.example.puzzle" })
        assertEquals(true, ad.isVisible)
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.example.chat" })
        assertEquals(false, ad.isVisible)
    }
}
