/*
 * Implements WIxmeRioInterface by building share URLs from the app init info, showing the login
 * dialog and opening product pages through a WliveProductLauncher that is made on first use.
 */
package com.renrito.wmpwebmanager.wlive

import app.login.AppLoginManager
import android.content.Context
import com.renrito.network.ApiWizard
import ixmerio.WIxmeRioInterface

class WliveBridge : WIxmeRioInterface {
    private val client: Lazy<WliveProductLauncher> = lazy { WliveProductLauncher() }

    override fun getSharedUrl(campaignKey: String): String? {
        // Returns null when no wlive base URL is set; otherwise the campaign key is appended with
        // no separator.
        return ApiWizard.getInstance().appInitInfo.delivery.urls?.wlive?.let { "${it}${campaignKey}" }
    }

    override fun onLogin(context: Context) {
        // After the login the player gets the logged-in user.
        AppLoginManager.getInstance().showLoginDialog(context) { AppLoginManager.getInstance().setUserInfo(context) }
    }

    override fun onClickProductDetail(context: Context, url: String) {
        client.value.clickProductDetail(context, url)
    }
}
