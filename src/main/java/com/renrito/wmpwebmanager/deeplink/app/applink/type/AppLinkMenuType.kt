/*
 * Abstract notice-link callback whose subclasses must also supply the menu and my-page callbacks
 * of the menu deep-link handler.
 */
package com.renrito.wmpwebmanager.deeplink.app.applink.type

import app.deeplink3.MenuDeepLinkHandler
import app.deeplink3.NoticeLinkHandler

abstract class AppLinkMenuType: NoticeLinkHandler.Callback() {
    abstract fun getMenuAppLink(): MenuDeepLinkHandler.MenuCallback

    abstract fun getMenuMyPageAppLink(): MenuDeepLinkHandler.MyPageCallback
}
