/*
 * Runnable for posting: type 0 schedules a visibility check on the proxy, and any other type
 * reports scroll state 0.
 */
package com.renrito.videoplayer.widget

class ListViewProxyTask(val proxy: AdBannerListViewProxy, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> AdBannerListViewProxy.scheduleVisibilityCheck(proxy)
            1 -> proxy.onScrollStateChanged(null, 0)
            else -> proxy.onScrollStateChanged(null, 0)
        }
    }
}
