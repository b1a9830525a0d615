/*
 * Declares the notification-related hooks a host supplies: a check of the info channel's enabled
 * state, a nullable video autoplay state string, a string getter, enabling a channel by id from an
 * Activity, and a state check.
 */
package app.review.bridge

import android.app.Activity
import android.content.Context
import com.renrito.wmpwebmanager.setup.AppSetupInfo

interface NotificationChannelHandler {
    fun isEnableInfoNotificationChannel(context: Context): Boolean

    fun getVideoAutoPlayState(context: Context): String?

    fun getWABTestMap(): String

    fun enableAppNotificationChannel(activity: Activity, channelId: String, checkedViaAPI: Boolean)

    /**
     * The outcome of this check is passed to the given listener, not returned.
     */
    fun checkNotificationState(context: Context, listener: AppSetupInfo.NotificationChannelListener)
}
