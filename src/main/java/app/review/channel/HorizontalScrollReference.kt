package app.review.channel

import android.view.MotionEvent
import kotlin.jvm.functions.Function2

internal class HorizontalScrollReference(
    private val fragment: Review3ChannelMainFragment
) : Function2<MotionEvent, Boolean, Unit> {
    /**
     * Forwards each touch event and the disallow-intercept flag to the fragment unchanged.
     */
    override fun invoke(motionEvent: MotionEvent, isDisallowIntercept: Boolean) {
        fragment.onHorizontalScrollEvent(motionEvent, isDisallowIntercept)
    }
}
