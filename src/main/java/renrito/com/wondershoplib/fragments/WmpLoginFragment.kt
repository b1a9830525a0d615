/*
 * Reads a login scheme and two intent actions from the app's manifest meta-data at creation. It
 * uses them to start a login activity and to listen for a local broadcast that marks the login as
 * updated. The receiver only sets loginUpdated; onResume consumes that flag and reruns
 * checkNetwork, so an update received while paused is handled once on return. Receiver
 * registration in onCreate and removal in unregisterUpdateReceiver both depend on an update action
 * having been read.
 */
package renrito.com.wondershoplib.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import error.logger.LogHelper
import java.util.concurrent.atomic.AtomicBoolean

abstract class WmpLoginFragment : BaseWebFragment() {

    private var scheme: String? = null
    /**
     * Meta-data keys in the application manifest. A missing key leaves the matching field null,
     * which turns off the feature that uses it.
     */
    private val schemeKey = "wmpScheme"

    private var startAction: String? = null
    private val startActionKey = "wmpLoginStartAction"

    private var updateAction: String? = null
    private val updateActionKey = "wmpLoginUpdateAction"

    protected val loginUpdated = AtomicBoolean(false)

    /**
     * Does nothing unless both the start action and the scheme were read. The intent's data URI
     * carries only the scheme. A failure to start the activity is logged, not thrown.
     */
    protected fun startLoginActivity(context: Context) {
        if (!startAction.isNullOrEmpty() && !scheme.isNullOrEmpty()) {
            val intent = Intent(startAction!!)
            val uriBuilder = Uri.Builder()
            uriBuilder.scheme(scheme!!)
            intent.data = uriBuilder.build()

            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                LogHelper.except(e)
            }
        }
    }

    /**
     * Skipped when no update action was read, the same condition under which onCreate does not
     * register the receiver.
     */
    protected fun unregisterUpdateReceiver() {
        val context = context
        if (context != null && !updateAction.isNullOrEmpty())
            LocalBroadcastManager.getInstance(context).unregisterReceiver(loginUpdateReceiver)
    }

    private val loginUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loginUpdated.set(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a new instance, updateAction is still null at this point, so this call does nothing.
        unregisterUpdateReceiver()

        val context: Context? = context
        if (context != null) {
            try {
                val applicationInfo = context.packageManager.getApplicationInfo(context
                    .packageName, PackageManager.GET_META_DATA)
                // An app without meta-data yields an empty bundle, leaving all three fields null.
                val bundle = applicationInfo.metaData ?: Bundle()
                scheme = bundle.getString(schemeKey)
                startAction = bundle.getString(startActionKey)
                updateAction = bundle.getString(updateActionKey)
            } catch (e: PackageManager.NameNotFoundException) {
                LogHelper.except(e)
            }

            if (!updateAction.isNullOrEmpty()) {
                val filter = IntentFilter()
                filter.addAction(updateAction!!)
                LocalBroadcastManager.getInstance(context).registerReceiver(loginUpdateReceiver, filter)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterUpdateReceiver()
    }

    override fun onResume() {
        super.onResume()

        // The flag is reset before the check, so a broadcast arriving during the check is kept for
        // the next resume.
        if (loginUpdated.get()) {
            loginUpdated.set(false)
            checkNetwork()
        }
    }
}
