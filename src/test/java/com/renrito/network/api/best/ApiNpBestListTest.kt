/*
 * Checks the coroutine path for the best list: ApiNpBestList.getBestMainList calls a suspend
 * Retrofit service and reports to an IApiResponse. The load helper runs one call inside
 * runBlocking and returns which callback fired, with its sender. Three cases follow: a normal
 * answer parsed into NpBestMain, an HTTP 500, and a refused connection. The refused connection is
 * tried under the default network state and again after INTERNET capability is added.
 */
package com.renrito.network.api.best

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.renrito.common.UrlConfig
import com.renrito.net.ApiManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.bestlist.NpBestMain
import com.renrito.network.api.data.info.ApiSender
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * A suspend Retrofit service call (BestListApi from RetrofitFactory, as ApiNpBestList makes it)
 * returns the parsed best list; an HTTP error and a failed connection reach the listener's onError,
 * the latter with ApiCallException's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiNpBestListTest {
    /**
     * runBlocking keeps the suspend call from returning before a callback has set the result. The
     * !! throws if neither callback ran.
     */
    private fun load(url: String): Pair<Boolean, ApiSender> {
        var result: Pair<Boolean, ApiSender>? = null
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            ApiWizard.getInstance().apiNpBestList.getBestMainList(app, "BEST", url, object : ApiWizard.IApiResponse {
                override fun onSuccess(apiSender: ApiSender) { result = true to apiSender }
                override fun onError(apiSender: ApiSender) { result = false to apiSender }
            })
        }
        return result!!
    }

    @Test
    fun bestListCallParsesTheAnswerAndErrorsReachOnError() {
        val server = ShopServer.shared().reset()
        UrlConfig.setWmpInitUrl(server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        ApiManager.getInstance().initialize(app, "Mozilla/5.0 (Linux; Android) App/1.0")

        // With no answer set after reset, ShopServer serves its own best-list body, which the
        // following checks read.
        val (ok, sender) = load(server.baseUrl() + "api/best/main.json")
        assertEquals(true, ok)
        val main = sender.dataInfo.data as NpBestMain
        assertEquals("BEST", main.title)
        // The first entry of data must be a BestCategoryData; the cast fails otherwise.
        val first = main.data[0] as NpBestMain.BestCategoryData
        assertEquals(4, first.deals.size)
        assertEquals("Best deal 2", first.deals[1].dealName)
        assertEquals(59, first.categoryInfo.imgWidth)

        server.answer("/api/best/main.json", 500, "{}")
        val (httpOk, httpSender) = load(server.baseUrl() + "api/best/main.json")
        assertEquals(false, httpOk)
        // On this path an HTTP error reaches onError with errorMessage left null, so the screen
        // gets no text for it.
        assertNull(httpSender.apiInfo.errorMessage)

        // A refused connection on a live network is an unknown error; without a network it says so.
        val (netOk, netSender) = load("http://127.0.0.1:1/api/best/main.json")
        assertEquals(false, netOk)
        // Before any capability is set, the shadow ConnectivityManager's active network lacks
        // INTERNET, so the refusal is reported as no connection.
        assertEquals(app.getString(com.renrito.R.string.net_error_no_connection), netSender.apiInfo.errorMessage)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Adding NET_CAPABILITY_INTERNET to the active network makes the same refused call report
        // the unknown-error text.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertEquals(app.getString(com.renrito.R.string.net_error_unknown), load("http://127.0.0.1:1/api/best/main.json").second.apiInfo.errorMessage)
    }
}
