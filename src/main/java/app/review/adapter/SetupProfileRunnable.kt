/*
 * Runs one of two deferred UI steps on the setup-profile fragment. Mode 0 focuses the last SNS
 * item, but only while the view binding still exists; any other mode smooth-scrolls the scroll
 * view down by its own height.
 */
package app.review.adapter

import com.renrito.review3.modifyprofile.Review3SetupProfileFragment

class SetupProfileRunnable(
    val fragment: Review3SetupProfileFragment,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> if (fragment._binding != null) {
                fragment.binding.vSnsLink.requestFocusLastSnsItem()
            }
            else -> fragment.binding.vScroll.smoothScrollTo(0, fragment.binding.vScroll.height)
        }
    }
}
