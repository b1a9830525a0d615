/*
 * Turns a my-page type code, with optional query pairs, into a routed link and starts it. The
 * Param overload flattens the Param's JSON query into QueryParcelable pairs and delegates to the
 * list overload. That overload maps the type to a fixed value, builds a Link of type 7 carrying
 * the pairs as a JSON query, and hands it to LinkRouter.legacy. The NPLink variant instead parses
 * the link's value as a LinkType name and forwards only a fixed set of types to LinkRouter.np. The
 * Boolean results report whether a link was started.
 */
package app.mypage.unionweb

import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import app.deeplink2.LinkRouter
import app.link.LinkType

import com.google.gson.JsonObject
import com.renrito.data.NPLink
import com.renrito.mypage.main.utils.QueryParcelable
import com.renrito.network.api.data.category.Link
import com.renrito.network.api.data.category.Param

@StabilityInferred(parameters = 0)
object UnionWebLauncher {
    @JvmStatic
    fun startUnionWebMyPageLink(
        context: Context,
        type: Int,
        queryList: List<QueryParcelable>?,
    ): Boolean {
        // Unlisted types give null, so the call returns false without routing; 50 and 100 share
        // the value used for 0.
        val url = when (type) {
            0 -> "4030"
            1 -> "4040"
            7 -> "4050"
            6 -> "4060"
            50, 100 -> "4030"
            2 -> "4080"
            60 -> "4200"
            61 -> "4210"
            else -> null
        }

        return if (!url.isNullOrEmpty()) {
            val link = Link()
            link.type = 7
            link.value = url

            // A null list leaves link.param unset, while an empty list still attaches an empty
            // query object; with duplicate keys the later value replaces the earlier one.
            if (queryList != null) {
                val param = Param()
                val jsonObject = JsonObject()
                queryList.forEach { query ->
                    jsonObject.addProperty(query.key, query.value)
                }
                param.query = jsonObject
                link.param = param
            }
            LinkRouter.legacy.start(context, link = link)
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun startUnionWebMyPageLink(
        context: Context,
        type: Int,
        param: Param?
    ) {
        val query = param?.query
        val queryList = if (param != null && query != null) {
            val keyList = query.keySet()
            // asString expects primitive JSON values, so a nested object or other element kind
            // here can throw.
            keyList.map { key -> QueryParcelable(key, query[key].asString) }
        } else {
            null
        }

        startUnionWebMyPageLink(context, type, queryList)
    }

    fun startUnionWebMyPageNPLink(
        context: Context?,
        link: NPLink?,
        bundle: Bundle? = null
    ): Boolean {
        return if (context != null && link != null) {
            // A null value, or a name that matches no LinkType constant, which makes valueOf
            // throw, becomes null and leads to false.
            val value: LinkType? = try {
                link.value?.let { LinkType.valueOf(it) }
            } catch (e: Exception) {
                null
            }

            value?.let {
                val target = when (value) {
                    LinkType.SHIPPING,
                    LinkType.COUPON,
                    LinkType.POINT,
                    LinkType.CLAIM,
                    LinkType.WEBVIEW,
                    LinkType.CULTURE_TICKET,
                    LinkType.CULTURE_TICKET_VOUCHER -> true
                    else -> false
                }

                if (target) {
                    LinkRouter.np.start(
                        context,
                        link = link
                    )
                    // This returns from the whole function, not only from the let block, so only a
                    // routed link yields true.
                    return true
                }
            }
            false
        }  else {
            false
        }
    }
}
