/*
 * Routes an NPLink either through its parsed Link form or through its LinkType. Both doLink and
 * getLink first try ParseNPLink.convertToLink. When that yields null, they fall back to
 * LinkType.valueOf on the link's type string. Any exception, including one from an unknown type
 * name, is logged rather than thrown.
 */
package com.renrito.deeplink

import android.content.Context
import android.os.Bundle
import app.event2.EventNavigator
import app.link.LinkCallback
import app.link.LinkLauncher
import log.Logger
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link
import com.renrito.network.parse.ParseNPLink

internal object NPLinkDispatcher : LinkLauncher {
    override fun doLink(context: Context?, link: NPLink?, extra: Bundle?, callback: LinkCallback?) {
        // A link without a type cannot be routed, so it is dropped.
        if (link == null || null == link.type) {
            return
        }

        try {
            val mainLink: Link? = getParseNPLink(link)
            mainLink?.let {
                EventNavigator.doEvent(context, it)
            } ?: run {
                LinkType.valueOf(link.type!!)?.let { linkType ->
                    linkType.doLink(context, link, extra, callback)
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun getLink(link: NPLink?): Link? {
        if (link == null || null == link.type) {
            return null
        }
        try {
            var node = getParseNPLink(link)
            node ?: run {
                // node is reassigned inside the lambda, so it must be a var. An unknown type makes
                // valueOf throw, which lands in the catch and returns null.
                LinkType.valueOf(link.type!!)?.let { linkType ->
                    node = linkType.getLink(link)
                }
            }
            return node
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        return null
    }

    fun getParseNPLink(link: NPLink?): Link? {
        if (link == null) {
            return null
        }

        return ParseNPLink.convertToLink(link)
    }


    override fun doLink(context: Context?, link: NPLink?) {
        doLink(context, link, null, null)
    }
}
