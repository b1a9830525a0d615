/*
 * Shows a share dialog from the parent activity. After short delays it restores the web view
 * unless that view is kept hidden, then clears the sharing flag.
 */
package cloud.ixmerio.sdk

import extensions.showShareDialog

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay

class ShareDialogCoroutine(
    private val activity: IxmeRioPlayerActivity,
    private val sharing: AtomicBoolean,
    private val parentActivity: IxmeRioPlayerActivity,
    private val shareText: String,
) {

    suspend fun run() {
        parentActivity.showShareDialog(shareText)
        delay(1)
        if (!activity.keepWebViewHidden) {
            activity.showWebView()
        }
        delay(100)
        sharing.set(false)
    }
}
