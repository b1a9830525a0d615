/*
 * Base type for deep link handlers: each subclass handles both link forms, and convert builds a
 * new Link holding the NPLink's value and label.
 */
package app.deeplink3

import android.content.Context
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link

abstract class DeepLinkHandler {
    abstract fun start(context: Context, link: Link)

    abstract fun start(context: Context, npLink: NPLink)


    open fun convert(npLink: NPLink) =
        Link().apply {
            value = npLink.value
            name = npLink.label
        }

}
