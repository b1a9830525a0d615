package app.deeplink3

import android.content.Context
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link

/**
 * Notice links. No AppLinkKind or DeepLinkTarget of this version names a notice link, so LinkRouter
 * maps no key to it; [Callback] is the base of the menu link callbacks (AppLinkMenuType).
 */
class NoticeLinkHandler : DeepLinkHandler() {
    abstract class Callback

    override fun start(context: Context, link: Link) {
    }

    override fun start(context: Context, npLink: NPLink) {
    }
}
