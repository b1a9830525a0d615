/*
 * Exposes product calls to page JavaScript. Reads and deletes on the recent-view list go to
 * WebRecentDealConverter. setProductInfo parses a wrapper JSON, turns its mode into an Int and
 * lets AppModeHandler choose a callback. Each callback parses the inner info element into its own
 * deal type, picks a page depth and hands the deal to WebCommandHandler. Both helpers are created
 * only when first used.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.login.AppModeHandler
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.renrito.wmpwebmanager.webview.data.VerticalDealInfo
import com.renrito.wmpwebmanager.webview.data.WebDealInfo
import com.renrito.wmpwebmanager.webview.union.WebCommandHandler
import app.cookie.WebConstants
import log.Logger
class ProductJavaInterface(webView: WebView, fragment: Fragment?) : BaseJavaInterface(webView) {
    constructor(webView: WebView) : this(webView, null)

    private val productTag = "WmpProductInterface"

    /**
     * The fragment is null when the one-argument constructor is used.
     */
    private val deliveryExecutor: WebCommandHandler by lazy { WebCommandHandler(webView.context, fragment) }

    private val recentDealConverter: WebRecentDealConverter by lazy { WebRecentDealConverter() }

    override fun getJavaInterfaceName(): String {
        return productTag
    }

    @JavascriptInterface
    fun getRecentViewProduct(): String {
        return recentDealConverter.getRecentViewProduct()
    }

    @JavascriptInterface
    fun delRecentViewProduct(all: Boolean, id: String?) {
        recentDealConverter.delRecentViewProduct(context, all, id)
    }

    @JavascriptInterface
    fun setProductInfo(jsonString: String?) {
        Logger.i(TAG, "setProductInfo = $jsonString")
        try {
            val dealInfo = Gson().fromJson(jsonString, DealInfoJsonData::class.java)
            // If mode is null, nothing is dispatched. Any exception raised while parsing or
            // routing is swallowed by the outer catch.
            dealInfo.mode?.toInt()?.let { modeValue ->
                AppModeHandler.getMode(modeValue, object : AppModeHandler() {
                    override fun onStartCulture(mode: Int) {
                        super.onStartCulture(mode)
                        dispatchDeal(dealInfo.info, WebConstants.PageDepth.CULTURE_PRODUCT, mode)
                    }

                    override fun onStartNP(mode: Int) {
                        super.onStartNP(mode)
                        // NP deals are parsed as WebDealInfo. Type 1 opens a product page; any
                        // other type opens a deal page.
                        val vInfo = Gson().fromJson(dealInfo.info, WebDealInfo::class.java)
                        val pageDepth =
                            if (vInfo.type == 1) WebConstants.PageDepth.PRODUCT
                            else WebConstants.PageDepth.DEAL
                        deliveryExecutor.onNPDealInfo(context, pageDepth, vInfo.id.orEmpty(), vInfo)
                    }

                    // Wmp mode dispatches nothing and does not call super.
                    override fun onStartWmp(mode: Int) {
                        // pass
                    }

                    override fun onStartWonderTour(mode: Int) {
                        super.onStartWonderTour(mode)
                        dispatchDeal(dealInfo.info, WebConstants.PageDepth.TOUR_PRODUCT, mode)
                    }
                })
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Culture and tour deals share this path. The info is parsed as VerticalDealInfo and tagged
     * with the resolved mode, and a missing id is sent as an empty string.
     */
    private fun dispatchDeal(info: JsonElement?, pageDepth: WebConstants.PageDepth, mode: Int) {
        val vInfo = Gson().fromJson(info, VerticalDealInfo::class.java)
        vInfo.mode = mode
        val id = vInfo.id
        deliveryExecutor.onNPDealInfo(context, pageDepth, id.orEmpty(), vInfo)
    }
}
