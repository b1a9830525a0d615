package app.deeplink3

import android.content.Context
import app.login.AppModeHandler
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link
import com.renrito.network.parse.ParseNPLink
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkKind
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkTypeList
import com.renrito.wmpwebmanager.deeplink.app.applink.type.DeepLinkTarget
import com.renrito.wmpwebmanager.deeplink.app.applink.type.DeepLinkTargetList

@AppLinkTypeList([AppLinkKind.ViewDeal])
@DeepLinkTargetList(
    DeepLinkTarget.DEAL,
    DeepLinkTarget.PROD
)
class ViewDealHandler : DeepLinkHandler() {


    /**
     * The link's value is the deal id, depth is the view type and mode selects the callback
     * branch.
     */
    override fun start(context: Context, link: Link) {
        val dealId = link.value
        val viewType = link.depth
        val modeId = link.mode

        // Copies the JSON query into a string map and skips entries whose value is null or not a
        // primitive (JSON null, object or array). It stays null when the link has no query.
        val query: HashMap<String, String>? =
            link.param?.query?.run {
                HashMap<String, String>().apply {
                    this@run.entrySet().forEach { e ->
                        e?.value?.takeIf { it.isJsonPrimitive }?.also { jsonElement ->
                            put(e.key, jsonElement.asString)
                        }
                    }
                }
            }

        AppModeHandler.getMode(
            modeId,
            DeliveryDetailCallback(
                viewType,
                dealId,
                query,
                context
            ))
    }

    override fun start(context: Context, npLink: NPLink) {
        // Links that do not convert to a Link are ignored.
        ParseNPLink.convertToLink(npLink)?.also { start(context, it) }
    }

}
