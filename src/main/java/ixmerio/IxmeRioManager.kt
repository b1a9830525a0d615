package ixmerio

import android.app.Application
import android.content.Context
import android.net.Uri
import cloud.ixmerio.sdk.IxmeRio
import cloud.ixmerio.sdk.IxmeRioHandler
import cloud.ixmerio.sdk.IxmeRioPlayerActivity
import cloud.ixmerio.sdk.IxmeRioPlayerShareData
import cloud.ixmerio.sdk.common.IxmeRioCommonUser
import org.json.JSONObject

/**
 * The app's side of the IxmeRio live player: started with the Application, it hands the player's
 * product links, share requests and login requests to the app's [WIxmeRioInterface].
 */
object IxmeRioManager {

    /** The command the player's page sends when the viewer has to log in. */
    const val COMMAND_LOGIN = "LOGIN_REQUIRED"

    private var bridge: WIxmeRioInterface? = null

    private val handler = object : IxmeRioHandler() {
        override fun handleNavigation(context: Context, url: String) {
            bridge?.onClickProductDetail(context, url)
        }

        override fun handleShare(context: Context, data: IxmeRioPlayerShareData) {
            val campaignKey = data.campaign?.campaignKey
            val url = campaignKey?.let { bridge?.getSharedUrl(it) } ?: data.url
            super.handleShare(context, data.copy(url = url))
        }

        override fun onReceivedCommand(context: Context, command: String, data: JSONObject) {
            if (command == COMMAND_LOGIN) bridge?.onLogin(context)
        }
    }

    fun init(app: Application, bridge: WIxmeRioInterface) {
        this.bridge = bridge
        IxmeRio.init(app)
        IxmeRio.setHandler(handler)
    }

    fun setUser(userId: String, userName: String) {
        IxmeRio.setUser(IxmeRioCommonUser(userId, userName))
    }

    fun setGuest() {
        IxmeRio.resetUser()
    }

    /**
     * Opens the player for [link]: a campaign link carrying the access key ("ak") and campaign key
     * ("ck") as query parameters, or a bare campaign key.
     */
    fun play(link: String) {
        val uri = Uri.parse(link)
        val campaignKey = if (uri.isHierarchical) uri.getQueryParameter("ck") else null
        if (campaignKey == null) {
            IxmeRio.play(link)
            return
        }
        uri.getQueryParameter("ak")?.let { IxmeRio.setAccessKey(it) }
        IxmeRio.play(campaignKey)
    }

    /** Whether [context] is the player, whose links open in a new task. */
    @JvmStatic
    fun isIxmeRioContext(context: Context): Boolean = context is IxmeRioPlayerActivity
}
