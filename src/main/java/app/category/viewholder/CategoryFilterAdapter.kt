/*
 * Shows a list of filter items, each with side margins set by its position, and reports a tapped
 * item to a callback the adapter receives. The adapter passes that callback to every holder it
 * creates. Each holder inflates the item layout through data binding and sets a debounced click
 * listener on its root once. On bind, it sets the left and right margins and then stores the item
 * in the binding. A click reads the item back from binding.data, so a click only works after
 * bindTo has stored an item.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.CancelTextBinding
import app.util4.DebouncedClickListener
import app.util4.DpPxConverter
import com.renrito.R
import com.renrito.category.npcategorylist.ui.common.CheckFilterSelectData

class CategoryFilterAdapter(
    private val items: List<CheckFilterSelectData>,
    private val onCheckedWonderFilter: (CheckFilterSelectData) -> Unit
) : RecyclerView.Adapter<CategoryFilterAdapter.FilterItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        // With three items, position 0 counts as first, 2 as last and 1 as neither; with a single
        // item, position 0 is both, but the first branch in bindTo wins.
        holder.bindTo(items[position], position == 0, items.size - 1 == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
        // viewType is ignored, so every row uses the same layout and gets the same callback.
        return FilterItemViewHolder.create(parent, onCheckedWonderFilter)
    }

    class FilterItemViewHolder(
        private val binding: CancelTextBinding,
        private val onCheckedWonderFilter: (CheckFilterSelectData) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(
                parent: ViewGroup,
                onCheckedWonderFilter: (CheckFilterSelectData) -> Unit
            ): FilterItemViewHolder {
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                val binding: CancelTextBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.np_category_list_type_wonder_filter_check_list_item,
                    parent,
                    false
                )
                return FilterItemViewHolder(binding, onCheckedWonderFilter)

            }
        }

        /**
         * Each holder converts 16 and 6 dp to pixels lazily, once, on first bind.
         */
        private val largeMarginPx by lazy { DpPxConverter.getPx(16) }
        private val smallMarginPx by lazy { DpPxConverter.getPx(6) }

        init {
            // The listener is set once per holder, not on each bind; binding.data!! throws if the
            // row is clicked before any item was bound.
            binding.root.setOnClickListener(DebouncedClickListener {
                onCheckedWonderFilter(binding.data!!)
            })
        }

        fun bindTo(item: CheckFilterSelectData?, isFirst: Boolean, isLast: Boolean) {
            // A null item returns early, keeping the previous margins and data.
            item ?: return

            // Outer items get the wide edge margin, inner items the narrow spacing
            val params = binding.rootLayout.layoutParams as RecyclerView.LayoutParams
            if (isFirst) {
                params.leftMargin = largeMarginPx
                params.rightMargin = smallMarginPx
            } else if (isLast) {
                params.leftMargin = smallMarginPx
                params.rightMargin = largeMarginPx
            } else {
                params.leftMargin = smallMarginPx
                params.rightMargin = smallMarginPx
            }

            binding.data = item
        }

    }
}
