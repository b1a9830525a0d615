/*
 * Keeps an editable list of SNS link rows for a RecyclerView and binds each row to an
 * SnsItemViewHolder. Every holder gets the same three hooks: changeListener writes typed text back
 * onto the matching item, itemPool removes a clicked item, and isAbleMove allows a drag only while
 * there are at least two rows. After the adapter is notified of a removal, onRemoveItem is called.
 */
package app.review.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.adapter.BaseItemAdapter
import app.databinding3.Review3ProfileSnsBinding
import app.touch.DragStartListener
import app.ui.common.ParamClickHandler
import com.renrito.review3.modifyprofile.model.Review3ProfileSnsUiModel

@SuppressLint("NotifyDataSetChanged")
@StabilityInferred(parameters = 0)
class SnsItemAdapter(
    tempItems : List<Review3ProfileSnsUiModel>,
    private val onStartDragListener: DragStartListener,
    val onRemoveItem: () -> Unit
): BaseItemAdapter<Review3ProfileSnsUiModel, SnsItemViewHolder>() {
    /**
     * toMutableList makes a copy, so removals here never change the caller's list.
     */
    private val items: MutableList<Review3ProfileSnsUiModel> = tempItems.toMutableList()
    private val changeListener = object : OnSnsChangeListener {
        override fun onChanged(data: Review3ProfileSnsUiModel, changedText: String) {
            // Items are matched by DIFF content equality, not by identity. If several items have
            // equal contents, find picks the first one, so the text goes to the earliest equal
            // item.
            val target = items.find(predicate = { item ->
                Review3ProfileSnsUiModel.DIFF.areContentsTheSame(item, data)
            })

            target?.onChangedValue = changedText
        }
    }
    /**
     * Built once on first use and shared by every holder. A click finds its item by content rather
     * than by adapter position.
     */
    private val itemPool by lazy {
        ParamClickHandler<Review3ProfileSnsUiModel> { onClickData ->
            val index = items.indexOfFirst(predicate = { item ->
                Review3ProfileSnsUiModel.DIFF.areContentsTheSame(item, onClickData)
            })

            // When no item matches, the list is left unchanged and no notification is sent.
            if(index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
                onRemoveItem.invoke()
            }
        }
    }
    override fun getItems() = items
    override fun getItemCount(): Int = items.size

    private fun isAbleMove(): Boolean {
        // A single row has nothing to reorder, so a drag is refused.
        return items.size > 1
    }

    fun removeEmptySnsItem() {
        // Drops rows whose value is still one of the two literal prompts and that have no typed
        // text; the dropped rows may sit anywhere, so the whole list is refreshed.
        val list = items.filter { item ->
            (item.value == "주소 입력" ||
                    item.value == "아이디 입력") && item.onChangedValue.isEmpty()
        }
        list.forEach {
            items.remove(it)
        }

        if(list.isNotEmpty()) {
            notifyDataSetChanged()
            onRemoveItem.invoke()
        }
    }

    override fun onBindViewHolder(holder: SnsItemViewHolder, position: Int) {
        holder.bindTo(items[position])
    }

    override fun setItems(item: List<Review3ProfileSnsUiModel>) {
        throw IllegalAccessError("구현되지 않은 기능")
    }
    override fun addItems(item: List<Review3ProfileSnsUiModel>) {
        throw IllegalAccessError("구현되지 않은 기능")
    }
    override fun addItem(item: Review3ProfileSnsUiModel) {
        // The old size is the new item's index; for example, with 3 items the insert is at
        // position 3.
        val size = items.size
        items.add(item)
        notifyItemInserted(size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnsItemViewHolder {
        val binding = Review3ProfileSnsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SnsItemViewHolder(binding, changeListener, onStartDragListener, ::isAbleMove, itemPool)
    }
}
