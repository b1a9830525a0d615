/*
 * An abstract adapter that implements seven callback interfaces with empty or fixed-result
 * defaults, so a subclass overrides only the events it handles and must still supply
 * startAppDeepLink. The one method with real behavior, onNPDealInfo, keeps RecentDataManager's
 * recently viewed list in step with deal pages. WebDealInfo records are stored under the literal
 * type 4, and VerticalDealInfo records under a type taken from their mode. The two-argument
 * moveToMain drops its extra argument and calls the one-argument form, so overriding that form
 * covers both.
 */
package app.cookie

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.renrito.data.Event
import com.renrito.wmpwebmanager.webview.data.DealInfo
import com.renrito.wmpwebmanager.webview.data.PurchaseInfo
import com.renrito.wmpwebmanager.webview.data.VerticalDealInfo
import com.renrito.wmpwebmanager.webview.data.WebDealInfo
import app.recent.RecentDataManager

abstract class BaseWebCallback : WebPageCallbacks,
    NativeControlListener,
    WebEventListener,
    OrderCallbacks,
    SearchTabListener,
    LinkDeliveryListener,
    CounselTimestampProvider{
    /***
     * 추가 인자는 무시하고 메인으로 이동한다.
     */
    open fun moveToMain(context:Context, field: String? ){
        // The field argument is dropped here, so a subclass that needs it must override this
        // overload itself.
        moveToMain(context)
    }

    /**
     * Empty by default, so both moveToMain overloads do nothing until a subclass overrides this
     * one.
     */
    override fun moveToMain(context:Context) {}

    override fun onClearToMain(context:Context):Boolean{
        return false
    }

    override fun onNPDealInfo(context: Context, depth: WebConstants.PageDepth, screenOption: String, articleData: DealInfo?) {
        /**
         * 최근 본 상품 갱신
         * - 판매/매진 상태가 아니거나 성인 상품이면 item 삭제
         */
        if( articleData is WebDealInfo ){
            // Inside let, return@let leaves only this block, so an early exit ends the method
            // without touching the other branch.
            articleData.let {
                // An empty or null id neither adds nor removes a recent entry.
                if( TextUtils.isEmpty(it.id) ) return@let

                // The deal is kept only if it is not adult and its status is "S" (sold out) or "A"
                // (sale). For example, status "A" and not adult gives true. Status "F", "N" or
                // "P", or any adult deal, gives false, so the entry is removed.
                val isSale = !it.isAdult && ( it.status == WebConstants.NP_DEAL_STATUS_SOLD_OUT || it.status == WebConstants.NP_DEAL_STATUS_SALE )

                if( isSale ){
                    // The literal 4 is this branch's record type. A null timestamp is stored as 0.
                    RecentDataManager.getInstance().updateRecentData(
                          context
                        , it.id
                        , it.imageUrl
                        , 4
                        , it.type
                        , it.isAI
                        , it.timestamp ?: 0
                    )
                } else {
                    // The removal uses the same id, 4 and it.type that an update would use, so it
                    // matches the record an earlier update created.
                    RecentDataManager.getInstance().removeRecentData(context, it.id, 4, it.type)
                }
            }
        }else if( articleData is VerticalDealInfo ){
            articleData.let {
                // A null mode skips both the update and the removal.
                val mode = it.mode ?: return@let

                // The converted mode is the record type for both the update and the remove call
                // below.
                val type = mode.toInt()
                // Here the page's addRecent flag alone decides, with no status or adult check as
                // in the WebDealInfo branch.
                if( it.addRecent ) {
                    RecentDataManager.getInstance().updateRecentData(
                        context
                        , it.id
                        , it.imageUrl
                        , type
                        , 0
                        , null
                        , it.timestamp ?: 0
                    )
                }else{
                    // The last argument is fixed at 0 here, where the WebDealInfo branch passes
                    // it.type.
                    RecentDataManager.getInstance().removeRecentData(context, it.id, type,0)
                }
            }
        }
    }

    override fun onEvent(context: Context, event: Event?) {}
    /**
     * This calls WebEventListener's default, which finishes the activity when it is non-null.
     */
    override fun finishWeb(activity: Activity?) { super.finishWeb(activity) }
    override fun onLoadRecentDeal(webView: WebView, screenOption: String) {}
    override fun onNativeControl(
            dealList: Boolean?
        , recentList: Boolean?
        , talk: Boolean?
        , homerTab: Boolean?
        , toolBar: String
        , mainTab: Boolean?
        , dialog: Boolean?
    ) {}
    override fun doLinkDelivery(context: Context,url: String) {}
    override fun doSearchTab(context: Context, fragment: Fragment?, depth: String, url: String) {}
    /**
     * Returning false is the default for every URL until a subclass overrides this.
     */
    override fun onPaymentSchemeCheck(webView: WebView, url: Uri):Boolean {return false}
    override fun onNPCartInfo(context: Context, screenOption: String, dealInfo: DealInfo) {}
    override fun onSussesMoveToPage(context: Context, isNoneMember: Boolean, point: String, complete: Boolean) {}
    override fun onReceivedError(depth: WebConstants.PageDepth, webView: WebView, errorCode: Int, description: String?, failingUrl: String?) {}
    override fun onSaveNoneMemberPurchaseUrl(url: String) {}
    override fun onOrderStateCheck(uri: Uri) {}
    override fun onJoinDone(context: Context, depth: WebConstants.PageDepth, isNoneMember: String) {}
    override fun onPurchaseNoneMember() {}
    override fun onPurchaseInfo(context: Context, purchaseInfo: PurchaseInfo) {}
    /**
     * Until overridden, the counsel timestamp is always 0.
     */
    override fun getMyPageCounselTimestamp(context: Context): Long { return 0L }
    override fun startMyPageNoneMemberMode(activity: Activity, requestCode: Int) {}
    override fun startNoneMemberBuy(activity: Activity) {}
    /**
     * Redeclared abstract, so every concrete subclass must implement deep-link handling.
     */
    abstract override fun startAppDeepLink(context: Context, tabHostFragment: Fragment?, depth: WebConstants.PageDepth?, deepLink: String): Boolean
}
