/*
 * Sends a postback when a package is installed, if a click key was stored for that package.
 * onReceive passes each ACTION_PACKAGE_ADDED intent to a single-thread executor as an
 * InstallRunnable, so the lookup and the request run off the receiver's thread, one at a time. The
 * runnable takes the package name from the intent's package: URI and calls checkInstallPackage.
 * That method notifies any SDK listener and then subscribes to the postback, with consumers that
 * clean up the stored record.
 */
package co.vellezo.offerwall.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.vellezo.offerwall.data.source.local.InstallPackages
import java.util.concurrent.Executors
import log.Logger
import offerwall.OfferwallSdk
import offerwall.api.PostbackApi

class InstallReceiver : BroadcastReceiver() {
    private val executor = Executors.newSingleThreadExecutor()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                val runnable = InstallRunnable(intent, context)
                executor.execute(runnable)
            }
        }
    }

    class InstallRunnable(
        private val intent: Intent,
        private val context: Context?
    ) : Runnable {
        override fun run() {
            InstallReceiver
                .checkInstallPackage(
                    context,
                    intent.data?.schemeSpecificPart
                )
        }
    }

    companion object {
        fun checkInstallPackage(context: Context?, packageName: String?) {
            // The listener hears about every install before the null checks, so it can receive a
            // null package name.
            OfferwallSdk.offerwallListener?.apply {
                packagedInstall(packageName)
            }
            Logger.e("@#@# check install packageName=%s", packageName)
            if (context == null || packageName == null) return
            val clickKey = InstallPackages.getClickKey(context, packageName) ?: return
            Logger.e("@#@# complete packageName=%s", packageName)
            PostbackApi.postback(clickKey).subscribe(
                PostbackCompleteConsumer(
                    context,
                    packageName
                ),
                PostbackErrorConsumer(
                    context,
                    packageName
                ),
                NoOpAction
            )
        }

    }
}
