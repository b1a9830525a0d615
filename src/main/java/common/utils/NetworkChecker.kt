/*
 * Reads the device's transport type on demand and publishes changes through the shared
 * networkTypeLiveData. Registration keeps one default-network callback at a time and replaces any
 * earlier one, while unregistering clears both the callback and the debounced refresh. Link
 * changes trigger a 500 ms debounced re-read, and a lost network publishes NONE directly. Both
 * publish on the main thread, and only when the context is a LifecycleOwner that is not destroyed.
 */
package common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import debounce.Debouncer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class NetworkChecker {

    public companion object {
        private var callback: ConnectivityManager.NetworkCallback? = null
        /**
         * StaticLiveData drops values set while it has no active observers, so changes made with
         * nobody observing are never replayed.
         */
        public val networkTypeLiveData: StaticLiveData<NetworkType> = StaticLiveData<NetworkType>()
        /**
         * This is null when the registering context is not a LifecycleOwner, and link changes then
         * publish nothing.
         */
        private var debounceAction: ((Unit) -> Unit)? = null

        /**
         * Null when the service or the active network's capabilities are unavailable. No active
         * network, or an active network with none of the listed transports, maps to NONE.
         */
        private fun getConnectedType(context: Context): NetworkType? {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
            val activeNetwork = manager.activeNetwork ?: return NetworkType.NONE
            val networkCapabilities = manager.getNetworkCapabilities(activeNetwork) ?: return null

            // Transports are checked in this order, so a network reporting both Wi-Fi and cellular
            // counts as WIFI.
            return when {
                networkCapabilities.hasTransport(TRANSPORT_WIFI) -> NetworkType.WIFI

                networkCapabilities.hasTransport(TRANSPORT_CELLULAR) -> NetworkType.CELLULAR

                networkCapabilities.hasTransport(TRANSPORT_ETHERNET) -> NetworkType.ETHERNET

                else -> {
                    NetworkType.NONE
                }
            }
        }

        /**
         * A null type means the state could not be read, and both checks then return true rather
         * than reporting offline. For example, missing capabilities make isConnectWifi return
         * true.
         */
        public fun isConnect(context: Context): Boolean = getConnectedType(context)?.let { it != NetworkType.NONE } ?: true

        public fun isConnectWifi(context: Context): Boolean = getConnectedType(context)?.let { it == NetworkType.WIFI } ?: true

        public fun registerDefaultNetworkCallback(context: Context) {
            // registerDefaultNetworkCallback needs API 24, so older devices register nothing and
            // publish no updates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return

                var owner = context as? LifecycleOwner
                // Link changes are debounced before the connection type is read again
                debounceAction = owner?.let { owner ->
                    Debouncer.debounce(
                        500L,
                        owner.lifecycleScope,
                        {
                            // The refresh is skipped if the owner is already destroyed when the
                            // debounced action fires.
                            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                                owner.lifecycleScope.launch(Dispatchers.Main) {
                                    // An unreadable state leaves the last published value
                                    // unchanged.
                                    val connectedType = getConnectedType(context) ?: return@launch

                                    networkTypeLiveData.value = connectedType
                                }
                            }
                        }
                    )
                }

                // The previous callback is removed first so that a second register call does not
                // double the updates.
                callback?.let {
                    manager.unregisterNetworkCallback(it)
                }

                callback = object : ConnectivityManager.NetworkCallback() {

                    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                        super.onLinkPropertiesChanged(network, linkProperties)
                        debounceAction?.invoke(Unit)
                    }

                    // This publishes NONE without re-reading the type. A non-LifecycleOwner
                    // context passes the null-safe check, but the launch is then skipped.
                    override fun onLost(network: Network) {
                        super.onLost(network)
                        var owner = context as? LifecycleOwner
                        if (owner?.lifecycle?.currentState != Lifecycle.State.DESTROYED) {
                            owner?.lifecycleScope?.launch(Dispatchers.Main) {
                                networkTypeLiveData.value = NetworkType.NONE
                            }
                        }
                    }
                }
                callback?.let {
                    manager.registerDefaultNetworkCallback(it)
                }
            }
        }

        public fun unregisterNetworkCallback(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
                val networkCallback = callback ?: return
                manager.unregisterNetworkCallback(networkCallback)

                // Clearing both fields lets a later register call start without a stale callback
                // to remove.
                debounceAction = null
                callback = null
            }
        }
    }
}
