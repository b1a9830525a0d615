/*
 * Each instance is tied to one fragment and one actionType fixed at construction. On every click
 * it calls the matching handler: 0, 1 and 2 are mapped explicitly, and any other value, including
 * negatives, falls through to onClickWish.
 */
package review.story

import android.view.View
import com.renrito.review3.story.ReviewStoryItemFragment

class StoryClickListener(
    private val storyFragment: ReviewStoryItemFragment,
    private val actionType : Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // actionType tells which control of the story item was clicked
        when(actionType) {
            0 -> storyFragment.eventHandler.onClickReviewReport()
            1 -> ReviewStoryItemFragment.onReviewClick(storyFragment)
            2 -> ReviewStoryItemFragment.onMoreClick(storyFragment)
            else -> storyFragment.eventHandler.onClickWish()
        }
    }
}
