/*
 * On a successful postback, deletes the package's stored install record, then sends a
 * "postback_complete" broadcast through LocalBroadcastManager, which only receivers registered
 * inside the same app process receive.
 */
package co.vellezo.offerwall.receivers

import io.reactivex.functions.Consumer
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.vellezo.offerwall.data.source.local.InstallPackages

class PostbackCompleteConsumer(
    private val context: Context,
    private val packageName: String
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        InstallPackages.deletePackageInfo(
            context,
            packageName
        )
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(
                Intent("postback_complete")
            )
    }
}
