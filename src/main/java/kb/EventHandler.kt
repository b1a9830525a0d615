package kb

import android.content.Context
import renrito.com.data.Event
import renrito.com.wondershoplib.WonderShopActivitiy

/**
 * Runs an event link parsed by [hb.WebLinkHandler]: the shop library hands the link to the host app's
 * deep-link dispatcher (WonderShopActivitiy.startAppDeeLinkFrom), which opens it as the app's own event.
 */
object EventHandler {
    /** True when the host app took the link. */
    @JvmStatic
    fun doEvent(context: Context, event: Event, url: String, eventFlag: Boolean): Boolean {
        return WonderShopActivitiy.startAppDeeLinkFrom?.invoke(context, url) ?: false
    }
}
