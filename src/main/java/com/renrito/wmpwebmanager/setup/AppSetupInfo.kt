/*
 * Groups notification, video autoplay and network settings for one context. Four methods pass
 * straight through to the session's app action executor. areNotificationsEnabled and
 * startNotificationSetup work with the platform directly. Network listening goes through a
 * NetworkStateManager built on first use. Call clear when finished so that manager unregisters its
 * callback and drops its listener.
 */
package com.renrito.wmpwebmanager.setup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import log.Logger
import app.login.AppSession

class AppSetupInfo(private val context: Context) {
    private val logTag = "AppSetupInfo"
    /**
     * Built on the first setOnNetworkChangedListener or clear call, so clear alone still creates a
     * manager before clearing it.
     */
    private val networkManager = lazy { NetworkStateManager(context) }


    /**
     * Uses the context passed in, not the one held by this object.
     */
    fun isEnableInfoNotificationChannel(context: Context): Boolean {
        return AppSession.getInstance().appActionExecute.isEnableInfoNotificationChannel(context)
    }

    fun enableAppNotificationChannel(activity: Activity, channelName: String, enable: Boolean) {
        AppSession.getInstance().appActionExecute.enableAppNotificationChannel(activity, channelName, enable)
    }

    /**
     * Returns false when the check throws, so a failure reads the same as notifications being off.
     */
    fun areNotificationsEnabled(): Boolean {
        var ret = false
        try {
            ret = NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: Exception) {
        }
        return ret
    }

    fun checkNotificationState(context: Context, onNotificationChannel: NotificationChannelListener) {
        AppSession.getInstance().appActionExecute.checkNotificationState(context, onNotificationChannel)
    }

    fun startNotificationSetup(activity: Context) {
        val intent = Intent()
        // API 26 and up use the public settings action and package extra. Older releases get the
        // same action string with literal package and uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo?.uid)
        }
        activity.startActivity(intent)
    }

    fun getVideoAutoPlayState(context: Context): String? {
        return AppSession.getInstance().appActionExecute.getVideoAutoPlayState(context)
    }

    fun setOnNetworkChangedListener(networkChangeListener: NetworkStateManager.NetworkChangeListener?) {
        networkManager.value.setOnNetworkChangedListener(networkChangeListener)
    }

    fun clear() {
        Logger.i(logTag, "clear")
        networkManager.value.clear()
    }

    /**
     * A fun interface, so callers can pass a lambda taking the enabled flag and channel name.
     */
    fun interface NotificationChannelListener {
        fun onChannelState(enabled: Boolean, channelName: String?)
    }

    enum class AutoPlaySetting {
        AUTO_ON, WIFI_ONLY, AUTO_OFF
    }
}
