/*
 * Shows topic chips in a RecyclerView and keeps at most one matching chip marked as selected by
 * changing the current items in place instead of submitting a new list.
 */
package review3.topic

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.renrito.review3.common.Review3TopicClickHandlerI

class Review3TopicAdapter(
    private val clickHandler: Review3TopicClickHandlerI
) : ListAdapter<Review3TopicStateItem, Review3TopicViewHolder>(Review3TopicStateItem.DIFF) {
    fun onSelectTopic(selectedItem: Review3TopicStateItem) {
        (0 until itemCount).forEach { index ->
            val item = getItem(index)
            // A row is selected when both chipNm and chipCd equal the chosen topic's, so rows
            // sharing that name and code are all selected together.
            item.isSelected =
                item.topic.chipNm == selectedItem.topic.chipNm && item.topic.chipCd == selectedItem.topic.chipCd
        }
        // The items were mutated in place, so DiffUtil never sees a change; every row must be told
        // to rebind.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindViewHolder(holder: Review3TopicViewHolder, position: Int) {
        holder.bindTo(getItem(position), position, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Review3TopicViewHolder =
        Review3TopicViewHolder.create(parent, clickHandler)
}
