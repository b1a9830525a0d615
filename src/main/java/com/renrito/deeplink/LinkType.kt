/*
 * Enumerates deep-link types that both resolve a link target and launch a link. USER and MYPAGE
 * hand launching to their own handlers. The other constants use the shared default, which builds a
 * Link through getLink and passes it to EventNavigator.doEvent. The base getLink returns null, so
 * those constants pass a null Link. MYPAGE overrides getLink to turn an NPLink into a type-7 Link
 * whose value comes from its MyPageLinkType.
 */
package com.renrito.deeplink

import android.content.Context
import android.os.Bundle
import app.event2.EventNavigator
import app.link.AccountAction
import app.link.LinkCallback
import app.link.LinkLauncher
import app.link.LinkTarget
import app.link.MyPageLinkType
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link

enum class LinkType : LinkTarget, LinkLauncher {
    USER {
        override fun doLink(context: Context?, link: NPLink?) {
            NonMemberDeepLinkHandler.doLink(context, link)
        }

        override fun getValue(value: String?): LinkTarget? {
            // Unlike MYPAGE, an unknown name is not caught here, so valueOf throws
            // IllegalArgumentException to the caller.
            return if (value != null) AccountAction.valueOf(value) else null
        }

        override fun doLink(context: Context?, link: NPLink?, extra: Bundle?, callback: LinkCallback?) {
            NonMemberDeepLinkHandler.doLink(context, link, extra, callback)
        }
    },
    MYPAGE {
        override fun doLink(context: Context?, link: NPLink?) {
            doLink(context, link, null, null)
        }

        override fun getLink(link: NPLink?): Link? {
            val newLink = createLink(link)
            // A null or unrecognized link value leaves the new link's value null, because getValue
            // then returns null.
            newLink?.type = 7
            newLink?.value = getValue(link?.value)?.getLinkValue()
            return newLink

        }

        override fun getLinkToNPLinkType(linkType: String): String? {
            var s: String? = null
            return try {
                // Returns the name unchanged when it matches a MyPageLinkType constant, and null
                // when valueOf throws for an unknown name.
                s = MyPageLinkType.valueOf(linkType).name
                s
            } catch (e: Exception) {
                s
            }
        }

        override fun getValue(value: String?): LinkTarget? {
            var linkTarget: MyPageLinkType? = null
            return try {
                // A null input and an unrecognized name both yield null, since the catch returns
                // the still-null target.
                if (value != null) linkTarget = MyPageLinkType.valueOf(value)
                linkTarget
            } catch (e: Exception) {
                linkTarget
            }
        }

        override fun doLink(context: Context?, link: NPLink?, extra: Bundle?, callback: LinkCallback?) {
            MyPageLinkHandler.doLink(context, link, extra, callback)
        }
    },
    FULL_WEBVIEW, WONDER_WEBVIEW, DIRECT_CS, WONDER_TALK, WEBVIEW, SEARCH;

    /**
     * Every constant reports an empty link value.
     */
    override fun getLinkValue(): String = ""

    open fun getValue(value: String?): LinkTarget? {
        return null
    }

    open fun getLink(link: NPLink?): Link? {
        return null
    }

    /**
     * Copies the label into name only when it is non-null, keeping Link's default otherwise. The
     * value is copied even when null, and mode is taken from option.mode only when an option
     * exists.
     */
    protected fun createLink(link: NPLink?): Link? {
        val naviLink = Link()
        if (link != null) {
            val name = link.label
            if (name != null) {
                naviLink.name = name
            }
        }
        naviLink.value = link?.value
        if (link != null) {
            val option = link.option
            if (option != null) {
                naviLink.mode = Integer.valueOf(option.mode)
            }
        }
        return naviLink
    }

    override fun doLink(context: Context?, link: NPLink?) {
        EventNavigator.doEvent(context, getLink(link))
    }

    /**
     * The default ignores extra and callback.
     */
    override fun doLink(context: Context?, link: NPLink?, extra: Bundle?, callback: LinkCallback?) {
        EventNavigator.doEvent(context, getLink(link))
    }
}
