/*
 * Makes the activity's web view visible and changes nothing else.
 */
package cloud.ixmerio.sdk

import android.view.View

internal fun showWebViewCoroutine(activity: IxmeRioPlayerActivity) {
    activity.webView().visibility = View.VISIBLE
}
