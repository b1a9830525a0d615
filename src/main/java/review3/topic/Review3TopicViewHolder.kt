/*
 * Holds one topic chip row: the data-binding layout receives the shared click handler once at
 * creation, and each bind sets the item and position and then sets horizontal margins from the
 * row's place in the list.
 */
package review3.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ReviewTopicBinding
import app.util4.DpPxConverter
import app.util5.StringUtils
import com.renrito.review3.common.Review3TopicClickHandlerI

class Review3TopicViewHolder(private val binding: ReviewTopicBinding, clickHandler: Review3TopicClickHandlerI) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.clickHandler = clickHandler
    }

    /**
     * Lazy, so each dp-to-px conversion runs on first bind and is then reused by this holder.
     */
    private val largeMarginPx = lazy { DpPxConverter.getPx(16) }
    private val smallMarginPx = lazy { DpPxConverter.getPx(6) }

    fun bindTo(item: Review3TopicStateItem?, position: Int, itemCount: Int) {
        // A null item leaves the previous row contents in place.
        if (item == null) return
        binding.data = item
        binding.position = position

        // Both margins go to the helper together with position and itemCount, so it can choose per
        // row.
        StringUtils.setRecyclerViewHorizontalItemMargin(binding.root, largeMarginPx.value, smallMarginPx.value, position, itemCount)
    }

    companion object {
        fun create(parent: ViewGroup, clickHandler: Review3TopicClickHandlerI): Review3TopicViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the view itself.
            val binding = ReviewTopicBinding.inflate(inflater, parent, false)
            return Review3TopicViewHolder(binding, clickHandler)
        }
    }
}
