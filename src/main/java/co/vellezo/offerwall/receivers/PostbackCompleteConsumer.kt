package co.vellezo.offerwall.receivers

import B7.g_2
import I8.H_2
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.vellezo.offerwall.data.source.local.InstallPackages

/**
 * On a successful postback, deletes the package's stored info so it is not posted again, then
 * notifies local listeners with "postback_complete".
 */
class PostbackCompleteConsumer(
    private val context: Context,
    private val packageName: String
) : g_2<H_2> {
    override fun accept(t: H_2) {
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
