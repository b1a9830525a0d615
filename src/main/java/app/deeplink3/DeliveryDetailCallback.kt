/*
 * Sends a deal detail request to the screen for whichever app mode AppModeHandler chooses, using
 * the type, deal id and query given at construction. Culture mode adds the deal id as a path
 * segment to the product detail URL. NP mode builds the delivery detail URL and adds the query.
 * WonderTour mode joins the deal id onto the deal URL, tries the union web view and falls back to
 * WonderShopActivitiy. WMP mode does nothing.
 */
package app.deeplink3

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.login.AppModeHandler
import app.navigator.WmpNavigator
import app.ad.id.AppUtils
import com.renrito.network.ApiWizard
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher
import renrito.com.wondershoplib.WonderShopActivitiy

class DeliveryDetailCallback(
    val type: Int,
    val dealId: String?,
    val query: HashMap<String, String>?,
    val context: Context
) : AppModeHandler() {

    override fun onStartCulture(wishCount: Int) {
        super.onStartCulture(wishCount)
        val product = ApiWizard.getInstance().appInitInfo.cultureTicket.product

        if (product != null) {
            val url = product.productDetailUrl
            url?.let {
                try {
                    // For example, a detail URL ending in /detail with deal id 123 gives
                    // /detail/123. Any exception from parsing or navigation drops the request
                    // without a message.
                    val webUrl =
                        Uri.parse(it).buildUpon().also { buildUpon ->
                            buildUpon.appendPath(dealId)
                        }.toString()
                    WmpNavigator.showDeliveryDetail(context, dealId, type, webUrl, wishCount)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onStartNP(wishCount: Int) {
        super.onStartNP(wishCount)
        var deliveryUrl = WmpNavigator.getDeliveryDetailUrl(type, dealId)
        if (!TextUtils.isEmpty(deliveryUrl)) {
            // The query is added only when a URL came back, but the detail screen is still shown
            // with an empty or null URL.
            deliveryUrl = AppUtils.addUrlParam(deliveryUrl, query)
        }

        WmpNavigator.showDeliveryDetail(
            context,
            dealId,
            type,
            deliveryUrl,
            wishCount
        )
    }

    override fun onStartWmp(wishCount: Int) {
    }

    override fun onStartWonderTour(wishCount: Int) {
        super.onStartWonderTour(wishCount)
        val deal = ApiWizard.getInstance().appInitInfo.wonderAirtel.deal

        if (deal != null) {
            val url = deal.dealDetailUrl
            if (url != null) {
                // The deal id is joined as plain text with no separator, so the deal URL must
                // already end where the id belongs.
                val webUrl = AppUtils.addUrlParam(url + dealId, query)
                if (webUrl != null) {
                    val _isStartUnionWeb: Boolean = UnionWebLauncher.startUnionWeb(
                        UnionWebLauncher.WebType.WonderWeb,
                        context,
                        deal.titleName,
                        webUrl
                    )
                    if (!_isStartUnionWeb) {
                        WonderShopActivitiy.startActivity(context, webUrl, deal.titleName)
                    }
                }
            }
        }
    }

}
