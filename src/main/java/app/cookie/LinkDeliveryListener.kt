/*
 * Callback for delivering a URL, empty unless an implementer overrides it.
 */
package app.cookie

import android.content.Context

interface LinkDeliveryListener {
    fun doLinkDelivery(context: Context, url: String) {}
}
