/*
 * Wraps a topic with a display prefix and a mutable selection flag, and supplies the DiffUtil
 * callback the topic adapter uses to compare lists.
 */
package review3.topic

import androidx.recyclerview.widget.DiffUtil
import com.renrito.review3.channel.net.Review3Topic

data class Review3TopicStateItem(val topic: Review3Topic, val prefix: String, var isSelected: Boolean = false) {
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Review3TopicStateItem>() {
            // Compares selection, chip code, name and type; prefix is not checked.
            private fun areTopicStatesEqual(first: Review3TopicStateItem, second: Review3TopicStateItem): Boolean =
                first.isSelected == second.isSelected && first.topic.chipCd == second.topic.chipCd && first.topic.chipNm == second.topic.chipNm && first.topic.chipType == second.topic.chipType

            // Identity uses the same check as contents, so a selection change makes DiffUtil treat
            // the row as removed and inserted rather than updated.
            override fun areItemsTheSame(oldItem: Review3TopicStateItem, newItem: Review3TopicStateItem): Boolean = areTopicStatesEqual(oldItem, newItem)
            override fun areContentsTheSame(oldItem: Review3TopicStateItem, newItem: Review3TopicStateItem): Boolean = areTopicStatesEqual(oldItem, newItem)
        }
    }
}
