/*
 * Compares two StoryItem lists for DiffUtil, matching items by the reviewSeq of their data and
 * treating contents as unchanged only when equals holds.
 */
package app.review.diff

import androidx.recyclerview.widget.DiffUtil
import com.renrito.review3.story.common.StoryItem

class ReviewDiffCallback(
    private val oldList: List<StoryItem>,
    private val newList: List<StoryItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two items whose data is null both give a null reviewSeq and so count as the same item.
        return oldList[oldItemPosition].data?.reviewSeq == newList[newItemPosition].data?.reviewSeq
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * Every changed pair gets the same one-element payload list, so a receiver learns only that
     * something changed, not what.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
        return listOf(ChangePayload.VALUE)
    }

    enum class ChangePayload {
        VALUE;
    }
}
