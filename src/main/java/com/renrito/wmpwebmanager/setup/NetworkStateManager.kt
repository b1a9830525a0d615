/*
 * Tracks whether the device is offline, on a metered network or on an unmetered one, and tells a
 * single listener when that changes. Setting a listener registers one ConnectivityManager
 * callback. On API 24 and up it tracks the default network; below that it requests Wi-Fi or
 * cellular transports. The callback's onAvailable and onLost recompute the type and notify only
 * when it differs from the cached one. A null listener or clear unregisters the callback.
 */
package com.renrito.wmpwebmanager.setup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import log.Logger
class NetworkStateManager(private val context: Context) {
    private var listener: NetworkChangeListener? = null
    /**
     * Non-null exactly while a callback is registered; the null checks in
     * setOnNetworkChangedListener keep it to one registration.
     */
    private var networkCallback: WmpNetworkCallback? = null

    /**
     * Null when the service cannot be cast; then the type is always NONE and no callback is ever
     * registered.
     */
    private val connectivityManager: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * Last type seen, compared in updateNetworkType to drop repeated notifications.
     */
    private var networkType: NetworkType = NetworkType.NONE

    /**
     * A connected metered network maps to MOBILE and an unmetered one to WIFI, so metered Wi-Fi
     * reports MOBILE. No active connected network gives NONE.
     */
    private fun currentNetworkType(): NetworkType {
        connectivityManager ?: return NetworkType.NONE
        return if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            if (connectivityManager.isActiveNetworkMetered) {
                NetworkType.MOBILE
            } else {
                NetworkType.WIFI
            }
        } else {
            NetworkType.NONE
        }
    }

    private fun updateNetworkType(type: NetworkType) {
        if (networkType != type) {
            networkType = type
            // The listener gets a fresh query, not the value just cached.
            listener?.onNetworkChanged(currentNetworkType())
        }
    }

    /**
     * Afterwards a new setOnNetworkChangedListener call registers a fresh callback.
     */
    fun clear() {
        Logger.i("WmpNetworkManager", "clear()")
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback?.let {
            cm.unregisterNetworkCallback(it)
        }
        networkCallback = null
        listener = null
    }

    /**
     * The field is assigned first so both the immediate notification and later callbacks reach the
     * new listener.
     */
    fun setOnNetworkChangedListener(listener: NetworkChangeListener?) {
        this.listener = listener
        connectivityManager?.let { cm ->
            listener?.run {
                // Already registered: refresh the state and notify right away
                if (networkCallback != null) {
                    networkType = currentNetworkType()
                    listener.onNetworkChanged(currentNetworkType())
                }
                // The first registration does not notify here. The platform calls onAvailable for
                // a current network, and that path caches the type and notifies.
                if (networkCallback == null) {
                    val callback = WmpNetworkCallback()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cm.registerDefaultNetworkCallback(callback)
                    } else {
                        cm.registerNetworkCallback(NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(), callback)
                    }
                    networkCallback = callback
                }
            }

            // Dropping the listener also unregisters, so the next non-null listener starts a new
            // registration.
            if (listener == null) {
                networkCallback?.also {
                    cm.unregisterNetworkCallback(it)
                }
                networkCallback = null
            }
        }
    }


    /**
     * A broadcast alternative to the callback. For a connectivity action with a non-null context,
     * it feeds the same change-only update.
     */
    inner class NetworkReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Logger.i("WmpNetworkManager", "onReceive action : ${intent.action}")
            if (context != null) {
                if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    updateNetworkType(currentNetworkType())
                }
            }
        }
    }

    /**
     * Both events re-query the active network instead of trusting the one passed in. If Wi-Fi is
     * lost while a metered cellular network is active, the listener sees MOBILE, not NONE.
     */
    inner class WmpNetworkCallback: ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Logger.i("WmpNetworkManager", "NetworkCallback onAvailable : $listener")
            updateNetworkType(currentNetworkType())
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Logger.d("WmpNetworkManager", "NetworkCallback onLost : $listener")
            updateNetworkType(currentNetworkType())
        }
    }

    interface NetworkChangeListener {
        /**
         * Nullable in the signature, though this class always passes a non-null type.
         */
        fun onNetworkChanged(type: NetworkType?)
    }

    enum class NetworkType {
        NONE,
        MOBILE,
        WIFI
    }

    companion object

}
