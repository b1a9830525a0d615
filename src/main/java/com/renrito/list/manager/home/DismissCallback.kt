/*
 * Handles the review-writing dialog closing: shows any returned message as a toast, then hides the
 * review cell if a review was written or resets its stars if not.
 */
package com.renrito.list.manager.home

import android.content.Context
import app.velledex.VelleDexWriteDialog
import app.util3.AppUtils
import app.util5.StringUtils
import toast.showToast

class DismissCallback(
    private val manager: WPickHomeListManager
) : VelleDexWriteDialog.OnDismissListener {

    override fun onDismiss(reviewWritten: Boolean, message: String) {
        // requireContext throws when the home fragment is not attached; runCatching turns that
        // into null so the application context is used instead.
        val context: Context = runCatching {
            manager.homeListManager.homeFragment.requireContext()
        }.getOrNull() ?: AppUtils.appContext

        if (StringUtils.isNotNullEmpty(message)) {
            showToast(context, message)
        }
        if (reviewWritten) {
            manager.hideReviewCell()
        } else {
            manager.reviewCell?.resetStars()
        }
    }
}
