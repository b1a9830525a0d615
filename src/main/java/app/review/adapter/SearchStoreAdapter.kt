/*
 * Shows a reorderable list of search-store items: the adapter keeps its own mutable copy of the
 * stores, and each view holder gets a drag listener and one shared remove handler. Removal by
 * click updates the copy, notifies the view and then calls onRemoveItem.
 */
package app.review.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItemAdapter
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore
import app.databinding3.SearchStoreItemBinding
import app.ui.common.ParamClickHandler
import app.touch.DragStartListener

@SuppressLint("NotifyDataSetChanged")
class SearchStoreAdapter(
    private val tempItems: List<Review3SearchStore>,
    private val onStartDragListener: DragStartListener,
    private val onRemoveItem: () -> Unit
) : BaseItemAdapter<Review3SearchStore, SearchStoreViewHolder>() {

    /**
     * Removals and replacements change only this copy, not the list passed in.
     */
    private val items: MutableList<Review3SearchStore> = tempItems.toMutableList()

    // Removes the clicked store from the list and reports the removal
    private val removeClickHandlerLazy = lazy {
        // Created once, on first holder creation, and shared by every holder.
        ParamClickHandler<Review3SearchStore> { searchStore ->
            val pos = items.indexOfFirst {
                // Matches by content rather than identity, so the first equal store is removed.
                Review3SearchStore.DIFF.areContentsTheSame(it, searchStore)
            }
            if (pos != -1) {
                items.removeAt(pos)
                notifyItemRemoved(pos)
                onRemoveItem()
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItems(): MutableList<Review3SearchStore> {
        return items
    }

    override fun setItems(item: MutableList<Review3SearchStore>) {
        val itemCount = items.size
        items.clear()
        items.addAll(item)
        // Notifies the larger of the old and new sizes, e.g. old 5, new 3 gives range 0 with count
        // 5.
        if (itemCount > items.size) {
            notifyItemRangeChanged(0, itemCount)
        } else {
            notifyItemRangeChanged(0, items.size)
        }
    }

    override fun addItem(item: Review3SearchStore) {
        // Adding a single item always throws.
        throw IllegalAccessError("구현되지 않은 기능")
    }

    override fun addItems(item: MutableList<Review3SearchStore>) {
        items.addAll(item)
        // Marks the whole list changed, appended items included.
        notifyItemRangeChanged(0, items.size)
    }

    override fun onBindViewHolder(holder: SearchStoreViewHolder, position: Int) {
        holder.bindTo(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchStoreViewHolder {
        val binding = SearchStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchStoreViewHolder(binding, onStartDragListener, removeClickHandlerLazy.value)
    }

}
