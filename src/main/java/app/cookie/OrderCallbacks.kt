/*
 * Order and payment callbacks whose defaults do nothing. The payment-scheme check returns false
 * unless overridden.
 */
package app.cookie

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.renrito.wmpwebmanager.webview.data.PurchaseInfo

/**
 * 주문/결제 관련 콜백
 */
interface OrderCallbacks {
    fun onPurchaseInfo(context: Context, purchaseInfo: PurchaseInfo) {}
    fun onPaymentSchemeCheck(webView: WebView, url: Uri): Boolean { return false }
    fun onOrderStateCheck(uri: Uri) {}
}
