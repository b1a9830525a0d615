/*
 * Binds an empty-review message into a data-binding layout for a RecyclerView row. create inflates
 * the holder, and bindTo pushes the message into the binding variable.
 */
package app.review

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ReviewEmptyMessageBinding
import com.renrito.review3.common.Review3EmptyReview

class EmptyReviewViewHolder(private val binding: ReviewEmptyMessageBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): EmptyReviewViewHolder = EmptyReviewViewHolder(
                binding = ReviewEmptyMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun bindTo(review: Review3EmptyReview?) {
        // A null review skips the assignment, so the binding keeps whatever message it last held.
        review?.let { binding.emptyReviewMessage = it }
    }
}
