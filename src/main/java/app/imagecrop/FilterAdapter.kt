/*
 * Shows FilterItem previews in a RecyclerView, each with a name and a selection marker. A tap is
 * forwarded to FilterItemClickListener with the row position and filter type; the adapter does not
 * change the selection itself. The selection changes only when the caller invokes
 * notifyFilterItemState, which rewrites the isSelected flags on the shared FilterItem objects and
 * redraws only the affected rows.
 */
package app.imagecrop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.binding.FilterItemBinding
import app.media.edit.FilterItemClickListener
import app.util4.DebouncedClickListener
import app.util4.DpPxConverter
import imagefilter.FilterType

class FilterAdapter(private val items: List<FilterItem>, private val clickHandler: FilterItemClickListener) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    /**
     * Index of the row last marked selected. It starts at 0 and is used to redraw the previous row
     * when the selection moves.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Marks every item whose type matches and clears all others, then redraws the new row and the
     * old one. For example, with row 2 selected, choosing row 5's type redraws rows 5 and 2;
     * choosing row 2's type again redraws only row 2.
     */
    fun notifyFilterItemState(filterType: FilterType) {
        items.forEach { item ->
            val isMatch = item.filterType == filterType
            item.isSelected = isMatch
        }
        val newSelectedPosition = items.indexOfFirst { it.filterType == filterType }
        notifyItemChanged(newSelectedPosition)
        if (selectedPosition != newSelectedPosition) {
            notifyItemChanged(selectedPosition)
        }
        selectedPosition = newSelectedPosition
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // The list size is passed so the holder can tell whether this row is the last one.
        holder.bindTo(items[position], position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder.create(parent, clickHandler)
    }

    class FilterViewHolder constructor(private val binding: FilterItemBinding, private val clickHandler: FilterItemClickListener) : RecyclerView.ViewHolder(binding.root) {
        private var item: FilterItem? = null

        fun bindTo(item: FilterItem?, position: Int, size: Int) {
            // A null item leaves the holder showing whatever it was last bound to.
            item ?: return
            this.item = item

            val isFirst = position == 0
            val isLast = position == size - 1

            // The outer edges get 16dp and inner gaps 4dp. With three rows, row 0 is 16/4, row 1
            // is 4/4 and row 2 is 4/16 (left/right); a single row gets 16/16.
            binding.rootView.setPadding(
                if (isFirst) DpPxConverter.getPx(16f) else DpPxConverter.getPx(4f),
                0,
                if (isLast) DpPxConverter.getPx(16f) else DpPxConverter.getPx(4f),
                0
            )

            binding.ivFilter.setImageBitmap(item.appliedFilterBitmap)
            binding.tvFilterName.text = item.filterType.name
            binding.vSelectedView.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        }

        init {
            // The listener is set once per holder and reads item and bindingAdapterPosition at
            // click time, so a recycled holder reports its current binding.
            binding.root.setOnClickListener(DebouncedClickListener(action = {
                item?.let { item ->
                    clickHandler.onClickFilterItem(bindingAdapterPosition, item.filterType)
                }
            }))
        }

        companion object {
            fun create(parent: ViewGroup, clickHandler: FilterItemClickListener): FilterViewHolder {
                return FilterViewHolder(FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickHandler)
            }
        }
    }
}
