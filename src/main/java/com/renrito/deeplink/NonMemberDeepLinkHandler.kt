/*
 * Makes a logged-in non-member go through the login manager's non-member dialog before the normal
 * link handling runs. Any other user gets the base handling right away.
 */
package com.renrito.deeplink

import android.content.Context
import android.os.Bundle
import com.renrito.data.NPLink
import app.deeplink.LinkHandler
import app.link.LinkCallback
import app.login.AppLoginManager

object NonMemberDeepLinkHandler : LinkHandler() {

    override fun doLink(context: Context?, link: NPLink?, bundle: Bundle?, callback: LinkCallback?) {
        if (AppLoginManager.getInstance().isNonmemberLoggedIn) {
            // Non-member users see a dialog first; the link is followed from its callback
            AppLoginManager.getInstance().showNonMemberDialog(context, false) {
                super.doLink(context, link, bundle, callback)
            }
        } else {
            // Not a logged-in non-member, so the link is handled at once with no dialog.
            super.doLink(context, link, bundle, callback)
        }
    }
}
