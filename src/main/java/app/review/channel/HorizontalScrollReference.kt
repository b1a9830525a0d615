/*
 * Adapts the fragment's onHorizontalScrollEvent into a two-argument function and passes the motion
 * event and disallow-intercept flag through unchanged.
 */
package app.review.channel

import android.view.MotionEvent

internal class HorizontalScrollReference(
    private val fragment: Review3ChannelMainFragment
) : (MotionEvent, Boolean) -> Unit {
    override fun invoke(motionEvent: MotionEvent, isDisallowIntercept: Boolean) {
        fragment.onHorizontalScrollEvent(motionEvent, isDisallowIntercept)
    }
}
