/*
 * Pushes one device fact into the page by building a call on window.__WonderShopping and running
 * it through ViewUtils.runScript.
 */
package task

import android.app.Activity
import app.device.DeviceId
import app.util2.ViewUtils
import common.utils.NetworkChecker
import renrito.com.wondershoplib.controls.EventWebView

/** Hands the page the device id ([kind] 0) or whether Wi-Fi is connected (other kinds). */
class DeviceInfoTask(private val activity: Activity, private val webView: EventWebView, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val id = DeviceId.getID(activity)
            // An empty id sends nothing, so the page's setter is not called with an empty value.
            if (id.isNotEmpty()) {
                ViewUtils.runScript(webView, "window.__WonderShopping.setDeviceUUID('%s')".format(id))
            }
        } else {
            val wifi = NetworkChecker.isConnectWifi(activity)
            ViewUtils.runScript(webView, "window.__WonderShopping.setWifiConnected('%s')".format(wifi))
        }
    }
}
