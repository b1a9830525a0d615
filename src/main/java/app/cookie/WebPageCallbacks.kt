/*
 * Web page flow callbacks covering navigation, errors, guest purchase, sign-up and recent deals.
 * Every method has an empty body or returns false, so an implementer overrides only the events it
 * handles. BaseWebCallback overrides these again with its own defaults, and its onNPDealInfo is
 * the one that updates the recent-deal list.
 */
package app.cookie

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.renrito.wmpwebmanager.webview.data.DealInfo

interface WebPageCallbacks {

    fun moveToMain(context: Context) {}

    /**
     * The default is false for every call until overridden.
     */
    fun onClearToMain(context: Context):Boolean { return false }

    /**
     * Empty by default, so load errors are ignored unless an implementer handles them.
     */
    fun onReceivedError(
        depth: WebConstants.PageDepth,
        webView: WebView,
        errCode: Int,
        description: String?,
        failingUrl: String?
    ) {}

    fun startNoneMemberBuy(activity: Activity) {}

    /**
     * 비회원 상품 상세 페이지
     */
    fun onNPDealInfo(context: Context, depth: WebConstants.PageDepth, screenOption: String, articleData: DealInfo?) {}
    fun onNPCartInfo(context: Context, screenOption: String, dealInfo: DealInfo) {}

    fun onSaveNoneMemberPurchaseUrl(noneMemberPurchaseUrl: String) {}

    /**
     * Implementers may rename these parameters, as BaseWebCallback does. Only their order and
     * types bind.
     */
    fun onSussesMoveToPage(context: Context, isNoneMember: Boolean, complete: String, move: Boolean) {}

    fun startMyPageNoneMemberMode(activity: Activity, requestCode: Int) {}

    fun onJoinDone(context: Context, depth: WebConstants.PageDepth, isNoneMember: String) {}

    /**
     * Empty here. BaseWebCallback also leaves it empty.
     */
    fun onLoadRecentDeal(webView: WebView, url: String) {}

    fun onPurchaseNoneMember() {}
}
