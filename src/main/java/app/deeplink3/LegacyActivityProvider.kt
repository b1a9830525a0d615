package app.deeplink3

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link

/**
 * A handler that opens the Activity class a subclass provides; a null class opens nothing.
 */
abstract class LegacyActivityProvider : DeepLinkHandler() {
    abstract val legacyActivityClass: Class<out Activity>?

    override fun start(context: Context, link: Link) {
        legacyActivityClass?.let { context.startActivity(Intent(context, it)) }
    }

    override fun start(context: Context, npLink: NPLink) {
        start(context, convert(npLink))
    }
}
