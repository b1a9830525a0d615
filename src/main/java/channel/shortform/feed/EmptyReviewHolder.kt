/*
 * Inflates the empty-review message layout into a RecyclerView row and pushes a Review3EmptyReview
 * into its binding variable.
 */
package channel.shortform.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ReviewEmptyMessageBinding
import com.renrito.review3.common.Review3EmptyReview

class EmptyReviewHolder(private val binding: ReviewEmptyMessageBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates against the parent to get its layout params, but leaves attaching the view to
         * the RecyclerView.
         */
        fun create(parent: ViewGroup): EmptyReviewHolder {
            val binding = ReviewEmptyMessageBinding.inflate(LayoutInflater.from(parent.context), parent,  /* attachToRoot = */false)
            return EmptyReviewHolder(binding)
        }
    }

    /**
     * A null review leaves whatever message was bound before in place.
     */
    fun bindTo(review: Review3EmptyReview?) {
        review?.apply {
            binding.emptyReviewMessage = review
        }
    }
}
