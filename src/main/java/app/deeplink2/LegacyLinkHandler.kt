/*
 * Sends a Link to the DeepLinkHandler registered for its type. The type-to-handler table is built
 * once, on first use, from the AppLinkTypeList annotations on every handler in
 * LinkRouter.linkArray. JSON input is converted to Link by the base class before it reaches this
 * lookup.
 */
package app.deeplink2

import android.content.Context
import androidx.fragment.app.Fragment
import com.renrito.network.api.data.category.Link
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkTypeList
import app.deeplink3.DeepLinkFragmentHandler
import app.deeplink3.DeepLinkHandler

class LegacyLinkHandler : BaseLinkHandler<Link>() {


    override fun start(context: Context, fragment: Fragment?, json: String) {
        startFromJson(context, fragment, json, Link::class.java)
    }

    override fun start(context: Context, fragment: Fragment?, link: Link) {
        // Types with no registered handler are ignored; fragment-aware handlers also receive the
        // fragment.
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


    /**
     * Handler에 정의 된 annotation의 key 값을 추출해서 적절한 handler를 맵핑 한다.
     */
    private val handlerMap: Map<Int, DeepLinkHandler> by lazy {
        LinkedHashMap<Int, DeepLinkHandler>().apply {
            // A key declared by more than one handler keeps the last handler put, so list order in
            // LinkRouter decides which one wins.
            LinkRouter.linkArray.forEach { handler ->
                handler.javaClass.annotations.filter { it is AppLinkTypeList }.forEach {
                    (it as AppLinkTypeList).value.forEach { type ->
                        put(type.key, handler)
                    }
                }
            }
        }
    }

}
