/*
 * Wraps a review for a feed list together with a row type and its video playback state, and
 * supplies the DiffUtil callback that a list adapter uses to compare such items.
 */
package review.feed

import androidx.recyclerview.widget.DiffUtil
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.Review3VideoState

class ReviewFeedItem(val type: String = TYPE_NORMAL, val feed: Review3UserReview, var videoState: Review3VideoState = Review3VideoState.NOT_INIT) {
    companion object {
        const val TYPE_NORMAL = "TYPE_NORMAL"
        /**
         * Together with TYPE_NORMAL, this constant is one of the two row type values that a caller
         * can pass as type.
         */
        const val TYPE_ADD_ITEM = "TYPE_ADD_ITEM"
        val DIFF = object : DiffUtil.ItemCallback<ReviewFeedItem>() {
            override fun areItemsTheSame(oldItem: ReviewFeedItem, newItem: ReviewFeedItem): Boolean {
                return isSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: ReviewFeedItem, newItem: ReviewFeedItem): Boolean {
                return isSame(oldItem, newItem)
            }

            // Identity and contents share this one test, so type, videoState and the review's own
            // content comparison must all match. If any of them differs, areItemsTheSame is false,
            // and DiffUtil handles a video state change as a removal plus an insertion rather than
            // an update in place.
            fun isSame(oldItem: ReviewFeedItem, newItem: ReviewFeedItem): Boolean {
                return oldItem.type == newItem.type && oldItem.videoState == newItem.videoState && Review3UserReview.DIFF.areContentsTheSame(
                        oldItem.feed,
                        newItem.feed
                )
            }

        }
    }
}
