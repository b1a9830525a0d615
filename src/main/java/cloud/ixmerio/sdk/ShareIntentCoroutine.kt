/*
 * Starts a share intent from the parent activity, then restores the player's web view unless it is
 * kept hidden. About 100 ms later it resets the sharing flag to false.
 */
package cloud.ixmerio.sdk

import android.content.Intent

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay

class ShareIntentCoroutine(
    private val activity: IxmeRioPlayerActivity,
    private val sharing: AtomicBoolean,
    private val parentActivity: IxmeRioPlayerActivity,
    private val shareIntent: Intent
) {

    suspend fun run() {
        parentActivity.startActivity(shareIntent)
        delay(1)
        if (!activity.keepWebViewHidden) {
            activity.showWebView()
        }
        delay(100)
        sharing.set(false)
    }
}
