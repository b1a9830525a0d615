/*
 * Starts NPLink deep links. Each link is serialized with Gson and parsed by ParseNPLink; a parsed
 * result goes to LinkRouter.legacy, and otherwise the link goes to a handler chosen by its type
 * name. That lookup uses a table built once from the DeepLinkTargetList annotations across
 * LinkRouter.linkArray.
 */
package app.deeplink2

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renrito.data.NPLink
import com.renrito.network.parse.ParseNPLink
import com.renrito.wmpwebmanager.deeplink.app.applink.type.DeepLinkTargetList
import app.deeplink3.DeepLinkFragmentHandler
import app.deeplink3.DeepLinkHandler

class NpLinkHandler : BaseLinkHandler<NPLink>() {

    override fun start(context: Context, fragment: Fragment?, json: String) {
        startFromJson(context, fragment, json, NPLink::class.java)
    }

    /**
     * NPLink를 Link로 변환할 수 있으면 legacy handler로, 아니면 type 이름으로 매핑된 handler로 처리한다.
     */
    override fun start(context: Context, fragment: Fragment?, link: NPLink) {
        try {
            Gson().toJson(link).run {
                JsonParser.parseString(this).asJsonObject
            }.let {
                ParseNPLink.doParse(it)
            }
        } catch (e: Exception) {
            // Any failure while converting counts as no result and falls through to the type-name
            // lookup.
            null
        }?.let {
            LinkRouter.legacy.start(context, fragment, it)
        } ?: run {
            // An unmatched type is dropped; fragment-aware handlers also get the fragment.
            if (handlerMap.containsKey(link.type)) {
                handlerMap[link.type]?.let {
                    if (it is DeepLinkFragmentHandler) {
                        it.start(context, fragment, link)
                    } else {
                        it.start(context, link)
                    }

                }
            }
        }

    }

    /**
     * Handler에 정의 된 annotation의 key 값을 추출해서 적절한 handler를 맵핑 한다.
     */
    private val handlerMap: Map<String, DeepLinkHandler> by lazy {
        LinkedHashMap<String, DeepLinkHandler>().apply {
            // A name declared by several handlers maps to the last handler in list order.
            LinkRouter.linkArray.forEach { handler ->
                handler.javaClass.annotations.filter { it is DeepLinkTargetList }.forEach {
                    (it as DeepLinkTargetList).value.forEach { type ->
                        put(type.name, handler)
                    }
                }
            }
        }
    }

}
