/*
 * Holds the shared list of DeepLinkHandler instances and the two entry points, legacy and np,
 * whose handler tables are built by scanning that list. The handler arrays are created when the
 * object is first used. The combined list and both entry-point handlers are created lazily on
 * first access.
 */
package app.deeplink2

import android.app.Activity
import app.deeplink3.AppRunDeepLinkHandler
import app.deeplink3.BrandLinkHandler
import app.deeplink3.DeepLinkHandler
import app.deeplink3.ExternalWebHandler
import app.deeplink3.LegacyActivityProvider
import app.deeplink3.MenuDeepLinkHandler
import app.deeplink3.MyPageDeepLinkHandler
import app.deeplink3.NoticeLinkHandler
import app.deeplink3.UnionWebDeepLinkHandler
import app.deeplink3.ViewDealHandler
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkMenuType

object LinkRouter {

    private val handlers = arrayOf<DeepLinkHandler>(
        ExternalWebHandler(),
        AppRunDeepLinkHandler(),
        ViewDealHandler(),
        object : MenuDeepLinkHandler() {
            override val detailMenuAppLink: AppLinkMenuType? = null
        },
        object : LegacyActivityProvider() {
            override val legacyActivityClass: Class<out Activity>? = null
        },
        NoticeLinkHandler(),
        UnionWebDeepLinkHandler()
    )

    /**
     * These come after handlers in linkArray, so when an annotation key repeats they win in the
     * LinkedHashMap tables.
     */
    private val legacyHandlers = arrayOf<DeepLinkHandler>(
        BrandLinkHandler(),
        MyPageDeepLinkHandler()
    )

    private val linkArrays: Lazy<List<DeepLinkHandler>> = lazy { listOf(*handlers, *legacyHandlers) }
    internal val linkArray: List<DeepLinkHandler> get() = linkArrays.value

    private val legacyHandler: Lazy<LegacyLinkHandler> = lazy { LegacyLinkHandler() }

    val legacy: LegacyLinkHandler
        get() = legacyHandler.value

    private val npHandler: Lazy<NpLinkHandler> = lazy { NpLinkHandler() }

    val np: NpLinkHandler
        get() = npHandler.value

}
