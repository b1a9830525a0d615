package app.deeplink3

import android.content.Context
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link

/**
 * Brand links. No AppLinkKind or DeepLinkTarget of this version names a brand link, so LinkRouter
 * maps no key to it.
 */
class BrandLinkHandler : DeepLinkHandler() {
    override fun start(context: Context, link: Link) {
    }

    override fun start(context: Context, npLink: NPLink) {
    }
}
