/*
 * Opens my page web screens for MYPAGE deep links. Both start overloads map the link value to a
 * page kind, either by matching an NpLinkType key or by parsing a LinkType name, and then call a
 * private opener. Each opener reads that page's URL and title from the app init info held by
 * ApiWizard. It adds the link's query as URL parameters through appendQuery and passes the result
 * to showMyPageWebViewActivity, which starts the union web view. Unknown values and missing init
 * entries open nothing.
 */
package app.deeplink3

import android.content.Context
import android.net.Uri
import com.google.gson.JsonObject
import com.renrito.data.NPLink
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import com.renrito.wmpwebmanager.deeplink.app.applink.type.DeepLinkTarget
import com.renrito.wmpwebmanager.deeplink.app.applink.type.DeepLinkTargetList
import com.renrito.wmpwebmanager.deeplink.app.applink.type.NpLinkType
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher
import app.link.LinkType
import app.titlebar.TitleButtonType

@DeepLinkTargetList(
    DeepLinkTarget.MYPAGE
)
class MyPageDeepLinkHandler : DeepLinkHandler() {

    override fun start(context: Context, link: Link) {
        link.value?.also { value ->
            val item = NpLinkType.values().firstOrNull { value == it.key }
            when (item) {
                NpLinkType.CURTURE_TICKET -> {
                    openCultureTicketPage(context, link.param?.query)
                }
                NpLinkType.CURTURE_TICKET_VOUCHER -> {
                    openCultureTicketVoucherPage(context, link.param?.query)
                }
                NpLinkType.POINT -> {
                    openPointPage(context, link.param?.query)
                }
                NpLinkType.COUPON -> {
                    openCouponPage(context, link.param?.query)
                }
                NpLinkType.BUY_LIST, NpLinkType.TICKET -> {
                    openOrdersPage(context, link.param?.query)
                }
                NpLinkType.CANCEL_DEAL -> {
                    openClaimPage(context, link.param?.query)
                }
                else -> {
                }
            }
        }
    }

    override fun start(context: Context, npLink: NPLink) {
        npLink.value?.also { value ->
            val linkType = try {
                // valueOf throws for a name that is not a LinkType constant, and the catch turns
                // that into null so the value is ignored. The match is case-sensitive.
                LinkType.valueOf(value)
            } catch (e: Exception) {
                null
            }
            linkType?.also {
                when (linkType) {
                    LinkType.WEBVIEW -> {
                        // Only the WEBVIEW kind takes its URL and title directly from the NPLink
                        // option instead of from the init info.
                        showMyPageWebViewActivity(context, npLink.option?.linkSet?.url, npLink.label, needVerifyLogin = false)
                    }
                    LinkType.CULTURE_TICKET_VOUCHER -> {
                        openCultureTicketVoucherPage(context, npLink.option?.linkQuery)
                    }
                    LinkType.CULTURE_TICKET -> {
                        openCultureTicketPage(context, npLink.option?.linkQuery)
                    }
                    LinkType.POINT -> {
                        openPointPage(context, npLink.option?.linkQuery)
                    }
                    LinkType.COUPON -> {
                        openCouponPage(context, npLink.option?.linkQuery)
                    }
                    LinkType.SHIPPING -> {
                        openOrdersPage(context, npLink.option?.linkQuery)
                    }
                    LinkType.CLAIM -> {
                        openClaimPage(context, npLink.option?.linkQuery)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Java code can call this as a static method. Defaults fill any omitted arguments, and a
         * null context opens nothing.
         */
        @JvmStatic
        fun showMyPageWebViewActivity(
            context: Context?,
            url: String?,
            label: String? = "마이페이지",
            needVerifyLogin: Boolean? = null,
            closeIfNotLogin: Boolean = false,
            onlyPathCode: Int = -1,
            showCart: Boolean? = null
        ) {
            if (context != null) {

                // A cart button is added to the title bar only when showCart is exactly true; null
                // or false gives a null button list.
                val menuList = showCart?.takeIf { it }?.run {
                    mutableListOf<TitleButtonType>().apply {
                        add(TitleButtonType.Cart)
                    }
                }

                UnionWebLauncher.startUnionWeb(
                    UnionWebLauncher.WebType.MyPageWeb,
                    context,
                    title = label,
                    url = url,
                    rightButtonList = menuList
                )
            }
        }

        private fun openCouponPage(
            context: Context,
            query: JsonObject?
        ) {
            // Coupons, orders and claims read their URL from a nested delivery entry, while point
            // uses its own URL. A null URL reaches the web launcher unchanged.
            val mypageCoupons = ApiWizard.getInstance().getAppInitInfo().mypage.coupon
            if (mypageCoupons != null) {
                val delivery = mypageCoupons.delivery
                val url = appendQuery(query, delivery?.url)
                showMyPageWebViewActivity(
                    context,
                    url,
                    mypageCoupons.titleName,
                    showCart = true
                )
            }
        }
        private fun openOrdersPage(
            context: Context,
            query: JsonObject?
        ) {
            val mypageOrders = ApiWizard.getInstance().getAppInitInfo().mypage.orders
            if (mypageOrders != null) {
                val delivery = mypageOrders.delivery
                val url = appendQuery(query, delivery?.url)
                showMyPageWebViewActivity(
                    context,
                    url,
                    mypageOrders.titleName,
                    showCart = true
                )
            }
        }
        private fun openPointPage(
            context: Context,
            query: JsonObject?
        ) {
            val mypagePoint = ApiWizard.getInstance().getAppInitInfo().mypage.point
            if (mypagePoint != null) {
                val url = appendQuery(query, mypagePoint.url)
                showMyPageWebViewActivity(
                    context,
                    url,
                    mypagePoint.titleName,
                    showCart = true
                )
            }
        }

        private  fun openClaimPage(
            context: Context,
            query: JsonObject?
        ) {
            val mypageClaim = ApiWizard.getInstance().getAppInitInfo().mypage.claim
            if (mypageClaim != null) {
                val delivery = mypageClaim!!.delivery
                val url = appendQuery(query, delivery?.url)
                showMyPageWebViewActivity(
                    context,
                    url,
                    mypageClaim!!.titleName,
                    showCart = true
                )
            }
        }

        private fun openCultureTicketPage(
            context: Context,
            query: JsonObject?
        ) {
            val ticket = ApiWizard.getInstance().getAppInitInfo().mypage.cultureTicket
            if (ticket != null) {
                ticket.getList()?.also {
                    val url = appendQuery(query, it.getUrl())
                    // Culture ticket pages pass an empty title and hide the cart. Nothing opens
                    // when the ticket entry or its list or voucher entry is missing.
                    showMyPageWebViewActivity(
                        context,
                        url,
                        "",
                        showCart = false
                    )
                }
            }
        }
        private fun openCultureTicketVoucherPage(
            context: Context,
            query: JsonObject?
        ) {
            val ticket = ApiWizard.getInstance().getAppInitInfo().mypage.cultureTicket
            if (ticket != null) {
                ticket.getVoucher()?.also {
                    val url = appendQuery(query, it.getUrl())
                    showMyPageWebViewActivity(
                        context,
                        url,
                        "",
                        showCart = false
                    )
                }
            }
        }


        @Suppress("DEPRECATION")
        private fun appendQuery(query: JsonObject?, url: String?) : String? {
            return try {
                url?.let {
                    val uri = Uri.parse(url)
                    uri?.run {
                        val builder = buildUpon()
                        builder?.run {
                            query?.entrySet()?.forEach { entry -> appendQueryParameter(entry.key, entry.value.asString) }
                            toString()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception, such as asString failing on a JSON null, object or array value,
                // discards every parameter, and the elvis operator then returns the original url.
                // A null url stays null.
                null
            } ?: url
        }


    }

}
