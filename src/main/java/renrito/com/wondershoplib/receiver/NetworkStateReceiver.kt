/*
 * Forwards every broadcast it receives, whatever its action, to its listener as a Wi-Fi flag from
 * AppInfoUtil; the listener's Boolean answer is ignored, and with no listener set the broadcast is
 * dropped.
 */
package renrito.com.wondershoplib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util4.AppInfoUtil

/**
 * Tells its listener, on each connectivity broadcast, whether the active network is Wi-Fi.
 */
class NetworkStateReceiver : BroadcastReceiver() {

    interface WifiConnectListener {
        fun isNetworkChanged(isWifi: Boolean): Boolean
    }

    private var listener: WifiConnectListener? = null

    fun setWifiConnectListener(listener: WifiConnectListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener?.isNetworkChanged(AppInfoUtil.isActiveNetworkWiFi(context))
    }
}
