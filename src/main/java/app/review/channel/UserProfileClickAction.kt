/*
 * Handles a tap on the user's own profile by clearing jobAfterLogin, sending a custom click log
 * and an event log, then preloading the profile before opening the user's channel home.
 * ReviewPreLoadMgr runs the profile request and reports progress, which toggles the profile
 * progress view. Once the preload completes, hideChannelHasNew is called with the profile binding
 * and the channel home starts.
 */
package app.review.channel

import android.view.View
import com.renrito.review3.common.ReviewPreLoadMgr
import com.renrito.review3.common.ReviewRepository

internal class UserProfileClickAction(
    private val fragment: Review3ChannelMainFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.jobAfterLogin = null
        fragment.sendCustomClickLogTracking(slot = "1")
        fragment.sendEventLogTracking(
            category = fragment.screenName,
            action = "\ucc44\ub110\uc694\uc57d_\ud074\ub9ad",
            label = "\ub098\uc758\ud648"
        )
        // The preload is registered under the home fragment key and requests the profile with a
        // limit of 20.
        ReviewPreLoadMgr.doPrevCall(
            key = "Review3ChannelHomeFragment",
            apiSyncCall = { repo: ReviewRepository -> repo.reqSyncProfile(limit = 20) },
            onShowProgress = {
                fragment.binding.vProfile.vChannelMainProfileProgressView.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            },
            onCompletedPreCall = {
                fragment.binding.vProfile.let {
                    fragment.hideChannelHasNew(it)
                    fragment.run { startActivityMyChannelHome() }
                }
            }
        )
    }
}
