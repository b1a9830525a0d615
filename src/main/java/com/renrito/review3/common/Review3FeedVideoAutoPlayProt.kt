/*
 * Decides whether feed videos may start playing on their own from the current network state and
 * the stored auto-play option, and offers checks against Android 7.0.
 */
package com.renrito.review3.common

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.util3.AppUtils2 as AppSettings
import com.renrito.videoplayer.data.VideoAutoPlayOption

interface Review3FeedVideoAutoPlayProt {

    fun Context.isAbleAutoPlay(): Boolean {
        val manager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing connectivity service or no active network gives false.
        return manager?.activeNetworkInfo?.let {
            if (it.isConnected) {
                // On a connected network, ALWAYS plays, WIFI_ONLY needs a Wi-Fi connection, and
                // any other option refuses.
                when (AppSettings.getWonderShopVideoAutoPlayOption(this)) {
                    VideoAutoPlayOption.ALWAYS -> true
                    VideoAutoPlayOption.WIFI_ONLY -> it.type == ConnectivityManager.TYPE_WIFI
                    else -> false
                }
            } else {
                false
            }
        } ?: false
    }

    /** 안드로이드 OS버젼이 7.0(N)보다 높은지 여부 */
    fun isOverOsVersionN(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.N

    /** 안드로이드 OS버젼이 7.0(N) 이하인지 여부 */
    fun isUnderOsVersionN(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.N
}
