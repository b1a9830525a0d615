/*
 * Exposes analytics calls to page JavaScript and forwards them to the Branch and Facebook loggers.
 * The Branch methods take JSON, which Gson maps onto data classes. The Facebook methods take plain
 * arguments, which are packed into a Bundle with the currency fixed to KRW. Parse failures are
 * swallowed, so a malformed payload sends nothing and the page sees no error.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import analytics.branch.mapping.BranchManager
import com.facebook.appevents.AppEventsConstants
import com.google.gson.Gson
import com.renrito.analyticsmanager.branch.data.BranchDealDetail
import com.renrito.analyticsmanager.branch.data.BranchLogData
import com.renrito.analyticsmanager.facebook.data.FacebookLogData
import app.analytics2.FacebookLogger
import log.Logger
class LogJavaInterface(webView: WebView) : BaseJavaInterface(webView) {
    private val logTag = "WmpLogInterface"

    /**
     * The page finds these methods through this name, so it must match the object name the scripts
     * call.
     */
    override fun getJavaInterfaceName(): String {
        return "WmpLogInterface"
    }

    @JavascriptInterface
    fun logBranchAddToCart(json: String?) {
        Logger.d(logTag, "logBranchAddToCart : $json")
        // Gson returns null for a null or empty string, and a syntax or type error is caught and
        // turned into null. In either case no Branch event is sent.
        val d = try {
            Gson().fromJson(json, BranchDealDetail::class.java)
        } catch (e: Exception) {
            null
        }
        if (d != null) {
            BranchManager.getInstance().sendCart(webView.context, d)
        }
    }

    @JavascriptInterface
    fun logBranchDetailView(json: String?) {
        Logger.d(logTag, "logBranchDetailView : $json")
        // Parses the same way as logBranchAddToCart, but sends a deal-detail event instead of a
        // cart event.
        val d = try {
            Gson().fromJson(json, BranchDealDetail::class.java)
        } catch (e: Exception) {
            null
        }
        if (d != null) {
            BranchManager.getInstance().sendDealDetail(webView.context, d)
        }
    }

    @JavascriptInterface
    fun logBranchJson(branchLogJson: String) {
        // Unlike the two methods above, the parsed result goes straight to logBranchJson with no
        // null check. Any exception from parsing or logging is dropped without a log.
        try {
            BranchManager.getInstance().logBranchJson(context, Gson().fromJson(branchLogJson, BranchLogData::class.java))
        } catch (e: Exception) {
        }
    }

    @JavascriptInterface
    fun logFacebookAddToCart(contentId: String, content: String, d: Double) {
        Logger.d(
            logTag,
            "\n contentId : $contentId\n content : $content\n value : $d"
        )
        // The number d is passed as the event's value. The content type is always "product",
        // whatever the page sends.
        FacebookLogger.getInstance().sendEvent(
            webView.context, AppEventsConstants.EVENT_NAME_ADDED_TO_CART, d, Bundle().apply {
                putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
                putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
                putString(AppEventsConstants.EVENT_PARAM_CONTENT, content)
                putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "KRW")
            })
    }

    @JavascriptInterface
    fun logFacebookDetailView(contentType: String, contentIds: String, description: String) {
        Logger.d(
            logTag,
            "\n contentType : $contentType\n contentIds : $contentIds\n description : $description"
        )
        // This call passes no value argument, only the parameter Bundle. The content type comes
        // from the page.
        FacebookLogger.getInstance().sendEvent(
            webView.context, AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, Bundle().apply {
                putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)
                putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentIds)
                putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description)
                putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "KRW")
            })
    }

    @JavascriptInterface
    fun logFacebookJson(facebookLogJson: String) {
        // Any exception from parsing or logging is dropped silently, as in logBranchJson.
        try {
            FacebookLogger.getInstance().logFacebookJson(context, Gson().fromJson(facebookLogJson, FacebookLogData::class.java))
        } catch (e: Exception) {
        }
    }
}
