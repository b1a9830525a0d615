/*
 * Adds a fragment-aware pair of start methods: the two base start overloads forward to them with a
 * null fragment, so a subclass implements only the fragment versions.
 */
package app.deeplink3

import android.content.Context
import androidx.fragment.app.Fragment
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link

abstract class DeepLinkFragmentHandler : DeepLinkHandler() {
    override fun start(context: Context, link: Link) {
        start(context, null, link)
    }

    override fun start(context: Context, npLink: NPLink) {
        start(context, null, npLink)
    }

    abstract fun start(context: Context, fragment: Fragment?, link: Link)

    abstract fun start(context: Context, fragment: Fragment?, npLink: NPLink)


}
