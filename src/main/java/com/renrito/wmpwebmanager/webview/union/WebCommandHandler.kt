/*
 * Implements three callback interfaces for web pages and routes each event to one of two targets.
 * Most events go to the BaseWebCallback taken from AppSession when the handler is built. Order and
 * native-control events go to the constructor Context, but only when that Context implements the
 * matching interface. Two pieces of state link pairs of calls. The joined flag is set by
 * onJoinDone and cleared by moveToMain, and onClearToMain reads it. The non-member purchase URL
 * saved by onSaveNoneMemberPurchaseUrl is what onPurchaseNoneMember later opens.
 */
package com.renrito.wmpwebmanager.webview.union

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cookie.BaseWebCallback
import app.cookie.NativeControlListener
import app.cookie.OrderCallbacks
import app.cookie.WebConstants.PageDepth
import app.cookie.WebPageCallbacks
import app.login.AppSession
import app.navigator.WmpNavigator
import app.titlebar.TitleButtonType
import com.renrito.android.data.WebUIData
import com.renrito.webview.WebActivityViewModel
import com.renrito.webview.WebFragmentActivity
import com.renrito.wmpwebmanager.webview.data.DealInfo
import com.renrito.wmpwebmanager.webview.data.PurchaseInfo
import log.Logger
class WebCommandHandler constructor(private val context: Context, private val fragment: Fragment?) :
    WebPageCallbacks, NativeControlListener, OrderCallbacks {
    /**
     * Read once in init, so a callback set in AppSession later is not seen by this instance; every
     * forwarding method skips the call when this is null.
     */
    private val callback: BaseWebCallback?
    private var joined = false
    /**
     * Stays null until onSaveNoneMemberPurchaseUrl runs, and each new save replaces the previous
     * URL.
     */
    private var noneMemberPurchaseUrl: String? = null

    init {
        callback = AppSession.getInstance().webCommandCallback
    }

    override fun startMyPageNoneMemberMode(activity: Activity, requestCode: Int) {
        if (callback != null) callback.startMyPageNoneMemberMode(activity, requestCode)
    }

    override fun startNoneMemberBuy(activity: Activity) {
        if (callback != null) callback.startNoneMemberBuy(activity)
    }

    override fun moveToMain(context: Context) {
        // Cleared before forwarding, and even when there is no callback, so a later onClearToMain
        // returns false.
        joined = false
        if (callback != null) callback.moveToMain(context)
    }

    override fun onClearToMain(context: Context): Boolean {
        Logger.d(
            javaClass.name,
            "onClearToMain = $joined"
        )
        // After onJoinDone, the first call goes to main and returns true; because moveToMain
        // resets the flag, a second call returns false.
        if (joined) {
            moveToMain(context)
            return true
        }
        return false
    }

    override fun onJoinDone(context: Context, pageDepth: PageDepth, message: String) {
        Logger.d(javaClass.name, "onJoinDone")
        joined = true
        if (callback != null) callback.onJoinDone(
            context,
            pageDepth,
            message
        )
    }

    override fun onLoadRecentDeal(view: WebView, url: String) {
        Logger.d(
            javaClass.name,
            "onLoadRecentDeal = $url"
        )
        if (callback != null) callback.onLoadRecentDeal(view, url)
    }

    override fun onNPCartInfo(context: Context, dealId: String, data: DealInfo) {
        Logger.d(javaClass.name, "onNPCartInfo")
        if (callback != null) callback.onNPCartInfo(context, dealId, data)
    }

    override fun onNPDealInfo(context: Context, depth: PageDepth, dealId: String, data: DealInfo?) {
        Logger.d(javaClass.name, "onNPDealInfo")
        if (callback != null) callback.onNPDealInfo(context, depth, dealId, data)
    }

    override fun onNativeControl(
        showAppBar: Boolean?,
        showTabBar: Boolean?,
        swipeRefresh: Boolean?,
        showTitle: Boolean?,
        title: String,
        showBack: Boolean?,
        showClose: Boolean?
    ) {
        // Checks the constructor context, not a parameter; when it implements the listener it
        // receives the raw values unchanged.
        if (context is NativeControlListener) {
            (context as NativeControlListener).onNativeControl(
                showAppBar,
                showTabBar,
                swipeRefresh,
                showTitle,
                title,
                showBack,
                showClose
            )
        }
        // Also turns the same values into WebUIData for the activity's shared
        // WebActivityViewModel; a builder field is left at its default when its value is null.
        if (context is WebFragmentActivity) {
            try {
                val vm = ViewModelProvider(context)
                    .get(
                        WebActivityViewModel::class.java
                    )
                val builder = WebFragmentActivity.WebUiBuilder()
                if (swipeRefresh != null) {
                    builder.swipeRefreshInfo = swipeRefresh
                }
                // title is a non-null String, so this always sets the name; the showTitle check
                // below can still clear it, so showTitle=false with title "X" gives titleName
                // null.
                if (title != null) {
                    builder.titleName = title
                }
                if (showTitle != null && !showTitle) {
                    builder.titleName = null
                }
                // Only true adds a Back button on the left; false or null leaves the builder's
                // default list. The Close check below works the same way for the right side.
                if (showBack != null && showBack) {
                    builder.leftButtonList =
                        mutableListOf(TitleButtonType.Back)
                }
                if (showClose != null && showClose) {
                    builder.rightButtonList = mutableListOf(TitleButtonType.Close)
                }
                val webUIData: WebUIData = builder.create()
                // setWebUI needs the owning fragment, so with a null fragment the built data is
                // not applied.
                if (fragment != null) {
                    vm.setWebUI(
                        webUIData,
                        fragment
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onOrderStateCheck(uri: Uri) {
        // Only the constructor context receives this; otherwise the call does nothing.
        if (context is OrderCallbacks) (context as OrderCallbacks).onOrderStateCheck(uri)
    }

    override fun onPaymentSchemeCheck(view: WebView, uri: Uri): Boolean {
        // Returns false when the constructor context cannot handle payment schemes.
        return if (context is OrderCallbacks) (context as OrderCallbacks).onPaymentSchemeCheck(
            view,
            uri
        ) else false
    }

    override fun onPurchaseInfo(context: Context, data: PurchaseInfo) {
        // The context parameter shadows the constructor field, so this checks and calls the
        // Context passed in, not the one the handler was built with.
        if (context is OrderCallbacks) (context as OrderCallbacks).onPurchaseInfo(context, data)
    }

    override fun onPurchaseNoneMember() {
        val url = noneMemberPurchaseUrl
        // Does nothing until a URL has been saved; the page opens with the constructor context.
        if (url != null) {
            WmpNavigator.showNPNonMemberBuyPage(context, url)
        }
    }

    override fun onReceivedError(
        pageDepth: PageDepth,
        view: WebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        Logger.d(javaClass.name, "onReceivedError")
        if (callback != null) callback.onReceivedError(
            pageDepth,
            view,
            errorCode,
            description,
            failingUrl
        )
    }

    override fun onSaveNoneMemberPurchaseUrl(url: String) {
        // Stored even when callback is null.
        noneMemberPurchaseUrl = url
        if (callback != null) callback.onSaveNoneMemberPurchaseUrl(url)
    }

    override fun onSussesMoveToPage(
        context: Context,
        isNoneMemberPurchase: Boolean,
        orderSussesToMovePage: String,
        orderSussesIsNoneMember: Boolean
    ) {
        Logger.d(javaClass.name, "onSussesMoveToPage")
        Logger.d(
            javaClass.name,
            "orderSussesToMovePage = $orderSussesToMovePage"
        )
        Logger.d(
            javaClass.name,
            "orderSussesIsNoneMember = $orderSussesIsNoneMember"
        )
        Logger.d(
            javaClass.name,
            "isNoneMemberPurchase = $isNoneMemberPurchase"
        )
        // The four values are logged before forwarding, so they appear in the log even when no
        // callback is set.
        if (callback != null) callback.onSussesMoveToPage(
            context,
            isNoneMemberPurchase,
            orderSussesToMovePage,
            orderSussesIsNoneMember
        )
    }
}
