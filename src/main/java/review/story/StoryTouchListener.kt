/*
 * Pauses the story when a touch goes down on the view, and resumes it when the touch is lifted or
 * cancelled.
 */
package review.story

import android.view.MotionEvent
import android.view.View
import com.renrito.review3.story.ReviewStoryItemFragment

class StoryTouchListener(
    private val storyFragment: ReviewStoryItemFragment
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> storyFragment.eventHandler.onStoryPause()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> storyFragment.eventHandler.onStoryResume()
        }
        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still runs.
        return false
    }
}
