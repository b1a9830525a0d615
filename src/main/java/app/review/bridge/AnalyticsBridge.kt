/*
 * Declares the analytics and logout requests that web pages and payment screens send to the app.
 * AuthManager.getInstance returns the session's implementation of it.
 */
package app.review.bridge

import android.content.Context
import android.util.SparseArray

/** The log requests that web pages and payment screens hand to the app (AnalyticsLogger). */
interface AnalyticsBridge {
    /**
     * Read and write one funnel value held by the implementation.
     */
    fun getFunnelValue(): String?

    fun setFunnelValue(type: String?)

    fun requestEventAnalysLog(context: Context, ga: String?, event1: String?, event2: String?)

    /**
     * Same as the four-argument request, with extra values keyed by int in a SparseArray.
     */
    fun requestEventAnalysLog(context: Context, ga: String?, event1: String?, event2: String?, values: SparseArray<String>?)

    fun requestGoogleAnalysLog(ga: String?, event1: String?, event2: String?)

    fun requestGoogleAnalysLog(ga: String?, event1: String?)

    /**
     * logOutType is passed through to the implementation as it stands.
     */
    fun requestLogOut(context: Context?, logOutType: Int)

    fun requestNpPaymentLog(context: Context, naverPayTid: String?)
}
